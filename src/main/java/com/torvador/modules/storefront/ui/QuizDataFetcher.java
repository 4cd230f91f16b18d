/*
 * Downloads one quiz by content id when an Observable created from this fetcher is subscribed, and
 * hands the network response to a QuizDataSubscriber, which stores it and drives the emitter. The
 * request runs on the IO scheduler and is observed on the Android main thread, so the subscriber
 * can touch the activity's views.
 */
package com.torvador.modules.storefront.ui;

import com.torvador.app.MainApp;
import com.torvador.modules.storefront.model.StorefrontQuizData;

import java.util.HashMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class QuizDataFetcher implements ObservableOnSubscribe<StorefrontQuizData> {
    /**
     * Both fields are read directly by QuizDataSubscriber, which reaches the activity and the
     * content id only through this fetcher.
     */
    final String contentId;
    final StorefrontQuizActivityForDPL activity;

    public QuizDataFetcher(StorefrontQuizActivityForDPL activity, String contentId) {
        this.activity = activity;
        this.contentId = contentId;
    }


    @Override
    public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) {

        // The request carries the content id plus a fixed type value of ts.
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("type", "ts");
        MainApp.getInstance().getAppComponent().getApiService()
                .downloadTestById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuizDataSubscriber(this, emitter));
    }


}
