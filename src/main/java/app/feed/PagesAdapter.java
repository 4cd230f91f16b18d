/*
 * Supplies ViewPager2 pages from a list of Page entries, each pairing a title with a template
 * Fragment. createFragment does not hand out the template itself. It builds a new fragment of the
 * same class through a FragmentFactory and gives it a copy of the template's arguments. The item
 * count follows the current size of the list.
 */
package app.feed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class PagesAdapter extends FragmentStateAdapter {

    /**
     * This holds the caller's list itself, not a copy, so later edits to that list change what the
     * adapter returns from getItemCount and createFragment.
     */
    public final ArrayList<Page> pages;

    public PagesAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle, @NonNull ArrayList<Page> pages0) {
        super(fm, lifecycle);
        this.pages = pages0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance of the Fragment class stored in the Page, with a copy of its arguments.
        Fragment template = pages.get(position).getFragment();
        // FragmentFactory.instantiate creates the fragment through its no-argument constructor, so
        // each template's class must have a public one.
        Fragment fragment = new FragmentFactory().instantiate(
                template.getClass().getClassLoader(), template.getClass().getName());
        Bundle args = template.getArguments();
        if (args != null) {
            // The new Bundle takes its own copy of the mappings, so the new fragment and the
            // template do not share one arguments map.
            fragment.setArguments(new Bundle(args));
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public static final class Page {
        public final String title;
        public final Fragment fragment;

        public Page(@NonNull String title, @NonNull Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public @NonNull
        Fragment getFragment() {
            return fragment;
        }

        public @NonNull String getTitle() {
            return title;
        }
    }
}
