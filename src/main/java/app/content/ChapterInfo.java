/*
 * Gson model of a chapter, with its name, description, video list, view type and join URL. It also
 * holds two values that callers set after parsing: a list position and free-form user data.
 * Setters let callers replace the videos and description after parsing, and getName and
 * getChapterName read the same name field.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("video")
    private List<VideoItem> videos;

    @SerializedName("desc")
    private String description;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("joinUrl")
    private String joinUrl;
    public int position;

    public String getJoinUrl() {
        return joinUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return this.name;
    }

    public List<VideoItem> getVideos() {
        return this.videos;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    // The content database merges a saved chapter into a fresh one under these names.
    private String userData;

    public String getChapterName() {
        return this.name;
    }

    public String getDetails() {
        return this.description;
    }

    /**
     * Writes the field that Gson fills from the JSON key desc, so it replaces the parsed
     * description.
     */
    public void setDetails(String details) {
        this.description = details;
    }

    public String getUserData() {
        return this.userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
