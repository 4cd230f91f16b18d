/*
 * Gson model of a download entry: metadata, title, package id, thumbnail URL, a remove-action flag
 * and a numeric state. Every field except title and thumbnailUrl has a getter, and every field has
 * a setter, so the same object can be parsed from JSON or built in code and then serialized.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class DownloadRecord {
    @SerializedName("metadata")
    private String metadata;

    @SerializedName("title")
    private String title;

    @SerializedName("packageId")
    private int packageId;

    @SerializedName("tnUrl")
    private String thumbnailUrl;

    /**
     * Kept as an int for the JSON: isRemoveAction treats 1 as true and any other value, 0
     * included, as false, while setRemoveAction writes only 1 or 0.
     */
    @SerializedName("isRemoveAction")
    private int removeAction;

    @SerializedName("state")
    private int state;

    public String getMetadata() {
        return this.metadata;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public int getState() {
        return this.state;
    }

    public boolean isRemoveAction() {
        return this.removeAction == 1;
    }

    public void setRemoveAction(boolean removeAction) {
        this.removeAction = removeAction ? 1 : 0;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
