package com.torvador.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.feature.myContent.ui.core.fragment.MyContentFragment;
import com.torvador.modules.basecomponent.BaseDrawerActivity;
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivity;
import com.torvador.modules.quiz.list.FixedMockListActivity;
import com.torvador.moengage.CustomMoeInboxActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.cart.holders.StoreHomeFragment;
import app.feed.HomeTabsFragment;
import app.logging.TordaZaTracker;
import app.navigation.DeepLinkHandler;
import app.solvarex.DoubtFragment;
import app.solvarex.HomeDoubtFragment;

/**
 * The app's main screen and launcher: the drawer, and four tabs in the bottom bar, home (feed
 * tabs), store, doubts and my content, each a fragment that is shown or hidden in place.
 *
 * Starters choose the tab with source_screen (2 doubts; 3 my content, with PACKAGE_ID; 4 store; else home)
 * and may pass a deep link: deeplink_type "fixed_mock" with mappingId opens the fixed mock tests.
 * A user who has not chosen an exam yet goes on to the exam and language chooser first.
 */
public class HomeActivity extends BaseDrawerActivity {

    public static final int SOURCE_MY_CONTENT = 3;
    public static final int SOURCE_STORE = 4;
    /** The doubts tab, which the doubt screens open (with the doubt just asked as doubt_post_create). */
    public static final int SOURCE_DOUBTS = 2;

    static final String TAG_HOME = "home";
    static final String TAG_STORE = "store";
    static final String TAG_DOUBTS = "doubts";
    static final String TAG_MY_CONTENT = "my_content";

    public APIInterface apiClient;
    public APIInterface apiInterface;
    public APIInterface retrofitApi;
    public APIInterface apiService;
    public GoldAddaDatabase goldAddaDatabase;
    public TordaZaTracker tordaZaTracker;

    public HomeTabsFragment homeTabsFragment;
    public StoreHomeFragment storeFragment;
    public HomeDoubtFragment doubtFragment;
    public DoubtFragment registeredDoubtFragment;
    public DoubtFragment myDoubtsFragment;
    public MyContentFragment myContentFragment;

