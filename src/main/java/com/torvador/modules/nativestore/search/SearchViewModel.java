/*
 * View model for the search screen that exposes search history, suggestion groups, trending
 * searches and YouTube search results as LiveData. Each load method calls the injected api on the
 * io scheduler and observes on the main thread. It wraps the outcome in a ResultHolder with a
 * status code: 0 for success or missing data, 4 for IOException, 3 for other failures. It then
 * publishes that holder to the matching LiveData, which the UI reads through the getters. Only
 * suggestion requests are tracked, so a new one disposes the one before it. postTrendingSearch
 * sends its request and ignores the result.
 */
package com.torvador.modules.nativestore.search;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.model.TrendingData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.api.endpoints.PackageSuggestionUrls;
import app.exam.ExamDataHelper;
import app.di.factory.MultiApiInterface;
import app.resource.ResultHolder;
import app.storeutils.StoreUrlBuilder;

public class SearchViewModel extends ViewModel {
    /**
     * Set by the injection call in the constructor, so it is filled before any load method can
     * run.
     */
    public MultiApiInterface api;
    public MutableLiveData<ResultHolder<TrendingDataResponse>> trendingLiveData = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<List<String>>> mySearchesLiveData = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<ArrayList<Object>>> objectsLiveData;
    public MutableLiveData<ResultHolder<List<SearchSuggestionGroup>>> suggestionLiveData = new MutableLiveData<>();
    public MutableLiveData<ResultHolder<YoutubeVideoData>> youtubeLiveData = new MutableLiveData<>();
    public String query = "";
    /**
     * Chooses which stored history loadMySearches reads; it stays 0 until setSearchType is called.
     */
    public int searchType;
    /**
     * The newest suggestion subscription, kept so the next request can dispose it and a slower
     * earlier reply cannot overwrite newer suggestions.
     */
    private DisposableObserver<SearchViewModel.ResponseSearchSuggestion> suggestionRequest;

    {
        this.objectsLiveData = new MutableLiveData<>();
    }

    public SearchViewModel() {
        MainApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Reads the database on the calling thread and reports how long the read took. It publishes
     * with postValue, which works from a background thread as well as the main one.
     */
    public void loadMySearches() {
        long start = System.currentTimeMillis();
        List<String> internalArrayList =  ContentDatabase.getInstance().getSearchHistory(searchType);
        long dbTakenTime = System.currentTimeMillis() - start;
        AnalyticsTracker.trackResponseTime("SearchViewModelDBTime > getMySearches", dbTakenTime);
        ResultHolder<List<String>> result = new ResultHolder<>(internalArrayList, 0);
        mySearchesLiveData.postValue(result);
    }

    /**
     * Needs a non-empty searchTerm of at least two characters: "a" returns without a request, "ab"
     * sends one. It mutates the caller's map by adding primaryFilter=true before the request.
     */
    public void loadSuggestions(final LinkedHashMap<String, String> params) {
        if (TextUtils.isEmpty(params.get("searchTerm")))
            return;
        StoreUrlBuilder.buildQueryUrl(PackageSuggestionUrls.url, params);
        params.put("primaryFilter","true");
        final String term = params.get("searchTerm");
        // suggestions are only requested from two characters on
        if(term!=null && term.length()<2)
            return;
        // Disposing the previous request drops its pending reply, so only the latest term's
        // suggestions reach suggestionLiveData.
        if (suggestionRequest != null)
            suggestionRequest.dispose();
        suggestionRequest = api.loadSearchData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchViewModel.ResponseSearchSuggestion>() {
                    @Override
                    public void onNext(SearchViewModel.ResponseSearchSuggestion response) {
                        // A null response or null data both publish a null list with code 0, so
                        // observers get "nothing found" rather than an error. setValue works here
                        // because onNext runs on the main thread.
                        if (response != null) {
                            List<SearchViewModel.SearchSuggestionGroup> responseData = response.getData();
                            if (responseData != null) {
                                String term = params.get("searchTerm");
                                ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(responseData, 0);
                                suggestionLiveData.setValue(result);
                            } else {
                                ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(null, 0);
                                suggestionLiveData.setValue(result);
                            }

                        } else {
                            ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(null, 0);
                            suggestionLiveData.setValue(result);
                        }
                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // SocketException is a subclass of IOException, so every I/O failure takes
                        // the first branch and gives code 4; any other throwable gives code 3.
                        if (t instanceof IOException) {
                            ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(null, 4);
                            suggestionLiveData.postValue(result);
                        } else if (t instanceof SocketException) {
                            ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(null, 4);
                            suggestionLiveData.postValue(result);
                        } else {
                            ResultHolder<List<SearchViewModel.SearchSuggestionGroup>> result = new ResultHolder<>(null, 3);
                            suggestionLiveData.postValue(result);
                        }
                    }
                });
    }

