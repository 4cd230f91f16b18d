/*
 * Abstract data binding base for the content_item_search_tag layout. It exposes a SelectableItem
 * and a click listener as public fields, and leaves their setters to subclasses. Both static
 * inflate methods inflate the layout unattached, with a null parent, through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectableItem;

import com.torvador.app.R;

public abstract class SearchTagBinding extends ViewDataBinding {

    public SelectableItem getItem() {
        return this.item;
    }

    public SearchTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SearchTagBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTagBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_item_search_tag, null, false, component);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setItem(SelectableItem model);

    public SelectableItem item;
    public View.OnClickListener clickListener;
}
