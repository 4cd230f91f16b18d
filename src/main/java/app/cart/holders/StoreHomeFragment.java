/*
 * Store home screen that stacks a promotion banner (or a placeholder), an exam tab strip, a
 * category grid and a bottom spacer in a scrolling column. bindView finds the views, registers for
 * app events, creates the view model and attaches the category and tab observers, then addContent
 * builds the sections and requests both loads. The observers drop results for any exam other than
 * the selected one, pass data to the child views, and otherwise put error or offline panels into
 * contentFrame with retry buttons. App events rebuild everything on exam change and refresh the
 * banner when ads load or connectivity returns.
 */
package app.cart.holders;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.ads.NativeAdSyncHelper;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.timeline.ui.HomeBannerAdView;
import com.torvador.utils.EventBus;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.List;

import ads.cache.AdsCache;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import app.base.BaseFragment;
import app.resource.ResultHolder;
import app.store.StoreHomeViewModel;

public class StoreHomeFragment extends BaseFragment implements EventBus.Listener {

    /**
     * The same array is passed to register in bindView and to unregister in onDestroy, so both
     * cover exactly these events.
     */
    public final String[] eventNames = new String[]{
            "exam_change",
            "HOME_AD_LOADED",
            "net_con"};
    /**
     * Holds the error and offline panels. It is shown and hidden together with scrollView by
     * showError, showNoInternet and their retry handlers.
     */
    public FrameLayout contentFrame;
    /**
     * Column built by addContent. Slot 0 holds either the banner or the ad placeholder, and
     * refreshBanner relies on that.
     */
    public LinearLayout contentLayout;
    public HomeBannerAdView bannerAd;
    public StoreTabsView storeTabView;
    public BrowseByProductView categoryView;
    public NestedScrollView scrollView;
    public StoreHomeViewModel viewModel;
    /**
     * Both animators are built once in setupScrollElevation and swapped on the app bar as the
     * scroll position changes.
     */
    public StateListAnimator elevatedAnimator;
    public StateListAnimator flatAnimator;
    public View goToStoreView;

