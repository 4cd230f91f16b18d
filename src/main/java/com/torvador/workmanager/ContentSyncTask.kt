/*
 * Background WorkManager job that downloads the signed-in user's content from the API page by page
 * and stores it in the local database. doWork injects dependencies, stops with failure when there
 * is no email, then runs fetchData for new data and, until a preference flag marks completion, for
 * old data. fetchData keeps its paging position in a ContentSyncModel saved as JSON in
 * preferences, so a run that stops early resumes from the saved page. Each page goes to
 * processContent, which sorts items into records, category mappings, filters and deletions and
 * passes them to contentDao.replaceAll in one call.
 */
package com.torvador.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torvador.app.MainApp
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import com.torvador.modules.search.content.db.content.SearchTags
import com.torvador.modules.search.content.db.filter.FilterMap
import com.torvador.modules.search.content.repo.model.ContentSyncResponse
import com.torvador.retrofit.APIInterface
import com.torvador.utils.Logger2
import app.contentfilter.ContentFilter
import app.contentfilter.ContentFilterMapping
import app.storefront.content.ContentCategoryMapping
import app.storefront.content.ContentRecord
import app.storefront.content.ContentStore
import app.viewmodel.ContentSyncModel
import kotlinx.coroutines.Dispatchers
import json.JsonCodec
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.logging.CrashLogger
import java.text.SimpleDateFormat
import java.util.Locale

