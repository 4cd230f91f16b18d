package app.di.factory;

import app.callback2.DoubtTimelineListener;
import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.retrofit.APIInterface;

/**
 * Wraps social calls on apiInterface. The field must be set before any method runs, and the
 * constructor requests that through the app component.
 */
public class SocialActionHelper {

    public APIInterface apiInterface;

    public SocialActionHelper() {
        // MainApp's instance and its app component must already exist when this is constructed.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    public io.reactivex.rxjava3.core.Single<ResponseMetadata> likeUnlike(String id, com.google.gson.JsonObject params) {
        return apiInterface.likeUnlike(id, params);
    }

    public void deleteDoubt(String image, String topicId, DoubtTimelineListener doubtTimelineListener) {
        apiInterface.deleteDoubt(image)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<ResponseMetadata>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResponseMetadata response) {
                        doubtTimelineListener.onResponseMetadata(topicId, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the listener as a null response with the same topicId,
                        // so onResponseMetadata must accept null.
                        doubtTimelineListener.onResponseMetadata(topicId, null);
                    }
                });
    }

    /**
     * No callback is attached, so the caller never learns the result or any error.
     */
    public void addRemoveBookmark(String contentUrl) {
        apiInterface.addRemoveBookmark(contentUrl)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    public void fetchOgData(String url, DoubtTimelineListener listener, TopicData topicData, String id) {
        apiInterface.getOgData(url).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<OGData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(OGData ogData) {
                        listener.onOgDataLoaded(ogData, topicData, id);
                    }

                    // Errors are dropped, so the listener is never called when the fetch fails.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /** The name the bookmarked-doubts screen uses for fetchOgData. */
    public void grabOgData(String url, DoubtTimelineListener listener, TopicData topicData, String id) {
        fetchOgData(url, listener, topicData, id);
    }
}
