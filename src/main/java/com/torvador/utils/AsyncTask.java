package com.torvador.utils;

import a10.b_2;
import com.torvador.app.AppConfig;
import app.logging.CrashLogger;
import z00.q_2;
import z00.r_2;
import z00.s_2;
import z00.t_2;

/**
 * Chains doInBackground and onPostExecute. A null result and any error both end in
 * onPostExecute(null). The exception is strict mode, where an error other than the null marker is
 * rethrown first.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * One shared instance used only as a marker for a null result. onError recognises it by type
     * and skips logging it.
     */
    public static NullResultException NULL_RESULT_EXCEPTION = new NullResultException();

    public boolean cancelled;
    public b_2 disposable;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {

    }

    public void onError2(Throwable throwable) {
        CrashLogger.getInstance().logError("onError", throwable);
    }

    public abstract void onPostExecute(Result result);


    /**
     * The subscription is disposed only after execute has subscribed. Before that, only the flag
     * is set.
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
        q_2.c(new t_2<Result>() {
            @Override
            public void a(r_2<Result> emitter) throws Exception {
                Result result = doInBackground(params);
                if (result != null) {
                    emitter.b(result);
                } else {
                    // A null result cannot be emitted, so it is signalled by throwing the shared
                    // marker exception.
                    throw getNullResultException();
                }
            }
        }).m(q10.a_2.c())
        .h(y00.b_2.c())
        .a(new s_2<Result>() {
            @Override
            public void c(b_2 d) {
                // Kept so that cancel() can dispose the subscription. onPreExecute runs at
                // subscription time, before doInBackground's result arrives.
                disposable = d;
                onPreExecute();
            }

            @Override
            public void onError(Throwable e) {
                if(!(e instanceof NullResultException)) {
                    onError2(e);
                    // In strict mode the error is rethrown here, so onPostExecute(null) is not
                    // reached.
                    if(AppConfig.getInstance().isStrictMode()) {
                        e.printStackTrace();
                        throw (new RuntimeException(e));
                    }
                }
                onPostExecute(null);
            }

            @Override
            public void b(Result result) {
                onPostExecute(result);
            }
        });
        return this;
    }

    public static NullResultException getNullResultException() {
        return NULL_RESULT_EXCEPTION;
    }

}
