package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.download.model.EBook;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.logging.CrashLogger;
import app.timeline.expand.TimelineUtils;
import quiz.QuizCoins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * One shared instance is created when the class loads. Its field initializer opens the writable
 * database at that point.
 */
public class ContentDatabase extends SQLiteOpenHelper {
    public static final ContentDatabase instance = new ContentDatabase();

    public SQLiteDatabase database = getWritableDatabase();

    public List<StorefrontQuizData> searchFreeQuizzes(String examId,
                                                      String languageId, String subject,
                                                      String status, HashMap<String, String> dateMap, int limit) {

        Objects.requireNonNull(examId, "ExamId Can't be null");
        Objects.requireNonNull(languageId, "Language Id Can't be null");
        Objects.requireNonNull(subject, "Subject Can't be null");

        String selection = null;
        String[] selectionArgs = null;

        // Nulls are rejected above, but an empty string only drops its filter. The order of these
        // blocks must match the order of appended args, because the ? placeholders are bound by
        // position.
        if (!TextUtils.isEmpty(examId)) {
            selection = buildEqualsCondition(null, " AND ", "c_examId");
            selectionArgs = appendArg(null, examId);
        }

        if (!TextUtils.isEmpty(subject)) {
            selection = buildEqualsCondition(selection, " AND ", "subjectid");
            selectionArgs = appendArg(selectionArgs, subject);
        }

        if (!TextUtils.isEmpty(languageId)) {
            selection = buildEqualsCondition(selection, " AND ", "languageid");
            selectionArgs = appendArg(selectionArgs, languageId);
        }

        if (!TextUtils.isEmpty(status)) {
            selection = buildEqualsCondition(selection, " AND ", "status");
            selectionArgs = appendArg(selectionArgs, status);
        }

        // A non-empty map adds both bounds, so the start and end dates are bound even if only one
        // key is present. The bound condition reads like "c_examId= ? AND _createdAt>= ? AND
        // _createdAt<= ?".
        if (dateMap != null && dateMap.size() > 0) {
            selection = buildCondition(selection, " AND ", "_createdAt", ">=");
            selectionArgs = appendArg(selectionArgs, dateMap.get("startDate"));
            selection = buildCondition(selection, " AND ", "_createdAt", "<=");
            selectionArgs = appendArg(selectionArgs, dateMap.get("endDate"));
        }

        // The published filter is always added last, so the selection is never empty when the
        // query runs.
        selection = buildEqualsCondition(selection, " AND ", "_published");
        selectionArgs = appendArg(selectionArgs, "1");

        // A limit of 0 means no LIMIT clause.
        return cursorToSyncList(queryWithJoin("t_p_child_free", null, selection, selectionArgs, null, null, "_createdAt DESC", limit == 0 ? null : limit + ""),
                "t_p_child_free", false);
    }

