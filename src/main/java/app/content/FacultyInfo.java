/*
 * Gson model of a faculty entry; name has a getter, while imgUrl is only stored.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class FacultyInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("imgUrl")
    private String imgUrl;

    public String getName() {
        return this.name;
    }
}
