/*
 * Downloads screen with three tabs (quizzes, videos, ebooks) in a ViewPager2, each backed by a
 * lazily created fragment that is given the same download arguments. setupTabs builds the tabs,
 * titles and analytics listener, then sets the first selection from the "in_pos" extra.
 * onNewIntent moves to the tab named in the new intent. Re-tapping a tab scrolls its list to the
 * top by casting the fragment at that position.
 */
package com.torvador.ui;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.binding.MainContentLayoutBinding;
import app.capsule.CapsuleListFragment;
import app.feed.HomeTabsAdapter;
import app.logging.AnalyticsLogger;
import app.magazine.view.MagazineListFragment;
import app.quiz.list.QuizListFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.downloadEbooks.ui.packageEbooks.PackageEBooksDownloadFragment;
import com.torvador.modules.downloadVideos.ui.packageVideos.AlraZoDownloadFragment;

public class DownloadActivity extends BaseActivity {

    public QuizListFragment quizzesFragment;
    public AlraZoDownloadFragment videosFragment;
    public PackageEBooksDownloadFragment ebooksFragment;
    public MainContentLayoutBinding binding;
    public HomeTabsAdapter.TabItem[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainContentLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Tabs are built before the toolbar is set up, since setupTabs needs only binding.
        setupTabs();
        setupToolbar(binding.toolbar);
        getSupportActionBar().setTitle(getString(R.string.downloads));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("in_pos", 0));
    }

    @Override
    public int getDefaultPageId() {
        // This string resource id serves as the page id passed to AnalyticsLogger when a tab is
        // selected.
        return R.string.AC_None;
    }

    public void setupTabs() {
        tabs = new HomeTabsAdapter.TabItem[]{
                new HomeTabsAdapter.TabItem(getString(R.string.quizzes_space), getQuizzesFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.videos_space), getVideosFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.ebooks), getEbooksFragment()),
        };

        HomeTabsAdapter adapter = new HomeTabsAdapter(this, tabs);
        binding.pager.setAdapter(adapter);
        // Equal to the tab count, so all three fragments stay created.
        binding.pager.setOffscreenPageLimit(3);

        new TabLayoutMediator(binding.tabs, binding.pager, this::setTabText).attach();

        binding.tabs.setTabRippleColorResource(android.R.color.transparent);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the selected position and tracks the tab title with the source Downloads.
                AnalyticsLogger.logListItemEvent(getSelf(), R.string.AE_Downloaded_OnPageSelected, getDefaultPageId(), null, tab.getPosition());
                AnalyticsTracker.trackBottomBarSubTab("myContent_downloads_subTabClicked", "my_content", tabs[tab.getPosition()].getTitle(), "Downloads");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshCurrentTab();
            }
        });

        if (getIntent() != null)
            selectTab(getIntent().getIntExtra("in_pos", 0));
    }

    public void refreshCurrentTab() {
        if (binding == null)
            return;

        // Each cast assumes the order set in setupTabs: 0 quizzes, 1 videos, 2 ebooks.
        int pos = binding.pager.getCurrentItem();
        if (pos == 0)
            ((QuizListFragment) tabs[pos].getFragment()).scrollToTop();
        else if (pos == 1)
            ((AlraZoDownloadFragment) tabs[pos].getFragment()).scrollToTop();
        else if (pos == 2)
            ((PackageEBooksDownloadFragment) tabs[pos].getFragment()).scrollToTop();
        else if (pos == 3)
            ((MagazineListFragment) tabs[pos].getFragment()).scrollToTop();
        else if (pos == 4)
            ((CapsuleListFragment) tabs[pos].getFragment()).scrollToTop();
    }

    public void selectTab(int position) {
        // Any exception is swallowed. With in_pos 7, ViewPager2 clamps the page to the last tab,
        // then tabs[7] throws, so the tracking call is skipped without an error.
        try {
            if (tabs == null)
                setupTabs();

            if (binding != null) {
                binding.pager.setCurrentItem(position);
                AnalyticsTracker.trackBottomBarSubTab("myContent_downloads_subTabClicked", "my_content", tabs[position].getTitle(), "homepage");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call returns a new bundle, so each fragment gets its own copy; in_is_downloads is true
     * and en_pr false for all three.
     */
    public Bundle getFragmentArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("in_is_downloads", true);
        bundle.putBoolean("en_pr", false);
        return bundle;
    }

    public QuizListFragment getQuizzesFragment() {
        if (quizzesFragment == null)
            quizzesFragment = new QuizListFragment();
        // Arguments are set on every call, not only when the fragment is first created.
        quizzesFragment.setArguments(getFragmentArguments());
        return quizzesFragment;
    }

    public AlraZoDownloadFragment getVideosFragment() {
        if (videosFragment == null)
            videosFragment = new AlraZoDownloadFragment();
        videosFragment.setArguments(getFragmentArguments());
        return videosFragment;
    }

    public PackageEBooksDownloadFragment getEbooksFragment() {
        if (ebooksFragment == null)
            ebooksFragment = new PackageEBooksDownloadFragment();
        ebooksFragment.setArguments(getFragmentArguments());
        return ebooksFragment;
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(tabs[position].getTitle());
    }
}
