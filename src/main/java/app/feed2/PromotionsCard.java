/*
 * Builds a vertical card that shows the promotions read from AppConfig in a swipeable ViewPager
 * with a TabLayout indicator, and opens a promotion when its page is tapped. The constructor
 * inflates the layout and then calls loadPromotions. That method hides the whole card when there
 * is nothing to show; otherwise it attaches PromotionsAdapter and a page listener that keeps
 * currentPage in step with the visible page. Taps on pages go through handleClick, which picks an
 * opener from the promotion's open type and logs analytics before and after. Auto-scrolling runs
 * as autoScrollTask on the application's shared Handler, and the caller starts and stops it.
 */
package app.feed2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.logging.AnalyticsLogger;
import app.youtube.YoutubeUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.model.PromotionCardData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;

public class PromotionsCard extends LinearLayout implements Destroyable{

    /**
     * Host activity used for inflation, launching screens and analytics; onDestroy clears it only
     * while the activity is not yet destroyed.
     */
    public BaseActivity activity;
    /**
     * Filled by loadPromotions and read directly by the adapter, so getCount reports 0 while it is
     * null.
     */
    public ArrayList<PromotionCardData> promotions;
    /**
     * Index of the page last selected by a swipe or by autoScrollTask; handleClick also sends it
     * as the list position in click analytics.
     */
    public int currentPage = 0;
    /**
     * Delay in milliseconds used both for the first auto-scroll post and for every re-post.
     */
    public final int scrollDelayMs = 3000;

    public PromotionsCard(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    /**
     * The layout must be inflated before loadPromotions, because loadPromotions finds the pager
     * and tab views by id inside it.
     */
    public final void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        inflater.inflate(R.layout.feed_item_promotions, this);

        loadPromotions();
    }

