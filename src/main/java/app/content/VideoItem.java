/*
 * Represents one video or live class in three forms: parsed from JSON by Gson, stored as a row of
 * the local content table, and used as a placeholder list row. toContentValues flattens an item
 * into column values, and the Cursor constructor reads a stored row back. The two use mostly the
 * same column names, but video_id is written from url, dashUrl or the last path segment of url,
 * and read back into videoId. Beyond the JSON fields, public and private fields carry screen,
 * player and download state. Several accessors at the end share one backing field, so writing
 * through one changes what the others return.
 */
package app.content;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.torvador.utils.Utils;

import java.util.List;

public class VideoItem {

    @SerializedName("externalScheduleId")
    private String externalScheduleId;
    @SerializedName("handoutsAvailable")
    private boolean handoutsAvailable;
    @SerializedName("hlsUrl")
    private String hlsUrl;
    @SerializedName("dashUrl")
    private String dashUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("sync")
    private int syncState;
    @SerializedName("viewType")
    private int viewType;
    @SerializedName("tImg")
    private String thumbnailImage;
    @SerializedName("id")
    private int recordId;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("fileName")
    private String fileName;

    @SerializedName("faculty")
    private List<FacultyInfo> faculty;

    @SerializedName("desc")
    private String description;

    @SerializedName("duration")
    private int duration;
    @SerializedName("watchedTime")
    private int watchedTime;

    /**
     * Declared as Object so any JSON type for isFree can be parsed; isFree later accepts only a
     * Boolean true.
     */
    @SerializedName("isFree")
    private Object free;

    @SerializedName("time")
    private long time;

    @SerializedName("isLiveClass")
    private boolean liveClass;
    @SerializedName("pdfFileName")
    private String pdfFileName;

    @SerializedName("url")
    private String url;
    @SerializedName("classId")
    private String classId;

    @SerializedName("demoUrl")
    private String demoUrl;

    @SerializedName("packageId")
    private String packageId;
    /**
     * The Cursor constructor fills this from the video_id column.
     */
    public String videoId;
    public String localUrl;
    @SerializedName("ts")
    private long timestamp;
    public boolean watched;
    public boolean pinned;
    /**
     * Kept as a String; every constructor starts it at "0".
     */
    public String watchProgress;
    public String uri;
    public String downloadUrl;
    public int oldVideoDownload;
    public boolean downloaded;
    @SerializedName("olcType")
    private String olcType;
    public String facultyName;
    public String subjectName;
    public String chapterName;

    @SerializedName("drmProviderId")
    private int drmProviderId;
    @SerializedName("joinUrl")
    private String joinUrl;

    @SerializedName("andDrmEnabledV2")
    private boolean drmEnabled;

    /**
     * Gson uses a no-arg constructor when one exists, so these values remain the defaults for any
     * key the JSON omits.
     */
    public VideoItem() {
        watchedTime = 0;
        timestamp = 0;
        downloaded = false;
        pinned = false;
        watchProgress = "0";
    }

    /**
     * Joins the names with " & ", so [A, B, C] gives "A & B & C" and a one-entry list gives just
     * that name. The list must be non-null and hold at least one entry, because element 0 is read
     * before the loop. A null name is appended as the text null.
     */
    public String joinFacultyNames(List<FacultyInfo> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(list.get(0).getName());
        for (int i = 1; i < list.size(); i++) {
            stringBuilder.append(" & ");
            stringBuilder.append(list.get(i).getName());
        }
        return stringBuilder.toString();
    }

    public boolean isFree() {
        Object freeValue = free;
        // Gson maps a JSON boolean onto a Boolean here, so only "isFree": true gives true. A
        // missing value, false, a number such as 1 (parsed as a Double) or a string all give
        // false.
        return freeValue == null ? false : (!(freeValue instanceof Boolean) || !((Boolean) freeValue).booleanValue()) ? false : true;
    }