    /**
     * Unlike suggestions, nothing disposes earlier trending requests, and a null response counts
     * as a failure with code 3 rather than 0.
     */
    public void loadTrending(LinkedHashMap<String,String> params) {
        new HashMap<>();
        api.loadTrendingData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<TrendingDataResponse>() {
                    @Override
                    public void onNext(TrendingDataResponse response) {
                        if (response != null) {
                            ResultHolder<TrendingDataResponse> result = new ResultHolder<>(response, 0);
                            trendingLiveData.postValue(result);
                        } else {
                            ResultHolder<TrendingDataResponse> result = new ResultHolder<>(null, 3);
                            trendingLiveData.postValue(result);
                        }
                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof IOException) {
                            ResultHolder<TrendingDataResponse> result = new ResultHolder<>(null, 4);
                            trendingLiveData.postValue(result);
                        } else if (t instanceof SocketException) {
                            ResultHolder<TrendingDataResponse> result = new ResultHolder<>(null, 4);
                            trendingLiveData.postValue(result);
                        } else {
                            ResultHolder<TrendingDataResponse> result = new ResultHolder<>(null, 3);
                            trendingLiveData.postValue(result);
                        }
                    }
                });
    }

    /**
     * Success and a null body both give code 0, with data or null; any error gives code 3, with no
     * split between network and other failures.
     */
    public void loadYoutubeSearch(Map<String,String> params) {

        api.loadYtSearchData("YOUR_API_KEY",params)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<YoutubeVideoData>() {

                @Override
                public void onNext(YoutubeVideoData youtubeVideoData) {
                    if (youtubeVideoData != null) {
                        ResultHolder<YoutubeVideoData> result = new ResultHolder<>(youtubeVideoData, 0);
                        youtubeLiveData.setValue(result); } else {
                    ResultHolder<YoutubeVideoData> result = new ResultHolder<>(null, 0);
                    youtubeLiveData.postValue(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    ResultHolder<YoutubeVideoData> result = new ResultHolder<>(null, 3);
                    youtubeLiveData.postValue(result);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Builds a JSON body that records which video was picked for which search term, with exam,
     * course, language and user context, and sends it without reading the reply.
     */
    public void postTrendingSearch(YoutubeVideoData.Hit item,String txt) {
        JsonObject requestParams = new JsonObject();
        // Categories are added only when exam data exists; courses is always added from the
        // selected exam id.
        if (ExamDataHelper.getInstance().getExamData() != null) {
            requestParams.addProperty("categories", ExamDataHelper.getInstance().getExamData().getId());
        }
        requestParams.addProperty("courses", ExamDataHelper.getInstance().getSelectedExamId());
        requestParams.addProperty("keyFor", 0);
        requestParams.addProperty("primaryFilter", "true");
        String languageId = item.getSource().getLanguageId();
        JsonArray idsRequest = new JsonArray();
        idsRequest.add(languageId);
        // The array always holds the one id just added, so languages is always set, even when the
        // id is null.
        if (idsRequest.size() > 0) {
            requestParams.add("languages", idsRequest);
        }
        requestParams.addProperty("packageId", item.getSource().getId());
        requestParams.addProperty("searchterm", txt);
        requestParams.addProperty("contentType", "YOUTUBE");
        // Long.parseLong runs before the try block, so a non-numeric user id throws
        // NumberFormatException out of this method.
        requestParams.addProperty("userId", Long.parseLong(MainApp.getInstance().getUserId()));
        requestParams.addProperty("CP-Origin", "1");

        try {
            api.postTrending("YOUR_API_KEY",requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver() {
                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * These getters expose the suggestion, history and trending streams as read-only LiveData; the
     * YouTube getter returns the mutable type.
     */
    public LiveData<ResultHolder<List<SearchViewModel.SearchSuggestionGroup>>> getSuggestionResults() {
        return suggestionLiveData;
    }

    public LiveData<ResultHolder<List<String>>> getMySearches() {
        return mySearchesLiveData;
    }

    public LiveData<ResultHolder<TrendingDataResponse>> getTrendingResults() {
        return trendingLiveData;
    }

    public MutableLiveData<ResultHolder<YoutubeVideoData>> getYoutubeResults() {
        return youtubeLiveData;
    }

    /**
     * Holds the "trendingSearch" list found inside the trending response's "data" object.
     */
    public static class TrendingContainer {
        @SerializedName("trendingSearch")
        private List<TrendingData> trendingSearch;

        public List<TrendingData> getTrendingSearch() {
            return trendingSearch;
        }
    }

    /**
     * Trending reply: response metadata plus a "data" object holding the trending list.
     */
    public static class TrendingDataResponse extends ResponseMetadata {

        @SerializedName("data")
        public TrendingContainer trendingData;

        public TrendingContainer getTrendingData() {
            return trendingData;
        }
    }

    /**
     * Suggestion reply: response metadata plus a "data" array with one group per category.
     */
    public class ResponseSearchSuggestion extends ResponseMetadata {

        @SerializedName("data")
        private List<SearchSuggestionGroup> data;

        public List<SearchSuggestionGroup> getData() {
            return data;
        }
    }

    /**
     * One category of suggestions; count is that category's total, shown in its "view all" link,
     * while packages holds the products listed under it.
     */
    public static class SearchSuggestionGroup {

        @SerializedName("count")
        private int count;

        @SerializedName("category")
        private String category;

        @SerializedName("packageEsEntity")
        private List<StoreProductData> packages;

        @SerializedName("suggestionCategory")
        private String suggestionCategory;

        public String getCategory() {
            return category;
        }

        public int getCount() {
            return count;
        }

        public List<StoreProductData> getPackages() {
            return packages;
        }
    }

    /**
     * Call before loadMySearches so the history is read for the right type.
     */
    public void setSearchType(int type) {
        searchType = type;
    }
}
