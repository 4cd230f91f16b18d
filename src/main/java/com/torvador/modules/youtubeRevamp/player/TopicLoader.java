/*
 * Feeds topic data for one video into the player activity as an RxJava source whose emissions
 * carry no data: each 0 tells the subscriber to redraw from activity.source. Depending on
 * AppConfig it emits once, hands off to the activity's loadTopicById, or applies the cached topic
 * and then fetches the topic JSON, with TopicLoadObserver completing this emitter.
 */
package com.torvador.modules.youtubeRevamp.player;

import app.api.ContentUrls;
import app.api.RootUrls;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.timeline.model.TopicData;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class TopicLoader implements ObservableOnSubscribe<Integer> {
    final String topicId;
    final YouTubeVideoListPlayerActivityRevamp activity;

    public TopicLoader(YouTubeVideoListPlayerActivityRevamp activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A single 0 lets updateLikeUi run, and updateLikeUi hides the bar while LCS is off; this
        // stream is not completed.
        if (AppConfig.getInstance().isLcsFeatureOff()) {
            emitter.onNext(0);
            return;
        }

        if (AppConfig.getInstance().isDisableLcsS3()) {
            activity.loadTopicById(topicId, true);
            return;
        }
        // first load data from cache
        TopicData result = ContentDatabase.getInstance().getSocialData(topicId).toTopicData(false);
        activity.source.setTopicData(result);
        emitter.onNext(0);

        String url = ContentUrls.url + topicId + ".json";
        MainApp.getInstance().getAppComponent().getApiService().syncTopicData(RootUrls.url,
                "application/json", MainApp.getInstance().getUserId(),
                url)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TopicLoadObserver(TopicLoader.this, emitter));
    }
}
