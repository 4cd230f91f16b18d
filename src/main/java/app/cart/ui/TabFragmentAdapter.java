package app.cart.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages a ViewPager2 over a fixed list of tabs.
 */
public class TabFragmentAdapter extends FragmentStateAdapter {

    public final ArrayList<TabItem> tabs;

    public TabFragmentAdapter(FragmentActivity fa, ArrayList<TabItem> tabs) {
        super(fa);
        this.tabs = tabs;
    }


    @Override
    public Fragment createFragment(int pos) {
        // Returns the fragment instance stored in the tab rather than building a new one.
        return tabs.get(pos).getFragment();
    }

    @Override
    public int getItemCount() {
        // A null tab list counts as no pages.
        return tabs == null ? 0 : tabs.size();
    }

    public static class TabItem {
        public final String title;
        public final Fragment fragment;
        public String label;

        public TabItem(String title, Fragment fragment, String label) {
            this.title = title;
            this.fragment = fragment;
            this.label = label;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }
    }
}
