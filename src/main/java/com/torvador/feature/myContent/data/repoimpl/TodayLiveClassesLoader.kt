/*
 * Builds the paged flow of today's live class packages for a parent package. An optional remote
 * mediator and a paging source factory feed one Pager, and its entity pages are filtered and
 * mapped on the way out.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.torvador.feature.myContent.data.remotemediator.LiveClassesPackagesRemoteMediator
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalPagingApi::class)
class TodayLiveClassesLoader(private val fetchFromDb: Boolean,
                             private val repositoryImpl: MyContentRepositoryImpl,
                             private val parentPackageId: Int,
                             private val isExamModeEnabled: Boolean,
                             private val isContentData: Boolean) {

    suspend operator fun invoke(examIds: List<String>): Flow<PagingData<PackageDomainModel>> {
        // Pages hold 10 items.
        val pagingConfig = PagingConfig(10)

        var packageId: String? = null
        var remoteMediator: LiveClassesPackagesRemoteMediator? = null
        // With fetchFromDb set, both stay null, so the Pager runs with no mediator and loads only
        // from the paging source.
        if (!fetchFromDb) {
            // The mediator gets a null package id whenever exam mode is off.
            packageId = if (isExamModeEnabled) {
                // A single exam id is passed as is. Several ids are joined with
                // the default ", " separator.
                if (examIds.size == 1) {
                    examIds[0]
                } else {
                    // For ["3", "7"] this gives "3, 7".
                    examIds.joinToString()
                }
            } else null

            remoteMediator = LiveClassesPackagesRemoteMediator(
                repositoryImpl.remoteDataSource,
                repositoryImpl.localDataSource,
                repositoryImpl.contentDatabase,
                repositoryImpl.liveClassesApiMapper,
                parentPackageId,
                packageId
            )
        }

        val todayLiveClassesPagingSource = TodayLiveClassesPagingSourceFactory(repositoryImpl, parentPackageId, isExamModeEnabled, examIds, isContentData)
        // A null initial key leaves the first load to the paging source's own default.
        val liveClassesPackagesEntityPager = Pager(pagingConfig, null, remoteMediator, todayLiveClassesPagingSource).flow
        return TodayLiveClassesFlow(liveClassesPackagesEntityPager, repositoryImpl)
    }
}
