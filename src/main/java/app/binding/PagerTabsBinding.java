/*
 * Holds a ViewPager2 and a TabLayout found under a LinearLayout root. bind looks up the pager and
 * then the tabs, and throws a NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import app.api.ViewIds;

public final class PagerTabsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  public PagerTabsBinding(@NonNull final LinearLayout rootView, @NonNull final ViewPager2 pager,
      @NonNull final TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.pager;
      // When both the pager and the tabs are missing, only the pager's id appears in the message,
      // since it is checked first.
      final ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      final TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The casts to ViewPager2, TabLayout and LinearLayout throw a ClassCastException if the
      // layout uses other classes at these positions.
      return new PagerTabsBinding((LinearLayout) rootView, pager, tabs);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
