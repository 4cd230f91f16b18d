/*
 * Receives the video list requested by loadVideos and turns it into ResultHolder posts on one of
 * two LiveData holders, chosen by recentSort: extraVideosLiveData when true, videoLiveData
 * otherwise. A non-null list is passed to VideoEmitter, which runs on the io scheduler. A null
 * list is posted at once as status 0 with no value.
 */
package youtube;

import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import app.resource.ResultHolder;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.net.SocketException;

public class VideoLoadCallback extends io.reactivex.rxjava3.observers.DisposableObserver<YoutubeVideoData> {
    public final YoutubeViewModel viewModel;
    public final boolean recentSort;

    public VideoLoadCallback(YoutubeViewModel viewModel, boolean recentSort) {
        this.viewModel = viewModel;
        this.recentSort = recentSort;
    }

    @Override
    public void onNext(YoutubeVideoData json) {
        if (json != null) {
            // Post-processing touches the database, so it runs off the main thread
            Observable.create(new VideoEmitter(this, json))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(result -> { }, this::onError);
        } else {
            // The null case skips topic enrichment and the status sync entirely.
            ResultHolder<YoutubeVideoData> videoData = new ResultHolder<>(null, 0);
            if (recentSort) {
                viewModel.extraVideosLiveData.postValue(videoData);
            } else {
                viewModel.videoLiveData.postValue(videoData);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // SocketException is a subclass of IOException, so both of these branches post status 4
        // with no value, and every other throwable posts status 3. Failures from the VideoEmitter
        // subscription also arrive here, because this::onError is its error handler.
        if (e instanceof SocketException) {
            ResultHolder<YoutubeVideoData> dataResultHolder = new ResultHolder<>(null, 4);
            if (recentSort) {
                viewModel.extraVideosLiveData.postValue(dataResultHolder);
            } else {
                viewModel.videoLiveData.postValue(dataResultHolder);
            }
        } else if (e instanceof IOException) {
            ResultHolder<YoutubeVideoData> dataResultHolder = new ResultHolder<>(null, 4);
            if (recentSort) {
                viewModel.extraVideosLiveData.postValue(dataResultHolder);
            } else {
                viewModel.videoLiveData.postValue(dataResultHolder);
            }
        } else {
            ResultHolder<YoutubeVideoData> dataResultHolder = new ResultHolder<>(null, 3);
            if (recentSort) {
                viewModel.extraVideosLiveData.postValue(dataResultHolder);
            } else {
                viewModel.videoLiveData.postValue(dataResultHolder);
            }
        }
    }

    /**
     * Completion posts nothing, so observers keep whatever onNext or onError last posted.
     */
    @Override
    public void onComplete() {
    }

}
