package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.Logger
import com.torvador.utils.Utils
import app.batch.BatchEntity
import app.mapping.domain.ContinueMaterialMapper
import app.mapping.domain.LiveClassesMaterialMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.MyContentUseCase
import app.model.live.PackagesModel
import app.domain.ExamModel
import result.Result
import app.logging.CrashLogger

/**
 * Screen-level state for purchased content: section ids, paged and pinned package lists, exam and
 * batch lookups, and cache writes. All data work goes through MyContentUseCase on Dispatchers.IO.
 */
class PurchaseActivityViewModel(
    internal val myContentUseCase: MyContentUseCase,
    private val continueLearningUIMapper: ContinueMaterialMapper,
    internal val liveClassesContentUIMapper: LiveClassesMaterialMapper
) : ViewModel() {
    /**
     * Keeps the latest id per section. A second update for the same section overwrites the first.
     */
    internal val sectionMap = hashMapOf<SectionCategories, Int>()
    internal val sectionMapLiveData = MutableLiveData<HashMap<SectionCategories, Int>>()

    fun updateSectionMap(sectionMap: SectionCategories, id: Int) {
        Logger.infoLog("SECTIONS", "updateSectionMap -> ${sectionMap.name} : $id")
        this.sectionMap[sectionMap] = id
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Posts the backing map itself, not a copy. Observers therefore receive the same
                // instance, holding every section recorded so far. postValue is used because this
                // runs off the main thread.
                sectionMapLiveData.postValue(this@PurchaseActivityViewModel.sectionMap)
            }
        }
    }

    fun getSectionMapLiveData(): LiveData<HashMap<SectionCategories, Int>> = sectionMapLiveData

    /**
     * cachedIn comes last so the mapped pages are cached in viewModelScope. Re-collecting the same
     * returned flow then reuses them instead of reloading. On error, catch emits nothing and the
     * flow just completes.
     */
    fun fetchContinueLearningData(packageId: Int): Flow<PagingData<PackagesModel>> = myContentUseCase.getPagedPackagesForId(
        packageId
    ).map {
        it.map { domainModel ->
            continueLearningUIMapper.map(domainModel)
        }
    }.catch { }
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    /**
     * asLiveData starts the sync only while the LiveData has an active observer.
     * distinctUntilChanged drops repeated equal emissions, so observers see fewer identical Unit
     * updates.
     */
    fun syncContinueLearningTestSeriesData(packageId: Int): LiveData<Unit> =
        myContentUseCase.getPackageStatus(
            packageId,
            PackageCategories.TEST_SERIES
        ).catch { }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    fun syncContinueLearningVideoCoursesData(packageId: Int): LiveData<Unit> =
        myContentUseCase.getPackageStatus(
            packageId,
            PackageCategories.VIDEO_COURSES
        ).catch { }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    fun syncContinueLearningEbooksData(packageId: Int): LiveData<Unit> =
        myContentUseCase.getPackageStatus(
            packageId,
            PackageCategories.E_BOOKS
        ).catch { }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    fun syncContinueLearningLiveClassesData(packageId: Int): LiveData<Unit> =
        myContentUseCase.getPackageStatus(
            packageId,
            PackageCategories.LIVE_CLASS
        ).catch { }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * A null examId reaches the use case as "". A failure ends the flow with no emission.
     */
    fun getSelectPinnedChildPackageList(
        packageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String?,
        isPApp: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackagesWithExam(
            packageId,
            category,
            isExamModeEnabled,
            examId ?: "",
            isPApp
        ).map {
            it.map { domainModel ->
                continueLearningUIMapper.map(domainModel)
            }
        }.catch { }
            .flowOn(Dispatchers.IO)
    }

    fun getSelectPinnedChildLiveClassesPackageList(
        packageId: Int,
        category: PackageCategories,
        isCourseSelected: Boolean,
        examId: String?,
        isExamModeEnabled: Boolean
    ): Flow<List<PackagesModel>> {
        return myContentUseCase.getPackageListFlow(
            packageId,
            category,
            isCourseSelected,
            examId ?: "",
            isExamModeEnabled
        ).map {
            it.map { model -> liveClassesContentUIMapper.map(model) }
        }.catch { }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns the launched Job. The write is cancelled if the ViewModel is cleared first.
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
     * catch sits after flowOn, so it also handles failures from the IO part. It emits
     * Result.Error on the collector's context instead of throwing. The third argument is always
     * false here.
     */
    fun fetchParentPackageCategories(
        parentPkgId: Int,
        isCourseSelected: Boolean,
        isExamModeEnabled: Boolean,
        isPApp: Boolean
    ): Flow<Result<List<String>>> {
        return myContentUseCase.getFilteredPackageIds(
            parentPkgId,
            isCourseSelected,
            false,
            isExamModeEnabled,
            isPApp
        )
            .map {
                Result.Success(it) as Result<List<String>>
            }.flowOn(Dispatchers.IO).catch {
                emit(Result.Error(it, null, null) as Result<List<String>>)
            }.distinctUntilChanged()
    }

    fun fetchTodayLiveClassesContent(
        pkgId: Int,
        isSelected: Boolean,
        isExamMode: Boolean
    ): Flow<PagingData<PackagesModel>> {
        // The second argument is always false for today's live classes.
        return myContentUseCase.getPagedPackages(
            pkgId,
            false,
            isSelected,
            isExamMode
        ).map {
            it.map { domainModel ->
                liveClassesContentUIMapper.map(domainModel)
            }
        }
            .catch { }
            .flowOn(Dispatchers.IO)
            .cachedIn(viewModelScope)
    }

    /**
     * Failures are turned into a single Result.Error rather than thrown. Equal consecutive
     * results are emitted once.
     */
    fun fetchManageExamFromCache(packageId: Int): Flow<Result<List<ExamModel>>> {
        return myContentUseCase.getItemList(packageId)
            .map {
                Result.Success<List<ExamModel>>(it) as Result<List<ExamModel>>
            }.flowOn(Dispatchers.IO).catch {
                emit(Result.Error(it, null, null) as Result<List<ExamModel>>)
            }.distinctUntilChanged()
    }

    /**
     * Network availability is checked once, when this is called, not on each collection. Without
     * an active network, the same ids go to getBatchByPkgId instead of getBatch.
     */
    fun getBatch(courseId: Int, subjectId: Int): Flow<Result<List<BatchEntity>>> {
        return if (Utils.hasActiveNetwork()) {
            myContentUseCase.getExamList(courseId, subjectId)
                .map {
                    Result.Success(it) as Result<List<BatchEntity>>
                }.flowOn(Dispatchers.IO)
                .catch {
                    emit(Result.Error(it, null, null) as Result<List<BatchEntity>>)
                }
        } else {
            myContentUseCase.getExamItems(courseId, subjectId)
                .map {
                    Result.Success(it) as Result<List<BatchEntity>>
                }.flowOn(Dispatchers.IO)
                .catch {
                    emit(Result.Error(it, null, null) as Result<List<BatchEntity>>)
                }
        }
    }

    fun updateIsExamModeEnabledToCache(packageId: Int, isExamModeEnabled: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                myContentUseCase.setPackageSelected(packageId, isExamModeEnabled)
            }
        }
    }

    fun updateSectionCategoryToCache(packageId: Int, sectionCategory: SectionCategories) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                myContentUseCase.setSectionCategory(packageId, sectionCategory)
            }
        }
    }

    /**
     * Fire-and-forget write on IO. Nothing reports back when it completes or fails.
     */
    fun storeBatchPkg(pkg: ArrayList<Packages>) {
        viewModelScope.launch(Dispatchers.IO) {
            myContentUseCase.savePackages(pkg)
        }
    }

    // Names PurchaseActivity calls these by.
    fun updateExamMode(packageId: Int, isExamModeEnabled: Boolean) = updateIsExamModeEnabledToCache(packageId, isExamModeEnabled)
    fun getSelectedPackages(packageId: Int, category: PackageCategories, isExamModeEnabled: Boolean, examId: String?, isPApp: Boolean) =
        getSelectPinnedChildPackageList(packageId, category, isExamModeEnabled, examId, isPApp)
    fun getSelectedPinnedPackages(packageId: Int, category: PackageCategories, isCourseSelected: Boolean, examId: String?, isExamModeEnabled: Boolean) =
        getSelectPinnedChildLiveClassesPackageList(packageId, category, isCourseSelected, examId, isExamModeEnabled)
    fun updatePackageSelection(category: PackageCategories, parentPackageId: Int, packageId: Int, isCourseSelected: Boolean, examId: String, isExamModeEnabled: Boolean) =
        updatePinnedPackageSelection(category, parentPackageId, packageId, isCourseSelected, examId, isExamModeEnabled)
    fun getLiveClassesLiveData(packageId: Int) = syncContinueLearningLiveClassesData(packageId)
    fun getYourExamsLiveData(packageId: Int) = syncContinueLearningTestSeriesData(packageId)
    fun getContinueLearningLiveData(packageId: Int) = syncContinueLearningVideoCoursesData(packageId)
    fun getExamSectionLiveData(packageId: Int) = syncContinueLearningEbooksData(packageId)
    fun getContinueLearningPagingData(packageId: Int) = fetchContinueLearningData(packageId)
    fun getLiveClassesPagingData(packageId: Int) = fetchTodayLiveClassesContent(packageId, false, false)
    fun getPackagesByExam(parentPackageId: Int, examId: Int) = getBatch(parentPackageId, examId)
    fun setSectionState(section: SectionCategories, count: Int) = updateSectionMap(section, count)
    fun setPackages(packages: ArrayList<Packages>) = storeBatchPkg(packages)

    // Wraps the categories in a result; on failure emits an error result and logs it.
    fun fetchParentPackageCategories(): Flow<Result<List<String>>> =
        myContentUseCase.getParentPackageCategories()
            .map { Result.Success(it) as Result<List<String>> }
            .catch {
                // catch ends the upstream, so this one error result is the last emission. It is
                // emitted before logging.
                emit(Result.Error(it, null, null) as Result<List<String>>)
                CrashLogger.getInstance().recordException(it)
            }

    // Maps every item off the main thread; failures are only logged.
    fun fetchContinueLearningData(): Flow<PagingData<PackagesModel>> =
        myContentUseCase.getContinueLearningData()
            .map { pagingData ->
                pagingData.map {
                    // The PagingData transform is a suspend lambda, so each item is mapped on the
                    // IO dispatcher, not the collector's context.
                    withContext(Dispatchers.IO) {
                        continueLearningUIMapper.map(it)
                    }
                }
            }
            .catch { CrashLogger.getInstance().recordException(it) }

    /**
     * Same shape as the categories fetch: one Error result, then completion.
     */
    fun fetchManageExamFromCache(): Flow<Result<List<ExamModel>>> =
        myContentUseCase.getManageExamFromCache()
            .map { Result.Success(it) as Result<List<ExamModel>> }
            .catch {
                emit(Result.Error(it, null, null) as Result<List<ExamModel>>)
                CrashLogger.getInstance().recordException(it)
            }

    /**
     * There is no catch here, so an upstream exception reaches the collector instead of being
     * logged.
     */
    fun fetchTodayLiveClassesContent(): Flow<PagingData<PackagesModel>> =
        myContentUseCase.getTodayLiveClasses()
            .map { pagingData ->
                pagingData.map { liveClassesContentUIMapper.map(it) }
            }
}
