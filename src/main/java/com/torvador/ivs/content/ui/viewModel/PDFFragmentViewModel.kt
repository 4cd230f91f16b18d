/*
 * Fetches a PDF as an InputStream through PlayerRepository and hands it to the UI as LiveData,
 * running the fetch on the IO dispatcher within the ViewModel's scope.
 */
package com.torvador.ivs.content.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvador.ivs.player.networking.PlayerRepository
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PDFFragmentViewModel(private val repository: PlayerRepository) :
    ViewModel() {
    var pdfUrl: String? = null
    var fetchTimeout: Long = 0
    /**
     * Each call builds a new one-shot flow, so every call starts a fresh fetch; asLiveData begins
     * collecting only once the returned LiveData gains an active observer.
     */
    fun fetchPdfStreamData(pdfUrl: String): LiveData<InputStream?> {
        // A failed fetch ends the stream without emitting anything
        return flow<InputStream?> { emit(repository.fetchPdfStreamData(pdfUrl)) }.flowOn(Dispatchers.IO)
            .catch { }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)
    }
}
