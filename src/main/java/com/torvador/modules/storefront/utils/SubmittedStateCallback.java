/*
 * Handles the submitted-state response requested by SubmittedStateChecker, on the main thread. It
 * reads the user, mapping and package ids from the checker's fields, builds UserChoiceData from
 * the returned choices and saves it as submitted state with candidate count and question data.
 * Success publishes nothing, while failure publishes (null, (false, true)) on
 * quiz_user_choice_updated.
 */
package com.torvador.modules.storefront.utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import android.util.Pair;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.QuizSubmittedData;
import com.torvador.utils.Logger2;


import app.testfeedback.TestResultBuilder;

class SubmittedStateCallback extends DisposableObserver<StorefrontHelper.StorefrontSubmittedUserChoiceDataResponse> {
    private final SubmittedStateChecker checker;

    SubmittedStateCallback(SubmittedStateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onNext(StorefrontHelper.StorefrontSubmittedUserChoiceDataResponse response) {
        // A successful response without choice data disposes without saving or publishing.
        if (response.isSuccess()) {
            // A response without choice data stores nothing.
            if (response.userChoiceData != null) {
                UserChoiceData data = TestResultBuilder.loadUserChoiceData(checker.userId, checker.mappingId, checker.packageId, response.userChoiceData.getChoiceArrayList());
                ContentDatabase.getInstance().saveTestState(checker.packageId, checker.mappingId, data, true,
                        new QuizSubmittedData(response.userChoiceData.getTotalCandidates(),
                                response.userChoiceData.getQuestionData()),
                        response.userChoiceData.getUpdateAt());
            }

            dispose();
        } else {
            // An unsuccessful response goes through onError, so it publishes the same failure
            // event as a request error.
            onError(new Exception());
        }
    }

    @Override
    public void onError(Throwable error) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("test_sf_state", "call response fetchUserChoiceDataRequest fail, firing pubsub " + checker.mappingId);
        }
        MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated", new Pair<>(null, new Pair<>(false, true)));
        // Disposing after handling ends the subscription.
        dispose();
    }

    @Override
    public void onComplete() {

    }
}
