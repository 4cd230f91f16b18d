package com.torvador.feature.myContent.ui.core.activity.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import app.domain.ExamModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.logging.CrashLogger
import app.model.live.PackagesModel
import result.Result

@HiltViewModel
class PurchaseActivityViewModel @Inject constructor(
    private val myContentRepo: @JvmSuppressWildcards MyContentRepo,
    private val liveClassUseCase: LiveClassUseCase,
    private val courseUIMapManager: CourseUIMapManager
) : BaseViewModel() {

    private val continueLearningUIMapper = ContinueLearningUIMapper()

    // Wraps the categories in a result; on failure emits an error result and logs it.
    fun fetchParentPackageCategories(): Flow<Result<List<String>>> =
        myContentRepo.getParentPackageCategories()
            .map { Result.Success(it) }
            .catch {
                // catch ends the upstream, so this one error result is the last emission. It is
                // emitted before logging.
                emit(Result.Error(it))
                CrashLogger.getInstance().logException(it)
            }

    // Maps every item off the main thread; failures are only logged.
    fun fetchContinueLearningData(): Flow<PagingData<PackagesModel>> =
        myContentRepo.getContinueLearningData()
            .map { pagingData ->
                pagingData.map {
                    // The PagingData transform is a suspend lambda, so each item is mapped on the
                    // IO dispatcher, not the collector's context.
                    withContext(Dispatchers.IO) {
                        continueLearningUIMapper.map(it)
                    }
                }
            }
            .catch { CrashLogger.getInstance().logException(it) }

    /**
     * Same shape as the categories fetch: one Error result, then completion.
     */
    fun fetchManageExamFromCache(): Flow<Result<List<ExamModel>>> =
        myContentRepo.getManageExamFromCache()
            .map { Result.Success(it) }
            .catch {
                emit(Result.Error(it))
                CrashLogger.getInstance().logException(it)
            }

    /**
     * There is no catch here, so an upstream exception reaches the collector instead of being
     * logged.
     */
    fun fetchTodayLiveClassesContent(): Flow<PagingData<PackagesModel>> =
        liveClassUseCase.getTodayLiveClasses()
            .map { pagingData ->
                pagingData.map { courseUIMapManager.map(it) }
            }

}
