package com.torvador.modules.storefront.ui;

import com.torvador.app.MainApp;
import com.torvador.modules.storefront.model.StorefrontQuizData;

import java.util.HashMap;

import q10.a_2;

import y00.b_2;

import z00.l_2;
import z00.m_2;

/**
 * Requests one test by content id. QuizDataSubscriber handles the response and reaches the
 * activity through this fetcher.
 */
public class QuizDataFetcher implements m_2<StorefrontQuizData> {
    final String contentId;
    final StorefrontQuizActivityForDPL activity;

    public QuizDataFetcher(StorefrontQuizActivityForDPL activity, String contentId) {
        this.activity = activity;
        this.contentId = contentId;
    }


    @Override
    public void a(l_2<StorefrontQuizData> emitter) {

        HashMap<String, String> map = new HashMap<>();
        // The request sends the content id together with the type "ts".
        map.put("contentId", contentId);
        map.put("type", "ts");
        MainApp.getInstance().getAppComponent().getApiService()
                .downloadTestById(map)
                .v(a_2.c())
                .n(b_2.c())
                .a(new QuizDataSubscriber(this, emitter));
    }


}
