/*
 * Holds the data for a screen that lists packs grouped by course. handleIntent picks one of three
 * sources: a ready list for a view-more screen, pack data passed in the intent when publish is
 * set, or a network fetch by package id. For the last two, groupPacksByCourse puts packs into
 * courseGroups with the selected exam's course first. buildCourseSummary then writes courseSummary
 * from the group names. hasData tells observers whether anything can be shown, and coupon fetches
 * write straight into a Compose state through CouponCallback.
 */
package app.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torvador.app.MainApp;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.payment.MahaPackData;
import com.torvador.modules.nativestore.payment.MahaPackDataResponse;
import com.torvador.modules.nativestore.payment.MahaPackItem;

import app.di.factory.MultiApiInterface;

import mainthread.MainThreadScheduler;
import observers.ResponseObserver;
import io.reactivex.rxjava3.core.Observable;
import schedulers.IoScheduler;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class MahaPackViewModel extends ViewModel {

    public final MultiApiInterface repository;
    /**
     * Written by the loaders and exposed read-only through hasDataLive.
     */
    public MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    public LiveData<Boolean> hasDataLive = hasData;
    /**
     * Stays -1 until handleIntent reads PACKAGE_ID, and -1 is also that extra's default.
     */
    public int packageId = -1;
    public MutableLiveData<Boolean> loadedState = new MutableLiveData<>();
    public LiveData<Boolean> loadedStateLive = loadedState;
    /**
     * Maps course name to packs in display order: the selected course first, then the rest sorted.
     * A pack with several courses appears under each of them.
     */
    public LinkedHashMap<String, ArrayList<MahaPackItem>> courseGroups = new LinkedHashMap<>();
    /**
     * Built from the keys of courseGroups and stays empty until buildCourseSummary runs with at
     * least one group.
     */
    public String courseSummary = "";
    public String selectedExamId = "";
    public MahaPackData mahaPackData;
    public String title = "";
    public boolean publish;
    public boolean fromViewMore;
    public ArrayList<MahaPackItem> viewMoreData;

    public MahaPackViewModel(MultiApiInterface repository) {
        this.repository = repository;
    }

    // Builds a readable list like 'A', 'B' and 'C'
    public final void buildCourseSummary() {
        // The last key is found by comparing the running index with size minus one. With keys A,
        // B, C: index 0 gives 'A'. Index 1 is not last, so it gives 'A', 'B'. Index 2 is last, so
        // it gives 'A', 'B' and 'C'. One key gives just 'A', and no keys leave the old value.
        int index = 0;
        for (Object element : courseGroups.keySet()) {
            String key = (String) element;
            int currentIndex = index++;
            courseSummary = currentIndex == 0 ? "'" + key + "'" : currentIndex == courseGroups.keySet().size() - 1 ? courseSummary + " and '" + key + "'"
                    : courseSummary + ", '" + key + "'";
        }
    }

    /**
     * Sends the pack id as a string along with its category. The callback sets couponData_ to the
     * first coupon on the main thread and leaves it unchanged on an empty or failed result.
     */
    public final void fetchCouponData(int packId, String pkgCategory, MutableState<CouponData> couponData_) {
        repository.loadCouponData(String.valueOf(packId), pkgCategory).
                subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new CouponCallback(couponData_));
    }

    public final void groupPacksByCourse() {
        // A TreeMap keeps course names in natural string order, so groups other than the selected
        // one come out sorted.
        TreeMap<String, ArrayList<MahaPackItem>> tempGrouping = new TreeMap<>();

        MahaPackData mahaPackData = this.mahaPackData;
        if (mahaPackData != null) {
            List<MahaPackItem> mahaPacks = mahaPackData.getMahaPacks();
            if (mahaPacks != null) {
                for (MahaPackItem item : mahaPacks) {
                    List<String> list = item.getCourseList();
                    if (list != null) {
                        for (String key : list) {
                            // A pack is added once per course it lists, so it can appear under
                            // several keys; packs with a null course list are left out of every
                            // group.
                            if (tempGrouping.containsKey(key)) {
                                ArrayList<MahaPackItem> mahaPackItems = tempGrouping.get(key);
                                if (mahaPackItems != null) mahaPackItems.add(item);
                            } else {
                                ArrayList<MahaPackItem> mahaPackItems = new ArrayList<>();
                                mahaPackItems.add(item);
                                tempGrouping.put(key, mahaPackItems);
                            }
                        }
                    }
                }
            }
        }
        // Only here is the sorted grouping copied into courseGroups, with the selected course
        // moved to the front. The summary must be built after that copy because it reads
        // courseGroups.
        if (selectedExamId != null) putSelectedCourseFirst(tempGrouping, selectedExamId);
        buildCourseSummary();
    }

    public final void fetchMahaPackData(int pkgId) {
        Observable<MahaPackDataResponse> mahapackData;
        Observable<MahaPackDataResponse> io_observable;
        Observable<MahaPackDataResponse> main_observable;
        // Each stage is checked for null before chaining. Results arrive on the main thread, which
        // is why onNext can call setValue.
        if ((mahapackData = repository.getMahapackData(pkgId)) != null)
            if ((io_observable = mahapackData.subscribeOn(IoScheduler.get())) != null)
                if ((main_observable = io_observable.observeOn(MainThreadScheduler.get())) != null)
                    main_observable.subscribe(new ResponseObserver<MahaPackDataResponse>() {
                        @Override
                        public void onNext(MahaPackDataResponse packData) {
                            MahaPackData data = packData.getData();
                            if (data != null) {
                                List<MahaPackItem> mahaPacks = data.getMahaPacks();
                                // Data is kept only when it has at least one pack. hasData is then
                                // true only if some pack named a course, since packs without
                                // courses form no group.
                                if (mahaPacks != null && !mahaPacks.isEmpty()) {
                                    setMahaPackData(packData.getData());
                                    groupPacksByCourse();
                                    hasData.setValue(!courseGroups.isEmpty());
                                    return;
                                }
                            }
                            hasData.setValue(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // To observers, a failed fetch looks the same as empty data.
                            hasData.setValue(false);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
    }

    /**
     * The flags are read first, so view-more takes precedence over publish when both are set. The
     * exam id from preferences defaults to an empty string when unset.
     */
    public final void handleIntent(Intent intent) {
        boolean isPublish = intent.getBooleanExtra("IS_PUBLISH", false);
        publish = isPublish;
        fromViewMore = intent.getBooleanExtra("FROM_VIEW_MORE", false);
        this.packageId = intent.getIntExtra("PACKAGE_ID", -1);
        selectedExamId = MainApp.getInstance().getStringPref("pref_selected_exam_id", "");
        if (fromViewMore) {
            viewMoreData = (ArrayList) intent.getSerializableExtra("VIEW_MORE_DATA");
            title = intent.getStringExtra("TITLE");
            // Posts true for a non-empty list, false for an empty one, and null when the extra is
            // absent.
            hasData.setValue((viewMoreData != null ? !viewMoreData.isEmpty() : null));
        } else if (publish) {
            mahaPackData = (MahaPackData) intent.getParcelableExtra("MAHAPACK_DATA");
            List mahaPacks = mahaPackData == null ? null : mahaPackData.getMahaPacks();
            // Grouping runs on the parcelled data; a missing or empty pack list posts false
            // without grouping.
            if (mahaPacks != null) if (!mahaPacks.isEmpty()) {
                groupPacksByCourse();
                hasData.setValue(!courseGroups.isEmpty());
                return;
            }
            hasData.setValue(false);
        } else fetchMahaPackData(packageId);
    }

    // The selected course goes first, the rest follow in sorted order
    public final void putSelectedCourseFirst(TreeMap<String, ArrayList<MahaPackItem>> fileData, String selectedExamId) {
        // With keys A, B, C and selected C, courseGroups becomes C, A, B; if C is absent the order
        // stays A, B, C. LinkedHashMap keeps a key at its first position when it is put again, so
        // this order holds only for keys new to courseGroups.
        if (fileData.containsKey(selectedExamId)) {
            ArrayList<MahaPackItem> mahaPackItemList = fileData.get(selectedExamId);
            if (mahaPackItemList != null) courseGroups.put(selectedExamId, mahaPackItemList);
        }
        for (Map.Entry<String, ArrayList<MahaPackItem>> entry : fileData.entrySet()) {
            if (!Objects.equals(entry.getKey(), selectedExamId)) {
                courseGroups.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The one group's packs that a view-more screen lists (null outside view-more mode). */
    public final ArrayList<MahaPackItem> getViewMoreItems() {
        return viewMoreData;
    }

    /** Puts a coupon code on the clipboard. */
    public final void copyCode(String code) {
        // Uses the clipboard service from the application context; "code" is the clip's label and
        // the text is the code itself.
        ClipboardManager clipboard = (ClipboardManager) MainApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
    }

    public final String getCourseSummary() {
        return courseSummary;
    }

    public final LinkedHashMap<String, ArrayList<MahaPackItem>> getCourseGroups() {
        return courseGroups;
    }

    public final boolean isFromViewMore() {
        return fromViewMore;
    }

    public final ArrayList<MahaPackItem> getViewMoreData() {
        return viewMoreData;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final String getTitle() {
        return title;
    }

    public final LiveData<Boolean> getHasDataLive() {
        return hasDataLive;
    }

    public final boolean isPublish() {
        return publish;
    }

    public final void setMahaPackData(MahaPackData data) {
        this.mahaPackData = data;
    }
}
