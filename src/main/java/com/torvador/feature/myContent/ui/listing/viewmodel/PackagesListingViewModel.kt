/*
 * Serves the package listings of a content screen: each method wraps a MyContentUseCase flow, maps
 * every item to PackagesModel through the mapper for that list kind, logs any upstream error and
 * moves upstream work onto Dispatchers.IO. A caught error only logs, so the flow then ends without
 * emitting anything more. Paged flows are cached in viewModelScope, while plain list flows are
 * not, so each collection of a list flow queries again. Write calls run as coroutines in
 * viewModelScope. The only state the methods share is selectedIds and sectionMap, which is
 * published through sectionMapLiveData.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ContinueMaterialMapper
import app.mapping.domain.LiveClassesMaterialMapper
import app.mapping.domain.LiveOrComingSoonMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import app.model.live.PackagesModel
import usecase.MyContentUseCase

/**
 * The injected mappers are chosen per method, and the same mapper can serve several lists.
 * defaultArgs is read only once, in init.
 */
class PackagesListingViewModel(
    internal val myContentUseCase: MyContentUseCase,
    internal val parentPackageUIMapper: ParentPackageListMapper,
    internal val childPackageUIMapper: ChildPackageMapper,
    internal val continueLearningUIMapper: ContinueMaterialMapper,
    internal val liveClassesContentUIMapper: LiveClassesMaterialMapper,
    internal val liveClassesPackageUIMapper: LiveOrComingSoonMapper,
    private val recentlyViewedUIMapper: RecentlyViewedPackageMapper,
    defaultArgs: Bundle
) : ViewModel() {

    /**
     * Holds the package ids the user has selected. Only updatePinnedPackageSelection changes it,
     * and it is changed on the IO dispatcher. Its guarded add keeps each id in the list at most
     * once.
     */
    val selectedIds: ArrayList<Int> = arrayListOf()
    // Child package ids already shown among the live classes, left out of the pinned lists.
    internal val childPackageIds: ArrayList<Int> = arrayListOf()
    /**
     * Holds the latest item count for each section. updateSectionMap replaces the old count when a
     * key is written again.
     */
    internal val sectionMap: HashMap<SectionCategories, Int> = hashMapOf()
    /**
     * Each post sends this same sectionMap instance, not a copy, so anything holding an earlier
     * value sees later writes to the map.
     */
    internal val _sectionMapLiveData = MutableLiveData<HashMap<SectionCategories, Int>>()
    val sectionMapLiveData: LiveData<HashMap<SectionCategories, Int>>
        get() = _sectionMapLiveData

    /**
     * Assigned exactly once, in init. It is a val, so it cannot change for the life of this
     * ViewModel.
     */
    internal val packageCategory: PackageCategories

    init {
        // When the argument is missing or fromTag returns null for it, the category falls back to
        // LIVE_CLASS.
        defaultArgs.getString("PACKAGE_CATEGORY").orEmpty().run {
            packageCategory = PackageCategories.Companion.fromTag(this) ?: PackageCategories.LIVE_CLASS
        }
    }

    /**
     * Upstream runs on IO, and conflate keeps only the newest count if the observer falls behind.
     * asLiveData starts collecting in viewModelScope's context once the LiveData is observed. An
     * error is logged and ends the stream.
     */
    val getCountOfRecentlyViewedSyncData: LiveData<Int> =
        myContentUseCase.getPackageCountFlow()
            .catch { e -> Logger2.errorLog("PackagesListingViewModel", "recentlyViewedCount : $e") }
            .flowOn(Dispatchers.IO)
            .conflate()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Returns the launched Job. The local selection changes first, and the change is then
     * persisted through the use case.
     */
    fun updatePinnedPackageSelection(
        category: PackageCategories,
        parentPackageId: Int,
        packageId: Int,
        isCourseSelected: Boolean,
        examId: String,
        isExamModeEnabled: Boolean
    ) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Worked example: selectedIds is [3]. Selecting 5 gives [3, 5], and selecting 5 again
            // leaves [3, 5] as it is. Deselecting 3 gives [5], and deselecting an id that is
            // absent changes nothing.
            selectedIds.run {
                if (isCourseSelected) {
                    if (packageId !in this)
                        packageId.let {
                            selectedIds.add(packageId)
                        }
                } else {
                    packageId.let {
                        // For an ArrayList<Int> with an Int argument, Kotlin's remove removes the
                        // element, not the item at that index. removeAt is the index form.
                        selectedIds.remove(packageId)
                    }
                }
            }
            // This call receives the same arguments as the local update, and it runs on IO after
            // the list has already been changed.
            myContentUseCase.updatePackagesCategory(
                category,
                parentPackageId,
                packageId,
                isCourseSelected,
                examId,
                isExamModeEnabled
            )
        }
    }

    /**
     * A null examId reaches the use case as "" through orEmpty. Each emitted list is mapped as a
     * whole with liveClassesPackageUIMapper.
     */
    fun getPinnedChildLiveClassesPackageList(
        packageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String?,
        isPinned: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackageListWithExamAsync(
            packageId,
            category,
            isExamModeEnabled,
            examId.orEmpty(),
            isPinned
        )
            .map { flow -> flow.map { liveClassesPackageUIMapper.map(it) } }
            .catch { e ->
                Logger2.errorLog("PackagesListingViewModel", "${::getPinnedChildLiveClassesPackageList.name} : $e")
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Works like getPinnedChildLiveClassesPackageList but reads getPackageListFlow instead of
     * getPackageListWithExamAsync, with the same mapper.
     */
    fun getSelectPinnedChildLiveClassesPackageList(
        packageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String?,
        isPinned: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackageListFlow(packageId,
            category,
            isExamModeEnabled,
            examId.orEmpty(),
            isPinned)
            .map { flow -> flow.map { liveClassesPackageUIMapper.map(it) } }
            .catch { e ->
                Logger2.errorLog("PackagesListingViewModel", "${::getSelectPinnedChildLiveClassesPackageList.name} : $e")
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns the launched Job. Unlike updatePinnedPackageSelection, it only persists the change
     * through updateExamPackage and leaves selectedIds untouched.
     */
    fun updateCoursePinnedValue(
        category: PackageCategories,
        parentPackageId: Int,
        packageId: Int,
        isCoursePinned: Boolean,
        examId: String,
        isExamModeEnabled: Boolean
    ) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            myContentUseCase.updateExamPackage(
                category,
                parentPackageId,
                packageId,
                isCoursePinned,
                examId,
                isExamModeEnabled
            )
        }
    }

    /**
     * Reads getPackageListWithExam and maps each list with childPackageUIMapper. A null examId
     * becomes "".
     */
    fun fetchPinnedCourseList(
        packageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String?,
        isPinned: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackageListWithExam(packageId,
            category,
            isExamModeEnabled,
            examId.orEmpty(),
            isPinned)
            .map { flow -> flow.map { childPackageUIMapper.map(it) } }
            .catch { e ->
                Logger2.errorLog("PackagesListingViewModel", "${::fetchPinnedCourseList.name} : $e")
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Takes the same parameters as fetchPinnedCourseList but reads getPackagesWithExam.
     */
    fun getSelectPinnedChildPackageList(
        packageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String?,
        isPinned: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackagesWithExam(packageId,
            category,
            isExamModeEnabled,
            examId.orEmpty(),
            isPinned)
            .map { flow -> flow.map { childPackageUIMapper.map(it) } }
            .catch { e ->
                Logger2.errorLog("PackagesListingViewModel", "${::getSelectPinnedChildPackageList.name} : $e")
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * pagingData.map converts items only as pages load. cachedIn comes last, so it caches the
     * already mapped stream. Each call builds a new cached flow, so callers should keep the flow
     * they receive rather than call this again.
     */
    fun fetchContinueLearningData(packageId: Int, category: PackageCategories): Flow<PagingData<PackagesModel>> = myContentUseCase.getPackageFlow(packageId, category)
        .map { pagingData ->
            pagingData.map {
                continueLearningUIMapper.map(it)
            }

        }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchContinueLearningData.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * Loads the items of the section given by packageId and maps them with parentPackageUIMapper.
     * The flow is cached like the other paged flows.
     */
    fun fetchParentPackageUsingId(packageId: Int): Flow<PagingData<PackagesModel>> = myContentUseCase.getItemsForSection(packageId)
        .map { pagingData ->
            pagingData.map {
                parentPackageUIMapper.map(it)
            }
        }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchParentPackageUsingId.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * isExamModeEnabled is passed straight to the use case, and each item is mapped with
     * childPackageUIMapper.
     */
    fun fetchChildPackages(packageId: Int, category: PackageCategories, isExamModeEnabled: Boolean): Flow<PagingData<PackagesModel>> = myContentUseCase.getPagedPackagesByCategory(packageId, category, isExamModeEnabled)
        .map { pagingData ->
            pagingData.map {
                childPackageUIMapper.map(it)
            }
        }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchChildPackages.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * Calls getPagedPackages with true as the second argument and maps with
     * liveClassesPackageUIMapper. fetchTodayLiveClassesContent calls the same source with false.
     */
    fun fetchTodayLiveClasses(packageId: Int, isExamModeEnabled: Boolean, isPinned: Boolean): Flow<PagingData<PackagesModel>> = myContentUseCase.getPagedPackages(
        packageId,
        true,
        isExamModeEnabled,
        isPinned
    )
        .map { pagingData ->
            pagingData.map {
                liveClassesPackageUIMapper.map(it)
            }
        }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchTodayLiveClasses.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * An empty request is skipped, and no coroutine is launched for it.
     */
    fun updateNotifyMeDataToServer(request: HashMap<String, String>) {
        if (request.isNotEmpty()) {
            viewModelScope.launch {
                // No dispatcher is chosen here, so the call runs on viewModelScope's default
                // context.
                myContentUseCase.saveExamMap(request)
            }
        }
    }

    /**
     * The write runs on IO and returns nothing, so callers cannot wait for it to finish.
     */
    fun updateNotifyMeDataToCache(packageId: Int, notifyMe: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The notify flag is stored on every cached row of the package.
                myContentUseCase.setPackageVisibility(packageId, notifyMe)
            }
        }
    }

    /**
     * limit and isPackageCourse are passed to the use case unchanged. The items are mapped with
     * the same mapper as fetchTodayLiveClasses.
     */
    fun fetchComingSoonLiveClasses(
        packageId: Int,
        isExamModeEnabled: Boolean,
        isPinned: Boolean,
        limit: Int,
        isPackageCourse: Boolean,
    ): Flow<PagingData<PackagesModel>> = myContentUseCase.getPagedPackagesList(packageId, isExamModeEnabled, isPinned, limit, isPackageCourse).map { pagingData ->
        pagingData.map {
            liveClassesPackageUIMapper.map(it)

        }

    }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchComingSoonLiveClasses.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * This is the false-flag counterpart of fetchTodayLiveClasses. It differs only in that flag
     * and in mapping through liveClassesContentUIMapper.
     */
    fun fetchTodayLiveClassesContent(packageId: Int, isExamModeEnabled: Boolean, isPinned: Boolean): Flow<PagingData<PackagesModel>> = myContentUseCase.getPagedPackages(
        packageId,
        false,
        isExamModeEnabled,
        isPinned
    )
        .map { pagingData ->
            pagingData.map {
                liveClassesContentUIMapper.map(it)
            }
        }
        .catch { e ->
            Logger2.errorLog("PackagesListingViewModel", "${::fetchTodayLiveClassesContent.name} : $e")
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * examId is passed on as given, and a null value is not replaced here. catch comes after
     * flowOn, so the error is logged in the collector's context. The flow is not cached.
     */
    fun getComingSoonPackageCount(packageId: Int, examId: String?, isExamModeEnabled: Boolean): Flow<Int> {
        return myContentUseCase.getPackageCountForExam(packageId, examId, isExamModeEnabled)
            .flowOn(Dispatchers.IO)
            .catch { e ->
                Logger2.errorLog("PackagesListingViewModel", "${::getComingSoonPackageCount.name} : $e")
            }
    }

    /**
     * Stores the item count of a section and publishes the updated section map.
     * */
    fun updateSectionMap(sectionMap: SectionCategories, count: Int) {
        Logger2.infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $count")
        // The parameter named sectionMap is the key, and this.sectionMap is the stored map.
        this.sectionMap[sectionMap] = count
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue may be called from a background thread. If several posts arrive before
                // the main thread runs, observers receive only the last one.
                _sectionMapLiveData.postValue(this@PackagesListingViewModel.sectionMap)
            }
        }
    }
}
