/*
 * Relays test results, feedback and toppers from the repository to the UI through LiveData objects
 * that last as long as the view model. fetchViewResult and fetchFeedback each swap the single
 * upstream source of their mediator and return that same mediator, so observers registered once
 * also receive later requests. fetchViewResult also records the exam, session and language, and
 * getFeedbackStatus reuses them, so fetchViewResult must run first. Toppers come separately, from
 * an RxJava request run on the IO scheduler.
 */
package testanalysis.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.app.MainApp;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import testanalysis.TestAnalysisRepository;

public class TestAnalysisViewModel extends ViewModel {
    /**
     * Supplied by the constructor; the two fetch methods and getFeedbackStatus all read data
     * through it.
     */
    public TestAnalysisRepository repository;
    public MediatorLiveData<Resource<Response<ViewResultData>>>
            viewResultLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Resource<Response<FeedbackData>>>
            feedbackLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Resource<Response<FeedbackQuotesData[]>>>
            feedbackQuotesLiveData = new MediatorLiveData<>();
    /**
     * Written only by fetchViewResult; together with sessionId it is the key getFeedbackStatus
     * passes to the repository.
     */
    public String examId;
    public String sessionId;
    public String language;
    /** The test's toppers, set by loadToppers; an empty list when the request fails. */
    public MutableLiveData<List<Topper>> toppersLiveData = new MutableLiveData<>();
    /**
     * The repository LiveData now attached to feedbackLiveData, kept so the next fetchFeedback can
     * detach it; null before the first call.
     */
    private LiveData<Resource<Response<FeedbackData>>> feedbackSource;
    private LiveData<Resource<Response<ViewResultData>>> viewResultSource;

    public TestAnalysisViewModel(TestAnalysisRepository repository) {
        this.repository = repository;
    }

    public LiveData<Resource<Response<FeedbackData>>> fetchFeedback(String examId, String conversationId){
        // Each call replaces the previous source of feedbackLiveData with the new repository result,
        // so only the latest request forwards into the same returned object.
        if (feedbackSource != null) feedbackLiveData.removeSource(feedbackSource);
        feedbackSource = repository.fetchFeedback(examId, conversationId);
        // Forwards each upstream resource unchanged. postValue queues it for the main thread, and
        // if several are posted before that runs, only the last one is delivered.
        feedbackLiveData.addSource(feedbackSource, (Observer<Resource<Response<FeedbackData>>>) resource ->
                feedbackLiveData.postValue(resource));
        return feedbackLiveData;
    }

    public LiveData<Resource<Response<ViewResultData>>> fetchViewResult(String examId, String sessionId, boolean shouldUseCache, String language){
        this.examId = examId;
        this.sessionId = sessionId;
        this.language = language;
        // Like fetchFeedback, this replaces the previous source on each call. The returned LiveData
        // is always the same viewResultLiveData instance.
        if (viewResultSource != null) viewResultLiveData.removeSource(viewResultSource);
        viewResultSource = repository.fetchViewResult(examId, sessionId, shouldUseCache, language);
        viewResultLiveData.addSource(viewResultSource, (Observer<Resource<Response<ViewResultData>>>) resource ->
                viewResultLiveData.postValue(resource));
        return viewResultLiveData;
    }

    public void loadToppers(String packageId, String mappingId) {
        // Success posts the response body, while a non-successful response and a stream error both
        // post an empty list, so failures reach observers as an empty list rather than as an
        // error.
        MainApp.getInstance().getAppComponent().getUseCase().topperInfo(packageId, mappingId)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> toppersLiveData.postValue(response.isSuccessful() ? response.body() : new ArrayList<>()),
                        error -> toppersLiveData.postValue(new ArrayList<>()));
    }

    public LiveData<Resource<Response<FeedbackData>>> getFeedbackLiveData() {
        return feedbackLiveData;
    }

    public LiveData<Resource<Response<ViewResultData>>> getViewResultLiveData() {
        return viewResultLiveData;
    }

    /**
     * Uses the examId and sessionId stored by the latest fetchViewResult; before that call both
     * are null.
     */
    public LiveData<Boolean> getFeedbackStatus(){
        return repository.saveOffline(examId, sessionId);
    }

}
