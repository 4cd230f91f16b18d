/*
 * Declares the content operations that one implementation supplies to the learner screens, and
 * adds default members that forward to them. Most abstract members return a Flow, paged lists
 * return a Flow<PagingData>, and a few video and licence lookups return LiveData. Writes are plain
 * or suspend functions that return nothing or a Flow<Unit>. Three members are redeclared with
 * override from PackageRepository. The defaults hold no logic or state: each passes its arguments
 * to one abstract member and returns that member's result, so each alias does exactly what the
 * implementation does in that member.
 */
package usecase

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import androidx.paging.PagingData

/**
 * The learner's content use case: packages, sections, exams and recently viewed items. It is also
 * the PackageRepository that the storefront quiz screen holds.
 */
interface MyContentUseCase : PackageRepository {
    fun getFilteredPackageIds(examId: Int, includeAlsoList: Boolean, checkFilter: Boolean, isSelectedFilter: Boolean, includeAlsoCategoryList: Boolean): Flow<List<String>>
    fun getRequests(): Flow<PagingData<RecentlyViewedModel>>
    fun getExamPackageIds(packageId: Int, examId: String): Flow<List<String>>
    /**
     * Four defaults below land here: deleteRecentlyViewed, syncRecentlyViewed(request),
     * syncPackage and saveRemotely. Each returns this LiveData for the same request.
     */
    override fun observeFavorite(request: RecentlyViewedModel): LiveData<Boolean>
    fun getPackageCount(examId: Int, category: PackageCategories, isArchive: Boolean): Flow<Int>
    /**
     * Four defaults below land here: insertRecentlyViewed, addRecentlyViewed,
     * savePackage(RecentlyViewedModel) and saveLocally. Each hands back this LiveData<Boolean>.
     */
    override fun observeDownloaded(request: RecentlyViewedModel): LiveData<Boolean>
    /**
     * The no-argument syncRecentlyViewed below collects this flow, so its first emission is what
     * ends one sync round.
     */
    fun refreshPackages(): Flow<Unit>
    fun updateExamPackage(category: PackageCategories, toPackage: Int, id: Int, activeExams: Boolean, examId: String, isUpdate: Boolean)
    fun getAllItems(): List<ParentPackageModel>
    fun getItem(packageId: Int): Flow<ParentPackageModel>
    fun getItemsFlow(): Flow<PagingData<ParentPackageModel>>
    fun getPackagesForExam(packageId: Int, examId: String, includeArchived: Boolean): Flow<PagingData<PackageDomainModel>>
    fun getFilteredPackages(packageId: Int, filter: Boolean, showArchived: Boolean, sortOption: Int, isLibrary: Boolean, examId: String): Flow<PagingData<PackageDomainModel>>
    fun getPackage(id: Int, category: PackageCategories): Flow<PackageDomainModel>
    fun getPagedSummaries(packageType: Int, examId: Int): Flow<PagingData<BatchPackageDomainModel>>
    fun getExamList(examId: Int, subjectId: Int): Flow<List<BatchEntity>>
    fun getItemsForSection(sectionId: Int): Flow<PagingData<ParentPackageModel>>
    fun setSectionCategory(sectionId: Int, sectionCategories: SectionCategories)
    fun getPackageDetail(examId: Int, category: PackageCategories): Flow<PackageDomainModel>
    fun getPagedPackages(examId: Int, includeArchived: Boolean, showArchived: Boolean, isLibrary: Boolean): Flow<PagingData<PackageDomainModel>>
    fun getPagedPackagesByCategory(examId: Int, category: PackageCategories, isLoggedIn: Boolean): Flow<PagingData<PackageDomainModel>>
    fun setPackageSelected(packageId: Int, isUpdate: Boolean)
    fun getPackageStatus(packageId: Int, category: PackageCategories): Flow<Unit>
    fun getItemList(examId: Int): Flow<ArrayList<ExamModel>>
    fun getPackageListWithExam(packageId: Int, category: PackageCategories, includeArchived: Boolean, examId: String, isLibraryPackage: Boolean): Flow<List<PackageDomainModel>>
    fun getPackageCountFlow(): Flow<Int>
    fun getPagedPackagesForId(packageTypes: Int): Flow<PagingData<PackageDomainModel>>
    fun getDrmLicences(packageId: String): LiveData<List<DrmVideoLicenceEntity>>
    fun getSectionCategories(sectionId: Int, examId: Int?): Flow<SectionCategories>
    /**
     * getResumeData below is this call with the same three arguments, so the resume data is
     * whatever string this LiveData carries.
     */
    fun getVideoUrl(packageId: String, id2: Int, videoId: String): LiveData<String>
    fun getTotalCount(): Flow<Int>
    /**
     * Unlike most members here, it answers directly with a Pair instead of through a Flow or
     * LiveData.
     */
    fun getPackageRange(packageCategory: Int): Pair<Int, Int>
    fun getPackageFlow(packageId: Int, category: PackageCategories): Flow<PagingData<PackageDomainModel>>
    override fun insertRecord(drmVideoLicenceEntity: DrmVideoLicenceEntity)
    /**
     * Both markCompleted and updateAttemptState call this, passing their package id as examId and
     * their content id as packageId. The category can be null only when this is called directly,
     * because both defaults pass a non-null one.
     */
    suspend fun updatePackageCategory(examId: Int,packageId: Int, request: PackageCategories?)
    fun getExamItems(examId: Int, parentId: Int): Flow<List<BatchEntity>>
    fun getItemsByExam(examId: Int): Flow<ArrayList<ExamModel>>
    fun savePackages(batchPackageEntity: ArrayList<Packages>)
    fun getSectionCategoriesById(sectionId: Int): Flow<SectionCategories>
    suspend fun saveExamMap(dashboard: HashMap<String, String>?)
    fun getPagedPackagesList(examId: Int, topics: Boolean, isFilters: Boolean, currentSortFilter: Int, isInLibrary: Boolean): Flow<PagingData<PackageDomainModel>>
    fun getPackageListFlow(packageId: Int, category: PackageCategories, includeArchived: Boolean, examId: String, isLibraryPackage: Boolean): Flow<List<PackageDomainModel>>
    fun updateManageExamsListSelection(selectedExamList: List<Long>, unSelectedExamList: List<Long>, parentPackageId: Int): Flow<Unit>
    /**
     * setNotificationState and setBookmarked both end here, and each passes its Boolean as
     * showArchived.
     */
    fun setPackageVisibility(id: Int, showArchived: Boolean)
    fun getPackageListWithExamAsync(packageId: Int, category: PackageCategories, includeArchived: Boolean, examId: String, isLibraryPackage: Boolean): Flow<List<PackageDomainModel>>
    fun updatePackagesCategory(category: PackageCategories, toPackage: Int, id: Int, activeExams: Boolean, examId: String, isUpdate: Boolean)
    fun updatePackage(request: PackageDomainModel)
    fun getPackagesWithExam(packageId: Int, category: PackageCategories, includeArchived: Boolean, examId: String, isLibraryPackage: Boolean): Flow<List<PackageDomainModel>>
    fun getPackageCountForExam(examId: Int, filter: String?, isArchive: Boolean): Flow<Int>
    fun getPackageByExam(packageId: Int, category: PackageCategories, examId: String): Flow<PagingData<PackageDomainModel>>
    fun getParentPackageCategories(): Flow<List<String>>
    fun getContinueLearningData(): Flow<PagingData<PackageDomainModel>>
    fun getManageExamFromCache(): Flow<List<ExamModel>>
    fun getTodayLiveClasses(): Flow<PagingData<PackageDomainModel>>

