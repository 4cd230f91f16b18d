/*
 * Holds one discussion topic that Gson fills from server JSON through the @SerializedName keys,
 * and that Android passes between components as a Parcelable. Per-user state (liked, flagged,
 * bookmarked, notifications off) is kept as lists of user ids. Each query or setter checks these
 * lists against the id MainApp reports for the current user, and creates a list on its first
 * write. Several fields also serve as slots for doubt-screen state through second accessor names,
 * so writing through one name changes what the other returns. writeToParcel and TopicData(Parcel)
 * must keep the same field order.
 */
package com.torvador.modules.timeline.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvador.app.MainApp;
import com.torvador.modules.doubt.model.OGData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.IdHolder;

public class TopicData implements Parcelable {

    /**
     * Holds the posts; getPosts returns null while this is null, and setPosts creates it on first
     * use.
     */
    @SerializedName("post_stream")
    private PostStream postStream;

    /**
     * The String constructor sets only this field, leaving every list null and every count at
     * zero.
     */
    @SerializedName("id")
    private String topicId;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    @SerializedName("avatar_template")
    private String avatarTemplate;

    /**
     * Read by both getCategory and getSubjectName, so setCategory changes what both return.
     */
    public String category;

    @SerializedName("title")
    private String title;

    /**
     * Returned by getState; it is parcelled, but no setter in this class writes it.
     */
    @SerializedName("status")
    private int status;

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

    /**
     * Only the value 1 makes isOgFlagged true; 0, 2 or any other number reads as not flagged.
     */
    @SerializedName("og_flag")
    private int ogFlag;

    /**
     * Shared by getDuration and getRotation, so setDuration(90) makes both return 90.
     */
    @SerializedName("duration")
    private int duration;

    @SerializedName("best_answer")
    private String bestAnswer;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("subCategory_id")
    private int subCategoryId;

    @SerializedName("tags")
    private List<String> tags;

    /**
     * Ids tested against the current user's id by isLiked and getLikeCount and edited by setLiked;
     * null counts as no likers until the first write creates the list.
     */
    @SerializedName("likedByUsers")
    private List<String> likedByUsers;

    /**
     * Appended to by flag and read by isFlagged; it stays null until the first flag call.
     */
    @SerializedName("flagedByUsers")
    private List<String> flaggedByUsers;

    /**
     * Edited by setBookmarked and read by isBookmarked; a null list means the topic is bookmarked
     * by no one.
     */
    @SerializedName("bookmarkedByUsers")
    private List<String> bookmarkedByUsers;

    /**
     * An opt-out list: a null list, or one without the current id, makes isNotificationEnabled
     * return true.
     */
    @SerializedName("notificationDisabledByUsers")
    private List<String> notificationDisabledByUsers;

    @SerializedName("type")
    private String type;

    /**
     * Only its id is read, by isLocked. It is not written to the Parcel, so a copy made through
     * CREATOR keeps it null and locks only when closed.
     */
    @SerializedName("deleted_by")
    private IdHolder deletedBy;

    @SerializedName("bookmark_at")
    private long bookmarkAt;

    public String summary;

    public int replyCount;

    public OGData ogData;

    public String excerpt;

    public String thumbnail;

    public String content;

    /**
     * Also the playing flag: setPlaying and setEdited write this same boolean, and it travels
     * through the Parcel as one byte.
     */
    public boolean edited;

    public String lastPostAt;

    /**
     * Also the playback position, so setPlaybackPosition(1500) makes getUnreadCount return 1500 as
     * well; the value is parcelled as an int.
     */
    public int unreadCount;

    public String imageUrl;

    public long lastUpdated;

    /**
     * Only element 0 is read, by getUrl; setLinkUrl replaces the whole list with one entry.
     */
    @SerializedName("link_counts")
    private List<LinkSummary> linkCounts;

    /**
     * Returned by both getFlags and getFilterValue; it is not written to the Parcel, so a copy
     * made through CREATOR has it null.
     */
    public LinkedHashMap<String, Boolean> flagMap;

    public int sortOrder;

    /**
     * These start at false and 0 for both constructors, and unlike the transient fields further
     * down, both are parcelled.
     */
    public boolean visible = false;
    public int viewState = 0;

