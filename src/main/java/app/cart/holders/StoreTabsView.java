/*
 * Pager of store tab tiles: the view inflates one of two layouts and runs a shimmer loader until
 * showTabs gets a non-empty list. It then gives a pager adapter slices of tabsPerPage tabs, each
 * shown as a grid in its own RecyclerView. In the covered layout, tapping a tile logs an analytics
 * event and opens the store search screen for that tab. showTabs writes tabData, and the adapters
 * read it through the static accessors.
 */
package app.cart.holders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;
import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.storeutils.StoreUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@SuppressLint("ViewConstructor")
public class StoreTabsView extends LinearLayout{

    public final BaseActivity activity;
    public List<StoreTabData> tabData;
    /**
     * tabsPerPage and isTablet come from resources; field initializers run after super(activity),
     * so getResources() already works here.
     */
    public final int tabsPerPage = getResources().getInteger(R.integer.pageViewCount);
    public boolean isTablet = getResources().getBoolean(R.bool.isTablet);
    public boolean useCoveredLayout;
    public String title;

    /** Loader View **/
    public ShimmerFrameLayout shimmerView;

    public StoreTabsView(BaseActivity activity, String title, boolean useCoveredLayout) {
        super(activity);
        this.useCoveredLayout = useCoveredLayout;
        this.activity = activity;
        // The activity's theme is set before initViews, so the inflation below happens under
        // AppTheme.
        this.activity.setTheme(R.style.AppTheme);
        this.title = title;
        initViews();
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Both layouts must hold each id this class looks up later, such as the shimmer, title,
        // pager, tab layout, relativeLayout and topLine, since those results are used without null
        // checks.
        if(useCoveredLayout)
            Utils.getLayoutInflater(getActivity()).inflate(R.layout.product_covered_item, this, true);
        else
            Utils.getLayoutInflater(getActivity()).inflate(R.layout.product_covered_item_pdp, this, true);

        shimmerView = findViewById(R.id.shimmer_view_container);
        // The shimmer keeps running until hideLoader, which showTabs calls only for a non-empty
        // list; for an empty one the whole view is hidden instead.
        shimmerView.startShimmer();
    }

