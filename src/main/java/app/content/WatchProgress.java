/*
 * Gson model of a watch-progress record under short JSON keys (vid, wt, pid, videoPath, ts); it is
 * read-only once parsed.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class WatchProgress {
    @SerializedName("vid")
    private String videoId;

    @SerializedName("wt")
    private int watchTime;

    @SerializedName("pid")
    private int parentId;

    @SerializedName("videoPath")
    private String videoPath;

    /**
     * A boxed Long, so getTimestamp returns null when the JSON has no ts, and unboxing that result
     * into a long throws.
     */
    @SerializedName("ts")
    private Long timestamp;

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public int getWatchTime() {
        return this.watchTime;
    }
}
