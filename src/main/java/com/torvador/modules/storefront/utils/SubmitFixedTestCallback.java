/*
 * Receives the fixed-test submit response on the main thread, tracks any earned coins, then hands
 * the response to SubmitFixedTestCompleteAction on Schedulers.io(). A failed request publishes
 * (false, false) on the old- or new-flow submit topic.
 */
package com.torvador.modules.storefront.utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.util.Pair;

import com.torvador.app.MainApp;


import io.reactivex.rxjava3.core.Single;

public class SubmitFixedTestCallback extends DisposableObserver<StorefrontHelper.SubmitStorefrontTestResponse> {

    final String packageId;
    final String mappingId;
    /**
     * Passed on to SubmitFixedTestCompleteAction, which uses it to show a toast.
     */
    final Context context;
    boolean isNewFlow;

    SubmitFixedTestCallback(String packageId, String mappingId, Context context, boolean isNewFlow) {
        this.packageId = packageId;
        this.mappingId = mappingId;
        this.context = context;
        this.isNewFlow = isNewFlow;
    }

    @Override
    public void onNext(StorefrontHelper.SubmitStorefrontTestResponse response) {
        if (response != null &&
                response.getEarnedCoinInfo() != null) {
            StorefrontHelper.rewardCoinsForTest(response.getEarnedCoinInfo(), packageId);
        }
        // The action runs asynchronously and subscribe() is given no handlers, so an exception
        // thrown inside it goes to RxJava's global error handler rather than back here.
        Single.create(new SubmitFixedTestCompleteAction(this, response))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onError(Throwable error) {
        // isNewFlow selects which submit topic receives the failure pair.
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
