/*
 * Implements MyContentRepository by handing each call to a DAO taken from goldAddaDatabase. Most
 * overrides forward their arguments unchanged. Reads come back as Flow streams, PagingSource or
 * Pager streams for paged lists, and LiveData for licence lookups. A few methods do more than
 * forward. Exam rows and recently viewed rows are mapped to domain models. PackageCategories
 * values are reduced to their tag before querying. Three write methods update both the
 * child-package and live-class DAOs, child first.
 */
package com.torvador.feature.myContent.data.repoimpl

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import app.batch.BatchEntity
import app.batch.BatchPackageEntity
import app.batch.BatchPackageMapper
import app.data.entity.ChildPackagesEntity
import app.data.entity.ChildPackagesMappedDTO
import app.data.entity.ContinueLearningEntity
import app.data.entity.DrmVideoLicenceEntity
import app.data.entity.LiveClassesPackagesEntity
import app.data.entity.ManageExamsEntity
import app.data.entity.ParentPackagesEntity
import app.data.entity.RecentlyViewedPackageEntity
import app.domain.ExamModel
import app.domain.ParentPackageModel
import app.domain.RecentlyViewedModel
import com.torvador.db.ContentDatabase
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.ProgressMapper
import mapper.ReviewMapper
import mapper.ScheduleMapper
import mycontent.data.MyContentRepository

/**
 * Turns off the inspection that reports a nullable return type as redundant, which covers the
 * nullable results declared below, such as getSection and the count flows.
 */
@Suppress("RedundantNullableReturnType")

