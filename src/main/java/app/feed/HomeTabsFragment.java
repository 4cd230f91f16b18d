/*
 * Hosts the home screen's two swipeable tabs, a feed page and a study-material page, and wires
 * them to a tab strip, analytics and the host HomeActivity. On a fresh start, onCreate builds the
 * tab array and bindView sets up the pager. When restored from saved state, the fragment registers
 * itself with the activity and defers both steps to onResume. Page fragments are created lazily
 * and cached in fields, so rebuilding the tabs reuses the same instances.
 */
package app.feed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;

import app.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.Utils;

import app.binding.TabbedPagerBinding;

import app.comment.TimeLineFragment;

import app.feed.HomeTabsAdapter.TabItem;

import app.logging.AnalyticsLogger;

public class HomeTabsFragment extends BaseFragment {

    /**
     * Stays null after a restore until onResume rebuilds it, which the null checks in resetFeed
     * and refreshCurrentTab allow for.
     */
    public TabItem[] tabs;
    /**
     * Set when onCreate or bindView sees a restored bundle; onResume consumes it once to run the
     * deferred tab and pager setup.
     */
    public boolean recreated;
    public MaterialFragment studyMaterialFragment;
    public TimeLineFragment primaryFeedFragment;
    public FeedFragment secondaryFeedFragment;
    public TabbedPagerBinding binding;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = TabbedPagerBinding.bind(view);
        // onSaveInstanceState always stores is_recreated as true, so every restore from a bundle
        // takes this branch and leaves the pager to onResume; with no bundle, or a host other than
        // HomeActivity, the pager is set up now.
        if (getBaseActivity() instanceof HomeActivity && savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
            ((HomeActivity) getBaseActivity()).setHomeTabsFragment(this);
            recreated = true;
        } else {
            setupViewPager();
        }
    }

    public final void buildTabs() {
        TabItem feedTabItem;
        // Tab 0 carries the feed title either way; the flag only picks which fragment fills it,
        // which matters because resetFeed and refreshCurrentTab each scroll only one of the two
        // types.
        if (Utils.isTimelineEnabled()) {
            feedTabItem = new TabItem(getString(R.string.feed), getPrimaryFeedFragment());
        } else {
            feedTabItem = new TabItem(getString(R.string.feed), getSecondaryFeedFragment());
        }
        tabs = new TabItem[]{
                feedTabItem,
                new TabItem(getString(R.string.study_material), getStudyMaterialFragment())
        };
    }

    /**
     * First call creates the fragment; later calls, including a rebuild after restore, return the
     * same instance.
     */
    public final FeedFragment getSecondaryFeedFragment() {
        if (secondaryFeedFragment == null) {
            secondaryFeedFragment = new FeedFragment();
        }
        return secondaryFeedFragment;
    }

    public final MaterialFragment getStudyMaterialFragment() {
        if (studyMaterialFragment == null) {
            studyMaterialFragment = new MaterialFragment();
        }
        return studyMaterialFragment;
    }

    public final TimeLineFragment getPrimaryFeedFragment() {
        if (primaryFeedFragment == null) {
            primaryFeedFragment = new TimeLineFragment();
        }
        return primaryFeedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getBaseActivity() instanceof HomeActivity && savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
            ((HomeActivity) getBaseActivity()).setHomeTabsFragment(this);
            recreated = true;
        } else {
            // On a fresh start the array is built here, ready for setupViewPager to pass to the
            // adapter.
            buildTabs();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recreated) {
            // Clearing the flag first makes the deferred setup run once per restore, not on every
            // resume.
            recreated = false;
            buildTabs();
            setupViewPager();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written unconditionally, so any later restore of this fragment counts as a recreation.
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    public final void setupViewPager() {

        // The adapter keeps the array reference held now, while the title and page-change
        // callbacks below read the tabs field when they run.
        final HomeTabsAdapter adapter = new HomeTabsAdapter(this, tabs);

        // Posting defers the setup to a later turn of the handler's message queue; the view can be
        // destroyed by then, which the binding check catches.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                binding.pager.setAdapter(adapter);
                // With two pages, a limit of 2 keeps both fragments alive while the other is
                // shown.
                binding.pager.setOffscreenPageLimit(2);
                binding.pager.setCurrentItem(0);

                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) ->
                        tab.setText(tabs[position].getTitle()));
                tabLayoutMediator.attach();

                binding.tabs.setTabRippleColorResource(android.R.color.transparent);
                setupTabListener();

                binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The position becomes a tab_ suffix, e.g. page 1 logs tab_1; the cast
                        // that follows requires the host to be a HomeActivity.
                        AnalyticsLogger.logItemEvent(getBaseActivity(), R.string.AE_Home_Screen_Tab_Change, R.string.AC_None, "tab_" + position);
                        ((HomeActivity) getBaseActivity()).onTabChanged(tabs[position].getTitle());
                    }
                });
            }
        });
    }

    public final void setupTabListener() {

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((HomeActivity) getBaseActivity()).getAppBarLayout().setExpanded(true, true);
                // Tabs are told apart by label: text equal to the feed string, ignoring case,
                // counts as feed and anything else as study material.
                if (getString(R.string.feed).equalsIgnoreCase(tab.getText().toString())) {
                    AnalyticsTracker.trackTabClicked("feed");
                } else {
                    AnalyticsTracker.trackTabClicked("study_material");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((HomeActivity) getBaseActivity()).getAppBarLayout().setExpanded(true, true);

                // Only reselecting the feed tab refreshes, and refreshCurrentTab then acts on the
                // page the pager shows.
                if (getString(R.string.feed).equalsIgnoreCase(tab.getText().toString())) {
                    AnalyticsTracker.trackTabClicked("feed");

                    refreshCurrentTab();
                } else {
                    AnalyticsTracker.trackTabClicked("study_material");
                }
            }
        });
    }

    public void resetFeed() {
        if (binding != null) {
            binding.pager.setCurrentItem(0);
            // Scrolls only when tab 0 holds a FeedFragment, that is when the timeline flag was off
            // at build time; with a TimeLineFragment the pager just moves to page 0.
            if (tabs != null && tabs[0].getFragment() instanceof FeedFragment) {
                ((FeedFragment) tabs[0].getFragment()).scrollToTop();
            }
        }
    }

    public void refreshCurrentTab() {
        if (binding != null && tabs != null) {
            int pos = binding.pager.getCurrentItem();
            Fragment tabFragment = tabs[pos].getFragment();
            // Each position scrolls only its expected type, so with the timeline flag off page 0
            // holds a FeedFragment and reselecting it does nothing here.
            if (pos == 0) {
                if (tabFragment instanceof TimeLineFragment) {
                    ((TimeLineFragment) tabFragment).scrollToTop();
                }
            } else if (pos == 1) {
                if (tabFragment instanceof MaterialFragment) {
                    ((MaterialFragment) tabFragment).scrollToTop();
                }
            }
        }
    }

    public void selectTab(int tabIndex) {
        if (binding == null) {
            return;
        }
        binding.pager.setCurrentItem(tabIndex);
    }
}
