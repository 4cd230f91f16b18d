/*
 * Pairs an ebook id with a download id, filled from arguments, from the current row of a cursor,
 * or with defaults through the mask constructor.
 */
package app.storage2;

import android.database.Cursor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadRecord {

    public int downloadId;
    public String ebookId;

    public DownloadRecord(String ebookId, int downloadId) {
        this.ebookId = ebookId;
        this.downloadId = downloadId;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public String getEbookId() {
        return this.ebookId;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public DownloadRecord(String ebookId, int downloadId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ebookId, (mask & 2) != 0 ? 0 : downloadId);
    }

    public DownloadRecord(Cursor cursor) {
        // Reads the ebook_id and download_id columns from the cursor's current row, so the cursor
        // must already be positioned on a row.
        this(cursor.getString(cursor.getColumnIndex("ebook_id")), cursor.getInt(cursor.getColumnIndex("download_id")));
    }

    public DownloadRecord() {
        // Mask 3 applies both defaults, giving a null ebook id and a download id of 0.
        this(null, 0, 3, null);
    }

}
