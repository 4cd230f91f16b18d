/*
 * Replays locally stored offline bookmarks when the device has a network. A background task reads
 * every row of the offline bookmark table and passes each row's content type and id to the shared
 * bookmark sync helper, with a flag taken from the row's synced column. The query time is reported
 * to analytics before the rows are read.
 */
package app.bookmark.sync;

import android.database.Cursor;

import app.analytics.AnalyticsTracker;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Utils;

public class BookMarkOfflineSyncTask {

    public static void syncOfflineBookmarks() {
        // With no active network the method returns before anything is posted, so no query or sync
        // call happens.
        if (!Utils.hasActiveNetwork()) {
            return;
        }

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                long startDBTime = System.currentTimeMillis();
                cursor = ContentDatabase.getInstance().queryTable("t_user_bookmark_offline");
                // The measured time covers only the query call, not reading the rows.
                long endTime = System.currentTimeMillis();
                long timeInMs = endTime - startDBTime;
                AnalyticsTracker.trackResponseTime("BookMarkSyncHelperDBTime > getAllBookmarkSyncData", timeInMs);
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(cursor.getColumnIndex("c_id"));
                            String type = cursor.getString(cursor.getColumnIndex("contentType"));
                            int synced = cursor.getInt(cursor.getColumnIndex("synced"));
                            // A synced value of 0 passes true as the third argument, and any other
                            // value passes false. For example, synced 1 calls saveBookmark(type,
                            // id, false).
                            if (synced == 0) {
                                BookMarkSyncHelper.getInstance().saveBookmark(type, id, true);
                            } else {
                                BookMarkSyncHelper.getInstance().saveBookmark(type, id, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the cursor is released either way.
                    Utils.closeCursorSafely(cursor);
                }
            }
        };

        BackgroundHandler.getInstance().post(task);
    }
}
