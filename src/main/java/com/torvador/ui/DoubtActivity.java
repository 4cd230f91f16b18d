/*
 * Doubts screen with three tabs (asked, answered, bookmarked), each a BookmarkDoubtFragment for
 * the topic passed in the launching intent. The "in_pos" extra picks the starting tab and
 * "topic_data" the topic. onNewIntent rebuilds the fragments only when the topic changes;
 * otherwise it just moves to the requested tab. setPagerFragments replaces the fragment fields and
 * the pager adapter together, and a visible fragment implementing Gated can consume a back press.
 */
package com.torvador.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.binding.DoubtDetailBinding;
import app.solvarex.BookmarkDoubtFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class DoubtActivity extends BaseActivity {

    public DoubtDetailBinding binding;
    public BookmarkDoubtFragment askedFragment, answeredFragment, bookmarkedFragment;

    /**
     * Tab position requested by the latest intent; it is passed into each new fragment and used to
     * select the page.
     */
    public int currentTab = 0;
    public TopicData topicData = null;

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments == null || fragments.isEmpty()) {
        }else {
            // Walks from the last fragment in the manager's list to the first. The first visible
            // Gated fragment whose canProceed returns true consumes the press. Gated fragments
            // that return false let the search go on, and if none returns true the default back
            // handling runs.
            for (int fragmentCount = fragments.size() - 1; fragmentCount >= 0; fragmentCount--) {
                Fragment fragment = fragments.get(fragmentCount);
                if (fragment != null && fragment.isVisible() && fragment instanceof Gated && ((Gated) fragment).canProceed())
                    return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DoubtDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        getSupportActionBar().setTitle(getString(R.string.doubts));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras are read through getExtras(), so the activity must be started with a
        // non-null extras bundle.
        this.currentTab = getIntent().getExtras().getInt("in_pos");
        this.topicData = getIntent().getExtras().getParcelable("topic_data");
        setupViewPager();
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.currentTab = intent.getExtras().getInt("in_pos");
        TopicData previousTopic = this.topicData;
        // After setIntent above, getIntent returns this same intent. Objects.equals treats two
        // null topics as equal, so the pager is rebuilt only when the topic actually differs.
        this.topicData = getIntent().getParcelableExtra("topic_data");
        if (!Objects.equals(previousTopic, topicData)) {
            setPagerFragments();
        }
        selectTab();
    }

    public void setupViewPager() {
        setPagerFragments();
        // The page is chosen before the mediator attaches, and the mediator then selects the
        // matching tab.
        binding.pager.setCurrentItem(currentTab);
        new TabLayoutMediator(binding.tabs, binding.pager, this::configureTab).attach();
        // Covers all three pages, so every fragment stays alive while the user swipes among them.
        binding.pager.setOffscreenPageLimit(3);

        // Records the starting tab, with its title resolved from the string resource for that
        // position.
        AnalyticsTracker.trackBottomBarSubTab("myContent_doubts_subTabClicked", "my_content", Utils.getStringRes(getTabTitle(currentTab)), "Doubt");

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the asked fragment is told the newly selected position.
                if (askedFragment != null) askedFragment.setViewPagerSource(tab.getPosition());
                AnalyticsTracker.trackBottomBarSubTab("myContent_doubts_subTabClicked", "my_content", tab.getText().toString(), "Doubt");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshCurrentFragment();
            }
        });
    }

    /**
     * Pager positions 0 and 1 map to asked and answered, and any other position is treated as the
     * bookmarked page.
     */
    public void refreshCurrentFragment() {
        if (binding.pager.getCurrentItem() == 0) {
            shownFragment(0, askedFragment).scrollToTop();
        } else if (binding.pager.getCurrentItem() == 1) {
            shownFragment(1, answeredFragment).scrollToTop();
        } else {
            shownFragment(2, bookmarkedFragment).scrollToTop();
        }
    }

    /** New fragments of the three lists for the current topic, in a new adapter of the pager. */
    private void setPagerFragments() {
        askedFragment = BookmarkDoubtFragment.newInstance(15, currentTab, topicData);
        answeredFragment = BookmarkDoubtFragment.newInstance(16, currentTab, topicData);
        bookmarkedFragment = BookmarkDoubtFragment.newInstance(17, currentTab, topicData);

        TopicPagerAdapter adapter = new TopicPagerAdapter(this, askedFragment, answeredFragment, bookmarkedFragment);
        binding.pager.setAdapter(adapter);
    }

    private BookmarkDoubtFragment shownFragment(int position, BookmarkDoubtFragment created) {
        // FragmentStateAdapter adds its fragments under the tag "f" plus the item id, which equals
        // the position here because getItemId is not overridden. The fragment found this way is
        // the one actually shown, for example after the activity is recreated; the passed field is
        // used only when none is found.
        Fragment shown = getSupportFragmentManager().findFragmentByTag("f" + position);
        return shown instanceof BookmarkDoubtFragment ? (BookmarkDoubtFragment) shown : created;
    }

    public void selectTab() {
        // If any fragment or the pager is missing, the full setup runs again, including adapter,
        // mediator and listener; otherwise only the page moves.
        if(askedFragment == null || answeredFragment == null || bookmarkedFragment == null || binding.pager == null){
            setupViewPager();
        }else {
            binding.pager.setCurrentItem(currentTab);
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(getTabTitle(position));
    }

    public int getTabTitle(int position) {
        // Any position other than 0 or 1, out-of-range ones included, gets the bookmarked title.
        if (position == 0)
            return R.string.asked;
        else if (position == 1)
            return R.string.answered;
        else return R.string.bookmarked;
    }

    /**
     * Serves the three fragments it was given, one per position, held through weak references.
     */
    public static class TopicPagerAdapter extends FragmentStateAdapter {

        /**
         * Weak references, so the adapter itself does not keep the fragments alive; the activity's
         * fields do for as long as they point to them.
         */
        public WeakReference<BookmarkDoubtFragment> firstFragment, secondFragment, thirdFragment;

        public TopicPagerAdapter(FragmentActivity fragmentActivity, BookmarkDoubtFragment firstFragment, BookmarkDoubtFragment secondFragment, BookmarkDoubtFragment thirdFragment) {
            super(fragmentActivity);
            this.firstFragment = new WeakReference<>(firstFragment);
            this.secondFragment = new WeakReference<>(secondFragment);
            this.thirdFragment = new WeakReference<>(thirdFragment);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                if (firstFragment != null && firstFragment.get() != null)
                    return firstFragment.get();
            } else if (position == 1) {
                if (secondFragment != null && secondFragment.get() != null)
                    return secondFragment.get();
            } else {
                if (thirdFragment != null && thirdFragment.get() != null)
                    return thirdFragment.get();
            }
            // Reached only when the reference for that position has been cleared.
            return null;
        }
    }
}
