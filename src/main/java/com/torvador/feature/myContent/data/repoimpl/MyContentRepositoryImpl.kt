/*
 * Implements PackageRepository over a remote data source, a local store (localDataSource) and
 * ContentDatabase, returning paged lists, observed flows and LiveData for packages, sections,
 * exams, batches, recently viewed entries and video licences. Every Pager here takes its
 * PagingSource from the local store; when a RemoteMediator is attached it fills that store from
 * the network, and each loaded row goes through one of the injected mappers. Many queries first
 * observe the parent's stored exam ids, join them into one id string and switch to a query keyed
 * by that string, so a change in those ids restarts the query. Sync methods send recently viewed
 * entries to the server and insert or delete the local copies depending on the reply.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.BatchPackageRemoteMediator
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.data.remotemediator.ChildPackagesRemoteMediator
import com.torvador.feature.myContent.data.remotemediator.ComingSoonLiveClassesPackagesRemoteMediator
import com.torvador.feature.myContent.data.remotemediator.ContinueLearningRemoteMediator
import com.torvador.feature.myContent.data.remotemediator.LiveClassesPackagesRemoteMediator
import com.torvador.feature.myContent.data.remotemediator.ParentPackageRemoteMediator
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.mapping.data.BookmarkProgressMapper
import app.mapping.data.ContentItemDetailMapper
import app.mapping.data.ContentItemMapper
import app.mapping.data.RecentlyViewedTitleMapper
import app.mapping.data.ScheduleMapper
import app.batch.BatchEntity
import app.batch.BatchEntityMapper
import app.batch.BatchPackageDomainModel
import app.batch.BatchPackageMapper
import batch.ResourceWrapperMapper
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import app.data.entity.DrmVideoLicenceEntity
import app.logging.CrashLogger
import mapper.LiveClassMapper
import mapper.PackageCacheMapper
import mapper.PackageDomainMapper
import app.mapping.data.ParentPackageMapper
import mapper.ProgressMapper
import mapper.ReviewMapper
import app.mapping.data.RecentlyViewedProgressMapper
import app.domain.ExamModel
import app.domain.ParentPackageModel
import app.domain.RecentlyViewedModel
import app.packages.repository.PackageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Holds the two data sources and ContentDatabase, plus mappers used in two directions: map turns a
 * stored row into a domain model, and unmap turns a domain model back into a row. The Api mappers
 * either go to a remote mediator or turn network items and domain models into request bodies or
 * rows. Every call is delegated to these collaborators, and the class keeps no mutable state of
 * its own.
 */
