/*
 * Receives the sync response for one quiz and stores the quiz as a child row under the activity's
 * package. It then either queues the quiz content for download or, if the content is already
 * downloaded, reads the stored quiz back and emits it. The emitter is completed after every
 * response and on any error, and the activity is closed when the response has no quiz or the
 * request fails.
 */
package com.torvador.modules.storefront.ui;

import io.reactivex.rxjava3.observers.DisposableObserver;

import android.content.ContentValues;

import com.torvador.app.ContentType;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.ResponseSyncData;

import download.ContentDownloadManager;

import java.util.ArrayList;


import io.reactivex.rxjava3.core.ObservableEmitter;

public class QuizDataSubscriber extends DisposableObserver<ResponseSyncData> {
    final ObservableEmitter<StorefrontQuizData> emitter;
    final QuizDataFetcher fetcher;

    public QuizDataSubscriber(QuizDataFetcher fetcher, ObservableEmitter<StorefrontQuizData> emitter) {
        this.fetcher = fetcher;
        this.emitter = emitter;
    }

    @Override
    public void onNext(ResponseSyncData responseSyncData) {
        // Progress is hidden before any check, so it goes away on the data path and on the
        // empty-response path alike.
        fetcher.activity.hideProgress();
        if (responseSyncData != null && responseSyncData.getQuizData() != null) {
            StorefrontQuizData data = responseSyncData.getQuizData();
            ArrayList<StorefrontQuizData> list = new ArrayList<>();
            list.add(data);
            ArrayList<ContentValues> contentValuesList = StorefrontHelper.toContentValuesList(list);
            String[] mappingIds = StorefrontHelper.getMappingIds(list);
            // The one-item list becomes the row values and matching ids, and the where clause
            // pairs c_id and p_id with those ids under the activity's packageId.
            ContentDatabase.getInstance().populateChildTable(contentValuesList, "c_id =? AND p_id =? ", mappingIds, fetcher.activity.packageId);

            // Nothing is emitted on the download path, so the activity's onNext, which opens the
            // quiz, does not run for this response.
            if (!ContentDownloadManager.isContentDownloaded(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, fetcher.contentId)) {
                String link = responseSyncData.getSyncData().getContentLink();
                ContentDownloadManager.getInstance().queueDownloadWithTitle(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, link, fetcher.contentId, "", 1, fetcher.activity.isCalculator);
            } else {
                StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(fetcher.activity.quizChildId, fetcher.contentId, fetcher.activity.packageId);
                if (quizData != null) {

                    emitter.onNext(quizData);
                }
            }
        } else
            fetcher.activity.finish();
        // Completion is sent after every response, including an empty one where the activity is
        // already finishing.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }


    @Override
    public void onError(Throwable e) {
        // Errors are turned into completion rather than passed on, so the activity's observer gets
        // onComplete, not onError, from this path.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
        fetcher.activity.finish();
    }

    @Override
    public void onComplete() {
    }


}
