package onboarding;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

/**
 * Holds the phone number input state.
 */
public final class PhoneNumberViewModel extends ViewModel {

    /**
     * The current phone number text shown in the input field.
     */
    public MutableState<String> phoneNumberState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    /**
     * The initial value is an empty string.
     */
    public final MutableState<String> getPhoneNumberState() {
        return phoneNumberState;
    }
}