@OptIn(ExperimentalPagingApi::class)
class MyContentRepositoryImpl(
    internal val remoteDataSource: MyContentRemoteDataSource,
    internal val localDataSource: MyContentRepository,
    internal val contentDatabase: ContentDatabase,
    internal val parentPackageDbMapper: ReviewMapper,
    private val parentPackageApiMapper: ParentPackageMapper,
    internal val liveClassesPackagesDbMapper: LiveClassMapper,
    internal val liveClassesApiMapper: ContentItemDetailMapper,
    internal val childPackageDbMapper: PackageDomainMapper,
    internal val continueLearningDbMapper: PackageCacheMapper,
    private val continueLearningApiMapper: ScheduleMapper,
    internal val comingSoonLiveClassesApiMapper: ContentItemMapper,
    internal val recentlyViewedDbMapper: mapper.ScheduleMapper,
    private val recentViewedApiRequestMapper: RecentlyViewedProgressMapper,
    private val recentViewedDeleteApiRequestMapper: RecentlyViewedTitleMapper,
    private val recentViewedSyncApiRequestMapper: BookmarkProgressMapper,
    internal val manageExamDbMapper: ProgressMapper,
    internal val batchPackageDbMapper: BatchPackageMapper,
    private val batchPackageApiMapper: ResourceWrapperMapper,
    private val batchDbMapper: BatchEntityMapper
) : PackageRepository {
    /**
     * The Pager has no remote mediator, so it pages only rows already in the local store, five at
     * a time. With placeholders off, the list holds only loaded items.
     */
    override fun fetchPackageInfos(packageId: Int): Flow<PagingData<ParentPackageModel>> {
        return Pager(
            config = PagingConfig(pageSize = 5, enablePlaceholders = false),
            pagingSourceFactory = {
                localDataSource.pageSectionsByBlock(packageId)
            },
        ).flow.map {
            // PagingData.map converts each row as its page loads, so nothing is mapped ahead of
            // time.
            it.map { eachParentPackage ->
                parentPackageDbMapper.map(
                    eachParentPackage
                )
            }
        }
    }

    /**
     * A one-time read of the stored items, returned as a plain list rather than observed.
     */
    override fun getCachedItems(): List<ParentPackageModel> {
        return localDataSource.getAllTypes()
    }

    /**
     * A local-only pager over the favourites of one parent, ten rows a page, with each row
     * converted by continueLearningDbMapper.
     */
    override fun fetchPackageSnapshot(parentPackageId: Int): Flow<PagingData<PackageDomainModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                localDataSource.pageFavorites(parentPackageId)
            },
        ).flow.map {
            it.map { res ->
                continueLearningDbMapper.map(
                    res
                )
            }
        }
    }

    /**
     * Each section row that observeSection emits is converted into a ParentPackageModel.
     */
    override fun fetchPackageInfo(parentPackageId: Int): Flow<ParentPackageModel> {
        return localDataSource.observeSection(parentPackageId).map {
            parentPackageDbMapper.map(it)
        }
    }

    /**
     * When isExamMode is false, the stored ids are ignored and the empty string is used as examId.
     * A change in the stored ids still rebuilds the pager, though.
     */
    override fun fetchPackagePage(
        parentPackageId: Int,
        fromParent: Boolean,
        isBookmarked: Boolean,
        contentType: Int,
        isExamMode: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        // Each emission of stored exam ids builds a new Pager. flatMapLatest cancels the previous
        // inner flow when the next emission of exam ids arrives.
        return localDataSource.observeNames(parentPackageId).flatMapLatest { examIds ->
            val examId = if (isExamMode) examIds.joinToString { it } else ""
            // Delegates to searchPackagePage with the resolved id, so page size, mediator choice
            // and the coming-soon query all come from there.
            searchPackagePage(parentPackageId, fromParent, isBookmarked, contentType, isExamMode, examId)
        }
    }

    /**
     * isContentData goes only to the local query. isBookmarked decides whether the network is used
     * at all.
     */
    override fun fetchPackageFeed(
        parentPackageId: Int,
        isExamModeEnabled: Boolean,
        isBookmarked: Boolean,
        isContentData: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { examIds ->
            val examId = if (isExamModeEnabled) examIds.joinToString { it } else ""
            // With exam mode on and stored ids ["12", "15"], joinToString's default ", " separator
            // gives "12, 15", and both the mediator and pagePackages get that exact string.
            // Bookmarked lists get no mediator, so they show only cached rows.
            Pager(
                config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                remoteMediator =
                if (!isBookmarked) LiveClassesPackagesRemoteMediator(remoteDataSource, localDataSource, contentDatabase, liveClassesApiMapper, parentPackageId, examId)
                else null,
                pagingSourceFactory = {
                    localDataSource.pagePackages(parentPackageId, examId, isContentData)
                }
            ).flow.map { it.map { response -> liveClassesPackagesDbMapper.map(response) } }
        }
    }

    /**
     * Same query as fetchPackageFeed, but the caller supplies examId and the mediator is always
     * attached. Stored exam ids are not observed, so later changes to them do not rebuild this
     * pager.
     */
    override fun fetchPackagesByKey(
        parentPackageId: Int,
        examId: String,
        isContentData: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = LiveClassesPackagesRemoteMediator(
                remoteDataSource,
                localDataSource,
                contentDatabase,
                liveClassesApiMapper,
                parentPackageId,
                examId
            ),
            pagingSourceFactory = {
                localDataSource.pagePackages(parentPackageId, examId, isContentData)
            }
        ).flow.map {
            // Live-class rows are converted with liveClassesPackagesDbMapper, the mapper also used
            // by the other live-class pagers.
            it.map { response ->
                liveClassesPackagesDbMapper.map(response)
            }
        }
    }

    /**
     * Sends a delete request for the entry and emits the server's boolean answer. The LiveData
     * collects the flow only while it has active observers.
     */
    override fun observeFavorite(request: RecentlyViewedModel): LiveData<Boolean> {
        return remoteDataSource.observeExists(
            recentViewedDeleteApiRequestMapper.map(
                request
            )
        ).map { isDeleted ->
            if (isDeleted) {
                // Only a confirmed deletion removes the local copy. A false answer leaves it
                // stored.
                localDataSource.deleteSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
            }
            isDeleted
        }.catch { e ->
            withContext(Dispatchers.IO) {
                // On any upstream failure the local copy is still removed, on the IO dispatcher.
                // catch emits nothing, so the LiveData gets no value for that attempt.
                localDataSource.deleteSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
            }
            // The failure is reported to CrashLogger after the local delete has finished.
            CrashLogger.getInstance().recordException(e)
        }.asLiveData()
    }

    /**
     * Sends a save request holding this one entry and emits whether the server accepted it.
     */
    override fun observeDownloaded(request: RecentlyViewedModel): LiveData<Boolean> {
        return remoteDataSource.observeSaved(
            listOf(
                recentViewedApiRequestMapper.map(
                    request
                )
            )
        ).map { isSynced ->
            // keep the entry locally until it reaches the server
            if (!isSynced) {
                // insertSubjects gets a one-element list unmapped from the request, the same row
                // shape that refreshAll later reads back as a list.
                localDataSource.insertSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
            }
            isSynced
        }.catch {
            // A failed request also stores the entry. This catch emits no value, so observers see
            // nothing for the failed attempt.
            localDataSource.insertSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
        }.asLiveData()
    }

    /**
     * Each list of stored entries is sent as one save request. flatMapConcat handles the next list
     * only after the request flow for the previous one completes. Errors are not caught here, so
     * they reach the collector.
     */
    override fun refreshAll(): Flow<Unit> {
        return localDataSource.observeAllSubjects().flatMapConcat { list ->
            remoteDataSource.observeSaved(list.map { eachItem ->
                recentViewedSyncApiRequestMapper.map(eachItem)
            }).map { isSynced ->
                if (isSynced) {
                    // Deletes exactly the list that was sent, and only when the server reports it
                    // synced. Entries stored after that list was read stay in place.
                    localDataSource.deleteSubjects(list)
                }
            }
        }
    }

    /**
     * Hands back the local paged flow unchanged; nothing is fetched.
     */
    override fun fetchRecentlyViewed(): Flow<PagingData<RecentlyViewedModel>> {
        return localDataSource.observeStatus()
    }

    /**
     * Each remote emission is unmapped into rows and inserted before the local paged flow is
     * collected, so the first page already includes the fetched entries.
     */
    override fun fetchAllFiles(): Flow<PagingData<RecentlyViewedModel>> {
        return remoteDataSource.observeCategories().map { packages ->
            localDataSource.insertSubjects(packages.map { recentlyViewedDbMapper.unmap(it) })
        }.flatMapConcat {
            localDataSource.observeStatus()
        }
    }

    /**
     * The caller passes examId already resolved. isExamMode is accepted but is not read in this
     * body.
     */
    override fun searchPackagePage(
        parentPackageId: Int,
        fromParent: Boolean,
        isBookmarked: Boolean,
        contentType: Int,
        isExamMode: Boolean,
        examId: String
    ): Flow<PagingData<PackageDomainModel>> {
        // contentType 0 gives pages of 10. Any other value, for example 2, gives pages of 3.
        return Pager(
            config = PagingConfig(
                pageSize =
                if (contentType == 0) 10
                else 3,
                enablePlaceholders = false
            ),
            remoteMediator =
            if(!isBookmarked) ComingSoonLiveClassesPackagesRemoteMediator(remoteDataSource, localDataSource, contentDatabase, comingSoonLiveClassesApiMapper, parentPackageId, examId, fromParent)
            else null,
            // The coming-soon rows its mediator stores (pagePackages pages the live-now ones).
            pagingSourceFactory = {
                localDataSource.pageItems(parentPackageId, examId)
            }
        ).flow.map { it.map { mapper -> liveClassesPackagesDbMapper.map(mapper) } }
    }

    /**
     * Fetches page 0 of the category's bundles. For each response, updateOrder runs with an empty
     * list for this parent and category tag before the fetched rows are inserted, and one Unit is
     * emitted per response.
     */
    override fun refreshPackages(
        parentPackageId: Int,
        category: PackageCategories
    ): Flow<Unit> {
        return remoteDataSource.observeBundles(parentPackageId, category, 0).map { continueLearningList ->
            localDataSource.updateOrder(parentPackageId, category.tag, emptyList())
            localDataSource.insertFavorites(continueLearningList)
        }
    }

    /**
     * Unlike countPackages, the stored ids are always joined, whatever the exam mode. [] gives "",
     * ["9"] gives "9", and ["9", "4"] gives "9, 4".
     */
    override fun fetchPackage(parentPackageId: Int, category: PackageCategories): Flow<PackageDomainModel> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examId = if (list.size == 1) list[0] ?: "" else list.joinToString { it }
            localDataSource.observeBundle(parentPackageId, category, examId).map {
                childPackageDbMapper.map(it)
            }
        }
    }

    /**
     * With exam mode off, the count is keyed by the empty string. With it on, the key is the
     * joined stored ids, and it is recomputed whenever they change.
     */
    override fun countPackages(
        parentPackageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean
    ): Flow<Int> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examId = if (isExamModeEnabled) {
                if (list.size == 1) list[0] ?: "" else list.joinToString { it }
            } else {
                ""
            }
            localDataSource.countPackages(parentPackageId, category, examId)
        }
    }

    /**
     * The mediator always runs, and the local source pages by category.tag, so rows written under
     * that tag are the ones listed.
     */
    override fun fetchPackagesSorted(parentPackageId: Int, category: PackageCategories): Flow<PagingData<PackageDomainModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = ContinueLearningRemoteMediator(remoteDataSource, localDataSource, continueLearningApiMapper, category, parentPackageId),
            pagingSourceFactory = {
                localDataSource.pageLessons(parentPackageId, category.tag)
            }
        ).flow.map {
            it.map { mapper -> continueLearningDbMapper.map(mapper) }
        }
    }

    /**
     * Each id list from observeNames starts a remote fetch of page 0 with size 5. Because of
     * flatMapConcat, a newer id list waits until the previous ChildPackageListFlow completes.
     * Downstream, flatMapLatest swaps the cached observation each time that flow emits an id list.
     */
    override fun fetchPackageDetails(parentPackageId: Int, category: PackageCategories): Flow<PackageDomainModel> {
        return localDataSource.observeNames(parentPackageId).flatMapConcat { list ->
            var examId = if(list.size == 1) list[0] ?: "" else list.joinToString { it }
            // The responses are saved, and the exam id list is passed downstream so the cache
            // query uses the same id string as the request.
            ChildPackageListFlow(
                remoteDataSource.fetchChildPackages(parentPackageId, examId, category.tag, 0, false, 5),
                this@MyContentRepositoryImpl, parentPackageId, category, list
            )
        }.flatMapLatest { list ->
            val examId = if (list.size == 1) list[0] ?: "" else list.joinToString { it }
            // Only the cached bundle is emitted, never the network response itself, so observers
            // see what was stored.
            localDataSource.observeBundle(parentPackageId, category, examId).map {
                childPackageDbMapper.map(it)
            }
        }
    }

    /**
     * Returns the local store's exam flow as is.
     */
    override fun fetchExams(parentPackageId: Int): Flow<ArrayList<ExamModel>> {
        return localDataSource.observeTopics(parentPackageId)
    }

    /**
     * Reads the stored tag ids, then asks the server for categories. With exam mode off, an empty
     * id list is sent instead. The result is stored with insertTags before the local item's
     * categories are read, so the emitted list reflects the stored state.
     */
    override fun fetchSubjectNames(parentPackageId: Int, isExamModeEnabled: Boolean): Flow<List<String>> {
        return localDataSource.observeTags(parentPackageId).flatMapConcat { list ->
            remoteDataSource.observeTagsByIds(
                parentPackageId,
                if (!isExamModeEnabled) emptyList() else list
            ).map { categories ->
                localDataSource.insertTags(categories, parentPackageId)
                categories
            }
        }.flatMapConcat {
            localDataSource.observeItem(parentPackageId).map { batchPackage ->
                batchPackage.categories
            }
        }
    }

    /**
     * Same shape as fetchSubjectNames, but it starts from observeNames and passes the fetched
     * categories to deleteTags. A section with null categories emits an empty list.
     */
    override fun fetchTagNames(parentPackageId: Int, isExamModeEnabled: Boolean): Flow<List<String>> {
        return localDataSource.observeNames(parentPackageId).flatMapConcat { list ->
            remoteDataSource.observeNamesByIds(
                parentPackageId,
                if (!isExamModeEnabled) emptyList() else list
            ).map { categories ->
                localDataSource.deleteTags(categories, parentPackageId)
                categories
            }
        }.flatMapConcat {
            localDataSource.observeSection(parentPackageId).map { parentPackage ->
                parentPackage.categories.orEmpty()
            }
        }
    }

    /**
     * The mediator and the local source get the exam key in different forms. With exam mode off,
     * the mediator gets null and the source gets "". With it on and ids ["7"], both get "7". With
     * ids [], the mediator gets list[0]'s else branch "" and the source also gets "".
     */
    override fun fetchPackagesFiltered(
        parentPackageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examId = if (isExamModeEnabled) {
                if (list.size == 1) list[0] else list.joinToString { it }
            } else {
                null
            }
            Pager(
                config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                remoteMediator = ChildPackagesRemoteMediator(remoteDataSource, contentDatabase, localDataSource, parentPackageId, examId, category),
                pagingSourceFactory = {
                    localDataSource.pageCategoryBundles(
                        parentPackageId,
                        category,
                        if (isExamModeEnabled) list.joinToString { it } else ""
                    )
                }
            ).flow.map {
                it.map { res ->
                    childPackageDbMapper.map(res)
                }
            }
        }
    }

    /**
     * A non-empty examId from the caller wins. Only when it is empty are the stored ids read,
     * synchronously, through getIds. Example: exam mode on, examId "", stored ["3", "5"] gives "3,
     * 5". With exam mode off, the key is always "".
     */
    override fun savePackage(
        category: PackageCategories,
        parentPackageId: Int,
        pageIndex: Int,
        fromParent: Boolean,
        examId: String,
        isExamModeEnabled: Boolean
    ){
        val examIds = if (isExamModeEnabled) {
            examId.ifEmpty {
                localDataSource.getIds(parentPackageId).run {
                    if(size == 1) this[0] ?: "" else this.joinToString { it }
                }
            }
        } else {
            ""
        }
        // Returns whatever saveProgress returns. Since this method declares no type, that is Unit.
        return localDataSource.saveProgress(category, parentPackageId, pageIndex, fromParent, examIds)
    }


    /**
     * Same mediator and local query as fetchPackagesFiltered, but the caller's examId goes
     * unchanged to both, and stored ids are not observed.
     */
    override fun searchPackagesByQuery(parentPackageId: Int, category: PackageCategories, examId: String): Flow<PagingData<PackageDomainModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = ChildPackagesRemoteMediator(remoteDataSource, contentDatabase, localDataSource, parentPackageId, examId, category),
            pagingSourceFactory = {
                localDataSource.pageCategoryBundles(parentPackageId, category, examId)
            },
        ).flow.map {
            it.map { res ->
                childPackageDbMapper.map(
                    res
                )
            }
        }
    }

    /**
     * Pages every stored parent package. ParentPackageRemoteMediator, built with
     * parentPackageApiMapper, refreshes the store.
     */
    override fun fetchAllInfos(): Flow<PagingData<ParentPackageModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = ParentPackageRemoteMediator(remoteDataSource, localDataSource, parentPackageApiMapper),
            pagingSourceFactory = {
                localDataSource.pageSections()
            },
        ).flow.map {
            it.map { res ->
                parentPackageDbMapper.map(
                    res
                )
            }
        }
    }

    /**
     * The caller's examId overrides the stored ids. Even so, every change in stored ids restarts
     * observeBundles with the same key. isPackagePinned goes only to the local query.
     */
    override fun fetchPackageListAsync(parentPackageId: Int, category: PackageCategories, isExamModeEnabled: Boolean, examId: String, isPackagePinned: Boolean): Flow<List<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examIds = if (isExamModeEnabled) {
                examId.ifEmpty {
                    if (list.size == 1) list[0] ?: "" else list.joinToString { it }
                }
            } else {
                ""
            }
            localDataSource.observeBundles(parentPackageId, category, examIds, isPackagePinned).map { packages ->
                packages.map { childPackageDbMapper.map(it) }
            }
        }
    }

    /**
     * The fetched categories are stored under examId, then the stored detail for parent and exam
     * is observed. A null categories field becomes an empty list.
     */
    override fun fetchNamesByKey(parentPackageId: Int, examId: String): Flow<List<String>> {
        return remoteDataSource.observeNamesBySection(parentPackageId, examId).map { categories ->
            localDataSource.insertKeywords(categories, examId)
            categories
        }.flatMapConcat {
            localDataSource.observeDetail(parentPackageId, examId).map { manageExam ->
                manageExam.categories.orEmpty()
            }
        }
    }

    /**
     * Reads the same stored detail as fetchNamesByKey without contacting the server.
     */
    override fun fetchTitles(parentPackageId: Int, examId: String): Flow<List<String>> {
        return localDataSource.observeDetail(parentPackageId, examId).map { manageExam ->
            manageExam.categories.orEmpty()
        }
    }

    /**
     * Passes through the stored page range of the parent as a Pair.
     */
    override fun getRange(parentPackageId: Int): Pair<Int, Int> {
        return localDataSource.getPageRange(parentPackageId)
    }

    /**
     * Emits the section's categories, or an empty list when they are null.
     */
    override fun fetchNames(parentPackageId: Int): Flow<List<String>> {
        return localDataSource.observeSection(parentPackageId).map { parentPackage ->
            parentPackage.categories.orEmpty()
        }
    }

    /**
     * lockStatus is stored as the parent's pinned flag.
     */
    override fun setFlag(parentPackageId: Int, lockStatus: Boolean) {
        localDataSource.setPinned(parentPackageId, lockStatus)
    }

    override fun observeLabel(
        packageId: String,
        parentPackageId: Int,
        videoId: String
    ): LiveData<String> {
        // Observes the stored value for this package, parent and video as LiveData.
        return localDataSource.observeSetting(packageId, parentPackageId, videoId)
    }

    /**
     * Inserts the licence row into the local store.
     */
    override fun insertRecord(drmVideoLicenceEntity: DrmVideoLicenceEntity) {
        localDataSource.insertLicence(drmVideoLicenceEntity)
    }

    /**
     * Passes through the local store's total count flow, which may be null.
     */
    override fun fetchTotal(): Flow<Int?> {
        return localDataSource.countAll()
    }

    /**
     * A non-null utsId of 20 or less, for example 20 or 5, never reaches the server: the section
     * is marked YOUR_COURSES locally. null, or 21 and above, takes the remote path.
     */
    override fun fetchSection(parentPackageId: Int, utsId: Int?): Flow<SectionCategories> {
        return if (utsId != null && utsId <= 20) {
            flow {
                // markSection runs on IO, and emit comes after withContext returns. This keeps
                // emission in the collector's context, as a flow builder requires.
                withContext(Dispatchers.IO) {
                    localDataSource.markSection(parentPackageId, SectionCategories.YOUR_COURSES)
                }
                emit(SectionCategories.YOUR_COURSES)
            }
        } else {
            // For each remote pair, the exam rows are stored together with their exam ids, then
            // the returned category is marked on the parent. That category is emitted only after
            // both writes.
            remoteDataSource.observePairs(parentPackageId, utsId).map { (sectionCategory, exams) ->
                localDataSource.insertLinks(exams.map { manageExamDbMapper.unmap(it) }, parentPackageId, exams.map { it.examId })
                localDataSource.markSection(parentPackageId, sectionCategory)
                sectionCategory
            }
        }
    }

    override fun deletePackage(request: PackageDomainModel) {
        // Unmaps the model into a stored row and writes it through insertFavorites.
        localDataSource.insertFavorites(listOf(continueLearningDbMapper.unmap(request)))
    }

    /**
     * Runs the remote call on the IO dispatcher. A null request is passed through unchanged.
     */
    override suspend fun syncPreferences(request: HashMap<String, String>?) {
        withContext(Dispatchers.IO) {
            remoteDataSource.syncProgress(request)
        }
    }

    /**
     * Passes packageId, levels and a possibly null category straight to refreshLesson.
     */
    override suspend fun saveSelection(packageId: Int, levels: Int, sectionCategories: PackageCategories?) {
        return localDataSource.refreshLesson(packageId, levels, sectionCategories)
    }

    /**
     * Observes the stored licences for this package id as LiveData.
     */
    override fun observeItemsFor(packageId: String): LiveData<List<DrmVideoLicenceEntity>> {
        return localDataSource.observeFavorites(packageId)
    }

    /**
     * Unlike the other pagers, examId is an Int here. The mediator and pageItemsByRange both
     * receive it unchanged.
     */
    override fun fetchRecords(parentPackageId: Int, examId: Int): Flow<PagingData<BatchPackageDomainModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            remoteMediator = BatchPackageRemoteMediator(remoteDataSource, localDataSource, batchPackageApiMapper, parentPackageId, examId),
            pagingSourceFactory = {
                localDataSource.pageItemsByRange(parentPackageId, examId)
            },
        ).flow.map {
            it.map { res ->
                batchPackageDbMapper.map(
                    res
                )
            }
        }
    }

    /**
     * Each network item is mapped with batchPackageApiMapper, and all of them are inserted in one
     * call.
     */
    override fun storePackages(batchPackageEntity: ArrayList<Packages>) {
        localDataSource.insertItems(
            batchPackageEntity.map { eachItem -> batchPackageApiMapper.map(eachItem)}
        )
    }

    /**
     * Each list of batches from the server is stored under parent and utsId before it is emitted,
     * so fetchSlots reading the same key afterwards can see it.
     */
    override fun fetchTeacherSlots(parentPackageId: Int, utsId: Int): Flow<List<BatchEntity>> {
        return remoteDataSource.observeItems(parentPackageId, utsId)
            .map { batches ->
                localDataSource.insertProgress(batches, parentPackageId, utsId)
                batches
            }
    }

    /**
     * Returns the local store's recent exams flow.
     */
    override fun fetchExamList(parentPackageId: Int): Flow<ArrayList<ExamModel>> {
        return localDataSource.observeRecent(parentPackageId)
    }

    /**
     * Both id lists go together in one updateLinkTimes call for the package.
     */
    override fun removeEntries(selectedExamList: List<Long>, unSelectedExamList: List<Long>, packageId: Int) {
        localDataSource.updateLinkTimes(selectedExamList, unSelectedExamList, packageId)
    }

    /**
     * Passes through the local total flow, which may be null.
     */
    override fun fetchItemCount(): Flow<Int?> {
        return localDataSource.observeTotal()
    }

    /**
     * savedResource is stored as the parent's downloaded flag.
     */
    override fun updateSelection(parentPackageId: Int, savedResource: Boolean) {
        localDataSource.setDownloaded(parentPackageId, savedResource)
    }

    /**
     * Marks the section locally. No network call is made.
     */
    override fun updateSection(parentPackageId: Int, sectionCategories: SectionCategories) {
        localDataSource.markSection(parentPackageId, sectionCategories)
    }

    /**
     * A local-only read of batches for parent and utsId; nothing is fetched.
     */
    override fun fetchSlots(parentPackageId: Int, utsId: Int): Flow<List<BatchEntity>>  {
        return localDataSource.observeItems(parentPackageId, utsId).map {
            it
        }
    }

    /**
     * Resolves the key the same way as fetchPackageListAsync, but queries observeCategoryBundles
     * with isPackageSelected.
     */
    override fun loadPackageList(
        parentPackageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String,
        isPackageSelected: Boolean
    ): Flow<List<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examIds = if (isExamModeEnabled) {
                examId.ifEmpty {
                    if (list.size == 1) list[0] ?: "" else list.joinToString { it }
                }
            } else {
                ""
            }
            localDataSource.observeCategoryBundles(parentPackageId, category, examIds, isPackageSelected).map { packages ->
                packages.map { childPackageDbMapper.map(it) }
            }
        }
    }

    /**
     * Same key resolution, but lists come from observePackageList and are converted with the
     * live-class mapper instead of the child-package mapper.
     */
    override fun observePackageList(
        parentPackageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String,
        isPackageSelected: Boolean
    ): Flow<List<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examIds = if (isExamModeEnabled) {
                examId.ifEmpty {
                    if (list.size == 1) list[0] ?: "" else list.joinToString { it }
                }
            } else {
                ""
            }
            localDataSource.observePackageList(parentPackageId, category, examIds, isPackageSelected).map { packages ->
                packages.map { liveClassesPackagesDbMapper.map(it) }
            }
        }
    }

    /**
     * Same key resolution and live-class mapper, querying observePackages with isPackagePinned.
     * The lists are observed, not read once.
     */
    override fun fetchPackageListSync(
        parentPackageId: Int,
        category: PackageCategories,
        isExamModeEnabled: Boolean,
        examId: String,
        isPackagePinned: Boolean
    ): Flow<List<PackageDomainModel>> {
        return localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
            val examIds = if (isExamModeEnabled) {
                examId.ifEmpty {
                    if (list.size == 1) list[0] ?: "" else list.joinToString { it }
                }
            } else {
                ""
            }
            localDataSource.observePackages(parentPackageId, category, examIds, isPackagePinned).map { packages ->
                packages.map { liveClassesPackagesDbMapper.map(it) }
            }
        }
    }

    /**
     * Resolves examIds exactly as savePackage does, including the synchronous getIds read, and
     * then calls updateProgress instead of saveProgress.
     */
    override fun updatePackage(
        category: PackageCategories,
        parentPackageId: Int,
        pageIndex: Int,
        fromParent: Boolean,
        examId: String,
        isExamModeEnabled: Boolean
    ){
        val examIds = if (isExamModeEnabled) {
            examId.ifEmpty {
                localDataSource.getIds(parentPackageId).run {
                    if(size == 1) this[0] ?: "" else this.joinToString { it }
                }
            }
        } else {
            ""
        }
        return localDataSource.updateProgress(category, parentPackageId, pageIndex, fromParent, examIds)
    }

    /**
     * Emits the stored batch item's categories as they are, with no null fallback.
     */
    override fun fetchLabels(parentPackageId: Int): Flow<List<String>> {
        return localDataSource.observeItem(parentPackageId).map { batchPackage ->
            batchPackage.categories
        }
    }

    /**
     * An explicit examId is used unchanged, including "". Only null triggers observing the stored
     * ids, where exam mode decides between the joined ids and "".
     */
    override fun countByKey(parentPackageId: Int, examId: String?, isExamModeEnabled: Boolean): Flow<Int> {
        return if (examId == null) {
            localDataSource.observeNames(parentPackageId).flatMapLatest { list ->
                val examIds = if (isExamModeEnabled) {
                    if (list.size == 1) list[0] ?: "" else list.joinToString { it }
                } else {
                    ""
                }
                localDataSource.observeRecord(parentPackageId, examIds)
            }
        } else {
            localDataSource.observeRecord(parentPackageId, examId)
        }
    }

    /**
     * Each emission of stored ids starts fetchSection with a null utsId, which always takes the
     * remote path. flatMapConcat waits for that remote flow to complete before handling the next
     * id list.
     */
    override fun fetchDefaultSection(packageId: Int): Flow<SectionCategories> {
        return localDataSource.observeNames(packageId).flatMapConcat {
            fetchSection(packageId, null)
        }
    }

    companion object
}
