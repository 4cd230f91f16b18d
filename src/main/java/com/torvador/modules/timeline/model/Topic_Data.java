/*
 * Holds a topic's fields, annotated for Gson with the server's JSON keys, and passes them between
 * Android components as a Parcelable. Apart from the constructors, the class has only its
 * Parcelable methods and no accessors, so other classes reach only the public fields. Category ids
 * are kept as strings, and the thumbnail is a Bitmap that travels inside the Parcel. writeToParcel
 * and Topic_Data(Parcel) must keep the same field order.
 */
package com.torvador.modules.timeline.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.doubt.model.OGData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model.IdHolder;

public class Topic_Data implements Parcelable {

    @SerializedName("post_stream")
    private PostStream postStream;

    @SerializedName("id")
    private String topicId;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    @SerializedName("avatar_template")
    private String avatarTemplate;

    public String category;

    @SerializedName("title")
    private String title;

    @SerializedName("views")
    private int views;

    @SerializedName("vote_count")
    private int voteCount;

    @SerializedName("posts_count")
    private int postsCount;

    @SerializedName("created_i")
    private long createdAt;

    @SerializedName("user_silenced")
    private boolean userSilenced;

    @SerializedName("slug")
    private String slug;

    @SerializedName("closed")
    private boolean closed;

    @SerializedName("og_flag")
    private int ogFlag;

    @SerializedName("duration")
    private int duration;

    @SerializedName("best_answer")
    private String bestAnswer;

    /**
     * A String here, so it goes through writeString and readString rather than writeInt.
     */
    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("subCategory_id")
    private String subCategoryId;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("likedByUsers")
    private List<String> likedByUsers;

    @SerializedName("flagedByUsers")
    private List<String> flaggedByUsers;

    @SerializedName("bookmarkedByUsers")
    private List<String> bookmarkedByUsers;

    @SerializedName("notificationDisabledByUsers")
    private List<String> notificationDisabledByUsers;

    @SerializedName("type")
    private String type;

    @SerializedName("deleted_by")
    private IdHolder deletedBy;

    @SerializedName("bookmark_at")
    private long bookmarkAt;

    public String summary;

    public int replyCount;

    public OGData ogData;

    public String excerpt;

    /**
     * A Bitmap written into the Parcel as a Parcelable, so its image data travels with the object
     * and a large image enlarges the Parcel.
     */
    public Bitmap thumbnail;

    public String content;

    public boolean edited;

    public String lastPostAt;

    public int unreadCount;

    public String imageUrl;

    public long lastUpdated;

    /**
     * Has no JSON key annotation; it is parcelled between bookmarkAt and lastUpdated.
     */
    public String footer;

    @SerializedName("link_counts")
    private List<LinkSummary> linkCounts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no names, so this order must match the reads in Topic_Data(Parcel) one for
        // one. The thumbnail goes right after replyCount and before ogData, and any insertion
        // without its matching read shifts every later field.
        dest.writeParcelable(this.postStream, flags);
        dest.writeString(this.topicId);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.avatarTemplate);
        dest.writeString(this.title);
        dest.writeInt(this.views);
        dest.writeInt(this.voteCount);
        dest.writeInt(this.postsCount);
        dest.writeLong(this.createdAt);
        dest.writeByte((byte) (this.userSilenced ? 1 : 0));
        dest.writeString(this.slug);
        dest.writeByte((byte) (this.closed ? 1 : 0));
        dest.writeInt(this.ogFlag);
        dest.writeInt(this.duration);
        dest.writeString(this.bestAnswer);
        dest.writeString(this.categoryId);
        dest.writeString(this.subCategoryId);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.likedByUsers);
        dest.writeStringList(this.flaggedByUsers);
        dest.writeStringList(this.bookmarkedByUsers);
        dest.writeStringList(this.notificationDisabledByUsers);
        dest.writeString(this.type);
        dest.writeString(this.summary);
        dest.writeInt(this.replyCount);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeParcelable(this.ogData, flags);
        dest.writeString(this.excerpt);
        dest.writeString(this.content);
        dest.writeString(this.category);
        dest.writeByte((byte) (this.edited ? 1 : 0));
        dest.writeString(this.lastPostAt);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.bookmarkAt);
        dest.writeString(this.footer);
        dest.writeLong(this.lastUpdated);
        dest.writeList(this.linkCounts);
    }

    /**
     * Leaves every field null, false or zero, including all the lists.
     */
    public Topic_Data() {
    }

    /**
     * Protected, so code outside this package and its subclasses builds instances from a Parcel
     * through CREATOR.
     */
    protected Topic_Data(Parcel in) {
        this.postStream = in.readParcelable(PostStream.class.getClassLoader());
        this.topicId = in.readString();
        this.name = in.readString();
        this.username = in.readString();
        this.avatarTemplate = in.readString();
        this.title = in.readString();
        this.views = in.readInt();
        this.voteCount = in.readInt();
        this.postsCount = in.readInt();
        this.createdAt = in.readLong();
        this.userSilenced = in.readByte() != 0;
        this.slug = in.readString();
        this.closed = in.readByte() != 0;
        this.ogFlag = in.readInt();
        this.duration = in.readInt();
        this.bestAnswer = in.readString();
        this.categoryId = in.readString();
        this.subCategoryId = in.readString();
        this.tags = in.createStringArrayList();
        this.likedByUsers = in.createStringArrayList();
        this.flaggedByUsers = in.createStringArrayList();
        this.bookmarkedByUsers = in.createStringArrayList();
        this.notificationDisabledByUsers = in.createStringArrayList();
        this.type = in.readString();
        this.summary = in.readString();
        this.replyCount = in.readInt();
        // Passing Bitmap's class loader lets readParcelable find its creator; a thumbnail written
        // as null comes back as null.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.ogData = in.readParcelable(OGData.class.getClassLoader());
        this.excerpt = in.readString();
        this.content = in.readString();
        this.category = in.readString();
        this.edited = in.readByte() != 0;
        this.lastPostAt = in.readString();
        this.unreadCount = in.readInt();
        this.imageUrl = in.readString();
        this.bookmarkAt = in.readLong();
        this.footer = in.readString();
        this.lastUpdated = in.readLong();
        // readArrayList returns a new list, or null when the list was written as null, so a null
        // linkCounts survives the round trip.
        this.linkCounts = in.readArrayList(LinkSummary.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild Topic_Data from a Parcel and to
     * allocate arrays of it.
     */
    public static final Creator<Topic_Data> CREATOR = new Creator<Topic_Data>() {
        @Override
        public Topic_Data createFromParcel(Parcel source) {
            return new Topic_Data(source);
        }

        @Override
        public Topic_Data[] newArray(int size) {
            return new Topic_Data[size];
        }
    };

}
