/*
 * Feeds a ViewPager2 with one page per TabItem, where each TabItem holds a title, a label and a
 * template fragment. createFragment never returns the template itself but always a new instance of
 * its class.
 */
package app.cart.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentStateAdapter {

    public final ArrayList<TabItem> tabs;

    public TabFragmentAdapter(FragmentActivity fa, ArrayList<TabItem> tabs) {
        super(fa);
        this.tabs = tabs;
    }


    @Override
    public Fragment createFragment(int pos) {
        // Builds a new instance of the tab's fragment class, carrying over its arguments.
        Fragment template = tabs.get(pos).getFragment();
        // FragmentFactory.instantiate needs the fragment class to have a public no-argument
        // constructor; the arguments are copied into a new Bundle so the page and the template do
        // not share one.
        Fragment fragment = new FragmentFactory().instantiate(
                template.getClass().getClassLoader(), template.getClass().getName());
        if (template.getArguments() != null) {
            fragment.setArguments(new Bundle(template.getArguments()));
        }
        return fragment;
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
