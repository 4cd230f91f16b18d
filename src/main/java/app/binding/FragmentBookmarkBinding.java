/*
 * Holds typed references to the bookmark screen's toolbar, tab strip and paging container, each
 * found once in the inflated layout. inflate builds the layout detached, optionally adds it to a
 * parent, and then delegates to bind. bind checks each required child in a fixed order and throws
 * with the resource name of the first one that is absent. The root is exposed twice, as root and
 * as rootDuplicate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;

public final class FragmentBookmarkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Refers to the same object as root; bind passes the cast root view for both parameters.
   */
  @NonNull
  public final RelativeLayout rootDuplicate;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  public FragmentBookmarkBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootDuplicate, @NonNull ViewPager2 pager, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.rootDuplicate = rootDuplicate;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. The manual addView then
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists.
      RelativeLayout rootDuplicate = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBookmarkBinding((RelativeLayout) rootView, rootDuplicate, pager, tabs,
          toolbar);
    }
    // With pager and tabs present but toolbar absent, id still equals R.id.toolbar here, so the
    // message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
