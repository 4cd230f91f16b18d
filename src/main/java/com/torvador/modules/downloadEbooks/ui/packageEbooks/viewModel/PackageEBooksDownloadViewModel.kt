/*
 * Loads and deletes downloaded package ebooks for a screen. Each call launches a coroutine in
 * viewModelScope, awaits the use case, and publishes the result. A non-empty list goes to
 * downloadedEbooks and then a success status is set. A null or empty result only sets a failure
 * status.
 */
package com.torvador.modules.downloadEbooks.ui.packageEbooks.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage2.PurchasedItem
import app.storeutils.SingleLiveEvent
import com.torvador.modules.downloadEbooks.repo.PackageEBooksDownloadUseCase
import com.torvador.modules.gold.shared.net.STATUS
import kotlinx.coroutines.launch

class PackageEBooksDownloadViewModel(packageEBooksDownloadUseCase: PackageEBooksDownloadUseCase): ViewModel() {

    private var useCase: PackageEBooksDownloadUseCase = packageEBooksDownloadUseCase

    private val downloadedEbooks = MutableLiveData<List<PurchasedItem>>()
    val downloadedEbookLiveData: LiveData<List<PurchasedItem>>
        get() = downloadedEbooks

    /**
     * Always set after downloadedEbooks in the success paths, so an observer reacting to success
     * already sees the new list.
     */
    val status = SingleLiveEvent<STATUS>()


    fun deleteDownloadedEbook(packageDownloadedList: List<PurchasedItem>, position:Int) {
        viewModelScope.launch {
            val list = useCase.deleteDbDownloadedEbook(packageDownloadedList,position)

            // Deleting the last package returns an empty list, so this reports failure and leaves
            // the old list in downloadedEbooks.
            if (!list.isNullOrEmpty()){
                downloadedEbooks.value = list
                status.value = STATUS.SuccessStatus.INSTANCE
            }
            else{
                status.value = STATUS.FailureStatus.INSTANCE
            }

        }
    }

    fun getDownloadedPackageEbookList() {
        viewModelScope.launch {
            val list = useCase.fetchDownloadedPackageList()
            // No downloaded packages also counts as failure here; downloadedEbooks keeps whatever
            // it held before.
            if (!list.isNullOrEmpty()){
                downloadedEbooks.value = list
                status.value = STATUS.SuccessStatus.INSTANCE
            }
            else{
                status.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }



}
