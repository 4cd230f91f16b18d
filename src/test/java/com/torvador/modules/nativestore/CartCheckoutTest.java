package com.torvador.modules.nativestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torvador.modules.nativestore.StoreProductTest.await;
import static com.torvador.modules.nativestore.StoreProductTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The served cart: an unknown coupon gets the server's message, the served one applies; an
 * address is entered and the checkout goes to Paytm, whose stand-in cancels: the order ends
 * unpaid with the code's message, and the order request reached the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-CartCheckoutTest.txt", "stubs/server/data");
    }

    @Test
    public void couponAndCheckoutEndUnpaid() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> "Cart (2 items)".equals(cart.getTitle().toString()) && cart.findViewById(R.id.apply_coupon) != null);

        ((View) cart.findViewById(R.id.apply_coupon).getParent()).performClick();
        await(() -> cart.findViewById(R.id.edittext_coupon) != null);
        applyCoupon(cart, "WRONG1");
        await(() -> "This coupon code is not valid for the products in your cart.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        applyCoupon(cart, "SAVE10");
        await(() -> "Coupon applied".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        cart.findViewById(R.id.buy_now).performClick();
        await(() -> cart.findViewById(R.id.full_name_et) != null);
        fillAddress(cart, "Asha Verma");
        cart.findViewById(R.id.save_address).performClick();
        await(() -> find(cart.getWindow().getDecorView(), "Paytm Wallet") != null);
        // the payment row: the label's parent
        ((View) find(cart.getWindow().getDecorView(), "Paytm Wallet").getParent()).performClick();

        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        OrderConfirmActivity checkout = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        await(checkout::isFinishing);
        assertEquals("Payment could not be completed", ShadowToast.getTextOfLatestToast());
        String requests = StandInServer.requests();
        assertTrue(requests.contains("\"couponCode\":\"SAVE10\""));
        assertTrue(requests.contains("\"paymentType\":\"PAYTM\""));
    }

    /** A pin code for which the server lists no place: the address form says delivery is unavailable. */
    @Test
    public void aPinCodeWithNoPlaceIsNotDeliveredTo() throws Exception {
        CartActivity cart = openAddressForm();
        type(cart, R.id.pincode_et, "999999");
        await(() -> "Delivery service unavailable".equals(String.valueOf(((TextInputLayout) cart.findViewById(R.id.pin_code)).getError())));
    }

    @Test
    public void addressWithADisallowedCharacterIsNotSent() throws Exception {
        CartActivity cart = openAddressForm();
        fillAddress(cart, "Asha-Verma");
        cart.findViewById(R.id.save_address).performClick();
        // a save disables the form's fields until the server answers
        assertTrue(cart.findViewById(R.id.full_name_et).isEnabled());
    }

    /** The cart's address form, as Buy now opens it. */
    private static CartActivity openAddressForm() throws InterruptedException {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> "Cart (2 items)".equals(cart.getTitle().toString()));
        cart.findViewById(R.id.buy_now).performClick();
        await(() -> cart.findViewById(R.id.full_name_et) != null);
        return cart;
    }

    /** Fills the address form with a served pin code's address, under the given name. */
    private static void fillAddress(CartActivity cart, String name) throws InterruptedException {
        type(cart, R.id.full_name_et, name);
        type(cart, R.id.phone_number_et, "9876543210");
        type(cart, R.id.pincode_et, "302001");
        await(() -> "Jaipur".equals(((TextView) cart.findViewById(R.id.city_et)).getText().toString()));
        type(cart, R.id.flat_number_et, "12 Lake Road");
        type(cart, R.id.area_et, "Sector 4");
        type(cart, R.id.landmark_et, "Near City Library");
    }

    private static void applyCoupon(CartActivity cart, String code) {
        type(cart, R.id.edittext_coupon, code);
        cart.findViewById(R.id.apply_self_coupon).performClick();
    }

    private static void type(CartActivity cart, int id, String text) {
        ((EditText) cart.findViewById(id)).setText(text);
    }
}