    // Saves an opened package as continue-learning progress: updatePackage under the name the PDF viewer calls.
    fun savePackage(request: PackageDomainModel) = updatePackage(request)

    // One round of the recently viewed sync with the server, for the sync worker.
    suspend fun syncRecentlyViewed() {
        // first() suspends until refreshPackages emits once and then cancels the flow. If the flow
        // completes without emitting, first() throws NoSuchElementException, which reaches this
        // function's caller.
        refreshPackages().first()
    }

    // The names the content screens call these members by.
    // A package's live-class notification switch (isNotifyEnable).
    fun setNotificationState(packageId: Int, enabled: Boolean) = setPackageVisibility(packageId, enabled)
    /**
     * This is the same call as setNotificationState: the implementation receives
     * setPackageVisibility(packageId, enabled) from either one.
     */
    fun setBookmarked(packageId: Int, enabled: Boolean) = setPackageVisibility(packageId, enabled)

    // Records an opened package as recently viewed; it stays stored locally until the server has it.
    fun insertRecentlyViewed(request: RecentlyViewedModel) = observeDownloaded(request)
    fun addRecentlyViewed(request: RecentlyViewedModel) = observeDownloaded(request)
    /**
     * This overloads savePackage above by parameter type. A RecentlyViewedModel argument resolves
     * here and goes to observeDownloaded; a PackageDomainModel goes to updatePackage.
     */
    fun savePackage(request: RecentlyViewedModel) = observeDownloaded(request)
    fun saveLocally(request: RecentlyViewedModel) = observeDownloaded(request)

    // Removes an expired or unpurchased package from recently viewed, on the server and here.
    fun deleteRecentlyViewed(request: RecentlyViewedModel) = observeFavorite(request)
    /**
     * This overloads the suspend syncRecentlyViewed() above. Called with a request argument, it
     * does not suspend and goes to observeFavorite instead of refreshPackages.
     */
    fun syncRecentlyViewed(request: RecentlyViewedModel) = observeFavorite(request)
    fun syncPackage(request: RecentlyViewedModel) = observeFavorite(request)
    fun saveRemotely(request: RecentlyViewedModel) = observeFavorite(request)

    // Drops a finished item (a watched class, an attempted test) from continue learning.
    suspend fun markCompleted(packageId: String, contentId: Int, category: PackageCategories) = updatePackageCategory(packageId.toInt(), contentId, category)
    /**
     * This takes the package id as an Int. markCompleted instead parses its String with toInt(),
     * which throws NumberFormatException for text such as "12a" before updatePackageCategory is
     * reached.
     */
    suspend fun updateAttemptState(packageId: Int, contentId: Int, category: PackageCategories) = updatePackageCategory(packageId, contentId, category)

    // The stored value for a package's video, read back as resume data.
    fun getResumeData(packageId: String, id2: Int, videoId: String) = getVideoUrl(packageId, id2, videoId)
}
