/*
 * Loads the store home's tabs and categories for an exam and publishes them through LiveData,
 * wrapped in a ResultHolder with a status code. Each load first posts locally stored data with
 * status 2 and then fetches from the network. It writes the raw JSON to ContentDatabase under a
 * type (1 for tabs, 2 for categories) and posts the fresh result with status 0. A failed fetch
 * posts an error status through postError. The outer loads run on the IO scheduler and are held in
 * disposables, which onCleared disposes, while fetchStoreAddress saves the last used address as
 * JSON in preferences.
 */
package app.store;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.model.home.StoreTabData;
import com.torvador.modules.nativestore.pojo.AddressListResponse;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.nativestore.pojo.StoreTabListData;
import com.torvador.utils.Utils;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import app.analytics.AnalyticsTracker;
import app.di.factory.MultiApiInterface;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.exam.ExamDataHelper;
import mainthread.MainThreadScheduler;
import observers.ResponseObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.resource.ResultHolder;
import schedulers.IoScheduler;
import app.storeutils.StoreUtils;

public class StoreHomeViewModel extends ViewModel {

    public MultiApiInterface repository;

    /**
     * Holds the outer load subscriptions so that they can be disposed together with the view
     * model.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Status 2 marks stored data, 0 marks fresh data, and 3 to 5 mark the error kinds from
     * postError.
     */
    public MutableLiveData<ResultHolder<CategoryResult>> categoryResult = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<TabResult>> tabResult = new MutableLiveData<>();

    {
        // Runs before any constructor body and asks the app component to inject this instance's
        // members.
        MainApp.getInstance().getAppComponent().injectStoreHomeViewModel(this);
    }

