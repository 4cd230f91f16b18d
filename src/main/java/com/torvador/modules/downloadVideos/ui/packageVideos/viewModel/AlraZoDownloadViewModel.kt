/*
 * Both loaders run in viewModelScope and publish results through the packages LiveData and the
 * status event, so a screen observes myPackages for the list and status for the outcome of each
 * call.
 */
package com.torvador.modules.downloadVideos.ui.packageVideos.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storeutils.SingleLiveEvent
import com.torvador.modules.downloadVideos.repo.AlraZoDownloadUseCase
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.videos.pojos.MyPackages
import kotlinx.coroutines.launch

/**
 * The packages that have downloaded videos: loads them and deletes one package's downloads. An
 * empty or failed result reports FailureStatus, a list SuccessStatus.
 */
class AlraZoDownloadViewModel(private val useCase: AlraZoDownloadUseCase) : ViewModel() {

    private val packages = MutableLiveData<List<MyPackages>>()
    val myPackages: LiveData<List<MyPackages>>
        get() = packages

    val status = SingleLiveEvent<STATUS>()

    fun loadPackages() {
        // viewModelScope runs on the main dispatcher, so setting LiveData values directly is
        // allowed, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val list = useCase.fetchDownloadedPackageList()
            // On an empty result the previous list stays in packages; only status reports the
            // failure.
            if (list.isNotEmpty()) {
                packages.value = list
                status.value = STATUS.SuccessStatus.INSTANCE
            } else {
                status.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }

    fun deleteVideos(packageDownloadedList: List<MyPackages>, position: Int) {
        viewModelScope.launch {
            val list = useCase.deleteDbDownloadedVideo(packageDownloadedList, position)
            // Unlike loadPackages, a null or empty result here replaces the list with an empty
            // one, so the screen drops the deleted package's row.
            if (!list.isNullOrEmpty()) {
                packages.value = list
                status.value = STATUS.SuccessStatus.INSTANCE
            } else {
                packages.value = emptyList()
                status.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }
}
