/*
 * Checks ActivityProductDetailBinding two ways. inflate must produce fields that are the views
 * found in the inflated tree. bind on a root that lacks those views must fail with a message
 * naming the first view it looks for.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The product detail screen's binding finds every view, included ones too, in its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductDetailBindingTest {

    private Context context() {
        // Both tests call context(), so this guard keeps Fresco from being initialized a second
        // time in the same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void inflatesTheLayoutAndBindsItsIncludes() {
        ActivityProductDetailBinding binding =
                ActivityProductDetailBinding.inflate(LayoutInflater.from(context()));
        assertSame(binding.getRoot(), binding.contentRoot);
        assertNotNull(binding.bottomView);
        assertSame(binding.buyNowView.getRoot(), binding.getRoot().findViewById(R.id.buy_now_view));
        assertSame(binding.toolbar, binding.getRoot().findViewById(R.id.toolbar));
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            ActivityProductDetailBinding.bind(new RelativeLayout(context()));
            // This line is reached only if bind returns, which it must not do for an empty
            // RelativeLayout.
            fail("bind accepted a root without the screen's views");
        } catch (NullPointerException expected) {
            // The NullPointerException carries the full resource name of the first missing id,
            // here app_bar. Since the root is empty, this shows that bind looks up app_bar before
            // any other view.
            assertEquals("Missing required view with ID: com.torvador.app:id/app_bar",
                    expected.getMessage());
        }
    }
}
