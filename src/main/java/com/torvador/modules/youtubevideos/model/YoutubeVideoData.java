/*
 * A synced video record with four forms. Gson builds it from the server, the Cursor constructor
 * reads it from a database row, getContentValues writes it back, and it is passed between
 * components as a Parcel. Thumbnails are kept as a JSON string and parsed lazily into a transient
 * cache, which setThumbnails can also fill directly. The column names in the Cursor constructor
 * must match those in getContentValues, and writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.torvador.modules.youtubevideos.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.youtubevideos.player.IYoutubeVideo;
import com.torvador.utils.Utils;

import com.google.gson.annotations.SerializedName;

public class YoutubeVideoData extends BaseSyncData implements IYoutubeVideo {

    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;
    @SerializedName("playlistId")
    private String playlistId;
    @SerializedName("thumbnails")
    private String thumbnailsJson;
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private String duration;
    @SerializedName("examType")
    private String examType;
    @SerializedName("tags")
    private String tags;
    @SerializedName("youtubePublishedAt")
    private long youtubePublishedAt;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    /**
     * isRead and cursorPosition have no JSON mapping; they are filled only from a Cursor or a
     * Parcel and are never written to ContentValues.
     */
    private boolean isRead;
    private int cursorPosition;


    public transient Thumbnails thumbnailsCache;

    public YoutubeVideoData(Cursor c) {
        super(c);
        // For the publish time and exam type, column names differ from field names
        // (youtubeVideoPublishedAt, examId). getContentValues uses the same names, so renaming a
        // column means changing both places.
        youtubeVideoId = c.getString(c.getColumnIndex("youtubeVideoId"));
        playlistId = c.getString(c.getColumnIndex("playlistId"));
        thumbnailsJson = c.getString(c.getColumnIndex("thumbnailsJson"));
        description = c.getString(c.getColumnIndex("description"));
        duration = c.getString(c.getColumnIndex("duration"));
        tags = c.getString(c.getColumnIndex("tags"));
        youtubePublishedAt = c.getLong(c.getColumnIndex("youtubeVideoPublishedAt"));
        examType = c.getString(c.getColumnIndex("examId"));
        // The _read column holds an int: only 1 counts as read, and any other value is unread.
        isRead = c.getInt(c.getColumnIndex("_read")) == 1;
        // This records the row index at construction time; later cursor moves do not update it.
        cursorPosition = c.getPosition();
    }

    @Override
    public ContentValues getContentValues() {
        // The base class's values go in first, then this class's columns. isDeleted, isRead and
        // cursorPosition are not included.
        ContentValues values = super.toContentValues();
        values.put("youtubeVideoId", youtubeVideoId);
        values.put("playlistId", playlistId);
        values.put("thumbnailsJson", thumbnailsJson);
        values.put("description", description);
        values.put("duration", duration);
        values.put("tags", tags);
        values.put("youtubeVideoPublishedAt", youtubePublishedAt);
        values.put("examId", examType);

        return values;
    }

    @Override
    public Thumbnails getThumbnails() {
        if (thumbnailsCache == null) {
            thumbnailsCache = Utils.fromJson(thumbnailsJson, Thumbnails.class);
        }
        return thumbnailsCache;
    }

    /**
     * Leaves every field at its default; Gson uses a no-arg constructor when one exists.
     */
    public YoutubeVideoData() {
        //Empty constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields come first and the Parcel constructor reads them back in the same
        // sequence. Swapping any two writes would assign values to the wrong fields on read. The
        // thumbnail cache is not parcelled and is reparsed on demand.
        super.writeToParcel(dest, flags);
        dest.writeString(youtubeVideoId);
        dest.writeString(description);
        dest.writeString(examType);
        dest.writeString(playlistId);
        dest.writeString(duration);
        dest.writeString(thumbnailsJson);
        dest.writeString(tags);
        // Booleans are written as bytes 1 or 0 and read back as "not 0".
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeInt(cursorPosition);
        dest.writeLong(youtubePublishedAt);
    }

    public YoutubeVideoData(Parcel in) {
        super(in);
        youtubeVideoId = in.readString();
        description = in.readString();
        examType = in.readString();
        playlistId = in.readString();
        duration = in.readString();
        thumbnailsJson = in.readString();
        tags = in.readString();
        isDeleted = in.readByte() != 0;
        isRead = in.readByte() != 0;
        cursorPosition = in.readInt();
        youtubePublishedAt = in.readLong();
    }

    public static final Parcelable.Creator<YoutubeVideoData> CREATOR = new Parcelable.Creator<YoutubeVideoData>() {
        @Override
        public YoutubeVideoData createFromParcel(Parcel in) {
            return new YoutubeVideoData(in);
        }

        @Override
        public YoutubeVideoData[] newArray(int size) {
            return new YoutubeVideoData[size];
        }
    };

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public long getStartTime() {
        return youtubePublishedAt;
    }

    @Override
    public String getEventType() {
        // Synced videos carry no live status, so they return null for the event type and 0 for the
        // end time.
        return null;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setYoutubePublishedAt(long youtubePublishedAt) {
        this.youtubePublishedAt = youtubePublishedAt;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    @Override
    public String toString() {
        return "PelvaZoData{" +
                "youtubeVideoId='" + youtubeVideoId + '\'' +
                ", description='" + description + '\'' +
                ", examType='" + examType + '\'' +
                ", playlistId='" + playlistId + '\'' +
                ", duration='" + duration + '\'' +
                ", thumbnailsJson='" + thumbnailsJson + '\'' +
                ", tags='" + tags + '\'' +
                ", isDeleted=" + isDeleted +
                ", isRead=" + isRead +
                ", cursorPosition=" + cursorPosition +
                '}';
    }

    /**
     * This sets only the cache; thumbnailsJson is left untouched, so getContentValues and
     * writeToParcel still carry the old JSON.
     */
    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnailsCache = thumbnails;
    }

    @Override
    public String getVideoId() {
        return youtubeVideoId;
    }


    @Override
    public String getSourceId() {
        return "YT-" + youtubeVideoId;
    }
}
