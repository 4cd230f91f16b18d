/*
 * Implements the my-content use case on top of a single PackageRepository. Most methods pass their
 * arguments to one repository call and return its Flow, LiveData or value unchanged. The remaining
 * methods choose between repository flows, merge them, reshape them, or fan out over the cached
 * parent packages that cachedParents reads. The repository is the only state the class holds. The
 * flows built here with flow {} do their work only when a caller collects them.
 */
package com.torvador.feature.myContent.domain.usecase

import androidx.lifecycle.LiveData
import app.batch.BatchEntity
import app.batch.BatchPackageDomainModel
import app.data.entity.DrmVideoLicenceEntity
import app.domain.ExamModel
import app.domain.ParentPackageModel
import app.domain.RecentlyViewedModel
import app.packages.repository.PackageRepository
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import com.torvador.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.paging.PagingData
import usecase.MyContentUseCase

/**
 * Kotlin delegation makes this class a PackageRepository as well. Every repository member it does
 * not override is forwarded to the same repository instance that the methods below call.
 */
class MyContentUseCaseImpl(private val repository: PackageRepository) :
    MyContentUseCase, PackageRepository by repository {
    /**
     * examId goes to every source the method picks, but isSelectedFilter reaches only
     * fetchTagNames and fetchSubjectNames.
     */
    override fun getFilteredPackageIds(
        examId: Int,
        includeAlsoList: Boolean,
        checkFilter: Boolean,
        isSelectedFilter: Boolean,
        includeAlsoCategoryList: Boolean
    ): Flow<List<String>> {
        var observable: Flow<List<String>>
        // The branches are tried in order, so the flags select sources as follows. List on, check
        // off and category off merges names with tag names. List and category both on merges
        // labels with subject names, whatever checkFilter is. Check on with category off gives tag
        // names alone, even when list is on. All three off gives names alone. Category on with
        // list off gives labels alone. Example: includeAlsoList true, checkFilter true,
        // includeAlsoCategoryList false skips the first two branches and returns only
        // fetchTagNames.
        if (includeAlsoList && !checkFilter && !includeAlsoCategoryList) {
            val x = repository.fetchNames(examId)
            val y = repository.fetchTagNames(examId, isSelectedFilter)
            // Both flows are merged into one, as in the other combining methods.
            observable = merge(x, y).distinctUntilChanged()
        } else if (includeAlsoList && includeAlsoCategoryList) {
            val x = repository.fetchLabels(examId)
            val y: Flow<List<String>> = repository.fetchSubjectNames(
                examId,
                isSelectedFilter
            )
            // merge does not join the two lists. Each emission is one source's list in arrival
            // order, and distinctUntilChanged drops a list only when it equals the one emitted
            // just before it.
            observable = merge(x, y).distinctUntilChanged()
        } else if (checkFilter && !includeAlsoCategoryList) {
            observable = repository.fetchTagNames(
                examId,
                isSelectedFilter
            )
        } else if (!includeAlsoCategoryList) {
            observable = repository.fetchNames(examId)
        } else {
            observable = repository.fetchLabels(examId)
        }
        return observable
    }

    override fun getRequests(): Flow<PagingData<RecentlyViewedModel>> {
        val x: Flow<PagingData<RecentlyViewedModel>> =
            repository.fetchRecentlyViewed()
        val y: Flow<PagingData<RecentlyViewedModel>> =
            repository.fetchAllFiles()
        // Recently viewed pages and all-files pages reach the collector as separate PagingData
        // values in arrival order. A value is dropped only when it equals the one emitted just
        // before it.
        return merge(x, y).distinctUntilChanged()
    }


    override fun getExamPackageIds(
        packageId: Int,
        examId: String
    ): Flow<List<String>> {
        var observable: Flow<List<String>>
        // The network is checked once, when this method is called. A flow that was already
        // returned keeps its choice of sources even if connectivity changes later. Online, titles
        // are merged with fetchNamesByKey; offline, only titles are fetched.
        if (Utils.hasActiveNetwork()) {
            val x = repository.fetchTitles(packageId, examId)
            val y = repository.fetchNamesByKey(packageId, examId)
            observable = merge(x, y).distinctUntilChanged()
        } else {
            observable = repository.fetchTitles(packageId, examId)

        }
        return observable
    }

    override fun observeFavorite(request: RecentlyViewedModel): LiveData<Boolean> {
        return repository.observeFavorite(request)
    }

    override fun getPackageCount(
        examId: Int,
        category: PackageCategories,
        isArchive: Boolean
    ): Flow<Int> {
        return repository.countPackages(examId, category, isArchive)
    }

   override fun observeDownloaded(request: RecentlyViewedModel): LiveData<Boolean> {
       return repository.observeDownloaded(request)

   }

    override fun refreshPackages(): Flow<Unit> {
        return repository.refreshAll()
    }

    /**
     * Passes all six arguments, in the same order, to savePackage. updatePackagesCategory below
     * takes the same parameters but forwards them to updatePackage.
     */
    override fun updateExamPackage(
        category: PackageCategories,
        toPackage: Int,
        id: Int,
        activeExams: Boolean,
        examId: String, isUpdate: Boolean
    ) {
        repository.savePackage(category, toPackage, id, activeExams, examId,isUpdate)

    }


    /**
     * Reads the repository's cached parent list directly on the calling thread. cachedParents
     * performs the same read inside a flow on Dispatchers.IO.
     */
    override fun getAllItems(): List<ParentPackageModel> {
        return repository.getCachedItems()
    }

    override fun getItem(packageId: Int): Flow<ParentPackageModel> {
        return repository.fetchPackageInfo(packageId)
    }

    override fun getItemsFlow(): Flow<PagingData<ParentPackageModel>> {
        return repository.fetchAllInfos()
    }


    override fun getPackagesForExam(
        packageId: Int,
        examId: String,
        includeArchived: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.fetchPackagesByKey(packageId, examId, includeArchived)
    }

    override fun getFilteredPackages(
        packageId: Int,
        filter: Boolean,
        showArchived: Boolean,
        sortOption: Int,
        isLibrary: Boolean,
        examId: String
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.searchPackagePage(
            packageId,
            filter,
            showArchived,
            sortOption,
            isLibrary,
            examId
        )
    }

    override fun getPackage(
        id: Int,
        category: PackageCategories
    ): Flow<PackageDomainModel> {
        return repository.fetchPackage(id, category)
    }

    override fun getPagedSummaries(
        packageType: Int,
        examId: Int
    ): Flow<PagingData<BatchPackageDomainModel>> {
        return repository.fetchRecords(packageType, examId)
    }

    override fun getExamList(examId: Int, subjectId: Int): Flow<List<BatchEntity>> {
        return repository.fetchTeacherSlots(examId, subjectId)
    }

    override fun getItemsForSection(sectionId: Int): Flow<PagingData<ParentPackageModel>> {
        return repository.fetchPackageInfos(sectionId)

    }

    override fun setSectionCategory(sectionId: Int, sectionCategories: SectionCategories) {
        repository.updateSection(sectionId, sectionCategories)

    }

    override fun getPackageDetail(
        examId: Int,
        category: PackageCategories
    ): Flow<PackageDomainModel> {
        return repository.fetchPackageDetails(examId, category)

    }

    /**
     * getTodayLiveClasses calls this once per cached parent, with the parent's id as examId and
     * all three flags set to false.
     */
    override fun getPagedPackages(
        examId: Int,
        includeArchived: Boolean,
        showArchived: Boolean,
        isLibrary: Boolean
    ): Flow<PagingData<PackageDomainModel>> {

        return repository.fetchPackageFeed(examId, includeArchived, showArchived, isLibrary)
    }

    override fun getPagedPackagesByCategory(
        examId: Int,
        category: PackageCategories,
        isLoggedIn: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.fetchPackagesFiltered(examId, category, isLoggedIn)


    }

    override fun setPackageSelected(packageId: Int, isUpdate: Boolean) {

        repository.setFlag(packageId, isUpdate)


    }

    override fun getPackageStatus(
        packageId: Int,
        category: PackageCategories
    ): Flow<Unit> {
        return repository.refreshPackages(packageId, category)
    }

    /**
     * Each parent's exam list from here is one of the flows that getManageExamFromCache combines.
     */
    override fun getItemList(examId: Int): Flow<ArrayList<ExamModel>> {
        return repository.fetchExamList(examId)

    }

    /**
     * getPackageListWithExam, getPackageListFlow, getPackageListWithExamAsync and
     * getPackagesWithExam take the same five arguments. They differ only in the repository method
     * they forward to.
     */
    override fun getPackageListWithExam(
        packageId: Int,
        category: PackageCategories,
        includeArchived: Boolean,
        examId: String, isLibraryPackage: Boolean
    ): Flow<List<PackageDomainModel>> {

        return repository.fetchPackageListAsync(
            packageId,
            category,
            includeArchived,
            examId,
            isLibraryPackage
        )
    }

    override fun getPackageCountFlow(): Flow<Int> {
        return repository.fetchTotal()
    }

    /**
     * getContinueLearningData calls this once per cached parent, passing its parentPackageId as
     * packageTypes.
     */
    override fun getPagedPackagesForId(
        packageTypes: Int
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.fetchPackageSnapshot(packageTypes)
    }

    override fun getDrmLicences(packageId: String): LiveData<List<DrmVideoLicenceEntity>> {
        return repository.observeItemsFor(packageId)
    }

    /**
     * examId may be null and is passed to fetchSection unchanged. getSectionCategoriesById instead
     * asks fetchDefaultSection with only the section id.
     */
    override fun getSectionCategories(sectionId: Int, examId: Int?): Flow<SectionCategories> {
        return repository.fetchSection(sectionId, examId)
    }

    override fun getVideoUrl(
        packageId: String, id2: Int, videoId: String
    ): LiveData<String> {

        return repository.observeLabel(
            packageId, id2, videoId
        )

    }

    override fun getTotalCount(): Flow<Int> {
        // The sum is null while no parent package is stored: none counts as 0.
        return repository.fetchItemCount().map { it ?: 0 }

    }

    override fun getPackageRange(packageCategory: Int): Pair<Int, Int> {
        return repository.getRange(packageCategory)
    }

    override fun getPackageFlow(
        packageId: Int,
        category: PackageCategories
    ): Flow<PagingData<PackageDomainModel>> {

        return repository.fetchPackagesSorted(packageId, category)
    }


    override fun insertRecord(drmVideoLicenceEntity: DrmVideoLicenceEntity) {
        return repository.insertRecord(drmVideoLicenceEntity)
    }


    /**
     * The nullable category is passed to saveSelection as it is, and this call suspends for as
     * long as saveSelection does.
     */
    override suspend fun updatePackageCategory(examId: Int,packageId: Int, request: PackageCategories?) {
        repository.saveSelection(examId,packageId, request)
    }

    override fun getExamItems(examId: Int, parentId: Int): Flow<List<BatchEntity>> {
        return repository.fetchSlots(examId, parentId)

    }

    override fun getItemsByExam(examId: Int): Flow<ArrayList<ExamModel>> {
        return repository.fetchExams(examId)

    }

    override fun savePackages(batchPackageEntity: ArrayList<Packages>) {
        repository.storePackages(batchPackageEntity)
    }

    override fun getSectionCategoriesById(sectionId: Int): Flow<SectionCategories> {
        val x =  repository.fetchDefaultSection(sectionId)
        return x
    }



    /**
     * A null map is handed to syncPreferences unchanged.
     */
    override suspend fun saveExamMap(dashboard: HashMap<String, String>?) {
        repository.syncPreferences(dashboard)
    }


    override fun getPagedPackagesList(
        examId: Int,
        topics: Boolean,
        isFilters: Boolean,
        currentSortFilter: Int,
        isInLibrary: Boolean
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.fetchPackagePage(
            examId,
            topics,
            isFilters,
            currentSortFilter,
            isInLibrary
        )
    }


    override fun getPackageListFlow(
        packageId: Int,
        category: PackageCategories,
        includeArchived: Boolean,
        examId: String,
        isLibraryPackage: Boolean
    ): Flow<List<PackageDomainModel>> {
        return repository.observePackageList(
            packageId, category, includeArchived, examId, isLibraryPackage
        )

    }

    override fun updateManageExamsListSelection(
        selectedExamList: List<Long>,
        unSelectedExamList: List<Long>,
        parentPackageId: Int
    ): Flow<Unit> {
        // The removal runs only when the returned flow is collected, in the collector's context,
        // and it runs again on every new collection. Unit is emitted after removeEntries returns,
        // so the collector's first value signals that the removal finished. If removeEntries
        // throws, the exception reaches the collector and nothing is emitted.
        return flow {
            repository.removeEntries(selectedExamList, unSelectedExamList, parentPackageId)
            emit(Unit)
        }
    }

    /**
     * showArchived is passed to updateSelection as the value stored for this id.
     */
    override fun setPackageVisibility(id: Int, showArchived: Boolean) {
        repository.updateSelection(id, showArchived)
    }

    override fun getPackageListWithExamAsync(
        packageId: Int,
        category: PackageCategories,
        includeArchived: Boolean, examId: String, isLibraryPackage: Boolean
    ): Flow<List<PackageDomainModel>> {

        return repository.fetchPackageListSync(
            packageId,
            category,
            includeArchived,
            examId, isLibraryPackage
        )
    }

    override fun updatePackagesCategory(
        category: PackageCategories,
        toPackage: Int,
        id: Int,
        activeExams: Boolean,
        examId: String,
        isUpdate: Boolean
    ) {
        repository.updatePackage(category, toPackage, id, activeExams, examId,isUpdate)
    }
    override fun updatePackage(request: PackageDomainModel) {
        repository.deletePackage(request)

    }

    override fun getPackagesWithExam(
        packageId: Int,
        category: PackageCategories,
        includeArchived: Boolean,
        examId: String, isLibraryPackage: Boolean
    ): Flow<List<PackageDomainModel>> {
        return repository.loadPackageList(
            packageId,
            category,
            includeArchived,
            examId, isLibraryPackage
        )
    }

    /**
     * filter may be null and is passed to countByKey unchanged. getPackageCount above counts by
     * PackageCategories instead of a string filter.
     */
    override fun getPackageCountForExam(
        examId: Int,
        filter: String?,
        isArchive: Boolean
    ): Flow<Int> {
        return repository.countByKey(examId, filter, isArchive)
    }

    override fun getPackageByExam(
        packageId: Int,
        category: PackageCategories,
        examId: String
    ): Flow<PagingData<PackageDomainModel>> {
        return repository.searchPackagesByQuery(packageId, category, examId)

    }

    // The cached parent packages, read off the main thread; the calls below span all of them.
    private fun cachedParents() = flow { emit(repository.getCachedItems()) }.flowOn(Dispatchers.IO)

    /**
     * flowOn(Dispatchers.IO) in cachedParents moves only the cache read off the caller's thread.
     * This map and the work in the methods below run in the collector's context. Categories are
     * flattened in parent order, orEmpty makes a null list add nothing, and distinct keeps each
     * first occurrence. Example: parents with [A, B], null and [B, C] give [A, B, C].
     */
    override fun getParentPackageCategories(): Flow<List<String>> =
        cachedParents().map { parents -> parents.flatMap { it.categories.orEmpty() }.distinct() }

    // Each parent's continue-learning pages, merged as in getRequests.
    override fun getContinueLearningData(): Flow<PagingData<PackageDomainModel>> =
        cachedParents().flatMapConcat { parents -> parents.map { getPagedPackagesForId(it.parentPackageId) }.merge() }

    /**
     * cachedParents emits once, so flatMapConcat runs one combine over all parents. combine waits
     * until every parent's exam flow has emitted. From then on, each change produces the latest
     * lists joined in parent order: parents with [e1, e2] and [e3] give [e1, e2, e3]. With no
     * parents, combine completes without a value, and onEmpty turns that into a single empty list.
     * The same happens when a parent's flow completes before emitting. In the same case, the
     * merged flows of getContinueLearningData and getTodayLiveClasses simply complete.
     */
    override fun getManageExamFromCache(): Flow<List<ExamModel>> =
        cachedParents().flatMapConcat { parents ->
            combine(parents.map { getItemList(it.parentPackageId) }) { lists -> lists.flatMap { it } }
        }.onEmpty { emit(emptyList()) }

    // Each parent's live classes, with the arguments the per-parent fetch passes, merged.
    override fun getTodayLiveClasses(): Flow<PagingData<PackageDomainModel>> =
        cachedParents().flatMapConcat { parents -> parents.map { getPagedPackages(it.parentPackageId, false, false, false) }.merge() }
}
