/*
 * Holds LiveData streams for a video browsing screen and fills them from network calls made
 * through the app's API component. Each request runs on the io scheduler, is observed on the main
 * thread and ends in postValue. Every load method except loadVideoById adds the selected exam id
 * as categoriesTerm. The inline observers post status 0 on success and 3 on any error, while
 * loadVideos delegates to VideoLoadCallback, which in turn uses attachTopicData and
 * syncVideoStatus. Several holders are created only by their getters, so the matching getter must
 * be called before a load method that posts to them.
 */
package youtube;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubeRevamp.model.YoutubeFacetsData;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;
import com.torvador.modules.youtubeRevamp.model.YoutubeSyncResponse;
import com.torvador.modules.youtubeRevamp.model.YoutubeTopicsData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import app.exam.ExamDataHelper;
import app.resource.ResultHolder;
import app.storeutils.StoreUrlBuilder;

import api.ApiConfig;


import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class YoutubeViewModel extends ViewModel {

    /**
     * Created by getVideoLiveData; receives the main video list when loadVideos is called with
     * loadExtra false.
     */
    public MutableLiveData<ResultHolder<YoutubeVideoData>> videoLiveData;
    /**
     * Created by getExtraVideosLiveData; receives the results of loadVideos called with loadExtra
     * true.
     */
    public MutableLiveData<ResultHolder<YoutubeVideoData>> extraVideosLiveData;
    public MutableLiveData<ResultHolder<YoutubeFacetsData>> subjectFacetsLiveData;
    public MutableLiveData<ResultHolder<YoutubeTopicsData>> topicsLiveData;
    public MutableLiveData<Long> lastFetchTime = new MutableLiveData<>();
    public MutableLiveData<Long> lastSyncTime = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<YoutubeRelatedData>> relatedLiveData;
    public MutableLiveData<ResultHolder<YoutubeVideoData>> videoByIdLiveData;
    /**
     * Written by syncVideoStatus with the items of the status response; only getSyncStatusLiveData
     * creates it.
     */
    public MutableLiveData<java.util.List<com.torvador.modules.youtubeRevamp.model.YoutubeSyncResponse.VideoState>> syncStatusLiveData;

    /**
     * Creates the holder on the first call and returns the same instance afterwards.
     */
    public MutableLiveData<java.util.List<com.torvador.modules.youtubeRevamp.model.YoutubeSyncResponse.VideoState>> getSyncStatusLiveData() {
        if (syncStatusLiveData == null) {
            syncStatusLiveData = new MutableLiveData<>();
        }
        return syncStatusLiveData;
    }

    /**
     * Enriches each hit that has a source with topic data and a favourite sync marker read from
     * ContentDatabase. VideoEmitter calls it on the io scheduler. A null or empty hit list leaves
     * the value untouched, and hits with a null source are skipped.
     */
    public final void attachTopicData(YoutubeVideoData value) {
        if (value.getHits() != null && value.getHits().getHitList() != null && value.getHits().getHitList().size() > 0) {
            for (YoutubeVideoData.Hit hit : value.getHits().getHitList()) {
                if (hit.getSource() != null) {
                    TopicData topicData = hit.getSource().getTopicData();
                    // A hit without topic data gets a fresh TopicData keyed by its prefixed video
                    // id, so there is always something to store or attach.
                    if (topicData == null)
                        topicData = new TopicData(hit.getSource().getPrefixedVideoId());

                    // The cached copy is read by prefixed id. If it is missing, or at least
                    // getTimelineLcsSt() minutes old, the hit's own data wins; otherwise the
                    // cached copy is used. With a setting of 30 the limit is 30 * 60000 =
                    // 1,800,000 ms, so a copy updated 20 minutes ago is reused and one updated 30
                    // minutes ago is replaced.
                    TopicData localSocialData = ContentDatabase.getInstance().getSocialData(hit.getSource().getPrefixedVideoId()).getTopic(true);

                    // Cached social data is reused while it is younger than the configured number of minutes
                    if (localSocialData == null || System.currentTimeMillis() - localSocialData.getLastUpdated() >= AppConfig.getInstance().getTimelineLcsSt() * 60000L) {
                        // The hit keeps its own data, and that data is also written back through
                        // saveSocialWithFavourite.
                        hit.getSource().setTopicData(topicData);
                        ContentDatabase.getInstance().saveSocialWithFavourite(hit.getSource().getPrefixedVideoId(), topicData);
                    } else {
                        hit.getSource().setTopicData(localSocialData);
                    }

                    // The favourite marker is looked up by the plain YouTube id, not the prefixed
                    // id used for social data, and it is set whichever branch ran above.
                    hit.getSource().setSyncedAt(ContentDatabase.getInstance().getYoutubeVideoFavourite(hit.getSource().getYoutubeVideoId()));
                }
            }
        }
    }

    /**
     * Passes videoTitle as the id argument of getRelatedData and posts to relatedLiveData, which
     * getRelatedLiveData must have created. A null body posts status 0 with a null value, so
     * observers must handle an empty success.
     */
    public void loadRelatedVideos(String videoTitle) {

        ApiConfig.Related.URL.replace("<youtubeid>", videoTitle);
        Map<String, String> params = new HashMap<>();
        params.put("categoriesTerm", ExamDataHelper.getInstance().getSelectedExamId());

        MainApp.getInstance().getAppComponent().getApi().getRelatedData("API_KEY_PLACEHOLDER", videoTitle, params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeRelatedData>() {
                    @Override
                    public void onNext(YoutubeRelatedData youtubeVideoData) {

                        if (youtubeVideoData != null) {
                            ResultHolder<YoutubeRelatedData> result = new ResultHolder<>(youtubeVideoData, 0);
                            relatedLiveData.postValue(result);
                        } else {
                            ResultHolder<YoutubeRelatedData> result = new ResultHolder<>(null, 0);
                            relatedLiveData.postValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResultHolder<YoutubeRelatedData> result = new ResultHolder<>(null, 3);
                        relatedLiveData.postValue(result);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates its holder if needed and returns it immediately, while the result arrives later. A
     * null body posts nothing here, so observers see either real data or status 3.
     */
    public MutableLiveData<ResultHolder<YoutubeFacetsData>> loadSubjectFacets() {
        if (subjectFacetsLiveData == null) {
            subjectFacetsLiveData = new MutableLiveData<>();
        }

        Map<String, String> params = new HashMap<>();
        params.put("categoriesTerm", ExamDataHelper.getInstance().getSelectedExamId());

        MainApp.getInstance().getAppComponent().getApi().getSubjectFacets("API_KEY_PLACEHOLDER", params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeFacetsData>() {
                    @Override
                    public void onNext(YoutubeFacetsData data) {
                        if (data != null) {
                            ResultHolder<YoutubeFacetsData> result = new ResultHolder<>(data, 0);
                            subjectFacetsLiveData.postValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResultHolder<YoutubeFacetsData> result = new ResultHolder<>(null, 3);
                        subjectFacetsLiveData.postValue(result);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return subjectFacetsLiveData;
    }

    /**
     * The LinkedHashMap keeps insertion order, so subject precedes categoriesTerm whenever the map
     * is iterated. As in loadSubjectFacets, the holder is returned before the result arrives and a
     * null body posts nothing.
     */
    public MutableLiveData<ResultHolder<YoutubeTopicsData>> loadTopics(String subject) {
        if (topicsLiveData == null) {
            topicsLiveData = new MutableLiveData<>();
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subject", subject);
        params.put("categoriesTerm", ExamDataHelper.getInstance().getSelectedExamId());
        String queryUrl = StoreUrlBuilder.buildQueryUrlFromBase(ApiConfig.Topics.URL, params);

        MainApp.getInstance().getAppComponent().getApi().getTopics("API_KEY_PLACEHOLDER", queryUrl)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeTopicsData>() {
                    @Override
                    public void onNext(YoutubeTopicsData data) {
                        if (data != null) {
                            ResultHolder<YoutubeTopicsData> result = new ResultHolder<>(data, 0);
                            topicsLiveData.postValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResultHolder<YoutubeTopicsData> result = new ResultHolder<>(null, 3);
                        topicsLiveData.postValue(result);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return topicsLiveData;
    }

    /**
     * Requests the sync state of all hits in one call by appending their comma-joined YouTube ids
     * to the status URL. The caller must pass a value whose hits, hit list and every hit's source
     * are non-null, and getSyncStatusLiveData must have been called. Errors are ignored, leaving
     * the last posted status in place.
     */
    public final void syncVideoStatus(ResultHolder<YoutubeVideoData> resultHolder) {
        java.util.List<YoutubeVideoData.Hit> hits = resultHolder.getValue().getHits().getHitList();
        StringBuilder ids = new StringBuilder();
        for (YoutubeVideoData.Hit hit : hits) {
            ids.append(hit.getSource().getYoutubeVideoId()).append(",");
        }

        // Drop the trailing comma
        String finalIds = ApiConfig.VideoStatus.URL + ids;
        // For example, ids "a1,b2," give URL + "a1,b2," and are trimmed to URL + "a1,b2".
        finalIds = finalIds.substring(0, finalIds.length() - 1);

        MainApp.getInstance().getAppComponent().getApi().getVideoStatus(finalIds)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeSyncResponse>() {
                    @Override
                    public void onNext(YoutubeSyncResponse response) {
                        // Only a response with an item list is posted; otherwise
                        // syncStatusLiveData keeps its previous value.
                        if (response != null && response.getItems() != null) {
                            syncStatusLiveData.postValue(response.getItems());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Creates its holder if needed and returns it, passing the id straight to getYoutubeById. As
     * in loadRelatedVideos, a null body posts status 0 with a null value, and any error posts
     * status 3.
     */
    public MutableLiveData<ResultHolder<YoutubeVideoData>> loadVideoById(String videoId) {
        if (videoByIdLiveData == null) {
            videoByIdLiveData = new MutableLiveData<>();
        }

        ApiConfig.VideoById.URL.replace("<youtubeid>", videoId);

        MainApp.getInstance().getAppComponent().getApi().getYoutubeById("API_KEY_PLACEHOLDER", videoId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<YoutubeVideoData>() {
                    @Override
                    public void onNext(YoutubeVideoData video) {
                        if (video != null) {
                            ResultHolder<YoutubeVideoData> result = new ResultHolder<>(video, 0);
                            videoByIdLiveData.postValue(result);
                        } else {
                            ResultHolder<YoutubeVideoData> result = new ResultHolder<>(null, 0);
                            videoByIdLiveData.postValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResultHolder<YoutubeVideoData> result = new ResultHolder<>(null, 3);
                        videoByIdLiveData.postValue(result);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return videoByIdLiveData;
    }

    /**
     * Must be called before loadVideos with loadExtra true, because VideoLoadCallback posts to
     * this holder without creating it.
     */
    public MutableLiveData<ResultHolder<YoutubeVideoData>> getExtraVideosLiveData() {
        if (extraVideosLiveData == null) {
            extraVideosLiveData = new MutableLiveData<>();
        }
        return extraVideosLiveData;
    }

    /**
     * Must be called before loadRelatedVideos, which posts to this holder without creating it.
     */
    public MutableLiveData<ResultHolder<YoutubeRelatedData>> getRelatedLiveData() {
        if (relatedLiveData == null) {
            relatedLiveData = new MutableLiveData<>();
        }
        return relatedLiveData;
    }

    /**
     * Copies the caller's terms into an ordered map so they come first, then adds categoriesTerm,
     * and sort=RECENT when loadExtra is true. A caller key with either name keeps its position but
     * takes the later value. loadExtra also becomes VideoLoadCallback's recentSort flag, which
     * chooses extraVideosLiveData over videoLiveData.
     */
    public void loadVideos(HashMap<String, String> searchTermParams, boolean loadExtra) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.putAll(searchTermParams);
        params.put("categoriesTerm", ExamDataHelper.getInstance().getSelectedExamId());

        String youtubeVideosUrl = ApiConfig.Videos.URL;

        if (loadExtra) {
            params.put("sort", "RECENT");
        }

        String queryUrl = StoreUrlBuilder.buildQueryUrlFromBase(youtubeVideosUrl, params);

        MainApp.getInstance().getAppComponent().getApi().getYoutubeVideos(
                        "API_KEY_PLACEHOLDER", queryUrl)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VideoLoadCallback(this, loadExtra));
    }

    /**
     * Must be called before loadVideos with loadExtra false, for the same reason as
     * getExtraVideosLiveData.
     */
    public MutableLiveData<ResultHolder<YoutubeVideoData>> getVideoLiveData() {
        if (videoLiveData == null) {
            videoLiveData = new MutableLiveData<>();
        }
        return videoLiveData;
    }

    public MutableLiveData<Long> getLastSyncTime() {
        return lastSyncTime;
    }

    public MutableLiveData<Long> getLastFetchTime() {
        return lastFetchTime;
    }
}
