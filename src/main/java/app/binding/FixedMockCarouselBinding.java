/*
 * Binds the fixed mock carousel layout to typed fields. inflate expands the layout without
 * attaching it, optionally adds it to the parent, and then hands the root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding. A missing child stops the
 * lookup and throws a NullPointerException naming that id's resource. The root also serves as
 * containerLayout, and indicatorContainer is the same TabLayout object as tabLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import com.torvador.widget.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FixedMockCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NestedScrollableHost nestedScrollHost;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /** The carousel's page indicator dots. */
  // The quiz holder shows or hides the pager's tab indicator under this name.
  @NonNull
  public final TabLayout indicatorContainer;

  public FixedMockCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull NestedScrollableHost nestedScrollHost,
      @NonNull RelativeLayout relativeLayout, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.nestedScrollHost = nestedScrollHost;
    this.relativeLayout = relativeLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    // This is the same reference, not a second view, so a change made through either field affects
    // the one TabLayout.
    this.indicatorContainer = this.tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedMockCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind receives the layout's own root, and attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_type_fixed_mock_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedMockCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself serves as the container, so this cast throws ClassCastException unless the
      // layout root is a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Ids are checked in a fixed order, and the first absent one stays in id for the error
      // message.
      id = R.id.nestedScrollView;
      NestedScrollableHost nestedScrollHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollHost == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rvFixedMockList;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayoutPromotions;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FixedMockCarouselBinding((ConstraintLayout) rootView, containerLayout,
          nestedScrollHost, relativeLayout, pager, tabLayout);
    }
    // Reached only through a break, with id holding the missing view; for example, it names
    // R.id.rvFixedMockList when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
