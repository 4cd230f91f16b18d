/*
 * Runs work in the style of the platform AsyncTask on RxJava: doInBackground runs on the io
 * scheduler and its result is delivered to onPostExecute on the main thread. Subclasses supply
 * doInBackground and onPostExecute and may override onPreExecute and onTaskError. A null result is
 * reported through a shared marker exception, so onPostExecute receives null without an error
 * being logged. cancel disposes the subscription that execute stores.
 */
package com.torvador.utils;

import com.torvador.app.AppConfig;
import app.logging.CrashLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * One shared instance, so a null result raises no new exception and no stack trace is built
     * for each call.
     */
    public static NullResultException NULL_RESULT_EXCEPTION = new NullResultException();

    public boolean cancelled;
    public Disposable disposable;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {

    }

    /**
     * Only called for real failures; a null result never reaches here.
     */
    public void onTaskError(Throwable throwable) {
        CrashLogger.getInstance().logError("onError", throwable);
    }

    public abstract void onPostExecute(Result result);


    /**
     * Disposing stops Rx from delivering the result, so onPostExecute is not called after cancel.
     */
    public void cancel() {
        cancelled = true;
        if(disposable != null) {
            disposable.dispose();
        }
    }

    public static class NullResultException extends RuntimeException {

        private NullResultException() {
        }
    }

    public AsyncTask execute(final Params... params) {
        Single.create(new SingleOnSubscribe<Result>() {
            @Override
            public void subscribe(SingleEmitter<Result> emitter) throws Throwable {
                Result result = doInBackground(params);
                if (result != null) {
                    emitter.onSuccess(result);
                } else {
                    // Throwing inside subscribe makes Rx route the error to onError on the main
                    // thread.
                    throw getNullResultException();
                }
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Rx calls onSubscribe synchronously on the thread that calls execute, so
                // onPreExecute runs there before the background work starts.
                disposable = d;
                onPreExecute();
            }

            @Override
            public void onError(Throwable e) {
                // Real errors are logged; in strict mode the exception is rethrown, so
                // onPostExecute(null) is not reached.
                if(!(e instanceof NullResultException)) {
                    onTaskError(e);
                    if(AppConfig.getInstance().isStrictMode()) {
                        e.printStackTrace();
                        throw (new RuntimeException(e));
                    }
                }
                onPostExecute(null);
            }

            @Override
            public void onSuccess(Result result) {
                onPostExecute(result);
            }
        });
        return this;
    }

    public static NullResultException getNullResultException() {
        return NULL_RESULT_EXCEPTION;
    }

}
