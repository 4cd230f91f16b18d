/*
 * Feeds a ViewPager2 from a fixed array of title and fragment pairs: the page count is the array
 * length, and each page shows the fragment already held in its TabItem rather than a new one.
 */
package app.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class HomeTabsAdapter extends FragmentStateAdapter {

    public final TabItem[] tabs;

    public HomeTabsAdapter(FragmentActivity fragmentActivity, TabItem[] tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }

    public HomeTabsAdapter(Fragment fragment, TabItem[] tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero pages, so the adapter can exist before any tabs are built.
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public Fragment createFragment(int position) {
        return tabs[position].getFragment();
    }

    //Inner class
    public static class TabItem {
        public final Fragment fragment;
        public final String title;

        public TabItem(String title, Fragment fragment) {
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