class ContentSyncTask(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    lateinit var apiInterface: APIInterface

    @Inject
    lateinit var goldAddaDatabase: GoldAddaDatabase

    /**
     * Lazy so the DAO is only fetched after doWork has injected goldAddaDatabase; reading it
     * earlier would hit an uninitialized lateinit property.
     */
    private val contentDao: ContentStore by lazy { goldAddaDatabase.getDealDao() }

    private val userEmail: String? by lazy {
        MainApp.instance.getUserEmail()
    }

    /**
     * Parses updatedAt and expiryAt; a string in any other layout makes parse throw, and doWork's
     * catch then ends the whole run with failure.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * Returns null when nothing is stored yet, in which case fetchData starts from a default
     * ContentSyncModel.
     */
    private fun getSyncModel(): ContentSyncModel? {
        val prefString = MainApp.instance.getStringPref("PREF_MY_CONTENT_SYNC_MODEL", null)
        Logger2.infoLog(TAG, "Sync Model String ->$prefString")
        return if (prefString != null) JsonCodec().fromJson(prefString, ContentSyncModel::class.java) else null
    }

    override suspend fun doWork(): Result {
        // Must run before anything reads apiInterface, goldAddaDatabase or contentDao.
        MainApp.instance.appComponent.inject(this)
        return withContext(Dispatchers.Default) {
            try {
                // Without a signed-in user no request is made; the lazy email is read once per
                // worker instance.
                if (userEmail == null) {
                    return@withContext Result.failure()
                }
                // Read before the new-data pass; fetchData sets this flag only after the last
                // old-data page has been processed.
                val oldDataSynced = MainApp.instance.getBooleanPref("PREF_MY_CONTENT_OLD_DATA_SYNCED", false)

                Logger2.infoLog(TAG, "Fetch New Content --------------->")
                fetchData(true)
                Logger2.infoLog(TAG, "Finish Fetch New Content --------------->")

                if (!oldDataSynced) {
                    Logger2.infoLog(TAG, "Fetch Old Content --------------->")
                    fetchData(false)
                    Logger2.infoLog(TAG, "Finish Fetch Old Content --------------->")
                }
                Result.success()
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
                Result.failure()
            }
        }
    }

    /**
     * Each call reloads the stored model, so the new and old passes save their positions into the
     * same preference without overwriting each other's PageInfo.
     */
    private suspend fun fetchData(isNewData: Boolean) {
        val syncModel = getSyncModel() ?: ContentSyncModel()
        val pageInfo = if (isNewData) syncModel.newData else syncModel.oldData
        // The first request uses the saved page number, so an interrupted earlier run continues
        // from that page instead of page 1.
        var response =
            apiInterface.syncUserContent(pageInfo.timestamp.toString(), BATCH_SIZE, pageInfo.pageNumber, isNewData)

        var isSuccess = true
        // Requests pages until the last one is reached, a request fails or the item count changes
        while (true) {
            Logger2.infoLog(
                TAG,
                "API request -> PageNumber: ${pageInfo.pageNumber} , " + "Items: ${response.body()?.data?.packageList?.size} , Time: ${pageInfo.timestamp}"
            )
            if (response.isSuccessful && response.body() != null) {
                val responseData = response.body()!!
                Logger2.infoLog(TAG, "API response success")
                // A negative itemCount means no count has been recorded yet, and the first
                // response's count is stored. If a later count differs, page positions may no
                // longer match, so the position is reset and this pass stops. The return skips the
                // save at the end, so the in-memory model is dropped.
                if (pageInfo.itemCount >= 0) {
                    if (pageInfo.itemCount != responseData.data.count) {
                        resetSyncModel(isNewData)
                        return
                    }
                } else {
                    pageInfo.itemCount = responseData.data.count
                }
                Logger2.infoLog(TAG, "ProcessContent size ->${responseData.data.packageList.size}")
                processContent(responseData)
                // Example: current page 2 of 5 raises pageNumber to 3 and requests again; on page
                // 5 of 5 the loop ends.
                if (responseData.data.currentPageNumber != responseData.data.totalPageCount) {
                    Logger2.infoLog(TAG, "Fetch More Content?")
                    pageInfo.pageNumber += 1
                    response =
                        apiInterface.syncUserContent(pageInfo.timestamp.toString(), BATCH_SIZE, pageInfo.pageNumber, isNewData)
                    continue
                }
                if (!isNewData)
                    MainApp.instance.saveBoolean("PREF_MY_CONTENT_OLD_DATA_SYNCED", true)
                saveSyncModel(syncModel)
            } else {
                saveSyncModel(syncModel)
                isSuccess = false
            }
            break
        }
        // After a complete new-data pass, newData is replaced with a fresh PageInfo, so the next
        // run pages from that PageInfo's start.
        if (isNewData && isSuccess) {
            syncModel.newData = ContentSyncModel.PageInfo()
        }
        saveSyncModel(syncModel)
    }

    private fun processContent(response: ContentSyncResponse) {
        val contentList = mutableListOf<ContentRecord>()
        val categoryMappingList = mutableListOf<ContentCategoryMapping>()
        val deletedContentList = mutableListOf<ContentRecord>()
        val filterList = mutableListOf<ContentFilter>()
        val filterMappingList = mutableListOf<ContentFilterMapping>()
        for (contentItem in response.data.packageList) {
            // Items that are not deleted but have no categories are dropped without being stored
            // or deleted.
            if (!contentItem.deleted) {
                if (contentItem.categories.isNotEmpty()) {
                    // The first category becomes the record's own category; a non-numeric id
                    // throws and fails the run.
                    val categoryId = contentItem.categories[0].id.toInt()

                    if (categoryId == SearchTags.BOOKS.id || categoryId == SearchTags.MAGAZINES.id) {
                        continue
                    }

                    contentList.add(
                        ContentRecord(
                            contentItem.contentId,
                            contentItem.orderId,
                            contentItem.parentId,
                            categoryId,
                            contentItem.deleted,
                            dateFormat.parse(
                                contentItem.updatedAt
                            ),
                            dateFormat.parse(
                                contentItem.expiryAt
                            ),
                            contentItem.title,
                            contentItem.imgUrl
                        )
                    )

                    contentItem.contentTypes?.forEach {
                        val contentTypeId = it.id.toInt()
                        // Leaves out the primary category, so the mappings hold only extra types.
                        // Example: category 7 with content types 7 and 12 yields one mapping, for
                        // 12.
                        if (contentTypeId != categoryId) {
                            categoryMappingList.add(
                                ContentCategoryMapping(
                                    contentItem.contentId,
                                    contentItem.orderId,
                                    contentTypeId
                                )
                            )
                        }
                    }

                    // Pairs each of the four filter kinds with the item's matching list so one
                    // loop can tag and map them all.
                    val filterTypeLists = listOf(
                        FilterMap.COURSE to contentItem.courses,
                        FilterMap.EXAM_TYPE to contentItem.examTypes,
                        FilterMap.LANGUAGE to contentItem.languages,
                        FilterMap.FACULTY to contentItem.faculties
                    )

                    filterTypeLists.forEach { filterTypeList ->
                        val filters = mapFilterItems(filterTypeList.first, filterTypeList.second, contentItem)
                        filterList.addAll(filters.first)
                        filterMappingList.addAll(filters.second)
                    }
                }
            } else {
                deletedContentList.add(
                    // Only the id and order id of a deleted item are read when it is removed.
                    ContentRecord(
                        contentItem.contentId, contentItem.orderId, contentItem.parentId, null,
                        contentItem.deleted, null, null, null, null
                    )
                )
            }
        }

        // One call receives all five lists, even when a page gives empty ones.
        contentDao.replaceAll(contentList, categoryMappingList, filterList, filterMappingList, deletedContentList)
    }


    // Tags each filter with its type and returns the same list together with the content mappings
    private fun mapFilterItems(
        filterTypeId: FilterMap,
        filterItems: List<ContentFilter>,
        contentItem: ContentSyncResponse.ContentPage.ContentItem
    ): Pair<List<ContentFilter>, List<ContentFilterMapping>> {
        val filterMappingList = mutableListOf<ContentFilterMapping>()
        filterItems.forEach {
            // Changes the response's own filter objects, so the list returned and added to
            // filterList holds these tagged instances. Example: LANGUAGE with two filters gives
            // two filters and two mappings carrying this item's content id and order id.
            it.filterTypeId = filterTypeId.id
            filterMappingList.add(
                ContentFilterMapping(
                    it.id,
                    filterTypeId.id,
                    contentItem.orderId,
                    contentItem.contentId
                )
            )
        }
        return Pair(filterItems, filterMappingList)
    }

    /**
     * Works on a fresh copy loaded from preferences, not on the caller's model; if nothing is
     * stored, nothing is reset or saved.
     */
    private fun resetSyncModel(isNewData: Boolean) {
        Logger2.infoLog(TAG, "Sync Model RESET")
        getSyncModel()?.let {
            val pageInfo = if (isNewData) it.newData else it.oldData
            pageInfo.pageNumber = 1
            pageInfo.itemCount = -1
            if (isNewData) {
                it.newData
            } else {
                it.oldData = pageInfo
            }
            saveSyncModel(it)
        }
    }

    /**
     * Overwrites the whole stored model, covering both the new-data and old-data positions.
     */
    private fun saveSyncModel(syncModel: ContentSyncModel) {
        MainApp.instance.saveString("PREF_MY_CONTENT_SYNC_MODEL", JsonCodec().toJson(syncModel))
    }

    companion object {
        const val TAG = "ContentSyncTask"
        /**
         * Page size sent with every sync request.
         */
        const val BATCH_SIZE = 100
    }
}
