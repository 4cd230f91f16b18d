/*
 * Produces the index of the list item whose topic data was refreshed, for loadTopicData to rebind.
 * On subscription it reads the cached social data for sourceId from the database; if its
 * lastUpdated time is younger than getDoubtSyncMs, it stores that data on the first video or
 * live-video item whose source id matches, zeroes its reply count, emits the index and completes.
 * Otherwise, or when no item matches, it requests the topic JSON for sourceId and hands the
 * emitter to TopicDataCallback, which finishes it.
 */
package app.youtube.list;

import app.analytics.AnalyticsTracker;
import app.api.ContentUrls;
import app.api.RootUrls;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class TopicDataEmitter implements ObservableOnSubscribe<Integer> {
    public final YouTubeVideoListPlayerFragment fragment;
    public final String sourceId;
    public final String videoId;

    public TopicDataEmitter(YouTubeVideoListPlayerFragment fragment, String sourceId, String videoId) {
        this.fragment = fragment;
        this.sourceId = sourceId;
        this.videoId = videoId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        long currentTime = System.currentTimeMillis();
        TopicData topicData = ContentDatabase.getInstance().getSocialData(sourceId)
                .toTopicData(false);
        AnalyticsTracker.trackResponseTime("YoutubeVideosListPlayerFragmentDBTime > getTopicData1", System.currentTimeMillis() - currentTime);

        // Example: with a sync window of 60000 ms, cached data updated 45000 ms ago is applied
        // directly, while data updated 75000 ms ago, or no data, leads to the network request
        // below.
        if (topicData != null && System.currentTimeMillis() - topicData.getLastUpdated() < AppConfig.getInstance().getDoubtSyncMs()) {
            for (int i = 0; i < fragment.videoList.size(); i++) {
                if (fragment.videoList.get(i) instanceof YoutubeVideoData) {
                    if (TimelineUtils.equalsNullSafe(
                            fragment.videoList.get(i).getSourceId(),
                            sourceId)) {
                        fragment.videoList.get(i).setTopicData(topicData);
                        fragment.videoList.get(i).getTopicData().setReplyCount(0);
                        emitter.onNext(i);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                        return;
                    }
                } else if (fragment.videoList.get(i) instanceof YoutubeLiveVideoData) {
                    if (TimelineUtils.equalsNullSafe(
                            fragment.videoList.get(i).getSourceId(),
                            sourceId)) {
                        fragment.videoList.get(i).setTopicData(topicData);
                        fragment.videoList.get(i).getTopicData().setReplyCount(0);
                        emitter.onNext(i);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                        return;
                    }

                }
            }
        }

        // The response is observed on the main thread, and TopicDataCallback matches items by
        // their id against videoId rather than by source id.
        String url = ContentUrls.url + sourceId + ".json";
        MainApp.getInstance().getAppComponent().getApiService().syncTopicDataContent(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), url)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TopicDataCallback(this, emitter));
    }
}
