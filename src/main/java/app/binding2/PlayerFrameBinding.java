/*
 * An abstract base that holds the views of a loading screen in final fields, along with an
 * optional view model. A subclass locates the views, passes them to the constructor, and
 * implements setViewModel to decide how a new model reaches the views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.torvador.ivs.player.ui.viewModel.ElmeVioViewModel;

/**
 * Base of the view_connecting layout's bindings: the loading animation, title and guidelines,
 * and the player view model that each variant binds.
 */
public abstract class PlayerFrameBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LottieAnimationView loadingProgress;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Holds whatever model a subclass's setViewModel stores. It stays null until one is set, and
   * getViewModel returns it as it stands.
   */
  @Nullable
  protected ElmeVioViewModel viewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, where the count sizes its table of
   * observed fields. The five views are kept exactly as passed.
   */
  protected PlayerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, Guideline guidelineTop, LottieAnimationView loadingProgress, ConstraintLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guidelineTop = guidelineTop;
    this.loadingProgress = loadingProgress;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * Subclasses must assign viewModel here. Whether they also mark flags and request a rebind is up
   * to each one.
   */
  public abstract void setViewModel(@Nullable ElmeVioViewModel viewModel);

  @Nullable
  public ElmeVioViewModel getViewModel() {
    return viewModel;
  }
}