    /**
     * The input array is never modified. A new array one slot longer is returned, and a null input
     * gives a one-element array.
     */
    public final String[] appendArg(String[] selectionArgs, String arg) {
        String[] temp;
        if (selectionArgs == null) {
            temp = new String[]{arg};
        } else {
            temp = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, temp, 0, selectionArgs.length);
            temp[selectionArgs.length] = arg;
        }
        return temp;
    }

    /**
     * Only published videos with a non-zero favourite are returned, newest first.
     */
    public List<YoutubeVideoData> getYoutubeVideos() {
        final List<YoutubeVideoData> ebookList = new ArrayList<>();
        String selectionQuery = "_published=1 AND favourite != 0";
        Cursor cursor = database.query("t_youtube_videos_v2", null, selectionQuery, null, null, null, "_createdAt DESC", null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ebookList.add(new YoutubeVideoData(cursor));
            }
        }
        Utils.closeCursorSafely(cursor);

        return ebookList;
    }

    /**
     * A null user id deletes nothing instead of matching every row.
     */
    public void deleteDownloadMappings(String userId) {
        if (userId == null) {
            return;
        }
        String whereClause = "t_content_download_mapping.user_id = ?";
        database.delete("t_content_download_mapping", whereClause, new String[]{userId});
    }

    public void updateBookmark(String questionId, String bookletId,
                               String content, String subjectId, boolean isDelete,
                               String languageId, int bookmarkByValue, boolean fromSync, long created_time, boolean isCalculator) {
        // All bookmark writes run in one transaction. Any exception is caught here, so
        // setTransactionSuccessful is skipped and endTransaction rolls the write back. The caller
        // gets no signal that this happened.
        database.beginTransaction();
        try {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "Bookmark REMOVE : " + isDelete + " ,questionId " + questionId + "  ,subjectId " + subjectId);
            }

            if (isDelete) {
                database.delete("t_bookmark", "_id=?", new String[]{questionId});
                // Changes that arrived through sync are not queued for sync again. Only local
                // changes go to BookMarkSyncHelper.
                if (!fromSync) {
                    BookMarkSyncHelper.getInstance().saveQuestionBookmark(questionId);
                }
            } else {
                ContentValues values = new ContentValues();
                values.put("_id", questionId);
                values.put("booklet_id", bookletId);
                values.put("bm_quesjson", content);
                values.put("languageid", languageId);
                values.put("subjectid", subjectId);
                values.put("is_calculator", isCalculator ? 1 : 0);
                // A created_time of 0 means there is no server timestamp, so the bookmark is
                // stamped with the current time.
                values.put("favourite", created_time == 0 ? System.currentTimeMillis() : created_time);
                values.put("bookmarkedBy", bookmarkByValue);

                if (!fromSync) {
                    BookMarkSyncHelper.getInstance().addQuestionBookmark(questionId);
                }
                // With CONFLICT_REPLACE, bookmarking an existing question id replaces the whole
                // row instead of failing.
                database.insertWithOnConflict("t_bookmark", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog("CP-Database", "Bookmark table updated Successfully");
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating bookmark Table: ", e);
            }
        } finally {
            database.endTransaction();
        }
    }

    public int getAttemptCount(String m_id, String p_id) {
        // The table depends on the package id. A p_id equal to the app version code means the free
        // table, and any other value, including null, means the paid table. This matches the p_id
        // default in getCreateChildTableQuery.
        String isFree = EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id) ? "t_p_child_free" : "t_p_child_paid";
        String query = "SELECT attemptCount FROM " + isFree + " WHERE m_id = ?";
        if (m_id == null) {
            return 0;
        }
        Cursor cursor = database.rawQuery(query, new String[]{m_id});
        String attemptCount = null;
        try {
            if (cursor.moveToFirst()) {
                attemptCount = cursor.getString(cursor.getColumnIndex("attemptCount"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        // The parse runs outside the try, so a stored value that is not an integer reaches the
        // caller as a NumberFormatException.
        if (attemptCount != null) {
            return Integer.parseInt(attemptCount);
        }
        return 0;
    }

    /**
     * The returned cursor is already positioned on the first matching row, and the caller owns it
     * and must close it. Null is returned when there is no match.
     */
    public Cursor getRowByCId(String tableName, String cId) {
        Cursor cursor = database.query(tableName, null, "c_id=?", new String[]{cId}, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                return cursor;
            }
        }
        return null;
    }

    public List<YoutubeVideoData> getYoutubeVideosByExam(String examId, String languageId, int limit) {
        Objects.requireNonNull(examId, "ExamId Can't be null");
        Objects.requireNonNull(languageId, "Language Id Can't be null");

        String selection = "_published= 1 ";
        String[] selectionArgs = null;

        // The selection already starts with the published filter, so the exam condition is always
        // joined with AND.
        if (!TextUtils.isEmpty(examId)) {
            selection = buildEqualsCondition(selection, " AND ", "c_examId");
            selectionArgs = appendArg(null, examId);
        }

        // Unlike searchFreeQuizzes, limit is passed on as is, and 0 is not mapped to "no limit".
        return cursorToSyncList(queryWithChildJoin("t_youtube_videos_v2", null, selection, selectionArgs, null, null,
                "_createdAt DESC", limit + ""
        ), "t_youtube_videos_v2", true);
    }

    public void updateQuizRank(String tableId, int rank, int rank_total_user, QuizCoins quizCoins) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## updateQuizRank  rank : t_p_child_free id: " + tableId);
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("rank", rank);
        contentValues.put("rankTotalUser", rank_total_user);
        // Coin values are put only when positive, so a zero or negative value is left out of the
        // update values.
        if (quizCoins != null) {
            if (quizCoins.getCoins() > 0f) {
                contentValues.put("coin", quizCoins.getCoins());
            }
            if (quizCoins.getFirstQuizCoin() > 0f) {
                contentValues.put("f_rank", quizCoins.getFirstQuizCoin());
            }
        }
        ArrayList<ContentValues> valuesList = new ArrayList<>(1);
        valuesList.add(contentValues);
        updateOrInsertTableBatch("t_p_child_free", valuesList, "c_id=?", new String[]{tableId});
    }

    /**
     * p_id defaults to the app version code, which is the value that routes lookups to the free
     * table. Rank and rankTotalUser stay at -1 until updateQuizRank writes them.
     */
    public final String getCreateChildTableQuery() {
        return "CREATE TABLE IF NOT EXISTS t_p_child("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_title TEXT, "
                + "_createdAt INTEGER, "
                + "_updatedAt INTEGER, "
                + "s_id TEXT, "
                + "_published INTEGER DEFAULT 1, "
                + "thumbnail TEXT, "
                + "m_id INTEGER, "
                + "p_id INTEGER DEFAULT " + EnvironmentManager.INSTANCE.getAppVersionCode() + ", "
                + "type TEXT, "
                + "languageid TEXT DEFAULT ENGLISH, "
                + "timeLimit INTEGER DEFAULT 0, "
                + "c_id INTEGER, "
                + "htmlLink TEXT,"
                + "examId TEXT, "
                + "subjectid TEXT, "
                + "positive INTEGER, "
                + "negative INTEGER, "
                + "marks REAL, "
                + "courseinfo TEXT, "
                + "downloadedAt INTEGER, "
                + "questionCount INTEGER, "
                + "points INTEGER, "
                + "description TEXT, "
                + "favourite INTEGER DEFAULT 0, "
                + "ds INTEGER DEFAULT -20, "
                + "status INTEGER DEFAULT 0, "
                + "attemptCount INTEGER DEFAULT 0, "
                + "rank INTEGER DEFAULT -1, "
                + "rankTotalUser INTEGER DEFAULT -1, "
                + "rankErrorMessage TEXT, "
                + "startTime INTEGER , "

                + "endTime INTEGER, "
                + "resultUrl TEXT, "

                + "groupName TEXT, "
                + "level TEXT, "
                + "commingSoonDate LONG, "
                + "coin FLOAT, "

                + "f_rank FLOAT, "
                + "old_quiz INTEGER DEFAULT 0, "
                + "cut_off_marks REAL, "
                + "time_taken_for_test INTEGER DEFAULT 0)";
    }

    /**
     * Returns null when m_id is null or no row matches.
     */
    public String getQuizStatus(String m_id, String p_id) {
        String isFree = EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id) ? "t_p_child_free" : "t_p_child_paid";
        String quizStatus = null;
        String query = "SELECT status FROM " + isFree + " WHERE m_id = ?";
        if (m_id == null) {
            return null;
        }
        Cursor cursor = database.rawQuery(query, new String[]{m_id});
        try {
            if (cursor.moveToFirst()) {
                quizStatus = cursor.getString(cursor.getColumnIndex("status"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return quizStatus;
    }

    public void updateRankErrorMessage(String tableId, String message) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## updateQuizRankErrorMessage : t_test_series id: " + tableId);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("rankErrorMessage", message);
        ArrayList<ContentValues> valuesList = new ArrayList<>(1);
        valuesList.add(contentValues);
        updateOrInsertTableBatch("t_test_series", valuesList, "_id=?", new String[]{tableId});
    }

    /**
     * An empty joiner throws. The first condition gets no joiner. For example, ("a= ? ", " AND ",
     * "_createdAt", ">=") gives "a= ?  AND _createdAt>= ? ".
     */
    public final String buildCondition(String selection, String where, String columnName, String compare) {
        if (TextUtils.isEmpty(where))
            throw new NullPointerException("operator can't be null");
        if (TextUtils.isEmpty(selection)) {
            selection = columnName + compare + " ? ";
        } else {
            selection += where + columnName + compare + " ? ";
        }
        return selection;
    }

    public BaseSyncData getSyncData(String tableName, String id) {
        Cursor cursor = null;
        BaseSyncData data = null;
        try {
            cursor = database.query(tableName, null, "_id=?", new String[]{id}, null, null, null);
            if (cursor.moveToNext()) {
                // The anonymous subclass only carries the fields BaseSyncData reads from the
                // cursor. Both overrides return null, so this object is not suited for writing
                // back.
                data = new BaseSyncData(cursor) {
                    @Override
                    public ContentValues getContentValues() {
                        return null;
                    }

                    @Override
                    public String getSourceId() {
                        return null;
                    }
                };
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isDebug())
                e.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database tableName : " + tableName + ", id : " + id, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return data;
    }

    /**
     * Column indexes are looked up once before the loop. quote_ids holds a JSON array of strings,
     * and an empty or null value gives null reason ids.
     */
    public List<PostFeedbackRequestBody> getTestFeedbacks() {
        Cursor cursor = null;
        List<PostFeedbackRequestBody> list = new ArrayList<>();
        try {
            cursor = database.query("t_test_feedback", null, null, null, null, null, null);
            if (cursor != null) {
                int packageIdIndex = cursor.getColumnIndex("p_id");
                int quizIdIndex = cursor.getColumnIndex("m_id");
                int responseIndex = cursor.getColumnIndex("response_text");
                int ratingIndex = cursor.getColumnIndex("star_rating");
                int reasonIndex = cursor.getColumnIndex("quote_ids");
                while (cursor.moveToNext()) {
                    String packageId = cursor.getString(packageIdIndex);
                    String quizId = cursor.getString(quizIdIndex);
                    String responseText = cursor.getString(responseIndex);
                    int ratingCount = cursor.getInt(ratingIndex);
                    String reasonIdsString = cursor.getString(reasonIndex);
                    String[] reasonIds = null;
                    if (!Utils.isNullOrEmpty(reasonIdsString)) {
                        reasonIds = Utils.fromJson(reasonIdsString, String[].class);
                    }
                    list.add(new PostFeedbackRequestBody(packageId, quizId, ratingCount, responseText, reasonIds));
                }
            }
        } catch (Exception ignored) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    /**
     * Uses the same free/paid table choice as getAttemptCount. A missing row or null m_id gives 0,
     * and a non-numeric value reaches the caller from parseLong.
     */
    public long getLocalZipUpdatedAt(ContentType contentType, String m_id, String p_id) {
        String isFree = EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id) ? "t_p_child_free" : "t_p_child_paid";
        String localZipUpdatedAt = null;
        String query = "SELECT local_zip_updated_at FROM " + isFree + " WHERE m_id = ?";
        if (m_id == null) {
            return 0L;
        }
        Cursor cursor = database.rawQuery(query, new String[]{m_id});
        try {
            if (cursor.moveToFirst()) {
                localZipUpdatedAt = cursor.getString(cursor.getColumnIndex("local_zip_updated_at"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        if (localZipUpdatedAt != null) {
            return Long.parseLong(localZipUpdatedAt);
        }
        return 0L;
    }

    /**
     * Setting download_id to 0 clears the download reference for the matching ebook.
     */
    public boolean resetEbookDownloadId(String tableName, String ebookId) {
        ContentValues values = new ContentValues();
        values.put("download_id", 0);
        return updateOrInsertTableResult(tableName, values, "ebook_id=?",
                new String[]{ebookId});
    }

    /**
     * Sets of up to 990 ids come back as the same instance. Larger sets are copied into a new set,
     * and the copy stops once the pre-increment count passes 990. Counts 0 through 990 are all
     * added, so the copy holds 991 ids, which stays under SQLite's default limit of 999 bound
     * parameters. Which ids are kept depends on the source set's iteration order.
     */
    public final Set<String> limitToSqlBatch(Set<String> idSet) {
        if (idSet.size() <= 990) {
            return idSet;
        }
        Set<String> ids = new HashSet<>();
        int count = 0;
        for (String id : idSet) {
            if (count++ > 990) {
                break;
            }
            ids.add(id);
        }
        return ids;
    }

    /**
     * The count is read from the stored row, not from the passed object. If no stored row is
     * found, nothing is written.
     */
    public void incrementAttemptCount(StorefrontQuizData childTable) {
        if (childTable == null) return;
        StorefrontQuizData data = getQuizData(childTable.getRecordId(), childTable.getLookupId(), childTable.getPackageId());
        if (data == null) return;

        int attemptCount = data.getAttemptCount() + 1;
        updateQuizAttempt(childTable.getRecordId(), childTable.getPackageId(), attemptCount);
    }

    public void updateEbookDownloadId(String ebookId, int downloadId) {
        ContentValues values = new ContentValues();
        values.put("download_id", downloadId);
        updateOrInsertTable("t_ebooks", values, "ebook_id =?", new String[]{ebookId});
    }

    /**
     * The notification is marked read before its row is deleted, and the same one-element array
     * serves both calls.
     */
    public void deleteNotification(String notificationId, boolean read) {
        String[] notifications = {notificationId};
        TimelineUtils.markNotificationsRead(notifications, notificationId, read);
        database.delete("t_s_notification", "notification_id=?", notifications);
    }

    public EBook findEbook(String packageId, String ebookId) {
        if (packageId == null || ebookId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            String query = "SELECT "
                    + "t_ebooks.ebook_id,"
                    + "t_ebooks._title,"
                    + "t_ebooks.thumbnail,"
                    + "t_ebooks.description,"
                    + "t_ebooks.p_id,"
                    + "t_ebooks.htmlLink,"
                    + "t_ebooks.groupName,"
                    + "t_ebooks.download_id,"
                    + "t_ebooks.page_no,"
                    + " ( SELECT download_state" +
                    " FROM t_content_download_mapping" +
                    " WHERE user_id = " + MainApp.getInstance().getUserId() +
                    " AND t_ebooks.ebook_id = t_content_download_mapping.content_id" +
                    " AND t_content_download_mapping.content_type ='"
                    + ContentDownloadTags.Companion.getTag(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) AS download_state"
                    + " FROM t_ebooks WHERE t_ebooks.p_id = ?" +
                    " AND ebook_id = ?";

            cursor = database.rawQuery(query, new String[]{packageId, ebookId});

            // An empty result returns null before any row is read.
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            if (cursor.moveToNext()) {
                return new EBook(cursor, false);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database packageId : " + packageId, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return null;
    }

    /**
     * An empty table returns null, not an empty map. COUNT(subjectid) skips NULLs, so a group with
     * a null subjectid is counted as 0.
     */
    public HashMap<String, Integer> getBookmarkCountsBySubject() {
        Cursor cursor = null;
        final String COL_BOOKMARK_COUNT = "bookmarkCount";
        HashMap<String, Integer> bookmarkCounts = null;
        try {
            String[] columns = new String[]{"subjectid",
                    "COUNT( " + " " + "subjectid" + ") AS " + COL_BOOKMARK_COUNT};
            cursor = database.query("t_bookmark", columns, null, null, "subjectid", null, null);
            if (cursor == null || cursor.getCount() == 0) return null;
            bookmarkCounts = new HashMap<>(cursor.getCount());
            String jsonContent;
            while (cursor.moveToNext()) {
                jsonContent = cursor.getString(cursor.getColumnIndex("subjectid"));
                bookmarkCounts.put(jsonContent, cursor.getInt(cursor.getColumnIndex(COL_BOOKMARK_COUNT)));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database", e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return bookmarkCounts;
    }

    /**
     * Reads only the paid table, and both ids must be non-null. The value is returned as stored
     * text.
     */
    public String getUserTimeRemain(String m_id, String p_id) {
        String query = "SELECT user_time_remain FROM t_p_child_paid"
                + " WHERE m_id = ? AND p_id = ?";
        if (m_id == null || p_id == null) {
            return null;
        }
        String timeRemain = null;
        Cursor cursor = database.rawQuery(query, new String[]{m_id, p_id});
        try {
            if (cursor.moveToFirst()) {
                timeRemain = cursor.getString(cursor.getColumnIndex("user_time_remain"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return timeRemain;
    }
}
