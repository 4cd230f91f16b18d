package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout holding a {@link TabLayout} and a {@link ViewPager2}.
 */
public final class ViewPagerTabsBinding implements ViewBinding {

  /**
   * The LinearLayout given to bind; only bind is offered, so the view must already be inflated.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  public ViewPagerTabsBinding(
      @NonNull LinearLayout root,
      @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs
  ) {
    this.root = root;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Bind a new instance of {@link app.binding.ViewPagerTabsBinding ViewPagerTabsBinding} to an existing {@link View}.
   *
   * @param rootView The root {@link View} of the layout.
   * @return The bound {@link app.binding.ViewPagerTabsBinding ViewPagerTabsBinding}.
   */
  @NonNull
  public static ViewPagerTabsBinding bind(@NonNull View rootView) {
    // pager is checked before tabs, and id names the first missing view in the exception message.
    int id;
    missingId: {
      id = R.id.pager;
      @Nullable ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      @Nullable TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewPagerTabsBinding((LinearLayout) rootView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
