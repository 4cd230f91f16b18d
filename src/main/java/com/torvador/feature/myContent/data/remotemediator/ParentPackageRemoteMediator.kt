package com.torvador.feature.myContent.data.remotemediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.torvador.app.MainApp
import com.torvador.feature.myContent.data.api.ParentPackageResponseDto
import app.data.entity.ParentPackagesEntity
import app.mapping.data.ParentPackageMapper
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.Response
import retrofit2.HttpException
import java.io.IOException

/**
 * Server pages are numbered from 0 and hold 10 items. A page shorter than 10 ends pagination.
 */
@ExperimentalPagingApi
class ParentPackageRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val localDataSource: MyContentRepository,
    private val parentPackageDbMapper: ParentPackageMapper
) : RemoteMediator<Int, ParentPackagesEntity>() {
    /**
     * Kept only in this instance and never persisted. It advances one step per successful load.
     */
    private var page = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ParentPackagesEntity>
    ): MediatorResult {
        return try {
            MediatorResult.Success(endOfPaginationReached = false)
            var response: Response<ParentPackageResponseDto>? =
                null
            // PREPEND after page 0 ends at once. Page 0 is fetched for any load type; with a later
            // page, only APPEND fetches, so a REFRESH then fetches nothing: MyContentFragment
            // refreshes the list each time its section count updates, which a fetch would set off
            // again.
            if (loadType == LoadType.PREPEND && page != 0) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            if (page == 0) {
                response = remoteDataSource.fetchParentPackage(page)
            }
            if (loadType == LoadType.APPEND) {
                response = remoteDataSource.fetchParentPackage(page)
            }
            val responseData = response?.body()?.data
            if (response?.isSuccessful() == true && responseData != null) {
                val remoteKeys = ArrayList<Int>()
                val entities = ArrayList<ParentPackagesEntity>()
                responseData.forEach {
                    entities.add(parentPackageDbMapper.map(it))
                    remoteKeys.add(it.packageId)
                }
                localDataSource.insertSections(entities)
                responseData.sortedWith(CreatedAtComparator())
                // A full page stores its ids with the first and ninth-index createdAt values,
                // using 0 for null. A short page after page 0 makes neither call. The server sends
                // newest first, and updateTimes takes the newest (upper) bound first.
                if (responseData.size == 10) {
                    localDataSource.updateTimes(
                        remoteKeys.toList(),
                        responseData[0].createdAt ?: 0L,
                        responseData[9].createdAt ?: 0L,
                        page
                    )
                } else if (page == 0) {
                    localDataSource.removeSections(remoteKeys.toList())
                }
                if (page == 0) {
                    MainApp.getInstance().setOnboarded(true)
                }
                // Advanced only on success, so a failed load retries the same page.
                page++
                MediatorResult.Success(endOfPaginationReached = responseData.size < 10 || !response.isSuccessful())
            } else {
                // A null response, an unsuccessful call or missing data all come out as this
                // error.
                MediatorResult.Error(Throwable("Something went wrong!!"))
            }

        } catch (exception: IOException) {
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            MediatorResult.Error(exception)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
