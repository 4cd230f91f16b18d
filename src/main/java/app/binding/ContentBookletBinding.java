package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code content_booklet.xml} layout file.
 */
public final class ContentBookletBinding implements ViewBinding {

  /**
   * Same object as coordinatorLayout; bind passes the layout root for both.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * This booklet's AppBarLayout
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This booklet's Toolbar
   */
  @NonNull
  public final Toolbar toolbar;

  public ContentBookletBinding(
      @NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar toolbar
  ) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflate and bind a new instance of {@link app.binding.ContentBookletBinding ContentBookletBinding}
   * without a parent.
   *
   * @param inflater The {@link LayoutInflater} used to inflate this binding.
   * @return A new instance of {@link app.binding.ContentBookletBinding ContentBookletBinding}.
   */
  @NonNull
  public static ContentBookletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated views get no layout params from a parent. attachToParent
    // must stay false here, or addView would be called on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate, bind and attach a new instance of {@link app.binding.ContentBookletBinding ContentBookletBinding}.
   *
   * @param inflater   The {@link LayoutInflater} used to inflate this binding.
   * @param parent     The parent to inflate this binding into.
   * @param attachToParent {@code true} to add the inflated binding to the parent.
   * @return A new instance of {@link app.binding.ContentBookletBinding ContentBookletBinding}.
   */
  @NonNull
  public static ContentBookletBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.content_booklet, parent, false);
    if (attachToParent) {
      // parent may be null in this overload; passing null with attachToParent true throws
      // NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Bind a new instance of {@link app.binding.ContentBookletBinding ContentBookletBinding} to an existing {@link View}.
   *
   * @param rootView The root {@link View} of the layout.
   * @return The bound {@link app.binding.ContentBookletBinding ContentBookletBinding}.
   */
  @NonNull
  public static ContentBookletBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the first missing one.
    // Lookups run in order: appBarLayout, fragment_container, toolbar.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      @Nullable AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
  
      id = R.id.fragment_container;
      @Nullable FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }
  
      id = R.id.toolbar;
      @Nullable Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
  
      // The root is passed as both root and coordinatorLayout. The cast throws ClassCastException
      // if the layout root is not a CoordinatorLayout.
      return new ContentBookletBinding((CoordinatorLayout) rootView, appBarLayout, (CoordinatorLayout) rootView,
          fragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
