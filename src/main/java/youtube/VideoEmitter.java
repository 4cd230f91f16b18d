/*
 * Post-processes a non-null video list on whatever scheduler it is subscribed on, then completes
 * without emitting any item. For recent sort it posts the data with status 0 to
 * extraVideosLiveData. Otherwise it enriches the data with topic data, posts it to videoLiveData
 * and, when a hit list exists, requests sync status.
 */
package youtube;

import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import app.resource.ResultHolder;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class VideoEmitter implements ObservableOnSubscribe<Object> {
    public final VideoLoadCallback callback;

    public final YoutubeVideoData data;

    public VideoEmitter(VideoLoadCallback callback, YoutubeVideoData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> e) throws Exception {
        ResultHolder<YoutubeVideoData> videoData = new ResultHolder<>(data, 0);
        if (callback.recentSort) {
            callback.viewModel.extraVideosLiveData.postValue(videoData);
        } else {
            callback.viewModel.attachTopicData(data);
            // attachTopicData runs first, so observers of videoLiveData receive the already
            // enriched hits.
            callback.viewModel.videoLiveData.postValue(videoData);

            if (data.getHits() != null && data.getHits().getHitList() != null) {
                callback.viewModel.syncVideoStatus(videoData);
            }
        }

        if (!e.isDisposed()) {
            e.onComplete();
        }
    }

}
