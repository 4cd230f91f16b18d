/*
 * Holds the views of the order-complete screen: a ConstraintLayout root with an app bar, a
 * toolbar, a scroll view, loading overlays and several included sections. inflate builds the
 * activity_order_complete layout and calls bind. bind makes 18 lookups by id, wraps each included
 * section in its own binding and passes everything to the constructor. The constructor then looks
 * up a second group of parts through RequiredViews and binds those as well, so building this
 * object reads the view tree in two separate places.
 */
package app.binding;

import android.widget.TextView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class OrderCompleteBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout appBarLayoutRoot;

  @NonNull
  public final ShippingStatusBinding bookLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LoadingBinding3 includeLoadingOrderView;

  @NonNull
  public final LoadingBinding3 includeLoadingView;

  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final ItemCongratsOrderBinding lay1;

  @NonNull
  public final StartLearningBinding lay2;

  @NonNull
  public final ShareSupportBinding lay3;

  @NonNull
  public final TopSellerBinding lay4;

  @NonNull
  public final ConstraintLayout layMain;

  @NonNull
  public final ConstraintLayout layProgressBar;

  @NonNull
  public final ConstraintLayout line1;

  @NonNull
  public final ConstraintLayout mainLl;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CPTextView tv1;

  @NonNull
  public final CPTextView tv2;
  // The order screen's parts, looked up under the root like the views above.
  public final OrderBooksBinding books;
  public final OrderTopSellerBinding bottomTopSellerNSLayout;
  public final FrameLayout errorLayout;
  public final OrderLivePurchaseBinding livePurchase;
  public final TextView livePurchasedName;
  public final OrderLoaderBinding loader;
  public final FrameLayout loadingLayout;
  public final OrderCompleteHeaderBinding orderComplete;
  public final OrderFailedBinding orderFailed;
  public final OrderProgressDialogBinding progressDialog;
  public final FrameLayout progressDialogLayout;
  public final LinearLayout shareImage;
  public final Toolbar toolbarPurchaseComplete;
  public final TextView tvAccessMyContent;

  /**
   * The parameter order differs from the field order; for example, appBarLayoutRoot comes before
   * appBar. The call in bind must follow this order exactly, and since many parameters share
   * ConstraintLayout, a swapped argument still compiles.
   */
  public OrderCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarLayoutRoot, @NonNull AppBarLayout appBar,
      @NonNull ShippingStatusBinding bookLayout, @NonNull FrameLayout frameLayout,
      @NonNull LoadingBinding3 includeLoadingOrderView,
      @NonNull LoadingBinding3 includeLoadingView, @NonNull ConstraintLayout lay,
      @NonNull ItemCongratsOrderBinding lay1, @NonNull StartLearningBinding lay2,
      @NonNull ShareSupportBinding lay3, @NonNull TopSellerBinding lay4,
      @NonNull ConstraintLayout layMain, @NonNull ConstraintLayout layProgressBar,
      @NonNull ConstraintLayout line1, @NonNull ConstraintLayout mainLl,
      @NonNull ScrollView mainScrollView, @NonNull Toolbar toolbar, @NonNull CPTextView tv1,
      @NonNull CPTextView tv2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayoutRoot = appBarLayoutRoot;
    this.bookLayout = bookLayout;
    this.frameLayout = frameLayout;
    this.includeLoadingOrderView = includeLoadingOrderView;
    this.includeLoadingView = includeLoadingView;
    this.lay = lay;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.layMain = layMain;
    this.layProgressBar = layProgressBar;
    this.line1 = line1;
    this.mainLl = mainLl;
    this.mainScrollView = mainScrollView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    // These lookups run inside the constructor, after bind has finished its own checks, so a miss
    // here is not reported through bind's missing-id message. What happens instead is up to
    // RequiredViews.find. Parts with their own layouts are wrapped in a binding class. The
    // FrameLayout, TextView, LinearLayout and Toolbar fields take the found view directly.
    this.books = OrderBooksBinding.bind(RequiredViews.find(rootView, R.id.books));
    this.bottomTopSellerNSLayout = OrderTopSellerBinding.bind(RequiredViews.find(rootView, R.id.bottom_top_seller_ns_layout));
    this.errorLayout = RequiredViews.find(rootView, R.id.errorLayout);
    this.livePurchase = OrderLivePurchaseBinding.bind(RequiredViews.find(rootView, R.id.live_purchase));
    this.livePurchasedName = RequiredViews.find(rootView, R.id.live_purchased_name);
    this.loader = OrderLoaderBinding.bind(RequiredViews.find(rootView, R.id.loader_layout));
    this.loadingLayout = RequiredViews.find(rootView, R.id.loading_layout);
    this.orderComplete = OrderCompleteHeaderBinding.bind(RequiredViews.find(rootView, R.id.order_complete));
    this.orderFailed = OrderFailedBinding.bind(RequiredViews.find(rootView, R.id.order_failed));
    this.progressDialog = OrderProgressDialogBinding.bind(RequiredViews.find(rootView, R.id.progress_dialog));
    this.progressDialogLayout = RequiredViews.find(rootView, R.id.progress_dialog_layout);
    this.shareImage = RequiredViews.find(rootView, R.id.share_image);
    this.toolbarPurchaseComplete = RequiredViews.find(rootView, R.id.toolbar_purchase_complete);
    this.tvAccessMyContent = RequiredViews.find(rootView, R.id.tv_access_my_content);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      ConstraintLayout appBarLayoutRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutRoot == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.book_lay;
      // Included sections are first checked as plain Views, so only the include's root must exist
      // at this point; the views inside are left to ShippingStatusBinding.bind.
      View bookLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }
      // Any exception from wrapping the include is raised before the remaining lookups run, so it
      // surfaces ahead of a missing view later in the list.
      ShippingStatusBinding bookLayoutBinding = ShippingStatusBinding.bind(bookLayout);

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include_loading_order_view;
      View includeLoadingOrderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingOrderView == null) {
        break missingId;
      }
      LoadingBinding3 includeLoadingOrderViewBinding = LoadingBinding3.bind(includeLoadingOrderView);

      id = R.id.include_loading_view;
      View includeLoadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingView == null) {
        break missingId;
      }
      LoadingBinding3 includeLoadingViewBinding = LoadingBinding3.bind(includeLoadingView);

      id = R.id.lay;
      ConstraintLayout lay = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.lay1;
      View lay1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }
      ItemCongratsOrderBinding lay1Binding = ItemCongratsOrderBinding.bind(lay1);

      id = R.id.lay2;
      View lay2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }
      StartLearningBinding lay2Binding = StartLearningBinding.bind(lay2);

      id = R.id.lay3;
      View lay3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }
      ShareSupportBinding lay3Binding = ShareSupportBinding.bind(lay3);

      id = R.id.lay4;
      View lay4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }
      TopSellerBinding lay4Binding = TopSellerBinding.bind(lay4);

      id = R.id.lay_main;
      ConstraintLayout layMain = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_progressBar;
      ConstraintLayout layProgressBar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layProgressBar == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.line1;
      ConstraintLayout line1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // mainLl is the root itself and is cast without a lookup, so id still holds R.id.line1 here.
      // A root of another class throws ClassCastException rather than the missing-id message.
      ConstraintLayout mainLl = (ConstraintLayout) rootView;

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      CPTextView tv1 = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      CPTextView tv2 = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView is cast a second time and is also passed as mainLl, so the rootView and mainLl
      // fields name the same object.
      return new OrderCompleteBinding((ConstraintLayout) rootView, appBarLayoutRoot, appBar,
          bookLayoutBinding, frameLayout, includeLoadingOrderViewBinding, includeLoadingViewBinding,
          lay, lay1Binding, lay2Binding, lay3Binding, lay4Binding, layMain, layProgressBar, line1,
          mainLl, mainScrollView, toolbar, tv1, tv2);
    }
    // Example: if lay3 is absent, the lookups from app_bar through lay2 have passed and the
    // includes before it are already bound. id holds R.id.lay3, and the message names lay3's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
