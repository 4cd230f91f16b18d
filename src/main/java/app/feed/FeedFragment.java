/*
 * Builds a home feed screen from optional cards, each filled from the content database by a
 * background task and filled again when the app helper delivers a matching event. bindView clears
 * the list container, adds one promotion card chosen by the promotion key, then one card per
 * enabled user feature, starting that card's loader. The event ids registered in onCreate start
 * the same loaders again or refresh the banner. Loaded results reach a card only while the
 * fragment is added and that card exists, and lifecycle callbacks are forwarded to whichever cards
 * were created.
 */
package app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import ads.cache.AdsCache;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.exam.ExamDataHelper;
import app.feed2.PelvaZoWidget;
import app.feed2.DailyQuizWidget;
import app.feed2.JobAlertFeedView;
import app.feed2.PromotionsCard;
import app.feed2.YoutubeVideoFeedView;
import app.youtube.YoutubeLiveVideoSyncHelper;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.home.widget.CommonVideosFeedView;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.settings.SettingsActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.ui.HomeBannerAdView;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.Utils;

import app.binding.FtueListBinding;

import java.util.List;

public class FeedFragment extends BaseFragment implements EventBus.EventListener {
    /**
     * Card views are created only in bindView and only when their feature check or the promotion
     * key selects them, so any of them may stay null and the code below null-checks them before
     * use.
     */
    public CommonVideosFeedView videosFeedView;
    public PromotionsCard bannerView;
    public PelvaZoWidget currentAffairsView;
    public JobAlertFeedView jobAlertsView;
    public DailyQuizWidget quizzesView;
    public YoutubeVideoFeedView videoListView;
    public HomeBannerAdView homeBannerAdView;
    public FtueListBinding binding;

    /**
     * The same array goes to register in onCreate and unregister in onDestroy, so an id added here
     * is subscribed and unsubscribed together; onEvent acts only on ids it has a case for.
     */
    public final String[] eventNames = {"gk_item_added", "alert_item_added", "youtube_video_item_added", "booklet_updated_free", "app_config_updated", "ytlv_data_u", "HOME_BANNER_AD_LOADED"};

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_feed;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = FtueListBinding.bind(view);
        // Clearing first keeps a rebuilt view from showing each card twice; the order of the
        // addView calls below sets the order of cards in the container.
        binding.listContainer.removeAllViews();

        // The tltf preference defaults to true, so the banner shows until hideTopBanner or
        // openSettingsFromBanner stores false; while it shows, the container's top padding is set
        // to zero, and those methods put back 50dp when hiding it.
        if (MainApp.getInstance().getBooleanPref("tltf", true)) {
            binding.ftueView.getRoot().setVisibility(View.VISIBLE);
            binding.listContainer.setPadding(0, 0, 0, 0);
        }

        // A promotion key of 1 selects HomeBannerAdView and any other value selects
        // PromotionsCard; only one of the two fields is set here, and refreshBannerAds branches on
        // the same key.
        if (AppConfig.getInstance().getPromotionKey() == 1) {
            homeBannerAdView = new HomeBannerAdView(getBaseActivity());
            binding.listContainer.addView(homeBannerAdView);
        } else {
            bannerView = new PromotionsCard(getBaseActivity());
            binding.listContainer.addView(bannerView);
        }
        // Called right after adding the card so cached ads or promotions show at once; the
        // HOME_BANNER_AD_LOADED event calls it again later.
        refreshBannerAds();

        // Each feature card is added and its loader started only when Utils.checkUserFeature
        // passes for that feature name; a failed check leaves the card's field null.
        if (Utils.checkUserFeature("CURRENT-AFFAIRS")) {
            currentAffairsView = new PelvaZoWidget(getBaseActivity());
            binding.listContainer.addView(currentAffairsView);
            new CurrentAffairsLoadingTask().execute();

        }

        if (Utils.checkUserFeature("QUIZZES")) {
            quizzesView = new DailyQuizWidget(getBaseActivity());
            binding.listContainer.addView(quizzesView);
            new DailyQuizzesLoadingTask().execute();
        }

