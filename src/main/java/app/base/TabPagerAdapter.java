package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragment and title pairs to a ViewPager through FragmentPagerAdapter.
 * Each position returns the fragment instance stored in its PagerTabItem and not a new one, and a
 * null list shows as zero pages.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<PagerTabItem> tabs;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<PagerTabItem> tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; the getters still expect a non-null list.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null for tabs made with the one-argument PagerTabItem constructor.
        return tabs.get(position).getTitle();
    }

    public Fragment getFragment(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }


    /**
     * Pairs a fragment with the tab title shown for it; the title is null when it's left out.
     */
    public static class PagerTabItem {
        public final Fragment fragment;
        public final String title;

        public PagerTabItem(Fragment fragment) {
            this(null,fragment);
        }
        public PagerTabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
        public Fragment getFragment() {
            return fragment;
        }
        public String getTitle() {
            return title;
        }
    }
}
