/*
 * Holds the common fields of a synced content item and moves them between JSON (through the Gson
 * field names), a database row (through the Cursor constructor and toContentValues), a Parcel
 * (through the Parcel constructor and writeToParcel) and Java serialization. Subclasses supply
 * getSourceId, which toContentValues writes to the s_id column, and getContentValues. Bookmark
 * state is kept twice: isBookMarked as a flag and favourite as a millisecond timestamp stored in
 * the favourite column. Identity rests on id alone, so equals and hashCode treat two items with
 * the same id as one.
 */
package com.torvador.modules.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.timeline.model.TopicData;

import java.io.Serializable;
import java.util.HashSet;

import app.model.PurchaseItem;

public abstract class BaseSyncData implements Serializable, Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("discourseTopicId")
    public String discourseTopicId;

    @SerializedName("title")
    public String title;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("published")
    public boolean isPublished;

    @SerializedName("contentLink")
    public String contentLink;

    @SerializedName("languageid")
    public String languageId;

    @SerializedName("exl")
    public HashSet<String> exams;

    /**
     * Bookmark time in milliseconds. toContentValues writes it only while isBookMarked is true,
     * and substitutes the current time when it is zero or negative.
     */
    @SerializedName("bookmarkUpdatedAt")
    public long favourite;

    @SerializedName("meta")
    private TopicData topicData;

    /**
     * Flag that toContentValues checks to choose between a timestamp and 0 for the favourite
     * column.
     */
    public boolean isBookMarked;

    public PurchaseItem timeLineCoinInfo;

    /*Init*/
    public BaseSyncData(){

    }

    /**
     * Reads a row in the layout that toContentValues writes, so column names must match on both
     * sides. The s_id column lands in discourseTopicId, and favourite becomes only the
     * isBookMarked flag (any non-zero value counts); the favourite field, exams and topicData stay
     * unset.
     */
    public BaseSyncData(Cursor cursor){
        this(cursor.getString(cursor.getColumnIndex("_id"))
        ,cursor.getString(cursor.getColumnIndex("s_id"))
        ,cursor.getString(cursor.getColumnIndex("_title"))
        ,cursor.getLong(cursor.getColumnIndex("_createdAt"))
        ,cursor.getLong(cursor.getColumnIndex("_updatedAt"))
        ,cursor.getInt(cursor.getColumnIndex("_published"))==1
        ,cursor.getString(cursor.getColumnIndex("htmlLink"))
        ,cursor.getInt(cursor.getColumnIndex("favourite"))!=0
        ,cursor.getString(cursor.getColumnIndex("languageid"))
        );
    }

    public BaseSyncData(String id,String discourseTopicId,String title,long createdAt,long updatedAt,boolean isPublished,String contentLink,boolean isFav,String languageId){
        this.id=id;
        this.discourseTopicId=discourseTopicId;
        this.title=title;
        this.createdAt=createdAt;
        this.updatedAt=updatedAt;
        this.isPublished=isPublished;
        this.contentLink=contentLink;
        this.isBookMarked=isFav;
        this.languageId=languageId;
    }

    /**
     * Must read values in exactly the order and types that writeToParcel writes them, or every
     * later field shifts. topicData and timeLineCoinInfo are not carried across a Parcel.
     */
    public BaseSyncData(Parcel in) {
        id = in.readString();
        discourseTopicId = in.readString();
        title = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        isPublished = in.readByte() != 0;
        contentLink = in.readString();
        languageId = in.readString();
        // Parcel writes a null set as null, so exams can come back null.
        exams = (HashSet<String>)in.readSerializable();
        isBookMarked = in.readByte() != 0;
        favourite = in.readLong();
    }

    /**
     * Builds an item that carries only an id. Its getSourceId and getContentValues return null.
     * Because equality is by id, it compares equal to any real item with the same id.
     */
    public static BaseSyncData create(String id){
        BaseSyncData newsItem=new BaseSyncData() {
            @Override
            public String getSourceId() {
                return null;
            }

            @Override
            public ContentValues getContentValues() {
                return null;
            }
        };
        newsItem.id=id;
        return newsItem;
    }

    /*Getter and Setters*/
    public String getId() {
        return id;
    }

    public String getContentLink() {
        return contentLink;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public HashSet<String> getExams() {
        return exams;
    }

    public String getLanguageId() {
        return languageId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setBookMarked(boolean bookMarked) {
        isBookMarked = bookMarked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isBookMarked() {
        return isBookMarked;
    }

    /**
     * Alias of isBookMarked; both spellings read the same flag.
     */
    public boolean isBookmarked() {
        return isBookMarked();
    }

    /**
     * Alias of setBookMarked.
     */
    public void setBookmarked(boolean bookmarked) {
        setBookMarked(bookmarked);
    }

    /**
     * A published item is one the lists show.
     */
    public boolean isVisible() {
        return isPublished();
    }

    public void setExams(HashSet<String> exams) {
        this.exams = exams;
    }

    public void setFavourite(long favourite) {
        this.favourite = favourite;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    /*Utility Methods*/
    public ContentValues toContentValues() {
        ContentValues contentValues=new ContentValues();
        contentValues.put("_id",this.getId());
        contentValues.put("s_id",this.getSourceId());
        contentValues.put("_createdAt",this.getCreatedAt());
        contentValues.put("_updatedAt",this.getUpdatedAt());
        contentValues.put("_title",this.getTitle());
        contentValues.put("_published",this.isPublished()?1:0);
        contentValues.put("htmlLink",this.getContentLink());
        contentValues.put("languageid",this.getLanguageId());
        // Example: a bookmarked item with favourite 5000 stores 5000. With favourite 0 it stores
        // System.currentTimeMillis(), but the field itself stays 0. An unbookmarked item stores 0,
        // which the Cursor constructor reads back as not bookmarked.
        if(this.isBookMarked){
            if(this.favourite<=0) {
                contentValues.put("favourite", System.currentTimeMillis());
            }else{
                contentValues.put("favourite",this.favourite);
            }
        }else {
            contentValues.put("favourite",0);
        }
        return contentValues;
    }

    @Override
    public boolean equals(Object o) {
        // An item whose id is null is never equal to anything, not even itself, because this check
        // runs before the identity test in super.equals.
        if(id==null||!(o instanceof BaseSyncData)){
            return false;
        }
        BaseSyncData newsItem=(BaseSyncData)o;
        return super.equals(o)||id.equals(newsItem.getId());
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes. Every null-id item hashes to the fixed
        // value 42.
        return id!=null?id.hashCode():42;
    }

    @Override
    public String toString() {
        return "BaseSyncData{" +
                "id='" + id + '\'' +
                ", discourseTopicId='" + discourseTopicId + '\'' +
                ", title='" + title + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", isPublished=" + isPublished +
                ", contentLink='" + contentLink + '\'' +
                ", isBookMarked=" + isBookMarked +
                '}';
    }

    public abstract String getSourceId();
    public abstract ContentValues getContentValues();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(discourseTopicId);
        dest.writeString(title);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeByte((byte) (isPublished ? 1 : 0));
        dest.writeString(contentLink);
        dest.writeString(languageId);
        dest.writeSerializable(exams);
        dest.writeByte((byte) (isBookMarked ? 1 : 0));
        dest.writeLong(favourite);
    }
}
