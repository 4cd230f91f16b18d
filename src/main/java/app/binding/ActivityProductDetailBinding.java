/*
 * Wraps the inflated product detail layout in one object that holds typed references to its views.
 * inflate inflates the layout unattached, optionally adds it to the parent, then hands it to bind.
 * bind looks up each checked child in a fixed order, builds child bindings for the included blocks
 * and passes everything to the constructor, which then resolves eight further views itself. The
 * first checked lookup that returns null stops the chain and ends in a NullPointerException naming
 * that view's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvador.app.R;

/**
 * View binding for the product detail screen. Every child except bottomView is required.
 * buyNowView, repurchaseButtonView and refreshProgressLayout are wrapped in their own bindings,
 * as are the screen's bottomBar, mahaPackBar and placeholderLayout.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * May be null, because bind never null-checks bottom_view, so a layout without it still binds.
     */
    public final FrameLayout bottomView;
    public final BuyNowBinding buyNowView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout container;
    public final RelativeLayout contentRoot;
    public final FrameLayout frameLayout;
    public final LinearLayout headerView;
    public final ContentLoadingProgressBar progressBar;
    public final RefreshProgressBinding refreshProgressLayout;
    public final RepurchaseButtonBinding repurchaseButtonView;
    /**
     * Holds the same RelativeLayout as contentRoot, since bind passes its root to both parameters.
     */
    public final RelativeLayout rootView;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    // The screen's own containers and bars, looked up under the root like the views above.
    public final FrameLayout parentLayout;
    public final LinearLayout detailContainer;
    public final LinearLayout headerContainer;
    public final FrameLayout errorContainer;
    public final ProgressBar loader;
    public final ProductBottomBarBinding bottomBar;
    public final MahaPackBarBinding mahaPackBar;
    public final EmptyLayoutBinding placeholderLayout;

    /**
     * Only stores what it is given, except for the last eight fields, which it resolves from the
     * rootView parameter after the assignments. A caller building this directly therefore decides
     * which tree those lookups search.
     */
    public ActivityProductDetailBinding(RelativeLayout rootView, AppBarLayout appBar, FrameLayout bottomView, BuyNowBinding buyNowView, CollapsingToolbarLayout collapsingToolbar, LinearLayout container, RelativeLayout contentRoot, FrameLayout frameLayout, LinearLayout headerView, RepurchaseButtonBinding repurchaseButtonView, ContentLoadingProgressBar progressBar, RefreshProgressBinding refreshProgressLayout, NestedScrollView scrollView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomView = bottomView;
        this.buyNowView = buyNowView;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.contentRoot = contentRoot;
        this.frameLayout = frameLayout;
        this.headerView = headerView;
        this.repurchaseButtonView = repurchaseButtonView;
        this.progressBar = progressBar;
        this.refreshProgressLayout = refreshProgressLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.parentLayout = RequiredViews.find(rootView, R.id.parent_layout);
        this.detailContainer = RequiredViews.find(rootView, R.id.detail_container);
        this.headerContainer = RequiredViews.find(rootView, R.id.headerContainer);
        this.errorContainer = RequiredViews.find(rootView, R.id.error_container);
        this.loader = RequiredViews.find(rootView, R.id.loader);
        // Each of these three wraps the found view in its own binding object, so views inside
        // bottomBar, maha_pack_bar and placeholder_layout are reached through those objects rather
        // than through fields here.
        this.bottomBar = ProductBottomBarBinding.bind(RequiredViews.find(rootView, R.id.bottomBar));
        this.mahaPackBar = MahaPackBarBinding.bind(RequiredViews.find(rootView, R.id.maha_pack_bar));
        this.placeholderLayout = EmptyLayoutBinding.bind(RequiredViews.find(rootView, R.id.placeholder_layout));
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityProductDetailBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the layout root gets no layout params from a parent and
        // is left detached.
        return inflate(inflater, null, false);
    }

    public static ActivityProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned view is the layout root
        // itself, not the parent. Attaching is then done by addView, which throws a
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only under root, so the result is the same whether or not the view was
        // just added to parent.
        return bind(root);
    }

    public static ActivityProductDetailBinding bind(View rootView) {
        // id tracks the view looked up last, for the error message
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            // id is not updated for bottom_view, so its absence neither stops the chain nor ever
            // appears in the error message.
            FrameLayout bottomView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_view);
            id = R.id.buy_now_view;
            View buyNowView = ViewBindings.findChildViewById(rootView, R.id.buy_now_view);
            if (buyNowView != null) {
                // The include's binding is built as soon as its root view is found, before the
                // remaining lookups, so anything BuyNowBinding.bind throws is raised ahead of a
                // later missing view.
                BuyNowBinding buyNowViewBinding = BuyNowBinding.bind(buyNowView);
                id = R.id.collapsing_toolbar;
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    id = com.torvador.app.R.id.container;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, com.torvador.app.R.id.container);
                    if (container != null) {
                        // The root itself serves as contentRoot. The cast throws
                        // ClassCastException if the layout root is not a RelativeLayout, but only
                        // once every earlier lookup has succeeded.
                        RelativeLayout contentRoot = (RelativeLayout) rootView;
                        id = R.id.frame_layout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_layout);
                        if (frameLayout != null) {
                            id = R.id.header_view;
                            LinearLayout headerView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.header_view);
                            if (headerView != null) {
                                id = R.id.layout_repurchase_button;
                                View repurchaseButtonView = ViewBindings.findChildViewById(rootView, R.id.layout_repurchase_button);
                                if (repurchaseButtonView != null) {
                                    RepurchaseButtonBinding repurchaseButtonViewBinding = RepurchaseButtonBinding.bind(repurchaseButtonView);
                                    id = R.id.progressBar;
                                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                    if (progressBar != null) {
                                        id = R.id.refresh_progress_layout;
                                        View refreshProgressLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_progress_layout);
                                        if (refreshProgressLayout != null) {
                                            RefreshProgressBinding refreshProgressViewBinding = RefreshProgressBinding.bind(refreshProgressLayout);
                                            id = R.id.scroll_view;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                            if (scrollView != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    // Argument order follows the constructor, not the
                                                    // lookup order: repurchaseButtonViewBinding is
                                                    // passed before progressBar.
                                                    return new ActivityProductDetailBinding(contentRoot, appBar, bottomView, buyNowViewBinding, collapsingToolbar, container, contentRoot, frameLayout, headerView, repurchaseButtonViewBinding, progressBar, refreshProgressViewBinding, scrollView, toolbar);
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
        // Reached when any checked lookup fails, and id then holds the first missing view's ID.
        // Example: with every view present except toolbar, id is R.id.toolbar, and getResourceName
        // turns it into the full package:type/entry name that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
