/*
 * Holds the OTP screen's state as Compose snapshot state: loading flag, mobile input, OTP text,
 * error flag, error message and promo code. Each value lives in a public MutableState, so
 * composables that read it recompose when it changes. Under the structural equality policy,
 * setting a value equal to the current one triggers no recomposition. The getters and setters are
 * thin wrappers, except that the mobile input has only a setter and is read through
 * mobileInputState directly.
 */
package onboarding;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds OTP-related UI state: whether an OTP request is in progress
 * and the mobile number entered by the user.
 */
public final class OtpViewModel extends ViewModel {

    /**
     * Whether we are currently sending or verifying OTP.
     */
    public final MutableState<Boolean> loadingState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * The mobile number entered by the user.
     */
    public final MutableState<String> mobileInputState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final boolean isLoading() {
        return loadingState.getValue();
    }

    public final void setMobileInput(String m) {
        mobileInputState.setValue(m);
    }

    public final void setLoading(boolean v) {
        loadingState.setValue(v);
    }

    /**
     * The error flag and errorMessageState are set independently, so clearing one does not clear
     * the other.
     */
    public final MutableState<Boolean> otpErrorState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<String> otpState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<String> errorMessageState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<String> promoCodeState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final boolean isOtpError() {
        return otpErrorState.getValue();
    }

    public final void setOtpError(boolean v) {
        otpErrorState.setValue(v);
    }

    public final String getOtp() {
        return otpState.getValue();
    }

    public final void setOtp(String v) {
        otpState.setValue(v);
    }

    public final String getErrorMessage() {
        return errorMessageState.getValue();
    }

    public final void setErrorMessage(String v) {
        errorMessageState.setValue(v);
    }

    public final String getPromoCode() {
        return promoCodeState.getValue();
    }

    public final void setPromoCode(String v) {
        promoCodeState.setValue(v);
    }
}
