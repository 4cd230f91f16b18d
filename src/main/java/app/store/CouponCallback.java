/*
 * Observer that copies the first coupon of a coupon response into a Compose state holder, so
 * composables reading that state redraw with it. An absent or empty list, completion and errors
 * all leave the state unchanged.
 */
package app.store;

import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;

import java.util.ArrayList;

import observers.ResponseObserver;
import androidx.compose.runtime.MutableState;

public final class CouponCallback extends ResponseObserver<ProductDetailViewModel.CouponResponse> {

    private final MutableState<CouponData> couponData;

    public CouponCallback(MutableState<CouponData> couponData) {
        this.couponData = couponData;
    }

    @Override
    public void onNext(ProductDetailViewModel.CouponResponse response) {
        ArrayList<CouponData> data = response.getCouponData();
        if (data != null) {
            // An empty list is treated like a missing one, so get(0) only runs on a list with at
            // least one item.
            ArrayList<CouponData> couponDataList = !data.isEmpty() ? data : null;
            if (couponDataList != null) {
                MutableState<CouponData> holder = this.couponData;
                holder.setValue(couponDataList.get(0));
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
