package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.UserData;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.QuizSubmittedData;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.logging.CrashLogger;
import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.testfeedback.TestResultBuilder;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Opened once, when the instance is built, and shared by every method. The first
     * getWritableDatabase call is where SQLiteOpenHelper creates or upgrades the schema.
     */
    public SQLiteDatabase database = getWritableDatabase();

    /**
     * Writes to my_lc_packages or my_packages. For live classes, the chapter details are saved
     * inside the same transaction, so both commit or neither does.
     */
    public void savePackage(MyPackages myPackage, boolean isLiveClass, boolean new_tag) {
        try {
            String userId = MainApp.getInstance().getUserId();
            String table = isLiveClass ? "my_lc_packages" : "my_packages";
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("_id", myPackage.getId());
            // REPLACE deletes the existing row before inserting. Leaving drm_license out therefore
            // stores the column default rather than keeping an earlier licence.
            if (myPackage.getDrmLicense() != null)
                values.put("drm_license", myPackage.getDrmLicense());
            values.put("tn_url", myPackage.getImageUrl());
            values.put("_title", myPackage.getTitle());
            values.put("item_count", myPackage.getCount());
            values.put("parent_package_id_1", myPackage.getParentPackageId());
            values.put("parent_package_cat_1", myPackage.getParentPackageCat());
            values.put("item_expire_date", myPackage.getExpiryDate());
            values.put("item_expire", myPackage.isExpired() ? 1 : 0);
            values.put("item_new_tag", new_tag ? 1 : 0);
            values.put("live_class", isLiveClass ? 1 : 0);
            // Every save resets item_order to 0.
            values.put("item_order", 0);
            values.put("user_id", userId);
            if (isLiveClass) {
                values.put("show_notif_popup", myPackage.showNotifPopup);
                values.put("subscribe_notification", myPackage.isNotification() ? 1 : 0);
                values.put("batch_start_date", myPackage.getBatchStartDate());
            }
            database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (isLiveClass) {
                // Runs while the transaction is open, so the package row and its details commit
                // together.
                saveLcPackageDetails(myPackage.getId(), myPackage.getChapter(), true);
            }
            // Skipped when anything above throws. endTransaction in finally then rolls back the
            // whole save.
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The row is written before the event is posted. The topic is (packageId, (mappingId,
     * status)).
     */
    public void updateQuizStatus(String mappingId, String packageId, String status, Long userStartTime, Long serverTime, int timeLimit) {
        // Quizzes of the free package live in their own table
        String tableName = EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId) ? "t_p_child_free" : "t_p_child_paid";
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("user_start_time", userStartTime);
        values.put("server_time", serverTime);
        values.put("timeLimit", timeLimit);
        this.updateOrInsertTable(tableName, values, "m_id=? AND p_id=? ", new String[]{mappingId, packageId});
        Pair<String, Pair<String, String>> topic = new Pair<>(packageId, new Pair<>(mappingId, status));
        MainApp.getInstance().getAppHelper().post("package_quiz_status_changed", topic);
    }

    /**
     * The three args fill the placeholders in order: content_id, content_type, then the user_id of
     * the appended "!=" clause. True when any download row for this content belongs to a different
     * user. False on error.
     */
    public boolean isDownloadedByOtherUser(String cId, String contentType) {
        Cursor cursor = null;
        String userId = MainApp.getInstance().getUserId();
        boolean found = false;
        try {
            String selection = "content_id=? AND content_type =?";
            String[] args = {cId, contentType, userId};
            String query = "SELECT * FROM t_content_download_mapping WHERE " + selection + " AND user_id != ?";
            cursor = database.rawQuery(query, args);
            if (cursor != null && cursor.getCount() > 0)
                found = true;
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return found;
    }

    /**
     * Keeps packages whose expiry is at most 30 days in the past. Returns null, not an empty list,
     * when nothing matches or the query fails.
     */
    public List<com.torvador.modules.storefront.model.Package> getRecentPackages() {
        List<com.torvador.modules.storefront.model.Package> sfPackageList = null;
        Cursor cursor = null;
        try {
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, -30);
            // The cutoff is in epoch milliseconds. For example, now = 1,700,000,000,000 minus 30 ×
            // 86,400,000 gives 1,697,408,000,000, so item_expire_date must use the same unit.
            String query = "SELECT * FROM t_package WHERE item_expire_date >= " + date.getTime().getTime();
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() != 0) {
                sfPackageList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    sfPackageList.add(new com.torvador.modules.storefront.model.Package(cursor));
                }
            }
        } catch (Throwable e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database", e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return sfPackageList;
    }

    /**
     * The cursor must already sit on a t_p_test_state row that has the test_state,
     * languageid_per_que_bu and languageid_bu columns. This method neither moves nor closes it.
     */
    public UserChoiceData buildUserChoiceData(StorefrontQuizData quizData, UserData.StorefrontTestMetadata testMetadata, StorefrontQuestionList questionList, Cursor cursor) {
        ArrayList<UserChoiceData.StorefrontChoice> qAndAnswer = Utils.fromJsonType(cursor.getString(cursor.getColumnIndex("test_state")), new mk.a_2<List<UserChoiceData.StorefrontChoice>>() {
        }.e());
        UserChoiceData userChoiceData = TestResultBuilder.buildUserChoiceData(quizData, testMetadata, questionList, qAndAnswer);
        userChoiceData.setLanguageIdPerQuestion(Utils.fromJsonType(cursor.getString(cursor.getColumnIndex("languageid_per_que_bu")), new mk.a_2<Map<String, String>>() {
        }.e()));
        userChoiceData.setLanguageId(cursor.getString(cursor.getColumnIndex("languageid_bu")));
        if (AppConfig.getInstance().isStrictMode())
            Logger2.debugLog("test_sf_state", "fetched from DB user state " + userChoiceData);
        return userChoiceData;
    }


    /**
     * IGNORE keeps the first stored copy. Inserting a notification again leaves its clicked and
     * sync flags unchanged. The id parameter is stored as post_id.
     */
    public void insertNotification(String notification_id, String topic_id, String id, String user_name, String user_thumb, String title,
                                   int type, boolean doubt, boolean clicked, String parent_id, boolean isSynced, long time) {
        ContentValues cv = new ContentValues();
        cv.put("notification_id", notification_id);
        cv.put("topic_id", topic_id);
        cv.put("post_id", id);
        cv.put("parent_post_id", parent_id);
        cv.put("user_name", user_name);
        cv.put("user_thumb", user_thumb);
        cv.put("title", title);
        cv.put("doubt", doubt ? 1 : 0);
        cv.put("type", type);
        cv.put("clicked", clicked ? 1 : 0);
        cv.put("sync", isSynced ? 1 : 0);
        cv.put("time", time);
        database.insertWithOnConflict("t_s_notification", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void updatePaidTimeLimit(String packageId, String mappingId, int timeLimit) {
        ContentValues values = new ContentValues();
        values.put("timeLimit", timeLimit);
        updateOrInsertTable("t_p_child_paid", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    public void updateSynced(String packageId, String mappingId, int synceds) {
        ContentValues values = new ContentValues();
        values.put("synced", synceds);
        updateOrInsertTable("t_p_test_state", values, "m_id=? AND p_id" + " =? ", new String[]{packageId, mappingId});
    }

    /**
     * Returns 0 when the package has no row or the read fails. rawQuery sits outside the try, so
     * an error from it reaches the caller.
     */
    public int getShowNotifPopup(String lcpackageId) {
        int S_Notification = 0;
        String query = "SELECT show_notif_popup FROM my_lc_packages WHERE _id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(lcpackageId)});
        try {
            if (cursor.moveToFirst()) {
                S_Notification = cursor.getInt(cursor.getColumnIndex("show_notif_popup"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return S_Notification;
    }

    /**
     * The return expression runs before the finally block closes the cursor, so
     * buildUserChoiceData still reads an open cursor. Returns null when no state row exists or on
     * any error.
     */
    public UserChoiceData getUserChoiceData(String quizId, String mappingId, String packageId, UserData.StorefrontTestMetadata testMetadata, StorefrontQuestionList questionList) {
        Cursor cursor = null;
        try {
            cursor = queryPTestState(mappingId, packageId);
            if (cursor != null && cursor.getCount() != 0) {
                // Moves onto the first row. Only that row is used if more exist.
                cursor.moveToNext();
                StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(quizId, mappingId, packageId);
                return buildUserChoiceData(quizData, testMetadata, questionList, cursor);
            } else
                return null;
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database quizId : " + quizId + ", mappingId : " + mappingId + ", packageId : " + packageId, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return null;
    }


    /**
     * Merging happens only when needDelete is set and there is at least one video. A failed merge
     * is dropped, and the details are still saved.
     */
    public void saveLcPackageDetails(int id, ChapterInfo details, boolean needDelete) {
        if (needDelete && details != null && details.getVideos() != null && details.getVideos().size() != 0)
            try {
                mergeDownloadedItems(details, id);
            } catch (Exception ignored) {

            }
        ContentValues values = new ContentValues();
        values.put("_id", id);
        // The details are stored as one JSON string. REPLACE overwrites the whole row for this
        // _id.
        values.put("content", Utils.toJson(details));
        database.insertWithOnConflict("lc_package_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateFreeTimeTaken(String packageId, String mappingId, int timeTaken) {
        ContentValues values = new ContentValues();
        values.put("time_taken_for_test", timeTaken);
        updateOrInsertTable("t_p_child_free", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    public void updateUserTimeRemain(String packageId, String mappingId, long timeRemain) {
        ContentValues values = new ContentValues();
        values.put("user_time_remain", timeRemain);
        updateOrInsertTable("t_p_child_paid", values, "m_id=? AND p_id=? ", new String[]{packageId, mappingId});
    }

    public String getLanguageIdBu(String packageId, String mappingId) {
        Cursor cursor = null;
        try {
            cursor = queryPTestState(packageId, mappingId);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("languageid_bu"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return null;
    }

    /**
     * Merging happens only when needDelete is set and the catalog has items. A failed merge is
     * dropped, and the details are still saved.
     */
    public void savePackageDetails(int packageId, PurchaseStatus details, boolean needDelete) {
        if (needDelete && details != null && details.getCatalog() != null && details.getCatalog().getItems() != null && details.getCatalog().getItems().size() != 0)
            try {
                mergeDownloadStatus(details.getCatalog().getItems(), packageId);
            } catch (Exception ignored) {

            }
        ContentValues values = new ContentValues();
        values.put("_id", packageId);
        values.put("content", Utils.toJson(details));
        database.insertWithOnConflict("package_details", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updatePaidTimeTaken(String packageId, String mappingId, int timeTaken) {
        ContentValues values = new ContentValues();
        values.put("time_taken_for_test", timeTaken);
        updateOrInsertTable("t_p_child_paid", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    /**
     * Clears the table first, so it ends up holding only this list. There is no transaction, so
     * each insert commits on its own.
     */
    public final void saveTimelineItems(List<DataModel> dataModels) {
        this.clearTimeline();
        for (DataModel dataModel : dataModels) {

            // Skips items with no sync data, an empty id, or data type "LV" or "AD". A repeated id
            // keeps the last one seen.
            if (null == dataModel.getSyncData() || TextUtils.isEmpty(dataModel.getSyncData().getId()) || dataModel.getDataType().equals("LV") || dataModel.getDataType().equals("AD"))
                continue;
            ContentValues cv = new ContentValues();
            cv.put("id", dataModel.getSyncData().getId());
            cv.put("contentType", dataModel.getDataType());
            cv.put("updatedAt", dataModel.getSyncData().getUpdatedAt());
            database.insertWithOnConflict("t_timeline", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Returns 0 without querying when the database is closed. Otherwise it behaves like
     * getShowNotifPopup.
     */
    public int getSubscribeNotification(String packageId) {
        if (!(database.isOpen())) return 0;
        int sub = 0;
        String query = "SELECT subscribe_notification FROM my_lc_packages WHERE _id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(packageId)});
        try {
            if (cursor.moveToFirst()) {
                sub = cursor.getInt(cursor.getColumnIndex("subscribe_notification"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return sub;
    }

    /**
     * Returns the tab of the first matching row, or "" when there is none or the read fails.
     */
    public String getStoreTab(String examId) {
        String tab = "";
        String selection = "examId =?";
        String[] selection_args = {examId};
        Cursor cursor = database.query("t_store_tab_cat", null, selection, selection_args, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                tab = cursor.getString(cursor.getColumnIndex("tab"));
            }
        } catch (Exception ignored) {

        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return tab;
    }

    /**
     * Tries to update the current row (old_quiz = 0) first. It inserts only when no such row
     * matched, so rows with any other old_quiz value are never changed here. A null or empty list
     * returns before a transaction opens.
     */
    public void upsertChildFreeRows(List<ContentValues> contentValues) {
        if (contentValues == null || contentValues.size() == 0) {
            return;
        }
        int rowCount = 0;
        database.beginTransaction();
        try {
            for (ContentValues cv : contentValues) {
                String whereClause = "m_id=?" + " AND " + "p_id" + "=?" + " AND old_quiz=?";
                // The two variables hold m_id and p_id in that order, matching the placeholders.
                String courseId = cv.getAsString("m_id");
                String mappingId = cv.getAsString("p_id");
                String[] whereClauseArgs = {courseId, mappingId, "0"};
                rowCount = database.update("t_p_child_free", cv, whereClause, whereClauseArgs);
                if (rowCount == 0) {
                    database.insertWithOnConflict("t_p_child_free", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // A failure on any row skips this call, and every row in the batch rolls back.
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("ERROR_IN_COIN_INFO", exception.toString());
        } finally {
            database.endTransaction();
        }
    }

    /**
     * m_id and c_id both take the mapping id, and s_id is "TS-" plus it, so mapping id 42 gives
     * "TS-42". The time limit string goes into user_time_remain.
     */
    public void insertFreeQuizRow(String tableName, String packageId, String title, String htmlLink, String mappingId, String status, String timeLimit) {
        ContentValues values = new ContentValues();
        values.put("_title", title);
        values.put("p_id", packageId);
        values.put("htmlLink", htmlLink);
        values.put("m_id", mappingId);
        values.put("c_id", mappingId);
        values.put("_createdAt", 0);
        values.put("_updatedAt", 0);
        values.put("status", status);
        values.put("s_id", "TS-" + mappingId);
        values.put("marks", 0.0);
        values.put("zip_updated_at", System.currentTimeMillis());
        values.put("user_time_remain", timeLimit);
        values.put("is_register", 1);
        values.put("cut_off_marks", 0.0);
        values.put("time_taken_for_test", 0);
        ArrayList<ContentValues> contentValues = new ArrayList<>(1);
        contentValues.add(values);
        // The row is keyed on _id equal to the mapping id.
        updateOrInsertTableBatch(tableName, contentValues, "_id=?", new String[]{mappingId});
    }

    /**
     * question_data and total_candidate are written only when submitted data is given. synced is
     * written only when saveSynced is true.
     */
    public void saveTestState(String packageId, String mappingId, UserChoiceData userChoiceData, boolean saveSynced, QuizSubmittedData quizSubmittedData, long localUpdatedAt) {
        String tableName = "t_p_test_state";
        String whereClause = "m_id=? AND p_id =? ";
        String whereArgs[] = new String[]{mappingId, packageId};
        ContentValues values = new ContentValues();
        if (quizSubmittedData != null) {
            values.put("question_data", Utils.toJson(quizSubmittedData.getQuestionData()));
            values.put("total_candidate", quizSubmittedData.getTotalCandidates());
        }
        values.put("test_state", Utils.toStringOrNull(StorefrontHelper.generateSerializedChoiceList(userChoiceData)));
        // _createdAt is reset to the current time on every save. _updatedAt comes from the caller.
        values.put("_createdAt", System.currentTimeMillis());
        values.put("_updatedAt", localUpdatedAt);
        values.put("m_id", mappingId);
        values.put("p_id", packageId);
        values.put("languageid_per_que_bu", StorefrontHelper.serializeUserChoiceMap(userChoiceData));
        if (saveSynced)
            values.put("synced", 1);
        updateOrInsertTable(tableName, values, whereClause, whereArgs);
    }

    /**
     * Removes all rows but keeps the table. Errors are swallowed, and the log line is written
     * either way.
     */
    public void deleteTable(String tableName) {
        try {
            database.delete(tableName, null, null);
        } catch (Exception e) {
        }
        if (AppConfig.getInstance().isStrictMode())
            Logger2.debugLog("CP-Database", "deleteTable : " + tableName);
    }

    public String getTestState(String packageId, String mappingId) {
        Cursor cursor = null;
        try {
            cursor = queryPTestState(packageId, mappingId);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("test_state"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return null;
    }

    /**
     * All rows go in one transaction: either the whole list commits or none of it does. An empty
     * or null list returns without opening a transaction.
     */
    public void populateTable(final String tableName, final ArrayList<ContentValues> contentValuesList) {
        if (ListUtils.isEmpty(contentValuesList)) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("CP-Database", "No Content values found to populate Table");
            return;
        }

        database.beginTransaction();
        try {
            for (ContentValues contentValues : contentValuesList) {
                database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("CP-Database", "InsertTableData setTransactionSuccessfully" + tableName);
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating Table: " + tableName, e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same row shape as insertFreeQuizRow, without title, link or status. It resets
     * user_start_time and server_time to 0 and stores registered as given.
     */
    public void insertQuizMappingRow(String tableName, String packageId, String mappingId, int registered) {
        ContentValues values = new ContentValues();
        values.put("p_id", packageId);
        values.put("m_id", mappingId);
        values.put("c_id", mappingId);
        values.put("_createdAt", 0);
        values.put("_updatedAt", 0);
        values.put("s_id", "TS-" + mappingId);
        values.put("marks", 0.0);
        values.put("zip_updated_at", System.currentTimeMillis());
        values.put("is_register", registered);
        values.put("cut_off_marks", 0.0);
        values.put("time_taken_for_test", 0);
        values.put("user_start_time", 0);
        values.put("server_time", 0);
        ArrayList<ContentValues> contentValues = new ArrayList<>(1);
        contentValues.add(values);
        updateOrInsertTableBatch(tableName, contentValues, "_id=?", new String[]{mappingId});
    }

    /**
     * The int mappingId is turned into a string to match p_id. This is a plain update, so nothing
     * is inserted when no row matches.
     */
    public void updateShowCw(int showCw, int mappingId, String id) {
        ContentValues values = new ContentValues();
        values.put("show_cw", showCw);
        String whereClause = "p_id =? AND video_id =? ";
        String whereArgs[] = new String[]{"" + mappingId, id};
        database.update("t_video_details", values, whereClause, whereArgs);
    }

    /**
     * Looks up the row matching all of m_id, c_id and p_id in the free or paid table. Returns the
     * first match, or null when none matches or on error.
     */
    public StorefrontQuizData getQuizData(String quizId, String mappingId, String packageId) {
        // A quiz id of "0" means the quiz is stored under its mapping id
        if (quizId != null && quizId.equals("0"))
            quizId = mappingId;
        // The free package id is compared ignoring case.
        String tableName = EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId) ? "t_p_child_free" : "t_p_child_paid";
        Cursor cursor = null;
        StorefrontQuizData quiz = null;
        try {
            String whereClause = "m_id=?" + " AND " + "c_id" + "=?";
            whereClause += " AND p_id=?";
            String[] whereClauseArgs = {mappingId, quizId, packageId};
            cursor = database.query(tableName, null, whereClause, whereClauseArgs, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                quiz = new StorefrontQuizData(cursor);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database quizId : " + quizId + ", mappingId : " + mappingId + ", packageId : " + packageId, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return quiz;
    }

    /**
     * A repeated notification_id is ignored rather than replacing the existing row.
     */
    public void insertUnmarkNotification(String notification_id, boolean doubt) {
        ContentValues cv = new ContentValues();
        cv.put("notification_id", notification_id);
        cv.put("doubt", doubt ? 1 : 0);
        database.insertWithOnConflict("t_unmark_notif", null, cv, SQLiteDatabase.CONFLICT_IGNORE);

    }

    /**
     * Returns 0 when the ebook has no row or the read fails.
     */
    public int getEbookShowCw(String ebookId) {
        int S_CW = 0;
        String query = "SELECT show_cw FROM t_ebooks WHERE ebook_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(ebookId)});
        try {
            if (cursor.moveToFirst()) {
                S_CW = cursor.getInt(cursor.getColumnIndex("show_cw"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode())
                e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return S_CW;
    }

    /**
     * Matches on the string form of the URI. This is a plain update, so no row is added when none
     * matches.
     */
    public void updateDownloadedMetadata(Uri key, String metadata) {
        ContentValues cv = new ContentValues();
        cv.put("metadata", metadata);
        database.update("downloaded_videos", cv, "uri=?", new String[]{key.toString()});
    }


}
