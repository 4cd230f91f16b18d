package onboarding;

import androidx.lifecycle.ViewModel;

import j0.h1_2;
import j0.k0_2;

/**
 * Holds the phone number input state.
 */
public final class PhoneNumberViewModel extends ViewModel {

    /**
     * The current phone number text shown in the input field.
     */
    public k0_2<String> phoneNumberState = h1_2.e("", null, 2, null);

    /**
     * The initial value is an empty string.
     */
    public final k0_2<String> getPhoneNumberState() {
        return phoneNumberState;
    }
}
