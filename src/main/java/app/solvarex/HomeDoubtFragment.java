/*
 * Hosts two doubt lists in a two-page ViewPager2 with tabs, with all doubts at position 0 and my
 * doubts at position 1. When the view is bound, it reuses page fragments the pager restored and
 * otherwise creates them lazily. It gives both to HomePagerAdapter, which returns those same
 * instances. Tab titles come from getTabTitleRes, each selection is logged through
 * AnalyticsTracker, and reselecting a tab scrolls its list to the top. After a state restore the
 * fragment re-registers itself with HomeActivity, detected through a flag saved in
 * onSaveInstanceState.
 */
package app.solvarex;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseFragment;
import app.binding.PagerTabsBinding;
import app.analytics.AnalyticsTracker;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;

public class HomeDoubtFragment extends BaseFragment {

    public PagerTabsBinding binding;
    public DoubtFragment allDoubtsFragment;
    public DoubtFragment myDoubtsFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.home_doubt_fragment;
    }

    // onCreate of Fragment
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the saved flag is present, that is, after this fragment was recreated
        // from saved state.
        if (getBaseActivity() instanceof HomeActivity && savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
            ((HomeActivity)getBaseActivity()).setDoubtFragment(this);
        }
        // Dependency injection runs on every create, restored or not.
        MainApp.getInstance().getAppComponent().inject(this);
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Repeats the registration from onCreate, so the host holds this instance again each time
        // the view is rebuilt after a restore.
        if (getBaseActivity() instanceof HomeActivity && savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
            ((HomeActivity)getBaseActivity()).setDoubtFragment(this);
        }

        binding = PagerTabsBinding.bind(view);

        // The pager restores its pages as child fragments tagged "f" + item id; reuse them.
        Fragment restoredAll = getChildFragmentManager().findFragmentByTag("f0");
        // A missing tag gives null, which fails instanceof and leaves the field to the lazy
        // getters below.
        if (restoredAll instanceof DoubtFragment) {
            allDoubtsFragment = (DoubtFragment) restoredAll;
        }
        Fragment restoredMy = getChildFragmentManager().findFragmentByTag("f1");
        if (restoredMy instanceof DoubtFragment) {
            myDoubtsFragment = (DoubtFragment) restoredMy;
        }

        // Without restored pages the getters create new fragments here, so the adapter always
        // receives non-null instances.
        HomePagerAdapter adapter = new HomePagerAdapter(this,
                getAllDoubtsFragment(),
                getMyDoubtsFragment());
        binding.pager.setAdapter(adapter);

        new TabLayoutMediator(binding.tabs, binding.pager, this::bindTabTitle).attach();

        // The transformer does nothing, so pages slide with the default movement.
        binding.pager.setPageTransformer((page, position) -> {

        });
        // The first page is logged once at bind time, since the tab listener is attached
        // afterwards and reports only later changes.
        trackTabSelection(0);

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                notifyTabSelected(tab.getPosition());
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
     * Only the all-doubts list takes a search query; before that list exists the call does
     * nothing.
     */
    public void searchDoubts(String query) {
        if (allDoubtsFragment != null) {
            allDoubtsFragment.setQuery(query);
        }
    }

    private void notifyTabSelected(int position) {
        trackTabSelection(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Marks the saved state so onCreate and bindView can detect a restore.
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    public final DoubtFragment getAllDoubtsFragment() {
        if (allDoubtsFragment == null) {
            // Created on first use with argument 5; the my-doubts getter uses 14.
            allDoubtsFragment = DoubtFragment.newInstance(5);
        }
        return allDoubtsFragment;
    }

    public final DoubtFragment getMyDoubtsFragment() {
        if (myDoubtsFragment == null) {
            myDoubtsFragment = DoubtFragment.newInstance(14);
        }
        return myDoubtsFragment;
    }

    public void setAllDoubtsFragment(DoubtFragment allDoubtsFragment) {
        this.allDoubtsFragment = allDoubtsFragment;
    }

    public void setMyDoubtsFragment(DoubtFragment myDoubtsFragment) {
        this.myDoubtsFragment = myDoubtsFragment;
    }

    public void refreshCurrentFragment() {
        if (allDoubtsFragment != null && binding != null) {
            // Item 0 scrolls the all-doubts list and any other item the my-doubts list; the guard
            // checks only the all-doubts field and the binding.
            if (binding.pager.getCurrentItem() == 0) {
                allDoubtsFragment.scrollToTopAnimated();
            } else {
                myDoubtsFragment.scrollToTopAnimated();
            }

        }
    }

    public void selectTab(int pos) {
        if (binding != null) {
            binding.pager.setCurrentItem(pos);
        }
    }

    /**
     * Serves the two fragments it was built with instead of creating new ones for each position.
     */
    public static class HomePagerAdapter extends FragmentStateAdapter {
        public DoubtFragment allDoubtsFragment;
        public DoubtFragment myDoubtsFragment;

        public HomePagerAdapter(@NonNull Fragment fragment,
                                DoubtFragment allDoubtsFragment,
                                DoubtFragment myDoubtsFragment) {
            super(fragment);
            this.allDoubtsFragment = allDoubtsFragment;
            this.myDoubtsFragment = myDoubtsFragment;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = allDoubtsFragment;
                    // Either branch returns the stored field as it is, null included.
                    return fragment != null ? fragment : null;

                default:
                    fragment = myDoubtsFragment;
                    return fragment != null ? fragment : null;
            }
        }

        @Override
        public int getItemCount() {
            // The page count is fixed at two, so any position other than 0 maps to my doubts in
            // createFragment, getTabTitleRes and trackTabSelection.
            return 2;
        }
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(getTabTitleRes(position));
    }

    @StringRes
    public final int getTabTitleRes(int position) {
        switch (position) {
            case 0:
                return R.string.all_doubt;
            default:
                return R.string.my_doubt;
        }
    }

    public final void trackTabSelection(int position) {
        switch (position) {
            case 0:
                AnalyticsTracker.trackTabClicked("ALL_DOUBT");
                break;
            default:
                AnalyticsTracker.trackTabClicked("MY_DOUBT");
                break;
        }
    }
}
