/*
 * Paging RemoteMediator that fetches one page of continue-learning items for a user and category
 * set, maps each to a ContinueLearningEntity and passes the results to the local repository. The
 * mutable page counter is instance state that advances after each successful fetch, so repeated
 * load calls on one instance request successive pages whatever the loadType. Exceptions from the
 * fetch or the repository become MediatorResult.Error, and an unsuccessful response falls through
 * to a generic error.
 */
package com.torvador.feature.myContent.data.remotemediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.data.entity.ContinueLearningEntity
import app.mapping.data.ScheduleMapper
import com.torvador.feature.myContent.data.mappings.PackageCategories
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.HttpException
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class ContinueLearningRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val localDataSource: MyContentRepository,
    private val continueLearningApiMapper: ScheduleMapper,
    private val categories: PackageCategories,
    private val userId: Int
    ) : RemoteMediator<Int, ContinueLearningEntity>() {

    /**
     * Page index sent to fetchContinueLearning; it starts at 0 and grows by one per successful
     * load, with nothing here resetting it.
     */
    private var page = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ContinueLearningEntity>
    ): MediatorResult {
        try {

            MediatorResult.Success(endOfPaginationReached = false)

            val response = remoteDataSource.fetchContinueLearning(userId,categories,page)

            val list = response.body()?.data

            if (response.isSuccessful) {

                val entities = mutableListOf<ContinueLearningEntity>()
                val ids = mutableListOf<Int>()

                // A null body or null data leaves entities and ids empty, and both repository
                // calls still run with those empty lists.
                list?.forEach {
                    it.parentPackageId = userId
                    it.packageCategories = categories
                    entities.add(continueLearningApiMapper.map(it))
                    // ids keep the response order, and updateOrder receives that order together
                    // with userId and categories.tag.
                    ids.add(it.contentId)
                }

                localDataSource.deleteFavorites(entities)
                localDataSource.updateOrder(userId,categories.tag,ids.toList())

                page++

                return MediatorResult.Success(
                    endOfPaginationReached = (list?.size ?: 0) <= 30 || response.isSuccessful
                )
            }


        } catch (e: IOException) {

            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        } catch (e: Exception) {
            return MediatorResult.Error(e)
        }

        // Reached only when response.isSuccessful is false; the HTTP status is not carried in this
        // error.
        return MediatorResult.Error(Throwable("Something went wrong!!"))
    }
}