    /**
     * Opens the URL outside this screen with ACTION_VIEW and a new-task flag; actionId is only
     * passed through to Utils.startActivitySafely.
     */
    public final void openUrl(String url, int actionId) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse(url));
        Utils.startActivitySafely(getActivity(), i, actionId);
    }

    public final void openYoutubeVideo(String videoId, int actionId) {
        YoutubeUtils.openYoutubeVideo(getActivity(), videoId, actionId);
    }

    /**
     * Opens the in-app web view with the title, the URL and two boolean flags as extras; the
     * Intent is built on the application instance but started from the host activity.
     */
    public final void openWebPage(String title, String url, int actionId) {
        Intent i = new Intent(MainApp.getInstance(), WebViewActivity.class);
        i.putExtra("intent_webpage_title", title);
        i.putExtra("intent_webpage_url", url);
        i.putExtra("IS_DANGAL", true);
        i.putExtra("SHOW_LOADER", true);
        Utils.startActivitySafely(activity, i, actionId);
    }
    public final void openAppAction(PromotionCardData promotion){
        Utils.launchInstruction(activity, promotion.getActivityActionInstruction());
    }

    /**
     * Dispatches on getOpenType. "WB" opens the URL externally, "YV" passes the URL as a YouTube
     * video id, "AA" runs the promotion's activity action instruction, and any other value opens
     * the in-app web page. A null open type throws from the string switch before anything opens,
     * and that happens only after the first analytics event is logged.
     */
    public final void handleClick(PromotionCardData promotion) {
        String openType = promotion.getOpenType();
        AnalyticsLogger.logSimpleEvent(activity, R.string.AE_Home_Feed_Promotion_Widget_OnItemClick, getAnalyticCategory());
        switch (openType) {
            case "WB":
                openUrl(promotion.getUrl(), R.string.AE_Home_Feed_Promotion_Widget_OnItemClick);
                break;
            case "YV":
                openYoutubeVideo(promotion.getUrl(), R.string.AE_Home_Feed_Promotion_Widget_OnItemClick);
                break;
            case "AA":
                openAppAction(promotion);
                break;
            default:
                openWebPage(promotion.getTitle(), promotion.getUrl(), R.string.AE_Home_Feed_Promotion_Widget_OnItemClick);
        }
        // The second event records which promotion was tapped, using currentPage as its position.
        AnalyticsLogger.logListItemEvent(activity, R.string.AE_Home_Feed_Promotion_Widget_OnItemClick, getAnalyticCategory(), promotion.getTitle(), currentPage);

    }

    @Override
    public void onDestroy() {
        // When the activity is already destroyed, the field is left as it is.
        if (!activity.isDestroyed())
            activity = null;
    }

    /**
     * Builds one page view per promotion. Each view carries its PromotionCardData as tag and this
     * adapter as click listener, so onClick can recover the promotion without a position lookup.
     */
    public class PromotionsAdapter extends androidx.viewpager.widget.PagerAdapter implements OnClickListener {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fills title, description, button text and thumbnail, adds the page to the container
            // and returns the view itself as the page key. isViewFromObject then matches that key
            // by identity.
            PromotionCardData data = promotions.get(position);
            LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
            ViewGroup promotionView = (ViewGroup) inflater.inflate(R.layout.fragment_feed_item_promotion_single, container, false);
            ((TextView) promotionView.findViewById(R.id.title)).setText(data.getTitle());
            ((TextView) promotionView.findViewById(R.id.description)).setText(data.getDescription());
            ((TextView) promotionView.findViewById(R.id.actionButton)).setText(data.getButton());
            ImageUrlUtils.loadImage(data.getThumbnail(), (SimpleDraweeView) promotionView.findViewById(R.id.thumb), 7);
            promotionView.setTag(promotions.get(position));
            promotionView.setOnClickListener(this);
            container.addView(promotionView);
            return promotionView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view that instantiateItem added, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return promotions == null ? 0 : promotions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object mObject) {
            return view == mObject;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the PagerAdapter default, which reports existing pages as unchanged, so
            // notifyDataSetChanged does not rebuild pages that are already created.
            return super.getItemPosition(object);
        }

        @Override
        public void onClick(View v) {
            PromotionCardData promotion = (PromotionCardData) v.getTag();
            // A page without a promotion tag ignores the tap.
            if (promotion != null) {
                handleClick(promotion);
            }
        }
    }

    public void loadPromotions() {
        // A null or empty list hides the card and returns before the pager is touched, so neither
        // the adapter nor the listener is attached in that case.
        promotions = AppConfig.getInstance().getPromotions();
        if (promotions == null || promotions.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerPromotions);
        viewPager.setAdapter(new PromotionsAdapter());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayoutPromotions);
        tabLayout.setupWithViewPager(viewPager);
        // A single promotion hides the dot indicator; two or more show it.
        tabLayout.setVisibility(promotions.size() ==  1 ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
        // Only onPageSelected does work: it stores the selected position in currentPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setCardBackground(Drawable drawable){
        // Zeroes the inner container's margins and replaces its background. The cast uses
        // LinearLayout.LayoutParams, the nested type this subclass inherits, so it assumes the
        // container's parent is a LinearLayout.
        View cardView = findViewById(R.id.promotion_card_container);
        LayoutParams layoutParams = (LayoutParams) cardView.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        cardView.setLayoutParams(layoutParams);
        cardView.setBackground(drawable);
    }

    // Moves the pager to the next page, wraps to the first one and schedules itself again
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            ViewPager pager = (ViewPager) findViewById(R.id.viewPagerPromotions);
            // Returning early here or below does not re-post the task, which ends the scroll chain
            // until startAutoScroll is called again.
            if (pager == null)
                return;
            androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
            if (adapter == null || adapter.getCount() < 1)
                return;
            // Resets to the first page once currentPage reaches the page count; otherwise it
            // advances by one. With three pages, a currentPage of 2 becomes 3, and the next run
            // resets it to 0.
            if (adapter.getCount() <= currentPage) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            pager.setCurrentItem(currentPage, true);
            // Re-posting itself keeps the cycle going until stopAutoScroll removes the pending
            // post.
            MainApp.getInstance().getHandler().postDelayed(this, scrollDelayMs);
        }
    };

    public void startAutoScroll() {
        // Each call adds one more pending post, so repeated calls without stopAutoScroll start
        // parallel chains.
        MainApp.getInstance().getHandler().postDelayed(autoScrollTask, scrollDelayMs);
    }

    public void stopAutoScroll() {
        // removeCallbacks drops every pending post of autoScrollTask, however many chains were
        // started.
        MainApp.getInstance().getHandler().removeCallbacks(autoScrollTask);
    }

    public void resumeAutoScroll() {
        // Behaves exactly like startAutoScroll and does not cancel earlier posts first.
        startAutoScroll();
    }

    private BaseActivity getActivity() {
        return activity;
    }

    private int getAnalyticCategory() {
        return R.string.AC_Promotion;
    }
}
