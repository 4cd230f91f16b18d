/*
 * Abstract base for a loading layout with a Lottie animation: it keeps the animation view and root
 * layout passed in by a subclass, plus a view model slot that subclasses fill through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

public abstract class LottieLoadingBinding extends ViewDataBinding {
    /**
     * Assigned by subclass setViewModel implementations and read during their binding pass.
     */
    public ElmeVioViewModel viewModel;

    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout rootLayout;

    public LottieLoadingBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingAnimation, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ElmeVioViewModel viewModel);

}
