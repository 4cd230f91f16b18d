/*
 * Inflates item_my_content_common_layout under AppTheme and wraps its root in the generated
 * binding. It then sets the loading and empty flags twice and checks that linearLayout and
 * recyclerView switch visibility between the loading and content states.
 */
package binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The my-content section shows its shimmer rows while loading and its list while it has content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemMyContentCommonBindingTest {

    @Test
    public void followsTheLoadingAndContentFlags() {
        // The theme wrapper lets theme attributes in the layout resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.item_my_content_common_layout, null, false);
        // Passes no DataBindingComponent, so the layout relies on no component-supplied binding
        // adapters.
        ItemMyContentCommonBinding binding = new ItemMyContentCommonBinding(null, root);
        ObservableBoolean loading = new ObservableBoolean(true);
        ObservableBoolean content = new ObservableBoolean(false);

        binding.setLoading(loading);
        // The flag the test calls content is bound as empty; with it true and loading false, the
        // second check expects the list to show.
        binding.setEmpty(content);
        // Applies the bindings at once; without this call, the views keep their inflated
        // visibility when the asserts run.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.linearLayout.getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());

        // The adapter flips the shared flags; the bound section follows them.
        loading.set(false);
        content.set(true);
        // Setting the ObservableBooleans marks the binding dirty, and this call rebinds before the
        // checks.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.linearLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
    }
}
