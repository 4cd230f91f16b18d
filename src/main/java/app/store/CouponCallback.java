package app.store;

import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.view_models.ProductDetailViewModel;

import java.util.ArrayList;

import observers.ResponseObserver;
import state.ValueHolder;

/**
 * Puts the first coupon of a response into the holder. A null or empty list leaves the holder
 * unchanged, and errors are ignored.
 */
public final class CouponCallback extends ResponseObserver<ProductDetailViewModel.CouponResponse> {

    private final ValueHolder<CouponData> couponData;

    public CouponCallback(ValueHolder<CouponData> couponData) {
        this.couponData = couponData;
    }

    @Override
    public void onNext(ProductDetailViewModel.CouponResponse response) {
        ArrayList<CouponData> data = response.getCouponData();
        if (data != null) {
            // An empty list is treated the same as null.
            ArrayList<CouponData> couponDataList = !data.isEmpty() ? data : null;
            if (couponDataList != null) {
                ValueHolder<CouponData> holder = this.couponData;
                // Only the first coupon is used, and any others are dropped.
                Object obj = couponDataList.get(0);
                holder.setValue((CouponData) obj);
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
