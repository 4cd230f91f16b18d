/*
 * Downloads a PDF by URL on the IO dispatcher and gives observers the result as LiveData.
 * fetchPdfStreamData wraps the private suspend fetch in a flow that emits one value, a buffered
 * stream or null, and turns it into LiveData bound to the view model's scope.
 */
package com.torvador.modules.epubreader.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class DPDFReaderViewModel : ViewModel() {
    private suspend fun fetchPdfStream(pdfUrl: String): InputStream? = withContext(Dispatchers.IO) {
        try {
            // HTTP and HTTPS URLs pass this cast; any other URL, a malformed one or an I/O
            // failure ends in the catch and yields null.
            val pdfConnection = FirebasePerfUrlConnection.instrument(URL(pdfUrl).openConnection()) as URLConnection as HttpURLConnection
            // Only status 200 yields a stream; any other code, redirects included, gives null.
            if (pdfConnection.responseCode == HttpURLConnection.HTTP_OK)
                // Returned unread, so the caller reads and closes it.
                BufferedInputStream(pdfConnection.inputStream)
            else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The flow starts when the LiveData gets an active observer.
     */
    fun fetchPdfStreamData(pdfUrl: String): LiveData<InputStream?> =
        flow { emit(fetchPdfStream(pdfUrl)) }.flowOn(Dispatchers.IO)
            .catch { }.cancellable().asLiveData(viewModelScope.coroutineContext)
}