        if (Utils.checkUserFeature("VIDEOS")) {
            videosFeedView = new CommonVideosFeedView(getBaseActivity());
            binding.listContainer.addView(videosFeedView);
            // The video list sits inside the videos card, not the container, and both are created
            // together, which is why the video loaders touch videosFeedView after checking only
            // videoListView.
            videoListView = new YoutubeVideoFeedView(getBaseActivity());
            videosFeedView.addView(videoListView);
            // Live and recent videos load in separate tasks that may finish in either order; each
            // fills its own section through videoListView.
            new LiveVideosLoadingTask().execute();
            new VideosLoadingTask().execute();
        }

        if (Utils.checkUserFeature("JOB-ALERTS")) {
            jobAlertsView = new JobAlertFeedView(getBaseActivity());
            binding.listContainer.addView(jobAlertsView);
            new JobAlertsLoadingTask().execute();
        }

        // The close button only hides the banner, while a tap anywhere else on it also opens
        // settings.
        binding.ftueView.closeButton.setOnClickListener(this::onBannerCloseClicked);
        binding.ftueView.getRoot().setOnClickListener(this::onBannerSettingsClicked);
    }


    @Override
    public void onEvent(String eventId, Object data) {
        // View work is posted through runOnUiThread; the other cases start a new loader that
        // queries the database again, so each repeated event starts a fresh query.
        switch (eventId) {
            case "HOME_BANNER_AD_LOADED":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshBannerAds();
                    }
                });
                break;
            case "youtube_video_item_added":
                new VideosLoadingTask().execute();
                break;
            case "ytlv_data_u":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoListView != null) {
                            // The event data itself is shown as the live-video list, with no
                            // database read; nothing happens if the videos feature did not create
                            // videoListView.
                            videoListView.showLiveVideos((List<YoutubeLiveVideoData>) data, ExamDataHelper.getInstance().getSelectedExamId());
                        }
                    }
                });
                break;
            case "gk_item_added":
                new CurrentAffairsLoadingTask().execute();
                break;
            case "booklet_updated_free":
                new DailyQuizzesLoadingTask().execute();
                break;
            case "alert_item_added":
                new JobAlertsLoadingTask().execute();
                break;
        }
    }

    /**
     * With key 1 the ad view is hidden when the ad cache has no side ads (null or empty) and
     * otherwise gets the list and is shown; with any other key the PromotionsCard loads its own
     * promotions. Either branch does nothing if its view was not created.
     */
    public final void refreshBannerAds() {
        if (AppConfig.getInstance().getPromotionKey() == 1) {
            if (homeBannerAdView != null) {
                List<NativeCustomTemplateAd> ads = AdsCache.getInstance().getSideAds();
                if (ads == null || ads.size() == 0) {
                    homeBannerAdView.setVisibility(View.GONE);
                } else {
                    homeBannerAdView.setPromotions(ads);
                    homeBannerAdView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (bannerView != null) {
                bannerView.loadPromotions();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, means events can arrive while views are
        // absent; the handlers null-check the cards and the loaders check isAdded() before
        // touching them.
        MainApp.getInstance().getAppHelper().register(this, eventNames);
    }

    @Override
    public void onDestroy() {
        // Unregisters before tearing down the cards so later events no longer start loaders for
        // them.
        MainApp.getInstance().getAppHelper().unregister(this, eventNames);

        if (currentAffairsView != null) {
            currentAffairsView.onDestroy();
        }
        if (quizzesView != null) {
            quizzesView.onDestroy();
        }
        if (jobAlertsView != null) {
            jobAlertsView.onDestroy();
        }
        if (videoListView != null) {
            videoListView.onDestroy();
        }
        if (videosFeedView != null) {
            videosFeedView.onDestroy();
        }
        if (bannerView != null) {
            bannerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding cleared, hideTopBanner and openSettingsFromBanner may only run while a
        // view exists, since both dereference it.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: most cards get onPause, the promotions card stops auto-scrolling
        // and the videos card releases resources, matched by resumeAutoScroll and refreshContent
        // there.
        if (currentAffairsView != null) {
            currentAffairsView.onPause();
        }
        if (quizzesView != null) {
            quizzesView.onPause();
        }
        if (jobAlertsView != null) {
            jobAlertsView.onPause();
        }
        if (videoListView != null) {
            videoListView.onPause();
        }
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
        if (videosFeedView != null) {
            videosFeedView.releaseResources();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentAffairsView != null) {
            currentAffairsView.onResume();
        }
        if (quizzesView != null) {
            quizzesView.onResume();
        }
        if (jobAlertsView != null) {
            jobAlertsView.onResume();
        }
        if (videoListView != null) {
            videoListView.onResume();
        }
        if (bannerView != null) {
            bannerView.resumeAutoScroll();
        }
        if (videosFeedView != null) {
            videosFeedView.refreshContent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so it is part of the saved state; this class never reads it.
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Any exception from restoring view state is printed and swallowed, so it does not
        // propagate out of this callback.
        try {
            super.onViewStateRestored(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBannerCloseClicked(View view) {
        hideTopBanner();
    }

    private void onBannerSettingsClicked(View view) {
        openSettingsFromBanner();
    }

    /**
     * Storing false in tltf keeps the banner hidden on later bindView calls; the 50dp top padding
     * replaces the zero padding bindView set while the banner showed.
     */
    public void hideTopBanner() {
        binding.ftueView.getRoot().setVisibility(View.GONE);
        MainApp.getInstance().saveBoolean("tltf", false);
        binding.listContainer.setPadding(0, (int) Utils.dpToPx(50.0F), 0, 0);
    }

    /**
     * Marks the banner as seen, opens SettingsActivity with hlv set to true through
     * Utils.startActivitySafely with -1, then hides the banner the same way hideTopBanner does.
     */
    public void openSettingsFromBanner() {
        MainApp.getInstance().saveBoolean("tltf", false);
        Intent intent = new Intent(getBaseActivity(), SettingsActivity.class);
        intent.putExtra("hlv", true);
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
        binding.ftueView.getRoot().setVisibility(View.GONE);
        binding.listContainer.setPadding(0, (int) Utils.dpToPx(50.0F), 0, 0);
    }

    public void scrollToTop() {
        // Looks the scroll view up through rootView on each call and does nothing when there is no
        // root view or the id is not found.
        NestedScrollView scrollView = rootView == null ? null : (NestedScrollView) rootView.findViewById(R.id.scrollView_list_container);
        if (scrollView != null) {
            scrollView.fullScroll(33);
        }
    }

    /**
     * The loaders below share one pattern: doInBackground records startTime and queries for the
     * selected exam and language, and onPostExecute applies the result only when isInvalid() is
     * false, the fragment is added and the target card exists, reporting elapsed time to
     * AnalyticsTracker then. The live-video loader skips timing and queries by exam id alone.
     */
    public class VideosLoadingTask extends AsyncTask<Void, Void, List<YoutubeVideoData>> {
        public long startTime;

        public VideosLoadingTask() {
        }

        @Override
        public List<YoutubeVideoData> doInBackground(Void... voids) {
            startTime = System.currentTimeMillis();
            return ContentDatabase.getInstance().getYoutubeVideosByExam(
                    ExamDataHelper.getInstance().getSelectedExamId(),
                    ExamDataHelper.getInstance().getSelectedLanguageId(),
                    10
            );
        }

        @Override
        public void onPostExecute(List<YoutubeVideoData> result) {
            if (!isInvalid() && isAdded() && videoListView != null) {
                // The reported time runs from the query start to the result being applied, so it
                // includes any wait between the two.
                AnalyticsTracker.trackResponseTime("FeedFragmentDBTime > VideosContentLoadingTask > getYoutubeVideosDataLatest", System.currentTimeMillis() - startTime);
                // A hidden videos card is shown again once either video loader delivers a result,
                // even an empty one.
                if (videosFeedView.getVisibility() == View.GONE) {
                    videosFeedView.setVisibility(View.VISIBLE);
                }
                videoListView.showRecentVideos(result, ExamDataHelper.getInstance().getSelectedExamId());
            }
        }
    }

    public class DailyQuizzesLoadingTask extends AsyncTask<Void, Void, List<StorefrontQuizData>> {
        public long startTime;

        public DailyQuizzesLoadingTask() {
        }

        @Override
        public List<StorefrontQuizData> doInBackground(Void... voids) {
            startTime = System.currentTimeMillis();
            return ContentDatabase.getInstance().getStorefrontQuizzes(ExamDataHelper.getInstance().getSelectedExamId(),
                    ExamDataHelper.getInstance().getSelectedLanguageId(), null, null, null, 10);
        }

        @Override
        public void onPostExecute(List<StorefrontQuizData> result) {
            if (!isInvalid() && isAdded() && quizzesView != null) {
                AnalyticsTracker.trackResponseTime("FeedFragmentDBTime > DailyQuizzesContentLoadingTask >getDailyQuiz", System.currentTimeMillis() - startTime);
                quizzesView.setItems(result);
            }
        }
    }

    public class JobAlertsLoadingTask extends AsyncTask<Void, Void, List<JobAlertData>> {
        public long startTime;

        public JobAlertsLoadingTask() {
        }

        @Override
        public List<JobAlertData> doInBackground(Void... voids) {
            startTime = System.currentTimeMillis();
            // getItemsPage is shared with the current affairs loader; only the key, the 10 versus
            // 50 argument and the result's element type differ.
            return ContentDatabase.getInstance().getItemsPage(
                    "t_ja",
                    ExamDataHelper.getInstance().getSelectedExamId(),
                    ExamDataHelper.getInstance().getSelectedLanguageId(),
                    null, null, 10, false
            );
        }

        @Override
        public void onPostExecute(List<JobAlertData> contentItems) {
            if (!isInvalid() && isAdded() && jobAlertsView != null) {
                AnalyticsTracker.trackResponseTime("FeedFragmentDBTime > JobAlertsContentLoadingTask > getSyncList", System.currentTimeMillis() - startTime);
                jobAlertsView.showJobAlerts(contentItems);
            }
        }
    }

    public class CurrentAffairsLoadingTask extends AsyncTask<Void, Void, List<PelvaZoData>> {
        public long startTime;

        public CurrentAffairsLoadingTask() {
        }

        @Override
        public List<PelvaZoData> doInBackground(Void... voids) {
            startTime = System.currentTimeMillis();
            return ContentDatabase.getInstance().getItemsPage(
                    "t_ca",
                    ExamDataHelper.getInstance().getSelectedExamId(),
                    ExamDataHelper.getInstance().getSelectedLanguageId(),
                    null, null, 50, false
            );
        }

        @Override
        public void onPostExecute(List<PelvaZoData> contentItems) {
            if (!isInvalid() && isAdded() && currentAffairsView != null) {
                AnalyticsTracker.trackResponseTime("FeedFragmentDBTime > CurrentAffairsContentLoadingTask > getSyncList", System.currentTimeMillis() - startTime);
                currentAffairsView.setItems(contentItems);
            }
        }
    }

    public class LiveVideosLoadingTask extends AsyncTask<Void, Void, List<YoutubeLiveVideoData>> {
        public LiveVideosLoadingTask() {
        }

        @Override
        public List<YoutubeLiveVideoData> doInBackground(Void... voids) {
            // Uses only the selected exam id; the ytlv_data_u event delivers the same kind of list
            // directly.
            return YoutubeLiveVideoSyncHelper.getTopicData(ExamDataHelper.getInstance().getSelectedExamId());
        }

        @Override
        public void onPostExecute(List<YoutubeLiveVideoData> result) {
            if (!isInvalid() && isAdded() && videoListView != null) {
                if (videosFeedView.getVisibility() == View.GONE) {
                    videosFeedView.setVisibility(View.VISIBLE);
                }
                videoListView.showLiveVideos(result, ExamDataHelper.getInstance().getSelectedExamId());
            }
        }
    }
}
