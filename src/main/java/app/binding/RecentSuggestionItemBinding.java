/*
 * Abstract data-binding class for a recent suggestion row with an icon and a title text. The data
 * binding library supplies the concrete subclass that implements the two abstract setters. The
 * static inflate methods create that subclass through ViewDataBinding.inflateInternal with the
 * content_item_recent_suggession layout. getSuggestionListener reads its field directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.storefront.content.ContentRecord;

import com.torvador.app.R;

public abstract class RecentSuggestionItemBinding extends ViewDataBinding {
    /**
     * Holds a ContentRecord despite its name, and getSuggestionListener reads it back. Because the
     * field is public, it can also be assigned without going through the setter.
     */
    public ContentRecord mSuggestionListener;

    public final ImageView icon;

    public View.OnClickListener mClickListener;

    @NonNull public final AppCompatTextView titleText;

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setSuggestionListener(@Nullable ContentRecord suggestionListener);

    @Nullable
    public ContentRecord getSuggestionListener() {
        // Returns null until some value has been stored in the field.
        return mSuggestionListener;
    }

    public RecentSuggestionItemBinding(
            @NonNull Object _bindingComponent,
            @NonNull View _root,
            int _localFieldCount,
            @NonNull ImageView icon,
            @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

    @NonNull
    public static RecentSuggestionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentSuggestionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Unlike the view binding classes in this package, this method hands attachToRoot straight
        // to inflateInternal instead of inflating unattached and adding the view itself.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_item_recent_suggession, root, attachToRoot, component);
    }
}
