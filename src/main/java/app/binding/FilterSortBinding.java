/*
 * Abstract data-binding base for the content_item_filter_sort layout, with a SelectableItem view
 * model and a click listener as bindable variables. The static inflate methods inflate that layout
 * through ViewDataBinding and return the concrete subclass that the layout maps to. The setters
 * are left abstract for that subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import app.viewmodel.SelectableItem;

public abstract class FilterSortBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public SelectableItem viewModel;

    public FilterSortBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    
    @NonNull
    public static FilterSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component held by DataBindingUtil, which is null
        // unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    @Deprecated
    public static FilterSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The layout must generate a subclass of
        // this type, or the implied cast fails.
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_item_filter_sort, null, false, component);
    }

    public abstract void setViewModel(@Nullable SelectableItem viewModel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    
    /**
     * Returns the field as last stored. This class never writes it, so it stays null until a
     * subclass or a caller assigns it.
     */
    @Nullable
    public SelectableItem getViewModel() {
        return this.viewModel;
    }
}
