package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import doubt.util.DoubtUtils;
import app.logging.CrashLogger;
import app.content.VideoItem;

public class ContentDatabase extends SQLiteOpenHelper {

    public static final ContentDatabase instance = new ContentDatabase();
    /**
     * This runs during construction, so creating the static instance opens the database as soon as
     * the class is first used. Through SQLiteOpenHelper, that also creates or upgrades the
     * database.
     */
    public SQLiteDatabase database = getWritableDatabase();

    public static ContentDatabase getInstance() {
        return instance;
    }

    public static void execSqlOn(ContentDatabase database, String sql) {
        database.execSql(sql);
    }

    public static SQLiteDatabase getDatabase(ContentDatabase database) {
        return database.database;
    }

    public static void upsertRowOn(ContentDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        database.upsertRow(table, values, whereClause, whereArgs);
    }

    /**
     * Returns an empty list when nothing matches, but null when an exception is thrown before the
     * list is created; a failure mid-loop returns the rows read so far.
     */
    public List<VideoItem> getExclusiveDownloadedVideos(String packageId) {
        String downloadType = ContentDownloadTags.Companion.getTagNameById(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
        List<VideoItem> videoList = null;
        Cursor cursor = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            // Videos of the package that no other user has downloaded
            String subQuery = "( " +
                    "SELECT t_video_details.video_id FROM t_video_details, t_content_download_mapping " +
                    "WHERE t_video_details.p_id = ? " +
                    "AND t_content_download_mapping.content_id = t_video_details.video_id " +
                    "AND t_content_download_mapping.content_type = ? " +
                    "AND t_content_download_mapping.user_id != ? " +
                    ")";

            // Returns the current user's download rows for the package, minus any video another
            // user has also downloaded, so only videos held by this user alone remain.
            String query = "SELECT * " +
                    " FROM t_video_details, t_content_download_mapping " +
                    "WHERE t_video_details.video_id NOT IN " + subQuery + " " +
                    "AND t_video_details.p_id = ? " +
                    "AND t_content_download_mapping.content_id = t_video_details.video_id " +
                    "AND t_content_download_mapping.content_type = ? " +
                    "AND t_content_download_mapping.user_id = ?";
            // Order must follow the placeholders: the subquery's three come first, then the outer
            // query's three, which is why each value appears twice.
            String[] args = new String[]{packageId, downloadType, userId, packageId, downloadType, userId};

            cursor = database.rawQuery(query, args);
            if (cursor == null || cursor.getCount() == 0) {
                return new ArrayList<>();
            }
            videoList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                videoList.add(new VideoItem(cursor));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return videoList;
    }

    public int countRows(String table) {
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts by reading every row; a missing table or any other error yields 0.
            cursor = database.query(table, null, null, null, null, null, null);
            count = cursor.getCount();
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return count;
    }

    public String getSubjectId(String mId, String baseAppVersionCode) {
        // A case-insensitive match of the running app's version code against baseAppVersionCode
        // selects the free child table; any other value selects the paid one.
        String table = EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(baseAppVersionCode) ? "t_p_child_free" : "t_p_child_paid";
        String subjectId = null;
        String query = "SELECT subjectid FROM " + table + " WHERE m_id = ?";
        // rawQuery sits outside the try, so a failure to run the query reaches the caller; only
        // errors while reading the row are swallowed. Returns null when no row has this m_id.
        Cursor cursor = database.rawQuery(query, new String[]{mId});
        try {
            if (cursor.moveToFirst()) {
                subjectId = cursor.getString(cursor.getColumnIndex("subjectid"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return subjectId;
    }

    public void saveDownloadMapping(String contentId, String  downloadState, String contentType) {
        String userId = MainApp.getInstance().getUserId();
        ContentValues values = new ContentValues();
        values.put("content_id", contentId);
        values.put("content_type", contentType);
        values.put("user_id", userId);
        values.put("download_date", System.currentTimeMillis());
        values.put("download_state", downloadState);
        String whereClause = "user_id =? AND content_id =? AND content_type =? ";
        String[] whereArgs = new String[]{userId, contentId, contentType};
        // A user id of "0" never gets a mapping row. The where clause keeps one row per user,
        // content and type, and each save refreshes download_date.
        if (!"0".equals(userId)) {
            updateOrInsertTable("t_content_download_mapping", values, whereClause, whereArgs);
        }
    }

    public ArrayList<String> getContinueWatchingEbookIds() {
        String query = "SELECT ebook_id FROM t_ebooks WHERE show_cw = 1";
        Cursor cursor = database.rawQuery(query, null);
        // Returns null rather than an empty list when no ebook is flagged for continue watching.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        ArrayList<String> idList = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                idList.add(cursor.getString(cursor.getColumnIndex("ebook_id")));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return idList;
    }

    public void resetWatchTime() {
        ContentValues values = new ContentValues();
        values.put("watch_time", 0);
        // The null where clause resets the watch time of every video in the table.
        database.update("t_video_details", values, null, null);
    }


    /**
     * A limit of 0 returns all matching rows.
     */
    public List<StorefrontQuizData> getStorefrontQuizzes(final String examId, final String languageId, final String pId, final String published, HashMap<String, String> filter, final int limit) {
        if (examId == null || languageId == null) {
            throw new NullPointerException("examId Or LanguageId Can't be null");
        }
        String selection = "";
        selection = buildEqualsCondition(selection, " AND ", "c_examId");
        selection = buildEqualsCondition(selection, " AND ", "languageid");
        selection = buildEqualsCondition(selection, " AND ", "_published");
        // These three values line up with the three conditions above. Each later condition appends
        // its value in the same order, so a condition and its arg must always be added together.
        // The published parameter is bound to status, while _published is always matched against
        // "1".
        String[] selectionArgs = {examId, languageId, "1"};
        if (!TextUtils.isEmpty(pId)) {
            selection = buildEqualsCondition(selection, " AND ", "subjectid");
            selectionArgs = appendArg(selectionArgs, pId);
        }

        if (!TextUtils.isEmpty(published)) {
            selection = buildEqualsCondition(selection, " AND ", "status");
            selectionArgs = appendArg(selectionArgs, published);
        }

        // Any non-empty filter adds a date range, so it must hold both startDate and endDate; both
        // bounds on _createdAt are inclusive.
        if (filter != null && filter.size() > 0) {
            selection = buildCondition(selection, " AND ", "_createdAt", ">=");
            selectionArgs = appendArg(selectionArgs, filter.get("startDate"));
            selection = buildCondition(selection, " AND ", "_createdAt", "<=");
            selectionArgs = appendArg(selectionArgs, filter.get("endDate"));
        }
        // For example, 20 becomes "20", while 0 becomes null, which applies no LIMIT.
        String l = limit != 0 ? ("" + limit) : null;
        String orderBy = "_createdAt DESC";
        Cursor result = queryWithJoin("t_p_child_free", null, selection, selectionArgs, null, null, orderBy, l);
        return cursorToSyncList(result, "t_p_child_free", false);
    }

    /**
     * creatorClass needs a public constructor taking a Cursor, because getConstructor finds only
     * public ones. Any failure, including one thrown inside that constructor, yields null.
     */
    public final <T> T createFromCursor(Cursor cursor, Class<T> creatorClass) {
        try {
            return creatorClass.getConstructor(Cursor.class).newInstance(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void savePreference(String key, String value) {
        String whereClause = "key = ? ";
        String[] whereArgs = {key};
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        updateOrInsertTable("t_user_pref", values, whereClause, whereArgs);
    }

    public ArrayList<String> getPackageIdsForEbook(String ebookId) {
        String query = "SELECT p_id FROM t_ebooks WHERE ebook_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{ebookId});
        // Returns null when the ebook is in no package; one ebook may map to several p_id values,
        // one per row.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }

        ArrayList<String> idList = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                idList.add(cursor.getString(cursor.getColumnIndex("p_id")));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return idList;
    }

    public void updateVideoWatchDetails(VideoItem videoItem) {
        ContentValues values = new ContentValues();
        // A null name leaves the stored column unchanged, while watch_time is always overwritten.
        // Nothing is inserted when no row matches video_id and p_id.
        if (videoItem.getSubjectName() != null) {
            values.put("subject_name", videoItem.getSubjectName());
        }

        if (videoItem.getChapterName() != null) {
            values.put("chapter_name", videoItem.getChapterName());
        }
        values.put("watch_time", videoItem.getWatchedTime());
        String whereClause = "video_id =? AND p_id =? ";
        String[] whereArgs = new String[]{videoItem.getVideoId(), videoItem.getPackageId()};
        database.update("t_video_details", values, whereClause, whereArgs);
    }

    /**
     * Returns an empty list when no package has downloads and null when the query fails; failures
     * are also sent to CrashLogger.
     */
    public List<MyPackages> getMyPackages() {
        List<MyPackages> packageList = null;
        Cursor cursor = null;
        try {
            String downloadType = ContentDownloadTags.Companion.getTagNameById(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
            String userId = MainApp.getInstance().getUserId();

            String tableNameVideoCount = "t_package_dummy";
            String selectColumns = "_id, _title, tn_url, item_expire, live_class, item_expire_date";
            String countColumn = "video_count";
            String groupByColumn = "t_video_details.p_id";
            String downloadMappingTable = "t_content_download_mapping";
            String videoDetailsTable = "t_video_details";
            // Holds two placeholders, content type then user id. It is used in both halves of the
            // UNION, so args repeats the pair.
            String join = videoDetailsTable + ".video_id = " + downloadMappingTable
                    + ".content_id AND " + downloadMappingTable + ".content_type = ?"
                    + " AND " + downloadMappingTable + ".download_state = 'COMPLETED' AND "
                    + downloadMappingTable + ".user_id = ?";
            String query = "SELECT " + selectColumns + " , " + tableNameVideoCount + "."
                    + countColumn + " AS " + countColumn + " FROM my_packages";
            // Counts, per package, the videos this user has fully downloaded. Packages with no
            // COMPLETED download have no row here and drop out of the result.
            query += ", ( SELECT " + groupByColumn
                    + " , COUNT(*) AS " + countColumn
                    + " FROM " + videoDetailsTable
                    + ", " + downloadMappingTable
                    + " WHERE " + join
                    + " GROUP BY " + groupByColumn
                    + " ORDER BY MAX(" + downloadMappingTable + ".download_date) DESC ) AS " + tableNameVideoCount;
            query += " WHERE my_packages._id = " + tableNameVideoCount + ".p_id";
            // Merges purchased and live-class packages; UNION also drops rows that are identical
            // in every selected column.
            query += " UNION ";
            query += "SELECT " + selectColumns + " , " + tableNameVideoCount + "."
                    + countColumn + " AS " + countColumn + " FROM my_lc_packages";
            query += ", ( SELECT " + groupByColumn
                    + " , COUNT(*) AS " + countColumn
                    + " FROM " + videoDetailsTable
                    + ", " + downloadMappingTable
                    + " WHERE " + join
                    + " GROUP BY " + groupByColumn
                    + " ORDER BY MAX(" + downloadMappingTable + ".download_date) DESC ) AS " + tableNameVideoCount;
            query += " WHERE my_lc_packages._id = " + tableNameVideoCount + ".p_id";
            String[] args = new String[]{downloadType, userId, downloadType, userId};

            cursor = database.rawQuery(query, args);
            if (cursor == null || cursor.getCount() == 0) {
                return new ArrayList<>();
            }
            packageList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                packageList.add(new MyPackages(cursor));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logException("CP-Database", e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return packageList;
    }

    /**
     * The returned cursor is already on its first row, and the caller must close it. Returns null
     * when no row has the id.
     */
    public Cursor getCursorById(String table, String id) {
        String selection = "_id=?";
        String[] ids = new String[]{id};
        Cursor cursor = database.query(table, null, selection, ids, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            return cursor;
        }
        return null;
    }

    public <T extends BaseSyncData> HashMap<String, T> getItemsByIds(String table, Set<String> idSet) {
        Set<String> limitedIdSet = limitToSqlBatch(idSet);
        // Args and placeholders both come from the same limited set, so their counts always match.
        String[] selectionArgs = limitedIdSet.toArray(new String[limitedIdSet.size()]);
        String selection = "_id IN " + placeholders(limitedIdSet.size());
        Cursor cursor = queryTable(table, null, selection, selectionArgs, null, null, null);
        return cursorToSyncMap(cursor, table, false);
    }

    public void saveYoutubeVideo(String table, YoutubeVideoData youtubeVideoData) {
        ContentValues values = youtubeVideoData.getContentValues();
        ArrayList<ContentValues> list = new ArrayList<>();
        list.add(values);
        String whereClause = "youtubeVideoId =?";
        String[] whereArgs = new String[]{youtubeVideoData.getVideoId()};
        updateOrInsertTableBatch(table, list, whereClause, whereArgs);
        // The video row is keyed by getVideoId, but the bookmark is saved under getId.
        BookMarkSyncHelper.getInstance().saveBookmark(BookMarkSyncHelper.youtubeType, youtubeVideoData.getId(), youtubeVideoData.isBookMarked());
    }

    public int getPendingZipCount(String mId, String tableName) {
        int count = 0;

        // tableName goes into the SQL text directly; only mId is bound. COUNT(attemptCount) counts
        // only rows whose attemptCount is not null, among those with local_zip_updated_at above 0.
        String query = "SELECT  COUNT(attemptCount ) FROM " + tableName + " WHERE m_id = ?"
                + " AND local_zip_updated_at> 0 ";
        Cursor cursor = database.rawQuery(query, new String[]{mId});
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return count;
    }

    public List<DoubtDataModel> getFavouriteTopics() {
        // favourite holds the bookmark time in milliseconds, written by setFavourite, so
        // descending order puts the most recently bookmarked topic first; 0 means not bookmarked.
        String orderBy = "favourite DESC ";
        String selection = "favourite != 0 ";
        Cursor cursor = null;
        List<DoubtDataModel> subtopicList = new ArrayList<>();
        try {
            cursor = database.query("t_social", null, selection, null, null, null, orderBy);
            int columnIndexContent = cursor.getColumnIndex("content");
            int columnIndexFavourite = cursor.getColumnIndex("favourite");
            // The column really is spelled "notifiaction" in the t_social schema; renaming it here
            // alone would make getColumnIndex return -1.
            int columnIndexAbcd = cursor.getColumnIndex("notifiaction");
            while (cursor.moveToNext()) {
                String content = cursor.getString(columnIndexContent);
                long favourite = cursor.getLong(columnIndexFavourite);
                int notification = cursor.getInt(columnIndexAbcd);
                TopicData topicData = null;
                // Rows with empty content are skipped, and so are rows where fromJson yields null.
                if (!TextUtils.isEmpty(content)) {
                    topicData = Utils.fromJson(content, TopicData.class);
                }
                if (topicData != null) {
                    topicData.setBookmarked(favourite != 0);
                    topicData.setBookmarkAt(favourite);
                    topicData.setNotificationEnabled(notification == 1);
                    String type = DoubtUtils.getMediaType(topicData);

                    subtopicList.add(new DoubtDataModel(type, topicData));
                }
            }
        } catch (Exception e) {
            // On any failure the topics parsed up to that point are returned, not an empty list.
            return subtopicList;
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return subtopicList;
    }

    public <T extends BaseSyncData> HashMap<String, T> getItemsByContentIds(String table, Set<String> idSet) {
        Set<String> limitedIdSet = limitToSqlBatch(idSet);
        String[] selectionArgs = limitedIdSet.toArray(new String[limitedIdSet.size()]);
        String selection = table + ".c_id IN " + placeholders(limitedIdSet.size());
        Cursor cursor = queryTable(table, null, selection, selectionArgs, null, null, null);
        return cursorToSyncMap(cursor, table, false);
    }

    public boolean hasRecord(String pId, String mId) {
        boolean hasRecord = false;
        Cursor cursor = null;
        try {
            cursor = queryPTestState(pId, mId);
            if (cursor.getCount() > 0) {
                hasRecord = true;
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return hasRecord;
    }

    public void setFavourite(TopicData topicData, boolean favourite) {
        try {
            String whereClause = "s_id=?";
            ContentValues values = new ContentValues();
            values.put("s_id", topicData.getTopicId());
            // Stores the current time in milliseconds when set and 0 when cleared, rather than a
            // flag; getFavouriteTopics filters and sorts on this value.
            values.put("favourite", favourite ? System.currentTimeMillis() : 0L);
            values.put("content", Utils.toJson(topicData));
            String[] whereArgs = new String[]{topicData.getTopicId()};
            int rowsAffected = database.update("t_social", values, whereClause, whereArgs);
            // Update first, and insert only when no row has this s_id. An inserted row carries
            // only s_id, favourite and content; _id and content_table stay null and notifiaction
            // takes its default of 0.
            if (rowsAffected == 0) {
                database.insertWithOnConflict("t_social", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
        }
    }

    public boolean deleteTestState(String pId, String mId) {
        String where = "p_id =? AND m_id =?";
        String[] whereArgs = new String[]{pId, mId};
        int affectedRows = database.delete("t_p_test_state", where, whereArgs);
        // True only when at least one row was removed.
        return affectedRows > 0;
    }

    public final String childFreeIndexSql() {
        // The index on m_id serves lookups such as the WHERE m_id = ? in getSubjectId.
        return "CREATE INDEX IF NOT EXISTS t_p_child_free_index ON t_p_child_free ( m_id )";
    }

    public boolean hasTestFeedback(String pId, String mId) {
        String where = "m_id=? AND p_id =? ";
        String[] whereArgs = new String[]{mId, pId};
        long count = countEntries("t_test_feedback", where, whereArgs);
        return count > 0;
    }

    public void deleteUnmarkNotification(String notificationId) {
        String where = "notification_id=?";
        String[] whereArgs = new String[]{notificationId};
        database.delete("t_unmark_notif", where, whereArgs);
    }

    public <T extends BaseSyncData> List<T> getItemsPage(String mTable, String examId, String mId, String languageId, String mType, int mPage, boolean isGrid) {
        return queryContent(mTable, examId, mId, languageId, mType, false, mPage, isGrid, null, null);
    }

    public final String testStateIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_p_test_state_index ON t_p_test_state ( m_id )";
    }

    public final String examTopicTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_exam_topic(category TEXT PRIMARY KEY, exam TEXT, content TEXT )";
    }

    public <T extends BaseSyncData> List<T> getItemsWithFlags(String mTable, String examId, String mId,
                                                              String languageId, String mType, boolean bookmarked, boolean showCommentOnly, String searchText, HashMap<String, String> filterMap) {
        return queryContent(mTable, examId, mId, languageId, mType, bookmarked, 0, showCommentOnly, searchText, filterMap);
    }

    public <T extends BaseSyncData> List<T> getItemsByFilter(String mTable, String examId, String mId,
                                                             String languageId, boolean showCommentOnly, String searchText, HashMap<String, String> filterMap) {
        return queryContent(mTable, examId, mId, languageId, null, false, 0, showCommentOnly, searchText, filterMap);
    }

    public final String childPaidIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_p_child_paid_index ON t_p_child_paid ( m_id )";
    }

    public Cursor getPaidChildRow(String mId, String pId) {
        String selection = "m_id=? AND p_id=? ";
        String[] selectionArgs = new String[]{mId, pId};

        Cursor cursor = database.query("t_p_child_paid", null, selection, selectionArgs, null, null, null, null);
        return cursor;
    }

    public <T extends BaseSyncData> List<T> getItemsSortedByFlag(String mTable, boolean showCommentOnly) {
        return getDownloadedList(mTable, -19, 0, showCommentOnly);
    }

    public Cursor queryAllRows(String table) {
        return database.query(table, null, null, null, null, null, null, null);
    }

    public <T extends BaseSyncData> List<T> getItemsPaged(String mTable, int page) {
        return getDownloadedList(mTable, -20, page, false);
    }

    public final String ebooksIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_ebooks_index ON t_ebooks ( p_id )";
    }

    public final String lcPackageDetailsTableSql() {
        return "CREATE TABLE IF NOT EXISTS lc_package_details(_id INTEGER PRIMARY KEY, content TEXT )";
    }

    public final String socialTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_social(s_id TEXT PRIMARY KEY, _id TEXT, content_table TEXT, favourite INTEGER DEFAULT 0, notifiaction INTEGER DEFAULT 0, content TEXT )";
    }

    /**
     * Lists the same columns in the same order as ebookTableColumnsSql; change both together.
     */
    public final String ebookColumnList() {
        return "_id, p_id, ebook_id, _title, _createdAt, _updatedAt, _published, thumbnail, htmlLink,description, groupName, download_id,show_cw, page_no";
    }

    public final String likeCommentTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_like_comment(d_id INTEGER PRIMARY KEY, _id TEXT, content_table TEXT, content TEXT )";

    }

    public final String ebookTableColumnsSql() {
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted.
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, p_id TEXT, ebook_id TEXT, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, _published INTEGER DEFAULT 1, thumbnail TEXT, htmlLink TEXT, description TEXT, groupName TEXT, download_id INTEGER DEFAULT 0, show_cw INTEGER DEFAULT 0, page_no INTEGER DEFAULT 0 ";
    }

    public final String appAlertTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_cp_app_alert(_id TEXT PRIMARY KEY, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, currentStatus TEXT, _published INTEGER DEFAULT 1, category TEXT, _read INTEGER DEFAULT 0, description TEXT, thumbnail TEXT, favourite INTEGER DEFAULT 0, htmlLink TEXT, priority INTEGER, showPopup INTEGER DEFAULT 0, action TEXT, actionTitle TEXT, languageid TEXT DEFAULT ENGLISH, downloadedAt INTEGER, ds INTEGER DEFAULT -20 )";
    }

    public final String searchesTableSql() {
        // SQLite gives a column declared LONG NUMERIC affinity, so millisecond times are kept as
        // integers.
        return "CREATE TABLE IF NOT EXISTS t_my_searches(_id INTEGER PRIMARY KEY AUTOINCREMENT, search_text TEXT, _createdAt LONG)";
    }

    public final String lcPackagesTableSql() {
        return "CREATE TABLE IF NOT EXISTS my_lc_packages(_id INTEGER PRIMARY KEY, _title TEXT, subtitle TEXT, tn_url TEXT, item_count INTEGER, item_expire_date LONG, item_expire INTEGER, item_new_tag INTEGER, live_class INTEGER, item_order INTEGER, parent_package_id_1 TEXT, parent_package_cat_1 TEXT, user_id TEXT, drm_license TEXT, subscribe_notification INTEGER DEFAULT 0, show_notif_popup INTEGER DEFAULT 0 ,batch_start_date LONG )";
    }

    public boolean deleteEbooksByPackage(String packageId) {
        String whereClause = "p_id =?";
        String[] whereArgs = new String[]{packageId};
        int rowsAffected = database.delete("t_ebooks", whereClause, whereArgs);
        // delete returns the number of removed rows, which is never negative. This is therefore
        // true whenever the delete completes, even with no match.
        return rowsAffected >= 0;
    }

    public final String appAlertIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_cp_app_alert_index ON t_cp_app_alert ( _published , _createdAt , _updatedAt , showPopup , priority )";
    }

    public final String unmarkNotifTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_unmark_notif(notification_id TEXT PRIMARY KEY, doubt INTEGER )";
    }

}
