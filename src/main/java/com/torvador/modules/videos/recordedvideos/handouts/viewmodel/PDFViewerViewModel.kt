/*
 * Supplies PDF content to a viewer as LiveData and passes handout download progress to the
 * recorded-videos use case. Each fetch runs a one-shot flow on the IO dispatcher and becomes
 * LiveData in viewModelScope, so the work stops when the ViewModel is cleared. The local lookup
 * tries a decrypted file in storage before a plain cached copy.
 */
package com.torvador.modules.videos.recordedvideos.handouts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.handouts.HandoutsEntity

import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase
import com.torvador.utils.EncryptedFileHelper

import java.io.FileInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PDFViewerViewModel(private val recordedVideosUseCase: RecordedVideosUseCase) : ViewModel() {

    /**
     * Runs the fetch on the IO dispatcher. Any exception is caught, and on failure the
     * LiveData emits null.
     */
    fun fetchPdfStreamData(pdfUrl: String): LiveData<InputStream?> = flow {
        emit(recordedVideosUseCase.fetchPdfStreamData(pdfUrl))
    }.flowOn(Dispatchers.IO)
        .catch { emit(null) }
        .conflate()
        .asLiveData(viewModelScope.coroutineContext)


    fun fetchPdfInternalMem(fileName: String): LiveData<FileInputStream?> {
        return flow {
            val file = recordedVideosUseCase.getPdfFile(fileName)
            // The encrypted file wins even when a cache copy also exists.
            if (file.exists()) {
                val fileInputStream: FileInputStream =
                    EncryptedFileHelper().openDecryptedStream(file)
                emit(fileInputStream)
            } else {
                val cacheFile = recordedVideosUseCase.getPdfFileInCache(fileName)
                if (cacheFile.exists()) {
                    val fileInputStream = FileInputStream(cacheFile)
                    emit(fileInputStream)
                } else {
                    // Null tells the observer that neither copy exists.
                    emit(null)
                }
            }
        }.flowOn(Dispatchers.IO).catch { }.conflate()
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun updateHandoutDownloadingProgress(tag: String, progress: Int, downloadingId: Int) {
        // Launched in viewModelScope, so the update is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            recordedVideosUseCase.updateHandOutDownloadingProgress(tag, progress, downloadingId)
        }
    }

    /**
     * Plain mutable fields with no logic here; callers read and set them directly.
     */
    var downloadProgress = 0
    var downloadState: HandoutsEntity? = null
    var downloading = false
    var pdfName: String? = null
}
