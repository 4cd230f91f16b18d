/*
 * Builds a navigation drawer from grouped NavItem data, turns it into views, and sends each tap to
 * another screen with analytics and a login check. onCreate runs the steps in a fixed order. First
 * buildDrawerItems fills drawerSections. Then setupToolbarAndDrawer inflates those sections into
 * the drawer container, the subclass fills the content area, the event-bus listener is subscribed,
 * and the profile header is bound. A drawer tap goes through onDrawerItemClick to
 * navigateWithBundle or navigateTo, then startNavigation and navigateWith, which either redirects
 * to login, stays on the current screen, or calls launchIntent after a short delay. In onResume,
 * updateNavVisibility hides content items by user feature and uses the shared showDivider and
 * dividerView state to decide on the divider.
 */
package com.torvador.modules.basecomponent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.login.LoginActivity;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.modules.syvirix.SyviRixHomeActivity;
import com.torvador.modules.profile.ProfileActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.settings.SettingsActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.base.RateAppBottomSheet;
import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;
import navigation.NavItem;
import navigation.NavItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity that wires up the navigation drawer, bottom navigation,
 * toolbar, profile header and the shared drawer interaction logic.
 */
public abstract class BaseDrawerActivity extends BaseActivity {

    /**
     * Set in setupToolbarAndDrawer. onBackPressed, handleDrawerBack and the same-screen branch of
     * navigateWith use it without a null check, so they need that setup to have run.
     */
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    /**
     * Set to R.id.nav_home_feed on a fresh start, or restored from the "navigation_item_id" key
     * that onSaveInstanceState writes.
     */
    public int navigationItemId;
    /**
     * Read from the "in_navigation_id" extra by readIntentExtras. navigateWith compares it with
     * the tapped target to detect that the user picked the screen that is already open. It stays 0
     * when the intent has no extras.
     */
    public int navigationId;

    /**
     * The same array goes to subscribe in onCreate and to unsubscribe in onDestroy, so the two
     * calls always cover the same events. Of these events, only "profile_pic_updated" leads to an
     * action in onBroadcastEvent.
     */
    public final String[] broadcastEvents = {
            "rewards_points_updated",
            "SDCARD_DETECTED",
            "pc_demo_d_complete",
            "profile_pic_updated"
    };

    /**
     * Cleared and refilled by buildDrawerItems, then read once by buildNavigationDrawer during
     * setupToolbarAndDrawer. The order of the groups here is the order in which they appear in the
     * drawer.
     */
    public final ArrayList<NavItemGroup> drawerSections = new ArrayList<>();

    /**
     * Overwritten with the full material list each time buildSourceName runs with a non-empty exam
     * id.
     */
    public List<Material> materials;

    /**
     * Subject from the "in_qb_sub" extra. onSubjectQuizClick compares it case-insensitively so
     * that tapping the subject already on screen opens nothing.
     */
    public String quizSubject;
    /**
     * Exam id captured by buildDrawerItems and reused by the click handlers when they build
     * display labels.
     */
    public String exId;
    /**
     * Because the divider is inflated with attachToRoot true, inflate returns the section
     * LinearLayout rather than the divider itself. This field therefore holds the section of the
     * last group after the first, and updateNavVisibility searches it for R.id.divider.
     */
    public View dividerView;
    /**
     * Starts true and is set false by visibilityFor as soon as any feature check passes. No shown
     * code sets it back to true, so once cleared it stays cleared for the life of this activity.
     */
    public boolean showDivider = true;

    /**
     * Coachmark overlays looked up in setupToolbarAndDrawer and exposed through their getters.
     */
    public ConstraintLayout coachmark;
    public ConstraintLayout myContentCoachmark;
    /**
     * These three stay null unless shouldShowBottomBar returns true, because initBottomNavigation
     * returns before looking them up otherwise. animateBottomBar uses them directly.
     */
    public FloatingActionButton goldFab;
    public BottomNavigationView bottomNavigation;
    public BottomAppBar bottomAppBar;

    public BaseDrawerActivity() {
    }

    /**
     * Kept in a final field so that subscribe and unsubscribe receive the same listener instance.
     */
    public final EventBus.EventListener eventListener = this::onBroadcastEvent;
    /**
     * The header update touches views, so it goes through runOnUiThread. That call runs it at once
     * when already on the UI thread and posts it to the UI thread otherwise.
     */
    private void onBroadcastEvent(String event, Object data) {
        if ("SDCARD_DETECTED".equals(event)) {
        } else if ("pc_demo_d_complete".equals(event)) {
        } else if ("profile_pic_updated".equals(event)) {
            runOnUiThread(this::updateProfileHeader);
        }
    }

    /**
     * With a null or empty exam id it returns the fallback at once and does not query
     * ExamDataHelper. Otherwise it refreshes materials and lets TimelineUtils.findMaterialName
     * look up the name for the material type code ("JA", "CS", "YT", "AR", "CA" or "TS" in this
     * class), passing the fallback along. For example, with exId "" and type "JA", the result is
     * the nav_home_job_alerts string.
     */
    public final String buildSourceName(String exId, String materialType, String fallback) {
        if (exId == null || exId.isEmpty()) {
            return fallback;
        }

        materials = ExamDataHelper.getInstance().getAllMaterials();

        return TimelineUtils.findMaterialName(materialType, fallback, materials);
    }

    /**
     * HomeActivity reports its own source screen. Every other subclass yields 1. openProfile and
     * onNightModeToggle pass this value on.
     */
    public final int getHomeScreenSource() {
        if (getSelf() instanceof HomeActivity) {
            return ((HomeActivity) getSelf()).getSourceScreen();
        }
        return 1;
    }

    public void refreshNavSelection() {
        if (bottomNavigation != null) {
            bottomNavigation.getSelectedItemId();
        }
    }

