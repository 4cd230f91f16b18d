/*
 * Runs ebook download bookkeeping on Dispatchers.IO: listing a package's downloaded ebooks,
 * locating an ebook file, and deleting a download. File lookup falls back from the given name to
 * the same ebook id under each package the database links it to. Deletion always clears this
 * download's database records, but it removes the file and cancels the transfer only when no other
 * user has the ebook downloaded.
 */
package com.torvador.modules.downloadEbooks.repo

import app.content.sync.EbookFileManager
import app.download.model.EBook
import app.download.store.FetchDownloadManager
import com.torvador.db.ContentDatabase
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EBooksDownloadUseCase(private val fileDownloadManager: EbookFileManager) {

    suspend fun fetchDownloadedEbookList(packageId: String): List<EBook> {
        return withContext(Dispatchers.IO) {
            ContentDatabase.getInstance().getDownloadedEbooksInPackage(packageId)
        }
    }

    suspend fun checkFilePathExists(fileName: String, fromPhnMemory: Boolean): File {
        return withContext(Dispatchers.IO) {
            var file: File = EbookFileManager.getEbookFile(fileName, fromPhnMemory)
            // Names are read as packageId_ebookId.ext, so "p1_42.pdf" yields id "42" and retries
            // use "<otherPackage>_42.pdf"; a name without "_" throws IndexOutOfBoundsException.
            if (!file.exists()) {
                file = EbookFileManager.getEbookFile(fileName, fromPhnMemory)
                // Look for the file under the other packages this ebook belongs to
                val packageId: ArrayList<String>? =
                    ContentDatabase.getInstance().getPackageIdsForEbook(
                        fileName.split("_")[1].split(
                            "."
                        )[0]
                    )
                if (packageId != null) {
                    for (i in packageId.indices) {
                        file = EbookFileManager.getEbookFile(
                            packageId[i] + "_" + fileName.split("_")[1], fromPhnMemory
                        )
                        if (file.exists()) break
                    }
                }
            }
            // When no candidate exists, the last path tried is returned, so callers must still
            // check exists().
            return@withContext file
        }
    }

    suspend fun deleteDbDownloadedEbook(downloadedList: List<EBook>, position: Int): ArrayList<EBook> {
        return withContext(Dispatchers.IO) {
            // If another user has also downloaded this ebook, the file and the transfer are left
            // in place.
            if (!ContentDatabase.getInstance().isDownloadedByOtherUser(
                    downloadedList[position].ebookId,
                    ContentDownloadTags.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.id)
                )
            ) {
                FetchDownloadManager.INSTANCE.cancelDownload(downloadedList[position].downloadId)
                val fileName: String = fileDownloadManager.buildFileName(
                    downloadedList[position].packageId,
                    downloadedList[position].ebookId
                )
                fileDownloadManager.deleteEbook(fileName)
            }
            // Runs whether or not the file was deleted.
            ContentDatabase.getInstance().deleteDownloadMapping(
                downloadedList[position].ebookId,
                ContentDownloadTags.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.id)
            )
            ContentDatabase.getInstance().resetEbookDownloadId(
                "t_ebooks",
                downloadedList[position].ebookId
            )
            // Returns a copy without the removed entry, so [A, B, C] with position 1 gives [A, C];
            // the input list is unchanged.
            val list = java.util.ArrayList<EBook>()
            if (downloadedList != null && !downloadedList.isEmpty() && position > -1) {
                list.addAll(downloadedList)
                list.removeAt(position)
            }
            return@withContext list
        }
    }
}
