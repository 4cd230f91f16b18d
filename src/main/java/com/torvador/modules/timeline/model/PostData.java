/*
 * A single discussion post as it arrives in JSON, where Gson maps each annotated field by its key,
 * and as it is passed between Android components through a Parcel. Alongside the server fields it
 * keeps view state (bitmap, hasImage, index, selected) that only the app sets. Like and flag state
 * is kept as lists of user ids and checked or changed against MainApp's current user id, so
 * isLiked, isFlagged, toggleLike and markFlagged all depend on that id. The first entry of
 * linkCounts acts as the post's image link: setImageLink and setUrl write it, while getUrl,
 * hasImageLink and buildContentText read it.
 */
package com.torvador.modules.timeline.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvador.app.MainApp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PostData implements Parcelable {
    @SerializedName("avatar_template")
    private String avatarTemplate;
    public String cooked;
    @SerializedName("raw")
    public String raw;
    @SerializedName("created_i")
    private long createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("likedByUsers")
    private List<String> likedByUsers;
    @SerializedName("flagedByUsers")
    private List<String> flaggedByUsers;
    @SerializedName("reads")
    private int reads;
    @SerializedName("reply_count")
    private int replyCount;
    @SerializedName("link_counts")
    private List<LinkSummary> linkCounts;
    /**
     * Nested posts read from the "list" key; each is itself a PostData, so writeList in
     * writeToParcel parcels them recursively.
     */
    @SerializedName("list")
    private List<PostData> childPosts;
    /**
     * False for deserialized posts unless the JSON says otherwise; the id-only constructor sets it
     * true.
     */
    @SerializedName("offline")
    private boolean offline = false;
    @SerializedName("accepted_answer")
    private boolean acceptedAnswer;
    @SerializedName("post_number")
    private String postNumber;
    @SerializedName("status")
    private int status;
    @SerializedName("hidden")
    private boolean hidden;

    /**
     * View state with no JSON key of its own; bitmap, hasImage and index are parcelled, selected
     * is not.
     */
    public Bitmap bitmap;
    public boolean hasImage;
    public int index;
    public boolean selected = false;

    /**
     * Builds a placeholder known only by id and marked offline; every other field keeps its
     * default, so all lists stay null until set.
     */
    public PostData(String id) {
        this.offline = true;
        this.id = id;
    }

    /**
     * Builds a locally created post; description becomes raw, the text that getText and
     * buildContentText use.
     */
    public PostData(String id, String topicId, String name, String username, String description, long createdAt, boolean offline) {
        this.id = id;
        this.topicId = topicId;
        this.name = name;
        this.username = username;
        this.raw = description;
        this.createdAt = createdAt;
        this.offline = offline;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * without the other misreads every later value.
     */
    public PostData(Parcel in) {
        id = in.readString();
        topicId = in.readString();
        name = in.readString();
        username = in.readString();
        avatarTemplate = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readString();
        reads = in.readInt();
        likeCount = in.readInt();
        raw = in.readString();
        cooked = in.readString();
        offline = in.readByte() != 0;
        acceptedAnswer = in.readByte() != 0;
        hidden = in.readByte() != 0;
        status = in.readInt();
        replyCount = in.readInt();
        postNumber = in.readString();
        likedByUsers = in.createStringArrayList();
        flaggedByUsers = in.createStringArrayList();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        hasImage = in.readByte() != 0;
        index = in.readInt();
        // readList fills an existing list, so both lists are created first; after unparcelling
        // they are never null, even if they were null when written.
        linkCounts = new ArrayList<>();
        childPosts = new ArrayList<>();
        // The loaders of these classes from the app's own packages resolve the LinkSummary and
        // PostData items stored in the lists.
        in.readList(linkCounts, LinkSummaryTypeConverter.class.getClassLoader());
        in.readList(childPosts, PostTypeConverter.class.getClassLoader());
    }

    /**
     * Used by Parcel and by PostStream's createTypedArrayList to rebuild posts.
     */
    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel in) {
            return new PostData(in);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };

    public boolean hasImage() {
        return hasImage;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAcceptedAnswer(boolean acceptedAnswer) {
        this.acceptedAnswer = acceptedAnswer;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setFlaggedByUsers(List<String> flaggedByUsers) {
        this.flaggedByUsers = flaggedByUsers;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikedByUsers(List<String> likedByUsers) {
        this.likedByUsers = likedByUsers;
    }

    public void setLinkCounts(List<LinkSummary> linkSummaries) {
        this.linkCounts = linkSummaries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPostNumber(String postNumber) {
        this.postNumber = postNumber;
    }

    public void setRaw(String description) {
        this.raw = description;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setChildPosts(List<PostData> posts) {
        this.childPosts = posts;
    }

    public boolean hasImageLink() {
        // Only the first link decides; a null or empty list, or a first link without a type, means
        // no image.
        if (linkCounts == null || linkCounts.size() == 0 || TextUtils.isEmpty(linkCounts.get(0).getType())) {
            return false;
        }

        // For example, type "JPG" is lowercased to "jpg" and matches, while "gif" does not.
        String type = linkCounts.get(0).getType().toLowerCase();
        return "png".equalsIgnoreCase(type) || "jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type);
    }

    public boolean isFlagged() {
        if (flaggedByUsers == null) {
            return false;
        }

        // True when the current user's id is among the flaggers; a null list means nobody has
        // flagged it.
        return flaggedByUsers.contains(MainApp.getInstance().getUserId());
    }

    public boolean isLiked() {
        if (likedByUsers == null) {
            return false;
        }

        return likedByUsers.contains(MainApp.getInstance().getUserId());
    }

    public void setImageLink(String link) {
        // Replaces any existing links with a single one typed "png", so afterwards hasImageLink
        // returns true, getUrl returns link and buildContentText returns raw unchanged.
        if (linkCounts == null) {
            linkCounts = new ArrayList<>();
        } else {
            linkCounts.clear();
        }

        linkCounts.add(new LinkSummary(link, "png"));
    }

    public String getUrl() {
        // Returns the first link's URL whatever its type, or null when there are no links.
        if (linkCounts == null || linkCounts.size() == 0) {
            return null;
        }

        return linkCounts.get(0).getUrl();
    }

    /** The local image of a post being written; getUrl reads it back. */
    public void setUrl(String url) {
        // Goes through setImageLink, so any other links on the post are dropped.
        setImageLink(url);
    }

    /** Where the post's image will be once uploaded; not sent or parcelled. */
    private transient String remoteUrl;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** Set on a local copy of a post that the user is editing; not sent or parcelled. */
    private transient boolean edited;

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /** The comment screen's names for the flag list: reporting a post flags it for this user. */
    public void addReporter() {
        // Delegates to markFlagged, which, unlike setReported, does not check isFlagged first.
        markFlagged();
    }

    public List<String> getReportedBy() {
        // Returns the same list object as getFlaggedByUsers, so changes to it change the post.
        return getFlaggedByUsers();
    }

    public void setReported(boolean reported) {
        // Only ever adds: passing false, or true when the user already flagged the post, leaves
        // the list as it is.
        if (reported && !isFlagged()) {
            markFlagged();
        }
    }

    // Adds the current user to the users who flagged this post.
    public void markFlagged() {
        // Created on first use, since posts without a flag list in their JSON leave this null.
        if (flaggedByUsers == null) {
            flaggedByUsers = new ArrayList<>();
        }

        flaggedByUsers.add(MainApp.getInstance().getUserId());
    }

    // Likes or unlikes the post for the current user and updates the like count.
    public void toggleLike() {
        if (likedByUsers == null) {
            likedByUsers = new ArrayList<>();
        }

        String userId = MainApp.getInstance().getUserId();
        // Example: likedByUsers ["u1"], likeCount 3 and current user "u1" give an empty list and
        // 2; a second call restores ["u1"] and 3. The count is changed here without reading the
        // list size.
        if (likedByUsers.contains(userId)) {
            likedByUsers.remove(userId);
            likeCount--;
        } else {
            likedByUsers.add(userId);
            likeCount++;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<String> getFlaggedByUsers() {
        return flaggedByUsers;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setCooked(String cooked) {
        this.cooked = cooked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikes() {
        return likeCount;
    }

    public void setAvatarTemplate(String avatarTemplate) {
        this.avatarTemplate = avatarTemplate;
    }

    public List<String> getLikedByUsers() {
        return likedByUsers;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<LinkSummary> getLinkCounts() {
        return linkCounts;
    }

    public String getName() {
        return name;
    }

    public String getRaw() {
        return raw;
    }

    /** The post's text as written, which the comment editor loads. */
    public String getText() {
        return raw;
    }

    public int getIndex() {
        return index;
    }

    public String getPostNumber() {
        return postNumber;
    }

    public int getReads() {
        return reads;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<PostData> getChildPosts() {
        return childPosts;
    }

    public int getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCooked() {
        return cooked;
    }

    // Appends the non-image link URLs that are not yet in the raw text.
    public String buildContentText() {
        // When the first link is typed "png", as setImageLink makes it, the post counts as an
        // image post and raw is returned as is.
        if (linkCounts == null || linkCounts.size() == 0 || "png".equalsIgnoreCase(linkCounts.get(0).getType())) {
            return raw;
        }

        String result = raw;
        for (LinkSummary linkSummary : linkCounts) {
            // A URL is appended only if it is non-empty, contains none of "png", "jpeg" or "jpg"
            // anywhere, and is not already in the text built so far. Example: raw "See" with links
            // "a.com/x" and "a.com/y.jpg" of a non-png type gives "See a.com/x".
            if (!TextUtils.isEmpty(linkSummary.getUrl()) && !linkSummary.getUrl().toLowerCase().contains("png") && !linkSummary.getUrl().toLowerCase().contains("jpeg") && !linkSummary.getUrl().toLowerCase().contains("jpg") && (TextUtils.isEmpty(result) || !result.contains(linkSummary.getUrl()))) {
                result += " " + linkSummary.getUrl();
            }
        }

        return result;
    }

    public String getAvatarTemplate() {
        return avatarTemplate;
    }

    /**
     * @return the user name.
     */
    public String getUsername() {
        return username;
    }

    public boolean isAcceptedAnswer() {
        return acceptedAnswer;
    }

    /**
     * This field order is what the Parcel constructor reads back; remoteUrl, edited and selected
     * are not written, so they return to null or false after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicId);
        dest.writeString(name);
        dest.writeString(username);
        dest.writeString(avatarTemplate);
        dest.writeLong(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(reads);
        dest.writeInt(likeCount);
        dest.writeString(raw);
        dest.writeString(cooked);
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeByte((byte) (acceptedAnswer ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeInt(status);
        dest.writeInt(replyCount);
        dest.writeString(postNumber);
        dest.writeStringList(likedByUsers);
        dest.writeStringList(flaggedByUsers);
        dest.writeParcelable(bitmap, flags);
        dest.writeByte((byte) (hasImage ? 1 : 0));
        dest.writeInt(index);
        dest.writeList(linkCounts);
        dest.writeList(childPosts);
    }
}
