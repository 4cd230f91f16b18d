/*
 * Bookmarks screen with five tabs (questions, current affairs, job alerts, articles, videos) in a
 * ViewPager2, each backed by a fragment created lazily and kept in a field. onCreate inflates the
 * layout and calls setupTabs, which builds the tabs array, wires tab titles and analytics, and
 * moves to the tab named by the "in_pos" extra. onNewIntent reuses the same screen and calls
 * selectTab with the new extra. Re-tapping the current tab scrolls its list to the top through
 * refreshCurrentTab, which depends on the positions in tabs.
 */
package com.torvador.ui;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.bookmark.article.ArticleBookmarkFragment;
import app.bookmark.article.PelvaZoBookmarksFragment;
import app.bookmark.article.JobAlertBookmarksFragment;
import app.binding.FragmentBookmarkBinding;
import app.feed.HomeTabsAdapter;
import app.logging.AnalyticsLogger;
import app.questions.QuestionsListFragment;
import app.videos.VideosListFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

public class BookmarkActivity extends BaseActivity {

    public QuestionsListFragment questionsFragment;
    public PelvaZoBookmarksFragment currentAffairsFragment;
    public ArticleBookmarkFragment articlesFragment;
    public VideosListFragment bookmarkedVideosFragment;
    public JobAlertBookmarksFragment jobAlertsFragment;
    public FragmentBookmarkBinding binding;
    /**
     * The order of this array is what refreshCurrentTab, selectTab and setTabText rely on, since
     * all of them index it by pager position.
     */
    public HomeTabsAdapter.TabItem[] tabs;

    public void setupTabs() {
        tabs = new HomeTabsAdapter.TabItem[]{
                new HomeTabsAdapter.TabItem(getString(R.string.questions), getQuestionsFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.current_affairs), getCurrentAffairsFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.job_alerts), getJobAlertsFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.articles), getArticlesFragment()),
                new HomeTabsAdapter.TabItem(getString(R.string.videos), getVideosFragment())
        };

        HomeTabsAdapter adapter = new HomeTabsAdapter(this, tabs);
        binding.pager.setAdapter(adapter);

        // The limit is above the five pages, so all five fragments are created and kept whatever
        // page is current.
        binding.pager.setOffscreenPageLimit(6);

        // Labels each tab with the title held in tabs at the same position.
        new TabLayoutMediator(binding.tabs, binding.pager, this::setTabText).attach();

        binding.tabs.setTabRippleColorResource(android.R.color.transparent);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the selected position and tracks the tab title with the source Bookmarks.
                AnalyticsLogger.logListItemEvent(getSelf(), R.string.AE_MyBookmark_OnPageSelected, getDefaultPageId(), null, tab.getPosition());
                AnalyticsTracker.trackBottomBarSubTab("myContent_bookmarks_subTabClicked", "my_content", tabs[tab.getPosition()].getTitle(),"Bookmarks");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshCurrentTab();
            }
        });

        // When the launching intent has no position, the default 0 opens the questions tab.
        if (getIntent() != null)
            selectTab(getIntent().getIntExtra("in_pos", 0));
    }

    /**
     * Scrolls the current page to the top when its tab is tapped again. Each branch acts only if
     * the fragment at that position is the type it checks for; the positions follow setupTabs.
     */
    public void refreshCurrentTab() {
        if (binding == null)
            return;

        int pos = binding.pager.getCurrentItem();

        if(pos == 0){
            if(tabs[pos].getFragment() instanceof QuestionsListFragment)
                ((QuestionsListFragment)tabs[pos].getFragment()).scrollToTop();
        }else if(pos == 1){
            if(tabs[pos].getFragment() instanceof PelvaZoBookmarksFragment)
                ((PelvaZoBookmarksFragment)tabs[pos].getFragment()).scrollToTop();
        }else if(pos == 2){
            if(tabs[pos].getFragment() instanceof JobAlertBookmarksFragment)
                ((JobAlertBookmarksFragment)tabs[pos].getFragment()).scrollToTop();
        }else if(pos == 3){
            if(tabs[pos].getFragment() instanceof ArticleBookmarkFragment)
                ((ArticleBookmarkFragment)tabs[pos].getFragment()).scrollToTop();
        }else if(pos == 4){
            if(tabs[pos].getFragment() instanceof VideosListFragment)
                ((VideosListFragment)tabs[pos].getFragment()).scrollToTop();
        }
    }

    /**
     * Builds the tabs first if needed, because tabs[position] is read right after. The position
     * must be 0 to 4: for 5, ViewPager2 clamps the page, but reading tabs[5] throws
     * ArrayIndexOutOfBoundsException.
     */
    public void selectTab(int position) {
        if (tabs == null)
            setupTabs();

        if (binding != null) {
            binding.pager.setCurrentItem(position);
            // Tracked with the source homepage, unlike taps inside the screen, which use
            // Bookmarks.
            AnalyticsTracker.trackBottomBarSubTab("myContent_bookmarks_subTabClicked", "my_content", tabs[position].getTitle(),"homepage");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentBookmarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        getSupportActionBar().setTitle(getString(R.string.bookmarks));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupTabs();
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the newest intent, which setupTabs reads if it runs later.
        setIntent(intent);
        selectTab(intent.getIntExtra("in_pos", 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the fragment on the first call and returns the same instance afterwards; the other
     * getters follow the same pattern.
     */
    public ArticleBookmarkFragment getArticlesFragment() {
        if (articlesFragment == null)
            articlesFragment = new ArticleBookmarkFragment();
        return articlesFragment;
    }

    public PelvaZoBookmarksFragment getCurrentAffairsFragment() {
        if (currentAffairsFragment == null)
            currentAffairsFragment = new PelvaZoBookmarksFragment();
        return currentAffairsFragment;
    }

    public JobAlertBookmarksFragment getJobAlertsFragment() {
        if (jobAlertsFragment == null)
            jobAlertsFragment = new JobAlertBookmarksFragment();
        return jobAlertsFragment;
    }

    public QuestionsListFragment getQuestionsFragment() {
        if (questionsFragment == null)
            questionsFragment = new QuestionsListFragment();
        return questionsFragment;
    }

    public VideosListFragment getVideosFragment() {
        if (bookmarkedVideosFragment == null)
            bookmarkedVideosFragment = new VideosListFragment();

        // Unlike the other getters, this one sets fresh arguments on every call, limiting the
        // video list to bookmarked items and turning its loader off.
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_only_bookmarked", true);
        bundle.putBoolean("SHOW_LOADER", false);
        bookmarkedVideosFragment.setArguments(bundle);
        return bookmarkedVideosFragment;
    }

    private void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(tabs[position].getTitle());
    }
}
