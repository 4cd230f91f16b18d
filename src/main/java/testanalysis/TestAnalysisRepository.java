/*
 * Wraps two network calls and one database check in LiveData for the UI. Each fetch method builds
 * a one-off NetworkBoundResource whose createCall subscribes to the API with an observer that
 * posts each emitted response, or the error, as an ApiResponse. shouldFetch answers true for any
 * data, and there is no local copy to load or save. saveOffline runs a database lookup in an
 * AsyncTask and posts its Boolean.
 */
package testanalysis;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.observers.DisposableObserver;
import androidx.lifecycle.LiveData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.TestFeedbackScheduler;

import app.base.ApiResponse;
import app.base.NetworkBoundResource;
import app.galvetor.GalveTorRepository;

public class TestAnalysisRepository {

    /**
     * Source of the feedback and view-result calls; each shown call takes an RxJava observer
     * instead of returning a value.
     */
    public final GalveTorRepository api;
    public final TestFeedbackScheduler executors;
    /**
     * Queried by saveOffline for stored test feedback.
     */
    public final ContentDatabase database;

    public TestAnalysisRepository(final GalveTorRepository api,
                                  TestFeedbackScheduler executors,
                                  final ContentDatabase database) {
        this.api = api;
        this.executors = executors;
        this.database = database;
    }

    public LiveData<Resource<Response<FeedbackData>>> fetchFeedback(final String resourceId, final String mode) {
        return new NetworkBoundResource<Response<FeedbackData>, Response<FeedbackData>>() {
            @Override
            public LiveData<ApiResponse<Response<FeedbackData>>> createCall() {
                // A fresh LiveData per call; it holds no value until the API observer posts one.
                MutableLiveData<ApiResponse<Response<FeedbackData>>> result = new MutableLiveData<>();
                api.submitFeedback(resourceId, mode, new DisposableObserver<Response<FeedbackData>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<FeedbackData> t) {
                        result.postValue(new ApiResponse<>(t));
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.postValue(new ApiResponse<>(e));
                    }
                });
                return result;
            }

            @Override
            public boolean shouldFetch(Response<FeedbackData> data) {
                // Answers true for any data, including null.
                return true;
            }

            @Override
            public LiveData<Response<FeedbackData>> loadFromDb() {
                // No database copy of feedback is kept; null is returned in place of a LiveData.
                return null;
            }

            @Override
            public void saveCallResult(Response<FeedbackData> item) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<Response<ViewResultData>>> fetchViewResult(final String resourceId, final String mode,
                                                                        final boolean downloadOnly, final String path) {
        return new NetworkBoundResource<Response<ViewResultData>, Response<ViewResultData>>() {
            @Override
            public LiveData<ApiResponse<Response<ViewResultData>>> createCall() {
                MutableLiveData<ApiResponse<Response<ViewResultData>>> result = new MutableLiveData<>();
                // The API is called only when downloadOnly is true and path is null; for any other
                // combination createCall returns a LiveData that nothing here posts to.
                if (downloadOnly) {
                    DisposableObserver<Response<ViewResultData>> observer = new DisposableObserver<Response<ViewResultData>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(Response<ViewResultData> t) {
                            result.postValue(new ApiResponse<>(t));
                        }

                        @Override
                        public void onError(Throwable e) {
                            result.postValue(new ApiResponse<>(e));
                        }
                    };
                    if (path == null) {
                        api.fetchViewResult(resourceId, mode, observer);
                    }
                }

                return result;
            }

            @Override
            public boolean shouldFetch(Response<ViewResultData> data) {
                return true;
            }

            @Override
            public LiveData<Response<ViewResultData>> loadFromDb() {
                return null;
            }

            @Override
            public void saveCallResult(Response<ViewResultData> item) {

            }
        }.asLiveData();
    }

    /**
     * Checks on an `AsyncTask` whether the database holds feedback for the given test and mode,
     * and posts the answer to the returned LiveData.
     */
    public LiveData<Boolean> saveOffline(final String testId, final String mode) {
        // Created before the task starts so the caller gets it at once; the answer is posted
        // later.
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... voids) {
                // testId and mode are passed to the database lookup unchanged inside
                // doInBackground.
                return database.hasTestFeedback(testId, mode);
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                // The lookup's result is posted, not set, so delivery works from whichever thread
                // runs onPostExecute.
                result.postValue(aBoolean);
            }
        }.execute();
        return result;
    }


}
