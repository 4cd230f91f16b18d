/*
 * Supplies an exam detail screen with package listings and saves its pin, selection and notify-me
 * changes, as a thin layer over MyContentUseCase. Paged read methods map each item through one of
 * the two mappers, run upstream work on Dispatchers.IO and cache the paging data in
 * viewModelScope. The methods that return lists fall back to one empty list when an error occurs.
 * Write methods launch coroutines in viewModelScope and pass each change to the use case.
 * Per-section counts are gathered in one map, which is republished through LiveData whenever a
 * section reports its count.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.Logger.infoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.LiveOrComingSoonMapper
import result.Result
import usecase.MyContentUseCase

/**
 * The use case and both mappers are internal, so code in the same module can reach them.
 * childPackageUIMapper serves the child-package listings and liveClassesPackageUIMapper serves the
 * live and coming-soon ones, and each result is mapped item by item.
 */
class ExamDetailPackageListingViewModel (internal val myContentUseCase: MyContentUseCase,
                                         internal val childPackageUIMapper: ChildPackageMapper,
                                         internal val liveClassesPackageUIMapper: LiveOrComingSoonMapper) : ViewModel() {
    /**
     * Holds the latest count per section category. A later report for the same category replaces
     * the earlier count rather than adding to it.
     */
    internal val sectionCountMap = hashMapOf<SectionCategories, Int>()
    /**
     * Within this class it is written only through postValue in updateSectionMap, so that method
     * may be called from any thread.
     */
    internal val _sectionMapLiveData = MutableLiveData<HashMap<SectionCategories, Int>>()
    val sectionMapLiveData: LiveData<HashMap<SectionCategories, Int>>
        get() = _sectionMapLiveData
    val countList = arrayListOf<Int>()


    /**
     * A failure upstream is replaced by a single 0, after which the flow completes. The source
     * runs on IO, and repeats of the same value are dropped. asLiveData collects only while the
     * LiveData has active observers, using viewModelScope's context.
     */
    val recentlyViewedCount: LiveData<Int> = myContentUseCase.getPackageCountFlow()
        .catch { emit(0) }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * For example, reporting (A, 3), then (B, 5), then (A, 2) leaves the map at A=2 and B=5, and
     * each call republishes the whole map.
     */
    fun updateSectionMap(sectionMap: SectionCategories, count: Int) {
        infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $count")
        // The map is written on the caller's thread before the coroutine starts, so the count is
        // kept even if several posts are merged.
        sectionCountMap[sectionMap] = count
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue hands the value to the main thread, and several posts made before it
                // runs collapse into the last one. Observers receive sectionCountMap itself rather
                // than a snapshot of it.
                _sectionMapLiveData.postValue(sectionCountMap)
            }
        }
    }

