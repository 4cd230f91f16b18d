/*
 * Holds typed references for a screen with an app bar, a toolbar, a ViewFlipper, a RecyclerView
 * and a nested no-internet layout, all under a CoordinatorLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each child by ID, wraps the
 * no-internet view in its own binding and then constructs the object. A missing ID stops binding
 * with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for activity_fixed_mock_list. layoutNoInternet is held as a nested
 * NoInternetBinding rather than a plain view.
 */
public final class FixedMockListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field is not found by ID: bind fills it by casting the root, so it refers to the same
   * view as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NoInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView rvMockList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  public FixedMockListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NoInternetBinding layoutNoInternet, @NonNull RecyclerView rvMockList,
      @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutNoInternet = layoutNoInternet;
    this.rvMockList = rvMockList;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedMockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no layout params from a parent and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedMockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the parent only supplies layout params; the addView call
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fixed_mock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedMockListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.layout_no_internet;
      // The view is first looked up as a plain View, so a missing include is reported through the
      // same missing-ID path as the other children.
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Any exception thrown by NoInternetBinding.bind propagates unchanged. The missing-id message
      // below only covers lookups made in this method.
      NoInternetBinding binding_layoutNoInternet = NoInternetBinding.bind(layoutNoInternet);

      id = R.id.rv_mock_list;
      RecyclerView rvMockList = ViewBindings.findChildViewById(rootView, id);
      if (rvMockList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewflipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all five lookups and the nested bind succeed.
      return new FixedMockListBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout,
          binding_layoutNoInternet, rvMockList, toolbar, viewFlipper);
    }
    // id still holds the ID that failed, and getResourceName renders it as a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
