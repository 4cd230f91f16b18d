/*
 * Holds the state of the downloaded-video screen for one package. It sends each request to the use
 * case inside viewModelScope and publishes results through LiveData. A load or delete that returns
 * a non-empty list replaces the download list and posts a one-shot success status. A null or empty
 * result leaves the list as it was and posts failure. Watch-time calls only write through the use
 * case and publish nothing. Speed labels and multipliers share the same position index.
 */
package com.torvador.modules.downloadVideos.ui.videos.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ChapterInfo
import app.content.VideoItem
import app.storeutils.SingleLiveEvent
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.modules.downloadVideos.repo.VideoDownloadUseCase
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.videos.pojos.MyPackages
import kotlinx.coroutines.launch
import java.util.Locale

class VideoDownloadViewModel(private var videoDownloadUseCase: VideoDownloadUseCase, val myPackageDetails: MyPackages) :
    ViewModel() {
    private val videoListData: MutableLiveData<ChapterInfo> = MutableLiveData()
    private val downloadVideoListData: MutableLiveData<List<VideoItem>> = MutableLiveData()
    val statusData = SingleLiveEvent<STATUS>()
    /**
     * True only after a successful delete, and every load or failure sets it to false, so
     * observers of statusData can tell a delete from a refresh.
     */
    var actionSuccess: Boolean = false
    /**
     * Holds the position from the last successful delete. It stays -1 until then, and later loads
     * do not reset it.
     */
    var selectedPosition: Int = -1
    val videoListLiveData: LiveData<ChapterInfo>
        get() = videoListData

    val downloadVideoListLiveData: LiveData<List<VideoItem>>
        get() = downloadVideoListData


    fun deleteDownloadedVideo(downloadVideoList: List<VideoItem>, position: Int) {
        viewModelScope.launch {
            val resultList = videoDownloadUseCase.deleteVideoFromDbList(downloadVideoList, position)
            if (resultList != null) {
                if (resultList.isNotEmpty()) {
                    downloadVideoListData.value = resultList
                    actionSuccess = true
                    // Set only on success, so a failed delete keeps the previous index.
                    selectedPosition = position
                    statusData.value = STATUS.SuccessStatus.INSTANCE
                } else {
                    actionSuccess = false
                    statusData.value = STATUS.FailureStatus.INSTANCE
                }
            } else {
                actionSuccess = false
                statusData.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }

    fun updateCurrentPlayTimeDb(downloadVideoList: List<VideoItem>) {
        viewModelScope.launch {
            // An empty list skips the use-case call entirely.
            if (downloadVideoList.isNotEmpty()) {
                videoDownloadUseCase.updateCurrentWatchTimeDb(downloadVideoList, myPackageDetails)
            }
        }
    }

    fun fetchMyPackageDataUpdateWatchTime(downloadVideoList: List<VideoItem>) {
        viewModelScope.launch {
            videoDownloadUseCase.fetchMyPackageDataUpdateWatchTime(myPackageDetails, downloadVideoList)
        }
    }

    fun getVideolistFromDb(packageId: Int) {
        viewModelScope.launch {
            val chapterInfo = videoDownloadUseCase.getDownloadedChapter(packageId)
            // A null chapter keeps the previous value and posts no status.
            if (chapterInfo != null) {
                videoListData.value = chapterInfo
            }
        }
    }

    fun getDownloadVideoList(packageId: String) {
        viewModelScope.launch {
            val resultVideoList =
                videoDownloadUseCase.fetchDownloadedVideoList(myPackageDetails, packageId)
            if (resultVideoList != null) {
                if (resultVideoList.isNotEmpty()) {
                    // Also cleared on success, which marks this success as a load rather than a
                    // delete.
                    actionSuccess = false
                    downloadVideoListData.value = resultVideoList
                    statusData.value = STATUS.SuccessStatus.INSTANCE
                } else {
                    actionSuccess = false
                    statusData.value = STATUS.FailureStatus.INSTANCE
                }
            } else {
                actionSuccess = false
                statusData.value = STATUS.FailureStatus.INSTANCE
            }
        }
    }

    // Position 1 (and any unknown position) is normal playback speed.
    fun getSpeedMultiplier(position: Int): Float {
        // Position 2 gives 1.25f, so speedLabels shows "1.25x" at index 2.
        return when (position) {
            0 -> 0.75f
            2 -> 1.25f
            3 -> 1.5f
            4 -> 2.0f
            else -> 1.0f
        }
    }

    /**
     * Rebuilt on every read. The label at index i matches getSpeedMultiplier(i); for example,
     * index 1 becomes "1.0x " followed by the upper-cased normal string resource.
     */
    val speedLabels: ArrayList<String>
        get() {
            val labels = arrayListOf<String>()
            labels.add(getSpeedMultiplier(0).toString() + "x")
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            labels.add(getSpeedMultiplier(1).toString() + "x " + MainApp.getInstance().resources.getString(
                R.string.normal
            ).uppercase(Locale.ROOT))
            labels.add(getSpeedMultiplier(2).toString() + "x")
            labels.add(getSpeedMultiplier(3).toString() + "x")
            labels.add(getSpeedMultiplier(4).toString() + "x")
            return labels
        }
}
