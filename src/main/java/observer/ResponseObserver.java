package observer;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * The observer the screens subscribe to their API calls with. A subclass handles onNext; an error
 * or completion it does not handle is logged and otherwise ignored. Being a Disposable, it can be
 * added to the screen's CompositeDisposable and disposed with it.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Log.w("ResponseObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