    /**
     * Hiding animates the bar down by its own height and then sets the bar, the app bar and the
     * gold button to GONE in the same call. Showing reverses the translation and restores
     * visibility, but brings the gold button back only in legacy mode. This matches
     * initBottomNavigation, which removes the gold menu item outside legacy mode. Call it only
     * when the bottom bar was set up, because the fields are used without null checks.
     */
    public void animateBottomBar(boolean hide) {
        if (hide) {
            bottomNavigation.animate()
                    .translationY(getBottomNavigation().getHeight())
                    .setInterpolator(new AccelerateInterpolator(2f));
            bottomNavigation.setVisibility(View.GONE);
            bottomAppBar.setVisibility(View.GONE);
            goldFab.hide();
            return;
        }
        bottomNavigation.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2f));
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomAppBar.setVisibility(View.VISIBLE);
        if (AppConfig.getInstance().isLegacyMode()) {
            goldFab.show();
        }
    }

    /**
     * Toggles only the toolbar's visibility. The AppBarLayout around it keeps its own visibility.
     */
    public void setToolbarHidden(boolean shouldHideToolbar) {
        if (shouldHideToolbar) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public ConstraintLayout getMyContentCoachmark() {
        return myContentCoachmark;
    }

    public ConstraintLayout getCoachmark() {
        return coachmark;
    }

    public BottomNavigationView getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * Default hook that keeps the bottom bar off. A subclass overrides it to return true to get
     * the bar wired by initBottomNavigation.
     */
    public boolean shouldShowBottomBar() {
        return false;
    }

    /**
     * Runs late in setupToolbarAndDrawer, after the layout is inflated, so the findViewById
     * lookups can succeed.
     */
    public void initBottomNavigation() {
        if (!shouldShowBottomBar()) {
            return;
        }
        bottomAppBar = findViewById(R.id.bottomAppBar);
        goldFab = findViewById(R.id.nav_gold_fab);
        bottomNavigation = findViewById(R.id.bottom_navigation_bar);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomAppBar.setVisibility(View.VISIBLE);
        // A null tint list makes the menu icons draw in their own colors instead of a single tint.
        bottomNavigation.setItemIconTintList(null);
        // Outside legacy mode the gold button is hidden and its menu item removed. The click
        // listener below is still attached to the hidden button.
        if (!AppConfig.getInstance().isLegacyMode()) {
            goldFab.hide();
            bottomNavigation.getMenu().removeItem(R.id.navigation_gold);
        }
        goldFab.setOnClickListener(this::onGoldTabClick);
    }

    /**
     * Selecting the gold item programmatically goes through the bottom navigation's own selection
     * handling, so the floating button behaves like tapping that tab.
     */
    private void onGoldTabClick(View view) {
        bottomNavigation.setSelectedItemId(R.id.navigation_gold);
    }

    /**
     * One shared listener for every drawer item, every sub-item and the refer button. It
     * dispatches on the view id, which buildNavigationDrawer copies from each NavItem id.
     */
    public final View.OnClickListener itemClickListener = this::onDrawerItemClick;

    /**
     * Most cases follow one pattern: log the open through AnalyticsTracker and AnalyticsLogger,
     * fill a Bundle, then call navigateWithBundle, which finishes this screen and, when asked,
     * requires login. Ids with no matching case are ignored. The label passed last becomes the
     * "display_name" extra, or is carried to LoginActivity when a sign-in is needed.
     */
    private void onDrawerItemClick(View view) {
        switch (view.getId()) {
            case R.id.nav_home_job_alerts:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.job_alerts),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "JOB-ALERTS"));
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Job_Alerts, R.string.AC_Job_Alert);
                Bundle b3 = new Bundle();
                b3.putString("intent_source_screen", "hamburger");
                // Login is required here, and the label comes from buildSourceName with the same
                // type code used for the drawer entry, so the target shows the same title the user
                // tapped.
                navigateWithBundle(R.string.AE_Nav_Job_Alerts, true,
                        JobAlertListActivity.class, b3, view.getId(),
                        buildSourceName(exId, "JA",
                                getString(R.string.nav_home_job_alerts)));
                break;

            case R.id.nav_home_power_capsules:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.power_capsule),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "POWER-CAPSULES"));
                Bundle b4 = new Bundle();
                // The exam id is read fresh from ExamDataHelper at tap time rather than taken from
                // the exId field captured at build time.
                b4.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Power_Capsules, R.string.AC_Capsule);
                navigateWithBundle(R.string.AE_Nav_Power_Capsules, true,
                        CapsuleListActivity.class, b4, view.getId(),
                        buildSourceName(exId, "CS",
                                getString(R.string.nav_home_power_capsules)));
                break;

            case R.id.nav_home_videos:
                // Videos record a YouTube-specific open event in addition to the common list-open
                // event.
                AnalyticsTracker.trackYoutubeVideoOpened("hamburger",
                        "yt_entry_button_clicked", null);
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.videos),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "VIDEOS"));
                Bundle b5 = new Bundle();
                b5.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_YoutubeVideos, R.string.AC_YoutubeVideo);
                navigateWithBundle(R.string.AE_Nav_YoutubeVideos, true,
                        YoutubeActivity.class, b5, view.getId(),
                        buildSourceName(exId, "YT",
                                getString(R.string.nav_home_videos)));
                break;

            case R.id.nav_home_articles:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.notesNarticles),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "ARTICLES"));
                Bundle b6 = new Bundle();
                b6.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                b6.putString("intent_source_screen", "hamburger");
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Articles, R.string.AC_Article);
                navigateWithBundle(R.string.AE_Nav_Articles, true,
                        ArticleListActivity.class, b6, view.getId(),
                        buildSourceName(exId, "AR",
                                getString(R.string.nav_home_articles)));
                break;

            // Both ids share one path to the full quiz list. buildDrawerItems creates
            // nav_home_group_quizzes, and the "ALL" test-series type plus the storefront-header
            // flag shape that list.
            case R.id.nav_home_group_quizzes:
            case R.id.nav_home_daily_quiz:
                Bundle b9 = new Bundle();
                b9.putString("testseries_type", "ALL");
                b9.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                b9.putBoolean("in_show_storefront_header", true);
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Daily_Quizzes, R.string.AC_Quiz);
                navigateWithBundle(R.string.AE_Nav_Daily_Quizzes, true,
                        QuizListActivity.class, b9, view.getId(), "");
                break;

            // The quiz parent row expands or collapses its sub-list instead of opening a screen.
            case R.id.nav_home_quiz:
                onQuizToggle(view);
                break;

            // A subject row under the quiz dropdown. Its NavItem is stored as the view tag by
            // buildNavigationDrawer.
            case R.id.nav_home_quiz_sub_items:
                onSubjectQuizClick(view);
                break;

            // Web pages open through WebViewActivity with a title, a URL and a loader flag. This
            // case, and the other web entries below, pass false for login.
            case R.id.nav_home_coaching_classes:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.coaching_classes) + " Clicked",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "COACHING_CLASSES"));
                Bundle bundleco = new Bundle();
                bundleco.putString("intent_webpage_title",
                        Utils.getStringRes(R.string.coaching_classes));
                bundleco.putString("intent_webpage_url",
                        AppConfig.getInstance().getCoachingClassesUrl());
                bundleco.putBoolean("SHOW_LOADER", true);
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Coaching_Classes, R.string.AC_CoachingClasses);
                navigateWithBundle(R.string.AE_Nav_Coaching_Classes, false,
                        WebViewActivity.class, bundleco, view.getId(), "");
                break;

            case R.id.nav_home_buy_ebook:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.nav_home_purchased_ebooks) + " Clicked",
                        "");
                Bundle bundlePurchase = new Bundle();
                bundlePurchase.putString("intent_webpage_title",
                        Utils.getStringRes(R.string.buy_test_series_actionbar_title));
                bundlePurchase.putString("intent_webpage_url",
                        AppConfig.getInstance().getBuyEBooksUrl());
                // Only the e-book page asks WebViewActivity for a close control, through
                // INTENT_WB_SHOW_CLOSE.
                bundlePurchase.putBoolean("INTENT_WB_SHOW_CLOSE", true);
                bundlePurchase.putBoolean("SHOW_LOADER", true);
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Store_Buy_EBook, R.string.AC_Store_EBook);
                navigateWithBundle(R.string.AE_Nav_Store_Buy_EBook, false,
                        WebViewActivity.class, bundlePurchase, view.getId(), "");
                break;

            // Reuses PelvaZoListActivity and narrows it to one category with the "category" extra.
            case R.id.nav_home_daily_gk_updates:
                Bundle bundleCa = new Bundle();
                bundleCa.putString("category", "Daily GK Updates");
                bundleCa.putString("intent_source_screen", "hamburger");
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Daily_GK_Update, R.string.AC_Current_Affair);
                navigateWithBundle(R.string.AE_Nav_Daily_GK_Update, true,
                        PelvaZoListActivity.class, bundleCa, view.getId(), "");
                break;

            case R.id.nav_home_magazines:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.magazines),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "MAGAZINES"));
                Bundle b7 = new Bundle();
                b7.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Magazines, R.string.AC_Magazine);
                navigateWithBundle(R.string.AE_Nav_Magazines, true,
                        MagazineListActivity.class, b7, view.getId(), "");
                break;

            // Opens SyviRixHomeActivity without a login requirement. That activity is one of the
            // two that launchIntent does not finish.
            case R.id.nav_home_paid_content:
                Bundle b8 = new Bundle();
                b8.putString("in_ex_id",
                        ExamDataHelper.getInstance().getSelectedExamId());
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_SyviRix, R.string.AC_VideoCourse);
                navigateWithBundle(R.string.AE_Nav_SyviRix, false,
                        SyviRixHomeActivity.class, b8,
                        view.getId(), "");
                break;

            // Targets the same activity as the daily GK and all current affairs entries. It
            // differs only in the analytics ids, the extras and the label built from type code
            // "CA".
            case R.id.nav_home_current_affairs:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.current_affairs),
                        "hamburger",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "CURRENT-AFFAIRS"));
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Current_Affair, R.string.AC_Current_Affair);
                Bundle b2 = new Bundle();
                b2.putString("intent_source_screen", "hamburger");
                navigateWithBundle(R.string.AE_Nav_Current_Affair, true,
                        PelvaZoListActivity.class, b2, view.getId(),
                        buildSourceName(exId, "CA",
                                getString(R.string.nav_home_current_affairs)));
                break;

            case R.id.nav_home_all_current_affairs:
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_All_CurrentAffairs, R.string.AC_Current_Affair);
                Bundle b10 = new Bundle();
                b10.putString("intent_source_screen", "hamburger");
                navigateWithBundle(R.string.AE_Nav_All_CurrentAffairs, true,
                        PelvaZoListActivity.class, b10, view.getId(),
                        "");
                break;

            // Inside HomeActivity the store is a tab, so the drawer closes and the tab switches in
            // place with no new activity. Elsewhere HomeActivity is started with source_screen 4.
            case R.id.nav_store:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.nav_home_store),
                        "hamburger", null);
                if (getSelf() instanceof HomeActivity) {
                    closeDrawer();
                    ((HomeActivity) getSelf()).openStoreTab(false);
                    ((HomeActivity) getSelf()).updateBottomNavigation(false);
                } else {
                    Bundle bundleStore = new Bundle();
                    bundleStore.putInt("source_screen", 4);
                    navigateWithBundle(R.string.nav_home_store,
                            true, HomeActivity.class, bundleStore, view.getId(), "");
                }
                break;

            // Same in-place tab switch as the store, for the my-content tab. The launch path uses
            // source_screen 3.
            case R.id.nav_my_content:
                AnalyticsTracker.trackListOpened(
                        Utils.getStringRes(R.string.title_my_content),
                        "hamburger", null);
                if (getSelf() instanceof HomeActivity) {
                    closeDrawer();
                    ((HomeActivity) getSelf()).openMyContentTab(false);
                    ((HomeActivity) getSelf()).updateBottomNavigation(false);
                } else {
                    Bundle bundleMyContent = new Bundle();
                    bundleMyContent.putInt("source_screen", 3);
                    navigateWithBundle(R.string.title_my_content,
                            true, HomeActivity.class, bundleMyContent, view.getId(), "");
                }
                break;

            // The chat page logs the AE_Nav_Help event id, the same one the help entry uses, so
            // analytics cannot tell the two apart by that id.
            case R.id.nav_chat:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.nav_chat) + " Clicked",
                        AppConfig.getInstance().urlChatWithUs);
                Bundle b = new Bundle();
                b.putString("intent_webpage_title",
                        getString(R.string.nav_chat));
                b.putString("intent_webpage_url",
                        AppConfig.getInstance().urlChatWithUs);
                b.putBoolean("SHOW_LOADER", true);
                navigateWithBundle(R.string.AE_Nav_Help, false,
                        WebViewActivity.class, b, view.getId(), "");
                break;

            case R.id.nav_home_help:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.nav_home_help) + " Clicked",
                        AppConfig.getInstance().getHelpChatUrl());
                Bundle b12 = new Bundle();
                b12.putString("intent_webpage_title",
                        getString(R.string.nav_home_help));
                b12.putString("intent_webpage_url",
                        AppConfig.getInstance().getHelpChatUrl());
                b12.putBoolean("SHOW_LOADER", true);
                navigateWithBundle(R.string.AE_Nav_Help, false,
                        WebViewActivity.class, b12, view.getId(), "");
                break;

            case R.id.nav_home_settings:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.nav_home_settings) + " Clicked",
                        DeepLinkHandler.buildWebUrl(
                                "adda_activity",
                                "APP_SETTINGS"));
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_Settings, R.string.AC_Settings);
                // Settings needs no extras, so it goes through navigateTo.
                navigateTo(R.string.AE_Nav_Settings, false,
                        SettingsActivity.class, view.getId(), "");
                break;

            case R.id.nav_home_night_mode:
                AnalyticsTracker.trackUserActionDeepLink(
                        "hamburger_items_clicked",
                        Utils.getStringRes(R.string.nav_home_night_mode) + " Clicked",
                        "");
                AnalyticsLogger.logSimpleEvent(this,
                        R.string.AE_Nav_NightMode, R.string.AC_None);
                // The analytics call comes before the toggle because onNightModeToggle leaves this
                // screen.
                onNightModeToggle(view);
                break;

            case R.id.rate_app:
                // The "google_app_rating" preference defaults to true. On the first tap it is
                // flipped to false and the in-app update flow from Utils is shown. Every later tap
                // shows RateAppBottomSheet instead.
                if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                    MainApp.getInstance().saveBoolean("google_app_rating", false);
                    Utils.showInAppUpdate(getSelf());
                } else {
                    RateAppBottomSheet rateAppOnTTE = new RateAppBottomSheet();
                    rateAppOnTTE.show(getSupportFragmentManager(), rateAppOnTTE.getTag());
                }
                break;

            case R.id.refer_now:
                // Records the banner tap and then opens the share flow from Utils. No screen
                // navigation happens.
                AnalyticsTracker.trackScreenEventWithSource(
                        "referNearn_bannerClicked",
                        "hamburger_bottom");
                Utils.shareApp(getSelf());
                break;
        }
    }

    /**
     * Every screen except HomeActivity and SyviRixHomeActivity finishes itself when it
     * navigates, so those two stay in the back stack. finish() comes before the start call; the
     * activity is not destroyed synchronously, so the intent is still started.
     */
    private void launchIntent(Intent intent, String displayName, int navigationId) {
        if (!(this instanceof HomeActivity) && !(this instanceof SyviRixHomeActivity)) {
            finish();
        }
        // Sets display_name on the target intent. The third argument holds whatever navigateWith
        // passed, which is the analytics event id, and is forwarded as is to
        // Utils.startActivitySafely.
        intent.putExtra("display_name", displayName);
        Utils.startActivitySafely(this, intent, navigationId);
    }


    /**
     * Click handler for the profile header, attached in updateProfileHeader. It requires login and
     * passes the current source screen on to ProfileActivity.
     */
    private void openProfile(View view) {
        AnalyticsTracker.trackUserActionDeepLink(
                "hamburger_items_clicked",
                Utils.getStringRes(R.string.AE_Nav_Profile) + " Clicked",
                DeepLinkHandler.buildWebUrl(
                        "adda_activity",
                        "PROFILE"));
        Bundle b13 = new Bundle();
        b13.putInt("source_screen", getHomeScreenSource());
        navigateWithBundle(R.string.AE_Nav_Profile, true,
                ProfileActivity.class, b13, view.getId(), "");
    }

    /**
     * Closes the drawer and hands control to Utils.logoutAndGoHome with the current source screen.
     * It does not change the app mode itself.
     */
    public void onNightModeToggle(View view) {
        closeDrawer();
        Utils.logoutAndGoHome(this, getHomeScreenSource());
    }

    /**
     * The view tag must be a NavItem whose tag is a String, as buildNavigationDrawer sets for
     * sub-items. Any other tag throws ClassCastException, and a null tag string throws
     * NullPointerException at equalsIgnoreCase. When quizSubject is null, equalsIgnoreCase returns
     * false, so the screen always opens. The call passes shouldCloseSelf false, so the same-screen
     * branch of navigateWith never applies here, and this screen stays open under the new one
     * unless launchIntent finishes it.
     */
    public final void onSubjectQuizClick(View view) {
        closeDrawer();
        NavItem sub = (NavItem) view.getTag();
        String exId = ExamDataHelper.getInstance().getSelectedExamId();
        String tag = (String) sub.getTag();
        if (tag.equalsIgnoreCase(quizSubject)) {
            return;
        }
        Bundle b11 = new Bundle();
        b11.putString("in_ex_id", exId);
        b11.putString("in_qb_sub", tag);
        b11.putString("in_ex_name", sub.getTitle());
        startNavigation(R.string.AE_Nav_SubjectWise_Quizzes_Item, true,
                QuizListActivity.class, b11, view.getId(), false, "");
        AnalyticsLogger.logItemEvent(this,
                R.string.AE_Nav_SubjectWise_Quizzes_Item,
                R.string.AC_Quiz, tag);
    }

    /**
     * A signed-out user is sent to HomeActivity flagged with "in_from_navigation", and the list is
     * not expanded. A signed-in user toggles the sub-item container. For example, if it was
     * VISIBLE it becomes GONE, the parent row is deselected so the dropdown selector icon flips,
     * and the event logs "VISIBLE", which is the state before the toggle.
     */
    public final void onQuizToggle(View view) {
        if (!MainApp.getInstance().isLoggedIn()) {
            closeDrawer();
            Intent i = new Intent(this, HomeActivity.class);
            i.putExtra("in_from_navigation", true);
            Utils.startActivitySafely(this, i,
                    R.string.AE_Nav_SubjectWise_Quizzes_DropDown);
            return;
        }
        View v = findViewById(R.id.nav_home_quiz_sub_items_container);
        if (v == null) {
            return;
        }
        boolean open = v.getVisibility() == View.VISIBLE;
        v.setVisibility(open ? View.GONE : View.VISIBLE);
        view.setSelected(!open);
        AnalyticsLogger.logItemEvent(this,
                R.string.AE_Nav_SubjectWise_Quizzes_DropDown,
                R.string.AC_Quiz, open ? "VISIBLE" : "GONE");
    }

    /**
     * Rebuilds drawerSections as two groups. The first holds six content entries, whose labels
     * come from buildSourceName, so ExamDataHelper is queried once per entry when an exam is
     * selected. The second holds chat, settings and rate. onCreate calls this before
     * setContentView, which works because it uses only resources and strings, not views.
     */
    public final void buildDrawerItems() {
        exId = ExamDataHelper.getInstance().getSelectedExamId();
        drawerSections.clear();

        NavItemGroup group1 = new NavItemGroup();
        NavItemGroup group = new NavItemGroup();
        // The isTablet boolean resource is resolved by the device's resource qualifiers, and only
        // the icon set differs between the two branches. The six ids and their order are the same
        // in both.
        if (getResources().getBoolean(R.bool.isTablet)) {
            group.addItem(new NavItem(R.id.nav_home_current_affairs,
                    buildSourceName(exId, "CA",
                            getString(R.string.nav_home_current_affairs)),
                    R.drawable.ic_nav_currentaffairs_drawer));
            group.addItem(new NavItem(R.id.nav_home_group_quizzes,
                    buildSourceName(exId, "TS",
                            getString(R.string.quizzes)),
                    R.drawable.ic_nav_quiz_drawer));
            group.addItem(new NavItem(R.id.nav_home_job_alerts,
                    buildSourceName(exId, "JA",
                            getString(R.string.nav_home_job_alerts)),
                    R.drawable.ic_nav_jobalerts_drawer));
            group.addItem(new NavItem(R.id.nav_home_power_capsules,
                    buildSourceName(exId, "CS",
                            getString(R.string.nav_home_power_capsules)),
                    R.drawable.ic_nav_capsules_drawer));
            group.addItem(new NavItem(R.id.nav_home_articles,
                    buildSourceName(exId, "AR",
                            getString(R.string.nav_home_articles)),
                    R.drawable.ic_nav_articles_drawer));
            group.addItem(new NavItem(R.id.nav_home_videos,
                    buildSourceName(exId, "YT",
                            getString(R.string.nav_home_videos)),
                    R.drawable.ic_nav_videos_drawer));
        } else {
            group.addItem(new NavItem(R.id.nav_home_current_affairs,
                    buildSourceName(exId, "CA",
                            getString(R.string.nav_home_current_affairs)),
                    R.drawable.ic_nav_currentaffairs));
            group.addItem(new NavItem(R.id.nav_home_group_quizzes,
                    buildSourceName(exId, "TS",
                            getString(R.string.quizzes)),
                    R.drawable.ic_nav_quiz));
            group.addItem(new NavItem(R.id.nav_home_job_alerts,
                    buildSourceName(exId, "JA",
                            getString(R.string.nav_home_job_alerts)),
                    R.drawable.ic_nav_jobalerts));
            group.addItem(new NavItem(R.id.nav_home_power_capsules,
                    buildSourceName(exId, "CS",
                            getString(R.string.nav_home_power_capsules)),
                    R.drawable.ic_nav_currentaffairs));
            group.addItem(new NavItem(R.id.nav_home_articles,
                    buildSourceName(exId, "AR",
                            getString(R.string.nav_home_articles)),
                    R.drawable.ic_nav_articles));
            group.addItem(new NavItem(R.id.nav_home_videos,
                    buildSourceName(exId, "YT",
                            getString(R.string.nav_home_videos)),
                    R.drawable.ic_nav_videos));
        }
        drawerSections.add(group);

        // Only second-group items get an explicit text color. bindItemTitle leaves the layout's
        // color in place when getColor returns -1.
        int blackColor = Utils.getColorCompat(this, R.color.adda_black);
        NavItemGroup group2 = new NavItemGroup();
        // TextUtils.isEmpty covers both null and "", so the chat entry appears only when a chat
        // URL is configured.
        if (!TextUtils.isEmpty(AppConfig.getInstance().urlChatWithUs)) {
            group2.addItem(new NavItem(R.id.nav_chat,
                    getString(R.string.nav_chat),
                    R.drawable.ic_chat)
                    .setColor(blackColor));
        }
        group2.addItem(new NavItem(R.id.nav_home_settings,
                getString(R.string.nav_home_settings),
                R.drawable.ic_settings)
                .setColor(blackColor));
        group2.addItem(new NavItem(R.id.rate_app,
                getString(R.string.nav_home_rate_us),
                R.drawable.ic_rating)
                .setColor(blackColor));
        drawerSections.add(group2);
    }

    /**
     * A missing title view or a null item leaves the row untouched. A color of -1 keeps the color
     * from the layout.
     */
    public final void bindItemTitle(View itemView, NavItem item) {
        TextView textView = (TextView) itemView.findViewById(R.id.title);
        if (textView != null && item != null) {
            textView.setText(item.getTitle());
            if (item.getColor() != -1) {
                textView.setTextColor(item.getColor());
            }
        }
    }

    /**
     * A null or empty subtitle hides the subtitle view. Otherwise the row gets a fixed height of
     * 56 dp converted to pixels, for example 112 px at density 2.0, and a right chevron. Both the
     * item and the sub_title view must be non-null.
     */
    public final void bindSubTitle(View itemView, NavItem item) {
        TextView subTitle = (TextView) itemView.findViewById(R.id.sub_title);
        if (TextUtils.isEmpty(item.getSubTitle())) {
            subTitle.setVisibility(View.GONE);
        } else {
            itemView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (56 * getResources().getDisplayMetrics().density))
            );
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(item.getSubTitle());
            setImageIcon(itemView, R.id.rightIcon, R.drawable.ic_chevron_right);
        }
    }

    /**
     * Visibility is forced on because the layout may hide the icon. The id must exist in itemView,
     * or the call throws NullPointerException.
     */
    public final void setImageIcon(View itemView, int id, int resId) {
        ImageView icon = itemView.findViewById(id);
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * With the -1 sentinel, no image is drawn. The icon slot is replaced by the title text in the
     * given color inside the icon_name view.
     */
    public final void bindLeftIcon(View itemView, int iconResId, int color, String title) {
        if (iconResId != -1) {
            setImageIcon(itemView, R.id.leftIcon, iconResId);
        } else {
            itemView.findViewById(R.id.leftIcon).setVisibility(View.GONE);
            TextView text = itemView.findViewById(R.id.icon_name);
            text.setVisibility(View.VISIBLE);
            text.setText(title);
            text.setTextColor(color);
        }
    }

    /**
     * Acts only on the night-mode row. The listener is attached before the checked state is
     * applied, and the state is posted to the view's queue so it lands after binding. The
     * isPressed check in forwardSwitchClick keeps that programmatic setChecked from counting as a
     * tap.
     */
    public final void bindNightModeSwitch(View itemView, NavItem item) {
        if (item.getId() != R.id.nav_home_night_mode) {
            return;
        }
        SwitchCompat sw = itemView.findViewById(R.id.changeModeSwitchCompat);
        if (sw == null) {
            return;
        }
        boolean nightOn = MainApp.getInstance().getAppMode()
                == AppCompatDelegate.MODE_NIGHT_YES;
        sw.setVisibility(View.VISIBLE);
        sw.setOnCheckedChangeListener(
                (buttonView, isChecked) -> forwardSwitchClick(itemView, buttonView, isChecked));
        boolean finalNightOn = nightOn;
        itemView.post(() -> setSwitchChecked(sw, finalNightOn));
    }

    /**
     * Only a user's press on the switch is forwarded as a click on the row, which reaches
     * itemClickListener and its nav_home_night_mode case. Programmatic changes to checked are
     * ignored.
     */
    public static void forwardSwitchClick(View itemView, CompoundButton buttonView,
                                          boolean isChecked) {
        if (buttonView.isPressed()) {
            itemView.callOnClick();
        }
    }

    public static void setSwitchChecked(SwitchCompat sw, boolean checked) {
        sw.setChecked(checked);
    }

    /**
     * Appends views to nav_view_item_container without clearing it first, so running it twice
     * shows every entry twice. Each group becomes a vertical LinearLayout with a divider before
     * every group except the first, an optional header, and then its items. Because inflate with
     * attachToRoot true returns the parent, getChildAt(getChildCount() - 1) picks out the view
     * just added.
     */
    public final void buildNavigationDrawer(ArrayList<NavItemGroup> groups) {
        boolean isFirstGroup = true;
        LayoutInflater inflater = Utils.getLayoutInflater(this);
        ViewGroup container = findViewById(R.id.nav_view_item_container);
        ViewGroup sectionParent;
        for (NavItemGroup group : groups) {
            sectionParent = new LinearLayout(this);
            ((LinearLayout) sectionParent).setOrientation(LinearLayout.VERTICAL);
            // The section takes the group's id, so findViewById can reach whole sections.
            sectionParent.setId(group.getId());
            container.addView(sectionParent, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (isFirstGroup) {
                isFirstGroup = false;
            } else {
                dividerView = inflater.inflate(
                        R.layout.navigation_drawer_item_divider, sectionParent, true);
            }
            if (group.getTitle() != null) {
                ViewGroup header = (ViewGroup) inflater.inflate(
                        R.layout.navigation_drawer_item_group_header, sectionParent, true);
                ((TextView) header.getChildAt(header.getChildCount() - 1)
                        .findViewById(R.id.title))
                        .setText(group.getTitle());
            }
            for (NavItem item : group.getItems()) {
                ViewGroup itemsParent = (ViewGroup) inflater.inflate(
                        R.layout.navigation_drawer_item, sectionParent, true);
                View itemView = itemsParent.getChildAt(itemsParent.getChildCount() - 1);
                // The row takes the NavItem id, which is what onDrawerItemClick switches on and
                // what updateNavVisibility looks up.
                itemView.setId(item.getId());
                itemView.setOnClickListener(itemClickListener);
                bindItemTitle(itemView, item);
                bindSubTitle(itemView, item);
                bindNightModeSwitch(itemView, item);
                bindLeftIcon(itemView, item.getLeftIconResId(), item.getColor(), item.getTitle());

                // A row with a sub-group gets a dropdown icon and a hidden container added right
                // after it in the same section. onQuizToggle shows or hides that container by its
                // id.
                NavItemGroup stuff = item.getSubNavItemGroup();
                if (stuff != null && stuff.getItems() != null) {
                    setImageIcon(itemView, R.id.rightIcon,
                            R.drawable.selector_sub_menu_drop_down_icon);
                    ArrayList<NavItem> subItems = stuff.getItems();
                    LinearLayout subItemsContainer = new LinearLayout(this);
                    subItemsContainer.setOrientation(LinearLayout.VERTICAL);
                    subItemsContainer.setId(stuff.getId());
                    sectionParent.addView(subItemsContainer, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    subItemsContainer.setVisibility(View.GONE);
                    for (NavItem navItem : subItems) {
                        itemsParent = (ViewGroup) inflater.inflate(R.layout.navigation_drawer_sub_item,
                                subItemsContainer, true);
                        View subItemView = itemsParent.getChildAt(itemsParent.getChildCount() - 1);
                        subItemView.setId(navItem.getId());
                        // The NavItem is stored as the tag so onSubjectQuizClick can read its
                        // title and subject tag.
                        subItemView.setTag(navItem);
                        subItemView.setOnClickListener(itemClickListener);
                        ((TextView) subItemView.findViewById(R.id.title)).setText(navItem.getTitle());
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.refer_view_des))
                .setText(getString(R.string.get_coins_on_referral,
                        AppConfig.getInstance().getPerRefererCoins()));
        // The referral row is part of the static layout, not drawerSections, so its text and
        // listener are set separately. The text shows the per-referrer coin count.
        findViewById(R.id.refer_now).setOnClickListener(itemClickListener);
    }

    /**
     * Returns VISIBLE when the user has the feature, and also clears showDivider as a side effect.
     * Call order therefore matters for updateNavVisibility.
     */
    public final int visibilityFor(String feature) {
        if (Utils.checkUserFeature(feature)) {
            showDivider = false;
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Does nothing until both an exam id and a language id are set. The rows must already exist,
     * because the findViewById results are used without checks. If none of the six features is
     * enabled, showDivider stays true and the divider is hidden. For example, if all six checks
     * fail, the six rows become GONE and so does the divider. If any check passes, the divider is
     * left as it is.
     */
    public final void updateNavVisibility() {
        if (TextUtils.isEmpty(ExamDataHelper.getInstance().getSelectedExamId()) ||
                TextUtils.isEmpty(ExamDataHelper.getInstance().getSelectedLanguageId())) {
            // language or exam not set. Do NOT do anything now
        } else {
            findViewById(R.id.nav_home_current_affairs)
                    .setVisibility(visibilityFor("CURRENT-AFFAIRS"));
            findViewById(R.id.nav_home_group_quizzes)
                    .setVisibility(visibilityFor("QUIZZES"));
            findViewById(R.id.nav_home_job_alerts)
                    .setVisibility(visibilityFor("JOB-ALERTS"));
            findViewById(R.id.nav_home_power_capsules)
                    .setVisibility(visibilityFor("POWER-CAPSULES"));
            findViewById(R.id.nav_home_articles)
                    .setVisibility(visibilityFor("ARTICLES"));
            findViewById(R.id.nav_home_videos)
                    .setVisibility(visibilityFor("VIDEOS"));

            // Errors while searching the divider are caught and printed, so a layout without that
            // id does not stop onResume.
            try {
                if (showDivider && dividerView != null && dividerView.findViewById(R.id.divider) != null) {
                    dividerView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setSupportActionBar must run before the toggle is built so the toggle can drive the
     * toolbar's navigation icon. The END drawer is locked closed, which leaves only the START
     * drawer open to swipes. buildNavigationDrawer relies on drawerSections having been filled by
     * buildDrawerItems earlier in onCreate.
     */
    public final void setupToolbarAndDrawer(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        setSupportActionBar(toolbar);
        navigationItemId = savedInstanceState == null
                ? R.id.nav_home_feed
                : savedInstanceState.getInt("navigation_item_id");
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        buildNavigationDrawer(drawerSections);
        coachmark = findViewById(R.id.cl_coachmark);
        myContentCoachmark = findViewById(R.id.cl_coachmark_ppc_my_content);
        setupCoachmarks();
        initBottomNavigation();

        // Colors the hamburger or arrow icon and the toolbar title. This runs after syncState so
        // the drawable is already in place.
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.adda_black));
        toolbar.setTitleTextColor(getResources().getColor(R.color.adda_black));

    }

    /**
     * Sets up coachmark overlays; does nothing.
     */
    public final void setupCoachmarks() {
    }

    /**
     * Final, so subclasses plug in through setupContent and cannot reorder these steps. Intent
     * extras are read before the views are built. The event listener is subscribed only after
     * setContentView, so a "profile_pic_updated" event can find the header view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildDrawerItems();
        readIntentExtras(getIntent());
        setContentView(R.layout.activity_base_drawer);
        setupToolbarAndDrawer(savedInstanceState);
        ViewGroup container = findViewById(R.id.main_content_container);
        setupContent(container, savedInstanceState);
        MainApp.getInstance().getAppHelper()
                .subscribe(eventListener, broadcastEvents);
        updateProfileHeader();
        Utils.setDefaultStatusBarColor(this);

    }

    /**
     * Subclasses set up their main content here.
     *
     * @param container the content container view (R.id.main_content_container)
     * @param savedInstanceState saved state bundle
     */
    public abstract void setupContent(@NonNull ViewGroup container, Bundle savedInstanceState);

    /**
     * Checks only the START drawer. The END drawer is not considered.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Does nothing when the layout is not set yet or the START drawer is already closed.
     */
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Has three outcomes. A signed-out user on a login-gated entry is sent to LoginActivity, and
     * the prepared intent is dropped. A target equal to this screen's navigationId, with
     * shouldCloseSelf set, only closes the drawer and calls onSameItemSelected. Every other case
     * closes the drawer and launches the intent later. For example, on a screen opened with
     * in_navigation_id equal to R.id.nav_home_job_alerts, tapping job alerts again starts nothing.
     */
    public void navigateWith(final int analyticsEventId, final boolean isLoginNeeded,
                             final Intent intent, int targetNavigationId, boolean shouldCloseSelf,
                             String displayName) {
        if (isLoginNeeded && !MainApp.getInstance().isLoggedIn()) {
            closeDrawer();
            // A signed-out user signs in first.
            Intent forwardIntent = new Intent(this, LoginActivity.class);
            // Carries display_name and the "in_from_navigation" flag to the login screen, and
            // passes the analytics event id to Utils.startActivitySafely.
            forwardIntent.putExtra("display_name", displayName);
            forwardIntent.putExtra("in_from_navigation", true);
            Utils.startActivitySafely(this, forwardIntent, analyticsEventId);
        } else if (shouldCloseSelf && targetNavigationId == getNavigationId()) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            onSameItemSelected();
        } else {
            closeDrawer();
            // The launch runs on the app handler 270 ms after closeDrawer is called, so the
            // drawer's close starts before launchIntent runs.
            MainApp.getInstance().getHandler()
                    .postDelayed(() ->
                            launchIntent(intent, displayName, analyticsEventId), 270);
        }
    }

    /**
     * Hook for subclasses, called when the user picks the entry for the screen already shown.
     */
    public void onSameItemSelected() {
        // NO-OP
    }

    /**
     * Same as navigateWithBundle with no extras. This screen is finished on launch unless it is
     * HomeActivity or SyviRixHomeActivity.
     */
    public void navigateTo(int analyticsEventId, boolean isLoginNeeded,
                           @NonNull Class<?> targetActivityClass,
                           int targetNavigationId, String displayName) {
        startNavigation(analyticsEventId, isLoginNeeded, targetActivityClass,
                null, targetNavigationId, true, displayName);
    }

    public void navigateWithBundle(int analyticsEventId, boolean isLoginNeeded,
                                   @NonNull Class<?> targetActivityClass, Bundle bundle,
                                   int targetNavigationId, String displayName) {
        startNavigation(analyticsEventId, isLoginNeeded, targetActivityClass,
                bundle, targetNavigationId, true, displayName);
    }

    /**
     * "in_navigation_id" is put first and the extras are merged afterwards. A bundle carrying that
     * same key would therefore replace the target id. The target reads the value back as its
     * navigationId in readIntentExtras.
     */
    public void startNavigation(int analyticsEventId, boolean isLoginNeeded,
                                @NonNull Class<?> targetActivityClass, Bundle extras,
                                int targetNavigationId, boolean shouldCloseSelf,
                                String displayName) {
        Intent intent = new Intent(this, targetActivityClass);
        intent.putExtra("in_navigation_id", targetNavigationId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        navigateWith(analyticsEventId, isLoginNeeded, intent, targetNavigationId,
                shouldCloseSelf, displayName);
    }

    /**
     * Back closes the START drawer first, then the END drawer, then pops one fragment back-stack
     * entry, and only then falls back to the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles back-press for drawer, returns true if drawer consumed the event.
     * Subclasses can call this before their own back-press handling.
     */
    public boolean handleDrawerBack() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    /**
     * Updates nothing when the intent has no extras. So when onNewIntent delivers an intent
     * without extras, the previous navigationId and quizSubject remain. When extras exist but a
     * key is missing, navigationId becomes 0 and quizSubject becomes null.
     */
    public void readIntentExtras(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            navigationId = intent.getIntExtra("in_navigation_id", 0);
            quizSubject = intent.getStringExtra("in_qb_sub");
        }
    }

    /**
     * Fills the header from the "cpuseremail" and "cpusername" preferences. A missing preference
     * gives null, which a TextView shows as empty text. The header must exist in the layout, so
     * this runs after setContentView. Each call attaches the profile click listener again,
     * replacing the previous one.
     */
    public void updateProfileHeader() {
        SharedPreferences prefs = MainApp.getInstance().getPreferences();
        View header = findViewById(R.id.nav_header_home);
        ((TextView) header.findViewById(R.id.accountHolderEmail))
                .setText(prefs.getString("cpuseremail", null));
        ((TextView) header.findViewById(R.id.accountHolderName))
                .setText(prefs.getString("cpusername", null));
        SimpleDraweeView profilePic = header.findViewById(R.id.accountHolderPicture);
        ImageUrlUtils.loadImage(
                MainApp.getInstance().getProfilePicUrl(),
                profilePic,
                8
        );
        header.setOnClickListener(this::openProfile);
    }

    /**
     * When an existing instance receives a new intent, navigationId and quizSubject are refreshed,
     * so the same-screen check and the subject check use the latest target.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Unsubscribes the same listener and array used in onCreate before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(eventListener, broadcastEvents);
        super.onDestroy();
    }

    /**
     * Syncing the toggle again keeps the hamburger icon consistent with the drawer state. The
     * feature visibility is re-checked on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
        updateNavVisibility();
    }

    /**
     * Saves the value that setupToolbarAndDrawer restores on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("navigation_item_id", navigationItemId);
    }

    /**
     * With setupActionBarHeight true, the layout gets the listener, the primary color for all
     * three spinner colors, and a spinner end offset equal to the theme's action bar size.
     * resolveAttribute with resolveRefs true yields the dimension's resource id, which
     * getDimensionPixelSize then turns into pixels. With false, refreshing is turned off entirely.
     */
    @Override
    public void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout,
                                  SwipeRefreshLayout.OnRefreshListener onRefreshListener,
                                  boolean setupActionBarHeight) {
        if (setupActionBarHeight) {
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            swipeRefreshLayout.setProgressViewOffset(false, 0,
                    getResources().getDimensionPixelSize(typedValue.resourceId));
        } else {
            disableSwipeRefresh(swipeRefreshLayout);
        }
    }

    /**
     * Stops any running spinner before disabling, so the layout is not left spinning while it
     * ignores pulls.
     */
    @Override
    public void disableSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Does nothing when the layout is null. Otherwise it sets the refreshing state as given.
     */
    @Override
    public void setRefreshingSafe(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
