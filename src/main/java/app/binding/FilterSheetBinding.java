/*
 * Binds the filter sheet layout, whose root is a ViewFlipper, to twelve child views plus the root
 * itself. bind looks up each child in a fixed order and throws on the first missing ID. The root
 * is not looked up but cast, and the same flipper object is then exposed as rootView, vfFliterMain
 * and rootFlipper, while close is also exposed as closeButton. Because these are references to one
 * object, a change made through any of them, such as the displayed child, is seen through the
 * others.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterSheetBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final CPTextView allFilter;

  @NonNull
  public final CPTextView applyFilter;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final ListView filterCategory;

  @NonNull
  public final FlowLayout filterFlowLayout;

  @NonNull
  public final ListView filterList;

  @NonNull
  public final CPTextView headerText;

  @NonNull
  public final CPTextView resetFilter;

  @NonNull
  public final EditText searchFilter;

  @NonNull
  public final CPTextView sortByText;

  /**
   * When built by bind this is the root flipper itself, because bind passes the cast root for both
   * rootView and this parameter.
   */
  @NonNull
  public final ViewFlipper vfFliterMain;

  // The filter sheet reads these views under the names of their roles.
  public final ImageView closeButton;
  /**
   * Copied from rootView in the constructor, so it always refers to the same object that getRoot
   * returns.
   */
  public final ViewFlipper rootFlipper;

  /**
   * rootView and vfFliterMain arrive as separate parameters, and only bind makes them the same
   * flipper; if a direct caller passes two different ones, rootFlipper follows rootView, not
   * vfFliterMain.
   */
  public FilterSheetBinding(@NonNull ViewFlipper rootView, @NonNull CPTextView allFilter,
      @NonNull CPTextView applyFilter, @NonNull ConstraintLayout bottomView,
      @NonNull ImageView close, @NonNull View divider, @NonNull ListView filterCategory,
      @NonNull FlowLayout filterFlowLayout, @NonNull ListView filterList,
      @NonNull CPTextView headerText, @NonNull CPTextView resetFilter,
      @NonNull EditText searchFilter, @NonNull CPTextView sortByText,
      @NonNull ViewFlipper vfFliterMain) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.applyFilter = applyFilter;
    this.bottomView = bottomView;
    this.close = close;
    this.divider = divider;
    this.filterCategory = filterCategory;
    this.filterFlowLayout = filterFlowLayout;
    this.filterList = filterList;
    this.headerText = headerText;
    this.resetFilter = resetFilter;
    this.searchFilter = searchFilter;
    this.sortByText = sortByText;
    this.vfFliterMain = vfFliterMain;
    // Copies the reference, not a view: closeButton and close are one ImageView, so a listener set
    // through either name applies to both.
    this.closeButton = this.close;
    this.rootFlipper = this.rootView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so that a break reports exactly the view that
    // failed, in this order.
    missingId: {
      id = R.id.all_filter;
      CPTextView allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.apply_filter;
      CPTextView applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_category;
      ListView filterCategory = ViewBindings.findChildViewById(rootView, id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.filter_flow_layout;
      FlowLayout filterFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterFlowLayout == null) {
        break missingId;
      }

      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.header_text;
      CPTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.reset_filter;
      CPTextView resetFilter = ViewBindings.findChildViewById(rootView, id);
      if (resetFilter == null) {
        break missingId;
      }

      id = R.id.search_filter;
      EditText searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.sort_by_text;
      CPTextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById only searches descendants;
      // this throws ClassCastException if the layout root is not a ViewFlipper.
      ViewFlipper vfFliterMain = (ViewFlipper) rootView;

      // The same root object fills both the rootView and the vfFliterMain parameters.
      return new FilterSheetBinding((ViewFlipper) rootView, allFilter, applyFilter, bottomView,
          close, divider, filterCategory, filterFlowLayout, filterList, headerText, resetFilter,
          searchFilter, sortByText, vfFliterMain);
    }
    // Resolves the failed numeric ID to its resource name so the exception message names the view,
    // such as one ending in id/search_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
