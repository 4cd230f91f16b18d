package com.torvador.modules.timeline.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvador.modules.doubt.model.OGData;

import hk.c_2;

import java.util.List;

import app.model.IdHolder;

/**
 * Parcelable topic variant with a Bitmap thumbnail, string category ids and a footer. Its
 * writeToParcel layout differs from TopicData's in field types and order.
 */
public class Topic_Data implements Parcelable {

    @c_2("post_stream")
    private PostStream postStream;

    @c_2("id")
    private String topicId;

    @c_2("name")
    private String name;

    @c_2("username")
    private String username;

    @c_2("avatar_template")
    private String avatarTemplate;

    public String category;

    @c_2("title")
    private String title;

    @c_2("views")
    private int views;

    @c_2("vote_count")
    private int voteCount;

    @c_2("posts_count")
    private int postsCount;

    @c_2("created_i")
    private long createdAt;

    @c_2("user_silenced")
    private boolean userSilenced;

    @c_2("slug")
    private String slug;

    @c_2("closed")
    private boolean closed;

    @c_2("og_flag")
    private int ogFlag;

    @c_2("duration")
    private int duration;

    @c_2("best_answer")
    private String bestAnswer;

    @c_2("category_id")
    private String categoryId;

    @c_2("subCategory_id")
    private String subCategoryId;

    @c_2("tags")
    private List<String> tags;

    @c_2("likedByUsers")
    private List<String> likedByUsers;

    @c_2("flagedByUsers")
    private List<String> flaggedByUsers;

    @c_2("bookmarkedByUsers")
    private List<String> bookmarkedByUsers;

    @c_2("notificationDisabledByUsers")
    private List<String> notificationDisabledByUsers;

    @c_2("type")
    private String type;

    @c_2("deleted_by")
    private IdHolder deletedBy;

    @c_2("bookmark_at")
    private long bookmarkAt;

    public String summary;

    public int replyCount;

    public OGData ogData;

    public String excerpt;

    public Bitmap thumbnail;

    public String content;

    public boolean edited;

    public String lastPostAt;

    public int unreadCount;

    public String imageUrl;

    public long lastUpdated;

    public String footer;

    @c_2("link_counts")
    private List<LinkSummary> linkCounts;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout; any reader must consume values in exactly this
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Category and subcategory ids are written as strings, where TopicData writes ints.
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
        // The Bitmap is written inline as a nested Parcelable, so a large thumbnail enlarges the
        // whole parcel.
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
        // The footer sits between bookmarkAt and lastUpdated, the slot where TopicData writes its
        // thumbnail string.
        dest.writeString(this.footer);
        dest.writeLong(this.lastUpdated);
        // linkCounts is the final value; status, visibility, view state and sort order are not
        // written.
        dest.writeList(this.linkCounts);
    }

    public static final Creator<TopicData> CREATOR = new Creator<TopicData>() {
        @Override
        public TopicData createFromParcel(Parcel source) {
            return new TopicData(source);
        }

        @Override
        public TopicData[] newArray(int size) {
            return new TopicData[size];
        }
    };

}
