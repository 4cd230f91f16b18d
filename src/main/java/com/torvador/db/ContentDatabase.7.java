package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.storefront.model.StorefrontEBookPackage;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.ResponseSyncData;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.content.LcPackageDetails;
import app.content.PackageDetails;
import app.content.VideoItem;
import app.exam.ExamDataHelper;
import app.notification.SocialNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContentDatabase extends SQLiteOpenHelper {
    /**
     * Field initializers run after the SQLiteOpenHelper constructor, so the name and version are
     * already set. Opening here means any create or upgrade has run before a method touches the
     * field.
     */
    public SQLiteDatabase database = getWritableDatabase();

    // Orders timeline entries newest first.
    public class TimelineComparator implements Comparator<DataModel> {
        /**
         * A larger timestamp sorts first, so 200 comes before 100. Comparing with < and > rather
         * than subtracting avoids overflow. When either side has no timeline data, the pair counts
         * as equal.
         */
        @Override
        public int compare(DataModel model, DataModel other) {
            if (model.getTimelineData() != null && other.getTimelineData() != null) {
                if (model.getTimelineData().getTimestamp() < other.getTimelineData().getTimestamp()) {
                    return 1;
                }
                if (model.getTimelineData().getTimestamp() > other.getTimelineData().getTimestamp()) {
                    return -1;
                }
            }
            return 0;
        }
    }

    /**
     * Upserts one row per ContentValues. ids needs at least list.size() entries, and ids[i] pairs
     * with list.get(i). where must take two arguments: the child id, then packageId. A null or
     * empty list returns before any transaction opens.
     */
    public void updateOrInsertPackageChildren(ArrayList<ContentValues> list, String where, String[] ids, String packageId) {
        // Free and paid packages keep their children in separate tables.
        String table;
        // The match ignores case. A null packageId goes to the paid table.
        if (EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }
        if (ListUtils.isEmpty(list)) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "No Content values found to populate Table");
            }
            return;
        }
        database.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = list.get(i);
                String[] args = {ids[i], packageId};
                if (database.update(table, values, where, args) == 0) {
                    // REPLACE handles a row that the where clause missed but that collides on a
                    // unique key: the old row is deleted and this one inserted.
                    database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            database.setTransactionSuccessful();
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "updateOrInsertTableData setTransactionSuccessfully" + table);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating Table: " + table, e);
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when the key is absent or reading fails. Only the first matching row counts.
     */
    public String getUserPreference(String key) {
        String[] args = {key};
        Cursor cursor = database.query("t_user_pref", null, "key =? ", args, null, null, null, null);
        String value = null;
        try {
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return value;
    }

    public void deleteNonDownloadedVideos() {
        String downloadedVideos = "( SELECT content_id FROM t_content_download_mapping WHERE content_type = '"
                + ContentDownloadTags.Companion.getContentType(ContentDownloadTags.VIDEO_DOWNLOAD.getId())
                + "' ) OR t_video_details.video_id IS NULL";
        // For a row whose video_id is NULL, NOT IN gives NULL rather than true, so the trailing OR
        // clause is what deletes those rows. The subquery has no user filter, so a video
        // downloaded by any user is kept.
        String where = "t_video_details.video_id NOT IN " + downloadedVideos;
        database.delete("t_video_details", where, null);
    }

    /**
     * Upserts a single row in its own transaction. When called inside another transaction, a
     * failure here marks the outer one failed too, so the outer one rolls back when it ends.
     */
    public void updateOrInsertTableData(String table, ContentValues values, String where, String[] args) {
        if (values == null) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "No Content values found to populate Table");
            }
            return;
        }
        database.beginTransaction();
        try {
            if (database.update(table, values, where, args) == 0) {
                database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "updateOrInsertTableData setTransactionSuccessfully" + table);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("updateOrInsertTableData", "Caught Exception while populating Table: " + table, e);
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when no row matches or reading fails. Only the first row counts.
     */
    public StorefrontEBookPackage getEBookPackage(String packageId) {
        StorefrontEBookPackage ebookPackage = null;
        Cursor cursor = null;
        try {
            String[] args = {packageId};
            cursor = database.query("t_packages_ebooks", null, "p_id=?", args, null, null, null);
            if (cursor.moveToNext()) {
                ebookPackage = new StorefrontEBookPackage(cursor);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return ebookPackage;
    }

    /**
     * There is no ORDER BY, so the order is whatever SQLite returns. A flag is true only when
     * stored as 1. An exception returns the notifications read so far.
     */
    public List<SocialNotification> getNotifications() {
        List<SocialNotification> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_s_notification", null, null, null, null, null, null);
            int notificationIdIndex = cursor.getColumnIndex("notification_id");
            int topicIdIndex = cursor.getColumnIndex("topic_id");
            int postIdIndex = cursor.getColumnIndex("post_id");
            int parentPostIdIndex = cursor.getColumnIndex("parent_post_id");
            int userNameIndex = cursor.getColumnIndex("user_name");
            int userThumbIndex = cursor.getColumnIndex("user_thumb");
            int titleIndex = cursor.getColumnIndex("title");
            int typeIndex = cursor.getColumnIndex("type");
            int clickedIndex = cursor.getColumnIndex("clicked");
            int doubtIndex = cursor.getColumnIndex("doubt");
            int timeIndex = cursor.getColumnIndex("time");
            int syncIndex = cursor.getColumnIndex("sync");
            while (cursor.moveToNext()) {
                String notificationId = cursor.getString(notificationIdIndex);
                String topicId = cursor.getString(topicIdIndex);
                String postId = cursor.getString(postIdIndex);
                String parentPostId = cursor.getString(parentPostIdIndex);
                String userName = cursor.getString(userNameIndex);
                String userThumb = cursor.getString(userThumbIndex);
                String title = cursor.getString(titleIndex);
                boolean clicked = cursor.getInt(clickedIndex) == 1;
                boolean doubt = cursor.getInt(doubtIndex) == 1;
                boolean sync = cursor.getInt(syncIndex) == 1;
                int type = cursor.getInt(typeIndex);
                long time = cursor.getLong(timeIndex);
                list.add(new SocialNotification(true, notificationId, topicId, postId, title, userName, userThumb, type,
                        clicked, doubt, time, parentPostId, sync));
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    public String getUserStartTime(String moduleId, String packageId) {
        // "= NULL" never matches, so there is nothing to look up.
        if (moduleId == null || packageId == null) {
            return null;
        }
        // Only t_p_child_paid is read, whatever the package.
        String query = "SELECT user_start_time FROM t_p_child_paid WHERE m_id = ? AND p_id = ?";
        String startTime = null;
        Cursor cursor = database.rawQuery(query, new String[]{moduleId, packageId});
        try {
            if (cursor.moveToFirst()) {
                startTime = cursor.getString(cursor.getColumnIndex("user_start_time"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return startTime;
    }

    /**
     * Follows the same batch rule as updateOrInsertPackageChildren, except that where takes a
     * single argument, ids[i].
     */
    public final void updateOrInsertTableRows(String table, ArrayList<ContentValues> list, String where, String[] ids) {
        if (ListUtils.isEmpty(list)) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "No Content values found to populate Table");
            }
            return;
        }
        database.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = list.get(i);
                String[] args = {ids[i]};
                if (database.update(table, values, where, args) == 0) {
                    database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            database.setTransactionSuccessful();
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "updateOrInsertTableData setTransactionSuccessfully" + table);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating Table: " + table, e);
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Topics are limited to the selected exam. Returns null only without a cursor. If resolving a
     * row throws, the topics read so far are returned.
     */
    public List<TopicData> getDoubtTopics() {
        List<TopicData> list = new ArrayList<>();
        String[] args = {ExamDataHelper.getInstance().getSelectedExamId()};
        Cursor cursor = null;
        try {
            cursor = database.query("t_doubt", null, "exam =?", args, null, null, null);
            if (cursor == null) {
                return null;
            }
            int sourceIdIndex = cursor.getColumnIndex("s_id");
            while (cursor.moveToNext()) {
                TopicData data = getSocialData(cursor.getString(sourceIdIndex)).getTopic(true);
                if (data != null) {
                    list.add(data);
                }
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    /**
     * Returns 0 when no row matches.
     */
    public int getYoutubeVideoFavourite(String videoId) {
        String[] args = {videoId};
        Cursor cursor = database.query("t_youtube_videos_v2", null, "youtubeVideoId =?", args, null, null, null);
        try {
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex("favourite"));
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return 0;
    }

    public void deleteNonDownloadedPackages(boolean liveClass) {
        String table;
        if (liveClass) {
            table = "my_lc_packages";
        } else {
            table = "my_packages";
        }
        String downloadedPackages = "( SELECT t_video_details.p_id FROM t_video_details, t_content_download_mapping WHERE t_content_download_mapping.content_id = t_video_details.video_id AND t_content_download_mapping.content_type = '"
                + ContentDownloadTags.Companion.getContentType(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "' ) ";
        // A package is kept only when some downloaded video points at it through p_id. A download
        // by any user counts.
        String where = table + "._id NOT IN " + downloadedPackages;
        database.delete(table, where, null);
    }

    /**
     * Does the same upsert as updateOrInsertTableData but reports whether it committed. It returns
     * false for null values or any exception.
     */
    public boolean tryUpdateOrInsertTableData(String table, ContentValues values, String where, String[] args) {
        if (values == null) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "No Content values found to populate Table");
            }
            return false;
        }
        database.beginTransaction();
        try {
            if (database.update(table, values, where, args) == 0) {
                database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "updateOrInsertTableData setTransactionSuccessfully" + table);
            }
            database.endTransaction();
            return true;
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("updateOrInsertTableData", "Caught Exception while populating Table: " + table, e);
            }
            database.endTransaction();
            return false;
        }
    }

    /**
     * Rows whose model has no timeline data are dropped. An exception stops the read, and the rows
     * gathered so far are still sorted and returned. Returns null only when the query gives no
     * cursor.
     */
    public final List<DataModel> getTimelineData() {
        List<DataModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_timeline", null, null, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            int idIndex = cursor.getColumnIndex("id");
            int contentTypeIndex = cursor.getColumnIndex("contentType");
            while (cursor.moveToNext()) {
                DataModel model = new DataModel(cursor.getString(idIndex), cursor.getString(contentTypeIndex));
                if (model.getTimelineData() != null) {
                    model.getTimelineData().setTopicData(
                            getSocialData(model.getTimelineData().getSourceId()).getTopic(false));
                    list.add(model);
                }
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        if (list.size() > 0) {
            // Collections.sort is stable, so entries with equal timestamps keep their query order.
            Collections.sort(list, new TimelineComparator());
        }
        return list;
    }

    /**
     * Returns null rather than an empty list when nothing matches. A video mapped to another user
     * is left out even if this user has it too.
     */
    public List<VideoItem> getDownloadedVideos(String userId) {
        List<VideoItem> list = null;
        Cursor cursor = null;
        try {
            String contentType = ContentDownloadTags.Companion.getContentType(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
            // Videos downloaded by any other user are left out.
            String query = "SELECT * FROM t_video_details, t_content_download_mapping WHERE t_content_download_mapping.content_id NOT IN ( SELECT t_content_download_mapping.content_id FROM t_content_download_mapping WHERE user_id != "
                    + (userId == null ? "NULL" : "?") + " AND t_content_download_mapping.content_type = '" + contentType
                    + "' )  AND t_content_download_mapping.content_type = '" + contentType
                    + "'  AND t_video_details.video_id = t_content_download_mapping.content_id";
            // rawQuery cannot bind a null argument, so a null userId is written as the literal
            // NULL. Since "user_id != NULL" is never true, the subquery is then empty and every
            // downloaded video is returned.
            cursor = database.rawQuery(query, userId == null ? null : new String[]{userId});
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new VideoItem(cursor));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    public final void clearFavourites(String table) {
        List<BaseSyncData> list = getFavouriteList(table, false);
        if (list != null && !list.isEmpty()) {
            for (BaseSyncData data : list) {
                clearFavourite(table, data.getId());
            }
        }
    }

    /**
     * Opens no transaction and catches nothing. It belongs inside a caller's transaction, and its
     * exceptions reach the caller.
     */
    public final void updateOrInsertRow(String table, ContentValues values, String where, String[] args) {
        if (values == null) {
            return;
        }
        if (database.update(table, values, where, args) == 0) {
            database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The exam mappings and the row are written in one transaction, so a failure in either leaves
     * neither. The failure is swallowed.
     */
    public void saveSyncData(String table, ResponseSyncData data) {
        database.beginTransaction();
        try {
            insertContentExams(table, data.getSyncData().getId(), data.getSyncData().getExamIds());
            database.insertWithOnConflict(table, null, data.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when no row exists or reading throws. A row with empty content yields a default
     * PackageDetails rather than null.
     */
    public PackageDetails getPackageDetails(int id) {
        PackageDetails details = null;
        Cursor cursor = null;
        try {
            cursor = database.query("package_details", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                details = !TextUtils.isEmpty(content) ? Utils.fromJson(content, PackageDetails.class) : new PackageDetails();
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return details;
    }

    /**
     * Returns null rather than an empty list when the package has no videos.
     */
    public List<VideoItem> getVideosForPackage(String packageId) {
        List<VideoItem> list = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_video_details WHERE p_id =? ", new String[]{packageId});
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new VideoItem(cursor));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    /**
     * The bookmark table is emptied outright. The other tables go through clearFavourites one
     * favourite at a time.
     */
    public void clearBookmarksAndFavourites() {
        getInstance().clearTable("t_bookmark");
        clearFavourites("t_ca");
        clearFavourites("t_ja");
        clearFavourites("t_article");
        clearFavourites("t_youtube_videos_v2");
    }

    /**
     * Update only: when no row has this id, nothing is written.
     */
    public void updateLcPackageDetails(int id, LcPackageDetails details) {
        ContentValues values = new ContentValues();
        values.put("content", Utils.toJson(details));
        String[] args = {"" + id};
        database.update("lc_package_details", values, "_id=?", args);
    }

    /**
     * Saving and reading share one transaction, so a reload reads the rows just written on the
     * same connection. If anything throws, the writes roll back and an empty list is returned.
     */
    public List<DataModel> saveAndGetTimeline(List<DataModel> list, boolean reload, boolean save) {
        List<DataModel> result = new ArrayList<>();
        database.beginTransaction();
        try {
            if (save) {
                saveTimelineItems(list);
            }
            result = reload ? getTimelineData() : resolveModels(list);
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Picks the free or paid child table the same way as updateOrInsertPackageChildren, then
     * upserts attemptCount keyed by c_id.
     */
    public final void updateQuizAttemptCount(String contentId, String packageId, int attemptCount) {
        String table;
        if (EnvironmentManager.INSTANCE.getFreePackageId().equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## update Quiz Attempt  : " + table + " id: " + contentId);
        }
        ContentValues values = new ContentValues();
        values.put("attemptCount", Integer.valueOf(attemptCount));
        ArrayList<ContentValues> list = new ArrayList<>(1);
        list.add(values);
        updateOrInsertTableRows(table, list, "c_id=?", new String[]{contentId});
    }

    /**
     * The composite key lets one content id map to many exams, each exam once. IF NOT EXISTS lets
     * the statement run again without error. SQLite enforces the foreign key only when foreign key
     * support is switched on.
     */
    public final String getCreateMappingTableQuery(String table) {
        return "CREATE TABLE IF NOT EXISTS " + MappingTableNames.of(table)
                + "(c_id TEXT, c_examId TEXT, PRIMARY KEY (c_id, c_examId), FOREIGN KEY (c_id) REFERENCES " + table
                + "(_id))";
    }

    /**
     * The caller owns the returned cursor and must close it. A null or empty subjectId applies no
     * filter and returns every bookmark.
     */
    public Cursor getBookmarksCursor(String subjectId) {
        boolean empty = TextUtils.isEmpty(subjectId);
        String[] args = null;
        String where = "";
        if (!empty) {
            where = buildEqualsCondition("", " AND ", "subjectid");
            args = appendArg(null, subjectId);
        }
        return database.query("t_bookmark", null, where, args, null, null, "favourite DESC");
    }

    /**
     * Clears the four sync times for every exam of every language with no subject, then does the
     * same for every subject using its own id.
     */
    public void resetAllSyncTimes() {
        for (Language language : ExamDataHelper.getInstance().getLanguages()) {
            for (Exam exam : ExamDataHelper.getInstance().getExams(language.getId())) {
                String currentAffairsKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getCurrentAffairsKey(language.getId(), exam.getId()), null);
                String jobAlertKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getJobAlertKey(language.getId(), exam.getId()), null);
                String articleKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getArticleKey(language.getId(), exam.getId()), null);
                String videoKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getVideoKey(language.getId(), exam.getId()), null);
                MainApp.getInstance().clearSyncTimes(currentAffairsKey, jobAlertKey, articleKey, videoKey);
            }
        }
        for (Subject subject : ExamDataHelper.getInstance().getSubjects()) {
            String currentAffairsKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getCurrentAffairsKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String jobAlertKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getJobAlertKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String articleKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getArticleKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String videoKey = SyncDataHelper.buildSyncKey(5, SyncDataHelper.getVideoKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            MainApp.getInstance().clearSyncTimes(currentAffairsKey, jobAlertKey, articleKey, videoKey);
        }
    }

    /**
     * Removes only the current user's mappings of the given type, for ebooks whose p_id is
     * packageId.
     */
    public void deleteEbookDownloadMappings(String packageId, String contentType) {
        String userId = MainApp.getInstance().getUserId();
        String where = new StringBuilder().append("t_content_download_mapping.content_id IN ")
                .append("( SELECT t_ebooks.ebook_id FROM t_ebooks WHERE t_ebooks.p_id =? )  AND t_content_download_mapping.content_type =?  AND t_content_download_mapping.user_id =? ")
                .toString();
        String[] args = {packageId, contentType, userId};
        database.delete("t_content_download_mapping", where, args);
    }

    /**
     * Same as getCreateMappingTableQuery, except the foreign key references the table's c_id
     * rather than _id.
     */
    public final String getCreateMappingTableQueryByContentId(String table) {
        return "CREATE TABLE IF NOT EXISTS " + MappingTableNames.of(table)
                + "(c_id TEXT, c_examId TEXT, PRIMARY KEY (c_id, c_examId), FOREIGN KEY (c_id) REFERENCES " + table
                + "(c_id))";
    }
}
