package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.content.ChapterInfo;
import app.logging.CrashLogger;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * The handle is opened once, when the instance is built, and every method shares it. Opening
     * it can run this helper's create or upgrade step first.
     */
    public SQLiteDatabase database = getWritableDatabase();

    public void setSubscribeNotification(String packageId,
                                                 int value) {
        ContentValues v = new ContentValues();
        v.put("subscribe_notification", value);
        // Concatenation turns a null packageId into the text "null", so a null id is bound as that
        // string rather than as SQL NULL.
        String[] args = new String[]{"" + packageId};
        database.update("my_lc_packages", v, "_id =? ", args);
    }

    /**
     * Any failure in building the query, running it or mapping rows returns null rather than an
     * empty list, so callers must check for null.
     */
    public <T extends BaseSyncData> List<T> findSyncData(String saved_lc_list, String freeId, boolean Static) {
        try {
            String where = buildEqualsCondition(null, " AND ", "_id");
            String[] args = appendArg(null, freeId);
            Cursor cursor = queryWithChildJoin(saved_lc_list, null,
                    where, args, null, null, null, null);
            return cursorToSyncList(cursor, saved_lc_list, Static) ;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Rebuilds the exam link table for tablename from every row of tablename. Each row gives one
     * (c_id, c_examId) pair, and a key of "ALL" gives two. For example, rows with keys "ALL",
     * "SSC" and "" yield three link rows.
     */
    public final void buildExamLinks(String tablename) {
        ArrayList<ContentValues> values = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.query(tablename, null, null, null, null, null, null);

            // Returning here skips populateTable entirely, so an empty source table leaves the
            // link table as it was. The finally block still closes the cursor.
            if (null == cursor || cursor.getCount() == 0) {
                return;
            }

            Class<? extends BaseSyncData> type = ExamTableMapping.tableToModel.get(tablename);

            BaseSyncData syncData;

            while (cursor.moveToNext()){

                syncData = createFromCursor(cursor, type);

                String contentKey = getContentKey(syncData);

                // Rows with a null or empty key get no link row at all.
                if (TextUtils.isEmpty(contentKey)){
                    continue;
                }


                // "ALL" fans out into one BANKING row and one SSC row with the same c_id.
                if ("ALL".equals(contentKey)) {

                    ContentValues atomValueBanking = new ContentValues();
                    atomValueBanking.put("c_id", syncData.getId());
                    atomValueBanking.put("c_examId", "BANKING");
                    values.add(atomValueBanking);

                    ContentValues atomValueSSC = new ContentValues();
                    atomValueSSC.put("c_id", syncData.getId());
                    atomValueSSC.put("c_examId", "SSC");
                    values.add(atomValueSSC);

                } else {

                    ContentValues atomValue = new ContentValues();
                    atomValue.put("c_id", syncData.getId());
                    atomValue.put("c_examId", contentKey);
                    values.add(atomValue);

                }
            }

        } catch (Exception e) {

            // The stack trace is printed only in debug builds. The crash logger records the error
            // in every build.
            if (AppConfig.getInstance().isDebugMode()) {
                e.printStackTrace();
            }

            CrashLogger.getInstance().logError("CP-Database tableName : " + tablename, e);

        } finally {
            Utils.closeCursorSafely(cursor);
        }

        // This runs after a caught failure too, so the link table receives whatever rows were
        // gathered before the error.
        populateTable(ExamTableMapping.examTableName(tablename), values);
    }

    /**
     * Upserts on s_id. Update runs first because CONFLICT_REPLACE deletes the clashing row, which
     * would reset columns not in values, such as favourite. Every exception is swallowed.
     */
    public void saveSocialTopic(TopicData topic, boolean notification) {
        try {
            ContentValues values = new ContentValues();
            values.put("s_id", topic.getTopicId());
            values.put("notifiaction", notification ? 1 : 0);
            values.put("content", Utils.toJson(topic));

            String[] args = new String[]{topic.getTopicId()};

            int updatedRows = database.update("t_social", values, "s_id=?", args);

            if (0 == updatedRows) {
                database.insertWithOnConflict("t_social", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Copies every t_test_series row into t_p_child. The id goes into both c_id and m_id. Status
     * comes from a per-id lookup instead of the row, and p_id is stamped with the current app
     * version code.
     */
    public final void migrateTestSeries() {

        ArrayList<ContentValues> values = new ArrayList<>();

        Cursor cursor = null;

        try {

            cursor = database.query("t_test_series", null, null, null, null, null, null);

            // getColumnIndex gives -1 for any column the source table lacks.
            int _id = cursor.getColumnIndex("_id");
            int _title = cursor.getColumnIndex("_title");
            int _createdAt = cursor.getColumnIndex("_createdAt");
            int _updatedAt = cursor.getColumnIndex("_updatedAt");
            int _published = cursor.getColumnIndex("_published");
            int vanilla_link = cursor.getColumnIndex("htmlLink");
            int favourite = cursor.getColumnIndex("favourite");
            int languageid = cursor.getColumnIndex("languageid");
            int examId = cursor.getColumnIndex("examId");
            int subjectid = cursor.getColumnIndex("subjectid");
            int positive = cursor.getColumnIndex("positive");
            int negative = cursor.getColumnIndex("negative");
            int marks = cursor.getColumnIndex("marks");
            int courseinfo = cursor.getColumnIndex("courseinfo");
            int questionCount = cursor.getColumnIndex("questionCount");
            int points = cursor.getColumnIndex("points");
            int rank = cursor.getColumnIndex("rank");
            int time_limit = cursor.getColumnIndex("timeLimit");
            int attempt_count = cursor.getColumnIndex("attemptCount");
            int start_time = cursor.getColumnIndex("startTime");
            int end_time = cursor.getColumnIndex("endTime");
            int result_url = cursor.getColumnIndex("resultUrl");
            int rank_total_user = cursor.getColumnIndex("rankTotalUser");
            int rank_error_msg = cursor.getColumnIndex("rankErrorMessage");
            int description = cursor.getColumnIndex("description");
            int thumbnail = cursor.getColumnIndex("thumbnail");
            int ds = cursor.getColumnIndex("ds");
            int cut_off_marks = cursor.getColumnIndex("cut_off_marks");
            int time_taken_test = cursor.getColumnIndex("time_taken_for_test");
            int user_start_time = cursor.getColumnIndex("user_start_time");
            int server_time = cursor.getColumnIndex("server_time");

            if (0 != cursor.getCount()) {
                while (cursor.moveToNext()) {

                    ContentValues atomValue = new ContentValues();

                    String id = cursor.getString(_id);
                    String title = cursor.getString(_title);
                    long createdAt = cursor.getLong(_createdAt);
                    long updatedAt = cursor.getLong(_updatedAt);
                    int published = cursor.getInt(_published);
                    int fav = cursor.getInt(favourite);
                    String language_id = cursor.getString(languageid);
                    String exam_id = cursor.getString(examId);
                    String oldUrl = cursor.getString(vanilla_link);
                    // Rebuilt link is the configured test-series base plus the id, so id "42"
                    // gives base + "42".
                    String new_link = AppConfig.getInstance().getTestSeriesUrl() + id;
                    String subjectID = cursor.getString(subjectid);

                    float mPositive = cursor.getFloat(positive);
                    float mNegative = cursor.getFloat(negative);
                    float mMarks = cursor.getFloat(marks);

                    String course_info = cursor.getString(courseinfo);
                    int questions_count = cursor.getInt(questionCount);
                    int mPoints = cursor.getInt(points);

                    String finalStatus = getTestSeriesStatus(id);
                    int mRank = cursor.getInt(rank);
                    int mTime_limit = cursor.getInt(time_limit);
                    int mAttempt_count = cursor.getInt(attempt_count);
                    long mStart_Time = cursor.getInt(start_time);
                    long mEnd_Time = cursor.getInt(end_time);
                    String mResultUrl = cursor.getString(result_url);
                    int mRank_Total_User = cursor.getInt(rank_total_user);
                    String mError_Message = cursor.getString(rank_error_msg);
                    String mDescription = cursor.getString(description);
                    String mThumbnail = cursor.getString(thumbnail);
                    int mContentDs = cursor.getInt(ds);
                    float new_cut_off = cursor.getFloat(cut_off_marks);
                    int new_time_taken_test = cursor.getInt(time_taken_test);
                    int new_user_start_time = cursor.getInt(user_start_time);
                    int new_server_time = cursor.getInt(server_time);

                    atomValue.put("c_id", id);
                    atomValue.put("m_id", id);
                    atomValue.put("_title", title);
                    atomValue.put("_createdAt", createdAt);
                    atomValue.put("_updatedAt", updatedAt);
                    atomValue.put("_published", published);
                    atomValue.put("favourite", fav);
                    atomValue.put("languageid", language_id);
                    atomValue.put("examId", exam_id);
                    atomValue.put("subjectid", subjectID);

                    atomValue.put("positive", mPositive);
                    atomValue.put("negative", mNegative);
                    atomValue.put("marks", mMarks);

                    atomValue.put("courseinfo", course_info);
                    atomValue.put("questionCount", questions_count);
                    atomValue.put("points", mPoints);
                    atomValue.put("status", finalStatus);
                    atomValue.put("rank", mRank);
                    atomValue.put("timeLimit", mTime_limit);
                    atomValue.put("attemptCount", mAttempt_count);
                    atomValue.put("startTime", mStart_Time);
                    atomValue.put("endTime", mEnd_Time);
                    atomValue.put("resultUrl", mResultUrl);
                    atomValue.put("rankTotalUser", mRank_Total_User);
                    atomValue.put("rankErrorMessage", mError_Message);
                    atomValue.put("description", mDescription);
                    atomValue.put("thumbnail", mThumbnail);
                    atomValue.put("ds", mContentDs);
                    atomValue.put("p_id", EnvironmentManager.INSTANCE.getAppVersionCode());
                    atomValue.put("cut_off_marks", new_cut_off);
                    atomValue.put("time_taken_for_test", new_time_taken_test);
                    atomValue.put("user_start_time", new_user_start_time);
                    atomValue.put("server_time", new_server_time);

                    // Rows with ds == -19 keep their stored htmlLink and get old_quiz = 1. All
                    // others get old_quiz = 0 and the rebuilt link.
                    if (mContentDs == -19) {
                        atomValue.put("old_quiz", 1);
                        atomValue.put("htmlLink", oldUrl);
                    } else {
                        atomValue.put("old_quiz", 0);
                        atomValue.put("htmlLink", new_link);
                    }
                    values.add(atomValue);
                }
            } else {
                // An empty source table returns without writing anything to t_p_child. The cursor
                // is still closed in finally.
                return;
            }
        } catch (Exception e) {
            // The failure is logged only in debug builds. Rows read before it are still written by
            // the populateTable call below.
            if (AppConfig.getInstance().isDebugMode()) {
                Logger2.debugLog("FREE_TO_PAID_DATA_MIGRATION", " : Main Data failed");
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }


        populateTable("t_p_child", values);


    }

    /**
     * The row is keyed by type, not by the topic's own id.
     */
    public void saveSocialWithFavourite(String type, TopicData topic) {
        try {

            ContentValues values = new ContentValues();

            String s_id = type;
            values.put("s_id", s_id);
            // favourite is written only for a bookmarked topic whose bookmark value has more than
            // 11 digits. For example, 123456789012 (12 digits) is written and 12345678901 is not.
            // When skipped, an update leaves the stored favourite untouched.
            if (topic.isBookmarked() && (topic.getBookmarkAt() != 0 && String.valueOf(topic.getBookmarkAt()).length() > 11)) {
                values.put("favourite", topic.isBookmarked() ? topic.getBookmarkAt() : 0L);
            }
            values.put("notifiaction", topic.isNotificationEnabled() ? 1 : 0);
            values.put("content", Utils.toJson(topic));

            String[] args = new String[]{type};

            int updatedRows = database.update("t_social", values, "s_id=?", args);

            if (0 == updatedRows) {
                database.insertWithOnConflict("t_social", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception ex) {

        }
    }
    /**
     * Re-inserts every stored notification whose time is within 604800000 ms (7 × 24 × 3600 ×
     * 1000) of now. Older rows are skipped, and any error stops the scan silently.
     */
    public final void loadRecentNotifications() {

        Cursor cursor = null;

        try {

            cursor = database.query("t_notification", null, null, null, null, null, null);

            int aNotificationId = cursor.getColumnIndex("notification_id");
            int aTopicId = cursor.getColumnIndex("topic_id");
            int aPostId = cursor.getColumnIndex("post_id");
            int aParentPostId = cursor.getColumnIndex("parent_post_id");
            int aUserName = cursor.getColumnIndex("user_name");
            int aUserThumb = cursor.getColumnIndex("user_thumb");
            int aNotificationTitle = cursor.getColumnIndex("title");
            int aType = cursor.getColumnIndex("type");
            int aClicked = cursor.getColumnIndex("clicked");
            int aDoubt = cursor.getColumnIndex("doubt");
            int aTime = cursor.getColumnIndex("time");
            while (cursor.moveToNext()) {
                int notificationId = cursor.getInt(aNotificationId);
                int topicId = cursor.getInt(aTopicId);
                int postId = cursor.getInt(aPostId);
                int parentPostId = cursor.getInt(aParentPostId);
                String userName = cursor.getString(aUserName);
                String userThumb = cursor.getString(aUserThumb);
                String title = cursor.getString(aNotificationTitle);
                boolean clicked = cursor.getInt(aClicked) == 1;
                boolean doubt = cursor.getInt(aDoubt) == 1;
                int type = cursor.getInt(aType);
                long timeStamp = cursor.getLong(aTime);
                // fetch notifications generated in the last week
                if (timeStamp > (System.currentTimeMillis() - 604800000L)) {
                    insertNotification(notificationId + "", topicId + "", postId + "",
                            userName, userThumb, title, type, doubt, clicked, parentPostId + "", false, timeStamp);

                }
            }
        } catch (Exception ignored) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
    }

    /**
     * Returns 0 both when no row matches and on failure, so a missing row cannot be told apart
     * from a stored 0.
     */
    public int getOldVideoDownload(String packageID, String videoId) {
        Cursor cursor = null;
        try {
            // Argument order must follow the placeholders: video_id first, then p_id.
            String[] args = {videoId, packageID};

            String query = "SELECT old_video_download FROM t_video_details WHERE video_id =? AND p_id =? ";

            cursor = database.rawQuery(query, args);

            if (cursor.moveToFirst()) {
                int ovd = cursor.getInt(cursor.getColumnIndex("old_video_download"));
                return ovd;
            }

        } catch (Exception exception) {
            if (AppConfig.getInstance().isDebugMode()) {
                exception.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }

        return 0;
    }

    /**
     * Copies every (c_id, c_examId) pair from t_test_series_exam into t_p_child_exam unchanged.
     */
    public final void migrateTestSeriesExam() {
        ArrayList<ContentValues> values = new ArrayList<>();

        Cursor cursor = null;

        try {

            cursor = database.query("t_test_series_exam", null, null, null, null, null, null);

            int ex_c_id = cursor.getColumnIndex("c_id");
            int ex_exam_id = cursor.getColumnIndex("c_examId");

            if (0 == cursor.getCount()) {
                // The finally block closes this cursor a second time, so closeCursorSafely must
                // tolerate an already-closed cursor.
                Utils.closeCursorSafely(cursor);
                return;

            }

            while (cursor.moveToNext()) {

                String c_id = cursor.getString(ex_c_id);
                String exam_id = cursor.getString(ex_exam_id);

                ContentValues atomValue = new ContentValues();

                atomValue.put("c_id", c_id);
                atomValue.put("c_examId", exam_id);

                values.add(atomValue);
            }

        } catch (Exception e) {

            if (AppConfig.getInstance().isDebugMode()) {
                Logger2.debugLog("FREE_TO_PAID_DATA_MIGRATION", " : Relational table failed");
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }

        // This is reached after a caught failure too, writing only the pairs read so far.
        populateTable("t_p_child_exam", values);
    }

    /**
     * Both the update and the fallback insert write the same values. The update matches on s_id
     * only, even though _id is also set.
     */
    public void upsertSocial(String socialId, String id, String contentTable, String content, int favourite, int notification) {
        try {
            ContentValues values = new ContentValues();

            String s_id = socialId;
            values.put("_id", id);
            values.put("s_id", s_id);
            values.put("content_table", contentTable);
            values.put("content", content);
            values.put("favourite", favourite);
            values.put("notifiaction", notification);

            String[] args = new String[]{socialId};
            int updatedRows = database.update("t_social", values, "s_id=?", args);
            if (0 == updatedRows) {
                database.insertWithOnConflict("t_social", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Statements run one by one with no enclosing transaction. A failing statement is logged in
     * debug builds and skipped, and the ones before it stay applied.
     */
    public final void executeStatements(String[] statements) {
        for (String statement : statements) {
            if (AppConfig.getInstance().isDebugMode()) {
                Logger2.debugLog("CP-Database", statement);
            }
            try {

                database.execSQL(statement);

            } catch (Exception error) {
                if (AppConfig.getInstance().isDebugMode()) {
                    Logger2.debugLogWithThrowable("CP-Database", "Error in update :" + statement, error);
                }

            }
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor queryCompleted(String tableName) {
        Cursor cursor;

        String[] args = new String[]{"COMPLETED"};

        cursor = database.query(tableName, null, "status=? ", args, null, null, null, null);
        return cursor;
    }

    /**
     * Only the first matching row is used. The result is null when no row matches or on failure,
     * and a blank ChapterInfo when the content is empty.
     */
    public ChapterInfo getPackageDetails(int pId) {
        ChapterInfo chapterInfo = null;
        Cursor cursor = null;

        try {
            String selection = "_id=?", id = String.valueOf(pId);
            cursor = database.query("lc_package_details", null, selection, new String[]{id}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String content = cursor.getString(cursor.getColumnIndex("content"));
                    if (!TextUtils.isEmpty(content)) {
                        chapterInfo = Utils.fromJson(content, ChapterInfo.class);
                    } else {
                        chapterInfo = new ChapterInfo();
                    }
                    break;
                }
            }
        } catch (Exception ignored) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return chapterInfo;
    }

    /**
     * Only published rows with a non-zero favourite are returned, with the largest favourite value
     * first.
     */
    public <T extends BaseSyncData> List<T> getFavouriteList(String tablename, boolean Static) {
        return cursorToSyncList(queryTable(tablename, null,
                "_published= 1 AND (favourite != 0 ) ",
                null, null, null, "favourite DESC"), tablename, Static);
    }

    /**
     * The preference is removed even when its value is empty, so blank values are dropped rather
     * than carried over. A non-empty value survives only in atom_settings, which the caller must
     * persist.
     */
    public final void addAppSetting(String key, List<ContentValues> atom_settings) {
        String value = MainApp.getInstance().getStringPref(key, null);
        // Exclude null or blank values
        if (null != value && !TextUtils.isEmpty(value)) {
            ContentValues v = new ContentValues();
            v.put("key", key);
            v.put("value", value);
            atom_settings.add(v);
        }
        // delete key
        MainApp.getInstance().removePreference(key);
    }

    public void updateZipTimestamp(String coursePackageId, long zipTimestamp, String freezipDb) {
        // If the update throws, the transaction ends without being marked successful, so nothing
        // is committed.
        database.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("local_zip_updated_at", System.currentTimeMillis());
            String selectionUser = "m_id=?";
            String versionCode = EnvironmentManager.INSTANCE.getAppVersionCode();
            String table = "t_p_child_paid";
            // The free table is chosen only when freezipDb matches the app version code, ignoring
            // case. Otherwise the paid table is updated.
            if (versionCode.equalsIgnoreCase(freezipDb)) {
                table = "t_p_child_free";
            }
            database.update(table, v, selectionUser, new String[]{coursePackageId});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (AppConfig.getInstance().isDebugMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating question Table: ", e);
            }
        } finally {
            database.endTransaction();
        }
    }

    // Copies each row's d_id into its s_id column.
    public final void copyIds(String table) {
        ContentValues values;

        String[] columns = new String[]{"_id", "d_id"};

        Cursor cursor = null;

        try {
            cursor = database.query(table, columns, null, null, null, null, null);

            int a_id = cursor.getColumnIndex("_id");
            int d_id = cursor.getColumnIndex("d_id");

            while (cursor.moveToNext()) {
                values = new ContentValues();

                String id = cursor.getString(a_id);
                // d_id is read as an int, so a NULL or non-numeric d_id becomes "0".
                int s_id_data = cursor.getInt(d_id);
                String social_id = s_id_data + "";

                values.put("_id", id);
                values.put("s_id", social_id);
                String[] args = new String[]{id};
                int updatedRows = database.update(table, values, "_id=?", args);
                // The insert runs only if the row read from the cursor no longer matches _id at
                // update time.
                if (0 == updatedRows) {
                    database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        } catch (Exception ignored) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
    }

    /**
     * Keeps the input order. Models with null sync data, or with a type not listed below, are
     * dropped. A null data type makes the string switch throw NullPointerException.
     */
    public final List<DataModel> resolveModels(List<DataModel> modelList) {
        List<DataModel> filtered = new ArrayList<>();
        for (DataModel model : modelList) {
            if (null == model.getSyncData()) {
                continue;
            }
            switch (model.getDataType()) {
                // Each listed type is written to its table, and the model returned by
                // upsertDataModel takes the original's place in the result.
                case "AR":
                    filtered.add(upsertDataModel("t_article", model));
                    break;
                case "TS":
                    filtered.add(upsertDataModel("t_p_child_free", model));
                    break;
                case "YT":
                    filtered.add(upsertDataModel("t_youtube_videos_v2", model));
                    break;
                case "CA":
                    filtered.add(upsertDataModel("t_ca", model));
                    break;
                case "JA":
                    filtered.add(upsertDataModel("t_ja", model));
                    break;
                case "MZ":
                    filtered.add(upsertDataModel("t_magazine", model));
                    break;
                case "CS":
                    filtered.add(upsertDataModel("t_capsule", model));
                    break;
                case "LV":
                // These types are passed through without any database write.
                case "AD":
                case "DM":
                    filtered.add(model);
                    break;
            }
        }
        return filtered;
    }

    /**
     * Filters published rows by ds, newest download first. A limit of 0 means no limit.
     */
    public final <T extends BaseSyncData> List<T> getDownloadedList(String tablename, int contentDs, int limit, boolean Static) {
        return cursorToSyncList(queryWithChildJoin(tablename, null,
                buildEqualsCondition("_published= 1 ", " AND ", "ds"),
                appendArg(null, String.valueOf(contentDs)),
                null, null, "downloadedAt DESC",
                (limit == 0) ? null : limit + ""), tablename, Static);
    }

}
