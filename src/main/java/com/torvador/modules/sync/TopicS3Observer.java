/*
 * Handles the per-item JSON reply for TopicDataLoader and finishes the emitter the loader opened.
 * A usable reply updates the matching item, stamps it as fresh, saves it and emits its id. An
 * empty reply or an error hands the work to the activity's fetchTopicData and completes the
 * loader's stream.
 */
package com.torvador.modules.sync;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;

import app.analytics.AnalyticsTracker;
import app.timeline.expand.TimelineUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class TopicS3Observer extends io.reactivex.rxjava3.observers.DisposableObserver<TopicS3Response> {

    public final TopicDataLoader loader;
    public final ObservableEmitter<String> emitter;
    public final long startTime;

    public TopicS3Observer(TopicDataLoader loader, ObservableEmitter<String> emitter, long startTime) {
        this.loader = loader;
        this.emitter = emitter;
        this.startTime = startTime;
    }

    @Override
    public void onNext(TopicS3Response result) {

        // fetchTopicData starts its own stream, which redraws the page by itself, so this stream
        // is only completed.
        if (result == null || result.getTopicData() == null) {
            loader.activity.fetchTopicData(loader.data);
            if (!emitter.isDisposed())
                emitter.onComplete();
            return;
        }

        if (loader.activity.items != null) {
            for (int index = 0; index < loader.activity.items.size(); index++) {
                System.currentTimeMillis();
                // Items are matched by item id here, not by source id as in fetchTopicData.
                if (TimelineUtils.equalsNullSafe(loader.activity.items.get(index).getId(), loader.data.getId())) {
                    TopicData topicData = result.getTopicData();
                    topicData.setLastUpdated(System.currentTimeMillis());
                    // The reply count is set to 0 as on every other topic path, and lastUpdated
                    // makes the row count as fresh for later checks.
                    topicData.setReplyCount(0);
                    loader.activity.items.get(index).setTopicData(topicData);
                    /*Update in database*/
                    ContentDatabase.getInstance().saveSocialWithFavourite(loader.data.getSourceId(), topicData);
                    emitter.onNext(loader.activity.items.get(index).getId());
                    if (!emitter.isDisposed())
                        emitter.onComplete();
                    break;
                }
            }
            AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > setTopicData", System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public void onError(Throwable err) {
        loader.activity.fetchTopicData(loader.data);
        if (!emitter.isDisposed())
            emitter.onComplete();
    }

    @Override
    public void onComplete() {
    }
}
