/*
 * Clears downloaded content for user ids in the logout mapping table, sparing the last four. After
 * injection, doWork reads every stored id. For each processed id it stops video progress tracking,
 * cancels and deletes ebook files, then drops that id's download mappings and its logout row. No
 * ids, or any exception, gives failure.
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

class ContentDownloadMappingLogoutSyncTask(context: Context, params: WorkerParameters) : Worker(
    context,
    params) {
    /**
     * It is lateinit and is filled only by the inject call in doWork, so reading it earlier
     * throws.
     */
    @Inject lateinit var goldAddaDatabase: GoldAddaDatabase

    /**
     * Lazy, so the DAO is taken from goldAddaDatabase on first use, which comes after injection.
     */
    val userLogoutDao: UserLogoutMappingDao by lazy {
        goldAddaDatabase.watchlistDao
    }


    companion object {
        const val MAX_BATCH_SIZE = 8
    }

    override fun doWork(): Result {
        MainApp.getInstance().appComponent.inject(this)
        try {
            val allUserIds = userLogoutDao.allUserIds
            // A null or empty list fails the work. A list of four or fewer ids succeeds without
            // changing anything, because the loop range below is empty.
            if(allUserIds.isNullOrEmpty()){
                return Result.failure()
            }
            // The last four user ids are left untouched
            for (i in 0 until allUserIds.size - 4) {
                val videoList =
                    ContentDatabase.getInstance().getVideoDownloadsExcludingUser(allUserIds[i])
                if (!videoList.isNullOrEmpty() && videoList.size > 0) {
                    for (VideoItem in videoList) {
                        LegacyVideoCacheManager.getInstance().progressTracker.stopTracking(
                            VideoItem.name,
                            Uri.parse(VideoItem.uri)
                        )
                    }
                }

                val ebookList = ContentDatabase.getInstance().getDownloadedEbooks(allUserIds[i])
                if (!ebookList.isNullOrEmpty() && ebookList.size > 0) {
                    for (ebook in ebookList) {
                        FetchDownloadManager.INSTANCE.cancelDownload(ebook.downloadId)
                        EbookFileManager.INSTANCE.deleteEbook(
                            EbookFileManager.INSTANCE.buildFileName(
                                ebook.packageId,
                                ebook.ebookId
                            )
                        )
                    }
                }

                // Both lists are read and handled before the mapping rows go, and the logout row
                // is removed last.
                ContentDatabase.getInstance().deleteDownloadMappings(allUserIds[i])
                userLogoutDao.deleteByUserId(allUserIds[i])
            }
            return Result.success()
        } catch (e: Exception) {
            CrashLogger.getInstance().logError("ContentDownloadMappingLogoutSyncTask", e)
        }
        return Result.failure()
    }
}
