/*
 * Gson wrapper around the subject JSON list; getSubjects and getItems return the same list.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectGroup {
    @SerializedName("subject")
    private List<SubjectItem> subjects;

    public List<SubjectItem> getSubjects() {
        return this.subjects;
    }

    public List<SubjectItem> getItems() {
        return this.subjects;
    }
}
