/*
 * Fetches a user's live-class packages for an exam tag, stores them as LiveClassesPackagesEntity
 * rows through the repository, and also rebuilds the MyPackages cache kept in ContentDatabase.
 * load turns each response item into two objects: an entity through the mapper, and a MyPackages
 * carrying title, thumbnail, start time, notification flag and the parent section's expiry.
 * cachePackages then attaches ChapterInfo video lists to matching previously cached packages,
 * copies a DRM license, merges stored parentPackageId values and popup flags onto the new
 * packages, and saves them. No paging key is kept, so every call refetches the whole list.
 */
package com.torvador.feature.myContent.data.remotemediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.content.ChapterInfo
import app.content.VideoItem
import app.content.models.LiveClassPackageResponse
import app.data.entity.LiveClassesPackagesEntity
import app.mapping.data.ContentItemDetailMapper
import app.resource.ResultHolder
import com.torvador.db.ContentDatabase
import com.torvador.modules.videos.VideoClassUtil
import com.torvador.modules.videos.pojos.MyPackages
import mycontent.data.MyContentRemoteDataSource
import mycontent.data.MyContentRepository
import retrofit2.HttpException
import java.io.IOException

@OptIn(ExperimentalPagingApi::class)
class LiveClassesPackagesRemoteMediator(
    private val remoteDataSource: MyContentRemoteDataSource,
    private val localDataSource: MyContentRepository,
    private val contentDatabase: ContentDatabase,
    private val liveClassesApiMapper: ContentItemDetailMapper,
    private val userId: Int,
    private val tag : String?
) : RemoteMediator<Int, LiveClassesPackagesEntity>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, LiveClassesPackagesEntity>
    ): MediatorResult {

        try {

            MediatorResult.Success(endOfPaginationReached = false)

            // A null tag becomes an empty string, used for the request, for each item's examName
            // and for removeItems.
            val examTag = tag ?: ""

            val response = remoteDataSource.fetchLiveClasses(userId, examTag)

            val list = response.body()?.data

            if (response.isSuccessful && list != null) {

                // Looked up once before the loop; if it returns null, every package gets
                // expiryDate 0.
                val parentPackage = localDataSource.getSection(userId)

                val ids = mutableListOf<Int>()
                val entities = mutableListOf<LiveClassesPackagesEntity>()
                val packages = mutableListOf<MyPackages>()

                list.forEach {

                    it.parentPackageId = userId
                    it.examName = examTag

                    // The flag is true only when the database returns exactly 1 for the child
                    // package id as a string; any other value gives false.
                    it.isOlcFlagNotification =
                        contentDatabase.getSubscribeNotification(
                            it.childPackageId.toString()
                        ) == 1

                    entities.add(
                        liveClassesApiMapper.map(it)
                    )

                    val pack = MyPackages().apply {
                        id = it.childPackageId
                        this.title = it.title
                        imageUrl = it.thumbnail
                        parentPackageId = userId.toString()
                        isNotification = it.isOlcFlagNotification

                        setStartTime(
                            it.startTime ?: 0)

                        expiryDate =
                            parentPackage?.expiry ?: 0
                    }

                    packages.add(pack)
                    ids.add(it.childPackageId)

                }

                localDataSource.insertPackages(entities)
                // ids holds every childPackageId of this response in response order and is passed
                // with userId and examTag.
                localDataSource.removeItems(userId,examTag, ids.toList())

                // Runs after the repository writes, so an exception here is caught below and
                // yields an Error even though the entities are already stored.
                cachePackages(packages,list)


                return MediatorResult.Success(
                    endOfPaginationReached = response.isSuccessful
                )

            }


        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        } catch (e: Exception) {
            return MediatorResult.Error(e)
        }

        // Reached when the response is unsuccessful or its data is null.
        return MediatorResult.Error(Throwable("Something went wrong!!"))
    }

    private fun cachePackages(
        packages: List<MyPackages>,
        list: List<LiveClassPackageResponse> ) {

        val previouslyCached =
            ResultHolder(contentDatabase.getMyPackages(true), 0)

        VideoClassUtil.sortPackages(previouslyCached.value)

        // For each cached package whose id matches a new package, a ChapterInfo is built with one
        // VideoItem for every item in list, whatever its childPackageId. The inner loop stops at
        // the first match. For example, three response items and two matching cached packages give
        // each of those two a ChapterInfo of three videos.
        previouslyCached.value.forEachIndexed { index, _ ->

            for (new in packages) {

                if(previouslyCached.value[index].id == new.id) {
                    // An empty response leaves the matched cached package without a chapter.
                    if (list.isEmpty()) break

                    val chapterInfo = ChapterInfo()

                    val videoItems = arrayListOf<VideoItem>()

                    list.forEach { liveClassPackageResponse ->
                        val videoItem = VideoItem()

                        // times are shifted back by 5.5 hours (19,800,000 ms)
                        videoItem.isLiveClass = true
                        videoItem.startTime =
                            ((liveClassPackageResponse.startTime ?: 0L) - 1.98E7).toLong()
                        videoItem.endTime =
                            ((liveClassPackageResponse.endTime ?: 0L) - 1.98E7).toLong()
                        videoItem.videoId = "" + liveClassPackageResponse.scheduleId
                        videoItem.name = liveClassPackageResponse.title
                        videoItem.packageId = "" + liveClassPackageResponse.childPackageId

                        videoItems.add(videoItem)
                    }

                    chapterInfo.videos = videoItems
                    previouslyCached.value[index].isLiveClass = true
                    previouslyCached.value[index].chapter = chapterInfo
                    break
                }

            }

        }


        // Cached entries without a license are skipped. If the first licensed entry's id is not
        // among the new packages, no license is copied at all.
        for (cached in previouslyCached.value) {

            if (cached.drmLicense == null)
                continue

            // only the first cached package with a DRM license is used
            for (pack in packages) {

                if (pack.id == cached.id) {
                    pack.drmLicense = cached.drmLicense
                    break
                }

            }

            break

        }


        // This reads the cache again on its own, so it sees the stored rows, not the chapter
        // changes made above.
        mergeStoredTags(packages)

        val notifPopups = contentDatabase.getNotifPopupPackageIds()

        // Popup ids are stored as strings, so each id is compared as "" + id. Matching packages
        // get showNotifPopup = 1 and the rest keep their value.
        if (notifPopups != null && notifPopups.size > 0) {

            for (i in packages.indices) {
                if (notifPopups.contains("" + packages[i].id)) {
                    packages[i].showNotifPopup = 1
                }
            }

        }

        contentDatabase.saveMyPackages(packages, true)

    }

    /**
     * For each new package, copies parentPackageId from every stored package with the same id and
     * a non-null value, so the last matching stored entry wins over the userId string set in load.
     * A null or empty store leaves packages unchanged.
     */
    private fun mergeStoredTags(packages: List<MyPackages>) {

        val storedMyPackages = contentDatabase.getMyPackages(true)

        if (!storedMyPackages.isNullOrEmpty()) {

            for (myPackage in packages) {

                for (packageT in storedMyPackages) {

                    val tag = packageT.parentPackageId

                    if (myPackage.id == packageT.id && tag != null) {
                        myPackage.parentPackageId = tag
                    }

                }

            }

        }
    }

}
