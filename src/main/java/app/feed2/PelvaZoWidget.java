/*
 * Shows a home-feed card that pages through items in a ViewPager, with previous and next arrows
 * and a view-all header. Construction inflates the header and content; setItems then hides the
 * progress bar, attaches the adapter and page listener, and tints the arrows for page 0. Page
 * selection, arrow clicks and page taps each log an analytics event with the item id and position.
 * Page taps open a detail activity and view-all opens a list activity. The adapter and listeners
 * all read the shared items, pager and arrow fields.
 */
package app.feed2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pelvazo.PelvaZoDetailActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.utils.Utils;

import java.util.List;

public class PelvaZoWidget extends LinearLayout implements View.OnClickListener, Destroyable {

    public BaseActivity activity;
    public ImageView nextButton;
    public ImageView previousButton;
    public ViewPager pager;
    public List<PelvaZoData> items;

    /**
     * On each selection it logs the new page and retints the arrows, so the dimmed arrow follows
     * the current page.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            final String itemId = getItemIdAt(position);
            AnalyticsLogger.logListItemEvent(activity, R.string.AE_Home_Feed_PelvaZo_Widget_OnPageSelected, getAnalyticCategory(), itemId, position);
            updateArrowColors(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PelvaZoWidget(BaseActivity activity) {
        // With null items the pager is never set up, so the arrows do nothing until setItems
        // receives a list.
        this(activity, null);
    }

    public final String getItemIdAt(int position) {
        if (items != null) {
            return items.get(position).getId();
        }
        return null;
    }

    private int getAnalyticCategory() {
        return R.string.AC_Current_Affair;
    }

    public PelvaZoWidget(BaseActivity activity, List<PelvaZoData> items) {
        super(activity.getApplicationContext());
        this.activity = activity;
        // initViews must run first: it creates the arrow views that updateArrowColors, called from
        // setItems, tints.
        initViews();
        setItems(items);
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());

        final View headerView = inflater.inflate(R.layout.feed_list_item_header, this);
        headerView.findViewById(R.id.header_view_all).setOnClickListener(this);
        ((TextView) headerView.findViewById(com.razorpay.R.id.title)).setText(R.string.current_affairs);
        ((ImageView) headerView.findViewById(R.id.ic_header)).setImageResource(R.drawable.ic_nav_currentaffairs);

        // Inflating with this as root returns this widget, so the arrow lookups below search the
        // whole widget.
        final View contentView = inflater.inflate(R.layout.feed_item_current_affairs, this);
        previousButton = (ImageView) contentView.findViewById(R.id.previous);
        previousButton.setOnClickListener(this);
        nextButton = (ImageView) contentView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
    }

    public void onResume() {
    }

    private Activity getActivity() {
        return activity;
    }

    public void onPause() {
    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    public final void onNextClick(View view) {
        // The pager is assigned only in setItems, so the arrows do nothing before items arrive.
        if (pager == null) {
            return;
        }
        // Logs the page being left, because the current item is read before the move.
        AnalyticsLogger.logListItemEvent(activity, R.string.AE_Home_Feed_PelvaZo_Widget_Next, getAnalyticCategory(),
                getItemIdAt(pager.getCurrentItem()), pager.getCurrentItem());

        // ViewPager clamps the target to the adapter's range, so pressing next on the last page
        // stays on it.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public final void onPreviousClick(View view) {
        if (pager == null) {
            return;
        }
        AnalyticsLogger.logListItemEvent(activity, R.string.AE_Home_Feed_PelvaZo_Widget_Previous, getAnalyticCategory(),
                getItemIdAt(pager.getCurrentItem()), pager.getCurrentItem());

        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                onNextClick(v);
                break;
            case R.id.previous:
                onPreviousClick(v);
                break;
            // This case has no break; it falls into default, which only breaks.
            case R.id.header_view_all:
                final String title = Utils.getStringRes(R.string.current_affairs);
                final String deepLink = DeepLinkHandler.buildWebUrl("adda_activity", "CURRENT-AFFAIRS");
                AnalyticsTracker.trackListOpened(title, "old_feed_hp", deepLink);
                onViewAllClick(v);
            default:
                break;
        }
    }

    public final void onViewAllClick(View view) {
        final Intent intent = new Intent(activity, PelvaZoListActivity.class);
        intent.putExtra("intent_source_screen", "old_feed_hp");
        Utils.startActivitySafely(activity, intent, R.string.AE_Home_Feed_PelvaZo_Widget_ViewAll);
        AnalyticsLogger.logSimpleEvent(activity, R.string.AE_Home_Feed_PelvaZo_Widget_ViewAll, getAnalyticCategory());
    }

    public void setItems(List<PelvaZoData> items) {
        if (items == null) {
            return;
        }
        // Hides the progress bar once a non-null list arrives, even when that list is empty.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        this.items = items;
        pager = (ViewPager) findViewById(R.id.pager_current_affairs);
        pager.addOnPageChangeListener(pageChangeListener);
        final PelvaZoPagerAdapter adapter = new PelvaZoPagerAdapter();
        pager.setAdapter(adapter);
        // The pager starts on page 0, so the arrows are first tinted for the first page.
        updateArrowColors(0);
    }

    // Dims the arrow that points past the first or last page.
    public final void updateArrowColors(int position) {
        // Returns early before items exist, since the last-page check needs the list size.
        if (items == null) {
            return;
        }
        final int activeColor = Utils.getColor(getActivity(), R.color.nextArrowColor);
        final int inActiveColor = Utils.getColor(getActivity(), R.color.nextArrowColor);
        int previousColor = inActiveColor;
        int nextColor = activeColor;
        // On page 0 the previous arrow takes previousArrowColor, and on the last page the next
        // arrow does. With one item both checks hold, so both arrows take previousArrowColor; e.g.
        // with three items, position 2 gives next previousArrowColor and previous nextArrowColor.
        if (position == 0) {
            nextColor = inActiveColor;
            previousColor = Utils.getColor(getActivity(), R.color.previousArrowColor);
        }
        if (position == items.size() - 1) {
            nextColor = Utils.getColor(getActivity(), R.color.previousArrowColor);
        }
        nextButton.setColorFilter(nextColor);
        previousButton.setColorFilter(previousColor);

    }

    /**
     * Each page's key is its own view. instantiateItem adds the view to the container and returns it,
     * isViewFromObject compares by identity, and destroyItem removes it. getCount reports 0 until
     * items are set.
     */
    public class PelvaZoPagerAdapter extends androidx.viewpager.widget.PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reads items directly; ViewPager asks only for positions below getCount, which is 0
            // while items is null.
            final PelvaZoData item = items.get(position);
            final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());

            ViewGroup contentView = (ViewGroup) inflater
                    .inflate(R.layout.fragment_feed_current_affair_single, container, false);

            ((TextView) contentView.findViewById(com.razorpay.R.id.title)).setText(item.getTitle());
            ((TextView) contentView.findViewById(R.id.description)).setText(item.getDescription());

            // The tag lets the adapter's shared onClick tell which page was tapped.
            contentView.setTag(position);
            contentView.setOnClickListener(this);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // The position equals the item's index, so the detail screen gets the same index that
            // picks the logged item id.
            final int position = (Integer) v.getTag();
            final Intent intent = new Intent(activity, PelvaZoDetailActivity.class);
            intent.putExtra("in_pos", position);
            intent.putExtra("in_ex_id",
                    ExamDataHelper.getInstance().getSelectedExamId());
            intent.putExtra("intent_source_screen", "old_feed_hp");
            final String itemId = getItemIdAt(position);
            AnalyticsLogger.logListItemEvent(activity, R.string.AE_Home_Feed_PelvaZo_Widget_OnItemClick, getAnalyticCategory(), itemId, position);
            Utils.startActivitySafely(activity, intent, R.string.AE_Home_Feed_PelvaZo_Widget_OnItemClick);

        }

    }
}
