/*
 * Gson model of a subject, with chapters from ch, a video count from vCount, and a name. getName
 * and getSubjectName return the same field.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectItem {
    @SerializedName("ch")
    private List<ChapterInfo> chapters;

    @SerializedName("vCount")
    private int videoCount;

    @SerializedName("name")
    private String name;

    public List<ChapterInfo> getChapters() {
        return this.chapters;
    }

    public String getName() {
        return this.name;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public String getSubjectName() {
        return this.name;
    }
}
