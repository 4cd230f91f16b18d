/*
 * Exposes the screen's content from the use case as flows and LiveData, turning domain packages
 * into PackagesModel through the three injected mappers. Paged lists are mapped item by item,
 * moved to Dispatchers.IO and cached in viewModelScope, while single-value queries are wrapped in
 * Result.Success. Most chains log an upstream error and swallow it, so a failed query ends without
 * a value; the child count falls back to 0 instead. Two pieces of mutable state reach observers:
 * the total count posted while parent pages load, and the per-section count map built by
 * updateSectionMap.
 */
package com.torvador.feature.myContent.ui.core.fragment.viewmodel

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
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.logging.CrashLogger
import com.torvador.app.MainApp
import app.mapping.domain.ChildPackageMapper
import app.mapping.domain.ParentPackageListMapper
import app.mapping.domain.RecentlyViewedPackageMapper
import app.model.live.PackagesModel
import result.Result
import usecase.MyContentUseCase

class MyContentFragmentViewModel(
    private val myContentUseCase: MyContentUseCase,
    internal val parentPackageUIMapper: ParentPackageListMapper,
    internal val recentlyViewedUIMapper: RecentlyViewedPackageMapper,
    internal val childPackageUIMapper: ChildPackageMapper
): ViewModel() {

    /**
     * Set only while the flow from fetchParentPackages is collected, once per combined emission;
     * until then it holds no value.
     */
    private val _count = MutableLiveData<Int>()
    val count: LiveData<Int> = _count

    /**
     * Keyed by category, so a second update for the same category replaces its earlier count
     * instead of adding to it.
     */
    internal val sectionMap = HashMap<SectionCategories, Int>()
    /**
     * After each update it holds the same HashMap object as sectionMap, so observers read the live
     * map, not a copy.
     */
    internal val _sectionMapLiveData = MutableLiveData<HashMap<SectionCategories, Int>>()
    val sectionMapLiveData: LiveData<HashMap<SectionCategories, Int>>
        get() = _sectionMapLiveData

    /**
     * Repeated equal counts are dropped, so 3, 3, 4 reaches observers as 3, 4; an error is logged
     * and ends the stream, and the LiveData keeps its last value.
     */
    val getCountOfRecentlyViewedSyncData = myContentUseCase.getPackageCountFlow()
        .catch { error ->
            Logger2.errorLog("MyContentFragmentViewModel", "Error in getting recentlyViewedCount : $error")
        }.flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * cachedIn keeps loaded pages in viewModelScope so a new collector, such as a recreated view,
     * gets them without a reload, but each call to this method builds its own cached chain.
     */
    fun getRecentlyViewedPackages(): Flow<PagingData<PackagesModel>> {
        return myContentUseCase.getRequests().map { pagingData ->
            pagingData.map { recentlyViewedUIMapper.map(it) }
        }
            .catch { throwable ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting recentlyViewedPackages : $throwable")
                // The message is logged separately only when the throwable has one.
                throwable.message?.let { msg ->
                    Logger2.errorLog("MyContentFragmentViewModel", "Error in getting recentlyViewedPackages error message : $msg")
                }
            }
            .flowOn(Dispatchers.IO)
            .cachedIn(scope = viewModelScope)
    }

    /**
     * combine emits only after both the page flow and the count flow have produced a value, then
     * again whenever either changes, so a new count alone re-emits the current page.
     */
    fun fetchParentPackages(): Flow<PagingData<PackagesModel>> {
        return myContentUseCase.getItemsFlow().map { pagingData ->
            pagingData.map { parentPackageUIMapper.map(it) }
        }.combine(myContentUseCase.getTotalCount()) { pagingData, totalAccecssCount ->
            // Publishes the latest total access count with each page emission
            _count.postValue(totalAccecssCount)
            // The page passes through unchanged; the count only feeds the count LiveData.
            pagingData
        }
            .catch { throwable ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting fetchParentPackages : $throwable")
                throwable.message?.let { msg ->
                    Logger2.errorLog("MyContentFragmentViewModel", "Error in getting fetchParentPackages error message : $msg")
                }
            }
            .flowOn(Dispatchers.IO)
            .cachedIn(scope = viewModelScope)
    }

    /**
     * On an error nothing is emitted, so a collector never receives a failure Result from this
     * flow.
     */
    fun getPackageDataUsingId(packageId: Int): Flow<Result<PackagesModel>> {
        return myContentUseCase.getItem(packageId).map { result ->
            Result.Success(parentPackageUIMapper.map(result))
        }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting getPackageDataUsingId : $error")
            }
    }

    /**
     * Each value from the use case becomes one PackagesModel through the child mapper; an error
     * goes to the crash logger and ends the flow without a value.
     */
    fun fetchChildPackages(packageId: Int, category: PackageCategories): Flow<PackagesModel> {
        return myContentUseCase.getPackage(packageId, category).map { pagingData ->
            withContext(Dispatchers.IO) {
                childPackageUIMapper.map(pagingData)
            }
        }
            .catch { throwable ->
                CrashLogger.getInstance().recordException(throwable)
            }.flowOn(Dispatchers.IO)
    }

    /**
     * The use case count is passed through without mapping.
     */
    fun fetchChildPackagesCount(packageId: Int, category: PackageCategories, isBasePackage: Boolean): Flow<Int> {
        return myContentUseCase.getPackageCount(packageId, category, isBasePackage)
            .catch { throwable ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting fetchChildPackagesCount : $throwable")
                // After a failure a collector sees 0 and the flow ends, whereas the other queries
                // here end with no value.
                emit(0)
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Same mapping as fetchChildPackages but from the detail query, and a failure is both logged
     * and sent to the crash logger.
     */
    fun fetchOneChildPackage(packageId: Int, category: PackageCategories): Flow<PackagesModel> {
        return myContentUseCase.getPackageDetail(packageId, category)
            .map { pagingData ->
                withContext(Dispatchers.IO) {
                    childPackageUIMapper.map(pagingData)
                }
            }
            .catch { throwable ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting fetchOneChildPackage : $throwable")
                CrashLogger.getInstance().recordException(throwable)
            }.flowOn(Dispatchers.IO)
    }

    /**
     * The whole list is read once inside flow, so flowOn moves the use case call itself onto
     * Dispatchers.IO; every element is then mapped into a single Result.Success.
     */
    fun getPackageList(): Flow<Result<List<PackagesModel>>> {
        return flow { emit(myContentUseCase.getAllItems()) }.map { result ->
            Result.Success(result.map { parentPackageUIMapper.map(it) })
        }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting getPackageList : $error")
            }
    }

    /**
     * The id list from the use case is wrapped in Result.Success without mapping.
     */
    fun fetchParentPackageCategories(packageId: Int, isBasePackage: Boolean): Flow<Result<List<String>>> {
        return myContentUseCase.getFilteredPackageIds(packageId, isBasePackage, true, true, false)
            .map { Result.Success(it) }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting fetchParentPackageCategories : $error")
            }
    }

    /**
     * Emits the pair from the use case exactly once; an error is logged and the flow completes
     * empty.
     */
    fun getSelectedExamsCount(packageId: Int): Flow<Pair<Int, Int>> {
        return flow<Pair<Int, Int>> {
            val selectedExamCount = myContentUseCase.getPackageRange(packageId)
            emit(selectedExamCount)
        }.flowOn(Dispatchers.IO)
            .catch { error ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting getSelectedExamsCount : $error")
            }
    }

    fun getManageExamsDataOnClickParentPackage(id: Int, sectionId: Int): Flow<Result<SectionCategories>> {
        return myContentUseCase.getSectionCategories(id,sectionId)
            .map { Result.Success(it) }
            .flowOn(Dispatchers.IO)
            .catch { error ->
                Logger2.errorLog("MyContentFragmentViewModel", "Error in getting getManageExamsDataOnClickParentPackage : $error")
            }
    }

    /**
     * The parameter named sectionMap is one category and shadows the field, which is why the field
     * is reached through this and the qualified this below.
     */
    fun updateSectionMap(sectionMap: SectionCategories, sectionCount: Int) {

        Logger2.infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $sectionCount")

        // Written on the caller's thread before the coroutine starts, so the map already holds the
        // new count when it is logged and posted.
        this.sectionMap[sectionMap] = sectionCount

        // postValue hands the map to the main thread, so observers get it after this method has
        // returned.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Only positive counts are logged, but the whole map, zeros included, is posted.
                this@MyContentFragmentViewModel.sectionMap.filterValues { it > 0 }.forEach { (k,v) ->
                    Logger2.infoLog("SECTIONS", "sectionMap : $k:$v")
                }
                _sectionMapLiveData.postValue(this@MyContentFragmentViewModel.sectionMap)
            }
        }

    }



    // The purchased list that the paid-status check on first load reads.
    fun getPaidStatus() = getPackageList()

    // The section a multi-child parent opens with.
    fun childPackages(parentPackageId: Int, childPackagesCount: Int) =
        getManageExamsDataOnClickParentPackage(parentPackageId, childPackagesCount)

    // Pulls the paid user's package expiry from the server and stores it, and the paid-user flag it
    // implies, for the next paid-status check; without force, an expiry already synced since login
    // is kept.
    fun syncPackageExpiry(force: Boolean) {
        val app = MainApp.getInstance()
        // Returns before any network work when force is false and the synced flag is already true,
        // so only a forced call repeats the request.
        if (!force && app.getBooleanPref("is_package_expiry_synced_on_login", false)) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // blockingFirst waits for the first value of the API stream, which here blocks an
                // IO thread, not the main thread.
                val response = app.appComponent.multiApiInterface().isPaidUserPull(app.userEmail).blockingFirst()
                // The flag on the next line compares this expiry with the current time: an expiry
                // one millisecond in the past stores false, and any later one stores true.
                app.saveLong("paid_user_package_expiry", response.expiryDate)
                // The paid-user flag the purchased screens read: a package the user owns runs on.
                app.saveBoolean("is_paid_user_", response.expiryDate > System.currentTimeMillis())
                // Saved last, so a failure in the request or an earlier save leaves this flag
                // unset and the next unforced call tries again.
                app.saveBoolean("is_package_expiry_synced_on_login", true)
            } catch (e: Exception) {
                // Any failure is recorded and otherwise ignored; prefs already saved before the
                // failure keep their new values.
                CrashLogger.getInstance().recordException(e)
            }
        }
    }

    // The parent packages the screen lists.
    fun sections() = fetchParentPackages()

    // A single child opens by its parent's categories, cached per package, so the user id isn't needed.
    fun getSingleChildPackage(parentPackageId: Int, userId: String?) = fetchParentPackageCategories(parentPackageId, false)

    // Emits once the parent package is loaded, so its listing can open.
    fun getChildPackages(parentPackageId: Int) = getPackageDataUsingId(parentPackageId)
}