internal class MyContentLocalDataSourceImpl(
    private val goldAddaDatabase: GoldAddaDatabase,
    private val contentDatabase: ContentDatabase,
    private val recentlyViewedDbMapper: ScheduleMapper,
    private val manageExamDbMapper: ProgressMapper,
    private val parentPackageDbMapper: ReviewMapper,
    private val batchPackageDbMapper: BatchPackageMapper,
) : MyContentRepository {

    /**
     * Every DAO field uses lazy, so goldAddaDatabase is asked for each DAO only on first access.
     * Kotlin's default lazy mode synchronizes that first call, so one DAO instance is kept per
     * data source.
     */
    private val manageExamsDao by lazy {
        goldAddaDatabase.getProfileDao()
    }

    /**
     * Serves the section methods: listing, lookup, insert, delete, selection and category updates,
     * counts and both section paging sources.
     */
    private val parentPackagesDao by lazy {
        goldAddaDatabase.getRateDao()
    }

    /**
     * Used by the paged recently-viewed stream and by the insert, delete, count and select calls
     * on that table.
     */
    private val recentlyViewedPackagesDao by lazy {
        goldAddaDatabase.getRecentlyViewedDao()
    }

    /**
     * Shared by the live-class reads and writes and by the two-table progress and expand updates.
     */
    private val liveClassesPackagesDao by lazy {
        goldAddaDatabase.getOrderDao()
    }

    private val continueLearningDao by lazy {
        goldAddaDatabase.getFavoriteDao()
    }

    private val childPackagesDao by lazy {
        goldAddaDatabase.getCartDao()
    }

    private val drmVideoLicenceDao by lazy {
        goldAddaDatabase.getHistoryDao()
    }

    private val batchPackagesDao by lazy {
        goldAddaDatabase.getBookmarkDao()
    }

    private val batchDao by lazy {
        goldAddaDatabase.getAlertDao()
    }

    /**
     * Each list the DAO emits is converted element by element through manageExamDbMapper and
     * copied into a new ArrayList. An empty query result therefore emits an empty ArrayList.
     */
    override fun observeTopics(selectedExam: Int): Flow<ArrayList<ExamModel>> {

        return manageExamsDao.observeExamsByStatus(selectedExam)
            .map { examList ->
                ArrayList(examList.map { manageExamDbMapper.map(it) })
            }
    }

    override fun saveProgress(
        category: PackageCategories,
        packageId: Int,
        contentId: Int,
        expand: Boolean,
        examId: String,
    ) {
        // The child-package write comes first and carries category.tag. The live-class call that
        // follows receives the same packageId, contentId, expand and examId but no category.
        childPackagesDao.updateCache(
            category.tag,
            packageId,
            contentId,
            expand,
            examId
        )
        liveClassesPackagesDao.updateExamsFlag(packageId, contentId, expand, examId)
    }

    override fun updateProgress(
        category: PackageCategories,
        packageId: Int,
        contentId: Int,
        expand: Boolean,
        examId: String,
    ) {
        // Follows the same pattern as saveProgress but calls the status queries: the child table
        // with category.tag first, then the live-class table.
        childPackagesDao.updatePackageStatus(
            category.tag,
            packageId,
            contentId,
            expand,
            examId
        )
        liveClassesPackagesDao.updateExamsStatus(packageId, contentId, expand, examId)
    }

    override fun observeRecent(examId: Int): Flow<ArrayList<ExamModel>> {
        // Uses the same per-item mapping as observeTopics, applied to the observeSelected query.
        return manageExamsDao.observeSelected(examId)
            .map { examList ->
                ArrayList(examList.map { manageExamDbMapper.map(it) })
            }
    }

    /**
     * Sets the same expand value for packageId in the child table and then in the live-class
     * table.
     */
    override fun setDownloaded(packageId: Int, expand: Boolean) {
        childPackagesDao.setExpanded(packageId, expand)
        liveClassesPackagesDao.setExpanded(packageId, expand)
    }

    /**
     * Runs two separate count queries and pairs them as first = countCourses, second =
     * countSelected. For example, 12 courses with 3 selected returns (12, 3).
     */
    override fun getPageRange(examId: Int): Pair<Int, Int> {
        val total = manageExamsDao.countCourses(examId)
        val selected = manageExamsDao.countSelected(examId)
        return total to selected
    }

    override fun observeStatus(): Flow<PagingData<RecentlyViewedModel>> {
        // Pages hold 5 items. The factory lambda runs each time paging needs a new source, such as
        // after invalidation. System.currentTimeMillis() is therefore read again for every source,
        // which queries with the time of its own creation.
        return Pager(
            config = PagingConfig(pageSize = 5),
            pagingSourceFactory = { recentlyViewedPackagesDao.pagingByExam(System.currentTimeMillis()) }
        ).flow.map { data ->
            // Entities are mapped to models on the IO dispatcher
            data.map { item ->
                withContext(Dispatchers.IO) { recentlyViewedDbMapper.map(item) }
            }
        }
    }

    override fun updateTimes(
        packageIds: List<Int>,
        parentPackageId: Long,
        packageId: Long,
        expand: Int,
    ) {
        // expand acts as an int flag. Only 0 runs setSectionIds before updateByIds, while 1 or any
        // other value runs updateByIds alone. With expand = 0 and ids [4, 7], both calls receive
        // that list and parentPackageId.
        if (expand == 0) {
            parentPackagesDao.setSectionIds(packageIds, parentPackageId)
        }
        parentPackagesDao.updateByIds(packageIds, parentPackageId, packageId)
    }


    /**
     * Maps each row from getAllParents through parentPackageDbMapper in query order. It returns a
     * read-only copy via toList, so callers cannot append to the builder list.
     */
    override fun getAllTypes(): List<ParentPackageModel> {
        val packages = mutableListOf<ParentPackageModel>()
        parentPackagesDao.getAllParents().forEach { parentPackage ->
            packages.add(parentPackageDbMapper.map(parentPackage))
        }
        return packages.toList()
    }

    override fun observeItem(examId: Int): Flow<BatchPackageEntity?> {
        return batchPackagesDao.getBatchPackage(examId)
    }

    /**
     * The nullable entity is returned as the DAO gives it, without mapping to a domain model.
     */
    override fun getSection(parentPackageId: Int): ParentPackagesEntity? {
        return parentPackagesDao.findParentPackage(parentPackageId)
    }

    override fun observeBundle(
        packageId: Int,
        category: PackageCategories,
        selectedExams: String,
    ): Flow<ChildPackagesMappedDTO?> {
        // Only the category tag reaches the query, together with packageId and the selectedExams
        // string.
        return childPackagesDao.observePackage(category.tag, packageId, selectedExams)
    }

    override fun observePackageList(
        packageId: Int,
        category: PackageCategories,
        selectedExams: String,
        expand: Boolean,
    ): Flow<List<LiveClassesPackagesEntity>> {
        return liveClassesPackagesDao.observeExams(packageId, selectedExams, expand)
    }

    override fun insertSubjects(packagesList: List<RecentlyViewedPackageEntity>) {
       recentlyViewedPackagesDao.insertItems(packagesList)
    }

    override fun deleteSubjects(subjects: List<RecentlyViewedPackageEntity>) {
        recentlyViewedPackagesDao.deleteItems(subjects)
    }

    /**
     * Although declared suspend, this calls the DAO on the caller's dispatcher, whereas
     * refreshLesson switches to IO. Null packageId or selectedExams values are forwarded
     * unchanged.
     */
    override suspend fun refreshPackages(
        parentPackageId: Int,
        packageId: String?,
        selectedExams: String?,
    ) {
       childPackagesDao.deletePackage(parentPackageId, packageId, selectedExams)
    }

    /**
     * Passes the raw category string, not a tag, with userId and contentIds to deleteNotIn.
     */
    override fun updateOrder(userId: Int, category: String, contentIds: List<Int>) {
        continueLearningDao.deleteNotIn(userId, category, contentIds)
    }

    override fun insertCategories(childPackagesEntity: List<ChildPackagesEntity>) {
       childPackagesDao.insertAll(childPackagesEntity)
    }

    override fun observeBundles(
        packageId: Int,
        category: PackageCategories,
        examId: String,
        expand: Boolean,
    ): Flow<List<ChildPackagesMappedDTO>> {
        // The DAO takes category.tag first, then packageId, examId and expand, which differs from
        // this method's parameter order.
        return childPackagesDao.observeChildPackagesList(
            category.tag,
            packageId,
            examId,
            expand
        )
    }

    override fun insertLinks(
        manageExamList: List<ManageExamsEntity>,
        examId: Int,
        examIds: List<Long>,
    ) {
       // All three arguments go to a single DAO call, deleteExamsNotIn. No separate insert is
       // issued here.
       manageExamsDao.deleteExamsNotIn(manageExamList, examId, examIds)
    }

    override fun observeAllSubjects(): Flow<List<RecentlyViewedPackageEntity>> {
        return recentlyViewedPackagesDao.observeAllItems()
    }

    override fun insertItems(batchPackageEntity: List<BatchPackageEntity>) {
       batchPackagesDao.replaceBatchPackages(batchPackageEntity)
    }

    override fun pagePackages(
        packageId: Int,
        examId: String,
        all: Boolean,
    ): PagingSource<Int, LiveClassesPackagesEntity> {
        // all = true uses getExams(packageId, examId). all = false uses getExamsPaged with its
        // third argument fixed to false.
        return if (all) {
            liveClassesPackagesDao.getExams(packageId, examId)
        } else {
            liveClassesPackagesDao.getExamsPaged(packageId, examId, false)
        }
    }

    override fun countPackages(
        packageId: Int,
        category: PackageCategories,
        selectedExams: String,
    ): Flow<Int?> {
        // The DAO expects packageId before category.tag, the reverse of the order used by
        // observeBundle.
        return childPackagesDao.countPackages(packageId, category.tag, selectedExams)
    }

    override fun clearPackage(examId: Int) {
       manageExamsDao.deleteByStatus(examId)
    }

    override fun updateSections(
        packageId: Int,
        category: String,
        selectedExams: String,
        contentIds: List<Int>,
    ) {
        // category arrives as a plain string here and is passed with a fixed false as the fifth
        // argument.
        childPackagesDao.deleteAll(packageId, category, selectedExams, contentIds, false)
    }

    override fun observeTags(examId: Int): Flow<List<String>> {
        return batchPackagesDao.getExamIds(examId)
    }

    override fun pageItems(
        packageId: Int,
        examId: String,
    ): PagingSource<Int, LiveClassesPackagesEntity> {
        return liveClassesPackagesDao.getExamsPagedByStatus(packageId, examId)
    }

    override fun observePackages(
        packageId: Int,
        category: PackageCategories,
        selectedExams: String,
        expand: Boolean,
    ): Flow<List<LiveClassesPackagesEntity>> {
        return liveClassesPackagesDao.observeExamsList(packageId, selectedExams, expand)
    }

    override fun clearAll() {
       recentlyViewedPackagesDao.deleteAllItems()
    }

    override fun observeLesson(
        packageId: Int,
        packageItem: Int,
        category: PackageCategories,
        selectedExams: String,
    ): Flow<ChildPackagesMappedDTO?> {
        // Arguments go in the order packageId, packageItem, category.tag, then selectedExams.
        return  childPackagesDao.observeChildPackage(
            packageId,
            packageItem,
            category.tag,
            selectedExams
        )
    }

    override fun pageLessons(
        packageId: Int,
        category: String,
    ): PagingSource<Int, ContinueLearningEntity> {
        return continueLearningDao.getPagedByParent(packageId, category)
    }

    override fun observeFavorites(packageId: String): LiveData<List<DrmVideoLicenceEntity>> {
        return drmVideoLicenceDao.observeLicences(packageId)
    }

    override fun insertFavorites(dataList: List<ContinueLearningEntity>) {
       continueLearningDao.upsertAll(dataList)
    }

    override fun pageCategoryBundles(
        packageId: Int,
        category: PackageCategories,
        selectedExams: String,
    ): PagingSource<Int, ChildPackagesMappedDTO> {
        // The paged child list always passes false as the last DAO argument.
        return childPackagesDao.getChildPackagesPaged(category.tag, packageId, selectedExams, false)
    }

    /**
     * Returns LiveData rather than a Flow, keyed by packageId, sectionId and videoId together.
     */
    override fun observeSetting(packageId: String, sectionId: Int, videoId: String): LiveData<String> {
        return drmVideoLicenceDao.observeLicence(packageId, sectionId, videoId)
    }

    override fun updateLinkTimes(
        selectedExamList: List<Long>,
        unSelectedExamList: List<Long>,
        examId: Int,
    ) {
       // Both id lists and examId reach updateExamsByIds in one call.
       manageExamsDao.updateExamsByIds(selectedExamList, unSelectedExamList,examId)
    }

    override fun countAll(): Flow<Int?> {
        return recentlyViewedPackagesDao.countItems()
    }

    override fun insertTags(categories: List<String>, examId: Int) {
        // The categories list and examId go to updateCategories on the batch package DAO.
        batchPackagesDao.updateCategories(categories, examId)
    }

    override fun insertSections(parentPackagesEntity: List<ParentPackagesEntity>) {
       parentPackagesDao.insertList(parentPackagesEntity)
    }

    override fun pageSections(): PagingSource<Int, ParentPackagesEntity> {
        return parentPackagesDao.pagingAllParents()
    }

    override fun deleteFavorites(dataList: List<ContinueLearningEntity>) {
      continueLearningDao.insertAll(dataList)
    }

    override fun setPinned(parentId: Int, expand: Boolean) {
       parentPackagesDao.setParentSelected(parentId, expand)
    }

    override fun insertPackages(packagesList: List<LiveClassesPackagesEntity>) {
       liveClassesPackagesDao.insertAll(packagesList)
    }

    override fun insertLicence(drmVideoLicenceEntity: DrmVideoLicenceEntity) {
       drmVideoLicenceDao.upsertLicence(drmVideoLicenceEntity)
    }

    override fun pagePackagesByType(
        packageId: Int, examId: String, type: Int,
    ): PagingSource<Int, LiveClassesPackagesEntity> {
        return liveClassesPackagesDao.getExamsPagedCount(packageId, examId, type)
    }

    override suspend fun refreshLesson(
        packageId: Int,
        contentId: Int,
        category: PackageCategories,
    ) {
        // This switches to Dispatchers.IO itself, so the DAO call runs on the IO pool whatever the
        // caller's dispatcher. The category is reduced to its tag.
        withContext(Dispatchers.IO) {
            continueLearningDao.deleteEntry(packageId, contentId, category.tag)
        }
    }

    override fun insertProgress(manageBatchList: List<BatchEntity>, userId: Int, examId: Int) {
      // Passes the batch list with userId and examId to replaceBatches in one call.
      batchDao.replaceBatches(manageBatchList, userId, examId)
    }

    override fun insertKeywords(categories: List<String>, examId: String) {
       // examId arrives as a String and is parsed with toLong(). A non-numeric value such as "12a"
       // throws NumberFormatException before the DAO is reached.
       manageExamsDao.updateTitles(categories, examId.toLong())
    }

    override fun observeDetail(userId: Int, examId: String): Flow<ManageExamsEntity?> {
        // Parses examId the same way as insertKeywords: "42" queries with 42L, while a value
        // outside the Long range throws NumberFormatException.
        return manageExamsDao.observeExamById(userId, examId.toLong())
    }

    override fun observeCategoryBundles(
        packageId: Int,
        category: PackageCategories,
        examId: String,
        expand: Boolean,
    ): Flow<List<ChildPackagesMappedDTO>> {
        // Same argument order as observeBundles, but this calls observeChildPackages rather than
        // observeChildPackagesList.
        return childPackagesDao.observeChildPackages(
            category.tag,
            packageId,
            examId,
            expand
        )
    }

    override fun observeItems(userId: Int, id: Int): Flow<List<BatchEntity>> {
        return batchDao.getBatches(userId, id)
    }

    override fun markSection(parentPackageId: Int, sectionCategories: SectionCategories) {
      // Hands the SectionCategories value to the DAO as it is, not as a tag string.
      parentPackagesDao.setParentCategories(parentPackageId,sectionCategories)
    }

    override fun deleteTags(categories: List<String>, examId: Int) {
       parentPackagesDao.updateCategoryNames(categories,examId)
    }

    override fun getIds(examId: Int): List<String> {
        return manageExamsDao.getNames(examId)
    }

    override fun observeSection(parentPackageId: Int): Flow<ParentPackagesEntity?> {
        return parentPackagesDao.observeParentById(parentPackageId)
    }

    override fun observeTotal(): Flow<Int?> {
        return parentPackagesDao.countParents()
    }

    override fun observeRecord(packageId: Int, examId: String): Flow<Int?> {
        return liveClassesPackagesDao.countExams(packageId, examId)
    }

    override fun removeItems(packageId: Int, examId: String, packageIds: MutableList<Int>) {
      // packageIds is typed MutableList but is only forwarded; this class never changes it.
      liveClassesPackagesDao.deleteNotIn(packageId, examId, packageIds)
    }

    override fun removeSections(packageIds: MutableList<Int>) {
        parentPackagesDao.deleteByIds(packageIds)
    }

    override fun pageSectionsByBlock(parentPackageId: Int): PagingSource<Int, ParentPackagesEntity> {
        // Pages the sections linked to one parentPackageId, unlike pageSections, which takes no
        // key.
        return parentPackagesDao.pagingByChild(parentPackageId)
    }

    override fun observeNames(examId: Int): Flow<List<String>> {
        return manageExamsDao.observeNames(examId)
    }

    override fun removeLinks(packageId: Int, examId: String, packageIds: List<Int>) {
       // Forwards packageId, examId and packageIds to deleteExams in one call.
       liveClassesPackagesDao.deleteExams(packageId, examId, packageIds)
    }

    override fun pageFavorites(userId: Int): PagingSource<Int, ContinueLearningEntity> {
        return continueLearningDao.getPagedRecent(userId)
    }

    override fun setRead(itemId: Int, expand: Int) {
       // expand is an Int here and is passed as it is to setItemSelected.
       recentlyViewedPackagesDao.setItemSelected(itemId, expand)
    }

    override fun pageItemsByRange(examId: Int, userId: Int): PagingSource<Int, BatchPackageEntity> {
        // Arguments reach the DAO in the order examId, then userId, the same as this method's
        // signature.
        return batchPackagesDao.getPagedBatchPackages(examId, userId)
    }

}