    public String currentTab = TAG_HOME;
    public String currentHomeTabName;
    public int sourceScreen = 1;
    public boolean toolbarActionVisible;

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public void setupContent(@NonNull ViewGroup container, Bundle savedInstanceState) {
        MainApp.getInstance().getAppComponent().injectHomeActivity(this);
        if (TextUtils.isEmpty(MainApp.getInstance().getStringPref("pref_selected_exam_id", ""))) {
            Intent chooser = new Intent(this, OnBoardingChooseExamAndLanguageActivity.class);
            if (getIntent().getData() != null) {
                chooser.setData(getIntent().getData());
            }
            startActivity(chooser);
            finish();
            return;
        }
        // The app's start-up work (content and bookmark syncs, the quiz sync and content cleanup
        // workers) had no caller: it runs once the home screen opens with an exam chosen.
        MainApp.getInstance().runStartupTasks();
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fragment_container);
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getBottomNavigation() != null) {
            getBottomNavigation().setOnItemSelectedListener(item -> showTab(tagOf(item.getItemId())));
        }
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getString("home_current_tab", TAG_HOME);
            restoreFragments();
        }
        handleIntent(getIntent(), savedInstanceState == null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, true);
    }

    /** Opens the tab the starter asked for, and the screen of its deep link. */
    public void handleIntent(Intent intent, boolean fresh) {
        sourceScreen = intent.getIntExtra("source_screen", 1);
        if (intent.getData() != null) {
            MainApp.getInstance().deepLinkUri = intent.getData();
            // A link handed to home as it is (a site or share link, kept through the exam choice)
            // opens its screen as DeepLinkHandler routes it; the routed intent names its type.
            if (fresh && intent.getStringExtra("deeplink_type") == null) {
                DeepLinkHandler.getInstance().handleDeepLink(intent.getData(), this);
            }
        }
        if (!fresh) {
            showTab(currentTab);
        } else if (sourceScreen == SOURCE_MY_CONTENT) {
            openMyContentTab(false);
        } else if (sourceScreen == SOURCE_STORE) {
            openStoreTab(false);
        } else if (sourceScreen == SOURCE_DOUBTS) {
            showTab(TAG_DOUBTS);
        } else {
            openHome(false);
        }
        updateBottomNavigation(false);
        if (fresh && "fixed_mock".equals(intent.getStringExtra("deeplink_type"))) {
            Intent mocks = new Intent(this, FixedMockListActivity.class);
            mocks.putExtra("mappingId", intent.getStringExtra("mappingId"));
            Utils.startActivitySafely(this, mocks, -1);
            intent.removeExtra("deeplink_type");
        }
    }

    static String tagOf(int itemId) {
        if (itemId == R.id.navigation_store) return TAG_STORE;
        if (itemId == R.id.navigation_community) return TAG_DOUBTS;
        if (itemId == R.id.navigation_content) return TAG_MY_CONTENT;
        if (itemId == R.id.navigation_home) return TAG_HOME;
        return null;
    }

    static int itemOf(String tag) {
        switch (tag) {
            case TAG_STORE:
                return R.id.navigation_store;
            case TAG_DOUBTS:
                return R.id.navigation_community;
            case TAG_MY_CONTENT:
                return R.id.navigation_content;
            default:
                return R.id.navigation_home;
        }
    }

    Fragment createTab(String tag) {
        switch (tag) {
            case TAG_STORE:
                return storeFragment = new StoreHomeFragment();
            case TAG_DOUBTS:
                return doubtFragment = new HomeDoubtFragment();
            case TAG_MY_CONTENT:
                // My content reads PACKAGE_ID from this screen's intent itself.
                return myContentFragment = new MyContentFragment();
            default:
                return homeTabsFragment = new HomeTabsFragment();
        }
    }

    void restoreFragments() {
        FragmentManager fm = getSupportFragmentManager();
        homeTabsFragment = (HomeTabsFragment) fm.findFragmentByTag(TAG_HOME);
        storeFragment = (StoreHomeFragment) fm.findFragmentByTag(TAG_STORE);
        doubtFragment = (HomeDoubtFragment) fm.findFragmentByTag(TAG_DOUBTS);
        myContentFragment = (MyContentFragment) fm.findFragmentByTag(TAG_MY_CONTENT);
    }

    /** Shows the tab's fragment, creating it the first time, and hides the others. */
    public boolean showTab(String tag) {
        if (tag == null || isFinishing()) {
            return false;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(tag);
        for (Fragment f : fm.getFragments()) {
            if (f != target && f.getId() == R.id.fragment_container && !f.isHidden()) {
                tx.hide(f);
            }
        }
        if (target == null) {
            tx.add(R.id.fragment_container, createTab(tag), tag);
        } else {
            tx.show(target);
        }
        tx.commitAllowingStateLoss();
        currentTab = tag;
        setToolbarActionVisible(false);
        return true;
    }

    public void selectTab(int index) {
        String[] tags = {TAG_HOME, TAG_STORE, TAG_DOUBTS, TAG_MY_CONTENT};
        showTab(tags[Math.max(0, Math.min(index, tags.length - 1))]);
        updateBottomNavigation(false);
    }

    public void openHome(boolean track) {
        showTab(TAG_HOME);
    }

    public void openStoreTab(boolean track) {
        showTab(TAG_STORE);
    }

    public void openMyContentTab(boolean track) {
        showTab(TAG_MY_CONTENT);
    }

    /** Marks the current tab in the bottom bar, without selecting it again. */
    public void updateBottomNavigation(boolean animate) {
        if (getBottomNavigation() != null && getBottomNavigation().getSelectedItemId() != itemOf(currentTab)) {
            getBottomNavigation().getMenu().findItem(itemOf(currentTab)).setChecked(true);
        }
    }

    /**
     * The timeline calls this after each page it loads: the drawer's feature items and the bottom
     * bar follow the feed, while the home tabs (and the timeline in them) stay.
     */
    public void refreshTabs() {
        updateNavVisibility();
        updateBottomNavigation(false);
    }

    public void onTabChanged(String tabTitle) {
        currentHomeTabName = tabTitle;
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(currentTab);
    }

    /** The bottom tab that shows, and on the home tab the feed tab within it. */
    public String getCurrentTabName() {
        if (TAG_HOME.equals(currentTab) && currentHomeTabName != null) {
            return currentHomeTabName;
        }
        return currentTab;
    }

    public int getSourceScreen() {
        return sourceScreen;
    }

    public int getHomeSourceScreen() {
        return sourceScreen;
    }

    public AppBarLayout getAppBar() {
        return getAppBarLayout();
    }

    public void setToolbarActionVisible(boolean visible) {
        if (toolbarActionVisible != visible) {
            toolbarActionVisible = visible;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem search = menu.add(Menu.NONE, R.id.search_button, Menu.NONE, R.string.search);
        search.setIcon(android.R.drawable.ic_menu_search);
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        search.setVisible(toolbarActionVisible);
        // The notification bell (imgNotification) opens the notifications inbox, on every tab.
        menu.add(Menu.NONE, R.id.imgNotification, Menu.NONE, R.string.notifications)
                .setIcon(android.R.drawable.ic_popup_reminder).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_button) {
            Intent search = new Intent().setClassName(this, "com.torvador.modules.search.content.ContentSearchActivity");
            Utils.startActivitySafely(this, search, -1);
            return true;
        }
        if (item.getItemId() == R.id.imgNotification) {
            AnalyticsTracker.trackNotificationBellClicked(currentTab, "homepage");
            Utils.startActivitySafely(this, new Intent(this, CustomMoeInboxActivity.class), -1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("home_current_tab", currentTab);
    }

    public void setHomeTabsFragment(HomeTabsFragment fragment) {
        homeTabsFragment = fragment;
    }

    public void setStoreFragment(StoreHomeFragment fragment) {
        storeFragment = fragment;
    }

    public void setDoubtFragment(HomeDoubtFragment fragment) {
        doubtFragment = fragment;
    }

    public void registerDoubtFragment(DoubtFragment fragment) {
        registeredDoubtFragment = fragment;
    }

    public void registerMyDoubtsFragment(DoubtFragment fragment) {
        myDoubtsFragment = fragment;
    }

    public void setMyContentFragment(MyContentFragment fragment) {
        myContentFragment = fragment;
    }
}
