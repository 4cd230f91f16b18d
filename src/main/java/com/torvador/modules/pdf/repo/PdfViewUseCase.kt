/*
 * Wraps the PDF viewer's API calls and a lookup of locally cached ebook files. Each network method
 * runs a blocking Retrofit call on the IO dispatcher and turns any outcome into a ResponseWrapper
 * holding a success or failure status, so exceptions never reach the caller. Thrown errors are
 * also sent to CrashLogger.
 */
package com.torvador.modules.pdf.repo

import com.torvador.modules.gold.shared.net.ResponseWrapper
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.retrofit.APIInterface
import kotlinx.coroutines.Dispatchers
import app.content.sync.EbookFileManager
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.withContext
import app.logging.CrashLogger

class PdfViewUseCase(private val apiInterface: APIInterface) {

    /**
     * Delegates straight to EbookFileManager and passes the cached flag through; no network work
     * is done here.
     */
    fun getCachedFile(fileName: String, cached: Boolean): File {
        return EbookFileManager.getEbookFile(fileName, cached)
    }


    suspend fun getPdfViewUrl(fileExtensionContent: String): ResponseWrapper<InputStream?> {
        // execute() blocks its thread, so withContext moves the call onto Dispatchers.IO while the
        // suspend caller waits.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.getPdfViewUrl(fileExtensionContent).execute()
                // Success needs both isSuccessful to be true and body() to be non-null. Checking
                // body() first is what makes the later !! safe.
                if (response?.isSuccessful == true && response.body() != null) {
                    // The byte stream stays bound to the open HTTP response, so whoever receives
                    // it must read it and close it.
                    ResponseWrapper(
                        STATUS.SuccessStatus.INSTANCE,
                        response.body()!!.byteStream()
                    )
                } else {
                    // A null body or a false isSuccessful is treated as failure, with no stream.
                    ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
                }
            } catch (exception: Throwable) {
                // Any Throwable, network errors included, is logged and mapped to a failure with a
                // null stream instead of propagating.
                CrashLogger.getInstance().logException(exception)
                ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
            }
        }
    }


    /**
     * Follows the same flow as getPdfViewUrl but calls the free endpoint, and returns the same
     * success and failure shapes.
     */
    suspend fun getPdfViewUrlFree(fileExtensionContent: String, setCookieFlag: String): ResponseWrapper<InputStream?> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.getPdfViewUrlFree(fileExtensionContent, true).execute()
                if (response?.isSuccessful == true && response.body() != null) {
                    ResponseWrapper(
                        STATUS.SuccessStatus.INSTANCE,
                        response.body()!!.byteStream()
                    )
                } else {
                    ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
                }
            } catch (exception: Throwable) {
                CrashLogger.getInstance().logException(exception)
                ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
            }
        }
    }


    /**
     * Sends page progress for an ebook. The body must be non-null, but its content is never read,
     * so success is just true and every failure, thrown or not, is false.
     */
    suspend fun savePaidPdfState(packageId: Int, eBookId: Int, pageNo: Int): ResponseWrapper<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiInterface.saveEbookProgress(packageId, eBookId, pageNo).execute()

                if (response?.isSuccessful == true && response.body() != null) {
                    ResponseWrapper(
                        STATUS.SuccessStatus.INSTANCE,
                        true
                    )
                } else {
                    ResponseWrapper(STATUS.FailureStatus.INSTANCE, false)
                }
            } catch (exception: Throwable) {
                CrashLogger.getInstance().logException(exception)
                ResponseWrapper(STATUS.FailureStatus.INSTANCE, false)
            }
        }
    }

}
