package com.torvador.modules.storefront.utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.util.Pair;

import com.torvador.app.MainApp;


import io.reactivex.rxjava3.core.Single;

/**
 * Handles a submitted test. Coins are tracked first, then the completion action runs on
 * Schedulers.io(). A request error only publishes (false, false) on the flow's topic and leaves the
 * record unsynced.
 */
public class SubmitTestCallback extends DisposableObserver<StorefrontHelper.SubmitStorefrontTestResponse> {

    final String packageId;
    final String mappingId;
    boolean isNewFlow;

    SubmitTestCallback(String packageId, String mappingId, boolean isNewFlow) {
        this.packageId = packageId;
        this.mappingId = mappingId;
        this.isNewFlow = isNewFlow;
    }

    @Override
    public void onNext(StorefrontHelper.SubmitStorefrontTestResponse response) {
        if (response != null &&
                response.getEarnedCoinInfo() != null) {
            StorefrontHelper.rewardCoinsForTest(response.getEarnedCoinInfo(), packageId);
        }
        // The sync flag is written and the outcome published inside SubmitTestCompleteAction, not
        // here.
        Single.create(new SubmitTestCompleteAction(this, response))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onError(Throwable error) {
        if (!isNewFlow) {
            MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new Pair<>(false, false));
        } else {
            MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app_new", new Pair<>(false, false));
        }
    }

    @Override
    public void onComplete() {

    }
}
