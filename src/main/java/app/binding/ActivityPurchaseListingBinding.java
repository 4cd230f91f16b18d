/*
 * Wraps an inflated purchase-listing layout in typed references to its views. inflate() builds the
 * view tree and hands its root to bind(). bind() looks up each required child by id, turns each
 * included layout into its own binding through that binding's bind(), and passes everything to the
 * constructor. If a child is not found, binding stops with a NullPointerException naming that id.
 * Every field is final, so a binding keeps referring to the same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once by the constructor, and bind() only passes values it has checked are
 * non-null.
 */
public final class ActivityPurchaseListingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyViewBinding2 emptyLayout;

  @NonNull
  public final ErrorViewBinding errorLayout;

  @NonNull
  public final ImageButton helpAndSupportBtn;

  @NonNull
  public final LoadingBinding3 includeLoadingOrderView;

  /**
   * The three PackageItemBinding fields and the three ShimmerItemBinding fields share a type, but
   * each wraps a separate included layout found under its own id.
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
  public final RecyclerView rvMyContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Takes views and child bindings that are already resolved and does no lookup or checking
   * itself, so a caller other than bind() must supply matching views.
   */
  public ActivityPurchaseListingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyViewBinding2 emptyLayout, @NonNull ErrorViewBinding errorLayout,
      @NonNull ImageButton helpAndSupportBtn,
      @NonNull LoadingBinding3 includeLoadingOrderView,
      @NonNull PackageItemBinding itemPackageShimmer,
      @NonNull PackageItemBinding itemPackageShimmer1,
      @NonNull PackageItemBinding itemPackageShimmer2,
      @NonNull PackageItemBinding itemPackageShimmer3,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed2,
      @NonNull ShimmerItemBinding itemPackageShimmerCollapsed3,
      @NonNull RecyclerView rvMyContent, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.helpAndSupportBtn = helpAndSupportBtn;
    this.includeLoadingOrderView = includeLoadingOrderView;
    this.itemPackageShimmer = itemPackageShimmer;
    this.itemPackageShimmer1 = itemPackageShimmer1;
    this.itemPackageShimmer2 = itemPackageShimmer2;
    this.itemPackageShimmer3 = itemPackageShimmer3;
    this.itemPackageShimmerCollapsed = itemPackageShimmerCollapsed;
    this.itemPackageShimmerCollapsed2 = itemPackageShimmerCollapsed2;
    this.itemPackageShimmerCollapsed3 = itemPackageShimmerCollapsed3;
    this.rvMyContent = rvMyContent;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the view passed to bind() as root, which is cast there to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated without layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPurchaseListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so the binding's root is
    // the layout itself rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any addView, so a child that is not found throws even though the root may
    // already sit in the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast at construction throws a
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPurchaseListingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id to id before searching, so when any lookup fails, control
    // falls past this labelled block with id naming the first view not found. Lookups run in a
    // fixed order: if emptyLayout exists but errorLayout does not, id holds R.id.errorLayout and
    // the later views are never searched.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout != null) {
        // Each included layout is bound as soon as it is found, and the nested bind() can itself
        // throw if that layout lacks one of its own required views.
        EmptyViewBinding2 binding_emptyLayout = EmptyViewBinding2.bind(emptyLayout);
        id = R.id.errorLayout;
        View errorLayout = ViewBindings.findChildViewById(rootView, id);
        if (errorLayout != null) {
          ErrorViewBinding binding_errorLayout = ErrorViewBinding.bind(errorLayout);
          id = R.id.helpAndSupportBtn;
          ImageButton helpAndSupportBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
          // An absent button leaves the block through break instead of a nested if; both routes
          // reach the same exception below.
          if (helpAndSupportBtn == null) {
            break missingId;
          }

          id = R.id.include_loading_order_view;
          View includeLoadingOrderView = ViewBindings.findChildViewById(rootView, id);
          if (includeLoadingOrderView != null) {
            LoadingBinding3 binding_includeLoadingOrderView = LoadingBinding3.bind(includeLoadingOrderView);
            id = R.id.itemPackageShimmer;
            View itemPackageShimmer = ViewBindings.findChildViewById(rootView, id);
            if (itemPackageShimmer != null) {
              PackageItemBinding binding_itemPackageShimmer = PackageItemBinding.bind(itemPackageShimmer);
              id = R.id.itemPackageShimmer1;
              View itemPackageShimmer1 = ViewBindings.findChildViewById(rootView, id);
              if (itemPackageShimmer1 != null) {
                PackageItemBinding binding_itemPackageShimmer1 = PackageItemBinding.bind(itemPackageShimmer1);
                id = R.id.itemPackageShimmer2;
                View itemPackageShimmer2 = ViewBindings.findChildViewById(rootView, id);
                if (itemPackageShimmer2 != null) {
                  PackageItemBinding binding_itemPackageShimmer2 = PackageItemBinding.bind(itemPackageShimmer2);
                  id = R.id.itemPackageShimmer3;
                  View itemPackageShimmer3 = ViewBindings.findChildViewById(rootView, id);
                  if (itemPackageShimmer3 != null) {
                    PackageItemBinding binding_itemPackageShimmer3 = PackageItemBinding.bind(itemPackageShimmer3);
                    id = R.id.itemPackageShimmerCollapsed;
                    View itemPackageShimmerCollapsed = ViewBindings.findChildViewById(rootView, id);
                    if (itemPackageShimmerCollapsed != null) {
                      ShimmerItemBinding binding_itemPackageShimmerCollapsed = ShimmerItemBinding.bind(itemPackageShimmerCollapsed);
                      id = R.id.itemPackageShimmerCollapsed2;
                      View itemPackageShimmerCollapsed2 = ViewBindings.findChildViewById(rootView, id);
                      if (itemPackageShimmerCollapsed2 != null) {
                        ShimmerItemBinding binding_itemPackageShimmerCollapsed2 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed2);
                        id = R.id.itemPackageShimmerCollapsed3;
                        View itemPackageShimmerCollapsed3 = ViewBindings.findChildViewById(rootView, id);
                        if (itemPackageShimmerCollapsed3 != null) {
                          ShimmerItemBinding binding_itemPackageShimmerCollapsed3 = ShimmerItemBinding.bind(itemPackageShimmerCollapsed3);
                          id = R.id.rvMyContent;
                          // Plain views are cast to their expected widget type, so a view with
                          // this id but another class raises a ClassCastException rather than the
                          // missing-view error.
                          RecyclerView rvMyContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                          if (rvMyContent != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                              id = R.id.viewFlipper;
                              ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                              if (viewFlipper != null) {
                                // Reached only when all fourteen lookups have found a view.
                                return new ActivityPurchaseListingBinding((ConstraintLayout) rootView,
                                    binding_emptyLayout, binding_errorLayout, helpAndSupportBtn,
                                    binding_includeLoadingOrderView, binding_itemPackageShimmer,
                                    binding_itemPackageShimmer1, binding_itemPackageShimmer2,
                                    binding_itemPackageShimmer3, binding_itemPackageShimmerCollapsed,
                                    binding_itemPackageShimmerCollapsed2,
                                    binding_itemPackageShimmerCollapsed3, rvMyContent, toolbar,
                                    viewFlipper);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
