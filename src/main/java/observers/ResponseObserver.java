package observers;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * The observer of one server response. Subclasses override onNext, or one of its other names
 * (onSuccess, onResponse), and onError; onComplete may also be overridden as onFinished.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    public void onSuccess(T response) {
        onResponse(response);
    }

    public void onResponse(T response) {
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public void onFinished() {
    }
}
