/*
 * Holds one purchased package for the video screens; Gson fills it from server JSON through the
 * @SerializedName keys, and the Cursor constructor fills it from a database row. Equality and
 * hashing depend only on id. hasExpired combines the server's expired flag with the expiry
 * timestamp. The parent package id and category come from explicit setters first and from
 * recentPackageInfo second. Several setters write the same field under different names: setNew,
 * setNewTag and setPackageFlag all set isNew, setThumbnail sets imageUrl, and setExpiry sets
 * expiryDate.
 */
package com.torvador.modules.videos.pojos;

import com.google.gson.annotations.SerializedName;
import android.database.Cursor;

import app.content.ChapterInfo;

import com.torvador.modules.storefront.model.ParentPackage;


import java.io.Serializable;

public class MyPackages implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("count")
    private int count;
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("chapter")
    private ChapterInfo chapter;
    @SerializedName("expired")
    private boolean isExpired;
    @SerializedName("isLiveClass")
    private boolean isLiveClass;
    @SerializedName("published")
    public boolean isPublished;
    @SerializedName("purchased")
    private boolean purchased;
    @SerializedName("recentParentInfo")
    private ParentPackage recentPackageInfo;
    @SerializedName("olcFlagNotification")
    private boolean isNotification;

    private String drmLicense;

    /**
     * Stored as an int; setNotifPopup maps true to 1 and false to 0.
     */
    public int showNotifPopup;

    private String parentPackageId;
    private String parentPackageCat;
    /**
     * Starts true, so a package keeps the new flag until a setter clears it, including when it is
     * built from a Cursor.
     */
    private boolean isNew = true;
    private long startTime;
    private boolean isLiveNow;
    @SerializedName("batchStartDate")
    private long batchStartDate;
    private boolean fromDatabase;
    private String resumeData;

    public MyPackages() {
    }

    /**
     * A package equals another package with the same id, and also equals an Integer of that id, so
     * a package with id 5 equals Integer 5.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyPackages)
            return ((MyPackages) obj).id == this.id;
        if (obj instanceof Integer)
            return this.id == (Integer) obj;
        return super.equals(obj);
    }

    /**
     * Returning id keeps hashCode consistent with equals, since equal packages always share an id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The server flag wins; otherwise an expiry time in epoch ms that is already past means
     * expired. For example, expiryDate = now - 1000 gives -1000 and so true. An expiryDate of 0 or
     * less means no expiry.
     */
    public boolean hasExpired() {
        if (this.isExpired) return true;
        if (this.expiryDate > 0) {
            long timeDiff = this.expiryDate - System.currentTimeMillis();
            return timeDiff < 0;
        }
        return false;
    }

    /**
     * An explicitly set category takes priority; otherwise the category comes from
     * recentPackageInfo, or null when neither is present.
     */
    public String getParentPackageCat() {
        if (this.parentPackageCat != null) return this.parentPackageCat;
        return this.recentPackageInfo != null ? this.recentPackageInfo.getCategory() : null;
    }

    /**
     * Uses the same fallback order as getParentPackageCat, with the id taken from
     * recentPackageInfo.
     */
    public String getParentPackageId() {
        if (this.parentPackageId != null) return this.parentPackageId;
        return this.recentPackageInfo != null ? this.recentPackageInfo.getId() : null;
    }

    /**
     * Reads a single row. Fields whose columns it does not read keep their defaults: chapter and
     * recentPackageInfo stay null, and isNew stays true.
     */
    public MyPackages(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        title = cursor.getString(cursor.getColumnIndex("_title"));
        imageUrl = cursor.getString(cursor.getColumnIndex("tn_url"));
        expiryDate = cursor.getLong(cursor.getColumnIndex("item_expire_date"));
        // When reading "video_count" throws, for example because the column is missing, the count
        // is read from the table-qualified column name instead; if that read also fails, the
        // exception propagates.
        try {
            count = cursor.getInt(cursor.getColumnIndex("video_count"));
        } catch (Exception e) {
            count = cursor.getInt(cursor.getColumnIndex("t_package_dummy.video_count"));
        }
        // The database stores these flags as integers: 0 means false and any other value means
        // true.
        if (cursor.getInt(cursor.getColumnIndex("live_class")) == 0)
            isLiveClass = false;
        else isLiveClass = true;

        if (cursor.getInt(cursor.getColumnIndex("item_expire")) == 0)
            isExpired = false;
        else isExpired = true;
    }

    public void setChapter(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDrmLicense(String drmLicense) {
        this.drmLicense = drmLicense;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiveClass(boolean liveClass) {
        isLiveClass = liveClass;
    }

    public void setLiveNow(boolean liveNow) {
        isLiveNow = liveNow;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public void setParentPackageCat(String parentPackageCat) {
        this.parentPackageCat = parentPackageCat;
    }

    public void setParentPackageId(String parentPackageId) {
        this.parentPackageId = parentPackageId;
    }

    public void setShowNotifPopup(int showNotifPopup) {
        this.showNotifPopup = showNotifPopup;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getBatchStartDate() {
        return batchStartDate;
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public int getCount() {
        return count;
    }

    public String getDrmLicense() {
        return drmLicense;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isLiveClass() {
        return isLiveClass;
    }

    public boolean isLiveNow() {
        return isLiveNow;
    }

    @Override
    public String toString() {
        return "MyPackages{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", count=" + count +
                ", expiryDate=" + expiryDate +
                ", chapter=" + chapter +
                ", isExpired=" + isExpired +
                ", isLiveClass=" + isLiveClass +
                ", isPublished=" + isPublished +
                ", purchased=" + purchased +
                ", recentPackageInfo=" + recentPackageInfo +
                ", isNotification=" + isNotification +
                ", parentPackageId='" + parentPackageId + '\'' +
                ", parentPackageCat='" + parentPackageCat + '\'' +
                ", isNew=" + isNew +
                ", startTime=" + startTime +
                ", isLiveNow=" + isLiveNow +
                ", batchStartDate=" + batchStartDate +
                '}';
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setBatchStartDate(long batchStartDate) {
        this.batchStartDate = batchStartDate;
    }

    public void setNewTag(boolean newTag) {
        isNew = newTag;
    }

    public void setPackageFlag(boolean flag) {
        isNew = flag;
    }

    public void setThumbnail(String thumbnail) {
        this.imageUrl = thumbnail;
    }

    public void setExpiry(long expiry) {
        this.expiryDate = expiry;
    }

    /**
     * This is the boolean form of setShowNotifPopup.
     */
    public void setNotifPopup(boolean notifPopup) {
        this.showNotifPopup = notifPopup ? 1 : 0;
    }

    public void setFromDatabase(boolean fromDatabase) {
        this.fromDatabase = fromDatabase;
    }

    public void setResumeData(String resumeData) {
        this.resumeData = resumeData;
    }
}
