/*
 * Static helpers for video packages: WorkManager tags per package and DRM key, Base64 conversion,
 * playback URLs, live status and ordering, and adjusting fetched items in place. cancelPackageWork
 * builds its tags with buildWorkTag, and sortPackages uses hasAvailableItem to set the live flag
 * before it sorts. Most helpers change the given lists and objects in place instead of copying
 * them.
 */
package com.torvador.modules.videos;

import com.google.gson.annotations.SerializedName;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.WorkInfo;

import app.api.DemoFileUrls;
import app.api.FileUrls;

import app.content.VideoItem;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.Utils;

import androidx.work.WorkManager;

import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

public class VideoClassUtil {

    /**
     * Cancels the work for all three tag priorities of one package and key; any exception from
     * WorkManager is swallowed.
     */
    public static void cancelPackageWork(long packageId, int drmKeyId) {
        try {
            WorkManager.getInstance(MainApp.getInstance()).cancelAllWorkByTag(buildWorkTag(3, packageId, drmKeyId));
            WorkManager.getInstance(MainApp.getInstance()).cancelAllWorkByTag(buildWorkTag(2, packageId, drmKeyId));
            WorkManager.getInstance(MainApp.getInstance()).cancelAllWorkByTag(buildWorkTag(1, packageId, drmKeyId));
        } catch (Exception ignored) {
        }
    }

