/*
 * Inflates the coupon popup layout in Robolectric and uses assertSame to check that the binding's
 * fields are the very view objects in that tree, including those inside nested include bindings.
 */
package app.binding;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The coupon sheet binds its layout, the coins and price-details includes through their own bindings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponFragmentBindingTest {

    @Test
    public void bindsTheCouponSheetAndItsIncludes() {
        // Wrapping the application in AppTheme lets the theme attributes the layout refers to
        // resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.coupon_popup_fragment, null, false);
        CouponFragmentBinding binding = CouponFragmentBinding.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.include_coins_layout_cart), binding.coinsLayoutCart.getRoot());
        // findViewById returns the first match in the tree, so this proves that the include's
        // checkBox is that first match.
        assertSame(root.findViewById(R.id.checkBox), binding.coinsLayoutCart.checkBox);
        assertSame(root.findViewById(R.id.amount_payable_amount), binding.priceDetails.amountPayableAmount);
    }
}
