/*
 * Holds typed references to the views of the fragment_my_content layout: tab titles, a horizontal
 * tab strip, two recycler lists, a view flipper, an empty state, a loading view and shimmer
 * placeholders. Included layouts are wrapped in their own bindings. inflate builds the view tree
 * and passes it to bind. bind looks up each required view by id, stops at the first one missing
 * and throws with that id's resource name; otherwise it calls the constructor. The constructor
 * also fills role-named fields that point at the same view objects, plus two tab views looked up
 * directly from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class FragmentMyContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CPTextView bookmarksTitle;

  @NonNull
  public final CPTextView callExpertTitle;

  @NonNull
  public final CPTextView doubtTitle;

  @NonNull
  public final CPTextView downloadsTitle;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final HorizontalScrollView hsvContent;

  @NonNull
  public final ContentLoadingViewBinding includeLoadingOrder;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer1;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer2;

  @NonNull
  public final ShimmerItemBinding itemPackageShimmer3;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed2;

  @NonNull
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed3;

  /**
   * This is the only nullable field, because bind tolerates the view's absence; callers must
   * null-check it.
   */
  @Nullable
  public final ShimmerCollapsedItemBinding itemPackageShimmerCollapsed4;

  @NonNull
  public final CPTextView purchaseTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMyContent;

  @NonNull
  public final ViewFlipper viewFlipper;

  // The my-content screen reads its tab row, tabs and second list under these names.
  public final HorizontalScrollView tabScrollView;
  public final CPTextView tabDownloads;
  public final CPTextView tabPurchased;
  public final CPTextView tabSaved;
  public final RecyclerView rvDownloads;
  // The free and gold tabs, which have no title view of their own.
  public final CPTextView tabFree;
  public final CPTextView tabGold;

  /**
   * Stores what bind found and derives the role-named fields, so a binding built directly with
   * this constructor has them set as well.
   */
  public FragmentMyContentBinding(@NonNull FrameLayout root, @NonNull CPTextView bookmarksTitle,
      @NonNull CPTextView callExpertTitle, @NonNull CPTextView doubtTitle,
      @NonNull CPTextView downloadsTitle, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull HorizontalScrollView hsvContent,
      @NonNull ContentLoadingViewBinding includeLoadingOrder,
      @NonNull ShimmerItemBinding itemPackageShimmer,
      @NonNull ShimmerItemBinding itemPackageShimmer1,
      @NonNull ShimmerItemBinding itemPackageShimmer2,
      @NonNull ShimmerItemBinding itemPackageShimmer3,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed2,
      @NonNull ShimmerCollapsedItemBinding itemPackageShimmerCollapsed3,
      @Nullable ShimmerCollapsedItemBinding itemPackageShimmerCollapsed4,
      @NonNull CPTextView purchaseTitle, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvMyContent, @NonNull ViewFlipper viewFlipper) {
    this.root = root;
    this.bookmarksTitle = bookmarksTitle;
    this.callExpertTitle = callExpertTitle;
    this.doubtTitle = doubtTitle;
    this.downloadsTitle = downloadsTitle;
    this.emptyLayout = emptyLayout;
    this.hsvContent = hsvContent;
    this.includeLoadingOrder = includeLoadingOrder;
    this.itemPackageShimmer = itemPackageShimmer;
    this.itemPackageShimmer1 = itemPackageShimmer1;
    this.itemPackageShimmer2 = itemPackageShimmer2;
    this.itemPackageShimmer3 = itemPackageShimmer3;
    this.itemPackageShimmerCollapsed = itemPackageShimmerCollapsed;
    this.itemPackageShimmerCollapsed2 = itemPackageShimmerCollapsed2;
    this.itemPackageShimmerCollapsed3 = itemPackageShimmerCollapsed3;
    this.itemPackageShimmerCollapsed4 = itemPackageShimmerCollapsed4;
    this.purchaseTitle = purchaseTitle;
    this.rvContent = rvContent;
    this.rvMyContent = rvMyContent;
    this.viewFlipper = viewFlipper;
    // These aliases read fields assigned just above, so they must stay after those assignments.
    // Each alias is the same view object as its source, not a copy.
    this.tabScrollView = this.hsvContent;
    this.tabDownloads = this.downloadsTitle;
    this.tabPurchased = this.purchaseTitle;
    this.tabSaved = this.bookmarksTitle;
    this.rvDownloads = this.rvMyContent;
    // tab_free and tab_gold are not checked by bind; they are looked up under the root only when
    // the constructor runs.
    this.tabFree = RequiredViews.find(root, R.id.tab_free);
    this.tabGold = RequiredViews.find(root, R.id.tab_gold);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params, while the view
    // is added separately below.
    View root = inflater.inflate(R.layout.fragment_my_content, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw a NullPointerException that names the first missing required view.
    return bind(root);
  }

  @NonNull
  public static FragmentMyContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the return inside it and falls through to the
    // throw below.
    missingId: {
      // Each id is stored before its lookup; reordering a pair would make the error name the wrong
      // view. When several views are absent, only the first in this order is reported.
      id = R.id.bookmarks_title;
      CPTextView bookmarksTitle = ViewBindings.findChildViewById(rootView, R.id.bookmarks_title);
      if (bookmarksTitle == null) {
        break missingId;
      }

      id = R.id.call_expert_title;
      CPTextView callExpertTitle = ViewBindings.findChildViewById(rootView, R.id.call_expert_title);
      if (callExpertTitle == null) {
        break missingId;
      }

      id = R.id.doubt_title;
      CPTextView doubtTitle = ViewBindings.findChildViewById(rootView, R.id.doubt_title);
      if (doubtTitle == null) {
        break missingId;
      }

      id = R.id.downloads_title;
      CPTextView downloadsTitle = ViewBindings.findChildViewById(rootView, R.id.downloads_title);
      if (downloadsTitle == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and then wrapped by their own binding's bind.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so this included layout is processed first.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.hsv_content;
      HorizontalScrollView hsvContent = ViewBindings.findChildViewById(rootView, R.id.hsv_content);
      if (hsvContent == null) {
        break missingId;
      }

      id = R.id.include_loading_order_view;
      View includeLoadingOrder = ViewBindings.findChildViewById(rootView, R.id.include_loading_order_view);
      if (includeLoadingOrder == null) {
        break missingId;
      }
      ContentLoadingViewBinding binding_includeLoadingOrder = ContentLoadingViewBinding.bind(includeLoadingOrder);

      id = R.id.itemPackageShimmer;
      View itemPackageShimmer = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmer);
      if (itemPackageShimmer == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmer = ShimmerItemBinding.bind(itemPackageShimmer);

      id = R.id.itemPackageShimmer1;
      View itemPackageShimmer1 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmer1);
      if (itemPackageShimmer1 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmer1 = ShimmerItemBinding.bind(itemPackageShimmer1);

      id = R.id.itemPackageShimmer2;
      View itemPackageShimmer2 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmer2);
      if (itemPackageShimmer2 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmer2 = ShimmerItemBinding.bind(itemPackageShimmer2);

      id = R.id.itemPackageShimmer3;
      View itemPackageShimmer3 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmer3);
      if (itemPackageShimmer3 == null) {
        break missingId;
      }
      ShimmerItemBinding binding_itemPackageShimmer3 = ShimmerItemBinding.bind(itemPackageShimmer3);

      id = R.id.itemPackageShimmerCollapsed;
      View itemPackageShimmerCollapsed = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmerCollapsed);
      if (itemPackageShimmerCollapsed == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding binding_itemPackageShimmerCollapsed = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed);

      id = R.id.itemPackageShimmerCollapsed2;
      View itemPackageShimmerCollapsed2 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmerCollapsed2);
      if (itemPackageShimmerCollapsed2 == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding binding_itemPackageShimmerCollapsed2 = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed2);

      id = R.id.itemPackageShimmerCollapsed3;
      View itemPackageShimmerCollapsed3 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmerCollapsed3);
      if (itemPackageShimmerCollapsed3 == null) {
        break missingId;
      }
      ShimmerCollapsedItemBinding binding_itemPackageShimmerCollapsed3 = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed3);

      // this view is optional in the layout
      ShimmerCollapsedItemBinding binding_itemPackageShimmerCollapsed4;
      // No id is stored here because no break follows; a missing view gives a null field rather
      // than an error.
      View itemPackageShimmerCollapsed4 = ViewBindings.findChildViewById(rootView, R.id.itemPackageShimmerCollapsed4);
      if (itemPackageShimmerCollapsed4 == null) {
        binding_itemPackageShimmerCollapsed4 = null;
      } else {
        binding_itemPackageShimmerCollapsed4 = ShimmerCollapsedItemBinding.bind(itemPackageShimmerCollapsed4);
      }

      id = R.id.purchaseTitle;
      CPTextView purchaseTitle = ViewBindings.findChildViewById(rootView, R.id.purchaseTitle);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      // This list is also exposed as rvDownloads; rvContent has no role-named alias.
      id = R.id.rvMyContent;
      RecyclerView rvMyContent = ViewBindings.findChildViewById(rootView, R.id.rvMyContent);
      if (rvMyContent == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, R.id.viewFlipper);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FragmentMyContentBinding((FrameLayout) rootView, bookmarksTitle, callExpertTitle,
          doubtTitle, downloadsTitle, binding_emptyLayout, hsvContent, binding_includeLoadingOrder,
          binding_itemPackageShimmer, binding_itemPackageShimmer1, binding_itemPackageShimmer2,
          binding_itemPackageShimmer3, binding_itemPackageShimmerCollapsed,
          binding_itemPackageShimmerCollapsed2, binding_itemPackageShimmerCollapsed3,
          binding_itemPackageShimmerCollapsed4, purchaseTitle, rvContent, rvMyContent, viewFlipper);
    }
    // getResourceName returns the id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
