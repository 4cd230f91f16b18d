/*
 * Receives the remote topic response for one video and writes it into the fragment's list,
 * reporting the changed index through the emitter that TopicDataEmitter handed over. When the
 * response carries topic data, the first video or live-video item whose id equals the emitter's
 * videoId gets that data with its reply count set to 0, and its index is emitted. A missing
 * response, missing topic data or a failed request instead starts the fragment's loadTopicById
 * fallback for the same source id. Both onNext and onError end by completing the emitter unless it
 * was already disposed.
 */
package app.youtube.list;

import app.timeline.expand.TimelineUtils;

import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class TopicDataCallback extends io.reactivex.rxjava3.observers.DisposableObserver<TopicS3Response> {
    public final TopicDataEmitter topicDataEmitter;
    public final ObservableEmitter<Integer> emitter;

    public TopicDataCallback(TopicDataEmitter topicDataEmitter, ObservableEmitter<Integer> emitter) {
        this.topicDataEmitter = topicDataEmitter;
        this.emitter = emitter;
    }

    @Override
    public void onNext(TopicS3Response topicS3Response) {
        if (topicS3Response != null && topicS3Response.getTopicData() != null) {
            // Items of any other type, such as the list header, are skipped, and the break limits
            // the update to the first matching item; with no match nothing is emitted before
            // completion.
            for (int i = 0; i < topicDataEmitter.fragment.videoList.size(); i++) {
                if (topicDataEmitter.fragment.videoList.get(i) instanceof YoutubeVideoData) {
                    if (TimelineUtils.equalsNullSafe(
                            topicDataEmitter.fragment.videoList.get(i).getId(),
                            topicDataEmitter.videoId)) {
                        TopicData topicData = topicS3Response.getTopicData();
                        topicData.setReplyCount(0);
                        topicDataEmitter.fragment.videoList.get(i).setTopicData(topicData);
                        emitter.onNext(i);
                        break;
                    }

                } else if (topicDataEmitter.fragment.videoList.get(i) instanceof YoutubeLiveVideoData) {
                    if (TimelineUtils.equalsNullSafe(
                            topicDataEmitter.fragment.videoList.get(i).getId(),
                            topicDataEmitter.videoId)) {
                        TopicData topicData = topicS3Response.getTopicData();
                        topicData.setReplyCount(0);
                        topicDataEmitter.fragment.videoList.get(i).setTopicData(topicData);
                        emitter.onNext(i);
                        break;
                    }
                }
            }
        } else {
            // The fallback runs as its own chain in the fragment's disposables and reports indexes
            // through that chain, not through this emitter.
            topicDataEmitter.fragment.loadTopicById(topicDataEmitter.sourceId);
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        topicDataEmitter.fragment.loadTopicById(topicDataEmitter.sourceId);
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
