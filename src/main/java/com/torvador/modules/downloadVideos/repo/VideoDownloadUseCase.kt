/*
 * Loads a package's downloaded videos from ContentDatabase and shapes them for display, deletes
 * one download, and copies watch times from a downloaded list back into stored package details.
 * Every suspend method moves its database work onto Dispatchers.IO, while getDownloadedChapter
 * runs on the caller's thread. MyPackages.isLiveClass chooses the watch-time path: live packages
 * are matched against the chapter from getPackageDetails, others against the subject and chapter
 * catalog from getPurchaseStatus2. Both paths change the loaded objects in place and write the
 * whole structure back only when at least one watch time changed.
 */
package com.torvador.modules.downloadVideos.repo

import android.net.Uri
import com.torvador.app.MainApp
import com.torvador.app.R
import com.torvador.db.ContentDatabase
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags
import com.torvador.modules.videos.pojos.MyPackages
import com.torvador.utils.CollectionUtils
import com.torvador.utils.Utils
import app.content.ChapterInfo
import app.content.SubjectItem
import app.content.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.CrashLogger
import app.media.sync.LegacyVideoCacheManager

/**
 * Holds no state; each call fetches ContentDatabase.getInstance() again, so instances are
 * interchangeable.
 */
class VideoDownloadUseCase {

    /**
     * Returns the package's stored videos with a header row at index 0 and, when at least one real
     * video exists, an "ask a doubt" row placed after the first two videos.
     */
    suspend fun fetchDownloadedVideoList(myPackageDetails: MyPackages, packageId: String): List<VideoItem> {
        return withContext(Dispatchers.IO) {
            // The returned list is changed in place by the inserts below and then returned as the
            // result.
            val videoDataList = ContentDatabase.getInstance().getVideosByPackage(packageId)
            // Live-class packages get the all_classes header text, others all_videos; both headers
            // are built with the flag true, unlike the "ask a doubt" row.
            if (myPackageDetails.isLiveClass) {
                videoDataList.add(
                    0,
                    VideoItem(MainApp.getInstance().resources.getString(R.string.all_classes), true)
                )
            } else {
                videoDataList.add(
                    0,
                    VideoItem(MainApp.getInstance().resources.getString(R.string.all_videos), true)
                )
            }
            //add an ask a doubt entry into the video list
            if (!CollectionUtils.isEmpty(videoDataList) && videoDataList.size >= 2) {
                // Example: header plus four videos (size 5) puts the entry at index 3, giving
                // header, v1, v2, ask a doubt, v3, v4.
                if (videoDataList.size >= 3) {
                    videoDataList.add(3, VideoItem("ask a doubt", false))
                } else {
                    // Size exactly 2 means header plus one video, so the entry is appended at the
                    // end; a list holding only the header (size 1) gets no entry.
                    videoDataList.add(2, VideoItem("ask a doubt", false))
                }
            }
            videoDataList
        }
    }

