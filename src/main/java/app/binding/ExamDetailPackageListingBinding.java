/*
 * Binds an exam detail package listing layout whose ConstraintLayout root holds a RecyclerView, a
 * ViewFlipper, an error view and seven placeholder items. inflate creates the tree from
 * R.layout.fragment_exam_detail_package_listing and passes it to bind. bind finds each included
 * child and wraps it in its own binding type right after its null check. It stops at the first
 * missing ID with a NullPointerException naming it. The finished object only stores these
 * references and changes no visibility itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class ExamDetailPackageListingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included error layout, so its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ErrorViewBinding errorLayout;

  /**
   * Four placeholders share the PackageItemBinding type and three share ShimmerItemBinding; within
   * each group they differ only by the ID they were found under.
   */
  @NonNull
  public final PackageItemBinding itemPackageShimmer;

  @NonNull
  public final PackageItemBinding itemPackageShimmer1;

  @NonNull
  public final PackageItemBinding itemPackageShimmer2;

  @NonNull
  public final PackageItemBinding itemPackageShimmer3;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed2;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores the references unchecked; bind is what guarantees that none of them is null.
   */
  public ExamDetailPackageListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorLayout, @NonNull PackageItemBinding itemPackageShimmer,
      @NonNull PackageItemBinding itemPackageShimmer1,
      @NonNull PackageItemBinding itemPackageShimmer2,
      @NonNull PackageItemBinding itemPackageShimmer3,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed2,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed3,
      @NonNull RecyclerView recyclerView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.itemPackageShimmer = itemPackageShimmer;
    this.itemPackageShimmer1 = itemPackageShimmer1;
    this.itemPackageShimmer2 = itemPackageShimmer2;
    this.itemPackageShimmer3 = itemPackageShimmer3;
    this.itemPackageShimmerCollapsed = itemPackageShimmerCollapsed;
    this.itemPackageShimmerCollapsed2 = itemPackageShimmerCollapsed2;
    this.itemPackageShimmerCollapsed3 = itemPackageShimmerCollapsed3;
    this.recyclerView = recyclerView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamDetailPackageListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout parameters without attaching;
    // attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exam_detail_package_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamDetailPackageListingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each included view is wrapped right after it is found, so an exception from a nested bind is
    // raised before any later lookup runs.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorLayout = ErrorViewBinding.bind(errorLayout);

      id = R.id.itemPackageShimmer;
      View itemPackageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer = PackageItemBinding.bind(itemPackageShimmer);

      id = R.id.itemPackageShimmer1;
      View itemPackageShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer1 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer1 = PackageItemBinding.bind(itemPackageShimmer1);

      id = R.id.itemPackageShimmer2;
      View itemPackageShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer2 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer2 = PackageItemBinding.bind(itemPackageShimmer2);

      id = R.id.itemPackageShimmer3;
      View itemPackageShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer3 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer3 = PackageItemBinding.bind(itemPackageShimmer3);

      id = R.id.itemPackageShimmerCollapsed;
      View itemPackageShimmerCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed = ShimmerItemBinding.bind(itemPackageShimmerCollapsed);

      id = R.id.itemPackageShimmerCollapsed2;
      View itemPackageShimmerCollapsed2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed2 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed2 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed2);

      id = R.id.itemPackageShimmerCollapsed3;
      View itemPackageShimmerCollapsed3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed3 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed3 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed3);

      // The list and the flipper are plain views, so they are stored directly without a nested
      // binding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Built only after all ten lookups pass; the root is cast to ConstraintLayout at this point.
      return new ExamDetailPackageListingBinding((ConstraintLayout) rootView,
          binding_errorLayout, binding_itemPackageShimmer, binding_itemPackageShimmer1,
          binding_itemPackageShimmer2, binding_itemPackageShimmer3,
          binding_itemPackageShimmerCollapsed, binding_itemPackageShimmerCollapsed2,
          binding_itemPackageShimmerCollapsed3, recyclerView, viewFlipper);
    }
    // id still holds the ID of the lookup that failed, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
