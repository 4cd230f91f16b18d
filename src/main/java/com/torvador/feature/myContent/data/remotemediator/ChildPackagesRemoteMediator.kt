/*
 * Loads one category's child packages from the remote source into the local database for a Paging
 * 3 RemoteMediator, ten items per request. Each load requests page pageIndex, copies the stored
 * pinned and selected flags onto the fetched items, and passes the list to PackageSyncHelper,
 * which returns the synced module ids. The first page also updates the section's module list.
 * pageIndex, itemsLoaded and endReached belong to the instance, so paging progress carries across
 * calls.
 */
package com.torvador.feature.myContent.data.remotemediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.api.ChildPackageCategoryResponseDto
import com.torvador.feature.myContent.data.mappings.PackageCategories
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.flow.firstOrNull
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.HttpException
import retrofit2.Response
import app.packages.PackageSyncHelper
import java.io.IOException

/**
 * categoryId picks the parent section, and a null searchQuery is sent as an empty string. A null
 * category skips the local flag lookup and falls back to LIVE_CLASS when syncing and updating
 * sections.
 */
@ExperimentalPagingApi
class ChildPackagesRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val contentDatabase: ContentDatabase,
    private val localDataSource: MyContentRepository,
    private val categoryId: Int,
    private val searchQuery: String?,
    private val category: PackageCategories?
) : RemoteMediator<Int, ChildPackagesMappedDTO>() {

    /**
     * Zero-based page for the next request; it grows by one after each successful page and is
     * never reset.
     */
    private var pageIndex: Int = 0
    /**
     * Adds ten per successful page whatever the real page size, and is compared with the server's
     * packagesCount.
     */
    private var itemsLoaded: Int = 0
    /**
     * Once set, later REFRESH and APPEND calls send no request.
     */
    private var endReached: Boolean = false

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChildPackagesMappedDTO>
    ): MediatorResult {
        return try {
            MediatorResult.Success(endOfPaginationReached = false)
            // REFRESH and APPEND both request page pageIndex, so a REFRESH continues from the
            // current page. PREPEND leaves the response null, which ends in the Error result at
            // the bottom.
            val final: Response<ChildPackageCategoryResponseDto>? = when (loadType) {
                LoadType.REFRESH, LoadType.APPEND -> {
                    if (endReached) return MediatorResult.Success(endOfPaginationReached = true)
                    else remoteDataSource.getChildPackages(
                        categoryId,
                        searchQuery.orEmpty(),
                        category?.tag,
                        pageIndex,
                        false,
                        10
                    )
                }
                else -> null
            }

            final?.body()?.data?.packages?.map {
                // Takes only the first emission of the stored row so the fetched item keeps its
                // pinned and selected state. Without a category or a stored row, both flags become
                // false.
                val makeEntity = if (category != null) localDataSource.observeLesson(
                    categoryId,
                    it.childPackageId,
                    category,
                    searchQuery.orEmpty()
                ).firstOrNull() else null
                it.apply {
                    coursePinned = makeEntity?.isPackagePinned ?: false
                    courseSelect = makeEntity?.isPackageSelected ?: false
                }
            }?.let { packageList ->
                return if (final.isSuccessful) {
                    val parent = localDataSource.getSection(categoryId)
                    val containModules: ArrayList<Int> =
                        PackageSyncHelper.instance.syncPackages(
                            packageList,
                            contentDatabase,
                            localDataSource,
                            categoryId,
                            category ?: PackageCategories.LIVE_CLASS,
                            parent?.expiry,
                            searchQuery,
                            false
                        )
                    // Only the first page updates the section, using the ids synced from that
                    // page.
                    if (pageIndex == 0) {
                        localDataSource.updateSections(
                            categoryId,
                            category?.tag ?: PackageCategories.LIVE_CLASS.tag,
                            searchQuery.orEmpty(),
                            containModules.toList()
                        )
                    }
                    pageIndex++
                    itemsLoaded += 10

                    // Stop fetching once every reported package has been loaded
                    if (itemsLoaded >= (final.body()?.data?.packagesCount ?: 0)) {
                        // With packagesCount 25, itemsLoaded goes 10, 20, then 30 after the third
                        // page, which sets the flag. A missing count counts as 0 and sets it after
                        // the first page.
                        endReached = true
                    }

                    // A short last page also ends paging, for example 7 items.
                    MediatorResult.Success(endOfPaginationReached =
                    packageList.size < 10 || packageList.isEmpty() || !final.isSuccessful)

                } else MediatorResult.Error(Throwable("Something went wrong!!"))
            } ?: MediatorResult.Error(Throwable("Something went wrong!!"))
        } catch (io: IOException) {
            // Exceptions from the network call and from the local calls are all returned as Error
            // rather than thrown.
            MediatorResult.Error(io)
        } catch (http: HttpException) {
            MediatorResult.Error(http)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
