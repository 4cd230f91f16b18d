package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.torvador.modules.nativestore.StoreProductTest.await;
import static com.torvador.modules.nativestore.StoreProductTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.StoreProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import coupon.CouponFragment;
import coupon.PaymentPopupFragment;

/**
 * The coupon sheet and the payment popup open over the product screen, where its buttons put them;
 * an upgrade paid with the Paytm wallet goes to checkout with the package it replaces.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPopupsTest {

    @Test
    public void couponSheetAndPaymentPopupOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("cat", "TEST_SERIES");
        intent.putExtra("INTENT_PACKAGE_ID", 5);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        StoreProductData product = new Gson().fromJson("{\"id\":5,\"title\":\"P\",\"price\":100}", StoreProductData.class);

        // The sheet is given the product parsed above, package id 5, category TEST_SERIES, an
        // empty list, and mostly false or null arguments.
        CouponFragment coupons = CouponFragment.newInstanceWithDetails(2, new ArrayList<>(), 5, "TEST_SERIES",
                false, null, product, false, false, 100, 0, null, false);
        // commitNow performs the replace synchronously, so a non-null getView shows that the
        // fragment inflated.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, coupons).commitNow();
        assertNotNull(coupons.getView());

        // -1 is passed where the upgrade test passes the replaced package id 77.
        PaymentPopupFragment payment = PaymentPopupFragment.forProduct(product, null, -1, false);
        // Replacing the same container takes the coupon sheet out and puts the payment popup in.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, payment).commitNow();
        assertNotNull(payment.getView());
    }

    @Test
    public void paytmUpgradeKeepsTheOldPackage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("cat", "TEST_SERIES");
        intent.putExtra("INTENT_PACKAGE_ID", 5);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        StoreProductData product = new Gson().fromJson("{\"id\":5,\"title\":\"P\",\"price\":100}", StoreProductData.class);

        // An upgrade from package 77, paid with the Paytm wallet.
        PaymentPopupFragment payment = PaymentPopupFragment.forProduct(product, null, 77, false);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.coordinatorLayout, payment).commitNow();
        // StoreProductTest's await polls until find locates a view showing the "Paytm Wallet"
        // label.
        await(() -> find(activity.getWindow().getDecorView(), "Paytm Wallet") != null);
        // the payment row: the label's parent
        ((View) find(activity.getWindow().getDecorView(), "Paytm Wallet").getParent()).performClick();

        // The click is expected to start OrderConfirmActivity directly, and its intent is read
        // here.
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), checkout.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, since 77 is required.
        assertEquals(77, checkout.getIntExtra("oldPackageId", -1));
    }
}
