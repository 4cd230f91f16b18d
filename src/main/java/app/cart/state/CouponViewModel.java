/*
 * Keeps the coupon screen's loading flag, entered promo code and promo message as Compose snapshot
 * state inside a ViewModel. The state survives configuration changes, and composables that read it
 * recompose when a value changes.
 */
package app.cart.state;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public final class CouponViewModel extends ViewModel {

    /**
     * The states are raw MutableState, so the getters cast the stored value; writing a value of
     * another type through the public fields would fail at those casts.
     */
    public final MutableState loading = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState promoCode = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState promoMessage = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    public final String getPromoMessage() {
        return (String) promoMessage.getValue();
    }

    public final String getPromoCode() {
        return (String) promoCode.getValue();
    }

    public final boolean isLoading() {
        return (boolean) loading.getValue();
    }

    public final void setLoading(boolean loading) {
        this.loading.setValue(loading);
    }

    public final void setPromoMessage(String promoMessage) {
        this.promoMessage.setValue(promoMessage);
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode.setValue(promoCode);
    }
}
