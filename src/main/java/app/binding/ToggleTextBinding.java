/*
 * Abstract data-binding base holding an included RecyclerItemBinding, two CPTextView labels and a
 * nullable Boolean flag whose setter is left to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.widget.CPTextView;

public abstract class ToggleTextBinding extends ViewDataBinding {

    public final RecyclerItemBinding includedLayout;

    public final CPTextView titleText;

    public final CPTextView subtitleText;

    /**
     * Public and not assigned in this class, so it stays null until something else sets it.
     */
    public Boolean flag;

    // The store search screen names the title noResultText.
    public final CPTextView noResultText;

    public ToggleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerItemBinding includedLayout, CPTextView titleText, CPTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // noResultText is the same object as titleText, so both fields refer to one view.
        this.noResultText = titleText;
    }

    public abstract void setFlag(@Nullable Boolean flag);

}
