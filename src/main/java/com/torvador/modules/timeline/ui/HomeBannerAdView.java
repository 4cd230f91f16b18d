/*
 * Shows native custom-template ads as pages in a ViewPager with tab indicators and advances to the
 * next page every five seconds. The constructor inflates the layout and registers the view as a
 * lifecycle observer, so pause and resume stop and restart the auto-scroll. setPromotions fills
 * the promotions list that the pager adapter also holds, and the adapter inflates each page and
 * binds it through bindPromotion and bindAd. A tap on a page goes to handleAdClick, which opens
 * the deep link from the ad's "Heading" text, tracks the click and reports it to the ad. The
 * scroll runnable and the page listener share currentPage.
 */
package com.torvador.modules.timeline.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/**
 * Home page banner ad view with lifecycle-aware auto-scroll.
 *
 */
public class HomeBannerAdView extends LinearLayout implements LifecycleObserver {

    /**
     * This same list instance is handed to PromotionsPagerAdapter, so setPromotions clears and
     * refills it in place rather than replacing it.
     */
    public List<NativeCustomTemplateAd> promotions;
    /**
     * Used to get the layout inflater for the banner and its pages and passed to the deep link
     * handler on click.
     */
    public BaseActivity activity;
    /**
     * The runnable advances this index, and user swipes overwrite it through the page listener.
     */
    public int currentPage = 0;
    /**
     * Delay in milliseconds, used both for the first tick and between ticks.
     */
    public final int scrollIntervalMillis = 5000;
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Looks up the pager on each tick and returns without reposting when there is no
            // pager, adapter or page, which ends the repeating chain until startAutoScroll is
            // called again.
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerPromotions);
            if (viewPager == null) return;
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) return;
            if (adapter.getCount() < 1) return;
            // Once currentPage has reached the page count it wraps to 0; otherwise it moves
            // forward by one.
            if (adapter.getCount() <= currentPage) currentPage = 0;
            else currentPage++;
            viewPager.setCurrentItem(currentPage, true);
            // Reposting itself makes the tick repeat; only removeCallbacks on the same handler
            // stops it.
            MainApp.getInstance().getHandler().postDelayed(this, scrollIntervalMillis);
        }
    };

    /**
     * The activity must be assigned before initView, because initView inflates through
     * getActivity().
     */
    public HomeBannerAdView(BaseActivity activity) {
        super(activity);
        this.promotions = new ArrayList<>();
        this.activity = activity;
        initView();
        // From here on, ON_PAUSE, ON_RESUME and ON_DESTROY of the activity reach the annotated
        // methods below.
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Does not remove an earlier post, so callers remove autoScrollRunnable first to avoid running
     * two chains at once.
     */
    public void startAutoScroll() {
        MainApp.getInstance().getHandler().postDelayed(autoScrollRunnable, scrollIntervalMillis);
    }

    private BaseActivity getActivity() {
        return this.activity;
    }

    public final void initView() {
        MainApp.getInstance().getHandler().removeCallbacks(autoScrollRunnable);
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = Utils.getLayoutInflater(getActivity());
        // The layout is attached to this view, so the returned view is this LinearLayout itself.
        View view = layoutInflater.inflate(R.layout.feed_item_promotions, this);
        View box = view.findViewById(R.id.relativeLayout);
        ViewGroup.LayoutParams layoutParams = box.getLayoutParams();
        // The parameters object is changed in place, so the 21dp height applies when the box is
        // next laid out.
        layoutParams.height = (int) Utils.dpToPx(21.0F);
    }

    public void setPromotions(List<NativeCustomTemplateAd> promotions) {
        if (this.promotions == null) this.promotions = new ArrayList<>();
        this.promotions.clear();
        ViewPager viewPagerPromotions = (ViewPager) findViewById(R.id.viewPagerPromotions);
        // Scrolling is stopped while the data changes and is restarted below only when more than
        // one ad is shown.
        MainApp.getInstance().getHandler().removeCallbacks(autoScrollRunnable);
        if (promotions != null && promotions.size() > 0) {
            this.promotions.addAll(promotions);
            PagerAdapter adapter = viewPagerPromotions.getAdapter();
            if (adapter != null) {
                // The adapter shares this.promotions, and getItemPosition returns POSITION_NONE,
                // so this rebuilds the pages that already exist.
                adapter.notifyDataSetChanged();
            } else {
                // First-time setup: adapter, tabs, visibility and page listener are attached only
                // here, so later calls do not add a second listener.
                viewPagerPromotions.setAdapter(new PromotionsPagerAdapter(this.promotions));
                TabLayout tabLayoutPromotions = (TabLayout) findViewById(R.id.tabLayoutPromotions);
                tabLayoutPromotions.setupWithViewPager(viewPagerPromotions);
                tabLayoutPromotions.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
                viewPagerPromotions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                    @Override public void onPageScrollStateChanged(int position) { }
                    @Override public void onPageSelected(int position) {
                        // Keeps the auto-scroll index in step with swipes, so the next tick moves
                        // on from the visible page.
                        currentPage = position;
                    }
                });
            }
            if (this.promotions.size() > 1) startAutoScroll();
        } else {
            // Removes the pages for a null or empty list; tab and view visibility are left as they
            // were.
            viewPagerPromotions.setAdapter(null);
        }
    }

    /**
     * Failures are logged with the item's template id and are not rethrown. The click listener is
     * still set when adContent is null.
     */
    public final void bindAd(View adItemView, NativeCustomTemplateAd adContent, int position) {
        try {
            SimpleDraweeView thumb = (SimpleDraweeView) adItemView.findViewById(R.id.thumb);
            if (adContent != null) {
                // The image comes from the asset named "Image"; an exception on this line or the
                // next is caught below and leaves the thumb without a click listener.
                thumb.setImageURI(adContent.getImage("Image").getUri());
                // Runs each time a page is bound, so a page that the adapter builds again records
                // another impression.
                adContent.recordImpression();
            }
            // The lambda captures the ad and position as they were at bind time.
            thumb.setOnClickListener(view -> {
                NativeCustomTemplateAd adContent1 = adContent;
                int positionEvent = position;
                handleAdClick(adContent1, positionEvent, view);
            });
        } catch (Exception e) {
            // Logs the template id, or null when no ad was bound.
            String dfpId = adContent != null ? adContent.getCustomTemplateId() : null;
            CrashLogger.getInstance().logErrorDetails("DFP_ADS_EVENTS", "Source_Screen : HomeBannerAdView , DFP_Id : " + dfpId, e);
        }
    }

    /**
     * Takes the same values as bindAd in a different order; the pager adapter calls this method.
     */
    public void bindPromotion(NativeCustomTemplateAd adContent, View adItemView, int position) {
        bindAd(adItemView, adContent, position);
    }

    private void handleAdClick(NativeCustomTemplateAd adContent, int position, View itemView) {
        // The heading text is used as the deep link URI and also as the label in the click
        // analytics.
        if (adContent != null && adContent.getText("Heading") != null) {
            Uri uri = Uri.parse(adContent.getText("Heading").toString());
            DeepLinkHandler.getInstance().handleDeepLink(uri, activity);
            AnalyticsTracker.trackBannerClicked(position, adContent.getText("Heading").toString(), HomeActivity.class.getSimpleName());
        }
        // The three asset clicks are reported for any non-null ad, even one without a heading.
        if (adContent != null) {
            adContent.performClick("Image");
            adContent.performClick("CTA");
            adContent.performClick("Heading");
        }
    }

    /**
     * Stops the pending tick while the activity is paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        MainApp.getInstance().getHandler().removeCallbacks(autoScrollRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        // Removing first keeps a single chain even if a tick is still queued.
        MainApp.getInstance().getHandler().removeCallbacks(autoScrollRunnable);
        startAutoScroll();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void appInDestroyState() {
        // The activity reference is dropped only when isDestroyed() returns false at this point.
        if (!activity.isDestroyed()) activity = null;
    }

    /**
     * Pages are inflated per position and keyed by their own view, since isViewFromObject compares
     * identity.
     */
    public class PromotionsPagerAdapter extends PagerAdapter {
        public final List<NativeCustomTemplateAd> promotions;

        public PromotionsPagerAdapter(List<NativeCustomTemplateAd> adContents) {
            this.promotions = adContents;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public int getCount() {
            // A null list counts as zero pages.
            return promotions == null ? 0 : promotions.size();
        }

        @Override public int getItemPosition(Object object) {
            // Returns POSITION_NONE so pages already created are rebuilt with the current content
            // after notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, and added to the container by hand below, so each page
            // is added exactly once.
            ViewGroup viewGroup = (ViewGroup) Utils.getLayoutInflater(HomeBannerAdView.this.getActivity()).inflate(R.layout.fragment_feed_ad_item_promotion_single, container, false);
            try {
                // A position past the end of the list binds null, which gives a thumb without an
                // image whose click does nothing.
                if (promotions != null && !promotions.isEmpty() && position < promotions.size()) {
                    NativeCustomTemplateAd adContent = promotions.get(position);
                    HomeBannerAdView.this.bindPromotion(adContent, viewGroup, position);
                } else {
                    HomeBannerAdView.this.bindPromotion(null, viewGroup, position);
                }
            } catch (Exception e) {
                // bindAd catches its own failures, so this catch covers only the list lookup and
                // the call itself.
                CrashLogger.getInstance().logException(e);
            }
            container.addView(viewGroup);
            return viewGroup;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
