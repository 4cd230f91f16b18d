/*
 * Fetches coming-soon live-class packages for one category into the local database for a Paging 3
 * RemoteMediator. A load requests page pageIndex with 10 or 6 items and runs PackageSyncHelper on
 * the list. It then maps each package to a LiveClassesPackagesEntity through ContentItemMapper and
 * inserts the entities. The first page also calls removeLinks with the synced ids plus every
 * fetched package id. pageIndex belongs to the instance, so every load call on this mediator
 * shares it.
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
import app.data.entity.LiveClassesPackagesEntity
import app.mapping.data.ContentItemMapper
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.HttpException
import retrofit2.Response
import app.packages.PackageSyncHelper
import java.io.IOException

/**
 * When true, largePageSize asks for 10 items per request instead of 6 and also changes the
 * end-of-pagination test.
 */
@ExperimentalPagingApi
class ComingSoonLiveClassesPackagesRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val localDataSource: MyContentRepository,
    private val contentDatabase: ContentDatabase,
    private val comingSoonLiveClassesApiMapper: ContentItemMapper,
    private val categoryId: Int,
    private val searchQuery: String?,
    private val largePageSize: Boolean
) : RemoteMediator<Int, LiveClassesPackagesEntity>() {

    /**
     * Zero-based page for the next request; a REFRESH past the first page sets it back to 0, and
     * each successful load adds one.
     */
    private var pageIndex: Int = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LiveClassesPackagesEntity>
    ): MediatorResult {
        return try {
            var final: Response<ChildPackageCategoryResponseDto>? = null
            // Page 0 is fetched for any load type. A REFRESH after the first page starts
            // again from page 0.
            if (pageIndex == 0) {
                MediatorResult.Success(endOfPaginationReached = false)
                final = remoteDataSource.getChildPackages(
                    categoryId,
                    searchQuery.orEmpty(),
                    PackageCategories.LIVE_CLASS.tag,
                    pageIndex, true, if (largePageSize) 10 else 6
                )
            }
            // PREPEND sends no further request: at page 0 it uses the response fetched above,
            // otherwise final stays null and the load ends in Error.
            when (loadType) {
                LoadType.REFRESH -> {
                    if (final == null) {
                        pageIndex = 0
                        final = remoteDataSource.getChildPackages(
                            categoryId,
                            searchQuery.orEmpty(),
                            PackageCategories.LIVE_CLASS.tag,
                            pageIndex, true, if (largePageSize) 10 else 6
                        )
                    }
                }
                // APPEND always requests pageIndex and replaces any response already fetched
                // above.
                LoadType.APPEND -> {
                    final = remoteDataSource.getChildPackages(
                        categoryId,
                        searchQuery.orEmpty(),
                        PackageCategories.LIVE_CLASS.tag,
                        pageIndex, true, if (largePageSize) 10 else 6
                    )
                }
                else -> {
                }
            }

            final?.body()?.data?.packages?.let { packageList ->
                return if (final.isSuccessful) {
                    // The section's expiry, if the section exists, is passed on to the sync.
                    val parent = localDataSource.getSection(categoryId)
                    val containModules: ArrayList<Int> =
                        PackageSyncHelper
                            .instance.syncPackages(
                                packageList,
                                contentDatabase,
                                localDataSource,
                                categoryId,
                                PackageCategories.LIVE_CLASS,
                                parent?.expiry,
                                searchQuery,
                                true
                            )
                    val entities = ArrayList<LiveClassesPackagesEntity>()
                    packageList.forEach {
                        // Tags each package with its parent category and the search text before
                        // mapping, so the stored rows carry both. Its id then joins the synced ids
                        // used for the link cleanup.
                        it.parentPackageId = categoryId
                        it.examName = searchQuery.orEmpty()
                        entities.add(
                            comingSoonLiveClassesApiMapper.map(it)
                        )
                        containModules.add(it.childPackageId)
                    }
                    localDataSource.insertPackages(entities)
                    // Only page 0 calls removeLinks, with the ids from the sync and from this
                    // page.
                    if (pageIndex == 0) {
                        localDataSource.removeLinks(
                            categoryId,
                            searchQuery.orEmpty(),
                            containModules.toList()
                        )
                    }
                    // With the large size, 8 items ends paging and 10 continues. With the small
                    // size, any page of 6 or fewer ends it, so a full page of 6 also ends paging.
                    pageIndex++
                    MediatorResult.Success(endOfPaginationReached =
                    if (largePageSize) (packageList.size < 10 || packageList.isEmpty() || !final.isSuccessful)
                    else packageList.size <= 6)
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
