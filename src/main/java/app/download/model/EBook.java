/*
 * Model of one ebook that moves between three forms: Gson fills it from JSON using the
 * @SerializedName keys, toContentValues turns it into a database row, and the two Cursor
 * constructors rebuild it from such a row. The row uses its own column names, for example title is
 * stored as "_title" and contentLink as "htmlLink", so the writer and both readers must stay in
 * step. The public fields packageId, downloadState, downloadId, showCw and position carry local
 * state and have no @SerializedName key.
 */
package app.download.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class EBook {
    @SerializedName("id")
    private String ebookId;

    @SerializedName("title")
    private String title;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("desc")
    private String description;
    @SerializedName("onPageNumber")
    private int pageNumber;

    /**
     * Read from column "p_id" by both Cursor constructors but not written by toContentValues.
     */
    public String packageId;

    @SerializedName("contentLink")
    private String contentLink;

    @SerializedName("groupName")
    private String groupName;

    public String downloadState;

    public int downloadId = 0;
    public int showCw = 0;

    /**
     * Writes nine columns; packageId, downloadState and position are left out, so a row built from
     * these values alone holds none of them. The column names here must match the ones the Cursor
     * constructors read.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("thumbnail", thumbnail);
        values.put("description", description);
        values.put("_title", title);
        values.put("ebook_id", ebookId);
        values.put("htmlLink", contentLink);
        values.put("groupName", groupName);
        values.put("download_id", downloadId);
        values.put("show_cw", showCw);
        values.put("page_no", pageNumber);
        return values;
    }

    /**
     * The cursor must already sit on a row that holds every column named below, because each value
     * is looked up by its column name.
     */
    public EBook(Cursor data) {
        this.ebookId = data.getString(data.getColumnIndex("ebook_id"));
        this.title = data.getString(data.getColumnIndex("_title"));
        this.thumbnail = data.getString(data.getColumnIndex("thumbnail"));
        this.description = data.getString(data.getColumnIndex("description"));
        this.packageId = data.getString(data.getColumnIndex("p_id"));

        this.contentLink = data.getString(data.getColumnIndex("htmlLink"));
        this.groupName = data.getString(data.getColumnIndex("groupName"));
        this.downloadState = data.getString(data.getColumnIndex("download_state"));
        this.downloadId = data.getInt(data.getColumnIndex("download_id"));
        this.showCw = data.getInt(data.getColumnIndex("show_cw"));
        this.pageNumber = data.getInt(data.getColumnIndex("page_no"));

    }

    /**
     * With ignoreState true, downloadState stays null. This constructor never reads "show_cw",
     * unlike the one above, so showCw keeps its default of 0.
     */
    public EBook(Cursor data, boolean ignoreState) {
        this.ebookId = data.getString(data.getColumnIndex("ebook_id"));
        this.title = data.getString(data.getColumnIndex("_title"));
        this.thumbnail = data.getString(data.getColumnIndex("thumbnail"));
        this.description = data.getString(data.getColumnIndex("description"));
        this.packageId = data.getString(data.getColumnIndex("p_id"));

        this.contentLink = data.getString(data.getColumnIndex("htmlLink"));
        this.groupName = data.getString(data.getColumnIndex("groupName"));
        if (!ignoreState) {
            this.downloadState = data.getString(data.getColumnIndex("download_state"));
        }
        this.downloadId = data.getInt(data.getColumnIndex("download_id"));
        this.pageNumber = data.getInt(data.getColumnIndex("page_no"));
    }

    public EBook() {
    }

    public String getContentLink() {
        return contentLink;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Held only in memory: toContentValues and both Cursor constructors leave it out.
     */
    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getEbookId() {
        return ebookId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