    /**
     * Pages are not mapped to positions: each instantiateItem call takes the next slice after
     * nextOffset, in the order the pager creates pages.
     */
    public class TabPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public int nextOffset = 0;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int currentPages = 0;
            ViewGroup viewGroup = (ViewGroup) Utils.getLayoutInflater(getActivity()).inflate(R.layout.product_covered_itemview, container, false);
            RecyclerView recyclerView = viewGroup.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(false);
            // Tablets show four tiles per row, other devices three.
            if(isTablet)
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            else
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            int totalTabs = getTabDataOf(StoreTabsView.this).size();
            // Each newly created page shows the next slice of tabsPerPage tabs
            for(int i = nextOffset; i < totalTabs && currentPages < 1; ++currentPages) {
                int nextPage = i + tabsPerPage;
                recyclerView.setAdapter(new TabItemAdapter(getTabDataOf(StoreTabsView.this).subList(i, Math.min(nextPage,totalTabs))));
                i = nextPage;
                nextOffset = i;
            }
            container.addView(viewGroup);
            return viewGroup;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ViewGroups returned by instantiateItem, so comparing identity is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Page count is a ceiling division: with 7 tabs and tabsPerPage of 6, (6 / 6) + 1
            // gives 2. A null list gives 0 pages.
            return getTabDataOf(StoreTabsView.this) == null ? 0 : ((getTabDataOf(StoreTabsView.this).size() - 1) / getTabsPerPageOf(StoreTabsView.this)) + 1;
        }
    }

    public static class TabItemHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public SimpleDraweeView thumb;
        public TextView titleView;

        public TabItemHolder(View view) {
            super(view);
            itemRoot = view;
            thumb = view.findViewById(R.id.thumb1);
            titleView = view.findViewById(R.id.title1);
        }
    }

    /**
     * There is one adapter per page, bound to a subList view of tabData for that slice; the
     * adapter itself is the click listener of each tile it binds.
     */
    public class TabItemAdapter extends RecyclerView.Adapter<TabItemHolder> implements View.OnClickListener {

        public List<StoreTabData> tabs;

        public TabItemAdapter(List<StoreTabData> tabs) {
            this.tabs = tabs;
        }

        @Override
        public TabItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(getActivityOf(StoreTabsView.this)).inflate(R.layout.product_covered_single_itemview, viewGroup, false);
            return new TabItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TabItemHolder holder, int position) {
            StoreTabData tabItem = tabs.get(position);
            holder.titleView.setText(tabItem.getName());
            if (!TextUtils.isEmpty(tabItem.getImageUrl()))
                ImageUrlUtils.loadImage(tabItem.getImageUrl(), holder.thumb, 2);
            else {
                holder.thumb.setImageResource(R.drawable.ic_placeholder);
            }

            // The tag is reset on every bind, so a recycled tile opens the tab it currently shows.
            holder.itemRoot.setOnClickListener(this);
            holder.itemRoot.setTag(tabItem);
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing unless the covered layout is in use.
            if(!isCoveredOf(StoreTabsView.this))
                return;
            StoreTabData tab = (StoreTabData) v.getTag();
            if(tab != null)
                openTabOf(StoreTabsView.this, tab);
        }
    }

    /**
     * Builds two URLs from the tab. The first is a store URL from the selected exam id and the
     * encoded slug, used only for the analytics event. The second is a package-list URL from
     * StoreUrlBuilder, passed with the tab name to StoreSearchActivity.
     */
    public final void openTab(StoreTabData tabData) {
        String encodedTab = "";
        try {
            // URL-encoding keeps characters of the slug from breaking the path segment; if it
            // throws, encodedTab keeps its initial value.
            encodedTab = URLEncoder.encode(tabData.getSlug(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String storeUrlTab = EnvironmentManager.INSTANCE.getStoreUrl()
                + "crname_" + ExamDataHelper.getInstance().getSelectedExamId() + "/tab_" + encodedTab;
        AnalyticsTracker.trackBrowseByExamName(tabData.getName(), getActivity().getClass().getSimpleName(), storeUrlTab);

        String pkgListUrl = StoreUrlBuilder.buildExamTabUrl(tabData, false);
        Intent intent = new Intent(getContext(), StoreSearchActivity.class);
        intent.putExtra("tab", tabData.getName());
        intent.putExtra("pkg_list_url", pkgListUrl);
        Utils.startActivitySafely(getActivity(), intent, R.string.A_NONE);
    }
    public void hideLoader() {
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
    }
    /**
     * The list is stored before the check, even when it is null or empty, so the getters see it
     * either way.
     */
    public void showTabs(List<StoreTabData> tabsData) {
        this.tabData = tabsData;
        if(tabsData != null && !tabsData.isEmpty()) {
            hideLoader();
            ((TextView)findViewById(R.id.title)).setText(title);
            ViewPager viewPager = findViewById(R.id.viewPagerPromotions);
            if(isTablet) {
                // The pager gets the taller height once the list holds more than half a page of
                // tabs: with tabsPerPage of 6, four tabs give the taller height and three give the
                // shorter one.
                if (tabsData.size() > tabsPerPage / 2)
                    viewPager.getLayoutParams().height = (int) Utils.dpToPx(260);
                else
                    viewPager.getLayoutParams().height = (int) Utils.dpToPx(150);
            }
            else {
                if (tabsData.size() > tabsPerPage / 2)
                    viewPager.getLayoutParams().height = (int) Utils.dpToPx(240);
                else
                    viewPager.getLayoutParams().height = (int) Utils.dpToPx(130);
            }
            viewPager.setAdapter(new TabPagerAdapter());
            // Up to ten pages on each side of the current one stay alive, so swiping does not
            // destroy and rebuild them.
            viewPager.setOffscreenPageLimit(10);
            if(useCoveredLayout)
                viewPager.setPageMargin((int) Utils.dpToPx(24));
            TabLayout mTabLayout = findViewById(R.id.tabLayoutPromotions);
            mTabLayout.setupWithViewPager(viewPager);
            // relativeLayout is shown only when the tabs fill more than one page.
            findViewById(R.id.relativeLayout).setVisibility(tabsData.size() > tabsPerPage ? View.VISIBLE : View.GONE);
            setVisibility(View.VISIBLE);
        }
        else
            setVisibility(View.GONE);
    }

    private BaseActivity getActivity() {
        return activity;
    }

    public List<StoreTabData> getStoreTabDataList() {
        return tabData;
    }

    public void hideTopLine() {
        findViewById(R.id.topLine).setVisibility(View.GONE);
    }

    public List<StoreTabData> getStoreTabList() {
        return tabData;
    }

    /**
     * These static accessors give the inner adapters the outer view's tabData, tabsPerPage, layout
     * flag, tab opener and activity.
     */
    public static List getTabDataOf(StoreTabsView storeTabsView) {
        return storeTabsView.tabData;
    }

    public static int getTabsPerPageOf(StoreTabsView storeTabsView) {
        return storeTabsView.tabsPerPage;
    }

    public static boolean isCoveredOf(StoreTabsView storeTabsView) {
        return storeTabsView.useCoveredLayout;
    }

    public static void openTabOf(StoreTabsView storeTabsView, StoreTabData tab) {
        storeTabsView.openTab(tab);
    }

    public static BaseActivity getActivityOf(StoreTabsView storeTabsView) {
        return storeTabsView.getActivity();
    }
}
