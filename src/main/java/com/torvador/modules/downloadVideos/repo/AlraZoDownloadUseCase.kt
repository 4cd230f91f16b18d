/*
 * Removes one downloaded video package and reads the stored package list, doing both on the IO
 * dispatcher. Deletion first finds the package's videos in the database and removes any
 * cache-tracker download whose key matches one of those videos. It then resets and unmaps the
 * package's database records. Finally it returns a new list without that package.
 */
package com.torvador.modules.downloadVideos.repo

import android.net.Uri
import app.media.sync.LegacyVideoCacheManager
import com.torvador.db.ContentDatabase
import com.torvador.modules.videos.pojos.MyPackages
import com.torvador.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlraZoDownloadUseCase {

    /**
     * position must index packageDownloadedList, because get(position) runs before the bounds
     * check further down and an invalid index throws.
     */
    suspend fun deleteDbDownloadedVideo( packageDownloadedList: List<MyPackages>, position:Int): List<MyPackages>?{
        return withContext(Dispatchers.IO){

            val downloadList = LegacyVideoCacheManager.getInstance().progressTracker.getDownloads(true)
            val keys = ArrayList(downloadList.keys)

            var videoList = ContentDatabase.getInstance()
                .getExclusiveDownloadedVideos(packageDownloadedList.get(position).id.toString())

            // Remove cached downloads of this package's videos that are still tracked
            if(!videoList.isNullOrEmpty() &&  keys.isNotEmpty()){
                 for (index in videoList.indices){
                     for (element in keys) {
                         // A key matches a video when its extracted query parameter equals
                         // videoId, ignoring case. The break stops at the first match, so each
                         // video removes at most one download.
                         var nameWithoutExtension = Utils.extractQueryParam(element.toString())

                         if (videoList.get(index).videoId.equals(nameWithoutExtension, ignoreCase = true)){

                             LegacyVideoCacheManager.getInstance().progressTracker.removeDownload(videoList.get(index).name, Uri.parse(videoList.get(index).uri) )
                             break
                         }

                     }

                 }

             }

            // These two database calls run even when no tracked download matched or the package
            // had no videos.
            ContentDatabase.getInstance().resetOldVideoDownload(packageDownloadedList.get(position).id.toString())
            ContentDatabase.getInstance().deleteVideoMappings(packageDownloadedList.get(position).id.toString())

            // Builds a fresh list, so the caller's list is not changed. For example, three
            // packages with position 1 returns entries 0 and 2.
            val listPackage = ArrayList<MyPackages>()
            if (packageDownloadedList.isNotEmpty() && position>-1){
                listPackage.addAll(packageDownloadedList)
                listPackage.removeAt(position)

            }

            return@withContext listPackage
        }


    }

    /**
     * Returns the database's myPackages unchanged, with no filtering.
     */
    suspend fun fetchDownloadedPackageList(): List<MyPackages>{
        return withContext(Dispatchers.IO){
            return@withContext  ContentDatabase.getInstance().myPackages
        }
    }
}
