/*
 * Lists purchased ebook packages and removes one downloaded package, working on the IO dispatcher.
 * Removal reads the package's ebook download records, then asks the download manager for that
 * package's download group. The callback cancels each matching download, deletes its file, clears
 * the package's download mappings and resets its download id. The caller gets a copy of the list
 * without the removed package, built apart from the callback.
 */
package com.torvador.modules.downloadEbooks.repo

import com.torvador.db.ContentDatabase
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags
import com.tonyodev.fetch2.Download
import app.download.store.FetchDownloadManager
import app.content.sync.EbookFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.storage2.DownloadRecord
import app.storage2.PurchasedItem

class PackageEBooksDownloadUseCase(
    private val downloadManager: FetchDownloadManager,
    private val fileDownloadManager: EbookFileManager
) {

    suspend fun fetchDownloadedPackageList(): List<PurchasedItem> = withContext(Dispatchers.IO) {
        ContentDatabase.getInstance().getEbookPackages()
    }

    suspend fun deleteDbDownloadedEbook(
        packageDownloadedList: List<PurchasedItem>,
        position: Int
    ) = withContext(Dispatchers.IO) {

        // Records are read first so the callback can match each record's downloadId against the
        // download ids the manager returns.
        val downloadedList: List<DownloadRecord> =
            ContentDatabase.getInstance().getEbooksForPackage(
                packageDownloadedList[position].productId,
                ContentDownloadTags.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.id)
            )

        // Cancel the package's running downloads and delete their files, then clear its records
        downloadManager.fetchDownloadsByGroup(packageDownloadedList[position].productId?.hashCode() ?: 0,
            object : FetchDownloadManager.DownloadListCallback {
                // Downloads arrive for the group keyed by the product id's hashCode, or 0 when the
                // product id is null.
                override fun onDownloadsReceived(downloads: List<Download>?) {
                    downloads?.let {
                        if (!downloadedList.isNullOrEmpty()) {
                            for (downloadedItem in downloadedList) {
                                for (download in it) {
                                    // Only downloads that match a stored record are cancelled, and
                                    // each file name is built from the product id and that
                                    // record's ebookId.
                                    if (downloadedItem.downloadId == download.id) {
                                        downloadManager.cancelDownload(download.id)
                                        fileDownloadManager.deleteEbook(
                                            fileDownloadManager.buildFileName(
                                                packageDownloadedList[position].productId,
                                                downloadedItem.ebookId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Runs even when downloads is null, so the package's mappings and download id
                    // are cleared either way.
                    ContentDatabase.getInstance().deleteEbookDownloadMappings(
                        packageDownloadedList[position].productId,
                        ContentDownloadTags.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.id)
                    )

                    ContentDatabase.getInstance().resetEbookDownloadId(
                        packageDownloadedList[position].productId
                    )
                }
            })

        // With three packages and position 1, this returns packages 0 and 2. An empty input list
        // gives an empty result.
        val updateDownloadedList = arrayListOf<PurchasedItem>()
        if (!packageDownloadedList.isNullOrEmpty()) {
            if (position > -1) {
                updateDownloadedList.addAll(packageDownloadedList)
                updateDownloadedList.removeAt(position)
            }
        }
        updateDownloadedList
    }
}
