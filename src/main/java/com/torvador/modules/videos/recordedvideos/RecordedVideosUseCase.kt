/*
 * Loads handout PDFs and handout lists for a channel, running network and database work on the IO
 * dispatcher inside suspend functions. Fetched handouts are mapped into entities, upserted through
 * a DAO and also returned to the caller, while observeHandoutMessages exposes the stored rows for
 * the same channel. The DAO is obtained lazily from the database. File lookups delegate to
 * EbookFileManager and differ only in the flag they pass.
 */
package com.torvador.modules.videos.recordedvideos

import app.di.factory.MultiApiInterface
import app.content.sync.EbookFileManager
import app.handouts.HandoutsEntity
import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase
import com.torvador.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class RecordedVideosUseCase(private val goldApi: MultiApiInterface, private val goldAddaDatabase: GoldAddaDatabase) {

    /**
     * Created on first use, so constructing the use case does not touch the database.
     */
    private val handoutsDao by lazy {
        goldAddaDatabase.getNotificationDao()
    }

    /**
     * Returns null for any status other than 200, and on any exception. A returned stream is left
     * open for the caller to close.
     */
    suspend fun fetchPdfStreamData(pdfUrl: String): InputStream? = withContext(Dispatchers.IO) {
        var inputStream: InputStream? = null
        try {
            val url = URL(pdfUrl.toString())
            // The cast targets the HTTP base class, so both http and https URLs work; any other
            // scheme throws here and the method returns null.
            val urlConnection = url.openConnection() as java.net.HttpURLConnection
            val responseCode = urlConnection.responseCode
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                inputStream = BufferedInputStream(urlConnection.inputStream)
            }
        } catch (e: Exception) {
            // Any failure leaves the stream null
        }
        return@withContext inputStream
    }

    fun getPdfFile(fileName: String): File {
        return EbookFileManager.getEbookFile(fileName, false)
    }

    fun getPdfFileInCache(fileName:String):File{
        return EbookFileManager.getEbookFile(fileName, true)
    }

    suspend fun getHandOutMessages(channelId: String): Result<List<HandoutsEntity>> = withContext(Dispatchers.IO) {
        try {
            // Without a network the call returns an error early, skipping both the request and the
            // database write, so stored rows stay as they were.
            if (!Utils.hasActiveNetwork()) (Result.Error(Throwable("Internet not connected!!"), null, null, 6, null) as Result<List<HandoutsEntity>>).also { return@withContext it }
            val response = goldApi.getHandoutsMessages(channelId)
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                val messages = mutableListOf<HandoutsEntity>()
                responseBody.handoutMessagesDataList?.forEachIndexed { i, handoutMessagesData ->
                    val id = handoutMessagesData.messageId ?: "${channelId}_${handoutMessagesData.handoutLink ?: i}"
                    // Only an exact "Untitled" is renamed, by 1-based position, so index 0 becomes
                    // "Handout 1".
                    val name = if(handoutMessagesData.message == "Untitled") "Handout ${i+1}" else (handoutMessagesData.message ?: "")
                    val url = handoutMessagesData.handoutLink ?: ""
                    messages.add(
                        HandoutsEntity(
                        id,
                        channelId,
                        name,
                        url,
                        0,
                        0
                    )
                    )
                }
                // Runs before Success is built, so a failing write turns a successful request into
                // an error. A missing list upserts nothing and returns an empty Success.
                handoutsDao.upsertAll(messages)
                Result.Success<List<HandoutsEntity>>(messages)
            } else {
                Result.Error(Throwable("Something went wrong!!"), null, null, 6, null) as Result<List<HandoutsEntity>>
            }
        } catch (exception: Exception) {
            Result.Error(Throwable("Something went wrong!!"), null, null, 6, null) as Result<List<HandoutsEntity>>
        }
    }

    fun observeHandoutMessages(channelId: String) = handoutsDao.getHandoutsByChannel(channelId)

    suspend fun updateHandOutDownloadingProgress(tag:String, progress:Int, downloadingId:Int): Unit = withContext(Dispatchers.IO) {
        handoutsDao.updateDownloadingProgress(
            tag,
            progress,
            downloadingId
        )
    }

}