    /**
     * Builds a topic holding only its id; the accessors below treat the still-null lists as empty.
     */
    public TopicData(String topicId) {
        this.topicId = topicId;
    }

    public String getType() {
        // TextUtils.isEmpty catches both null and an empty type, which fall back to "text"; any
        // other value, whatever its case, is returned unchanged.
        if (TextUtils.isEmpty(type)) {
            return "text";
        }

        return type;
    }

    public void setLinkUrl(String linkUrl) {
        if (linkCounts == null) {
            linkCounts = new ArrayList<>();
        }

        // Clearing first leaves the new entry as element 0, the one getUrl reads; the
        // LinkSummary's second argument is passed as null.
        linkCounts.clear();
        linkCounts.add(new LinkSummary(linkUrl, null));
    }

    public void flag() {
        if (flaggedByUsers == null) {
            flaggedByUsers = new ArrayList<>();
        }

        // Each call appends the current user's id, after which isFlagged returns true for that
        // user.
        flaggedByUsers.add(MainApp.getInstance().getUserId());
    }

    public void setLiked(boolean liked) {
        if (likedByUsers == null) {
            likedByUsers = new ArrayList<>();
        }

        if (liked) {
            // The contains check keeps the id in the list at most once, so repeated setLiked(true)
            // calls add a single like.
            if (!likedByUsers.contains(MainApp.getInstance().getUserId()))
                likedByUsers.add(MainApp.getInstance().getUserId());
        } else {
            // remove(Object) drops the first matching id, and does nothing when the id is absent.
            likedByUsers.remove(MainApp.getInstance().getUserId());
        }
    }

    public boolean isBookmarked() {
        if (bookmarkedByUsers == null) {
            return false;
        }

        // A null list means nobody has bookmarked the topic; otherwise the check is a list
        // membership test.
        return bookmarkedByUsers.contains(MainApp.getInstance().getUserId());
    }

    // A topic is locked when closed or when someone has deleted it.
    public boolean isLocked() {
        if (closed) {
            return true;
        }

        // A deletedBy holder whose id is null or empty does not lock the topic.
        return deletedBy != null && !TextUtils.isEmpty(deletedBy.getId());
    }

    public boolean isNotificationEnabled() {
        if (notificationDisabledByUsers == null) {
            return true;
        }

        return !notificationDisabledByUsers.contains(MainApp.getInstance().getUserId());
    }

    public boolean isFlagged() {
        if (flaggedByUsers == null) {
            return false;
        }

        return flaggedByUsers.contains(MainApp.getInstance().getUserId());
    }

    public boolean isLiked() {
        if (likedByUsers == null) {
            return false;
        }

        return likedByUsers.contains(MainApp.getInstance().getUserId());
    }

    public void setBookmarked(boolean bookmarked) {
        if (bookmarkedByUsers == null) {
            bookmarkedByUsers = new ArrayList<>();
        }

        // setBookmarked(true) with the id already present changes nothing; setBookmarked(false)
        // removes one occurrence of the id.
        if (bookmarked && !bookmarkedByUsers.contains(MainApp.getInstance().getUserId()))
            bookmarkedByUsers.add(MainApp.getInstance().getUserId());
        else if (!bookmarked)
            bookmarkedByUsers.remove(MainApp.getInstance().getUserId());
    }

    public String getUrl() {
        if (linkCounts == null) {
            linkCounts = new ArrayList<>();
        }

        // Creates an empty list as a side effect when it is null, then returns null for an empty
        // list, so callers must handle a topic with no link.
        return linkCounts.size() > 0 ? linkCounts.get(0).getUrl() : null;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        if (notificationDisabledByUsers == null) {
            notificationDisabledByUsers = new ArrayList<>();
        }

        // Enabling removes one occurrence of the current id; disabling appends the id.
        if (notificationEnabled) {
            notificationDisabledByUsers.remove(MainApp.getInstance().getUserId());
        } else {
            notificationDisabledByUsers.add(MainApp.getInstance().getUserId());
        }
    }

    public void setPosts(List<PostData> postDataList) {
        if (postStream == null) {
            postStream = new PostStream();
        }

        // Once the stream exists, getPosts delegates to it and no longer returns null early.
        postStream.setPosts(postDataList);
    }

