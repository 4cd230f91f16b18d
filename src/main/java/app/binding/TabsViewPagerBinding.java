/*
 * Holds a TabLayout and a ViewPager2 found under a root LinearLayout. bind checks both ids in
 * order and throws an exception naming the first missing one; otherwise it builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;

public final class TabsViewPagerBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final TabLayout tabs;

  /**
   * viewPager is bound from id viewpager_test_analysis_compare, so any layout passed to bind must
   * contain that id.
   */
  public final ViewPager2 viewPager;

  public TabsViewPagerBinding(LinearLayout root, TabLayout tabs,
      ViewPager2 viewPager) {
    this.root = root;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TabsViewPagerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager_test_analysis_compare;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after both children have been found.
      return new TabsViewPagerBinding((LinearLayout) rootView, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
