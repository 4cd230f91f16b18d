/*
 * Inflates the package list layout under AppTheme and binds it with SwipeRefreshListBinding.bind.
 * It then uses assertSame to check that the root and three fields are the views findViewById
 * returns for their ids.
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

/** The store's package list binds its swipe-to-refresh list and empty-state container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRefreshListBindingTest {

    @Test
    public void bindsThePackageListLayout() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_package_list, null, false);
        // bind works on an already inflated root. The layout was inflated with no parent, so the
        // root is the layout's own top view.
        SwipeRefreshListBinding binding = SwipeRefreshListBinding.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.recyclerView), binding.recyclerView);
        assertSame(root.findViewById(R.id.swipe_refresh_layout), binding.swipeRefreshLayout);
        assertSame(root.findViewById(R.id.emptyViewContainer), binding.emptyViewContainer);
    }
}
