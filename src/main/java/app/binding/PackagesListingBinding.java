/*
 * Typed references to the packages listing fragment's views, including twelve included layouts,
 * each wrapped in its own binding. These are an error view, a loading view, four package item
 * placeholders and six collapsed shimmer placeholders. inflate inflates without attaching, adds
 * the root to the parent only when asked, then calls bind. bind finds each child by id in a fixed
 * order, builds each include's binding as soon as its view is found, and throws with the name of
 * the first id it cannot find. Two alias fields expose the flipper and the error binding under the
 * fragment's own names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

/**
 * Implementing ViewBinding gives callers the fragment's root through getRoot.
 */
public final class PackagesListingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the included error view; the same binding is also exposed as emptyStateLayout.
   */
  @NonNull
  public final ErrorViewBinding errorLayout;

  /**
   * Wraps the include found under R.id.include_content_loading_view.
   */
  @NonNull
  public final LoadingBinding3 includeContentLoadingView;

  /**
   * The four PackageItemBinding placeholders differ only in id (itemPackageShimmer, then suffixes
   * 1 to 3), and bind requires every one of them.
   */
  @NonNull
  public final PackageItemBinding itemPackageShimmer;

  @NonNull
  public final PackageItemBinding itemPackageShimmer1;

  @NonNull
  public final PackageItemBinding itemPackageShimmer2;

  @NonNull
  public final PackageItemBinding itemPackageShimmer3;

  /**
   * The six collapsed placeholders use the ids itemPackageShimmerCollapsed and suffixes 2 to 6;
   * there is no id with suffix 1.
   */
  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed2;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed3;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed4;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed5;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmerCollapsed6;

  /**
   * Found under R.id.progressbar_lyt.
   */
  @NonNull
  public final FrameLayout progressbarLyt;

  /**
   * Found under the camel-case id R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also exposed as progressLayout.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  // The listing fragment's names: progressLayout for viewFlipper, emptyStateLayout for errorLayout.
  public final ViewFlipper progressLayout;

  /**
   * Same binding object as errorLayout; there is no separate empty-state view.
   */
  public final ErrorViewBinding emptyStateLayout;

  /**
   * Stores each reference as given. The parameter order must match the positional order in which
   * bind passes its arguments.
   */
  public PackagesListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorLayout,
      @NonNull LoadingBinding3 includeContentLoadingView,
      @NonNull PackageItemBinding itemPackageShimmer,
      @NonNull PackageItemBinding itemPackageShimmer1,
      @NonNull PackageItemBinding itemPackageShimmer2,
      @NonNull PackageItemBinding itemPackageShimmer3,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed2,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed3,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed4,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed5,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed6,
      @NonNull FrameLayout progressbarLyt, @NonNull RecyclerView recyclerView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.includeContentLoadingView = includeContentLoadingView;
    this.itemPackageShimmer = itemPackageShimmer;
    this.itemPackageShimmer1 = itemPackageShimmer1;
    this.itemPackageShimmer2 = itemPackageShimmer2;
    this.itemPackageShimmer3 = itemPackageShimmer3;
    this.itemPackageShimmerCollapsed = itemPackageShimmerCollapsed;
    this.itemPackageShimmerCollapsed2 = itemPackageShimmerCollapsed2;
    this.itemPackageShimmerCollapsed3 = itemPackageShimmerCollapsed3;
    this.itemPackageShimmerCollapsed4 = itemPackageShimmerCollapsed4;
    this.itemPackageShimmerCollapsed5 = itemPackageShimmerCollapsed5;
    this.itemPackageShimmerCollapsed6 = itemPackageShimmerCollapsed6;
    this.progressbarLyt = progressbarLyt;
    this.recyclerView = recyclerView;
    this.viewFlipper = viewFlipper;
    // Both aliases take the constructor parameters directly, so each is identical to its paired
    // field.
    this.progressLayout = viewFlipper;
    this.emptyStateLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagesListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_packages_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackagesListingBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out to the shared throw, leaving id at the failing value.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found. An include missing one of its
      // own children therefore fails inside that binding's bind before later ids here are checked.
      ErrorViewBinding binding_errorLayout = ErrorViewBinding.bind(errorLayout);

      id = R.id.include_content_loading_view;
      View includeContentLoadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeContentLoadingView == null) {
        break missingId;
      }
      LoadingBinding3 binding_includeContentLoadingView = LoadingBinding3.bind(includeContentLoadingView);

      id = R.id.itemPackageShimmer;
      View itemPackageShimmer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer == null) {
        break missingId;
      }
      // All four package placeholders are bound with PackageItemBinding, so each must contain that
      // layout's required children.
      PackageItemBinding binding_itemPackageShimmer = PackageItemBinding.bind(itemPackageShimmer);

      id = R.id.itemPackageShimmer1;
      View itemPackageShimmer1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer1 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer1 = PackageItemBinding.bind(itemPackageShimmer1);

      id = R.id.itemPackageShimmer2;
      View itemPackageShimmer2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer2 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer2 = PackageItemBinding.bind(itemPackageShimmer2);

      id = R.id.itemPackageShimmer3;
      View itemPackageShimmer3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmer3 == null) {
        break missingId;
      }
      PackageItemBinding binding_itemPackageShimmer3 = PackageItemBinding.bind(itemPackageShimmer3);

      id = R.id.itemPackageShimmerCollapsed;
      View itemPackageShimmerCollapsed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed == null) {
        break missingId;
      }
      // All six collapsed placeholders are bound with ShimmerItemBinding.
      ShimmerItemBinding binding_itemPackageShimmerCollapsed = ShimmerItemBinding.bind(itemPackageShimmerCollapsed);

      id = R.id.itemPackageShimmerCollapsed2;
      View itemPackageShimmerCollapsed2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed2 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed2 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed2);

      id = R.id.itemPackageShimmerCollapsed3;
      View itemPackageShimmerCollapsed3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed3 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed3 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed3);

      id = R.id.itemPackageShimmerCollapsed4;
      View itemPackageShimmerCollapsed4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed4 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed4 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed4);

      id = R.id.itemPackageShimmerCollapsed5;
      View itemPackageShimmerCollapsed5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed5 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed5 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed5);

      id = R.id.itemPackageShimmerCollapsed6;
      View itemPackageShimmerCollapsed6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemPackageShimmerCollapsed6 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmerCollapsed6 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed6);

      id = R.id.progressbar_lyt;
      FrameLayout progressbarLyt = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressbarLyt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind requires that root type.
      return new PackagesListingBinding((ConstraintLayout) rootView, binding_errorLayout,
          binding_includeContentLoadingView, binding_itemPackageShimmer, binding_itemPackageShimmer1,
          binding_itemPackageShimmer2, binding_itemPackageShimmer3,
          binding_itemPackageShimmerCollapsed, binding_itemPackageShimmerCollapsed2,
          binding_itemPackageShimmerCollapsed3, binding_itemPackageShimmerCollapsed4,
          binding_itemPackageShimmerCollapsed5, binding_itemPackageShimmerCollapsed6,
          progressbarLyt, recyclerView, viewFlipper);
    }
    // Reached only through a break; id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
