package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments to a ViewPager2 through FragmentStateAdapter, one page for each
 * StateTabItem. createFragment returns the stored instance, and a null list shows as zero pages.
 */
public class TabStateAdapter extends FragmentStateAdapter {

    public final List<StateTabItem> tabs;

    public TabStateAdapter(FragmentActivity fragmentActivity, List<StateTabItem> tabs) {
        super(fragmentActivity);
        this.tabs=tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored fragment, not a new one.
        return tabs.get(position).getFragment();
    }

    public Fragment getFragment(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages; the position getters still expect a non-null list.
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Holds a page's fragment together with its title; this adapter doesn't read the title itself.
     */
    public static class StateTabItem {
        public final Fragment fragment;
        public final String title;

        public StateTabItem(String title, Fragment fragment) {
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
