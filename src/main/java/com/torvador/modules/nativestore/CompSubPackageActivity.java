/*
 * Shows the contents of a comprehensive package as swipeable tabs, one for each content type the
 * package actually has. onCreate inflates the layout, registers for app events and reads the
 * package data and parent package details from the launching Intent. Only when package data is
 * present does it build the tabs through setupTabs, which hands each tab fragment a Bundle of
 * package keys. The listener added in onCreate is removed in onDestroy under the same names. Back
 * presses are first offered to certain visible popup fragments, and onBaseHook drives the purchase
 * step through the shared PurchaseController.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.ComprehensivePackageBinding;

import app.base.Gated;
import app.base.VisibilityCallback;

import app.purchase.PurchaseController;

import app.faq.FaqDetailFragment;

import app.cart.ui.TabFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import com.torvador.modules.storefront.ui.StorefrontEbookListFragment;
import com.torvador.modules.storefront.ui.StorefrontQuizListFragment;
import com.torvador.modules.videos.ui.DescriptionPopupFragment;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoFragment;
import com.torvador.utils.Utils;

import coupon.CouponFragment;
import coupon.PaymentPopupFragment;

import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;
import store.address.StoreVideoCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompSubPackageActivity extends BaseActivity implements VisibilityCallback {

    public ComprehensivePackageBinding binding;
    public String parentPackageId, parentPackageCategory;
    /**
     * These names are registered with the app helper in onCreate and removed in onDestroy. onEvent
     * acts only on "app_bar_elevation", so "check_coins" events reach it and do nothing.
     */
    public final String[] eventNames = { "app_bar_elevation", "check_coins" };
    public PurchaseController purchaseController;
    /**
     * Read from the "already_purchased" extra before setupTabs runs and copied into every tab's
     * Bundle, so it must be set before the tabs are built.
     */
    public boolean alreadyPurchased = false;
    @Override
    public int getDefaultPageId() {
        return R.string.AC_NS_Comprehensive;
    }
    private void setAppBarElevation(Object param) {
        // param must be a Boolean: any other type fails the cast, and null fails unboxing. true
        // gives an elevation of 10 and false gives 0.
        boolean clipToElevatedBounds = ((Boolean) param);
        binding.appBar.setElevation(clipToElevatedBounds ? 10.0F : 0.0F);
    }
    @Override
    public void onEvent(String eventName, Object param) {
        switch (eventName) {
            case "app_bar_elevation": {
                // runOnUiThread runs the change at once when called on the main thread and posts
                // it otherwise, since views may only be touched there.
                runOnUiThread(() -> setAppBarElevation(param));
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the attached fragments. The first visible popup of a listed type whose
        // canProceed() returns true consumes the press, sets the app bar elevation to 8 and keeps
        // the activity open. A popup returning false does not stop the loop, and if no popup
        // consumes the press the default back handling runs.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof DescriptionPopupFragment || fragment instanceof ExpiredPopupFragment
                            || fragment instanceof FaqDetailFragment || fragment instanceof AddressFormFragment ||
                            fragment instanceof PaymentPopupFragment || fragment instanceof ContactDetailsSheet ||
                            fragment instanceof CouponFragment) {
                        if (((Gated) fragment).canProceed()) {
                            binding.appBar.setElevation(8.0F);
                            return;
                        }
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ComprehensivePackageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.progressBar.setVisibility(View.GONE);
        purchaseController = PurchaseController.getInstance();
        // Must be paired with removeListener in onDestroy using the same names array.
        MainApp.getInstance().getAppHelper().addListener(this, eventNames);
        Intent intent = getIntent();
        if (intent != null) {
            ComprehensiveViewModel.PkgData compResponse = intent.getParcelableExtra("comp_res");
            parentPackageId = intent.getStringExtra("INTENT_PARENT_PACKAGE_ID");
            parentPackageCategory = intent.getStringExtra("INTENT_PARENT_PACKAGE_CAT");
            alreadyPurchased = intent.getBooleanExtra("already_purchased", false);
            // Without a "comp_res" extra no tabs are built and the title stays unchanged.
            if (compResponse != null) {
                setupTabs(compResponse);
                String compTitle = compResponse.getTitle();
                getSupportActionBar().setTitle(compTitle);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().removeListener(this, eventNames);
    }


    public final void setupTabs(ComprehensiveViewModel.PkgData compResponse) {
        // Adds tabs in a fixed order (test series, ebooks, videos, live classes), each only when
        // its count is above zero. For example, a package with 3 test series and 0 videos gets a
        // single tab. Each Bundle is built fresh, so no two fragments share one.
        ArrayList<TabFragmentAdapter.TabItem> tabs = new ArrayList<>();
        if (compResponse.getTestSeriesCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PACKAGE_THUMB", compResponse.getImageUrl());
            bundle.putString("INTENT_PACKAGE_ID", String.valueOf(compResponse.getPkgId()));
            bundle.putString("INTENT_PACKAGE_NAME", compResponse.getTitle());
            bundle.putBoolean("from_native", true);
            bundle.putBoolean("intent_native_full_view", false);
            bundle.putBoolean("already_purchased", alreadyPurchased);
            // String.valueOf turns a missing parent id into the text "null", so the fragment gets
            // that string rather than no key.
            bundle.putString("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
            bundle.putString("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
            Fragment fragment = StorefrontQuizListFragment.newInstance(bundle);
            tabs.add(new TabFragmentAdapter.TabItem(getTabTitle("TEST_SERIES",
                            compResponse.getTestSeriesCount()), fragment, "TEST_SERIES"));
        }
        if (compResponse.getEbooksCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PACKAGE_THUMB", compResponse.getImageUrl());
            bundle.putString("INTENT_PACKAGE_ID", String.valueOf(compResponse.getPkgId()));
            bundle.putString("INTENT_PACKAGE_NAME", compResponse.getTitle());
            bundle.putBoolean("from_native", true);
            bundle.putBoolean("intent_native_full_view", false);
            bundle.putString("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
            bundle.putString("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
            bundle.putBoolean("already_purchased", alreadyPurchased);
            Fragment fragment = StorefrontEbookListFragment.newInstance(bundle);
            tabs.add(new TabFragmentAdapter.TabItem(getTabTitle("EBOOKS",
                            compResponse.getEbooksCount()), fragment, "VIDEOS"));
        }
        if (compResponse.getVideosCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PACKAGE_THUMB", compResponse.getImageUrl());
            bundle.putString("INTENT_PACKAGE_ID", String.valueOf(compResponse.getPkgId()));
            bundle.putString("INTENT_PACKAGE_NAME", compResponse.getTitle());
            bundle.putBoolean("from_native", true);
            bundle.putBoolean("intent_native_full_view", false);
            bundle.putBoolean("already_purchased", alreadyPurchased);
            bundle.putString("courseName", compResponse.getTitle());
            bundle.putString("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
            bundle.putString("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
            Fragment fragment = StoreVideoCourseFragment.newInstance(bundle);
            tabs.add(new TabFragmentAdapter.TabItem(getTabTitle("VIDEOS",
                    compResponse.getVideosCount()), fragment, "VIDEOS"));
        }
        if (compResponse.getOlcCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_PACKAGE_THUMB", compResponse.getImageUrl());
            // The live-class fragment reads different keys: it gets ints under "packageId" and
            // "INTENT_PARENT_PACKAGE_ID". The parent id here is this package's own id, not
            // parentPackageId.
            bundle.putInt("packageId", compResponse.getPkgId());
            bundle.putString("packageName", compResponse.getTitle());
            bundle.putBoolean("from_native", true);
            bundle.putInt("INTENT_PARENT_PACKAGE_ID", compResponse.getPkgId());
            bundle.putString("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
            bundle.putBoolean("already_purchased", alreadyPurchased);
            bundle.putBoolean("contentType", true);
            Fragment fragment = VideoFragment.newInstance(bundle);
            tabs.add(new TabFragmentAdapter.TabItem(getTabTitle("ONLINE_LIVE_CLASSES",
                    compResponse.getOlcCount()), fragment, "ONLINE_LIVE_CLASSES"));
        }
        // The tab strip is shown only when at least one tab exists; with no tabs it keeps its
        // layout visibility.
        if (tabs.size() > 0) {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(this, tabs);
        binding.pager.setAdapter(tabAdapter);
        // Keeps every tab page alive so that swiping back does not rebuild it. The guard matters
        // because ViewPager2 rejects a limit of 0, which an empty list would give.
        if (tabs.size() > 0) {
            binding.pager.setOffscreenPageLimit(tabs.size());
        }
        // The mediator calls setTabTitle for each position. Titles come from the same list the
        // adapter was built from, so the positions line up.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.pager,
                (tab, position) -> setTabTitle(tabs, tab, position));
        tabLayoutMediator.attach();
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.store_grey), getResources().getColor(R.color.adda_black));
        binding.pager.setCurrentItem(0);

    }

    public final String getTabTitle(String tabType, int count) {
        // setupTabs only calls this with counts above zero, so from there the counted format is
        // always chosen; for example, 5 videos gives video_courses_comp formatted with 5. An
        // unknown type yields an empty title.
        switch (tabType) {
            case "TEST_SERIES":
                return count > 0 ? getString(R.string.test_series_comp, count) : getString(R.string.my_test_series);
            case "VIDEOS":
                return count > 0 ? getString(R.string.video_courses_comp, count) : getString(R.string.video_courses);
            case "BOOKS":
                return count > 0 ? getString(R.string.books_comp, count) : getString(R.string.my_books);
            case "ONLINE_LIVE_CLASSES":
                return count > 0 ? getString(R.string.live_classes_comp, count) : getString(R.string.live_classes_title);
            case "EBOOKS":
                return count > 0 ? getString(R.string.ebooks_comp, count) : getString(R.string.my_ebooks);
            default:
                return "";
        }
    }

    /**
     * Opens VideoActivity with the given extras.
     */
    public void openVideoActivity(Bundle bundle) {
        Intent nextIntent = new Intent(this, VideoActivity.class);
        nextIntent.putExtras(bundle);
        Utils.startActivitySafely(getSelf(), nextIntent, R.string.A_NONE);
    }

    public static void setTabTitle(ArrayList<TabFragmentAdapter.TabItem> tabs, TabLayout.Tab tab, int position) {
        tab.setText(tabs.get(position).getTitle());
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBaseHook() {
        // With a full discount the payment screen is skipped, and the order confirmation opens
        // directly with the current product and coupon. Otherwise the payment fragment is shown in
        // the container view.
        if (purchaseController.hasFullDiscount()) {
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else {
            purchaseController.showPaymentFragment(binding.container);
        }
    }
}
