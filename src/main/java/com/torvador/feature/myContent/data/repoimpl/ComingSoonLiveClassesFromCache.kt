/*
 * Builds a paged flow of coming-soon live-class packages under one parent package. The pages are
 * read from the local database. Unless isFromDb is set, a remote mediator is attached that fills
 * that database from the remote source. The Pager gets its page size from uiCardsLimit and its
 * local source from ComingSoonSourceFactory. Each cached entity is then mapped to a
 * PackageDomainModel. Exam filtering applies only when exam mode is on.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.data.remotemediator.ComingSoonLiveClassesPackagesRemoteMediator
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ComingSoonLiveClassesFromCache(
    private val uiCardsLimit: Int,
    private val isFromDb: Boolean,
    private val repository: MyContentRepositoryImpl,
    private val parentPackageId: Int,
    private val isExamModeEnabled: Boolean,
    private val isShowMoreClicked: Boolean
) {

    @OptIn(ExperimentalPagingApi::class)
    suspend operator fun invoke(list: List<String>): Flow<PagingData<PackageDomainModel>> {
        // When isFromDb is true no mediator is built, so the Pager only pages what is already
        // cached.
        val remoteSyncMediator = if (!isFromDb) {
            ComingSoonLiveClassesPackagesRemoteMediator(
                remoteDataSource = repository.remoteDataSource,
                localDataSource = repository.localDataSource,
                contentDatabase = repository.contentDatabase,
                comingSoonLiveClassesApiMapper = repository.comingSoonLiveClassesApiMapper,
                categoryId = parentPackageId,
                searchQuery = if (isExamModeEnabled) {
                    // One exam is passed unchanged, and several are joined with the default ", "
                    // separator, so ["A","B"] gives "A, B". Outside exam mode the query is null.
                    if (list.size == 1) list[0] else list.joinToString()
                } else null,
                largePageSize = isShowMoreClicked
            )
        } else null

        // The page size is 10 when uiCardsLimit is 0 and 3 otherwise, for example a limit of 5
        // still loads pages of 3.
        return Pager(
            config = PagingConfig(pageSize = if (uiCardsLimit == 0) 10 else 3, enablePlaceholders = false),
            remoteMediator = remoteSyncMediator,
            pagingSourceFactory = ComingSoonSourceFactory(
                isShowMoreClicked,
                repository,
                parentPackageId,
                isExamModeEnabled,
                list,
                uiCardsLimit
            )
        ).flow.map { pagingData ->
            pagingData.map { entity ->
                withContext(Dispatchers.IO) {
                    // The mapper runs on Dispatchers.IO for every item of every emitted page.
                    repository.liveClassesPackagesDbMapper.map(entity)
                }
            }
        }
    }
}
