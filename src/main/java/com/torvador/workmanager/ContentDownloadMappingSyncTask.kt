/*
 * Clears downloaded content for every user id the logout mapping DAO reports as expired. After
 * injection, doWork walks each expired id. It stops video progress tracking, cancels and deletes
 * ebook files, then removes the id's download mappings and its logout row. An empty result or any
 * exception gives failure.
 */
package com.torvador.workmanager

import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torvador.app.MainApp
import com.torvador.db.ContentDatabase
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import app.logging.CrashLogger
import app.download.store.FetchDownloadManager
import app.content.sync.EbookFileManager
import app.content.dao.UserLogoutMappingDao
import app.media.sync.LegacyVideoCacheManager
import javax.inject.Inject

class ContentDownloadMappingSyncTask(context: Context, params: WorkerParameters) : Worker(
    context,
    params) {
    /**
     * It is lateinit and is set by the inject call at the start of doWork.
     */
    @Inject lateinit var goldAddaDatabase: GoldAddaDatabase

    val userLogoutDao: UserLogoutMappingDao by lazy {
        goldAddaDatabase.watchlistDao
    }


    companion object {
        const val MAX_BATCH_SIZE = 8
    }

    override fun doWork(): Result {
        // This call must come first, because the lazy userLogoutDao getter reads goldAddaDatabase.
        MainApp.getInstance().appComponent.inject(this)
        try {
            val allUserIds = userLogoutDao.expiredUserIds
            // No expired id is held back. A null or empty list returns failure without touching
            // any storage.
            if(!allUserIds.isNullOrEmpty()){
                for (userId in allUserIds) {
                    val videoList =
                        ContentDatabase.getInstance().getVideoDownloadsExcludingUser(userId)
                    if (!videoList.isNullOrEmpty()) {
                        for (VideoItem in videoList) {
                            LegacyVideoCacheManager.getInstance().progressTracker.stopTracking(
                                VideoItem.name,
                                Uri.parse(VideoItem.uri)
                            )
                        }
                    }

                    val ebookList = ContentDatabase.getInstance().getDownloadedEbooks(userId)
                    if (!ebookList.isNullOrEmpty()) {
                        for (ebook in ebookList) {
                            FetchDownloadManager.INSTANCE.cancelDownload(ebook.downloadId)
                            // The name passed for deletion is built from the ebook's packageId and
                            // ebookId.
                            EbookFileManager.INSTANCE.deleteEbook(
                                EbookFileManager.INSTANCE.buildFileName(
                                    ebook.packageId,
                                    ebook.ebookId
                                )
                            )
                        }
                    }

                    // These deletions run only after both lists were read and handled, so an
                    // exception earlier leaves this id's rows in place.
                    ContentDatabase.getInstance().deleteDownloadMappings(userId)
                    userLogoutDao.deleteByUserId(userId)
                }
            }else{
                return Result.failure()
            }

            return Result.success()
        } catch (e: Exception) {
            CrashLogger.getInstance().logError("ContentDownloadMappingLogoutSyncTask", e)
        }
        return Result.failure()
    }
}
