package onboarding;

import androidx.lifecycle.ViewModel;

import j0.h1_2;
import j0.k0_2;

/**
 * Holds OTP-related UI state: whether an OTP request is in progress
 * and the mobile number entered by the user.
 */
public final class OtpViewModel extends ViewModel {

    /**
     * Whether we are currently sending or verifying OTP.
     */
    public final k0_2<Boolean> loadingState = h1_2.e(false, null, 2, null);

    /**
     * The mobile number entered by the user.
     */
    public final k0_2<String> mobileInputState = h1_2.e("", null, 2, null);

    /**
     * Unboxes the stored Boolean, which starts as false.
     */
    public final boolean isLoading() {
        return loadingState.getValue();
    }

    /**
     * Only updates state. No validation or trimming happens here.
     */
    public final void setMobileInput(String m) {
        mobileInputState.setValue(m);
    }

    public final void setLoading(boolean v) {
        loadingState.setValue(v);
    }
}