    /**
     * For each video in the stored chapter, finds a downloaded item with the same classId or
     * URL-derived id and copies a differing, nonzero watch time into it.
     */
    private fun updateTopLevelWatchTime(myPackageId: Int, videoList: List<VideoItem>?) {
        try {
            val chapter =
                ContentDatabase.getInstance().getPackageDetails(myPackageId)
            if (chapter != null && !videoList.isNullOrEmpty()) {
                var isTopLevelPurchaseNeedUpdation = false
                for (video in chapter.videos) {
                    // The outer loop walks stored videos and the inner loop walks downloaded
                    // items; the first downloaded item that actually changes a video ends the
                    // inner loop for that video.
                    for (item in videoList!!) {
                        var isWatchTimeMatched = false
                        //for checking with classId
                        if (!video.classId.isNullOrEmpty()) {
                            if (!item.classId.isNullOrEmpty()) {
                                if (video.classId.equals(item.classId, ignoreCase = true)) {
                                    // A zero watch time counts as no data and never overwrites,
                                    // and equal values skip the database write.
                                    if (item.watchedTime != 0 && video.watchedTime != item.watchedTime) {
                                        video.watchedTime = item.watchedTime
                                        isWatchTimeMatched = true
                                        ContentDatabase.getInstance()
                                            .updateVideoWatchDetails(video)
                                    }
                                }
                            }
                        }
                        //for checking with video id taken from the url
                        if (isWatchTimeMatched) {
                            isTopLevelPurchaseNeedUpdation = true
                            break
                        } else {
                            if (!video.url.isNullOrEmpty()) {
                                if (!item.videoId.isNullOrEmpty()) {
                                    // Only the last path segment of the stored url is compared,
                                    // ignoring case, so a url ending in segment "ab12" matches a
                                    // videoId of "AB12".
                                    if (Utils.getLastPathSegment(video.url)
                                            .equals(item.videoId, ignoreCase = true)
                                    ) {
                                        if (item.watchedTime != 0 && video.watchedTime != item.watchedTime) {
                                            video.watchedTime = item.watchedTime
                                            isTopLevelPurchaseNeedUpdation = true
                                            ContentDatabase.getInstance()
                                                .updateVideoWatchDetails(video)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Individual rows were already written by updateVideoWatchDetails above; this also
                // saves the whole chapter, passing false.
                if (isTopLevelPurchaseNeedUpdation) {
                    //saving complete video details object
                    ContentDatabase.getInstance().saveLcPackageDetails(myPackageId, chapter, false)
                }
            }
        } catch (ce: Exception) {
            // Any exception is logged and swallowed; rows written before the failure stay written.
            CrashLogger.getInstance().logException(ce)
        }
    }

    /**
     * Walks the catalog by subject name, then chapter name, then video, all compared ignoring
     * case, and copies differing nonzero watch times from the downloaded items.
     */
    private fun updateSubjectWatchTime(myPackageId: Int, videoList: List<VideoItem>?) {
        try {
            val packageDetailContent =
                ContentDatabase.getInstance().getPurchaseStatus2(myPackageId)
            if (packageDetailContent != null) {
                val subjects: List<SubjectItem> =
                    packageDetailContent.catalog.subjects
                // With no subjects or an empty or null list, nothing is read or saved.
                if (subjects.isNotEmpty() && !videoList.isNullOrEmpty()) {
                    var isTopLevelPurchaseNeedUpdation = false
                    for (subjectData in subjects) {
                        for (item in videoList!!) {
                            if (!subjectData.name.isNullOrEmpty()) {
                                if (!item.subjectName.isNullOrEmpty()) {
                                    if (subjectData.name.equals(item.subjectName, ignoreCase = true)) {
                                        val chapters: List<ChapterInfo> = subjectData.chapters
                                        if (chapters.isNotEmpty()) {
                                            for (chapter in chapters) {
                                                if (!item.chapterName.isNullOrEmpty()) {
                                                    if (!chapter.name.isNullOrEmpty()) {
                                                        if (item.chapterName.equals(chapter.name,
                                                                ignoreCase = true)) {
                                                            //checking with video Id
                                                            val videos = chapter.videos
                                                            if (!videos.isNullOrEmpty()) {
                                                                for (video in videos) {
                                                                    if (!item.videoId.isNullOrEmpty()) {
                                                                        if (!video.url.isNullOrEmpty()) {
                                                                            // Unlike the live-class path, the videoId is
                                                                            // compared with the whole url, not its last path
                                                                            // segment.
                                                                            if (item.videoId.equals(video.url,
                                                                                    ignoreCase = true)) {
                                                                                if (item.watchedTime != 0 && video.watchedTime != item.watchedTime) {
                                                                                    video.watchedTime =
                                                                                        item.watchedTime
                                                                                    isTopLevelPurchaseNeedUpdation =
                                                                                        true
                                                                                    // This break leaves only the video loop; the
                                                                                    // remaining chapters, subjects and items are still
                                                                                    // scanned, so a later item matching the same video
                                                                                    // can change it again.
                                                                                    break
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This path makes no per-video writes, so changes persist only through this
                    // save of the whole package.
                    if (isTopLevelPurchaseNeedUpdation) {
                        //saving complete video details object
                        ContentDatabase.getInstance()
                            .savePackageDetails(myPackageId, packageDetailContent, false)
                    }
                }
            }
        } catch (ce: Exception) {
            CrashLogger.getInstance().logException(ce)
        }
    }

    /**
     * Removes the item at position from storage and the database, then returns a new list without
     * it.
     */
    suspend fun deleteVideoFromDbList(downloadVideoList: List<VideoItem>, position: Int): ArrayList<VideoItem> {
        return withContext(Dispatchers.IO) {
            //delete the stored file unless it is still referenced
            if (!ContentDatabase.getInstance().isDownloadedByOtherUser(
                    downloadVideoList[position].videoId,
                    ContentDownloadTags.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.id)
                )
            ) {
                LegacyVideoCacheManager.getInstance().progressTracker.removeFile(
                    downloadVideoList[position].fileName,
                    Uri.parse(downloadVideoList[position].uri)
                )
            }
            // The mapping deletion and the reset of the old download record run whether or not the
            // file was removed.
            ContentDatabase.getInstance()
                .deleteDownloadMapping(
                    downloadVideoList[position].videoId,
                    ContentDownloadTags.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.id)
                )
            ContentDatabase.getInstance()
                .resetOldVideoDownload(
                    downloadVideoList[position].videoId,
                    downloadVideoList[position].packageId
                )
            // The caller's list is copied rather than changed, so it keeps the deleted item; an
            // empty input gives an empty result.
            val tmplist = ArrayList<VideoItem>()
            if (!downloadVideoList.isNullOrEmpty() && position > -1) {
                tmplist.addAll(downloadVideoList)
                tmplist.removeAt(position)
            }
            tmplist
        }
    }

    /**
     * Runs on the calling thread with no dispatcher switch and returns null when the database has
     * no details for the id.
     */
    fun getDownloadedChapter(myPackageId: Int): ChapterInfo? {
        val downloadedChapter = ContentDatabase.getInstance().getPackageDetails(myPackageId)
        return downloadedChapter
    }

    /**
     * Live-class packages take the chapter-based match, all others the subject and chapter catalog
     * match.
     */
    suspend fun fetchMyPackageDataUpdateWatchTime(myPackages: MyPackages, downloadVideoList: List<VideoItem>) {
        return withContext(Dispatchers.IO) {
            //update watch time...
            if (myPackages.isLiveClass) {
                updateTopLevelWatchTime(myPackages.id, downloadVideoList)
            } else {
                updateSubjectWatchTime(myPackages.id, downloadVideoList)
            }
        }
    }

    /**
     * Persists each item's watch time directly by its own row, without matching against package
     * details.
     */
    suspend fun updateCurrentWatchTimeDb(downloadVideoList: List<VideoItem>, myPackages: MyPackages) {
        return withContext(Dispatchers.IO) {
            if (!downloadVideoList.isNullOrEmpty()) {
                for (video in downloadVideoList) {
                    // For live-class packages the loop runs but writes nothing; only items with a
                    // nonempty videoId and a nonzero watch time are stored.
                    if (!myPackages.isLiveClass) {
                        if (!video.videoId.isNullOrEmpty()) {
                            if (video.watchedTime != 0) {
                                //storing watch time
                                ContentDatabase.getInstance().updateVideoWatchDetails(video)
                            }
                        }
                    }
                }
            }
        }
    }
}
