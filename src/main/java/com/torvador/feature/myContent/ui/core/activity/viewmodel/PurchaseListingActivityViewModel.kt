package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map

import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories

import usecase.MyContentUseCase
import app.logging.CrashLogger
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import result.Result
import com.torvador.utils.Logger2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import paging.ResourceWrapper
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.HashMap

class PurchaseListingActivityViewModel(
    private val myContentUseCase: MyContentUseCase,
    internal val parentPackageUIMapper: ParentPackageListMapper,
    internal val recentlyViewedUIMapper: RecentlyViewedPackageMapper,
    internal val childPackageUIMapper: ChildPackageMapper
) : ViewModel() {

    /**
     * Stays null until fetchParentPackages is collected and its combine first emits.
     */
    private val selectedExamsCountLiveData = MutableLiveData<Int?>()

    //Emits the selected exams count for the given package id
    fun getSelectedExamsCount(packageId: Int) =
        flow {
            emit(myContentUseCase.getPackageRange(packageId))
        }.flowOn(Dispatchers.IO)
            .catch {
                // catch sits after flowOn, so it still catches IO-side failures; on failure
                // nothing is emitted.
                CrashLogger.getInstance().recordException(it)
            }

    //Holds the count for each section category
    internal val sectionMap: HashMap<SectionCategories, Int> = HashMap()
    internal val sectionMapLiveData: MutableLiveData<HashMap<SectionCategories, Int>> =
        MutableLiveData()

    //Stores the count for a section category and publishes the updated map
    fun updateSectionMap(
        sectionMap: SectionCategories,
        value: Int
    ) {
        Logger2.infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $value")
        this.sectionMap[sectionMap] = value
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Every call posts the same map instance, so observers see all categories stored
                // so far, not just the changed one. Calls made before the main thread runs may be
                // merged into a single delivery.
                sectionMapLiveData.postValue(this@PurchaseListingActivityViewModel.sectionMap)
            }
        }
    }

    //Retrieves manage exams data for the given parent package id
    fun getManageExamsDataOnClickParentPackage(
        parentPackageId: Int, sectionCategory: Int
    ) =
        myContentUseCase.getSectionCategories(
            parentPackageId,
            sectionCategory
        ).map {
            // Only successes are wrapped; a failure ends the flow after logging and never becomes
            // a Result.
            Result.Success(it)
        }.flowOn(Dispatchers.IO).catch {
            CrashLogger.getInstance().recordException(it)
        }

    /**
     * Exposes the map as read-only LiveData; the map itself is still the mutable one held here.
     */
    fun getSelectedExams(): LiveData<HashMap<SectionCategories, Int>> = sectionMapLiveData

    fun fetchParentPackageCategories(
        packageID: Int,
        isSpecialPaper: Boolean
    ) =
        myContentUseCase.getFilteredPackageIds(
            packageID,
            isSpecialPaper,
            true,
            true,
            false
        ).map {
            Result.Success(it)
        }.flowOn(Dispatchers.IO).catch {
            CrashLogger.getInstance().recordException(it)
        }.distinctUntilChanged()

    //Gets package data for the given package id
    fun getPackageDataUsingId(packageId: Int) = myContentUseCase.getItem(packageId).map {
        Result.Success(parentPackageUIMapper.map(it))
    }.flowOn(Dispatchers.IO).catch {
        CrashLogger.getInstance().recordException(it)
    }

    //Gets paged parent packages and publishes the selected exams count alongside
    fun fetchParentPackages() =
        myContentUseCase.getItemsFlow().map { packages ->
            packages.map { parentPackageUIMapper.map(it) }
        }.combine(myContentUseCase.getTotalCount()) { packages, count ->
            selectedExamsCountLiveData.postValue(count)
            // combine posts the count as a side effect (postValue, as this runs on the IO
            // dispatcher); the same paging data re-emitted on a count change is dropped, as a
            // PagingData can be collected only once.
            packages
        }.distinctUntilChanged().catch {
            // Errors are only logged and the flow completes, so collectors receive no failure
            // value.
            CrashLogger.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO).cachedIn(viewModelScope)

    //Gets  child packages list
    fun fetchChildPackages(
        packageID: Int,
        category: PackageCategories
    ) =
        myContentUseCase.getPackage(packageID, category).map { pagingData ->
            withContext(Dispatchers.IO) {
                childPackageUIMapper.map(pagingData)
            }
        }.catch {
            CrashLogger.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO)

    //Gets child packages count for the package id and category
    fun fetchChildPackagesCount(
        packageID: Int,
        category: PackageCategories,
        isSpecialPaper: Boolean
    ) =
        myContentUseCase.getPackageCount(packageID, category, isSpecialPaper)
            .catch {
                CrashLogger.getInstance().recordException(it)
            }
            .flowOn(Dispatchers.IO)

    //Gets  one  child package
    fun fetchOneChildPackage(packageID: Int, category: PackageCategories) =
        myContentUseCase.getPackageDetail(packageID, category).map {
            childPackageUIMapper.map(it)
        }.catch {
            CrashLogger.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO)

    //Gets recently viewed packages
    fun getRecentlyViewedPackages() =
        myContentUseCase.getRequests().map { pagingData ->
            pagingData.map { recentlyViewedUIMapper.map(it) }
        }.catch {
            CrashLogger.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO).cachedIn(viewModelScope)

    /**
     * Errors are swallowed, so this LiveData simply stops updating. Collection follows the
     * observers' active state within viewModelScope, and repeated equal counts are not
     * redelivered.
     */
    private val recentlyViewedSyncCountLiveData: LiveData<Int?> =
        myContentUseCase.getPackageCountFlow().catch {
            //Errors are ignored here
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)


    // A parent whose categories aren't cached yet needs a sync before its child opens. Only a
    // change counts: the sync's own writes re-emit the row, which would fetch again.
    fun parentPackageUpdates(parentPackageId: Int) =
        myContentUseCase.getItem(parentPackageId).map { it.categories == null }.distinctUntilChanged().flowOn(Dispatchers.IO)

    // The section a single-child parent opens with; failures come back as Result.Error.
    fun childPackages(parentPackageId: Int, isOnline: Boolean) =
        (if (isOnline) myContentUseCase.getSectionCategories(parentPackageId, null)
        else myContentUseCase.getSectionCategoriesById(parentPackageId))
            .map { Result.Success(it) as Result<SectionCategories> }
            .catch { emit(Result.Error(it, null, null) as Result<SectionCategories>) }
            .flowOn(Dispatchers.IO)

    // The parent package a tapped package resolves to, loaded once by its id for the listing
    // navigation.
    suspend fun getSingleChildPackage(slug: String, level: Int, isOnBoarding: Boolean, packageId: Int) =
        try {
            ResourceWrapper.Success(withContext(Dispatchers.IO) { parentPackageUIMapper.map(myContentUseCase.getItem(packageId).first()) })
        } catch (e: Exception) {
            ResourceWrapper.Error(e.message)
        }

    // Names the split flow helpers call these reads by.
    fun fetchPackage(packageId: Int) = getPackageDataUsingId(packageId)
    fun fetchChildPackage(packageID: Int, category: PackageCategories) = fetchOneChildPackage(packageID, category)
    fun observePackage(packageID: Int, category: PackageCategories) = fetchOneChildPackage(packageID, category)
    fun fetchChildPackageCount(packageID: Int, category: PackageCategories, isSpecialPaper: Boolean) =
        fetchChildPackagesCount(packageID, category, isSpecialPaper)
    fun packagesPagingFlow() = fetchParentPackages()

    fun getSelectedExamsCountLiveData(): LiveData<Int?> = selectedExamsCountLiveData
    fun getRecentlyViewedSyncCount(): LiveData<Int?> = recentlyViewedSyncCountLiveData
}
