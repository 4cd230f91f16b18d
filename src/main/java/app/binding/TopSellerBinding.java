/*
 * Wraps a top-seller section: a title and a RecyclerView inside a ConstraintLayout root. bind
 * casts the root first, then looks up both children and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopSellerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootViewAlias;

  @NonNull
  public final RecyclerView topSellerList;

  @NonNull
  public final CPTextView topSellerTitle;

  public TopSellerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootViewAlias,
      @NonNull RecyclerView topSellerList, @NonNull CPTextView topSellerTitle) {
    this.rootView = rootView;
    this.rootViewAlias = rootViewAlias;
    this.topSellerList = topSellerList;
    this.topSellerTitle = topSellerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopSellerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // before any child is checked.
      ConstraintLayout rootViewAlias = (ConstraintLayout) rootView;

      // rv_top_seller is checked before tv_topseller, so if both are missing the message names
      // rv_top_seller.
      id = R.id.rv_top_seller;
      RecyclerView topSellerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topSellerList == null) {
        break missingId;
      }

      id = R.id.tv_topseller;
      CPTextView topSellerTitle = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (topSellerTitle == null) {
        break missingId;
      }

      return new TopSellerBinding(rootViewAlias, rootViewAlias, topSellerList,
          topSellerTitle);
    }
    // getResourceName gives the full name of the id saved at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