    @Override
    public void onCleared() {
        // Ends the outer load subscriptions held in disposables when the view model is cleared.
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Returns a new list of the tabs with a product count above zero, in their original order, and
     * leaves the input unchanged. Tabs with 3, 0 and 5 products give a list of the first and
     * third.
     */
    public final List<StoreTabData> filterTabs(List<StoreTabData> tabs) {

        ArrayList<StoreTabData> tabData = new ArrayList<>();
        for (StoreTabData data : tabs) {
            if (data.getProductCount() > 0) { //i.e should contain atleast 1 store products
                tabData.add(data);
            }
        }

        return tabData;
    }

    public final void loadCategories(final String examId) {
        // An exam id of 12 gives the path api/v3/category/course/12.
        String url = "api/v3/category/course/" + examId;

        HashMap<String, String> params = new HashMap<>();

        // The outer observable runs on the IO scheduler, so stored data is read off the main
        // thread, and results are posted with postValue.
        disposables.add(Observable.create(new ObservableOnSubscribe<List<StoreCategoryListData>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<StoreCategoryListData>> emitter) {

                // Stored categories, when present, are posted with status 2 before the network
                // call so the screen can show something at once. A null result means nothing is
                // stored, and nothing is posted.
                List<StoreCategoryData> categories = StoreUtils.getStoreCategories();
                if (categories != null) {
                    CategoryResult storedResult = new CategoryResult();
                    storedResult.examId = examId;
                    storedResult.categories = categories;
                    categoryResult.postValue(new ResultHolder<>(storedResult, 2));
                }

                //now get latest data
                repository.getStoreCategory(url).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new ResponseObserver<StoreCategoryListData>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No exception is passed, so postError posts status 3 on categoryResult.
                        postError(null, 2);
                        // Completing the emitter ends the outer observable, whose subscription
                        // sits in disposables.
                        if (!emitter.isDisposed()) emitter.onComplete();
                    }

                    @Override
                    public void onNext(StoreCategoryListData storeCategoryListData) {
                        // The raw response is stored as JSON under type 2 before the fresh list is
                        // posted with status 0.
                        saveStoreData(Utils.toJson(storeCategoryListData), 2);
                        List<StoreCategoryData> storeCategoryData = storeCategoryListData.getStoreCategoryDataArrayList();
                        CategoryResult latestResult = new CategoryResult();
                        latestResult.examId = examId;
                        latestResult.categories = storeCategoryData;
                        categoryResult.postValue(new ResultHolder<>(latestResult, 0));
                        if (!emitter.isDisposed()) emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(IoScheduler.get()).subscribe());
    }

    /**
     * Saves the last address as JSON under store_address. A response with no last address leaves
     * the stored value unchanged, and errors are ignored.
     */
    public void fetchStoreAddress() {
        repository.getStoreAddress("api/v1/addresses")
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<AddressListResponse>() {
                    @Override
                    public void onNext(AddressListResponse addressListResponse) {
                        if (addressListResponse.getLastAddress() != null) {
                            String pincodeData = Utils.toJson(addressListResponse.getLastAddress());
                            MainApp.getInstance().saveString("store_address", pincodeData);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadSelectedCategories() {
        // Loads categories for the exam id saved in preferences, passing null through when none is
        // saved.
        String selectedExamId = MainApp.getInstance().getStringPref("pref_selected_exam_id", null);
        loadCategories(selectedExamId);
    }

    public LiveData<ResultHolder<CategoryResult>> getCategoryResult() {
        return categoryResult;
    }

    /**
     * Follows the same two-step flow as loadCategories, except that stored and fresh tabs both go
     * through filterTabs and are saved under type 1.
     */
    public final void loadTabs(final String examId) {
        disposables.add(Observable.create(new ObservableOnSubscribe<ResultHolder<TabResult>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<ResultHolder<TabResult>> emitter) throws Exception {

                        List<StoreTabData> mainTabs = StoreUtils.getStoreTabs();
                        if (mainTabs != null) {
                            TabResult storedResult = new TabResult();
                            storedResult.examId = examId;
                            storedResult.tabs = filterTabs(mainTabs);
                            tabResult.postValue(new ResultHolder<>(storedResult, 2));
                        }

                        // An exam id of 12 gives api/v3/tabs/course/12?examType=1.
                        String url = String.format("api/v3/tabs/course/%s?examType=1", examId);

                        repository.getStoreTabListData(url).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(new ResponseObserver<StoreTabListData>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // No exception is passed, so this posts status 3 on tabResult.
                                postError(null, 1);
                                emitter.onComplete();
                            }

                            @Override
                            public void onNext(StoreTabListData tabListData) {
                                saveStoreData(Utils.toJson(tabListData), 1);
                                List<StoreTabData> tabs = filterTabs(tabListData.getStoreTabDataArrayList());
                                TabResult latestResult = new TabResult();
                                latestResult.examId = examId;
                                latestResult.tabs = tabs;
                                tabResult.postValue(new ResultHolder<>(latestResult, 0));
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .subscribeOn(IoScheduler.get())
                .subscribe());
    }


    public void loadSelectedTabs() {
        // Loads tabs for the exam id saved in preferences, passing null through when none is
        // saved.
        String selectedExamId = MainApp.getInstance().getStringPref("pref_selected_exam_id", null);
        loadTabs(selectedExamId);
    }

    public LiveData<ResultHolder<TabResult>> getTabResult() {
        return tabResult;
    }

    /**
     * Saves under the exam currently selected in ExamDataHelper rather than taking an exam id. The
     * duration of the write is reported to AnalyticsTracker in milliseconds.
     */
    public final void saveStoreData(String storeDataJson, int type) {
        long timeOfDbRequest = System.currentTimeMillis();

        String selectedExamId = ExamDataHelper.getInstance().getSelectedExamId();
        ContentDatabase.getInstance().saveStoreTab(selectedExamId, storeDataJson, type);

        long timeOfDbResponse = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("StoreHomeViewModelDBTime > " + "saveStoreData", (timeOfDbResponse - timeOfDbRequest));
    }

    // Status 5 for a timeout, 4 for a network failure, 3 for anything else
    public final void postError(Exception ex, int type) {
        boolean isTimeout = ex instanceof TimeoutException;
        boolean isNetworkError = ex instanceof IOException;
        // SocketException is itself an IOException, so it also gives status 4; TimeoutException
        // here is the java.util.concurrent one.
        boolean isSocketTimeout = ex instanceof SocketException;
        int status = 3;

        if (isTimeout) {
            status = 5;
        } else if (isNetworkError || isSocketTimeout) {
            status = 4;
        }

        // Type 1 goes to tabResult and type 2 to categoryResult, and any other type posts nothing.
        // Callers in this class pass a null exception, which matches no check, so they post status
        // 3.
        switch (type) {
            case 1: {
                tabResult.postValue(new ResultHolder<>(null, status));
                break;
            }
            case 2: {
                categoryResult.postValue(new ResultHolder<>(null, status));
                break;
            }
        }
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its view model. examId
     * lets observers tell which exam the tabs were loaded for.
     */
    public class TabResult {

        public List<StoreTabData> tabs;
        public String examId;

        public String getExamId() {
            return examId;
        }

        public List<StoreTabData> getTabs() {
            return tabs;
        }
    }

    /**
     * Has the same shape as TabResult but for categories, carrying the exam id the load was
     * started with.
     */
    public class CategoryResult {

        public List<StoreCategoryData> categories;
        public String examId;

        public String getExamId() {
            return examId;
        }

        public List<StoreCategoryData> getCategories() {
            return categories;
        }
    }

}
