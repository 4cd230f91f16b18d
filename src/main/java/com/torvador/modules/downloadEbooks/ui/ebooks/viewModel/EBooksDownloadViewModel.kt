/*
 * Connects the UI to EBooksDownloadUseCase. Each public method launches a coroutine in
 * viewModelScope, calls one use-case method and turns the result into LiveData updates. Ebook
 * lists are written to the private _ebookList and exposed read-only through ebookList. Outcomes go
 * to status, or to fileStatus for file checks. The methods share no other state and need no call
 * order.
 */
package com.torvador.modules.downloadEbooks.ui.ebooks.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase
import com.torvador.modules.gold.shared.net.STATUS
import app.storeutils.SingleLiveEvent
import kotlinx.coroutines.launch
import app.download.model.EBook

class EBooksDownloadViewModel(
    private var eBooksDownloadUseCase: EBooksDownloadUseCase
) : ViewModel() {
    private val _ebookList = MutableLiveData<List<EBook>>()
    val status = SingleLiveEvent<STATUS>()
    val fileStatus = SingleLiveEvent<Pair<STATUS, String>>()

    val ebookList: LiveData<List<EBook>>
        get() = _ebookList

    fun checkFilePathExists(fileName: String, fromPhnMemory: Boolean) {
        viewModelScope.launch {
            with(eBooksDownloadUseCase.checkFilePathExists(fileName, fromPhnMemory)) {
                if (exists())
                    // On success the pair carries the name of the object the use case returned; on
                    // failure it carries the fileName that was asked for.
                    fileStatus.value = Pair(STATUS.SuccessStatus.INSTANCE, name)
                else
                    fileStatus.value = Pair(STATUS.FailureStatus.INSTANCE, fileName)
            }
        }
    }

    fun deleteDownloadedEbook(downloadedList: List<EBook>, position: Int) {
        viewModelScope.launch {
            with(eBooksDownloadUseCase.deleteDbDownloadedEbook(downloadedList, position)) {
                // A null or empty result counts as failure and leaves _ebookList unchanged, so
                // observers keep the previous list and only status changes.
                if (!this.isNullOrEmpty()) {
                    _ebookList.value = this
                    status.value = STATUS.SuccessStatus.INSTANCE
                } else
                    status.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }

    fun getDownloadedEbookList(packageId: String) {
        viewModelScope.launch {
            with(eBooksDownloadUseCase.fetchDownloadedEbookList(packageId)) {
                if (!this.isNullOrEmpty()) {
                    _ebookList.value = this
                    status.value = STATUS.SuccessStatus.INSTANCE
                } else
                    status.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }
}