    /**
     * Does nothing unless the fragment is attached and valid, and runs its work on the UI thread.
     * If slot 0 already holds the banner, it only updates the promotions. Otherwise it replaces
     * the placeholder in slot 0 with the banner once cached ads exist.
     */
    public final void refreshBanner() {
        if (getActivity() != null && !isInvalid() && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (contentLayout.getChildAt(0) instanceof HomeBannerAdView) {
                        bannerAd.setPromotions(AdsCache.getInstance().getFeedAds());
                    } else {
                        try {
                            if (contentLayout != null) {
                                if (contentLayout.getChildCount() > 0) {
                                    // Swaps the placeholder in slot 0 for the banner only when
                                    // cached ads exist.
                                    if (AdsCache.getInstance().getFeedAds().size() > 0) {
                                        contentLayout.removeViewAt(0);
                                        contentLayout.addView(bannerAd, 0);
                                    }
                                    bannerAd.setPromotions(AdsCache.getInstance().getFeedAds());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Sections are added in a fixed order: banner or placeholder at index 0, then tabs, categories
     * and the spacer. refreshBanner depends on index 0. With no cached ads it requests
     * refreshHomeAds(false) and shows a placeholder layout, which a later HOME_AD_LOADED event
     * swaps for the banner.
     */
    public final void addContent() {
        bannerAd = new HomeBannerAdView(getBaseActivity());
        List<NativeCustomTemplateAd> promotionList = AdsCache.getInstance().getFeedAds();
        if (promotionList == null || promotionList.size() == 0) {
            NativeAdSyncHelper.refreshHomeAds(false);
            ViewGroup view = (ViewGroup) Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.fragment_feed_ad_item_promotion_single, null);
            contentLayout.addView(view);
        } else {
            contentLayout.addView(bannerAd);
            bannerAd.setPromotions(promotionList);
        }

        storeTabView = new StoreTabsView(getBaseActivity(), getString(R.string.find_products_by_exam), true);
        storeTabView.hideTopLine();
        contentLayout.addView(storeTabView);
        categoryView = new BrowseByProductView(getBaseActivity(), "StoreHomeActivity", getString(R.string.browse_by_product), false, true);
        contentLayout.addView(categoryView);

        addBottomNavSpacer();

        // Loads are requested only after storeTabView and categoryView exist, because the
        // observers write into them.
        viewModel.loadSelectedCategories();
        viewModel.loadSelectedTabs();
        // The store address is fetched only when no "store_address" preference is stored yet.
        if (TextUtils.isEmpty(MainApp.getInstance().getStringPref("store_address", null))) {
            viewModel.fetchStoreAddress();
        }
    }

    /**
     * Picks one of two fixed hosts depending on whether the configured store home URL contains
     * "store". It then opens that URL in the storefront web view.
     */
    public void openStore() {
        String host = AppConfig.getInstance().getStoreHomeUrl();
        host = host.contains("store") ? "store.store.shop.example" : "shop.example"; //Host of the store
        Intent intent = StorefrontHelper.createWebViewIntent(getActivity(),
                AppConfig.getInstance().getStoreHomeUrl(),
                host);
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
    }


    /**
     * A null list stops the shimmer and keeps whatever is shown. A non-null list, even an empty
     * one, goes to showCategories, which hides the view when the list is empty.
     */
    public final void updateCategories(List<StoreCategoryData> data) {
        if (data == null) {
            categoryView.hideShimmer();
            return;
        }
        categoryView.showCategories(data);
    }

    /**
     * Same rule for tabs: null only hides the loader, and any list is handed to storeTabView.
     */
    public final void updateTabs(List<StoreTabData> data) {
        if (data == null) {
            storeTabView.hideLoader();
            return;
        }
        storeTabView.showTabs(data);
    }


    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Keeps the app bar flat at scroll position 0 and raises it to elevation 10 at any other
     * position. The host must be a HomeActivity, or the casts throw ClassCastException.
     */
    public final void setupScrollElevation() {
        elevatedAnimator = new StateListAnimator();
        elevatedAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(((HomeActivity) getBaseActivity()).getAppBar(), "elevation", 10f));
        flatAnimator = new StateListAnimator();
        flatAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(((HomeActivity) getBaseActivity()).getAppBar(), "elevation", 0f));
        ((HomeActivity) getBaseActivity()).getAppBar().setStateListAnimator(flatAnimator);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    ((HomeActivity) getBaseActivity()).getAppBar().setStateListAnimator(flatAnimator);
                } else {
                    ((HomeActivity) getBaseActivity()).getAppBar().setStateListAnimator(elevatedAnimator);
                }
            }
        });
    }


    /**
     * Clears contentFrame and shows it. The offline panel is inflated only when the network check
     * fails.
     */
    public final void showNoInternet() {
        contentFrame.setVisibility(View.VISIBLE);
        contentFrame.removeAllViews();


        if (!Utils.isNetworkConnected(getActivity())) {
            Utils.getLayoutInflater(getActivity()).inflate(R.layout.internet_not_connected_store, contentFrame, true);
            contentFrame.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentFrame.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    // Retry hides the panel and reloads if the network is back. Otherwise it calls
                    // showNoInternet again, which clears and rebuilds the panel.
                    if (Utils.isNetworkConnected(getActivity())) {
                        viewModel.loadSelectedCategories();
                        viewModel.loadSelectedTabs();
                    } else {
                        showNoInternet();
                    }

                }
            });
        }
    }

    /**
     * Takes over the screen only when neither tabs nor categories have ever been received. If
     * either section already holds data, the loaded content stays visible.
     */
    public final void showError() {
        if (storeTabView.getStoreTabList() == null && categoryView.getStoreCategoryDataList() == null) {
            scrollView.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            contentFrame.removeAllViews();

            Utils.getLayoutInflater(getActivity()).inflate(R.layout.error_view, contentFrame, true);
            ((TextView) contentFrame.findViewById(R.id.emptyViewMessageTitle)).
                    setText(getResources().getString(R.string.something_went_wrong));
            ((TextView) contentFrame.findViewById(R.id.emptyViewMessage)).
                    setText(getResources().getString(R.string.error_loading_content));
            contentFrame.findViewById(R.id.reload_view).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contentFrame.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            // Reload follows the same path as the offline retry: it reloads both
                            // lists when online and shows the offline panel when not.
                            if (Utils.isNetworkConnected(getActivity())) {
                                viewModel.loadSelectedCategories();
                                viewModel.loadSelectedTabs();
                            } else {
                                showNoInternet();
                            }
                        }
                    });
        }
    }

    /**
     * Used on exam change. It discards every section and builds new child views, so lists from the
     * previous exam are dropped with them.
     */
    public final void reloadContent() {
        contentLayout.removeAllViews();
        addContent();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        if (getBaseActivity() instanceof HomeActivity) {
            // The "is_recreated" flag is written in onSaveInstanceState. On recreation the new
            // fragment registers itself with HomeActivity again.
            if (savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
                ((HomeActivity) getBaseActivity()).setStoreFragment(this);
            }
        }
        Logger2.debugLog("sdfksbdfkbjsd", "store");
        contentFrame = view.findViewById(R.id.frame_layout);
        contentLayout = view.findViewById(R.id.lay_main);
        scrollView = view.findViewById(R.id.scroll_view);
        goToStoreView = view.findViewById(R.id.go_to_store);
        goToStoreView.setOnClickListener(this::onGoToStoreClicked);
        MainApp.getInstance().getAppHelper().registerListener(this, eventNames);


        // create() builds a new instance on each call instead of fetching one from a
        // ViewModelStore, so every bindView gets a fresh view model.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApp.getInstance()).create(StoreHomeViewModel.class);
        // Observers are tied to this fragment's lifecycle and are attached before addContent
        // starts the loads.
        viewModel.getCategoryResult().observe(this, createCategoryObserver());
        viewModel.getTabResult().observe(this, createTabObserver());

        setupScrollElevation();
        addContent();
        updateVisibility();
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same event array used at registration.
        MainApp.getInstance().getAppHelper().unregisterListener(this, eventNames);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    /*
      To update padding of content in ScrollView while displaying bottom navigation
     */
    public final void addBottomNavSpacer() {
        // Added last, so the spacer sits below every section and keeps them clear of the bottom
        // navigation.
        if (Utils.getLayoutInflater(getBaseActivity()) != null) {
            View view = getLayoutInflater().inflate(R.layout.dummy_bottom_nav_view, contentLayout, false);
            contentLayout.addView(view);
            contentLayout.invalidate();
        }
    }

    /**
     * A getAddstore value of 0 shows the native store content. Any other value hides it and shows
     * the go-to-store button, which opens the web store through openStore.
     */
    public void updateVisibility() {
        if (contentFrame != null && scrollView != null && goToStoreView != null) {
            if (AppConfig.getInstance().getAddstore() == 0) {
                contentFrame.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                goToStoreView.setVisibility(View.GONE);
            } else {
                contentFrame.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                goToStoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onGoToStoreClicked(View view) {
        openStore();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_store_home;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // Work is posted to the app handler instead of running on the thread that raised the
        // event.
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (eventName) {
                    case "exam_change":
                        // An exam change forces an ad refresh with true, then rebuilds every
                        // section for the new exam.
                        NativeAdSyncHelper.refreshHomeAds(true);
                        reloadContent();
                        break;

                    case "HOME_AD_LOADED":
                        refreshBanner();
                        break;
                    case "net_con":
                        // With no cached ads, a reconnect requests them. Otherwise the cached ads
                        // are set on the banner again.
                        if (AdsCache.getInstance().getFeedAds() == null || AdsCache.getInstance().getFeedAds().isEmpty()) {
                            NativeAdSyncHelper.refreshHomeAds(false);
                        } else if (AdsCache.getInstance().getFeedAds() != null && AdsCache.getInstance().getFeedAds() != null) {
                            bannerAd.setPromotions(AdsCache.getInstance().getFeedAds());
                        }
                        break;
                }

            }
        });
    }

    /**
     * Codes 0 and 2 carry data. Results for an exam other than the selected one are dropped, so a
     * late response cannot overwrite content for a newer exam. Code 3 shows the error and, offline,
     * then also runs the code 4 offline check.
     */
    public final Observer<ResultHolder<StoreHomeViewModel.CategoryResult>> createCategoryObserver() {
        return new Observer<ResultHolder<StoreHomeViewModel.CategoryResult>>() {
            @Override
            public void onChanged(ResultHolder<StoreHomeViewModel.CategoryResult> result) {
                if (result == null) return;

                switch (result.getCode()) {
                    case 0:
                    case 2:
                        if (result.getValue() != null) {
                            StoreHomeViewModel.CategoryResult categoryResult = result.getValue();
                            if (categoryResult.getExamId().equalsIgnoreCase(MainApp.getInstance().getStringPref("pref_selected_exam_id", null)))
                                updateCategories(categoryResult.getCategories());
                        }
                        break;

                    case 3:
                        showError();
                        // Offline, falls through to the offline view; online, the error view stays.
                        if (Utils.isNetworkConnected(getActivity())) break;
                    case 4:
                        // The offline panel appears only if no categories were ever delivered, so
                        // content already loaded stays on screen.
                        if (categoryView.getStoreCategoryDataList() == null) {
                            showNoInternet();
                        }
                        break;
                }


            }
        };
    }


    /**
     * Handles tab results the same way the category observer handles categories for codes 0 and 2.
     * Codes 3 and 5 show the error view without any offline check. Code 4 shows the offline panel
     * only while no tabs are held.
     */
    public final Observer<ResultHolder<StoreHomeViewModel.TabResult>> createTabObserver() {
        return new Observer<ResultHolder<StoreHomeViewModel.TabResult>>() {
            @Override
            public void onChanged(ResultHolder<StoreHomeViewModel.TabResult> result) {
                if (result == null) return;

                switch (result.getCode()) {
                    case 0:
                    case 2:
                        if (result.getValue() != null) {
                            StoreHomeViewModel.TabResult tabResult = result.getValue();
                            if (tabResult.getExamId().equalsIgnoreCase(MainApp.getInstance().getStringPref("pref_selected_exam_id", null)))
                                updateTabs(tabResult.getTabs());
                        }
                        break;

                    case 5:
                    case 3:
                        showError();
                        break;

                    case 4:
                        if (storeTabView.getStoreTabDataList() == null) {
                            showNoInternet();
                        }
                        break;
                }

            }
        };
    }


}
