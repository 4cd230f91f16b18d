/*
 * Applies the topic response that TopicLoader requested to the activity's current video. A usable
 * topic is set on source, stamped and cached, and one 0 is emitted so the activity redraws; an
 * empty response or an error falls back to the activity's loadTopicById. Both onNext and onError
 * complete TopicLoader's emitter.
 */
package com.torvador.modules.youtubeRevamp.player;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;


import io.reactivex.rxjava3.core.ObservableEmitter;

public class TopicLoadObserver extends io.reactivex.rxjava3.observers.DisposableObserver<TopicS3Response> {
    private final TopicLoader loader;
    private final ObservableEmitter emitter;

    public TopicLoadObserver(TopicLoader topicLoader, ObservableEmitter emitter) {
        this.loader = topicLoader;
        this.emitter = emitter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(TopicS3Response response) {
        if (response != null && response.getTopicData() != null) {
            TopicData topicData = response.getTopicData();
            loader.activity.source.setTopicData(topicData);
            // The stamp lets loadTopicData skip refetching while this data is fresh.
            topicData.setLastUpdated(System.currentTimeMillis());
            ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
            emitter.onNext(0);
        } else {
            if (loader.activity.source != null) {
                loader.activity.loadTopicById(loader.topicId, false);
            }
        }
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        loader.activity.loadTopicById(loader.topicId, false);
        emitter.onComplete();
    }
}
