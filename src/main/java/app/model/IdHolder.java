/*
 * Gson model holding one string id read from the "id" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class IdHolder {
    @SerializedName("id")
    private String id;

    public String getId() {
        return this.id;
    }
}