//  Fetch Child Packages
    fun fetchChildPackages(count: Int, category: PackageCategories, examId: String) =
        myContentUseCase.getPackageByExam(count, category, examId)
            .map { pagingData ->
                pagingData
                    .map { childPackageUIMapper.map(it) }
                    .filter { ChildPackageFilter(this@ExamDetailPackageListingViewModel).isNotCounted(it) }
            }
            .catch { }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    // fetch Coming soon Live Classes

    fun fetchComingSoonLiveClasses(parentPackageId: Int, isPinned: Boolean, isMyCoursesScreen: Boolean, spanCount: Int) =
        myContentUseCase.getPagedPackagesList(parentPackageId, isPinned, isMyCoursesScreen, spanCount, true)
            .map { pagingData -> pagingData.map { liveClassesPackageUIMapper.map(it) } }
            .catch { }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    /**
     * The catch sits after flowOn, so failures from the IO part reach the caller as Result.Error
     * rather than cancelling collection. A result equal to the previous one is dropped.
     */
    fun fetchExamSpecificCategories(type: Int, examId: String) =
        myContentUseCase.getExamPackageIds(type, examId)
            .map<List<String>, Result<List<String>>> { Result.Success(it) }
            .flowOn(Dispatchers.IO)
            .catch { emit(Result.Error(it, null, null) as Result<List<String>>) }
            .distinctUntilChanged()

    /**
     * If anything upstream fails, one empty list is emitted instead. Because catch comes before
     * flowOn, the mapping and the fallback also run on IO. A null exam id is sent as an empty
     * string.
     */
    fun fetchPinnedCourseList(count: Int, category: PackageCategories, is_admit_card: Boolean, exam_id: String?, pagination: Boolean) =
            myContentUseCase.getPackageListWithExam(count, category, is_admit_card, exam_id ?: "", pagination)
                    .map { list -> list.map { childPackageUIMapper.map(it) } }
                    .catch { emit(emptyList()) }
                    .flowOn(Dispatchers.IO)

    /**
     * Built the same way as fetchPinnedCourseList, but it reads from getPackageListWithExamAsync
     * and maps with the live-class mapper.
     */
    fun getPinnedChildLiveClassesPackageList(count: Int, category: PackageCategories,is_admit_card : Boolean, exam_id: String?, pagination: Boolean) =
            myContentUseCase.getPackageListWithExamAsync(count,category, is_admit_card,exam_id ?: "", pagination)
                    .map { list -> list.map { liveClassesPackageUIMapper.map(it) } }
                    .catch { emit(emptyList()) }
                    .flowOn(Dispatchers.IO)

    // fetch Today Live Classes

    fun fetchTodayLiveClasses(type: Int, examId: String, hasLiveClasses: Boolean) =
        myContentUseCase.getPackagesForExam(type, examId,hasLiveClasses)
            .map { pagingData -> pagingData.map { liveClassesPackageUIMapper.map(it) } }
            .catch { }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)

    /**
     * Nothing is sent for an empty request. Otherwise saveExamMap runs in viewModelScope, so it is
     * cancelled if the ViewModel is cleared first.
     */
    fun updateNotifyMeDataToServer(request: HashMap<String, String>) {
        if(request.isNotEmpty()) {
            viewModelScope.launch {
                myContentUseCase.saveExamMap(request)
            }
        }
    }
    /**
     * Saves the notify-me flag through setPackageVisibility on IO. The call does not wait for the
     * write, and nothing is returned to the caller.
     */
    fun updateNotifyMeDataToCache( packageId: Int, notifyMe: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                myContentUseCase.setPackageVisibility(packageId, notifyMe)
            }
        }
    }

    /**
     * Returns the launched Job. Both writes share one IO block and run in order: the pinned flag
     * is saved first, then the category update follows.
     */
    fun updateCoursePinnedValue(category: PackageCategories, parentPackageId : Int, packageId : Int, isCoursePinned : Boolean, examId: String, isExamModeEnabled : Boolean) =
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    myContentUseCase.updateExamPackage(category,parentPackageId, packageId, isCoursePinned,examId, isExamModeEnabled)
                    // Passing false here resets the package's selection every time its pinned
                    // value is updated.
                    myContentUseCase.updatePackagesCategory(category, parentPackageId, packageId, false, examId, isExamModeEnabled)
                }
            }

    /**
     * Returns the launched Job. Only updatePackagesCategory is called, and isCourseSelected goes
     * in the slot where updateCoursePinnedValue passes false.
     */
    fun updatePinnedPackageSelection(category: PackageCategories, parentPackageId : Int, packageId : Int, isCourseSelected : Boolean, examId: String, isExamModeEnabled : Boolean) =
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The selected flag is stored as the package selection.
                    myContentUseCase.updatePackagesCategory(category, parentPackageId, packageId, isCourseSelected, examId, isExamModeEnabled)
                }
            }

    //Fetching Coming soon package count
    fun getComingSoonPackageCount(examId: Int, examName: String?) =
        myContentUseCase.getPackageCountForExam(examId, examName,true)
            .flowOn(Dispatchers.IO)
            .catch { emit(0) }

    //Fetching user Pinned Live Classes list
    fun getSelectPinnedChildLiveClassesPackageList(count: Int, category: PackageCategories, is_admit_card: Boolean, exam_id: String?, pagination: Boolean) =
            myContentUseCase.getPackageListFlow(count,category, is_admit_card,exam_id ?: "", pagination)
                    .map { list -> list.map { liveClassesPackageUIMapper.map(it) } }
                    .catch { emit(emptyList()) }
                    .flowOn(Dispatchers.IO)

    //Fetching user Pinned package list
    fun getSelectPinnedChildPackageList(count: Int, category: PackageCategories, is_admit_card: Boolean, exam_id: String?, pagination: Boolean) =
            myContentUseCase.getPackagesWithExam(count,category, is_admit_card,exam_id ?: "", pagination)
                    .map { list -> list.map { childPackageUIMapper.map(it) } }
                    .catch { emit(emptyList()) }
                    .flowOn(Dispatchers.IO)
}
