/*
 * Binds a layout whose LinearLayout root holds one TextView, and bind() returns the pair or
 * throws, naming the missing id.
 */
package app.binding;

import com.torvador.app.R;

public final class SearchFilterBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.LinearLayout rootView;

  public final android.widget.TextView searchFilter;

  public SearchFilterBinding(android.widget.LinearLayout rootView,
      android.widget.TextView searchFilter) {
    this.rootView = rootView;
    this.searchFilter = searchFilter;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static SearchFilterBinding bind(android.view.View rootView) {
    // id is set only on the failure path, just before the break, so the starting 0 is never passed
    // to getResourceName.
    int id = 0;
    missingId: {
      android.widget.TextView searchFilter = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_filter);
      if (searchFilter == null) {
        id = R.id.search_filter;
        break missingId;
      }

      // The root cast throws ClassCastException when the top view is not a LinearLayout.
      return new SearchFilterBinding((android.widget.LinearLayout) rootView, searchFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
