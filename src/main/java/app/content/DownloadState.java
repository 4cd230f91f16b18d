/*
 * Holds a content id and its download state as strings, built from two values, from a database
 * cursor row, or empty.
 */
package app.content;

import android.database.Cursor;

public final class DownloadState {
    public String contentId;
    public String downloadState;

    public final String getContentId() {
        return this.contentId;
    }

    public final String getDownloadState() {
        return this.downloadState;
    }

    public DownloadState(String contentId, String downloadState) {
        this.contentId = contentId;
        this.downloadState = downloadState;
    }

    /**
     * Reads content_id and download_state from the row the cursor is currently on, so the cursor
     * must already be positioned on a row.
     */
    public DownloadState(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndex("content_id")), cursor.getString(cursor.getColumnIndex("download_state")));
    }

    /**
     * Both fields start as null.
     */
    public DownloadState() {
        this(null, null);
    }
}
