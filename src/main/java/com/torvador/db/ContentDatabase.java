package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.download.model.EBook;

import app.content.VideoItem;

import app.logging.CrashLogger;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.quiz.list.model.QuizData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.CollectionUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Opened once through the shared instance below; every method runs on the single writable handle
 * kept in the field.
 */
public class ContentDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    /**
     * Created when the class is first loaded, so the first touch of ContentDatabase opens the
     * database file, and creates or upgrades it if needed.
     */
    public static final ContentDatabase instance = new ContentDatabase();

    public ContentDatabase() {
        // Raising the version number makes SQLiteOpenHelper run its upgrade path on existing
        // installs the next time the database opens.
        super(MainApp.getInstance().getApplicationContext(), "db_adda_content", null, 52);
        this.database = getWritableDatabase();
    }

    /**
     * No saved choice counts as "NOT_STARTED", the same status string that insertTest writes.
     */
    public static String getTestSeriesStatus(String mId) {
        UserChoiceData choiceData = Utils.getUserChoiceData(ContentType.TEST_SERIES, mId);
        if (choiceData == null) return "NOT_STARTED";
        if (choiceData.isCompleted()) return "COMPLETED";
        return "INCOMPLETE";
    }

    public void saveMyPackages(List<MyPackages> data, boolean liveClass) {
        // The stored list is read before the transaction begins, so the progress merge sees the
        // rows as they were before this save.
        List<MyPackages> packages = VideoClassUtil.copyPackageProgress(getMyPackages(liveClass), data);
        try {

            String table = liveClass ? "my_lc_packages" : "my_packages";
            String userId = MainApp.getInstance().getUserId();
            // All packages, including nested live-class details, commit together. Any exception
            // skips setTransactionSuccessful, so endTransaction rolls back the whole batch.
            database.beginTransaction();
            int order = 0;
            for (MyPackages p : packages) {
                ContentValues cv = new ContentValues();
                cv.put("_id", p.getId());
                cv.put("tn_url", p.getImageUrl());
                cv.put("_title", p.getTitle());
                cv.put("parent_package_id_1", p.getParentPackageId());
                cv.put("parent_package_cat_1", p.getParentPackageCat());
                cv.put("item_count", p.getCount());
                cv.put("item_expire_date", p.getExpiryDate());
                cv.put("item_expire", p.isExpired() ? 1 : 0);
                cv.put("item_new_tag", p.isNew() ? 1 : 0);
                cv.put("live_class", liveClass ? 1 : 0);
                // Order follows list position: the third package gets item_order 2.
                cv.put("item_order", order++);
                cv.put("user_id", userId);
                // A null license is left out of the row instead of being written as null. REPLACE
                // rewrites the whole row, so the column then takes its default.
                if (p.getDrmLicense() != null)
                    cv.put("drm_license", p.getDrmLicense());
                if (liveClass) {
                    cv.put("subscribe_notification", p.isNotification() ? 1 : 0);
                    cv.put("show_notif_popup", p.showNotifPopup);
                    cv.put("batch_start_date", p.getBatchStartDate());
                }
                // REPLACE keeps one row per key. Packages missing from the new list are not
                // deleted here.
                database.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                // Called before setTransactionSuccessful, so these details share this transaction.
                // Only live-class packages with at least one video reach this call.
                if (liveClass && p.getChapter() != null && p.getChapter().getVideos() != null && p.getChapter().getVideos().size() > 0) {
                    saveLcPackageDetails(p.getId(), p.getChapter(), true);
                }

            }
            database.setTransactionSuccessful();

        } catch (Exception ignored) {
        } finally {
            database.endTransaction();
        }

    }


    public String getDownloadedMetadata(Uri uri) {
        Cursor c = null;
        String metadata = null;
        try {
            c = database.query("downloaded_videos", new String[]{"metadata"}, "uri=?", new String[]{uri.toString()}, null, null, null);
            // If several rows share the uri, the last one read wins. The result is null when none
            // match or the query fails.
            while (c != null && c.moveToNext()) {
                metadata = c.getString(c.getColumnIndex("metadata"));
            }
        } catch (Exception ignored) {
        } finally {

            Utils.closeCursorSafely(c);
        }
        return metadata;
    }


    /**
     * Folds rows into one model per id, keeping cursor order. Rows (A, exam 1) and (A, exam 2)
     * give one entry A with exams {1, 2}. Returns null for a null or empty cursor, and the cursor
     * is always closed.
     */
    public final <T extends BaseSyncData> HashMap<String, T> cursorToSyncMap(Cursor cursor, String table, boolean setSocialData) {
        HashMap<String, T> dataMap = new LinkedHashMap<>();
        try {
            if (cursor == null || cursor.getCount() == 0) {
                Utils.closeCursorSafely(cursor);
                return null;
            }

            Class currentClass = ExamTableMapping.tableToModel.get(table);
            // Kept across rows: a row that yields no model adds its exam to the last one found
            T existingData = null;
            if (cursor.moveToFirst()) {
                while (true) {
                    String examId = cursor.getString(cursor.getColumnIndex("c_examId"));
                    T data = (T) createFromCursor(cursor, currentClass);
                    if (data != null) {
                        // Looking up by id means a repeated row adds its exam to the stored model
                        // instead of replacing it.
                        existingData = dataMap.get(data.getId());
                    }
                    if (existingData == null && data != null) {
                        Logger2.debugLog("sdhbfkshbcv", "djcvsdjc");
                        if (setSocialData)
                            data.setTopicData(getSocialData(data.getSourceId()).getTopicData(false));
                        existingData = data;
                    }

                    if (existingData != null) {
                        if (existingData.getExams() == null) {
                            existingData.setExams(new HashSet<String>());
                        }
                        existingData.getExams().add(examId);
                        dataMap.put(existingData.getId(), existingData);
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }

                }
            }

        } catch (Exception e) {
            // After a failure the rows mapped so far are still returned.
            CrashLogger.getInstance().logError("CP-Database tableName : " + table, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return dataMap;
    }

    /**
     * True when any t_bookmark row has this _id. A query error counts as not bookmarked.
     */
    public boolean hasBookmark(String id) {
        Cursor c = null;
        try {
            c = database.query("t_bookmark", new String[]{"_id"}, "_id=?", new String[]{id}, null, null, null);
            if (c != null && c.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database questionId : " + id, e);
        } finally {
            Utils.closeCursorSafely(c);
        }
        return false;

    }

    public final void markFavourite(String table, String id) {
        try {
            ContentValues cv = new ContentValues();
            String where = "_id=?";
            String[] whereArgs = {id};
            // Favourite holds the time the item was marked; 0 means not marked, which the
            // isReadOrFav filter in queryContent depends on.
            cv.put("favourite", System.currentTimeMillis());
            int rowsAffected = database.update(table, cv, where, whereArgs);
            // The insert runs only when no existing row matched. It writes cv as built, which
            // holds only the favourite column.
            if (rowsAffected == 0) {
                database.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Leaves out any ebook that has an ebook mapping for another user, even if this user also maps
     * it. Mapping e1 to users A and B gives nothing for A. Returns null when no rows match.
     */
    public List<EBook> getDownloadedEbooks(String userId) {
        Cursor c = null;
        List<EBook> list = null;
        try {
            String contentType = ContentDownloadTags.Companion.getTypeName(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
            String selectClause = "SELECT * FROM t_ebooks, t_content_download_mapping";
            String whereClause = " WHERE t_content_download_mapping.content_id NOT IN " +
                    "( SELECT t_content_download_mapping.content_id FROM " +
                    "t_content_download_mapping WHERE user_id != ? AND " +
                    "t_content_download_mapping.content_type = '" +
                    contentType + "'" +
                    " ) " +
                    " AND t_content_download_mapping.content_type = '" +
                    contentType + "' " +
                    " AND t_ebooks.ebook_id = t_content_download_mapping.content_id";
            String query = selectClause + whereClause;
            c = database.rawQuery(query, new String[]{userId});

            if (c != null && c.getCount() != 0) {
                list = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    EBook ebook = new EBook(c);
                    list.add(ebook);
                }
            }
            return list;
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) ex.printStackTrace();
        } finally {
            Utils.closeCursorSafely(c);
        }
        return list;
    }


    public final <T extends BaseSyncData> List<T> cursorToSyncList(Cursor cursor, String table, boolean setSocialData) {
        HashMap<String, T> currAffairHashMap = cursorToSyncMap(cursor, table, setSocialData);

        // Returns null rather than an empty list when nothing was mapped.
        if (CollectionUtils.isEmpty(currAffairHashMap)) {
            return null;
        }

        return new ArrayList(currAffairHashMap.values());

    }

    public void setBookmarkByType(String table, String id, ContentType contentType, boolean bookmarked) {
        // Content types other than the three below pass an empty type to the sync helper.
        String type = "";
        switch (contentType) {
            case JOB_ALERTS:
                type = BookMarkSyncHelper.jobAlertType;
                break;
            case CURRENT_AFFAIRS:
                type = BookMarkSyncHelper.pelvaZoType;
                break;
            case ARTICLES:
                type = BookMarkSyncHelper.articleType;
                break;
        }
        setBookmarked(table, id, type, bookmarked);
    }

    /**
     * Only videos of this package that the current user has downloaded to COMPLETED, ordered by
     * v_index. The result is an empty list when none match and null only after an exception.
     */
    public List<VideoItem> getVideosByPackage(String pId) {
        Cursor c = null;
        List<VideoItem> list = null;
        try {
            String selectClause = "SELECT * FROM t_video_details";
            String userId = MainApp.getInstance().getUserId();
            String whereClause = "( SELECT t_content_download_mapping.content_id FROM " +
                    "t_content_download_mapping" +
                    " WHERE t_content_download_mapping.content_id = t_video_details.video_id" +
                    " AND " +
                    "t_content_download_mapping.content_type = '" +
                    ContentDownloadTags.Companion.getTypeName(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "'" +
                    " AND " +
                    "t_content_download_mapping.download_state = 'COMPLETED'" +
                    " AND " +
                    "t_content_download_mapping.user_id = ?" +
                    " )";
            String condition = " WHERE video_id IN " + whereClause + " AND t_video_details.p_id = ?";
            String query = selectClause + condition + " ORDER BY v_index ASC ";
            // Argument order follows the placeholders: the user in the subquery first, then the
            // package.
            c = database.rawQuery(query, new String[]{userId, pId});

            if (c != null && c.getCount() != 0) {
                list = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    VideoItem video = new VideoItem(c);
                    list.add(video);
                }
            } else {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) ex.printStackTrace();
            CrashLogger.getInstance().logError("CP-Database", ex);
        } finally {
            Utils.closeCursorSafely(c);
        }
        return list;
    }

    public int getPageNumber(String packageId, String ebookId) {
        String query = "SELECT page_no FROM t_ebooks WHERE " +
                "ebook_id = ? AND p_id = ?";

        // Arguments follow placeholder order, ebook then package. The result is 0 when no row
        // matches.
        Cursor c = database.rawQuery(query, new String[]{ebookId, packageId});
        int pageNo = 0;
        try {
            if (c.moveToFirst()) {
                pageNo = c.getInt(c.getColumnIndex("page_no"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(c);
        }
        return pageNo;
    }

    public void markRead(String table, String contentId) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "MARK READ : " + table + " id: " + contentId);
        }
        ContentValues cv = new ContentValues();
        cv.put("_read", 1);
        ArrayList<ContentValues> addContentValues = new ArrayList<ContentValues>(1);
        addContentValues.add(cv);
        updateOrInsertTableBatch(table, addContentValues, "_id=?", new String[]{contentId});
    }

    public void setBookmarked(String table, String contentId, String type, boolean bookmarked) {

        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "MARK BOOKMARKED_AT : " + table + " id: " + contentId + " bookmarked :" + bookmarked);
        }

        ContentValues cv = new ContentValues();

        // Unbookmarking writes 0, the value the favourite filter in queryContent treats as not
        // bookmarked. The local row is written before the sync helper records the change.
        cv.put("favourite", bookmarked ? System.currentTimeMillis() : 0L);
        ArrayList<ContentValues> addContentValues = new ArrayList<ContentValues>(1);
        addContentValues.add(cv);
        updateOrInsertTableBatch(table, addContentValues, "_id=?", new String[]{contentId});
        BookMarkSyncHelper.getInstance().saveBookmark(type, contentId, bookmarked);
    }

    public final void restoreLikeComments() {
        Cursor c = null;
        try {
            c = database.query("t_like_comment", null, null, null, null, null, null);
            int idIndex = c.getColumnIndex("_id");
            int dIdIndex = c.getColumnIndex("d_id");
            int tableIndex = c.getColumnIndex("content_table");
            int hasCommentIndex = c.getColumnIndex("content");
            int hasLikeIndex = c.getColumnIndex("favourite");
            int hasNotificationIndex = c.getColumnIndex("notifiaction");
            while (c.moveToNext()) {
                String id = c.getString(idIndex);
                int dId = c.getInt(dIdIndex);
                String table = c.getString(tableIndex);
                String hasComment = c.getString(hasCommentIndex);
                int hasLike = c.getInt(hasLikeIndex);
                int hasNotification = c.getInt(hasNotificationIndex);
                // The d_id is passed on as a string.
                upsertSocial("" + dId, id, table, hasComment, hasLike, hasNotification);

            }
        } catch (Exception ex) {

        } finally {
            Utils.closeCursorSafely(c);
        }

    }

    /**
     * The test id fills m_id, c_id and the _id filter. For test id 42, s_id becomes "TS-42".
     */
    public void insertTest(String table, String pId, String title, String link, String testId) {
        ContentValues cv = new ContentValues();
        cv.put("_title", title);
        cv.put("p_id", pId);
        cv.put("htmlLink", link);
        cv.put("m_id", testId);
        cv.put("c_id", testId);
        cv.put("_createdAt", 0);
        cv.put("_updatedAt", 0);
        cv.put("status", "NOT_STARTED");
        cv.put("s_id", "TS-" + testId);
        cv.put("marks", 0.0);
        cv.put("zip_updated_at", System.currentTimeMillis());
        cv.put("cut_off_marks", 0.0);
        cv.put("time_taken_for_test", 0);

        ArrayList<ContentValues> addContentValues = new ArrayList<ContentValues>(1);
        addContentValues.add(cv);
        updateOrInsertTableBatch(table, addContentValues, "_id=?", new String[]{testId});
    }

    /**
     * Returns null for any type other than the four checked.
     */
    public final String getContentKey(BaseSyncData data) {

        if (data instanceof QuizData)
            return ((QuizData) data).getExamId();

        if (data instanceof MagazineData) {
            return ((MagazineData) data).getExamId();
        }

        if (data instanceof CapsuleData) {
            return ((CapsuleData) data).getExamId();
        }

        if (data instanceof ArticleData) {
            return ((ArticleData) data).getExamId();
        }
        return null;
    }

    /**
     * Empty exam or language ids throw in debug builds and return null otherwise. A limit of 0
     * means no limit.
     */
    public <T extends BaseSyncData> List<T> queryContent(String tableName, String examId,
                                                         String languageId, String category, String ds, boolean isReadOrFav, int limit
            , boolean isTopicResponseRequired, String isReadContent,
                                                         HashMap<String, String> filters) {

        if (TextUtils.isEmpty(examId)) {
            if (AppConfig.getInstance().isDebug())
                throw new NullPointerException("ExamId Can't be null For table " + tableName);

            return null;
        }
        if (TextUtils.isEmpty(languageId)) {
            if (AppConfig.getInstance().isDebug())
                throw new NullPointerException("Language Id Can't be null For table " + tableName);

            return null;
        }

        // Every condition below adds its argument in the same order its placeholder is added. With
        // favourites and a category, the arguments run "0", examId, languageId, category.
        String whereTxt = "_published= 1 ";
        String[] whereArgs = null;

        if (isReadOrFav) {
            whereTxt = buildCondition(whereTxt, " AND ", "favourite", "!=");
            whereArgs = appendArg(whereArgs, "0");
        }

        //Exam wise Content
        whereTxt = buildEqualsCondition(whereTxt, " AND ", "c_examId");
        whereArgs = appendArg(whereArgs, examId);

        //Language wise Content
        whereTxt = buildEqualsCondition(whereTxt, " AND ", "languageid");
        whereArgs = appendArg(whereArgs, languageId);

        //Category filter
        if (!TextUtils.isEmpty(category)) {
            whereTxt = buildEqualsCondition(whereTxt, " AND ", "category");
            whereArgs = appendArg(whereArgs, category);
        }

        // Any non-empty filter map adds both date bounds, taken from startDate and endDate.
        if (filters != null && filters.size() > 0) {
            whereTxt = buildCondition(whereTxt, " AND ", "_createdAt", ">=");
            whereArgs = appendArg(whereArgs, filters.get("startDate"));
            whereTxt = buildCondition(whereTxt, " AND ", "_createdAt", "<=");
            whereArgs = appendArg(whereArgs, filters.get("endDate"));
        }


        // These three tables filter on the read flag. All others filter on download state instead.
        if (tableName.equalsIgnoreCase("t_ca") || tableName.equalsIgnoreCase("t_article") || tableName.equalsIgnoreCase("t_ja")) {
            if (!TextUtils.isEmpty(isReadContent)) {
                whereTxt = buildEqualsCondition(whereTxt, " AND ", "_read");
                whereArgs = appendArg(whereArgs, isReadContent);
            }
        } else {
            if (!TextUtils.isEmpty(ds)) {
                whereTxt = buildEqualsCondition(whereTxt, " AND ", "ds");
                whereArgs = appendArg(whereArgs, ds);
            }
        }

        // A closed database gives null before any query runs.
        if (!database.isOpen()) {
            return null;
        }

        Cursor c = queryWithChildJoin(tableName, null, whereTxt, whereArgs, null, null, "_createdAt DESC", limit == 0 ? null : "" + limit);

        return cursorToSyncList(c, tableName, isTopicResponseRequired);
    }

    /**
     * Blocks run oldest first and add up. An install at version 31 runs every block in order, so
     * each later step sees the earlier steps' output. A new step goes in a new block with the next
     * threshold.
     */
    public final void upgradeFromVersion(int oldVersion) {

        if (oldVersion < 32) {

            loadRecentNotifications();
            restoreLikeComments();

            copyIds("t_ca");
            copyIds("t_ja");
            copyIds("t_article");
            copyIds("t_capsule");
            copyIds("t_test_series");
            copyIds("t_youtube_videos_v2");
           copyIds( "t_magazine");

        }

        if (oldVersion < 34) {
            migrateTestSeriesExam();
            migrateTestSeries();


        }
        if (oldVersion < 35) {
            copyExamRelations();
            migrateChildRows();
        }

        if (oldVersion < 36) {
            copyPreferenceTables();
        }
        if (oldVersion < 39) {
            migrateDownloadMappings();
            syncVideoDownloads();
        }

        if (oldVersion < 40) {
            markOldVideoDownloads();
        }
    }

    public void updateDownloadState(ContentType contentType, String id, int state) {
        if (!contentType.isDatabaseEntryRequire() || TextUtils.isEmpty(contentType.getDatabaseTableName())) {
            return;
        }
        String table = contentType.getDatabaseTableName();
        // PDF content keeps its own state and time columns, so a PDF download does not overwrite
        // the main download state.
        String stateColumn = contentType.isPDFContent() ? "dsPdf" : "ds";
        String timeColumn = contentType.isPDFContent() ? "downloadedAtPdf" : "downloadedAt";

        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(stateColumn, state);

            // state -19 also stamps the download time
            if (state == -19) {
                cv.put(timeColumn, System.currentTimeMillis());
            }

            String where = "_id=?";

            // Test series rows are addressed in t_p_child_free by m_id rather than by _id.
            if (contentType == ContentType.STOREFRONT_PACKAGE_TEST_SERIES || contentType == ContentType.TEST_SERIES) {
                table = "t_p_child_free";
                where = "m_id=?";
            }

            database.update(table, cv, where, new String[]{id});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating question Table: ", e);
            }

        } finally {
            database.endTransaction();
        }
    }

    public final void migrateDownloadMappings() {
        Cursor c = null;
        try {
            // Copies every ebook with a non-zero download_id and a set download_state into the
            // mapping table, owned by the current user.
            String rawQuery = "INSERT INTO t_content_download_mapping ( content_id" +
                    ", download_state" +
                    ", download_date" +
                    ", user_id" +
                    ", content_type" +
                    " ) " +
                    "SELECT ebook_id, " +
                    "download_state, " +
                    "download_date, " +
                    "?, '" +
                    ContentDownloadTags.Companion.getTypeName(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' " +
                    " FROM t_ebooks WHERE download_id !=0 AND download_state IS NOT NULL";
            c = database.rawQuery(rawQuery, new String[]{MainApp.getInstance().getUserId()});
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) e.printStackTrace();
        } finally {
            Utils.closeCursorSafely(c);
        }
    }

    public void setNotifPopupShown(String packageId) {
        ContentValues cv = new ContentValues();
        // Set to 1 once the popup has been shown for this package.
        cv.put("show_notif_popup", 1);
        String[] whereArgs = new String[]{"" + packageId};
        String where = "_id =? ";

        database.update("my_lc_packages", cv, where, whereArgs);
    }

    public void deleteVideoMappings(String pId) {

        String userId = MainApp.getInstance().getUserId();
        // Removes only the current user's video mappings for videos of this package. Other users'
        // mappings stay.
        String where = "t_content_download_mapping.content_id IN " + "( SELECT t_video_details" +
                ".video_id FROM t_video_details WHERE t_video_details.p_id =?" +
                " ) " +
                "AND t_content_download_mapping.content_type = '" +
                ContentDownloadTags.Companion.getTypeName(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "'" +
                " AND " +
                "t_content_download_mapping.user_id = ?";

        // Argument order follows the placeholders: package first, then user.
        String[] whereArgs = new String[]{
                pId, userId
        };
        database.delete("t_content_download_mapping", where, whereArgs);

    }

    public int countPaidChild(String mId, String pId) {
        int count = 0;
        String where = "m_id=? AND p_id=? ";
        String[] whereArgs = {mId, pId};
        // Counts matching rows, or 0 if no cursor comes back.
        Cursor c = database.query("t_p_child_paid", null, where, whereArgs, null, null, null, null);
        if (c != null) {
            count = c.getCount();
            Utils.closeCursorSafely(c);
        }
        return count;
    }

    public void clearContentTables() {

        buildExamLinks("t_test_series");
        buildExamLinks("t_article");
        buildExamLinks("t_magazine");
        buildExamLinks("t_capsule");
    }


}