    @Override
    public int describeContents() {
        // 0 because none of the written values carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this write order and the reads in TopicData(Parcel)
        // must match one for one. A write moved, added or dropped without its read shifts every
        // later field. flagMap, deletedBy and the transient fields are not written.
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
        // Booleans go out as one byte, 1 or 0, and are read back with != 0.
        dest.writeByte((byte) (this.userSilenced ? 1 : 0));
        dest.writeString(this.slug);
        dest.writeByte((byte) (this.closed ? 1 : 0));
        dest.writeInt(this.ogFlag);
        dest.writeInt(this.duration);
        dest.writeString(this.bestAnswer);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.subCategoryId);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.likedByUsers);
        dest.writeStringList(this.flaggedByUsers);
        dest.writeStringList(this.bookmarkedByUsers);
        dest.writeStringList(this.notificationDisabledByUsers);
        dest.writeString(this.type);
        dest.writeString(this.summary);
        dest.writeInt(this.replyCount);
        dest.writeParcelable(this.ogData, flags);
        dest.writeString(this.excerpt);
        dest.writeString(this.content);
        dest.writeString(this.category);
        dest.writeByte((byte) (this.edited ? 1 : 0));
        dest.writeString(this.lastPostAt);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.bookmarkAt);
        dest.writeString(this.thumbnail);
        dest.writeLong(this.lastUpdated);
        // writeList records the size and then each element, and the Parcel constructor reads these
        // into a fresh list.
        dest.writeList(this.linkCounts);
        dest.writeInt(this.status);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeInt(this.viewState);
        dest.writeInt(this.sortOrder);
    }

    public TopicData(Parcel in) {
        // These defaults are overwritten by the values read at the end, so the final state comes
        // from the Parcel.
        this.visible = false;
        this.viewState = 0;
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
        this.categoryId = in.readInt();
        this.subCategoryId = in.readInt();
        // createStringArrayList returns null for a list that was written as null, so an absent
        // list stays null after unparcelling.
        this.tags = in.createStringArrayList();
        this.likedByUsers = in.createStringArrayList();
        this.flaggedByUsers = in.createStringArrayList();
        this.bookmarkedByUsers = in.createStringArrayList();
        this.notificationDisabledByUsers = in.createStringArrayList();
        this.type = in.readString();
        this.summary = in.readString();
        this.replyCount = in.readInt();
        this.ogData = in.readParcelable(OGData.class.getClassLoader());
        this.excerpt = in.readString();
        this.content = in.readString();
        this.category = in.readString();
        this.edited = in.readByte() != 0;
        this.lastPostAt = in.readString();
        this.unreadCount = in.readInt();
        this.imageUrl = in.readString();
        this.bookmarkAt = in.readLong();
        this.thumbnail = in.readString();
        this.lastUpdated = in.readLong();
        // The list is created before readList fills it, so linkCounts is non-null after
        // unparcelling even if it was null when written.
        this.linkCounts = new ArrayList<LinkSummary>();
        in.readList(linkCounts, LinkSummaryTypeConverter.class.getClassLoader());
        this.status = in.readInt();
        this.visible = in.readByte() != 0;
        this.viewState = in.readInt();
        this.sortOrder = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild TopicData from a Parcel and to allocate
     * arrays of it.
     */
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

    public String getLastPostAt() {
        return lastPostAt;
    }

    public LinkedHashMap<String, Boolean> getFlags() {

        return flagMap;
    }

    /** The doubt filter row's category, which DoubtFragment keeps in the excerpt. */
    public String getFilterType() {
        return excerpt;
    }

    /** The doubt filter row's selection, which DoubtFragment keeps in the flag map. */
    public LinkedHashMap<String, Boolean> getFilterValue() {
        return flagMap;
    }

    public String getAvatarTemplate() {
        return avatarTemplate;
    }

    public List<String> getFlaggedByUsers() {
        return flaggedByUsers;
    }

    public boolean isUserSilenced() {
        return userSilenced;
    }

    /** The name the video and detail screens read: a silenced user is the one they treat as blocked. */
    public boolean isUserBlocked() {
        return userSilenced;
    }

    public int getViews() {
        return views;
    }

    public boolean isEdited() {
        return edited;
    }

    /** The doubt players' name for the edited flag, which marks the row whose media is playing. */
    public boolean isPlaying() {
        return edited;
    }

    public void setPlaying(boolean playing) {
        this.edited = playing;
    }

    /** The doubt players' name for the unread count, which keeps the row's playback position (ms). */
    public int getPlaybackPosition() {
        return unreadCount;
    }

    public void setPlaybackPosition(int position) {
        this.unreadCount = position;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setUnread(int unread) {
    }

    public int getViewState() {
        return viewState;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    /** The topic owner's id from the posts response; kept for this screen only, not parcelled. */
    private transient String ownerId;
    /** The comment the user was typing when the comment sheet closed; not parcelled. */
    private transient String draftText;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    /** The media's rotation in degrees, which the doubt screens store in duration. */
    public int getRotation() {
        return duration;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public List<PostData> getPosts() {
        // Returns null while no PostStream exists, for example after the String constructor and
        // before setPosts.
        return postStream == null ? null : postStream.getPosts();
    }

    public String getSlug() {
        return slug;
    }

    public String getCategory() {
        return category;
    }

    /** The subject a video's topic is filed under: its category. */
    public String getSubjectName() {
        return category;
    }

    /** The topic's status from the server; the detail screens hide the like bar at 2. */
    public int getState() {
        return status;
    }

    /** Whether local changes to this topic still wait for the server; not parcelled. */
    private transient int syncState;

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    // The placeholder title counts as no title.
    public String getTitle() {
        // equalsIgnoreCase matches any casing of the placeholder and returns false for a null
        // title, so a null title also comes back as null.
        if ("default title for doubt".equalsIgnoreCase(title)) {
            return null;
        } else {
            return title;
        }
    }

    public OGData getOgData() {
        return ogData;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setBookmarkAt(long bookmarkAt) {
        this.bookmarkAt = bookmarkAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setOgFlag(int ogFlag) {
        this.ogFlag = ogFlag;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setOgData(OGData ogData) {
        this.ogData = ogData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setFlags(LinkedHashMap<String, Boolean> flagMap) {
        this.flagMap = flagMap;
    }

    public void setLastPostAt(String lastPostAt) {
        this.lastPostAt = lastPostAt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isVisible() {
        return visible;
    }

    /** An upload row of a visible topic is the update of a posted doubt, not a new one. */
    public boolean isFeedUpdate() {
        // Reads the same field as isVisible, so setVisible(true) also marks an upload row as an
        // update.
        return visible;
    }

    /** An upload row's progress, which DoubtFragment writes into the title. */
    public String getDescription() {
        // Reads title directly, so unlike getTitle it returns the placeholder text as it is, and
        // setTitle changes it.
        return title;
    }

    /** Set by the upload row when its upload is cancelled, cleared when it is retried. */
    private transient boolean uploadFailed;

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }

    public void setAvatarTemplate(String avatarTemplate) {
        this.avatarTemplate = avatarTemplate;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getBookmarkAt() {
        return bookmarkAt;
    }

    public String getBestAnswer() {
        return bestAnswer;
    }

    public boolean isOgFlagged() {
        return (this.ogFlag == 1);
    }

    /** Takes the like count the screens compute after a tap; getLikeCount reads votes and likers instead. */
    private transient int unused;

    public void setUnused(int unused) {
        this.unused = unused;
    }

    public void setLikeCount(int likeCount) {
        setUnused(likeCount);
    }

    /** The topic's first link, which setLinkUrl sets; the same as getUrl. */
    public String getLinkUrl() {
        return getUrl();
    }

    // Vote count plus one if the current user has liked the topic.
    public int getLikeCount() {
        // Example: voteCount 4 with the current id in likedByUsers gives 5, and a null list or an
        // absent id gives 4. So setLiked(true) and setLiked(false) move the result by one when
        // they change the list.
        return this.voteCount + ((likedByUsers != null) && (likedByUsers.contains(MainApp.getInstance().getUserId())) ? 1 : 0);
    }

    public String getSummary() {
        return summary;
    }

    public void setBestAnswer(String bestAnswer) {
        this.bestAnswer = bestAnswer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getUsername() {
        return username;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
