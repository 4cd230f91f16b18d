/*
 * Resubmits stored quiz test states that are marked unsynced, first for free and then for paid
 * completed entries. For each completed row it looks up the test state by mapping and package id
 * and, when its synced flag is 0, parses the stored JSON array and passes it to
 * StorefrontHelper.submitTest. The free pass runs on the BackgroundHandler and then calls the paid
 * pass on that same thread, while a direct paid call runs on the caller's thread. Each pass
 * reports its elapsed database time to AnalyticsTracker.
 */
package storefront;

import android.content.Context;
import android.database.Cursor;

import app.analytics.AnalyticsTracker;
import com.torvador.app.AppConfig;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class StorefrontQuizSync {

    public static void syncPaidQuizzes(Context context) {
        long startTime = System.currentTimeMillis();
        // Rows from the paid completed table supply the m_id and p_id pairs to check.
        Cursor cursor = ContentDatabase.getInstance().queryCompleted("t_p_child_paid");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String mappingId = cursor.getString(cursor.getColumnIndex("m_id"));
                    String packageId = cursor.getString(cursor.getColumnIndex("p_id"));

                    //check if synced is 1 or 0. only sync if 0
                    Cursor cursor2 = ContentDatabase.getInstance().queryPTestState(mappingId, packageId);
                    if (cursor2 == null || !cursor2.moveToNext()) {
                        // a missing test state skips only this row
                        Utils.closeCursorSafely(cursor2);
                        continue;
                    }
                    int synced = cursor2.getInt(cursor2.getColumnIndex("synced"));
                    // Only a synced value of exactly 0 triggers a submit; any other value just
                    // closes the state cursor.
                    if (synced == 0) {
                        String testState = cursor2.getString(cursor2.getColumnIndex("test_state"));

                        // The stored test_state must be a JSON array; a parse failure throws to
                        // the outer catch and ends the loop for all remaining rows.
                        JsonArray idsRequest = JsonParser.parseString(testState).getAsJsonArray();
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("## main_app", "submitting via sync call mapping " + mappingId + ", package " + packageId);
                        }
                        // Called once per unsynced row, on the thread running this pass.
                        StorefrontHelper.submitTest(mappingId, packageId, idsRequest, context, true);
                    }

                    Utils.closeCursorSafely(cursor2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utils.closeCursorSafely(cursor);
            }
        } else {
            Utils.closeCursorSafely(cursor);
        }
        // Elapsed time covers the whole loop, including every submitTest call made during it.
        AnalyticsTracker.trackResponseTime("StorefrontQuizSynTaskDBTime > forPaidQuiz", System.currentTimeMillis() - startTime);
    }

    public static void syncPaidQuizzesNow(Context context) {
        syncPaidQuizzes(context);
    }

    public static void syncFreeQuizzesInBackground(final Context context) {
        // Work is queued on the BackgroundHandler, so this method returns before any row is read.
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Same steps as the paid pass, applied to the free completed table.
                Cursor cursor = ContentDatabase.getInstance().queryCompleted ("t_p_child_free");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String mappingId = cursor.getString(cursor.getColumnIndex("m_id"));
                            String packageId = cursor.getString(cursor.getColumnIndex("p_id"));

                            //check if synced is 1 or 0. Only sync if 0
                            Cursor cursor2 = ContentDatabase.getInstance().queryPTestState(mappingId, packageId);
                            if (cursor2 == null || !cursor2.moveToNext()) {
                                // a missing test state skips only this row
                                Utils.closeCursorSafely(cursor2);
                                continue;
                            }
                            int synced = cursor2.getInt(cursor2.getColumnIndex("synced"));
                            if (synced == 0) {
                                String testState = cursor2.getString(cursor2.getColumnIndex("test_state"));

                                JsonArray idsRequest = JsonParser.parseString(testState).getAsJsonArray();
                                if (AppConfig.getInstance().isStrictMode()) {
                                    Logger2.debugLog("## main_app", "submitting via sync call mapping " + mappingId + ", package " + packageId);
                                }
                                StorefrontHelper.submitTest(mappingId, packageId, idsRequest, context, true);
                            }

                            Utils.closeCursorSafely(cursor2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        Utils.closeCursorSafely(cursor);
                    }
                } else {
                    Utils.closeCursorSafely(cursor);
                }
                AnalyticsTracker.trackResponseTime("StorefrontQuizSynTaskDBTime > StorefrontQuizSynTask", System.currentTimeMillis() - startTime);
                // Runs the paid pass only after the free pass has finished, on the same background
                // thread.
                syncPaidQuizzesNow(context);
            }
        });
    }
}
