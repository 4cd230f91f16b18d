/*
 * Holds typed references to the views of one inflated layout: an app bar, a tab strip, a pager, a
 * frame, a progress bar and a toolbar under a ConstraintLayout root. inflate() builds the view
 * tree and passes its root to bind(). bind() looks up each required child by id and either returns
 * a filled instance or throws, naming the first id it could not find. Instances never change once
 * built, and appBar and tabLayout point at the same objects as appBarLayout and slidingTabs.
 */
package app.binding;

import com.torvador.app.R;

public final class ComprehensivePackageBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  /**
   * Holds the same object as rootView, because bind() casts the root into this slot instead of
   * searching for it.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  public final android.widget.FrameLayout frameLayout;

  public final androidx.viewpager2.widget.ViewPager2 pager;

  public final androidx.core.widget.ContentLoadingProgressBar progressBar;

  public final com.google.android.material.tabs.TabLayout slidingTabs;

  public final androidx.appcompat.widget.Toolbar toolbar;

  // The package screens read these views under the names of their roles.
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Parameters follow the order bind() passes them in, and each one is stored as given with no
   * null check, so a direct caller must supply views that already exist.
   */
  public ComprehensivePackageBinding(
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.constraintlayout.widget.ConstraintLayout container,
      android.widget.FrameLayout frameLayout,
      androidx.viewpager2.widget.ViewPager2 pager,
      androidx.core.widget.ContentLoadingProgressBar progressBar,
      com.google.android.material.tabs.TabLayout slidingTabs,
      androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.frameLayout = frameLayout;
    this.pager = pager;
    this.progressBar = progressBar;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    // The aliases are assigned after their sources, so reading either name gives the same view.
    this.appBar = this.appBarLayout;
    this.tabLayout = this.slidingTabs;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this suits
   * callers that place the root themselves.
   */
  public static ComprehensivePackageBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is called on
   * it.
   */
  public static ComprehensivePackageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is what bind() must receive, so attaching is done by hand afterwards.
    android.view.View root = inflater.inflate(R.layout.activity_comprehensiv_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches beneath the view it is given, never the view itself,
   * so the root is used by casting. The first missing id ends the search, and later ids are never
   * checked or reported.
   */
  public static ComprehensivePackageBinding bind(android.view.View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = (com.google.android.material.appbar.AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.frame_layout;
      android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      androidx.core.widget.ContentLoadingProgressBar progressBar = (androidx.core.widget.ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      com.google.android.material.tabs.TabLayout slidingTabs = (com.google.android.material.tabs.TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sliding_tabs);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout, before any instance is made.
      return new ComprehensivePackageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appBarLayout, container, frameLayout,
          pager, progressBar, slidingTabs, toolbar);
    }
    // Reached only through a break, once id holds the lookup that returned null; for example, a
    // layout lacking the pager gives a message ending in the pager's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