    /**
     * A null array gives null. API 26 and later use java.util.Base64; older devices use
     * android.util.Base64 with flag 0, which is Base64.DEFAULT.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(bytes);
            }
            return android.util.Base64.encodeToString(bytes, 0);
        }
        return null;
    }

    /**
     * A null string gives null; both decoders throw IllegalArgumentException on input that is not
     * valid Base64.
     */
    public static byte[] decodeBase64(String encoded) {
        if (encoded != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getDecoder().decode(encoded);
            }
            return android.util.Base64.decode(encoded, 0);
        }
        return null;
    }

    /**
     * Copies each old package's isNew flag onto the new package with the same id, taking the first
     * match. It changes newPackages in place and returns that same list, unchanged when the old
     * list is null or empty.
     */
    public static List<MyPackages> copyPackageProgress(List<MyPackages> oldPackages, List<MyPackages> newPackages) {
        if (!(oldPackages == null || oldPackages.isEmpty() || newPackages == null)) {
            for (int i = 0; i < newPackages.size(); i++) {
                MyPackages myPackages = newPackages.get(i);
                for (int j = 0; j < oldPackages.size(); j++) {
                    if (myPackages.getId() == oldPackages.get(j).getId()) {
                        myPackages.setNew(oldPackages.get(j).isNew());
                        break;
                    }
                }
            }
        }
        return newPackages;
    }

    /**
     * Priorities 1, 2 and 3 map to the infixes FIRST, ZERO and THIRD, so priority 2, package 42
     * and key 7 give "42ZERO7". Any other priority gives the package id alone.
     */
    public static String buildWorkTag(int priority, long packageId, int drmKeyId) {
        String tag = "" + packageId;
        if (priority != 1) {
            if (priority != 2) {
                if (priority == 3) {
                    return packageId + "THIRD" + drmKeyId;
                }
            } else {
                return packageId + "ZERO" + drmKeyId;
            }
        } else {
            return packageId + "FIRST" + drmKeyId;
        }
        return tag;
    }

    /**
     * DRM items always use the DASH URL, whatever isOlc is. Otherwise, a non-OLC item with url
     * "abc" and package 5 gives FileUrls.url + "?id=abc&pkgId=5". OLC uses "vp" instead of "id"
     * and appends "&isOlc=true", and a null url falls back to the demo URL on DemoFileUrls.
     */
    public static String buildPackageUrl(int packageId, VideoItem videoItem, boolean isOlc) {
        if (videoItem.isDrmEnabled()) {
            return videoItem.getDashUrl();
        }
        if (isOlc) {
            if (videoItem.getUrl() != null) {
                return FileUrls.url + "?vp=" + videoItem.getUrl() + "&pkgId=" + packageId + "&isOlc=true";
            }
            return DemoFileUrls.url + "?vp=" + videoItem.getDemoUrl() + "&pkgId=" + packageId + "&isOlc=true";
        }
        if (videoItem.getUrl() != null) {
            return FileUrls.url + "?id=" + videoItem.getUrl() + "&pkgId=" + packageId;
        }
        return DemoFileUrls.url + "?id=" + videoItem.getDemoUrl() + "&pkgId=" + packageId;
    }

    /**
     * Returns true as soon as one video passes Utils.isCurrentlyActive; a missing chapter or video
     * list gives false.
     */
    public static boolean hasAvailableItem(MyPackages myPackages) {
        if (!(myPackages.getChapter() == null || myPackages.getChapter().getVideos() == null)) {
            Iterator<VideoItem> it = myPackages.getChapter().getVideos().iterator();
            while (it.hasNext()) {
                if (Utils.isCurrentlyActive(it.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    // True if any work info found for the tag is running or enqueued
    public static boolean hasActiveWork(String tag) {
        // future.get() blocks the calling thread until WorkManager answers; any failure is
        // reported as no active work.
        Future<List<WorkInfo>> future = WorkManager.getInstance(MainApp.getInstance()).getWorkInfosByTag(tag);
        boolean isActive = false;
        try {
            for (WorkInfo workInfo : future.get()) {
                boolean base = false;
                isActive |= ((workInfo.getState() == WorkInfo.State.RUNNING) | base) | (workInfo.getState() == WorkInfo.State.ENQUEUED);
            }
            return isActive;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets liveNow on each package, then sorts twice. Collections.sort is stable, so the second
     * sort puts live packages first and keeps the first sort's order within each group:
     * not-expired packages before expired ones.
     */
    public static void sortPackages(List<MyPackages> list) {
        if (list != null) {
            for (MyPackages myPackages : list) {
                myPackages.setLiveNow(hasAvailableItem(myPackages));
            }
            Collections.sort(list, new Comparator<MyPackages>() {
                @Override
                public int compare(MyPackages first, MyPackages second) {
                    if (first.isExpired() && !second.isExpired()) {
                        return 1;
                    }
                    // Reached with both expired or with the second not expired, which counts as
                    // equal; only not-expired before expired returns -1.
                    if (first.isExpired() || !second.isExpired()) {
                        return 0;
                    }
                    return -1;
                }
            });
            Collections.sort(list, new Comparator<MyPackages>() {
                @Override
                public int compare(MyPackages first, MyPackages second) {
                    if (!first.isLiveNow() && second.isLiveNow()) {
                        return 1;
                    }
                    if (first.isLiveNow() && !second.isLiveNow()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Marks every package and video as a live class, shifts positive start and end times, and
     * fills an empty url from the file name.
     */
    public static void normalizePackages(List<MyPackages> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MyPackages myPackages = list.get(i);
                if (myPackages != null) {
                    myPackages.setLiveClass(true);
                    if (!(myPackages.getChapter() == null || myPackages.getChapter().getVideos() == null || myPackages.getChapter().getVideos().size() <= 0)) {
                        List<VideoItem> items = myPackages.getChapter().getVideos();
                        for (int j = 0; j < items.size(); j++) {
                            items.get(j).setLiveClass(true);
                            // Shift start and end times back by 5.5 hours
                            if (items.get(j).getStartTime() > 0) {
                                // 1.98E7 is a double, so the subtraction is done in floating point
                                // and cast back to long; times of zero or less stay unchanged.
                                items.get(j).setStartTime((long) (items.get(j).getStartTime() - 1.98E7));
                            }
                            if (items.get(j).getEndTime() > 0) {
                                items.get(j).setEndTime((long) (items.get(j).getEndTime() - 1.98E7));
                            }
                            if (items.get(j).getDrmProviderId() > 0) {
                                items.get(j).setDrmProviderId(items.get(j).getDrmProviderId());
                                items.get(j).setDrmEnabled(items.get(j).isDrmEnabled());
                            }
                            // Only a null or empty url is replaced, and only when a file name
                            // exists.
                            if (TextUtils.isEmpty(items.get(j).getUrl()) && items.get(j).getFileName() != null) {
                                items.get(j).setUrl(items.get(j).getFileName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gson response whose "data" field is parsed as a single MyPackages object.
     */
    public static class ResponsePackageList extends ResponseMetadata {

        @SerializedName("data")
        private MyPackages data;

        public MyPackages getData() {
            return this.data;
        }
    }
}
