/*
 * Holds the views of a trending search item for data binding, while subclasses apply the item data
 * and click listener through the two abstract setters. inflate expands item_trending_search
 * through ViewDataBinding.inflateInternal, using the default binding component unless one is
 * passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;
import com.torvador.widget.CPTextView;

public abstract class TrendingItemBinding extends ViewDataBinding{

    public final View root;
    public final CPTextView titleView;
    public final ImageView imageView;

    public TrendingData trendingData;
    public View.OnClickListener clickListener;
    
    /**
     * The root parameter goes to the superclass while rooti fills the root field, so the two can
     * be different views.
     */
    public TrendingItemBinding(Object component, View root, int fieldCount, View rooti, ImageView imageView, CPTextView titleView) {
        super(component, root, fieldCount);
        this.root = rooti;
        this.imageView = imageView;
        this.titleView = titleView;
    }
    
    public abstract void setTrendingData(TrendingData trendingData);

    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * Returns the field as last assigned, which is null until something assigns it.
     */
    public TrendingData getTrendingData() {
        return trendingData;
    }


    @NonNull
    public static TrendingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrendingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // The result type is inferred from the return, so the layout's binding must be a
        // TrendingItemBinding or the call fails at runtime.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_trending_search, container, attachToParent, component);
    }

}
