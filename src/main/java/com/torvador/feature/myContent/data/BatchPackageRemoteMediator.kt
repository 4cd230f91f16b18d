/*
 * Fills the local store with batch packages by fetching featured packages from the remote data
 * source one page at a time. Each package is mapped to a BatchPackageEntity, and the entities are
 * inserted through the local repository. A page counter in the instance carries over between load
 * calls and advances by one for each stored page. Missing data, unsuccessful responses and thrown
 * exceptions become MediatorResult.Error.
 */
package com.torvador.feature.myContent.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import batch.ResourceWrapperMapper
import app.batch.BatchPackageEntity
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.HttpException
import java.io.IOException

@ExperimentalPagingApi
class BatchPackageRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val localDataSource: MyContentRepository,
    private val batchPackageDbMapper: ResourceWrapperMapper,
    private val userId: Int,
    private val pageSize: Int
) :
    RemoteMediator<Int, BatchPackageEntity>() {

    // Next page to request from the remote source
    private var page = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, BatchPackageEntity>
    ): MediatorResult {
        try {
            MediatorResult.Success(
                endOfPaginationReached = false
            )
            // PREPEND ends at once and REFRESH restarts from page 0. Page 0 is fetched for any
            // other load type; later pages are fetched only on APPEND.
            if (loadType == LoadType.PREPEND) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            if (loadType == LoadType.REFRESH) {
                page = 0
            }
            // Page 0 is requested here whenever the counter is 0. For example, a REFRESH after two
            // stored pages resets page from 2 to 0 and fetches page 0.
            var response = if (page == 0) remoteDataSource.fetchFeatured(userId, pageSize, page) else null
            if (loadType == LoadType.APPEND) {
                // APPEND requests the page the counter holds, such as page 2 after two stored
                // pages.
                response = remoteDataSource.fetchFeatured(userId, pageSize, page)
            }
            // This is null if there is no response, body, data or package list, and that case
            // reaches the generic Error below.
            val packages = response?.body()?.data?.packages
            if (response != null && response.isSuccessful && packages != null) {
                ArrayList<BatchPackageEntity>()
                val entities = ArrayList<BatchPackageEntity>()
                for (batchPackage in packages) {
                    // Each package is stamped with the requested parent package and exam before
                    // mapping, so stored entities carry them.
                    batchPackage.parentPackageId = userId
                    batchPackage.examId = pageSize
                    entities.add(batchPackageDbMapper.map(batchPackage))
                }
                // If insertion throws, the handler returns Error before page advances, so the next
                // load asks for the same page.
                localDataSource.insertItems(entities)
                packages.sortedBy { it.packageId }
                page++
                return MediatorResult.Success(
                    endOfPaginationReached = packages.size < 10 || !response.isSuccessful
                )
            }
            return MediatorResult.Error(Throwable("Something went wrong!!"))
        } catch (error: IOException) {
            return MediatorResult.Error(error)
        } catch (error: HttpException) {
            return MediatorResult.Error(error)
        } catch (e: Exception) {
            return MediatorResult.Error(e)
        }

    }

}
