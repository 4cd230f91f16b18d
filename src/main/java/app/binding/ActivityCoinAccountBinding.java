/*
 * Typed holder for the views of the activity_coin_account layout, filled once in the constructor
 * and never reassigned. inflate builds the view tree, attaches it to the parent if asked, and
 * passes the root to bind. bind looks up each required child by id in a fixed order and wraps the
 * included layout in its own CoinWalletBinding. It either returns a new binding or throws naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvador.app.R;

public final class ActivityCoinAccountBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as rootView: bind takes it from the root itself by cast, not by id lookup, so it
   * is non-null whenever bind succeeds.
   */
  public final CoordinatorLayout coordinatorContent;

  public final AppCompatImageView expandedImage;

  /**
   * Binding over the included layout, built by CoinWalletBinding.bind from the view found under
   * include_coin_scrolling.
   */
  public final CoinWalletBinding includeCoinScrolling;

  public final Toolbar toolbar;

  public final TextView viewTnc;

  public ActivityCoinAccountBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorContent,
      AppCompatImageView expandedImage, CoinWalletBinding includeCoinScrolling, Toolbar toolbar,
      TextView viewTnc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorContent = coordinatorContent;
    this.expandedImage = expandedImage;
    this.includeCoinScrolling = includeCoinScrolling;
    this.toolbar = toolbar;
    this.viewTnc = viewTnc;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityCoinAccountBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityCoinAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself rather than the
    // parent, which is what bind needs. Attaching is done by hand below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coin_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCoinAccountBinding bind(View rootView) {
    // Each lookup stores its id here before searching, so a break leaves it naming the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      CoordinatorLayout coordinatorContent = (CoordinatorLayout) rootView;

      id = R.id.expandedImage;
      AppCompatImageView expandedImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.include_coin_scrolling;
      View includeCoinScrolling = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeCoinScrolling == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and can throw for them before the
      // views below are looked up.
      CoinWalletBinding binding_includeCoinScrolling = CoinWalletBinding.bind(includeCoinScrolling);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_tnc;
      TextView viewTnc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewTnc == null) {
        break missingId;
      }

      return new ActivityCoinAccountBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coordinatorContent, expandedImage, binding_includeCoinScrolling, toolbar, viewTnc);
    }
    // id names the first required view that was null, for example
    // "com.torvador.app:id/view_tnc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
