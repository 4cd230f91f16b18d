/*
 * Abstract base for an error-state layout binding: it holds a view model slot plus the
 * description, icon, root and title views a subclass passes in, and leaves setViewModel to that
 * subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

public abstract class ErrorStateBinding extends ViewDataBinding {
    /**
     * Written by subclass setViewModel implementations; nothing in this class reads it.
     */
    public ElmeVioViewModel viewModel;

    public final TextView descriptionView;
    public final AppCompatImageView errorIcon;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    /**
     * Stores the view arguments as given; the subclass decides which bindings slot each comes
     * from.
     */
    public ErrorStateBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionView, AppCompatImageView errorIcon, ConstraintLayout rootLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.errorIcon = errorIcon;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ElmeVioViewModel viewModel);

}
