/*
 * Holds filter and sort state for a store search screen. loadFilters turns a search URL into a
 * facets URL and fetches the facets. It stores them and posts the response with status 0, or
 * status 3 on failure. Selections are kept in two nested maps: originalFilters, a deep copy kept
 * as the base, and selectedFilters, the working set that resetFilters rebuilds from that base.
 * Pending and applied option flags are plain maps with setters.
 */
package app.store;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvador.app.MainApp;
import com.torvador.modules.nativestore.model.FacetsData;
import com.torvador.modules.nativestore.searchNew.repo.response.StoreFilterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.di.factory.MultiApiInterface;
import app.api.endpoints.PackageSearchUrls;
import app.api.endpoints.SecondaryFacetsUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import mainthread.MainThreadScheduler;
import observers.ResponseObserver;
import app.resource.ResultHolder;
import schedulers.IoScheduler;

public class FilterViewModel extends ViewModel {

    public MultiApiInterface repository;

    public MutableLiveData<ResultHolder<StoreFilterResponse>> filterResult = new MutableLiveData<>();
    public FacetsData facets;
    public LinkedHashMap<String, LinkedHashMap<String, Boolean>> selectedFilters;
    public LinkedHashMap<String, LinkedHashMap<String, Boolean>> originalFilters;
    public HashMap<String, Boolean> pendingFilters = new HashMap<>();
    public int sortIndex;
    public HashMap<String, Boolean> appliedFilters = new HashMap<>();
    public String courseId;

    {
        // Runs before any constructor body and asks the app component to inject this instance's
        // members.
        MainApp.getInstance().getAppComponent().injectFilterViewModel(this);
    }

    /**
     * The order is fixed, and MOST_PURCHASED is appended only for ready stock; the Boolean is
     * unboxed, so it must not be null.
     */
    public List<String> sortOptions(Boolean isReadyStock) {
        List<String> sortOptions = new ArrayList<>();
        sortOptions.add("RECENCY");
        sortOptions.add("ASC");
        sortOptions.add("DESC");
        if (isReadyStock) sortOptions.add("MOST_PURCHASED");
        return sortOptions;
    }

    public void loadFilters(final String url) {
        // String.replace swaps every occurrence of the search path for the facets path; a URL that
        // lacks it is fetched unchanged.
        repository.getFiltersData(url.replace(PackageSearchUrls.url, SecondaryFacetsUrls.url))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<StoreFilterResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Status 3 with no data marks a failed load.
                        filterResult.postValue(new ResultHolder<>(null, 3));
                    }

                    @Override
                    public void onNext(StoreFilterResponse response) {
                        if (response != null) {
                            // Facets are stored before posting, so observers that read getFacets
                            // on the update see the new data.
                            setFacets(response.getData());
                            filterResult.postValue(new ResultHolder<>(response, 0));
                        } else
                            filterResult.postValue(new ResultHolder<>(null, 3));
                    }
                });
    }

    public void setSelectedFilters(LinkedHashMap<String, LinkedHashMap<String, Boolean>> selectedFilters) {
        // Builds a new outer map, but the inner option maps are shared with the caller, so edits
        // to them show in both.
        this.selectedFilters = new LinkedHashMap<>();
        this.selectedFilters.putAll(selectedFilters);
    }

    private FacetsData setFacets(FacetsData facetsData) {
        this.facets = facetsData;
        return facetsData;
    }

    public FacetsData getFacets() {
        return facets;
    }

    public LiveData<ResultHolder<StoreFilterResponse>> getFilterResult() {
        return filterResult;
    }

    public LinkedHashMap<String, LinkedHashMap<String, Boolean>> getSelectedFilters() {
        return selectedFilters;
    }

    public Map<String, Boolean> getPendingFilters() {
        return pendingFilters;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public Map<String, Boolean> getAppliedFilters() {
        return appliedFilters;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setPendingFilters(HashMap<String, Boolean> pendingFilters) {
        this.pendingFilters = pendingFilters;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setAppliedFilters(HashMap<String, Boolean> appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    // Deep copy through a JSON round trip
    public void setOriginalFilters(LinkedHashMap<String, LinkedHashMap<String, Boolean>> filters) {
        // The TypeToken keeps both map levels as LinkedHashMap, so label and option order survive
        // the round trip; a null argument clears the base.
        if (filters != null) {
            Gson jsonCodec = new Gson();
            originalFilters = (LinkedHashMap) jsonCodec.fromJson(jsonCodec.toJson(filters), new TypeToken<LinkedHashMap<String, LinkedHashMap<String, Boolean>>>() {
            }.getType());
        } else
            originalFilters = null;
    }

    public LinkedHashMap<String, LinkedHashMap<String, Boolean>> getOriginalFilters() {
        return originalFilters;
    }

    public void resetFilters() {
        // Deep copy through a JSON round trip, so editing the selection after a reset leaves
        // originalFilters as it was.
        Gson jsonCodec = new Gson();
        // When originalFilters is null, Gson writes "null" and reads it back as null, so
        // selectedFilters becomes null too.
        selectedFilters = jsonCodec.fromJson(jsonCodec.toJson(originalFilters), new TypeToken<LinkedHashMap<String, LinkedHashMap<String, Boolean>>>() {
        }.getType());
    }

    public void putOriginalFilter(String label, LinkedHashMap<String, Boolean> filters) {
        // Needs a non-null base from setOriginalFilters; the map is stored as given, not copied,
        // and an existing label is replaced.
        originalFilters.put(label, filters);
    }
}
