/*
 * Supplies a paged, cached stream of coming-soon packages for the UI, choosing a filtered or
 * unfiltered source from the query and mapping each item on the IO dispatcher. Every mapped item
 * is tagged with the COMING_SOON_EXTENDED category. Per-section counts are kept in one map and
 * published through LiveData about half a second after each update. Notify-me changes are sent to
 * the use case in coroutines tied to viewModelScope.
 */
package com.torvador.feature.myContent.ui.comingsoonsection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.logging.CrashLogger
import app.mapping.domain.LiveOrComingSoonMapper
import app.model.live.PackagesModel
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.MyContentUseCase

class ComingSoonSectionViewModel(
    private val myContentUseCase: MyContentUseCase,
    private val liveClassesPackageUIMapper: LiveOrComingSoonMapper
) : ViewModel() {

    /**
     * Holds a count per category; this same map instance is what gets posted, so observers hold a
     * reference that later updates keep changing.
     */
    private val sectionMap = HashMap<SectionCategories, Int>()
    internal val sectionMapLiveData = MutableLiveData<HashMap<SectionCategories, Int>>()

    fun fetchComingSoonLiveClasses(
        pageNo: Int,
        isPinnedQualifyPackageOnTop: Boolean,
        isQualifyPackageOnTop: Boolean,
        shuffle: Boolean,
        limit: Int = 0,
        query: String?
    ): Flow<PagingData<PackagesModel>> {

        // A null or empty query, for example "", takes the unfiltered list; any other text goes
        // through getFilteredPackages.
        val comingSoonPackages = if (query.isNullOrEmpty()) {
            myContentUseCase.getPagedPackagesList(
                pageNo,
                isPinnedQualifyPackageOnTop,
                isQualifyPackageOnTop,
                limit,
                shuffle
            )
        } else {
            myContentUseCase.getFilteredPackages(
                pageNo,
                isPinnedQualifyPackageOnTop,
                isQualifyPackageOnTop,
                limit,
                shuffle,
                query
            )
        }

        // The catch records the error and ends the stream without emitting more pages, and
        // cachedIn keeps loaded pages in viewModelScope for later collectors.
        return comingSoonPackages
            .map { pagingData ->
                pagingData.map { item ->
                    withContext(Dispatchers.IO) {
                        liveClassesPackageUIMapper.map(item).apply {
                            this.setSectionCategories(SectionCategories.COMING_SOON_EXTENDED)
                        }
                    }
                }
            }
            .catch { CrashLogger.getInstance().recordException(it) }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)
    }

    fun updateNotifyMeDataToServer(request: HashMap<String, String>) {
        // An empty request launches nothing.
        if (request.isNotEmpty()) {
            viewModelScope.launch { myContentUseCase.saveExamMap(request) }
        }
    }

    fun updateSectionMap(
        sectionMap: SectionCategories,
        count: Int
    ) {
        Logger2.infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $count")
        // A repeated category overwrites its earlier count.
        this.sectionMap[sectionMap] = count
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Publish the updated section counts after a short delay
                delay(500)
                // Each call launches its own delayed post, so several quick updates produce
                // several posts of the same map.
                sectionMapLiveData.postValue(this@ComingSoonSectionViewModel.sectionMap)
            }
        }
    }

    /**
     * Exposes the mutable LiveData under its read-only type.
     */
    fun getSectionMapLiveData(): LiveData<HashMap<SectionCategories, Int>> {
        return sectionMapLiveData
    }

    fun updateNotifyMeDataToCache(packageId: Int, notifyMe: Boolean) {
        // The write is cancelled with viewModelScope if the view model is cleared first.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                myContentUseCase.setPackageVisibility(packageId, notifyMe)
            }
        }
    }
}