    /**
     * Builds the column values for one content-table row. getFaculty must return a non-empty list,
     * because faculty_name is built through joinFacultyNames.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // The pdfLink key is written only when DRM is on and the item is live; in every other case
        // it is left out of the values.
        if (isDrmEnabled() && liveClass) {
            contentValues.put("pdfLink", pdfFileName);
        }
        // video_id source, first match wins: dashUrl when DRM is on, the value
        // Utils.getLastPathSegment returns for url when live, else url unchanged.
        if (isDrmEnabled()) {
            contentValues.put("video_id", getDashUrl());
        } else if (liveClass) {
            contentValues.put("video_id", Utils.getLastPathSegment(url));
        } else {
            contentValues.put("video_id", url);
        }
        contentValues.put("_title", name);
        // Booleans go in as Boolean, which SQLite stores as 1 or 0. The Cursor constructor reads
        // live_class, is_free and drm_enabled back with getInt and treats 1 as true.
        contentValues.put("is_free", Boolean.valueOf(isFree()));
        contentValues.put("faculty_name", joinFacultyNames(getFaculty()));
        contentValues.put("live_class", Boolean.valueOf(liveClass));
        contentValues.put("thumbnail", thumbnailImage);
        contentValues.put("startTime", Long.valueOf(startTime));
        contentValues.put("endTime", Long.valueOf(endTime));
        contentValues.put("duration", Integer.valueOf(duration));
        contentValues.put("watch_time", Integer.valueOf(watchedTime));
        contentValues.put("description", description);
        contentValues.put("subject_name", subjectName);
        contentValues.put("chapter_name", chapterName);
        contentValues.put("olc_type", olcType);
        contentValues.put("external_schedule_id", externalScheduleId);
        contentValues.put("drm_provider_id", Integer.valueOf(drmProviderId));
        // class_id holds the string classId for live items and the numeric JSON id otherwise. For
        // example, a recorded video with id 42 stores 42, while a live item stores whatever
        // classId holds.
        if (liveClass) {
            contentValues.put("class_id", classId);
        } else {
            contentValues.put("class_id", Integer.valueOf(recordId));
        }

        contentValues.put("drm_enabled", Boolean.valueOf(drmEnabled));

        return contentValues;
    }

    /**
     * Rebuilds an item from the content-table row the cursor is on, after first setting the same
     * defaults as the no-arg constructor. The row does not supply faculty, url or dashUrl.
     */
    public VideoItem(Cursor cursor) {
        watchedTime = 0;
        timestamp = 0;
        downloaded = false;
        pinned = false;
        watchProgress = "0";
        // video_id holds whichever source toContentValues picked, and here it lands in videoId,
        // not in url.
        videoId = cursor.getString(cursor.getColumnIndex("video_id"));
        name = cursor.getString(cursor.getColumnIndex("_title"));
        thumbnailImage = cursor.getString(cursor.getColumnIndex("thumbnail"));
        facultyName = cursor.getString(cursor.getColumnIndex("faculty_name"));
        // Stored flags are read as 1 meaning true and any other value, 0 included, meaning false.
        if (cursor.getInt(cursor.getColumnIndex("live_class")) == 1) {
            liveClass = true;
        } else {
            liveClass = false;
        }
        int columnIndex = cursor.getColumnIndex("is_free");
        if (cursor.getInt(columnIndex) == 1) {
            free = true;
        } else {
            free = false;
        }
        int columnIndex2 = cursor.getColumnIndex("drm_enabled");
        if (cursor.getInt(columnIndex2) == 1) {
            drmEnabled = true;
        } else {
            drmEnabled = false;
        }
        // uri, old_video_download and p_id are columns that toContentValues does not write.
        uri = cursor.getString(cursor.getColumnIndex("uri"));
        oldVideoDownload = cursor.getInt(cursor.getColumnIndex("old_video_download"));

        packageId = cursor.getString(cursor.getColumnIndex("p_id"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
        duration = cursor.getInt(cursor.getColumnIndex("duration"));
        watchedTime = cursor.getInt(cursor.getColumnIndex("watch_time"));
        pdfFileName = cursor.getString(cursor.getColumnIndex("pdfLink"));
        subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
        chapterName = cursor.getString(cursor.getColumnIndex("chapter_name"));
        classId = cursor.getString(cursor.getColumnIndex("class_id"));
        drmProviderId = cursor.getInt(cursor.getColumnIndex("drm_provider_id"));
    }

    /**
     * Builds a row that carries only a name. The flag is copied into both downloaded and header,
     * and every other field keeps its Java default.
     */
    public VideoItem(String name, boolean header) {
        watchedTime = 0;
        timestamp = 0;
        pinned = false;
        watchProgress = "0";
        this.name = name;
        downloaded = header;
        this.header = header; // the lists make their section headers (true) and the ask-a-doubt row (false) by this constructor
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public String getUri() {
        return this.uri;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public int getViewType() {
        return this.viewType;
    }

    public int getWatchedTime() {
        return this.watchedTime;
    }

    public boolean isDrmEnabled() {
        return this.drmEnabled;
    }

    public boolean isWatched() {
        return this.watched;
    }

    public boolean isHandoutsAvailable() {
        return this.handoutsAvailable;
    }

    public boolean isDownloaded() {
        return this.downloaded;
    }

    public boolean isLiveClass() {
        return this.liveClass;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setDrmEnabled(boolean drmEnabled) {
        this.drmEnabled = drmEnabled;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDrmProviderId(int drmProviderId) {
        this.drmProviderId = drmProviderId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public void setLiveClass(boolean liveClass) {
        this.liveClass = liveClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldVideoDownload(int oldVideoDownload) {
        this.oldVideoDownload = oldVideoDownload;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getWatchProgress() {
        return this.watchProgress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDashUrl() {
        return this.dashUrl;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getDemoUrl() {
        return this.demoUrl;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getDescription() {
        return this.description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDrmProviderId() {
        return this.drmProviderId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setWatchedTime(int watchedTime) {
        this.watchedTime = watchedTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExternalScheduleId() {
        return this.externalScheduleId;
    }

    public List<FacultyInfo> getFaculty() {
        return this.faculty;
    }

    public String getFacultyName() {
        return this.facultyName;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Returns the JSON id, which toContentValues also writes as class_id for items that are not
     * live.
     */
    public int getId() {
        return this.recordId;
    }

    public String getJoinUrl() {
        return this.joinUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getOlcType() {
        return this.olcType;
    }

    public int getOldVideoDownload() {
        return this.oldVideoDownload;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getPdfFileName() {
        return this.pdfFileName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public int getSyncState() {
        return this.syncState;
    }

    // Player, download and chapter-merge state the video screens and the content database keep on
    // an item, under the names they use; fields it shares with the row above map onto them.
    private int downloadProgress;
    private int position;
    private String ebookId;
    private String link;
    private long playedDuration;
    private String policyStatus;
    private String sourceType;
    private boolean downloadable;
    private int lastPosition;
    private boolean licenseExpiring;
    private String playUrl;
    private String videoCode;
    private boolean offline;
    private String offlineKey;
    private boolean youtube;
    private String sourceUrl;
    /**
     * Set only by the (name, header) constructor and read by isHeader.
     */
    private boolean header;

    /**
     * Returns url, the same value as getUrl.
     */
    public String getVideoUrl() { return url; }
    /**
     * Returns videoId, which holds the video_id column when the item was read from a cursor.
     */
    public String getContentId() { return videoId; }
    /**
     * localUrl backs getDownloadPath, setDownloadPath, getDownloadStatus, setDownloadStatus and
     * setDownloadState. A status or state written through one of these replaces the stored path,
     * and the reverse is also true.
     */
    public String getDownloadPath() { return localUrl; }
    public void setDownloadPath(String path) { localUrl = path; }
    /**
     * Read and write watchProgress, the same field as getWatchProgress and setWatchProgress.
     */
    public String getProgress() { return watchProgress; }
    public void setProgress(String progress) { watchProgress = progress; }
    /**
     * Returns watched as "1" or "0". setWatchedFlag sets true only for exactly "1", so null,
     * "true" and "0" all give false.
     */
    public String getWatchedFlag() { return watched ? "1" : "0"; }
    public void setWatchedFlag(String flag) { watched = "1".equals(flag); }
    /**
     * setTitle writes name and setSubject writes subjectName, the same fields as setName and
     * setSubjectName.
     */
    public void setTitle(String title) { name = title; }
    public void setSubject(String subject) { subjectName = subject; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getDownloadStatus() { return localUrl; }
    public void setDownloadStatus(String status) { localUrl = status; }
    public void setDownloadState(String state) { localUrl = state; }
    public int getDownloadProgress() { return downloadProgress; }
    public void setDownloadProgress(int progress) { downloadProgress = progress; }
    /**
     * position is a separate field from lastPosition, and each has its own getter and setter.
     */
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getEbookId() { return ebookId; }
    public String getLink() { return link; }
    public long getPlayedDuration() { return playedDuration; }
    public String getPolicyStatus() { return policyStatus; }
    public String getSourceType() { return sourceType; }
    public boolean isDownloadable() { return downloadable; }
    /**
     * lastPosition is an int and is separate from playedDuration, which is a long.
     */
    public int getLastPosition() { return lastPosition; }
    public void setLastPosition(int position) { lastPosition = position; }
    public boolean isLicenseExpiring() { return licenseExpiring; }
    public void setLicenseExpiring(boolean expiring) { licenseExpiring = expiring; }
    public String getPlayUrl() { return playUrl; }
    public void setPlayUrl(String url) { playUrl = url; }
    public String getVideoCode() { return videoCode; }
    public void setVideoCode(String code) { videoCode = code; }
    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
    public String getOfflineKey() { return offlineKey; }
    public boolean isYoutube() { return youtube; }
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String url) { sourceUrl = url; }
    public boolean isHeader() { return header; }
}
