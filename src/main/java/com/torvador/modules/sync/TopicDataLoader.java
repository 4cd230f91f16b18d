/*
 * Loads social topic data for one item as an Observable source that emits item ids. A fresh
 * database row is reused when possible. Otherwise it attaches the stored row, or an empty
 * TopicData, emits the id so the page can draw, and requests the per-item JSON file, whose reply
 * TopicS3Observer handles.
 */
package com.torvador.modules.sync;

import app.api.ContentUrls;
import app.api.RootUrls;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;

import app.analytics.AnalyticsTracker;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class TopicDataLoader implements ObservableOnSubscribe<String> {

    /**
     * The activity supplies the items to match against and the content code for the URL; data is
     * the item being loaded.
     */
    public final SyncListWebPagesDetailActivity activity;
    public final BaseSyncData data;

    public TopicDataLoader(SyncListWebPagesDetailActivity activity, BaseSyncData data) {
        this.activity = activity;
        this.data = data;

    }

    @Override
    public void subscribe(final ObservableEmitter<String> emitter) {
        //Check Local DB for first load

        long startTime = System.currentTimeMillis();
        TopicData topicData = ContentDatabase.getInstance().getSocialData(data.getSourceId()).getTopic(false);
        AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > getTopicData", System.currentTimeMillis() - startTime);
        // If the db time is in range send directly from db

        if (topicData != null && System.currentTimeMillis() - topicData.getLastUpdated() < AppConfig.getInstance().getDoubtSyncMs()) {
            // Uses the same freshness rule as fetchTopicData: a row younger than getDoubtSyncMs,
            // for an item still in the list, ends the stream with a single id.
            if (activity.items != null) {
                for (int index = 0; index < activity.items.size(); index++) {
                    if (activity.items.get(index).getId().equalsIgnoreCase(data.getId())) {
                        topicData.setReplyCount(0);
                        data.setTopicData(topicData);
                        emitter.onNext(activity.items.get(index).getId());
                        if (!emitter.isDisposed())
                            emitter.onComplete();
                        return;
                    }
                }
            }
        }

        if (topicData == null) {
            topicData = new TopicData(data.getSourceId());
        }

        data.setTopicData(topicData);
        emitter.onNext(data.getId());

        // The URL is the content root, then the type code, a dash, the item id and .json; for code
        // AR and id 42 it ends in AR-42.json.
        String timelineS3ContentUrl = ContentUrls.url + activity.getContentTypeCode(activity.getContentType()) +"-"+data.getId()+".json";
        // startTime is passed on, so the time tracked later covers both the database read and the
        // request.
        io.reactivex.rxjava3.observers.DisposableObserver<TopicS3Response> disposableObserver = new TopicS3Observer(this, emitter, startTime);
        MainApp.getInstance().getAppComponent().apiService().fetchTopicApi(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), timelineS3ContentUrl).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).
                observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(disposableObserver);
    }
}
