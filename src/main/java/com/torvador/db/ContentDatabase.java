package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import app.content.ChapterInfo;
import app.content.DownloadRecord;
import app.content.DownloadState;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;
import app.download.model.EBook;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;
import app.media.sync.VideoCacheUtil;
import app.model.TopicEntry;
import app.model3.LessonItem;
import app.storage2.PurchasedItem;
import app.testfeedback.TestResultBuilder;
import app.timeline.expand.TimelineUtils;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;
import com.torvador.app.AppConfig;
import com.torvador.app.Constants;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.UserData;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.quiz.list.model.QuizData;
import com.torvador.modules.storefront.model.QuizSubmittedData;
import com.torvador.modules.storefront.model.StoreQuestionData;
import com.torvador.modules.storefront.model.StorefrontEBookPackage;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.ResponseSyncData;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.CollectionUtils;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;
import doubt.util.DoubtUtils;
import quiz.QuizCoins;
import io.reactivex.rxjava3.core.ObservableEmitter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
        if (choiceData.isFinished()) return "COMPLETED";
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
                            data.setTopicData(getSocialData(data.getSourceId()).getTopic(false));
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
            String contentType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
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
                    ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "'" +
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
        updateOrInsertTableRows(table, addContentValues, "_id=?", new String[]{contentId});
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
        updateOrInsertTableRows(table, addContentValues, "_id=?", new String[]{contentId});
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
        updateOrInsertTableRows(table, addContentValues, "_id=?", new String[]{testId});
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
            migratePackageChildExams();
            migratePackageChildData();
        }

        if (oldVersion < 36) {
            migrateUserPreferences();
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
                    ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' " +
                    " FROM t_ebooks WHERE download_id !=0 AND download_state IS NOT NULL";
            database.execSQL(rawQuery, new Object[]{MainApp.getInstance().getUserId()});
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
                ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "'" +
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
            if (AppConfig.getInstance().isDebug()) {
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
                    String new_link = EnvironmentManager.getTestSeriesUrl() + id;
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
            if (AppConfig.getInstance().isDebug()) {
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
            if (AppConfig.getInstance().isDebug()) {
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

            if (AppConfig.getInstance().isDebug()) {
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
            if (AppConfig.getInstance().isDebug()) {
                Logger2.debugLog("CP-Database", statement);
            }
            try {

                database.execSQL(statement);

            } catch (Exception error) {
                if (AppConfig.getInstance().isDebug()) {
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
            if (AppConfig.getInstance().isDebug()) {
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

    /**
     * Splits the rows of t_p_child into the free and the paid package tables,
     * depending on whether their parent package is the free package.
     */
    public final void migratePackageChildData() {
        ArrayList<ContentValues> freeList = new ArrayList<>();
        ArrayList<ContentValues> paidList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_p_child", null, null, null, null, null, null);
            int idIndex = cursor.getColumnIndex("_id");
            int titleIndex = cursor.getColumnIndex("_title");
            int createdAtIndex = cursor.getColumnIndex("_createdAt");
            int updatedAtIndex = cursor.getColumnIndex("_updatedAt");
            int subjectIdIndex = cursor.getColumnIndex("s_id");
            int publishedIndex = cursor.getColumnIndex("_published");
            int thumbnailIndex = cursor.getColumnIndex("thumbnail");
            int mediumIdIndex = cursor.getColumnIndex("m_id");
            int parentIdIndex = cursor.getColumnIndex("p_id");
            int typeIndex = cursor.getColumnIndex("type");
            int languageIdIndex = cursor.getColumnIndex("languageid");
            int timeLimitIndex = cursor.getColumnIndex("timeLimit");
            int courseIdIndex = cursor.getColumnIndex("c_id");
            int htmlLinkIndex = cursor.getColumnIndex("htmlLink");
            int examIdIndex = cursor.getColumnIndex("examId");
            int subjectIndex = cursor.getColumnIndex("subjectid");
            int positiveIndex = cursor.getColumnIndex("positive");
            int negativeIndex = cursor.getColumnIndex("negative");
            int marksIndex = cursor.getColumnIndex("marks");
            int courseInfoIndex = cursor.getColumnIndex("courseinfo");
            int downloadedAtIndex = cursor.getColumnIndex("downloadedAt");
            int questionCountIndex = cursor.getColumnIndex("questionCount");
            int pointsIndex = cursor.getColumnIndex("points");
            int descriptionIndex = cursor.getColumnIndex("description");
            int favouriteIndex = cursor.getColumnIndex("favourite");
            int dsIndex = cursor.getColumnIndex("ds");
            int statusIndex = cursor.getColumnIndex("status");
            int attemptCountIndex = cursor.getColumnIndex("attemptCount");
            int rankIndex = cursor.getColumnIndex("rank");
            int rankTotalUserIndex = cursor.getColumnIndex("rankTotalUser");
            int rankErrorMessageIndex = cursor.getColumnIndex("rankErrorMessage");
            int startTimeIndex = cursor.getColumnIndex("startTime");
            int endTimeIndex = cursor.getColumnIndex("endTime");
            int resultUrlIndex = cursor.getColumnIndex("resultUrl");
            int groupNameIndex = cursor.getColumnIndex("groupName");
            int levelIndex = cursor.getColumnIndex("level");
            int comingSoonDateIndex = cursor.getColumnIndex("commingSoonDate");
            int coinIndex = cursor.getColumnIndex("coin");
            int fRankIndex = cursor.getColumnIndex("f_rank");
            int oldQuizIndex = cursor.getColumnIndex("old_quiz");
            int cutOffMarksIndex = cursor.getColumnIndex("cut_off_marks");
            int timeTakenIndex = cursor.getColumnIndex("time_taken_for_test");
            int userStartTimeIndex = cursor.getColumnIndex("user_start_time");
            int serverTimeIndex = cursor.getColumnIndex("server_time");
            // An empty source table returns here, so populateTable is never called and the target
            // tables keep their contents.
            if (cursor.getCount() == 0) {
                Utils.closeCursor(cursor);
                return;
            }
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                int id = cursor.getInt(idIndex);
                int courseId = cursor.getInt(courseIdIndex);
                int mediumId = cursor.getInt(mediumIdIndex);
                String title = cursor.getString(titleIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                int published = cursor.getInt(publishedIndex);
                int favourite = cursor.getInt(favouriteIndex);
                String languageId = cursor.getString(languageIdIndex);
                String examId = cursor.getString(examIdIndex);
                String htmlLink = cursor.getString(htmlLinkIndex);
                String subject = cursor.getString(subjectIndex);
                float positive = cursor.getFloat(positiveIndex);
                float negative = cursor.getFloat(negativeIndex);
                float marks = cursor.getFloat(marksIndex);
                String courseInfo = cursor.getString(courseInfoIndex);
                int questionCount = cursor.getInt(questionCountIndex);
                int points = cursor.getInt(pointsIndex);
                int rank = cursor.getInt(rankIndex);
                int timeLimit = cursor.getInt(timeLimitIndex);
                int attemptCount = cursor.getInt(attemptCountIndex);
                long startTime = cursor.getInt(startTimeIndex);
                long endTime = cursor.getInt(endTimeIndex);
                String resultUrl = cursor.getString(resultUrlIndex);
                int rankTotalUser = cursor.getInt(rankTotalUserIndex);
                String rankErrorMessage = cursor.getString(rankErrorMessageIndex);
                String description = cursor.getString(descriptionIndex);
                String thumbnail = cursor.getString(thumbnailIndex);
                int ds = cursor.getInt(dsIndex);
                int parentId = cursor.getInt(parentIdIndex);
                String status = cursor.getString(statusIndex);
                String subjectId = cursor.getString(subjectIdIndex);
                String type = cursor.getString(typeIndex);
                int downloadedAt = cursor.getInt(downloadedAtIndex);
                String groupName = cursor.getString(groupNameIndex);
                String level = cursor.getString(levelIndex);
                long comingSoonDate = cursor.getLong(comingSoonDateIndex);
                float coin = cursor.getFloat(coinIndex);
                float fRank = cursor.getFloat(fRankIndex);
                int oldQuiz = cursor.getInt(oldQuizIndex);
                float cutOffMarks = cursor.getFloat(cutOffMarksIndex);
                int timeTaken = cursor.getInt(timeTakenIndex);
                int userStartTime = cursor.getInt(userStartTimeIndex);
                int serverTime = cursor.getInt(serverTimeIndex);
                values.put("_id", Integer.valueOf(id));
                values.put("c_id", Integer.valueOf(courseId));
                values.put("m_id", Integer.valueOf(mediumId));
                values.put("_title", title);
                values.put("_createdAt", Long.valueOf(createdAt));
                values.put("_updatedAt", Long.valueOf(updatedAt));
                values.put("_published", Integer.valueOf(published));
                values.put("favourite", Integer.valueOf(favourite));
                values.put("languageid", languageId);
                values.put("examId", examId);
                values.put("subjectid", subject);
                values.put("positive", Float.valueOf(positive));
                values.put("negative", Float.valueOf(negative));
                values.put("marks", Float.valueOf(marks));
                values.put("courseinfo", courseInfo);
                values.put("questionCount", Integer.valueOf(questionCount));
                values.put("points", Integer.valueOf(points));
                values.put("rank", Integer.valueOf(rank));
                values.put("timeLimit", Integer.valueOf(timeLimit));
                values.put("attemptCount", Integer.valueOf(attemptCount));
                values.put("startTime", Long.valueOf(startTime));
                values.put("endTime", Long.valueOf(endTime));
                values.put("resultUrl", resultUrl);
                values.put("rankTotalUser", Integer.valueOf(rankTotalUser));
                values.put("rankErrorMessage", rankErrorMessage);
                values.put("description", description);
                values.put("thumbnail", thumbnail);
                values.put("ds", Integer.valueOf(ds));
                values.put("p_id", Integer.valueOf(parentId));
                values.put("htmlLink", htmlLink);
                values.put("status", status);
                values.put("s_id", subjectId);
                values.put("type", type);
                values.put("downloadedAt", Integer.valueOf(downloadedAt));
                values.put("groupName", groupName);
                values.put("level", level);
                values.put("commingSoonDate", Long.valueOf(comingSoonDate));
                values.put("coin", Float.valueOf(coin));
                values.put("f_rank", Float.valueOf(fRank));
                values.put("old_quiz", Integer.valueOf(oldQuiz));
                values.put("cut_off_marks", Float.valueOf(cutOffMarks));
                values.put("time_taken_for_test", Integer.valueOf(timeTaken));
                values.put("user_start_time", Integer.valueOf(userStartTime));
                values.put("server_time", Integer.valueOf(serverTime));
                // The free package id is parsed again for every row. If it is not numeric, the
                // NumberFormatException ends the loop, and only the rows read before it are split
                // and written.
                if (Integer.parseInt(EnvironmentManager.instance.getFreePackageId()) == parentId) {
                    freeList.add(values);
                } else {
                    paidList.add(values);
                }
            }
        } catch (Exception e) {
            // Outside strict mode a failed read is silent. Nothing is logged and the method still
            // goes on to populate the tables.
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("FREE_TO_PAID_DATA_MIGRATION", " : Main Data failed");
            }
        } finally {
            Utils.closeCursor(cursor);
        }
        // Both writes run even after the catch block, so a failure partway through still copies
        // the rows collected before it. An empty t_p_child returns earlier and writes to neither
        // table.
        populateTable("t_p_child_free", freeList);
        populateTable("t_p_child_paid", paidList);
    }

    public final void removeFavourite(String table, String id) {
        ContentValues values = new ContentValues();
        // Only the favourite column is set to 0; the rest of the row stays as it is.
        values.put("favourite", Integer.valueOf(0));
        ArrayList<ContentValues> list = new ArrayList<>(1);
        list.add(values);
        // Exactly one row is updated, the one whose _id equals id. An id with no matching row
        // changes nothing.
        updateRows(table, list, "_id=?", new String[]{id});
    }

    public final void migrateUserPreferences() {
        String[] keys = {"ads_response", "native_ads_response", "pref_app_config", "pref_exam_data_list_json",
                "ytl_response", "pref_doubt_exam_data_list_json", "feedback_quotes"};
        ArrayList<ContentValues> list = new ArrayList<>();
        // The bound 7 must match the length of keys, so any key added to the array also needs the
        // bound raised.
        for (int i = 0; i < 7; i++) {
            // Each key is appended to the same list, and the list is written in one populateTable
            // call after the loop.
            addAppSetting(keys[i], list);
        }
        populateTable("t_user_pref", list);
    }

    /**
     * Flags every completed video download in t_video_details as an old download.
     */
    public final void markOldVideoDownloads() {
        for (Map.Entry<Uri, Download> entry : VideoCacheUtil.getInstance(MainApp.getInstance()).getDownloads(false).entrySet()) {
            // Only entries in state 3 are flagged; all other downloads are left unchanged.
            if (entry.getValue().state == 3) {
                // The package id exists only in the JSON stored in the download request, so that
                // payload is decoded as UTF-8 for each matching entry.
                DownloadRecord record = new com.google.gson.Gson().fromJson(Util.fromUtf8Bytes(entry.getValue().request.data), DownloadRecord.class);
                // The row is matched on both video id and package id. A video downloaded under two
                // packages is therefore flagged once per package entry.
                String[] args = {Utils.getVideoIdFromUrl(entry.getKey().toString()), String.valueOf(record.getPackageId())};
                ContentValues values = new ContentValues();
                values.put("old_video_download", Integer.valueOf(1));
                updateRow("t_video_details", values, "video_id=? AND p_id =? ", args);
            }
        }
    }

    public final void migratePackageChildExams() {
        ArrayList<ContentValues> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_p_child_exam", null, null, null, null, null, null);
            int courseIdIndex = cursor.getColumnIndex("c_id");
            int examIdIndex = cursor.getColumnIndex("c_examId");
            if (cursor.getCount() == 0) {
                Utils.closeCursor(cursor);
                return;
            }
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(courseIdIndex);
                String examId = cursor.getString(examIdIndex);
                ContentValues values = new ContentValues();
                values.put("c_id", courseId);
                values.put("c_examId", examId);
                list.add(values);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("FREE_TO_PAID_DATA_MIGRATION", " : Relational table failed");
            }
        } finally {
            Utils.closeCursor(cursor);
        }
        // Every relation row goes to the free exam table whatever its package is; the rows are not
        // split by package here.
        populateTable("t_p_child_free_exam", list);
    }

    /**
     * Copies the locally saved state of a stored chapter onto the videos of a freshly loaded one.
     */
    public final void mergeSavedChapterState(ChapterInfo chapter, int chapterId) {
        ChapterInfo savedChapter = getPackageDetails(chapterId);
        List<VideoItem> videos = chapter.getVideos();
        // With no saved chapter, or no saved videos, the fresh chapter is returned untouched, and
        // even its user data is not copied.
        if (savedChapter != null && savedChapter.getVideos() != null && savedChapter.getVideos().size() != 0) {
            chapter.setUserData(savedChapter.getUserData());
            List<VideoItem> savedVideos = savedChapter.getVideos();
            // Every saved video is compared with every fresh video, so the cost grows with the
            // product of the two list sizes.
            for (int i = 0; i < savedVideos.size(); i++) {
                VideoItem saved = savedVideos.get(i);
                for (int j = 0; j < videos.size(); j++) {
                    // Position is used as the key for progress only when both videos lack a URL;
                    // videos with URLs never take progress this way.
                    if (TextUtils.isEmpty(saved.getVideoUrl()) && TextUtils.isEmpty(videos.get(j).getVideoUrl())
                            && saved.getPosition() == videos.get(j).getPosition()) {
                        videos.get(j).setProgress(saved.getProgress());
                    }
                    // The download path follows the URL, not the content id, so it carries over
                    // even when content ids differ or are empty.
                    if (!TextUtils.isEmpty(saved.getVideoUrl()) && !TextUtils.isEmpty(videos.get(j).getVideoUrl())
                            && saved.getVideoUrl().equals(videos.get(j).getVideoUrl())) {
                        videos.get(j).setDownloadPath(saved.getDownloadPath());
                    }
                    if (!TextUtils.isEmpty(saved.getContentId()) && !TextUtils.isEmpty(videos.get(j).getContentId())
                            && saved.getContentId().equals(videos.get(j).getContentId())) {
                        // The lookup key depends on the fresh video: its offline key if offline,
                        // otherwise its YouTube id if YouTube, otherwise its raw URL. The saved
                        // download status is copied only when that key is recorded as downloaded
                        // under the video download tag.
                        if (isContentDownloaded(videos.get(j).isOffline() ? videos.get(j).getOfflineKey()
                                : videos.get(j).isYoutube() ? Utils.getYoutubeId(videos.get(j).getVideoUrl()) : videos.get(j).getVideoUrl(),
                                ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
                            videos.get(j).setDownloadStatus(saved.getDownloadStatus());
                        }
                        if (TextUtils.isEmpty(videos.get(j).getVideoUrl())
                                && (saved.getDownloadStatus() == null || !saved.getDownloadStatus().equalsIgnoreCase("COMPLETED"))) {
                            if (videos.get(j).getSourceUrl() != null) {
                                videos.get(j).setSourceUrl(videos.get(j).getSourceUrl());
                            }
                        } else if (TextUtils.isEmpty(videos.get(j).getVideoUrl()) && videos.get(j).getSourceUrl() != null) {
                            videos.get(j).setSourceUrl(saved.getVideoUrl());
                        }
                        if (videos.get(j).getDuration() > 0
                                && (saved.getDownloadStatus() == null || !saved.getDownloadStatus().equalsIgnoreCase("COMPLETED"))) {
                            videos.get(j).setDuration(videos.get(j).getDuration());
                            videos.get(j).setOffline(videos.get(j).isOffline());
                        } else if (videos.get(j).getDuration() > 0) {
                            videos.get(j).setDuration(saved.getDuration());
                            videos.get(j).setOffline(saved.isOffline());
                        }
                    }
                    if ("1".equals(saved.getWatchedFlag()) && !TextUtils.isEmpty(saved.getContentId())
                            && saved.getContentId().equals(videos.get(j).getContentId())) {
                        videos.get(j).setWatchedFlag("1");
                    }
                }
            }
        }
    }

    /**
     * Returns the distinct m_id values of the given table, or null when there are none.
     */
    public List<String> getModuleIds(String table) {
        Cursor cursor = null;
        Set<String> set = null;
        try {
            String[] columns = {"m_id"};
            cursor = database.query(table, columns, null, null, null, null, null, null);
            // A table with no rows leaves the set null, which is turned into a null return below.
            if (cursor != null && cursor.getCount() > 0) {
                set = new HashSet<>();
                while (cursor.moveToNext()) {
                    // Duplicate m_id values collapse in the set. A null m_id can appear at most
                    // once in the result.
                    set.add(cursor.getString(cursor.getColumnIndex("m_id")));
                }
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            // Every failure is reported to the crash logger, but the stack trace is printed only
            // in strict mode. Whatever was collected before the failure is still returned.
            CrashLogger.getInstance().logError("CP-Database", e);
        } finally {
            Utils.closeCursor(cursor);
        }
        // Callers must handle null as well as a non-empty list, because an empty result is never
        // returned.
        if (ListUtils.isEmpty(set)) {
            return null;
        }
        // The list order comes from the HashSet and does not follow the table's row order.
        return new ArrayList<>(set);
    }

    /**
     * Statements run to create the tables and indexes of the database.
     */
    public final ArrayList<String> getCreateStatements() {
        // Order matters: each CREATE INDEX follows the table it indexes, because SQLite cannot
        // index a table that does not exist yet. The statements written out here use IF NOT
        // EXISTS, so they can run against a database that already has them.
        ArrayList<String> tables = new ArrayList<>();

        // $ Bookmark
        tables.add("CREATE TABLE IF NOT EXISTS t_bookmark(" +
                "bm_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "_id TEXT UNIQUE, " +
                "bm_quesjson TEXT, " +
                "booklet_id TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "test_id TEXT," +
                "subjectid TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "bookmarkedBy INTEGER DEFAULT 0, " +
                "is_calculator INTEGER DEFAULT 0)");


        // $ Magazine data
        tables.add("CREATE TABLE IF NOT EXISTS t_magazine(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "currentStatus TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "category TEXT, " +
                "_read INTEGER DEFAULT 0, " +
                "description TEXT, " +
                "examId TEXT, " +
                "thumbnail TEXT, " +
                "htmlLink TEXT, " +
                "downloadedAt INTEGER, " +
                "favourite INTEGER DEFAULT 0, " +
                "ds INTEGER DEFAULT -20, " +
                "pdfLink TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "downloadedAtPdf INTEGER, " +
                "dsPdf INTEGER DEFAULT -20 )");

        // This index affects both query speed and insertion speed.
        tables.add("CREATE INDEX IF NOT EXISTS t_magazine_index ON t_magazine ( _published , examId , downloadedAt )");


        // $ Article data
        tables.add("CREATE TABLE IF NOT EXISTS t_article(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "currentStatus TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "category TEXT, " +
                "description TEXT, " +
                "_read INTEGER DEFAULT 0, " +
                "examId TEXT, " +
                "thumbnail TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "htmlLink TEXT ," +
                "languageid TEXT DEFAULT ENGLISH, " +
                "downloadedAt INTEGER, " +
                "ds INTEGER DEFAULT -20 )");

        // This index affects both query speed and insertion speed.
        tables.add("CREATE INDEX IF NOT EXISTS t_article_index ON t_article ( _published , examId )");

        // ##############################################################

        // $ Test series
        tables.add("CREATE TABLE IF NOT EXISTS t_test_series(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "_published INTEGER DEFAULT 1, " +
                "htmlLink TEXT," +
                "examId TEXT, " +
                "subjectid TEXT, " +
                "positive INTEGER, " +
                "negative INTEGER, " +
                "marks INTEGER, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "courseinfo TEXT, " +
                "downloadedAt INTEGER, " +
                "questionCount INTEGER, " +
                "points INTEGER, " +
                "description TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "ds INTEGER DEFAULT -20, " +
                "status INTEGER DEFAULT 0, " +
                "timeLimit INTEGER DEFAULT 0, " +
                "attemptCount INTEGER DEFAULT 0, " +
                "rank INTEGER DEFAULT -1, " +
                "rankTotalUser INTEGER DEFAULT -1, " +
                "rankErrorMessage TEXT, " +
                "startTime INTEGER , " +
                "endTime INTEGER, " +
                "thumbnail TEXT, " +
                "resultUrl TEXT, " +
                "scored_marks REAL, " +
                "coin FLOAT, " +
                "f_rank FLOAT, " +
                "cut_off_marks REAL, " +
                "time_taken_for_test INTEGER DEFAULT 0)");

        // This index affects both query speed and insertion speed.
        tables.add("CREATE INDEX IF NOT EXISTS t_test_series_index ON t_test_series ( _published , languageid , " +
                "downloadedAt , subjectid )");

        // ##############################################################

        // @ capsule
        tables.add("CREATE TABLE IF NOT EXISTS t_capsule(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "currentStatus TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "category TEXT, " +
                "_read INTEGER DEFAULT 0, " +
                "description TEXT, " +
                "examId TEXT, " +
                "thumbnail TEXT, " +
                "htmlLink TEXT, " +
                "downloadedAt INTEGER, " +
                "favourite INTEGER DEFAULT 0, " +
                "ds INTEGER DEFAULT -20, " +
                "pdfLink TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "downloadedAtPdf INTEGER, " +
                "dsPdf INTEGER DEFAULT -20 )");

        // This index affects both query speed and insertion speed.
        tables.add("CREATE INDEX IF NOT EXISTS t_capsule_index ON t_capsule ( _published , examId , downloadedAt )");

        // ##############################################################

        // & App Alert
        tables.add(appAlertTableSql());
        tables.add(appAlertIndexSql());

        tables.add(createComprehensionTestTableSql());

        // ^ CA
        tables.add(createJaTableSql());

        tables.add(createCaTableSql());

        tables.add(createCaIndexSql());       // ^ CA : Index

        // ##############################################################
        // Child tables
        tables.add(getCreateMappingTableQuery("t_ca"));
        tables.add(getCreateMappingTableQuery("t_ja"));
        tables.add(getCreateMappingTableQuery("t_cp_app_alert"));
        tables.add(getCreateMappingTableQuery("t_article"));
        tables.add(getCreateMappingTableQuery("t_magazine"));
        tables.add(getCreateMappingTableQuery("t_capsule"));
        tables.add(getCreateMappingTableQuery("t_test_series"));

        // ##############################################################
        // Schema for Exam-Package
        tables.add(createPackageTableSql());
        tables.add(createCalendarTableSql());
        tables.add(createPTestStateTableSql());
        tables.add(testStateIndexSql());


        // ##############################################################
        // Youtube Videos
        tables.add(createYoutubeVideosV2TableSql());
        tables.add(createYoutubeVideosV2IndexSql());
        tables.add(getCreateMappingTableQuery("t_youtube_videos_v2"));
        // Packages Ebook
        tables.add(createPackagesEbooksTableSql());
        tables.add(createEbooksTableSql());
        tables.add(ebooksIndexSql());

        // ##############################################################
        // Contact
        tables.add(createContactTableSql());
        tables.add(createContactEmailTableSql());
        tables.add(createContactPhoneTableSql());
        // Purchased Courses
        tables.add(createMyPackagesTableSql());
        tables.add(lcPackagesTableSql());
        // Social

        tables.add(socialTableSql());
        tables.add(examTopicTableSql());
        tables.add(createSNotificationTableSql());
        tables.add(unmarkNotifTableSql());
        // Store
        tables.add(createPackageDetailsTableSql());
        tables.add(lcPackageDetailsTableSql());
        // downloaded videos and its data
        tables.add(createDownloadedVideosTableSql());
        tables.add(createDownloadedVideosIndexSql());
        // Feedback for MockTest
        tables.add(createTestFeedbackTableSql());
        // Exam Based Data and its Timeline
        tables.add(createTimelineWithExamTableSql());
        tables.add(createStoreConfigTableSql());
        tables.add(createStoreTabCatTableSql());

        // Searches
        tables.add(searchesTableSql());

        // Doubts
        tables.add(createDoubtTableSql());
        tables.add(createDoubtIndexSql());

        // Free Courses
        tables.add(createPChildPaidTableSql());
        tables.add(createPChildFreeTableSql());
        tables.add(getCreateMappingTableQueryByContentId("t_p_child_free"));
        tables.add(childFreeIndexSql());

        // Yt Searches
        tables.add(createYoutubeSearchesTableSql());
        // USER_PREF
        tables.add(createUserPrefTableSql());
        tables.add(getCreateMappingTableQueryByContentId("t_p_child_free"));
        tables.add(buildCreateChildIndexSql("t_p_child_free"));

        // Offline Bookmark
        tables.add(createOfflineBookmarkTableSql());

        //Doubt bookmark
        tables.add(createDoubtBookmarkIndexSql());

        //Video Downloads
        tables.add(createContentDownloadMappingTableSql());

        // Video Details
        tables.add(createVideoDetailsTableSql());

        tables.add(createDoubtRemoteTableSql());
        tables.add(ebookBlogPostsTableSql());
        tables.add(createTeacherDetailsTableSql());

        return tables;
    }


    public ArrayList<String> getNotifPopupPackageIds() {
        Cursor cursor = database.rawQuery("SELECT _id FROM my_lc_packages WHERE show_notif_popup = 1", null);
        // No rows gives null rather than an empty list, so callers must check for null.
        if (cursor == null || cursor.getCount() == 0) {
            Utils.closeCursorSafely(cursor);
            return null;
        }
        ArrayList<String> ids = new ArrayList<>(cursor.getCount());
        // An error while reading returns the ids collected so far.
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                ids.add(id);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return ids;
    }

    /**
     * Copies every finished download known to the tracker into t_content_download_mapping, tagged
     * with the current user and the video content type. It also adds one t_video_details row for
     * each download whose metadata parses.
     */
    public final void syncVideoDownloads() {
        ConcurrentHashMap<Uri, Download> downloadStatus = VideoCacheUtil
                .getDownloadTracker(MainApp.getInstance())
                .getDownloads(false);

        String contentType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());

        String userId = MainApp.getInstance().getUserId();
        ArrayList<ContentValues> contentValues = new ArrayList<>();
        ArrayList<ContentValues> videolist = new ArrayList<>();

        // Iterating a ConcurrentHashMap is weakly consistent, so downloads added or finished
        // during the walk may or may not be seen.
        for (Map.Entry<Uri, Download> currentDownload : downloadStatus.entrySet()) {
            // State 3 is a finished download
            if (currentDownload.getKey() != null && currentDownload.getValue().state == 3) {
                ContentValues mappingTableData = new ContentValues();
                mappingTableData.put("content_id", Utils.extractQueryParam(currentDownload.getKey().toString()));
                mappingTableData.put("content_type", contentType);
                mappingTableData.put("download_state", "COMPLETED");
                mappingTableData.put("download_date", currentDownload.getValue().updateTimeMs);
                mappingTableData.put("user_id", userId);
                contentValues.add(mappingTableData);

                //Inserting videos
                DownloadRecord playListEntity = new com.google.gson.Gson().fromJson(Util.fromUtf8Bytes(currentDownload.getValue().request.data), DownloadRecord.class);
                if (playListEntity != null) {
                    VideoItem videoItem = new com.google.gson.Gson().fromJson(playListEntity.getMetadata(), VideoItem.class);
                    if (videoItem != null) {
                        ContentValues videoItems = new ContentValues();
                        videoItems.put("p_id", "" + playListEntity.getPackageId());

                        if (videoItem.isDrmEnabled()) {

                            // The video key is the DASH URL for DRM videos, the last path segment
                            // of the URL for live classes, and the URL otherwise.
                            // mergeDownloadStatus picks its key with the same rule, so a change
                            // here must be made there as well.
                            videoItems.put("video_id", videoItem.getDashUrl());
                        } else {
                            if (videoItem.isLiveClass()) {
                                videoItems.put("video_id", Utils.getLastPathSegment(videoItem.getUrl()));
                            } else {

                                videoItems.put("video_id", videoItem.getUrl());
                            }
                        }
                        videoItems.put("uri", currentDownload.getKey().toString());
                        videoItems.put("_title", videoItem.getName());
                        videoItems.put("description", videoItem.getDescription());
                        videoItems.put("is_free", videoItem.isFree());
                        videoItems.put("live_class", videoItem.isLiveClass());
                        videoItems.put("thumbnail", videoItem.getThumbnailImage());
                        videoItems.put("startTime", videoItem.getStartTime());
                        videoItems.put("endTime", videoItem.getEndTime());
                        videoItems.put("duration", videoItem.getDuration());
                        videoItems.put("pdfLink", videoItem.getPdfFileName());
                        videoItems.put("watch_time", videoItem.getWatchedTime());
                        videoItems.put("faculty_name", videoItem.joinFacultyNames(videoItem.getFaculty()));
                        videolist.add(videoItems);
                    }
                }
            }
        }
        // Both tables are written only after the whole map has been walked; nothing is written per
        // entry.
        populateTable("t_content_download_mapping", contentValues);
        populateTable("t_video_details", videolist);
    }


    /**
     * Copies state from the stored catalog of package id into packageSubjectItems in place;
     * nothing is returned. Subjects and chapters are paired by name ignoring case, and videos by
     * URL. Every item is checked against every candidate, so cost grows with the product of the
     * list sizes at each level.
     */
    public final void mergeDownloadStatus(List<SubjectItem> packageSubjectItems, int id) {
        PurchaseStatus modelExamPackage = getPackageDetails2(id);
        // With no stored package, no catalog or an empty subject list, the given items are left
        // unchanged.
        if (modelExamPackage != null && modelExamPackage.getCatalog() != null && modelExamPackage.getCatalog().getSubjects() != null &&
                modelExamPackage.getCatalog().getSubjects().size() != 0) {
            List<SubjectItem> fullSubjectItems = modelExamPackage.getCatalog().getSubjects();

            for (int indexFull = 0; indexFull < fullSubjectItems.size(); indexFull++) {
                for (int indexDownloaded = 0; indexDownloaded < packageSubjectItems.size(); indexDownloaded++) {
                    if (fullSubjectItems.get(indexFull) != null &&
                            fullSubjectItems.get(indexFull).getChapters() != null
                            && packageSubjectItems.get(indexDownloaded) != null && (packageSubjectItems.get(indexDownloaded).getChapters() != null || fullSubjectItems
                            .get(indexFull).getSubjectName() != null)
                            && fullSubjectItems.get(indexFull).getSubjectName().equalsIgnoreCase(packageSubjectItems.get(indexDownloaded).getSubjectName())) {
                        List<ChapterInfo> chapterInfoList_full = fullSubjectItems.get(indexFull).getChapters();
                        List<ChapterInfo> chapterInfoList_downloaded = packageSubjectItems.get(indexDownloaded).getChapters();
                        for (int indexChapterInfo = 0; indexChapterInfo < chapterInfoList_full.size(); indexChapterInfo++) {
                            for (int indexChapterInfo_downloaded = 0; indexChapterInfo_downloaded
                                    < chapterInfoList_downloaded.size(); indexChapterInfo_downloaded++) {
                                // A catalog chapter with no name never matches.
                                if (chapterInfoList_full.get(indexChapterInfo).getChapterName() != null &&
                                        chapterInfoList_full.get(indexChapterInfo).getChapterName().equalsIgnoreCase(chapterInfoList_downloaded.get
                                                (indexChapterInfo_downloaded).getChapterName())) {
                                    List<VideoItem> videoItems_full =
                                            chapterInfoList_full.get(indexChapterInfo).getVideos();
                                    List<VideoItem> videoItems_downloaded =
                                            chapterInfoList_downloaded.get(indexChapterInfo_downloaded).getVideos();

                                    if (videoItems_full != null && videoItems_downloaded != null) {
                                        // Chapter details are copied only when both chapters carry
                                        // a video list.
                                        chapterInfoList_downloaded.get(indexChapterInfo_downloaded).setDetails
                                                (chapterInfoList_full.get(indexChapterInfo).getDetails());
                                        for (int indexClassInfo = 0; indexClassInfo < videoItems_full.size(); indexClassInfo++) {
                                            for (int indexClassInfo_downloaded = 0; indexClassInfo_downloaded < videoItems_downloaded.size();
                                                 indexClassInfo_downloaded++) {
                                                String url_full = null;

                                                // An empty URL falls back to the demo URL, so a
                                                // demo-only video can still be paired. Both sides
                                                // use the same fallback.
                                                if (TextUtils.isEmpty(videoItems_full.get(indexClassInfo).getUrl())) {
                                                    url_full = videoItems_full.get(indexClassInfo).getDemoUrl();
                                                } else {
                                                    url_full = videoItems_full.get(indexClassInfo).getUrl();
                                                }
                                                String url_downloaded = null;

                                                if (TextUtils.isEmpty(videoItems_downloaded.get(indexClassInfo_downloaded).getUrl())) {
                                                    url_downloaded = videoItems_downloaded.get(indexClassInfo_downloaded).getDemoUrl();
                                                } else {
                                                    url_downloaded = videoItems_downloaded.get(indexClassInfo_downloaded).getUrl();
                                                }
                                                if (!TextUtils.isEmpty(videoItems_full.get(indexClassInfo).getClassId()) && !TextUtils
                                                        .isEmpty(videoItems_downloaded.get(indexClassInfo_downloaded).getClassId()) && videoItems_full.get
                                                        (indexClassInfo).getClassId().equals(videoItems_downloaded.get(indexClassInfo_downloaded).getClassId()
                                                )) {
                                                    String urll = null;
                                                    if (videoItems_downloaded.get(indexClassInfo_downloaded).isDrmEnabled()) {
                                                        urll = videoItems_downloaded.get(indexClassInfo_downloaded).getDashUrl();
                                                    } else if (videoItems_downloaded.get(indexClassInfo_downloaded).isLiveClass()) {
                                                        urll = Utils.getLastPathSegment(videoItems_downloaded.get(indexClassInfo_downloaded)
                                                                .getUrl());
                                                    } else {
                                                        urll = videoItems_downloaded.get(indexClassInfo_downloaded).getUrl();
                                                    }

                                                    if (isDownloadedByOtherUser(urll, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setLocalUrl(videoItems_full
                                                                .get(indexClassInfo).getLocalUrl());
                                                    }

                                                    if (TextUtils.isEmpty(videoItems_downloaded.get(indexClassInfo_downloaded).getUrl())
                                                            && (videoItems_full.get(indexClassInfo).getLocalUrl() == null || !videoItems_full.get(indexClassInfo)
                                                            .getLocalUrl()
                                                            .equalsIgnoreCase("COMPLETED"))) {
                                                        if (videoItems_downloaded.get(indexClassInfo_downloaded).getId() != 0)
                                                            videoItems_downloaded.get(indexClassInfo_downloaded).setUrl(String.valueOf(videoItems_downloaded.get(indexClassInfo_downloaded).getId()));
                                                    } else if (TextUtils.isEmpty(videoItems_downloaded.get(indexClassInfo_downloaded).getUrl()) && videoItems_downloaded.get(indexClassInfo_downloaded).getId() != 0)
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setUrl(videoItems_full.get(indexClassInfo).getUrl());
                                                    if (videoItems_downloaded.get(indexClassInfo_downloaded).getDrmProviderId() > 0 && (videoItems_full.get(indexClassInfo).getLocalUrl() == null || !videoItems_full.get(indexClassInfo).getLocalUrl().equalsIgnoreCase("COMPLETED")))//check if download complete or not
                                                    {
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmProviderId(videoItems_downloaded.get(indexClassInfo_downloaded).getDrmProviderId());
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmEnabled(videoItems_downloaded.get(indexClassInfo_downloaded).isDrmEnabled());
                                                    } else if (videoItems_downloaded.get(indexClassInfo_downloaded).getDrmProviderId() > 0) {
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmProviderId(videoItems_full.get(indexClassInfo).getDrmProviderId());
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmEnabled(videoItems_full.get(indexClassInfo).isDrmEnabled());
                                                    }
                                                }
                                                // Only the first downloaded video whose URL matches,
                                                // ignoring case, takes the watched time. The break
                                                // then moves on to the next catalog video. A null
                                                // catalog URL never matches.
                                                if (url_full != null && (url_full.equalsIgnoreCase(url_downloaded))) {
                                                    videoItems_downloaded.get(indexClassInfo_downloaded).setWatchedTime
                                                            (videoItems_full.get(indexClassInfo).getWatchedTime());
                                                    break;
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Deprecated
    public final String placeholders(int len) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // Builds a parenthesised list of len bind placeholders. For example, len 3 gives
        // "(?,?,?)", and len 0 or less gives "()".
        for (int i = 1; i <= len; i++) {
            sb.append(i == len ? "?" : "?,");
        }
        return sb.append(")").toString();
    }

    public int getTimeLimit(String m_id, String p_id) {

        String countQuery = "SELECT timeLimit" +
                " FROM t_p_child_paid" +
                " WHERE m_id = ?" +
                " AND p_id = ?";

        // Stays 0 when no row matches, the cursor is null or reading fails. With several rows,
        // only the first is used.
        int timeLimit = 0;
        // String.valueOf turns a null id into the text "null". A null argument then matches no row
        // instead of being rejected as a null bind value.
        Cursor cursor = database.rawQuery(countQuery, new String[]{String.valueOf(m_id), String.valueOf(p_id)});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    timeLimit = cursor.getInt(cursor.getColumnIndex("timeLimit"));

                }
            } catch (Exception exception) {
                if (AppConfig.getInstance().isStrictMode()) {
                    exception.printStackTrace();
                }
            } finally {
                Utils.closeCursorSafely(cursor);
            }
        }
        return timeLimit;
    }

    public final Cursor queryTable(String tableName, String[] columns, String query, String[] args, String group, String having, String orderBy) {
        // Only t_p_child_free, matched ignoring case, goes through queryWithJoin. Every other
        // table is joined with its exam table through queryWithChildJoin. Neither path applies a
        // row limit.
        if ("t_p_child_free".equalsIgnoreCase(tableName)) {
            return queryWithJoin(tableName, columns, query, args, group, having, orderBy, null);
        }
        return queryWithChildJoin(tableName, columns, query, args, group, having, orderBy, null);
    }

    public void saveDoubts(final List<TopicData> doubtList) {
        io.reactivex.rxjava3.core.Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // The exam id is read once, so the delete and every insert refer to the same exam.
                final String examId = ExamDataHelper.getInstance().getSelectedExamId();
                // The inserts below are not wrapped in a transaction here, so a failure part way
                // leaves only the rows inserted before it.
                ContentDatabase.this.deleteDoubt(examId);

                for (TopicData doubt : doubtList) {
                    ContentValues row = new ContentValues();
                    row.put("s_id", doubt.getTopicId());
                    row.put("exam", examId);

                    // A row that clashes with an existing row on a unique or primary key replaces
                    // that row instead of failing.
                    ContentDatabase.getDatabase(ContentDatabase.this).insertWithOnConflict(
                            "t_doubt",
                            null,
                            row,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
    }

    public ArrayList<UserData.BookmarkData> getBookmarks(String subjectId) {
        ArrayList<UserData.BookmarkData> bookmarks = null;
        Cursor cursor = null;
        try {
            cursor = getBookmarksCursor(subjectId);
            // A failure before this line, including a null cursor, returns null. A row that fails
            // to read returns the bookmarks read so far. Errors are logged with the subject id.
            bookmarks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String questionGson = cursor.getString(cursor.getColumnIndex("bm_quesjson"));
                String paperId = cursor.getString(cursor.getColumnIndex("booklet_id"));
                String testId = cursor.getString(cursor.getColumnIndex("test_id"));
                String queId = cursor.getString(cursor.getColumnIndex("_id"));
                String languageId = cursor.getString(cursor.getColumnIndex("languageid"));
                String subId = cursor.getString(cursor.getColumnIndex("subjectid"));
                long favouriteAt = cursor.getLong(cursor.getColumnIndex("favourite"));
                int bookmarkedBy = cursor.getInt(cursor.getColumnIndex("bookmarkedBy"));
                // Any nonzero value reads as true.
                boolean isCalculator = cursor.getInt(cursor.getColumnIndex("is_calculator")) != 0;
                UserData.BookmarkData bookmarkData = new UserData.BookmarkData(
                        questionGson,
                        paperId,
                        testId,
                        queId,
                        languageId,
                        subId,
                        favouriteAt,
                        bookmarkedBy,
                        isCalculator
                );
                bookmarks.add(bookmarkData);
            }
        } catch (Exception exception) {
            if (AppConfig.getInstance().isStrictMode()) {
                exception.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database subjectId : " + subjectId, exception);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return bookmarks;
    }

    public TopicEntry getSocialData(String s_id) {
        // With no matching row, or on any error, the entry carries only s_id.
        TopicEntry topicEntry = new TopicEntry(s_id, null);
        Cursor cursor = null;

        try {
            cursor = database.query("t_social",
                    null,
                    "s_id=?",
                    new String[]{s_id},
                    null,
                    null,
                    null);
            int idColumnIndex = cursor.getColumnIndex("_id");
            int contentTypeColumnIndex = cursor.getColumnIndex("content_table");
            int contentColumnIndex = cursor.getColumnIndex("content");
            int bookmarkAtColumnIndex = cursor.getColumnIndex("favourite");
            int notificationColumnIndex = cursor.getColumnIndex("notifiaction");
            // Only the first matching row is used; the break skips the rest.
            while (cursor.moveToNext()) {
                String id = cursor.getString(idColumnIndex);
                String table = cursor.getString(contentTypeColumnIndex);

                TopicData topicData = null;
                long bookmarkTime = cursor.getLong(bookmarkAtColumnIndex);
                int notification = cursor.getInt(notificationColumnIndex);
                String contentJson = cursor.getString(contentColumnIndex);

                // Empty content leaves topicData null, but the entry is still built with the row's
                // id and table.
                if (!TextUtils.isEmpty(contentJson)) {
                    topicData = Utils.fromJson(contentJson, TopicData.class);
                }

                // A nonzero favourite marks the topic as bookmarked and is kept as its bookmark
                // time. Notifications count as enabled only for exactly 1.
                if (topicData != null) {
                    topicData.setBookmarked(bookmarkTime != 0);
                    topicData.setBookmarkAt(bookmarkTime);
                    topicData.setNotificationEnabled(notification == 1);
                }

                topicEntry = new TopicEntry(s_id, id, table, topicData);
                break;
            }
        } catch (Exception exception) {
            return topicEntry;
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return topicEntry;
    }

    public final Cursor queryWithChildJoin(String tableName, String[] columns, String query, String[] args, String group, String having, String orderBy, String limit) {
        // The free quizzes' exam table maps their c_id, which "_id=c_id" names ambiguously.
        if ("t_p_child_free".equalsIgnoreCase(tableName)) {
            return queryWithJoin(tableName, columns, query, args, group, having, orderBy, limit);
        }
        // Joins the table with its exam table on _id = c_id
        String table = tableName + " , " + ExamTableMapping.examTableName(tableName);

        // The caller's condition is joined with a bare AND, so an unparenthesised OR binds
        // wrongly. For example, "a=? OR b=?" becomes "a=? OR b=? AND _id=c_id", and rows matching
        // a escape the join and pair with every row of the other table. An empty or null condition
        // leaves the join condition alone.
        String selection = TextUtils.isEmpty(query) ? "_id=c_id" : query + " AND _id=c_id";

        return database.query(table, columns, selection, args, group, having, orderBy, limit);
    }


    public void resetShowCw() {
        ContentValues values = new ContentValues();
        values.put("show_cw", 0);
        String whereClause = "show_cw =? ";
        String whereArgs[] = {"1"};

        // Clears the flag on every ebook that has it set. The update throws if t_ebooks lacks
        // show_cw; hasShowCwColumn can check that first.
        database.update("t_ebooks", values, whereClause, whereArgs);
    }

    /**
     * Whether the t_ebooks table has the show_cw column.
     */
    public final boolean hasShowCwColumn() {
        // LIMIT 0 returns no rows but still reports the column names, so the probe reads no data.
        // Any error, such as a missing table, gives false. The cursor is closed either way.
        try (Cursor probe = database.rawQuery(
                "SELECT * FROM t_ebooks LIMIT 0", null)) {
            return probe.getColumnIndex("show_cw") != -1;
        } catch (Exception exception) {
            return false;
        }
    }

    public List<DownloadState> getDownloadedVideos(String packageId, boolean isLiveClass) {
        Cursor cursor = null;
        List<DownloadState> downloadStates = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            String contentType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
            // The first ")" closes the innermost mapping subquery and the trailing " ) " closes
            // the t_video_details subquery opened in rawQueryString, so both strings must change
            // together. Placeholders run user_id then p_id, matching the argument array;
            // live_class is inlined as 1 or 0.
            String innerSelection1 = "SELECT t_content_download_mapping.content_id FROM "
                    + "t_content_download_mapping" + " WHERE "
                    + "t_content_download_mapping" + ".content_type = '" + contentType
                    + "' AND " + "user_id" + " = ? ) AND "
                    + "t_video_details" + "." + "p_id" + " = ? AND " + "t_video_details" + "." + "live_class" + " = " + (isLiveClass ? 1 : 0)+" ) ";

            String rawQueryString = "SELECT DISTINCT t_content_download_mapping.content_id, t_content_download_mapping.download_state FROM t_content_download_mapping WHERE t_content_download_mapping.content_id IN ( SELECT t_video_details.video_id FROM t_video_details WHERE t_video_details.video_id IN ( "
                    + innerSelection1;
            cursor = database.rawQuery(rawQueryString, new String[]{String.valueOf(userId), String.valueOf(packageId)});

            // Returns null, not an empty list, when nothing matches or the query fails; callers
            // must check for null.
            if (cursor != null && cursor.getCount() != 0) {
                downloadStates = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    downloadStates.add(new DownloadState(cursor));
                }
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return downloadStates;
    }

    public int getTimeTakenFreeTest(String userId, String contentId) {
        String queryString = "SELECT time_taken_for_test FROM t_p_child_free WHERE m_id = ? AND p_id = ?";
        Cursor cursor = database.rawQuery(queryString, new String[]{String.valueOf(userId), String.valueOf(contentId)});
        int timeTaken = 0;
        try {
            // No matching row leaves the result at 0, and so does any failure.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("time_taken_for_test");
                timeTaken = cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return timeTaken;
    }

    public List<StorefrontQuizData> getFreeTests(String languageId) {
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(languageId)) {
            selection = buildEqualsCondition(selection, " AND ", "languageid");
            selectionArgs = appendArg(selectionArgs, languageId);
        }
        // Each argument is appended right after its condition, so placeholders and arguments stay
        // in step whether or not the language filter was added.
        selection = buildEqualsCondition(selection, " AND ", "ds");
        selectionArgs = appendArg(selectionArgs, String.valueOf(-19));
        selection = buildEqualsCondition(selection, " AND ", "_published");
        selectionArgs = appendArg(selectionArgs, "1");
        Cursor cursor = queryWithJoin("t_p_child_free", null, selection, selectionArgs, null, null, "downloadedAt DESC", null);
        return cursorToSyncList(cursor, "t_p_child_free", false);
    }

    // Joins the table with its exam table on the shared c_id column.
    public final Cursor queryWithJoin(String table, String[] columns, String selection, String[] selectionArgs, String
            groupBy, String having, String orderBy, String limit) {
        // The selection is prefixed without a null check, so callers always pass at least one
        // condition. The implicit inner join drops rows that have no matching exam row.
        String examTableName = ExamTableMapping.examTableName(table);
        String joinedTables = table + " , " + examTableName;
        String joinedSelection = selection + " AND " + table + ".c_id=" + examTableName + ".c_id";
        return database.query(joinedTables, columns, joinedSelection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * The id is bound as its decimal string. This only updates existing rows and never inserts.
     */
    public void updateShowCw(int id, int value) {
        ContentValues values = new ContentValues();
        values.put("show_cw", value);
        String whereClause = "ebook_id =? ";
        String whereArgs[] = new String[]{id + ""};
        database.update("t_ebooks", values, whereClause, whereArgs);
    }

    public List<EBook> getDownloadedEbooksInPackage(String packageId) {

        List<EBook> localEBooks = null;
        Cursor cursor = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            String contentType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
            // Correlated with t_ebooks.ebook_id and limited to COMPLETED downloads of the current
            // user. The closing ")" ends the IN subquery opened in subQuery2, and binding order is
            // user_id then p_id.
            String subQuery = " WHERE t_content_download_mapping.content_id = t_ebooks.ebook_id AND t_content_download_mapping.content_type = '" + contentType + "' AND t_content_download_mapping.download_state = 'COMPLETED' AND t_content_download_mapping.user_id = ? )";
            String subQuery2 = "( SELECT t_content_download_mapping.content_id FROM t_content_download_mapping" + subQuery;
            String subQuery3 = " WHERE ebook_id IN " + subQuery2 + " AND t_ebooks.p_id = ?";
            String rawQuery = "SELECT * FROM t_ebooks" + subQuery3;
            cursor = database.rawQuery(rawQuery, new String[]{String.valueOf(userId), String.valueOf(packageId)});

            if (cursor != null && cursor.getCount() != 0) {
                localEBooks = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    localEBooks.add(new EBook(cursor, true));
                }
            } else {
                // Unlike the video lookup, an empty result gives an empty list. Null comes back
                // only when the failure happens before the list exists, and a failure partway
                // through the loop returns the rows read so far.
                localEBooks = new ArrayList<>();
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database", e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return localEBooks;
    }


/**
 * Same lookup as the free-test version but on t_p_child_paid: m_id binds userId and p_id binds
 * contentId, with 0 when no row exists or the read fails.
 */
public int getTimeTakenPaidTest(String userId, String contentId) {
    String queryString = "SELECT time_taken_for_test FROM t_p_child_paid WHERE m_id = ? AND p_id = ?";
    Cursor cursor = database.rawQuery(queryString, new String[]{String.valueOf(userId), String.valueOf(contentId)});
    int timeTaken = 0;
    try {
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("time_taken_for_test");
                timeTaken = cursor.getInt(columnIndex);
            }
        }
    } catch (Exception e) {
        if (AppConfig.getInstance().isStrictMode()) {
            e.printStackTrace();
        }
    } finally {
        Utils.closeCursorSafely(cursor);
    }
    return timeTaken;
}

    /**
     * update current page no of ebooks
     *
     * @param pageNo
     * @param ebookId
     */
    public void updatePageNo(String packageId, String ebookId, int pageNo) {
        ContentValues cv = new ContentValues();
        cv.put("page_no", pageNo);
        updateOrInsertTableData("t_ebooks", cv, "ebook_id=? AND p_id =? ", new String[]{ebookId, packageId});
    }

    /**
     * Removes only the current user's mapping for this content id and type.
     */
    public void deleteDownloadMapping(String contentId, String contentType) {
        String userId = MainApp.getInstance().getUserId();
        String selection = "content_id=? AND user_id =? AND content_type =?";
        String[] args = {contentId, userId, contentType};
        database.delete("t_content_download_mapping", selection, args);

    }

    /**
     * getting all the tests for a particular package
     *
     * @return list of test
     */
    public List<StorefrontQuizData> getAllTestsForPackage(String packageId) {
        Cursor cursor = null;
        List<StorefrontQuizData> tests = null;
        // The free-test table is used when packageId equals the app version code, ignoring case;
        // any other id reads the paid table.
        String tableName = EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId) ? "t_p_child_free" : "t_p_child_paid";
        try {
            String selection = "";
            selection = buildEqualsCondition(selection, " AND ", "p_id");
            selection = buildEqualsCondition(selection, " AND ", "_published");
            String[] selectionArgs = new String[]{packageId, "1"};
            cursor = database.query(tableName, null, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                tests = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    tests.add(new StorefrontQuizData(cursor));
                }
            } else {
                // An empty result returns null, and the finally block still closes the cursor. On
                // failure the error is logged and either null or the rows read so far are
                // returned.
                return null;
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database packageId :" + packageId, e);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("sf_ql", "inside fetchAllTestForAPackage, DB List -> " + tests);
        }
        return tests;
    }

    /**
     * Update the data model, in the table specified by table name.
     *
     * @param tableName the name of the table, this data model belongs to.
     * @param syncData  the data model to be inserted.
     */
    public final DataModel upsertDataModel(String tableName, DataModel syncData) {
        // Looks up the stored row by c_id for the free-test table and by _id for every other
        // table. Returns the incoming model except when the stored row is current. Any exception
        // is swallowed and the incoming model is returned.
        Cursor cursor = null;
        try {
            String idColumn = tableName.equalsIgnoreCase("t_p_child_free") ? "c_id" : "_id";
            cursor = database.query(tableName, null, idColumn + "=?", new String[]{syncData.getSyncData().getId()}, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                // This subclass only reads the stored row's fields and is never written back, so
                // the members that return null are not used here.
                BaseSyncData dataCopy = new BaseSyncData(cursor) {
                    @Override
                    public String getSourceId() {
                        return null;
                    }

                    @Override
                    public ContentValues getContentValues() {
                        return null;
                    }
                };
                // Equal updatedAt means the stored row is current. It is returned rebuilt from the
                // cursor, so local columns survive, and only the incoming topic data is copied
                // onto it.
                if (syncData.getSyncData().getUpdatedAt() == dataCopy.getUpdatedAt()) {
                    DataModel data = new DataModel(cursor, syncData.getDataType());
                    data.getSyncData().setTopicData(syncData.getSyncData().getTopicData());
                    return data;
                } else {
                    ContentType contentType = Utils.contentTypeFromTag(tableName);
                    if (contentType != null) {
                        // The stale row's content file is removed before the replacement, keyed by
                        // the stored id.
                        ContentFileUtils.deleteContentFile(contentType, dataCopy.getId());
                    }
                    insertContentExams(tableName, syncData.getSyncData().getId(), syncData.getSyncData().getExams());
                    // CONFLICT_REPLACE deletes the old row and inserts a new one, so the bookmark
                    // read into dataCopy beforehand has to be reapplied after this insert; marking
                    // it earlier would be overwritten.
                    database.insertWithOnConflict(tableName, null, syncData.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    if (dataCopy.isBookMarked()) {
                        markFavourite(tableName, syncData.getSyncData().getId());
                    }
                }
            } else {
                insertContentExams(tableName, syncData.getSyncData().getId(), syncData.getSyncData().getExams());
                database.insertWithOnConflict(tableName, null, syncData.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return syncData;
    }

    public List<MyPackages> getMyPackages(boolean isLiveClass) {
        List<MyPackages> packages = new ArrayList<>();
        String tableName = isLiveClass ? "my_lc_packages" : "my_packages";
        Cursor cursor = null;
        String userId = MainApp.getInstance().getUserId();
        try {

            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -30);

            // Keeps packages that expired up to 30 days ago, comparing item_expire_date with epoch
            // milliseconds. For example, now = 1,700,000,000,000 gives a cutoff of
            // 1,697,408,000,000. Calendar DATE arithmetic follows local time, so the window can
            // shift by an hour across a daylight-saving change.
            String rawQuery = "SELECT * FROM " + tableName + " WHERE item_expire_date >= " + c.getTime().getTime() + " AND user_id = ? ORDER BY item_order ASC";

            cursor = database.rawQuery(rawQuery, new String[]{String.valueOf(userId)});

            // A null cursor returns null, while no matching rows return an empty list. Exceptions
            // are swallowed and the packages read so far are returned.
            if (cursor == null) {
                return null;
            }

            int idIndex = cursor.getColumnIndex("_id");
            int nameIndex = cursor.getColumnIndex("_title");
            int imageUrlindex = cursor.getColumnIndex("tn_url");
            int countIndex = cursor.getColumnIndex("item_count");
            int expiryDateIndex = cursor.getColumnIndex("item_expire_date");
            int expiryIndex = cursor.getColumnIndex("item_expire");
            int newTagIndex = cursor.getColumnIndex("item_new_tag");
            int parentPkgIdIndex = cursor.getColumnIndex("parent_package_id_1");
            int parentPkgCatIndex = cursor.getColumnIndex("parent_package_cat_1");
            int notifStatusIndex = cursor.getColumnIndex("subscribe_notification");
            int drmIndex = cursor.getColumnIndex("drm_license");

            while (cursor.moveToNext()) {
                MyPackages myPackages = new MyPackages();
                myPackages.setId(cursor.getInt(idIndex));
                myPackages.setTitle(cursor.getString(nameIndex));
                myPackages.setImageUrl(cursor.getString(imageUrlindex));
                myPackages.setCount(cursor.getInt(countIndex));
                myPackages.setExpiryDate(cursor.getLong(expiryDateIndex));
                myPackages.setParentPackageCat(cursor.getString(parentPkgCatIndex));
                myPackages.setParentPackageId(cursor.getString(parentPkgIdIndex));
                myPackages.setParentPackageCat(cursor.getString(parentPkgCatIndex));
                String drm = cursor.getString(drmIndex);
                // The DRM license is left unset when the column is NULL.
                if (drm != null) {
                    myPackages.setDrmLicense(cursor.getString(drmIndex));
                }
                // The notification flag and chapter details are filled only for live-class
                // packages, and getPackageDetails runs once per row.
                if (isLiveClass) {
                    myPackages.setNotification(cursor.getInt(notifStatusIndex) == 1);
                    ChapterInfo info = getPackageDetails(myPackages.getId());
                    myPackages.setChapter(info);
                }
                myPackages.setExpired(cursor.getInt(expiryIndex) == 1);
                myPackages.setNewTag(cursor.getInt(newTagIndex) == 1);
                myPackages.setLiveClass(isLiveClass);
                packages.add(myPackages);
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return packages;
    }

    public void deleteUndownloadedEbooks() {
        // NOT IN yields NULL rather than true when ebook_id is NULL, so the OR is what removes
        // rows without an ebook id. The subquery has no user filter, so a mapping from any user
        // keeps a row.
        String subQuery = "( SELECT content_id FROM t_content_download_mapping WHERE content_type = '" + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) OR t_ebooks.ebook_id IS NULL";
        String selection = "t_ebooks.ebook_id NOT IN " + subQuery;
        database.delete("t_ebooks", selection, null);
    }

    public void resetEbookDownloadId(String ebookId) {
        ContentValues cv = new ContentValues();
        cv.put("download_id", 0);
        // The caller (PackageEBooksDownloadUseCase) passes a package id: all its ebooks are reset.
        database.update("t_ebooks", cv, "p_id=?", new String[]{ebookId});
    }

    public List<LessonItem> getUnmarkNotifications() {
        List<LessonItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_unmark_notif", null, null, null, null, null, null);
            int notifIdIndex = cursor.getColumnIndex("notification_id");
            int peopleIndex = cursor.getColumnIndex("doubt");
            while (cursor.moveToNext()) {
                String notifId = cursor.getString(notifIdIndex);
                boolean doubt = cursor.getInt(peopleIndex) == 1;
                // Only the notification id and the doubt flag come from the row; every other
                // LessonItem field gets a fixed default.
                LessonItem lessonItem = new LessonItem(true, notifId, null, null, null, null, null, 0, false, doubt, 0L, null, false);
                list.add(lessonItem);
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    public void deleteUndownloadedPackageEbooks() {
        // A package row is kept while any ebook of that package has an ebook download mapping,
        // from any user.
        String subQuery = "( SELECT t_ebooks.p_id FROM t_ebooks, t_content_download_mapping WHERE t_content_download_mapping.content_id = t_ebooks.ebook_id AND t_content_download_mapping.content_type = '" + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) ";
        String selection = "t_packages_ebooks.p_id NOT IN " + subQuery;
        database.delete("t_packages_ebooks", selection, null);
    }

    public void resetOldVideoDownload(String videoId, String packageId) {
        ContentValues cv = new ContentValues();
        cv.put("old_video_download", 0);
        updateOrInsertTableData("t_video_details", cv, "video_id=? AND p_id =? ", new String[]{videoId, packageId});
    }

    public MyPackages getMyPackage(int packageId, boolean isLiveClass) {
        String tableName = isLiveClass ? "my_lc_packages" : "my_packages";
        Cursor cursor = null;
        // Null when the id is not found or the read fails. batch_start_date is read only for live
        // classes.
        MyPackages packages = null;
        try {


            String selection = "_id=?";
            String[] args = {String.valueOf(packageId)};
            cursor = database.query(tableName, null, selection, args, null, null, null);

            int idIndex = cursor.getColumnIndex("_id");
            int nameIndex = cursor.getColumnIndex("_title");
            int imageUrlindex = cursor.getColumnIndex("tn_url");
            int expiryDateIndex = cursor.getColumnIndex("item_expire_date");
            int expiryIndex = cursor.getColumnIndex("item_expire");
            int newTagIndex = cursor.getColumnIndex("item_new_tag");
            int parentPkgIdIndex = cursor.getColumnIndex("parent_package_id_1");
            int parentPkgCatIndex = cursor.getColumnIndex("parent_package_cat_1");
            int notifStatusIndex = cursor.getColumnIndex("subscribe_notification");
            int drmIndex = cursor.getColumnIndex("drm_license");

            if (cursor.moveToNext()) {
                packages = new MyPackages();
                packages.setId(cursor.getInt(idIndex));
                packages.setTitle(cursor.getString(nameIndex));
                packages.setImageUrl(cursor.getString(imageUrlindex));
                packages.setLiveClass(isLiveClass);
                packages.setParentPackageId(cursor.getString(parentPkgIdIndex));
                packages.setParentPackageCat(cursor.getString(parentPkgCatIndex));
                packages.setExpiryDate(cursor.getLong(expiryDateIndex));
                packages.setExpired(cursor.getInt(expiryIndex) == 1);
                packages.setNewTag(cursor.getInt(newTagIndex) == 1);
                packages.setDrmLicense(cursor.getString(drmIndex));
                if (isLiveClass) {
                    packages.setBatchStartDate(cursor.getLong(cursor.getColumnIndex("batch_start_date")));
                    packages.setChapter(getPackageDetails(packageId));
                    packages.setNotification(cursor.getInt(notifStatusIndex) == 1);
                }
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return packages;
    }

    public List<DoubtDataModel> getSocialItems() {
        List<DoubtDataModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_social", null, null, null, null, null, null);
            int contentIndex = cursor.getColumnIndex("content");
            int bookmarkAtIndex = cursor.getColumnIndex("favourite");
            int notificationIndex = cursor.getColumnIndex("notifiaction");
            while (cursor.moveToNext()) {
                String content = cursor.getString(contentIndex);
                int bookmarkAt = cursor.getInt(bookmarkAtIndex);
                int notification = cursor.getInt(notificationIndex);

                TopicData data = null;
                // Rows with empty content leave data null and are skipped.
                if (!TextUtils.isEmpty(content)) {
                    data = Utils.fromJson(content, TopicData.class);
                }
                // Only topics for which TimelineUtils.isNumberLessThan(topicId, -10) holds become
                // items.
                if (data != null && TimelineUtils.isNumberLessThan(data.getTopicId(), -10)) {
                    String thumbnail = data.getThumbnail();
                    String selectedExamId = ExamDataHelper.getInstance().getSelectedExamId();
                    // With a selected exam, items whose thumbnail differs from it are skipped. An
                    // empty thumbnail or no selected exam keeps the item.
                    if (!TextUtils.isEmpty(thumbnail) && !TextUtils.isEmpty(selectedExamId) && !thumbnail.equals(selectedExamId))
                        continue;
                    // The favourite column holds the bookmark value, and any nonzero value counts
                    // as bookmarked.
                    data.setBookmarked(bookmarkAt != 0);
                    data.setBookmarkAt(bookmarkAt);
                    data.setNotificationEnabled(notification == 1);
                    String mediaType = DoubtUtils.getMediaType(data);
                    DoubtDataModel item = new DoubtDataModel(mediaType, data);
                    list.add(item);
                }
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    public void resetOldVideoDownload(String packageId) {
        ContentValues values = new ContentValues();
        values.put("old_video_download", Integer.valueOf(0));
        // Clears the flag on every t_video_details row of the package, not on a single video.
        updateRows("t_video_details", values, "p_id =? ", new String[]{packageId});
    }

    /**
     * Lists the ebooks of a package, each with this user's download_state from the mapping table.
     */
    public List<EBook> getEbooksByPackageId(String packageId) {
        Cursor cursor = null;
        List<EBook> list = null;
        try {
            // The scalar subquery gives a NULL download_state when this user has no mapping row
            // for the ebook. With several matching rows, SQLite uses the first one it finds.
            String query = "SELECT t_ebooks.ebook_id,t_ebooks._title,t_ebooks.thumbnail,t_ebooks.description,t_ebooks.p_id,t_ebooks.htmlLink,t_ebooks.groupName,t_ebooks.download_id,t_ebooks.page_no, ( SELECT download_state FROM t_content_download_mapping WHERE user_id = "
                    + MainApp.getInstance().getUserId()
                    + " AND t_ebooks.ebook_id = t_content_download_mapping.content_id AND t_content_download_mapping.content_type ='"
                    + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId())
                    + "' ) AS download_state FROM t_ebooks WHERE t_ebooks.p_id = ?";
            // Only packageId is bound. String.valueOf turns a null packageId into the text "null",
            // so a null id matches only rows whose p_id holds that text.
            cursor = database.rawQuery(query, new String[]{String.valueOf(packageId)});
            // Zero rows or a null cursor fall through to a fresh empty list; null is returned only
            // from the catch path.
            if (cursor != null && cursor.getCount() != 0) {
                // Sized to the row count so the list does not grow while it fills.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new EBook(cursor, false));
                }
                return list;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            if (AppConfig.getInstance().isDebug()) {
                e.printStackTrace();
            }
            // on failure the rows read so far (or null) are returned
            return list;
        } finally {
            Utils.closeCursorSafely(cursor);
        }
    }

    public List<String> getRecentSearches(int searchType) {
        List<String> list = new ArrayList<>();
        // Type 1 reads t_my_searches; any other value, including 0 or a negative one, reads
        // t_yt_my_searches.
        String tableName = searchType == 1 ? "t_my_searches" : "t_yt_my_searches";
        Cursor cursor = null;
        try {
            // Newest search first. There is no limit, so every stored row is returned.
            cursor = database.query(tableName, null, null, null, null, null, "_createdAt DESC ");
            // If search_text is absent the index is -1, getString throws, and the catch leaves the
            // list empty.
            int columnIndex = cursor.getColumnIndex("search_text");
            while (cursor.moveToNext()) {
                list.add(cursor.getString(columnIndex));
            }
        } catch (Exception e) {
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        // Failures are swallowed, so callers always get a non-null list, which may be partial or
        // empty.
        return list;
    }

    /**
     * Returns the legacy statements for a database at oldVersion, cumulatively: at 33 it gets the
     * under-34, under-35 and under-39 blocks, ten statements in all. The result is empty from
     * version 39 on.
     */
    public final String[] getLegacyMigrationSql(int oldVersion) {
        List<String> statements = new ArrayList<>();
        if (oldVersion < 32) {
            statements.add("DROP TABLE t_notification");
            statements.add("DROP TABLE t_like_comment");
        }
        if (oldVersion < 34) {
            statements.add("DROP TABLE t_test_series");
            statements.add("DROP TABLE t_test_series_exam");
        }
        if (oldVersion < 35) {
            statements.add("DROP TABLE t_p_child");
            statements.add("DROP TABLE t_p_child_exam");
        }
        if (oldVersion < 39) {
            // rebuild t_ebooks through a temporary copy
            statements.add("CREATE TEMPORARY TABLE t_ebooks_dummy( "+ ebookTableColumnsSql() + " )");
            // The copy must be filled before t_ebooks is dropped. Only the columns named by
            // ebookColumnList() survive the rebuild, in the same order in both copies.
            statements.add("INSERT INTO t_ebooks_dummy SELECT "+ ebookColumnList() +" FROM t_ebooks");
            statements.add("DROP TABLE t_ebooks");
            statements.add("CREATE TABLE t_ebooks( "+ ebookTableColumnsSql() + " )");
            statements.add("INSERT INTO t_ebooks SELECT "+ ebookColumnList() + " FROM t_ebooks_dummy");
            statements.add("DROP TABLE t_ebooks_dummy");
        }
        return statements.toArray(new String[0]);
    }

    public void markNotificationClicked(String notificationId) {
        try {
            ContentValues values = new ContentValues();
            values.put("clicked", Integer.valueOf(1));
            String[] whereArgs = {notificationId};
            // An unknown id updates no rows and errors are swallowed, so the caller gets no signal
            // either way.
            database.update("t_s_notification", values, "notification_id=?", whereArgs);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the cumulative upgrade script for a database at oldVersion. Blocks are appended
     * oldest first because later ALTERs depend on tables that earlier blocks create, e.g.
     * t_capsule is created under 2 and altered under 3. For oldVersion 46 the result is the 4
     * statements of the under-47 block, then one for 48 and one for 49, six in all.
     */
    public final String[] getUpgradeSql(int oldVersion) {
        List<String> statements = new ArrayList<>();
        if (oldVersion < 2) {
            statements.add("CREATE TABLE IF NOT EXISTS t_capsule(_id TEXT PRIMARY KEY, d_id INTEGER, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, currentStatus TEXT, _published INTEGER DEFAULT 1, category TEXT, _read INTEGER DEFAULT 0, description TEXT, examId TEXT, thumbnail TEXT, htmlLink TEXT, downloadedAt INTEGER, ds INTEGER DEFAULT -20 )");
            statements.add("CREATE INDEX IF NOT EXISTS t_capsule_index ON t_capsule ( _published , examId , downloadedAt )");
        }
        if (oldVersion < 3) {
            statements.add("ALTER TABLE t_article ADD COLUMN favourite INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_test_series ADD COLUMN favourite INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_magazine ADD COLUMN favourite INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_capsule ADD COLUMN favourite INTEGER DEFAULT 0");
        }
        if (oldVersion < 4) {
            statements.add("ALTER TABLE t_test_series ADD COLUMN questionCount INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_test_series ADD COLUMN points INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_test_series ADD COLUMN status INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_test_series ADD COLUMN timeLimit INTEGER DEFAULT 0");
            statements.add("ALTER TABLE t_test_series ADD COLUMN attemptCount INTEGER DEFAULT 0");
        }
        if (oldVersion < 5) {
            statements.add("ALTER TABLE t_article ADD COLUMN downloadedAt INTEGER");
            statements.add("ALTER TABLE t_article ADD COLUMN ds INTEGER DEFAULT -20");
            statements.add("ALTER TABLE t_magazine ADD COLUMN pdfLink TEXT");
            statements.add("ALTER TABLE t_magazine ADD COLUMN downloadedAtPdf INTEGER");
            statements.add("ALTER TABLE t_magazine ADD COLUMN dsPdf INTEGER DEFAULT -20");
            statements.add("ALTER TABLE t_capsule ADD COLUMN pdfLink TEXT");
            statements.add("ALTER TABLE t_capsule ADD COLUMN downloadedAtPdf INTEGER");
            statements.add("ALTER TABLE t_capsule ADD COLUMN dsPdf INTEGER DEFAULT -20");
            statements.add("ALTER TABLE t_test_series ADD COLUMN rank INTEGER DEFAULT -1");
            statements.add("ALTER TABLE t_test_series ADD COLUMN rankTotalUser INTEGER DEFAULT -1 ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN rankErrorMessage TEXT ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN startTime INTEGER ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN endTime INTEGER ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN resultUrl TEXT ");
        }
        if (oldVersion < 6) {
            statements.add("ALTER TABLE t_test_series ADD COLUMN description TEXT ");
        }
        if (oldVersion < 7) {
            statements.add("ALTER TABLE t_article ADD COLUMN languageid TEXT DEFAULT ENGLISH ");
            statements.add("ALTER TABLE t_magazine ADD COLUMN languageid TEXT DEFAULT ENGLISH ");
            statements.add("ALTER TABLE t_capsule ADD COLUMN languageid TEXT DEFAULT ENGLISH ");
            statements.add("ALTER TABLE t_bookmark ADD COLUMN languageid TEXT DEFAULT ENGLISH ");
            statements.add("UPDATE t_test_series SET languageid = 'ENGLISH' ");
        }
        if (oldVersion < 8) {
            //CREATE TABLE AND INDEXING
            statements.add(appAlertTableSql());
            statements.add(appAlertIndexSql());
            statements.add(createJaTableSql());
            statements.add(createJaIndexSql());
            statements.add(createCaTableSql());
            statements.add(createCaIndexSql());
            statements.add(getCreateMappingTableQuery("t_ca"));
            statements.add(getCreateMappingTableQuery("t_ja"));
            statements.add(getCreateMappingTableQuery("t_cp_app_alert"));

            //ALTER BOOKMARK TABLE ADD COLUMN SUBJECT ID, FAVOURITE
            statements.add("ALTER TABLE t_bookmark ADD COLUMN subjectid TEXT ");
            statements.add("ALTER TABLE t_bookmark ADD COLUMN favourite INTEGER DEFAULT 0 ");

            //ALTER TEST SERIES ADD COLUMN THUMBNAIL
            statements.add("ALTER TABLE t_test_series ADD COLUMN thumbnail TEXT ");

            //ALTER ARTICLE TABLE ADD COLUMN READ
            statements.add("ALTER TABLE t_article ADD COLUMN _read INTEGER DEFAULT 0 ");

            statements.add(getCreateMappingTableQuery("t_article"));
            statements.add(getCreateMappingTableQuery("t_magazine"));
            statements.add(getCreateMappingTableQuery("t_capsule"));
            statements.add(getCreateMappingTableQuery("t_test_series"));

            statements.add("CREATE INDEX IF NOT EXISTS t_test_series_index ON t_test_series " +
                    "( _published , languageid , downloadedAt , subjectid )");

        } if (oldVersion < 9) {
            statements.add("ALTER TABLE t_bookmark ADD COLUMN bookmarkedBy INTEGER DEFAULT 0 ");
        } if (oldVersion < 10) {
            statements.add(createPackageTableSql());
            statements.add(getCreateChildTableQuery());
            statements.add(createPTestStateTableSql());
            statements.add(testStateIndexSql());
        } if (oldVersion < 11) {
            statements.add("ALTER TABLE t_package ADD COLUMN description TEXT ");
        } if (oldVersion < 12) {
            statements.add(createYoutubeVideosV2TableSql());
            statements.add(createYoutubeVideosV2IndexSql());
            statements.add(getCreateMappingTableQuery("t_youtube_videos_v2"));
        } if (oldVersion < 13) {
            statements.add("ALTER TABLE t_p_child_free ALTER COLUMN marks REAL ");
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN groupName TEXT ");
            statements.add(createEbooksTableSql());
            statements.add(createPackagesEbooksTableSql());
            statements.add(ebooksIndexSql());
        } if (oldVersion < 14) {
            statements.add("ALTER TABLE t_ebooks ADD COLUMN groupName TEXT ");
        } if (oldVersion < 15) {
            statements.add(createContactTableSql());
            statements.add(createContactEmailTableSql());
            statements.add(createContactPhoneTableSql());
        } if (oldVersion < 16) {
            statements.add(createMyPackagesTableSql());
            statements.add(myPackagesIndexSql());
        } if (oldVersion < 17) {
            statements.add(upgrade17FirstSql());
            statements.add(upgrade17SecondSql());
        } if (oldVersion < 18) {
            statements.add("ALTER TABLE t_p_test_state ADD COLUMN languageid_bu TEXT ");
            statements.add("ALTER TABLE t_p_test_state ADD COLUMN languageid_per_que_bu TEXT ");
            statements.add(upgrade18Sql());
        } if (oldVersion < 19) {
            statements.add(upgrade19Sql());
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN level TEXT ");
            statements.add("ALTER TABLE t_p_test_state ADD COLUMN question_data TEXT ");
            statements.add("ALTER TABLE t_p_test_state ADD COLUMN total_candidate INTEGER ");
        } if (oldVersion < 20) {
            statements.add(upgrade20Sql());
        } if (oldVersion < 21) {
            // LONG is not a SQLite storage type; by SQLite's affinity rules a column declared this
            // way gets NUMERIC affinity.
            statements.add("ALTER TABLE my_packages ADD COLUMN item_expire_date LONG ");
            statements.add("ALTER TABLE my_packages ADD COLUMN item_expire INTEGER ");
            statements.add("ALTER TABLE t_package ADD COLUMN item_expire_date LONG ");
            statements.add("ALTER TABLE t_package ADD COLUMN item_expire INTEGER ");
            statements.add("ALTER TABLE t_packages_ebooks ADD COLUMN item_expire_date LONG ");
            statements.add("ALTER TABLE t_packages_ebooks ADD COLUMN item_expire INTEGER ");
        } if (oldVersion < 22) {
            statements.add(lcPackagesTableSql());
            statements.add(lcPackageDetailsTableSql());
            statements.add("ALTER TABLE my_packages ADD COLUMN item_new_tag INTEGER ");
            statements.add("ALTER TABLE my_packages ADD COLUMN live_class INTEGER ");
        } if (oldVersion < 23) {
            statements.add("ALTER TABLE t_p_child ADD COLUMN commingSoonDate LONG ");
        } if (oldVersion < 24) {
            statements.add(likeCommentTableSql());
            statements.add("ALTER TABLE t_ca ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_ja ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_article ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_capsule ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_youtube_videos_v2 ADD COLUMN d_id INTEGER ");
            statements.add("ALTER TABLE t_magazine ADD COLUMN d_id INTEGER ");
        } if (oldVersion < 28) {
            statements.add(createStoreConfigTableSql());
            statements.add(createStoreTabCatTableSql());
            statements.add(searchesTableSql());
            statements.add("ALTER TABLE t_package ADD COLUMN parent_package_id_1 TEXT ");
            statements.add("ALTER TABLE t_package ADD COLUMN parent_package_cat_1 TEXT ");
            statements.add("ALTER TABLE t_packages_ebooks ADD COLUMN parent_package_id_1 TEXT ");
            statements.add("ALTER TABLE t_packages_ebooks ADD COLUMN parent_package_cat_1 TEXT ");
            statements.add("ALTER TABLE my_packages ADD COLUMN parent_package_id_1 TEXT ");
            statements.add("ALTER TABLE my_packages ADD COLUMN parent_package_cat_1 TEXT ");
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN parent_package_id_1 TEXT ");
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN parent_package_cat_1 TEXT ");
        } if (oldVersion < 29) {
            statements.add(createNotificationTableSql());
            statements.add(examTopicTableSql());
            statements.add("ALTER TABLE t_like_comment ADD COLUMN favourite INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_like_comment ADD COLUMN notifiaction INTEGER DEFAULT 0 ");
        } if (oldVersion < 30) {
            statements.add("ALTER TABLE t_notification ADD COLUMN sync INTEGER DEFAULT 0 ");
        } if (oldVersion < 31) {
            statements.add(unmarkNotifTableSql());
        } if (oldVersion < 32) {
            statements.add(getCreateMappingTableQueryByContentId("t_p_child"));
            statements.add("ALTER TABLE t_p_child ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_p_child ADD COLUMN coin FLOAT DEFAULT -1.0 ");
            statements.add("ALTER TABLE t_p_child ADD COLUMN f_rank FLOAT DEFAULT -1.0 ");
            statements.add(socialTableSql());
            statements.add(createSNotificationTableSql());
            statements.add("ALTER TABLE t_ca ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_ja ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_article ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_capsule ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_test_series ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_youtube_videos_v2 ADD COLUMN s_id TEXT ");
            statements.add("ALTER TABLE t_magazine ADD COLUMN s_id TEXT ");
        } if (oldVersion < 33) {
            statements.add(createDoubtTableSql());
            statements.add("ALTER TABLE t_timeline ADD COLUMN exam TEXT ");
        } if (oldVersion < 34) {
            statements.add("ALTER TABLE t_p_child ADD COLUMN old_quiz INTEGER DEFAULT 0 ");
        } if (oldVersion < 35) {
            statements.add(createPChildPaidTableSql());
            statements.add(createPChildFreeTableSql());
            statements.add(getCreateMappingTableQueryByContentId("t_p_child_free"));
            statements.add(childFreeIndexSql());
            statements.add(createPChildCompIndexSql());
            statements.add(childPaidIndexSql());
            statements.add(createPChildPaidIndexSql());
            //Old Index Removed
            statements.add("DROP INDEX t_ca_index");
            statements.add("DROP INDEX t_ca_exam_index");
            statements.add("DROP INDEX t_ja_index");
            statements.add("DROP INDEX t_ja_exam_index");
            //New Index Added
            statements.add(createCaCompIndexSql());
            statements.add(createJaCompIndexSql());
        } if (oldVersion < 36) {
            statements.add(createYoutubeSearchesTableSql());
            statements.add(createUserPrefTableSql());
            statements.add(createOfflineBookmarkTableSql());
            statements.add(createDoubtBookmarkIndexSql());
        } if (oldVersion < 37) {
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN subscribe_notification INTEGER DEFAULT 0 ");
        } if (oldVersion < 38) {
            statements.add("ALTER TABLE t_ebooks ADD COLUMN download_progress INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_ebooks ADD COLUMN download_state TEXT ");
            statements.add("ALTER TABLE t_ebooks ADD COLUMN download_date LONG ");
            statements.add("ALTER TABLE t_ebooks ADD COLUMN download_id INTEGER DEFAULT 0 ");
        } if (oldVersion < 39) {
            statements.add(createContentDownloadMappingTableSql());
            statements.add("ALTER TABLE t_packages_ebooks ADD COLUMN user_id LONG ");
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN user_id LONG ");
            statements.add("ALTER TABLE my_packages ADD COLUMN user_id LONG ");
            statements.add(createVideoDetailsTableSql());
        } if (oldVersion < 40) {
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN drm_license TEXT ");
            statements.add("ALTER TABLE my_packages ADD COLUMN drm_license TEXT ");
            statements.add("ALTER TABLE t_video_details ADD COLUMN drm_enabled INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_video_details ADD COLUMN old_video_download INTEGER DEFAULT 0 ");
        } if (oldVersion < 41) {
            statements.add("ALTER TABLE t_ebooks ADD COLUMN show_cw INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_video_details ADD COLUMN show_cw INTEGER DEFAULT 0 ");
        } if (oldVersion < 42 && !hasShowCwColumn()) {
            statements.add("ALTER TABLE t_ebooks ADD COLUMN show_cw INTEGER DEFAULT 0 ");
        } if (oldVersion < 43) {
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN zip_updated_at INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN local_zip_updated_at INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN zip_updated_at INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN is_calculator INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN is_calculator INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_bookmark ADD COLUMN is_calculator INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN local_zip_updated_at INTEGER DEFAULT 0 ");
        } if (oldVersion < 44) {
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN show_notif_popup INTEGER DEFAULT 0 ");
        } if (oldVersion < 45) {
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN user_time_remain INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN is_register INTEGER DEFAULT 0 ");
        } if (oldVersion < 46) {
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN cut_off_marks REAL ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN cut_off_marks REAL ");
            statements.add("ALTER TABLE t_video_details ADD COLUMN class_id INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_video_details ADD COLUMN drm_provider_id INTEGER DEFAULT 0 ");
        } if (oldVersion < 47) {
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN time_taken_for_test INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN user_start_time INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_free ADD COLUMN time_taken_for_test INTEGER DEFAULT 0 ");
            statements.add("ALTER TABLE t_p_child_paid ADD COLUMN server_time INTEGER DEFAULT 0 ");
        }
        // From here each block is a separate if statement; the effect is the same as the chained
        // form above.
        if (oldVersion < 48) {
            statements.add("ALTER TABLE t_ebooks ADD COLUMN page_no INTEGER DEFAULT 0 ");
        }
        if (oldVersion < 49) {
            statements.add("ALTER TABLE my_lc_packages ADD COLUMN batch_start_date LONG ");
        }
        // Empty when oldVersion is 49 or higher, so nothing runs.
        return statements.toArray(new String[0]);
    }

    public boolean clearChildTestRecords() {
        database.delete("t_p_child_free", "1", null);
        // With "1" as the where clause every row is deleted and the row count is still returned.
        // That count is never negative, so this returns true whenever the call does not throw. The
        // first delete's count is ignored, and exceptions from either call reach the caller.
        return database.delete("t_p_child_paid", "1", null) >= 0;
    }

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
                if (model.getTimelineData().getCreatedAt() < other.getTimelineData().getCreatedAt()) {
                    return 1;
                }
                if (model.getTimelineData().getCreatedAt() > other.getTimelineData().getCreatedAt()) {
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
                + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId())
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
    public List<LessonItem> getNotifications() {
        List<LessonItem> list = new ArrayList<>();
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
                list.add(new LessonItem(true, notificationId, topicId, postId, title, userName, userThumb, type,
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
                + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()) + "' ) ";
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
            String contentType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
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
                removeFavourite(table, data.getId());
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
            insertContentExams(table, data.getSyncData().getId(), data.getSyncData().getExams());
            database.insertWithOnConflict(table, null, data.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when no row exists or reading throws. A row with empty content yields a default
     * PurchaseStatus rather than null.
     */
    public PurchaseStatus getPurchaseStatus2(int id) {
        PurchaseStatus details = null;
        Cursor cursor = null;
        try {
            cursor = database.query("package_details", null, "_id=?", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex("content"));
                details = !TextUtils.isEmpty(content) ? Utils.fromJson(content, PurchaseStatus.class) : new PurchaseStatus();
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
    public void updateLcPackageDetails(int id, ChapterInfo details) {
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
        return "CREATE TABLE IF NOT EXISTS " + ExamTableMapping.examTableName(table)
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
                String currentAffairsKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildLastSyncKey(language.getId(), exam.getId()), null);
                String jobAlertKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildOldestCloseKey(language.getId(), exam.getId()), null);
                String articleKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildNewestUpdatedAtKey(language.getId(), exam.getId()), null);
                String videoKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildOldestUpdatedAtKey(language.getId(), exam.getId()), null);
                MainApp.getInstance().clearSyncTimes(currentAffairsKey, jobAlertKey, articleKey, videoKey);
            }
        }
        for (Subject subject : ExamDataHelper.getInstance().getSubjects()) {
            String currentAffairsKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildLastSyncKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String jobAlertKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildOldestCloseKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String articleKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildNewestUpdatedAtKey(subject.getLanguageId(), subject.getExamId()),
                    subject.getId());
            String videoKey = SyncDataHelper.buildStoreKey(5, SyncDataHelper.buildOldestUpdatedAtKey(subject.getLanguageId(), subject.getExamId()),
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
        return "CREATE TABLE IF NOT EXISTS " + ExamTableMapping.examTableName(table)
                + "(c_id TEXT, c_examId TEXT, PRIMARY KEY (c_id, c_examId), FOREIGN KEY (c_id) REFERENCES " + table
                + "(c_id))";
    }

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
        updateOrInsertTableRows("t_p_child_free", valuesList, "c_id=?", new String[]{tableId});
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
        updateOrInsertTableRows("t_test_series", valuesList, "_id=?", new String[]{tableId});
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
        return tryUpdateOrInsertTableData(tableName, values, "ebook_id=?",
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
        updateQuizAttemptCount(childTable.getRecordId(), childTable.getPackageId(), attemptCount);
    }

    public void updateEbookDownloadId(String ebookId, int downloadId) {
        ContentValues values = new ContentValues();
        values.put("download_id", downloadId);
        updateOrInsertTableData("t_ebooks", values, "ebook_id =?", new String[]{ebookId});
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
                    + ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) AS download_state"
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

    public final void saveTestStateWithLanguage(String p_id, String m_id, String testState, String languageId) {
        ContentValues values = new ContentValues();
        // Both timestamps carry the current time on every save, whether the row is new or
        // existing.
        values.put("_createdAt", System.currentTimeMillis());
        values.put("_updatedAt", System.currentTimeMillis());
        values.put("m_id", m_id);
        values.put("p_id", p_id);
        values.put("test_state", testState);
        values.put("languageid_per_que_bu", languageId);
        // Every save marks the state unsynced again.
        values.put("synced", 0);
        updateOrInsertTableData("t_p_test_state", values, "m_id=? AND p_id =? ",
                new String[]{m_id, p_id});
    }

    public void saveTestState(String p_id, String m_id, String testState) {
        ContentValues values = new ContentValues();
        values.put("_createdAt", System.currentTimeMillis());
        values.put("_updatedAt", System.currentTimeMillis());
        values.put("m_id", m_id);
        values.put("p_id", p_id);
        values.put("test_state", testState);
        values.put("synced", 0);
        updateOrInsertTableData("t_p_test_state", values, "m_id=? AND p_id =? ",
                new String[]{m_id, p_id});
    }

    public QuizSubmittedData getQuizSubmittedData(String quizId, String m_id, String packageId) {
        Cursor cursor = null;

        try {
            cursor = queryPTestState(m_id, packageId);

            if (cursor == null || cursor.getCount() == 0) return null;

            // Only the first row is read, since the loop returns on its first pass. Returns null
            // when there are no rows or parsing fails.
            while (cursor.moveToNext()) {
                String questionJsonString = cursor.getString(cursor.getColumnIndex("question_data"));
                Type type = new com.google.gson.reflect.TypeToken<HashMap<Integer, StoreQuestionData>>() {
                }.getType();
                HashMap questionMap = (HashMap) Utils.fromJsonType(questionJsonString, type);
                int totalCandidates = cursor.getInt(cursor.getColumnIndex("total_candidate"));

                return new QuizSubmittedData(totalCandidates, questionMap);
            }

        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                ex.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database quizId : " + quizId + ", mappingId : " + m_id + ", packageId : " + packageId, ex);
        } finally {
            Utils.closeCursorSafely(cursor);
        }

        return null;
    }

    public void updateRank(String m_id, int rank, int rankTotal, QuizCoins quizCoins, String p_id) {
        ContentValues values = new ContentValues();
        values.put("rank", rank);
        values.put("rankTotalUser", rankTotal);
        // Without quizCoins only rank and rankTotalUser are written, and any stored coin and
        // f_rank are left alone.
        if (quizCoins != null) {
            values.put("coin", quizCoins.getCoins());
            values.put("f_rank", quizCoins.getFirstQuizCoin());
        }
        if (values.size() > 0) {
            String rankTable = "t_p_child_paid";
            // A p_id equal to the app version code, ignoring case, marks the free package. Its
            // rows live in t_p_child_free, and every other p_id goes to t_p_child_paid.
            if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id)) {
                rankTable = "t_p_child_free";
            }
            updateOrInsertTableData(rankTable, values, "m_id=? AND p_id =?",
                    new String[]{m_id, p_id});
        }
    }

    public void updateQuizRank(String m_id, String p_id, QuizCoins quizCoins) {
        String rankTable = "t_p_child_paid";
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id)) {
            rankTable = "t_p_child_free";
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## updateQuizRank  rank : " + rankTable + " id: " + m_id);
        }
        ContentValues values = new ContentValues();
        // With null quizCoins nothing is put, so no write happens.
        if (quizCoins != null) {
            values.put("coin", quizCoins.getCoins());
            values.put("f_rank", quizCoins.getFirstQuizCoin());
        }
        if (values.size() > 0) {
            updateOrInsertTableData(rankTable, values, "m_id=? AND p_id =? ",
                    new String[]{m_id, p_id});
        }
    }

    public void updateCutOffMarks(String m_id, String p_id, String cutOffMarks) {
        String rankTable = "t_p_child_paid";
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id)) {
            rankTable = "t_p_child_free";
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## updateQuizRank  rank : " + rankTable + " id: " + m_id);
        }
        ContentValues values = new ContentValues();
        values.put("cut_off_marks", cutOffMarks);
        updateOrInsertTableData(rankTable, values, "m_id=? AND p_id =? ",
                new String[]{m_id, p_id});
    }

    public void updateRankTotal(String m_id, String p_id, int rank, int rankTotal) {
        String rankTable = "t_p_child_paid";
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id)) {
            rankTable = "t_p_child_free";
        }
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("CP-Database", "## updateQuizRank  rank : " + rankTable + " id: " + m_id);
        }
        ContentValues values = new ContentValues();
        values.put("rank", rank);
        values.put("rankTotalUser", rankTotal);
        updateOrInsertTableData(rankTable, values, "m_id=? AND p_id =? ", new String[]{m_id, p_id});
    }

    public void saveOfflineBookmark(String contentId, String contentType, boolean isAddBookmark) {
        ContentValues values = new ContentValues();
        values.put("_createdAt", System.currentTimeMillis());
        values.put("c_id", contentId);
        values.put("contentType", contentType);
        // BookMarkOfflineSyncTask replays synced 0 as an add and any other value as a removal.
        values.put("synced", isAddBookmark ? 0 : 1);
        // Keyed by c_id alone, so saving the same content with another contentType overwrites the
        // earlier row.
        updateOrInsertTableData("t_user_bookmark_offline", values, "c_id =? ",
                new String[]{contentId});
    }

    public String getServerTime(String m_id, String p_id) {
        // Reads only t_p_child_paid, whatever the p_id. Returns null when no row matches or the
        // read fails.
        String query = "SELECT server_time FROM t_p_child_paid WHERE m_id = ? AND p_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{m_id, p_id});
        String serverTime = null;
        try {
            if (cursor.moveToFirst()) {
                serverTime = cursor.getString(cursor.getColumnIndex("server_time"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return serverTime;
    }

    public String getPackageStatus(String m_id, String p_id) {
        String query = "SELECT status FROM ";
        // Same free/paid table choice as the rank updates. Returns null when no row matches or the
        // read fails.
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(p_id)) {
            query = query + "t_p_child_free" + " WHERE m_id = ? AND p_id = ?";
        } else {
            query = query + "t_p_child_paid" + " WHERE m_id = ? AND p_id = ?";
        }

        Cursor cursor = database.rawQuery(query, new String[]{m_id, p_id});
        String status = null;
        try {
            if (cursor.moveToFirst()) {
                status = cursor.getString(cursor.getColumnIndex("status"));
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return status;
    }

    public void updatePackageQuizStatus(String m_id, String pId, String status) {
        String statusTable = "t_p_child_paid";
        if (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(pId)) {
            statusTable = "t_p_child_free";
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        updateOrInsertTableData(statusTable, values, "m_id=? AND p_id=? ", new String[]{m_id, pId});
        // Published after the write, so subscribers reading the table see the new status. The
        // payload is (pId, (m_id, status)), for example ("P1", ("M7", "done")).
        Pair pair = new Pair<>(pId, new Pair<>(m_id, status));
        MainApp.getInstance().getAppHelper().publish("package_quiz_status_changed", pair);
    }

    public com.torvador.modules.storefront.model.Package getPackage(String packageId) {
        com.torvador.modules.storefront.model.Package pkg = null;
        Cursor cursor = null;
        try {
            cursor = database.query("t_package", null, "_id=?",
                    new String[]{packageId}, null, null, null);
            if (cursor == null || cursor.getCount() == 0) return null;
            // Only the first matching row is used. Returns null when none match or the read fails.
            if (cursor.moveToNext()) {
                pkg = new com.torvador.modules.storefront.model.Package(cursor);
            }
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                ex.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database packageId : " + packageId, ex);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return pkg;
    }

    public List<PurchasedItem> getEbookPackages() {
        List<PurchasedItem> list = null;
        Cursor cursor = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            String ebookTagString = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
            String downloadFilter = "";
            downloadFilter = downloadFilter + " FROM t_packages_ebooks";
            // Counts only COMPLETED downloads of the ebook tag for the current user, grouped per
            // package. Packages with no such download drop out of the join.
            downloadFilter = downloadFilter + ", ( SELECT t_ebooks.p_id " +
                    ", COUNT(*) AS ebook_count FROM t_ebooks, t_content_download_mapping" +
                    " WHERE t_ebooks.ebook_id = t_content_download_mapping.content_id" +
                    " AND t_content_download_mapping.content_type = ?" +
                    " AND t_content_download_mapping.download_state = 'COMPLETED'" +
                    " AND t_content_download_mapping.user_id = ?" +
                    " GROUP BY t_ebooks.p_id" +
                    " ORDER BY MAX(t_content_download_mapping.download_date) DESC" +
                    " ) AS t_package_dummy";

            downloadFilter = downloadFilter + " WHERE t_packages_ebooks.p_id = t_package_dummy.p_id";

            String query = "SELECT t_packages_ebooks.p_id" +
                    ",t_packages_ebooks._title" +
                    ",t_packages_ebooks.thumbnail" +
                    ",t_packages_ebooks.item_expire" +
                    ",t_packages_ebooks.item_expire_date" +
                    " , t_package_dummy.ebook_count" +
                    downloadFilter;
            // The argument order matches the placeholders, content_type first, then user_id.
            cursor = database.rawQuery(query, new String[]{ebookTagString, userId});

            // No rows gives an empty list, while an exception returns null, so callers see two
            // different empty results.
            if (cursor == null || cursor.getCount() == 0) return new ArrayList<>();
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int ebookCount = cursor.getInt(cursor.getColumnIndex("ebook_count"));
                PurchasedItem pi = new PurchasedItem(cursor);
                pi.setEbookCount(ebookCount);
                list.add(pi);
            }
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                ex.printStackTrace();
            }
            CrashLogger.getInstance().logError("CP-Database", ex);
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return list;
    }

    public List<app.storage2.DownloadRecord> getEbooksForPackage(String packageId, String type) {
        List<app.storage2.DownloadRecord> list = null;
        Cursor cursor = null;

        try {
            String userId = MainApp.getInstance().getUserId();
            String subQuery1 =
                    "SELECT t_ebooks.ebook_id, t_ebooks.download_id" +
                            " FROM t_ebooks, t_content_download_mapping" +
                            " WHERE t_ebooks.p_id =?" +
                            " AND t_content_download_mapping.content_id = t_ebooks.ebook_id" +
                            " AND t_content_download_mapping.content_type = ?" +
                            " AND t_content_download_mapping.user_id = ?";

            String subQuery2 =
                    "SELECT t_ebooks.ebook_id, t_ebooks.download_id" +
                            " FROM t_ebooks, t_content_download_mapping" +
                            " WHERE t_ebooks.p_id =?" +
                            " AND t_content_download_mapping.content_id = t_ebooks.ebook_id" +
                            " AND t_content_download_mapping.content_type = ?" +
                            " AND t_content_download_mapping.user_id != ?";

            // EXCEPT drops any ebook that also has a mapping under another user, so an ebook
            // downloaded by two users is left out. EXCEPT also removes duplicate rows.
            String execute = subQuery1 + " EXCEPT " + subQuery2;

            // The arguments follow the placeholder order of both subqueries, packageId, type,
            // userId, given twice.
            cursor = database.rawQuery(execute,
                    new String[]{packageId, type, userId, packageId, type, userId});
            // No rows gives an empty list, while an exception leaves the method returning null.
            if (cursor == null || cursor.getCount() == 0) return new ArrayList<>();

            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                list.add(new app.storage2.DownloadRecord(cursor));
            }
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                ex.printStackTrace();
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }

        return list;
    }

    public boolean isContentDownloaded(String id, String contentType) {
        int count = 0;
        String userId = MainApp.getInstance().getUserId();
        Cursor cursor = null;
        try {
            // Counts rows in any download_state, unlike the ebook queries, which require
            // COMPLETED.
            String selection = "content_id=? AND user_id = ? AND content_type = ? ";
            String rawQuery = "SELECT * FROM t_content_download_mapping WHERE " + selection;

            cursor = database.rawQuery(rawQuery, new String[]{id, userId, contentType});
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                ex.printStackTrace();
            }
            // Any query error is reported as "not downloaded".
            return false;
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return count > 0;
    }

    public String getStoreCategory(String examId) {
        String category = "";
        Cursor cursor = database.query(
                "t_store_tab_cat", null, "examId =?",
                new String[]{examId}, null, null, null, null
        );
        try {
            // Returns "" when no row exists for the exam.
            if (cursor.moveToFirst()) {
                category = cursor.getString(cursor.getColumnIndex("category"));
            }
        } catch (Exception ignored) {
            //ignored
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return category;
    }

    public void saveStoreTab(String examId, String currentTab, int fromFragment) {
        io.reactivex.rxjava3.core.Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                String _whereClause = "examId =?";
                String _whereArgs[] = new String[]{examId};

                ContentValues values = new ContentValues();
                values.put("examId", examId);

                // 1 stores the tab, 2 stores the category
                if (fromFragment == 1) {
                    values.put("tab", currentTab);
                } else if (fromFragment == 2) {
                    values.put("category", currentTab);
                }
                updateOrInsertTableData("t_store_tab_cat", values,
                        _whereClause, _whereArgs);
                // Completion is signalled only while the subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Sync Tables
    ///////////////////////////////////////////////////////////////////////////
    public Constants.DBTRANSACTION_TYPE syncTable(List<ContentValues> syncList, String tableName,
                                                  List<ContentValues> slotList) {
        // A null or empty syncList returns ABORTED without opening a transaction, and slotList is
        // then ignored as well.
        if (syncList == null || (syncList.size() == 0)) {

            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "No Content values found to populate ContentDatabase" + tableName);
            }
            return Constants.DBTRANSACTION_TYPE.ABORTED;
        }
        Constants.DBTRANSACTION_TYPE dbtransaction_type = Constants.DBTRANSACTION_TYPE.REPLACED;
        // An exception below skips setTransactionSuccessful, so every delete, update and insert
        // made in this call is rolled back together.
        database.beginTransaction();
        try {
            for (ContentValues c : syncList) {
                String _id = c.getAsString("_id");

                String examTableName = ExamTableMapping.examTableName(tableName);

                String whereClause = "c_id=?";
                String _whereClause = "_id=?";
                String whereArgs[] = new String[]{_id};

                // Exam mapping rows for this c_id are deleted before the row is written, so the
                // slotList inserts below leave only the mappings sent in this sync. A row with no
                // mappings in slotList ends up with none.
                int deleted = database.delete(examTableName, whereClause, whereArgs);
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("CP-Database", tableName + "@@syncList delete " + whereArgs[0] + " :: " + deleted);
                }

                // Update by _id first and insert only when no row matched. One inserted row makes
                // the result INSERTED; otherwise it stays REPLACED.
                int updated = database.update(tableName, c, _whereClause, whereArgs);

                if (updated == 0) {
                    if (AppConfig.getInstance().isStrictMode()) {
                        Logger2.debugLog("CP-Database", tableName + "@@syncList insert " + whereArgs[0] + " :: " + c);
                    }
                    database.insertWithOnConflict(tableName, null, c,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    dbtransaction_type = Constants.DBTRANSACTION_TYPE.INSERTED;
                } else if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("CP-Database", tableName + "@@syncList syncList updated " + whereArgs[0] + " :: " + c);
                }
            }

            // Runs after every syncList row has cleared its old mappings. Rows with the same key
            // replace each other instead of failing.
            if (slotList != null) {
                String slotTableName = ExamTableMapping.examTableName(tableName);
                for (ContentValues c : slotList) {
                    database.insertWithOnConflict(slotTableName, null, c,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("CP-Database", "ContentValue Table populated" + tableName);
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLogWithThrowable("CP-Database", "Caught Exception while populating Table: " +
                        tableName, ex);
            }
        } finally {
            database.endTransaction();
        }
        return dbtransaction_type;
    }

    public void updateTestLanguage(String packageId, String userId, String languageId) {
        ContentValues values = new ContentValues();
        values.put("_createdAt", System.currentTimeMillis());
        values.put("_updatedAt", System.currentTimeMillis());
        values.put("m_id", userId);
        values.put("p_id", packageId);
        // The userId argument is stored as m_id, matching the key used by saveTestState. This does
        // not touch synced.
        values.put("languageid_bu", languageId);
        updateOrInsertTableData("t_p_test_state", values,
                "m_id=? AND p_id =? ", new String[]{userId, packageId});
    }

    public void saveTestFeedback(PostFeedbackRequestBody feedbackBody) {
        // A null body writes nothing.
        if (feedbackBody == null) return;
        ContentValues values = new ContentValues();
        values.put("p_id", feedbackBody.getPackageId());
        values.put("m_id", feedbackBody.getMappingId());
        values.put("response_text", feedbackBody.getResponseText());
        values.put("star_rating", feedbackBody.getStarRating());
        values.put("quote_ids", Utils.toJson(feedbackBody.getSelectedIds()));
        // String.valueOf turns the ids into text so they match the same values stored above.
        updateOrInsertTableData("t_test_feedback", values,
                "m_id=? AND p_id =? ", new String[]{String.valueOf(feedbackBody.getMappingId()),
                        String.valueOf(feedbackBody.getPackageId())});
    }

    public final void insertContentExams(String table, String contentId, HashSet<String> allowedIds) {
        // A null set is a no-op. An empty set inserts nothing.
        if (allowedIds == null) return;

        for (String id : allowedIds) {
            insertContentExam(table, contentId, id);
        }
    }

    public final void insertContentExam(String table, String contentId, String examId) {
        String ContentExams = ExamTableMapping.examTableName(table);
        ContentValues values = new ContentValues();
        values.put("c_id", contentId);
        values.put("c_examId", examId);
        // Inserting an existing (c_id, c_examId) pair replaces it instead of failing.
        database.insertWithOnConflict(ContentExams, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Kept in sync here because this runs while the field initializer is still opening the
        // database.
        database = db;
        ArrayList<String> create = this.getCreateStatements();
        for (String sql : create)
            try {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("CP-Database", sql);
                }
                db.execSQL(sql);
            } catch (Exception ex) {
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLogWithThrowable("CP-Database", "Error in create :" + sql, ex);
                }
            }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database = db;
        // All three steps depend only on oldVersion and run in this order: version SQL, then code
        // migration, then the legacy statements. newVersion is not used.
        executeStatements(getUpgradeSql(oldVersion));
        upgradeFromVersion(oldVersion);
        executeStatements(getLegacyMigrationSql(oldVersion));
    }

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
        ArrayList<UserChoiceData.StorefrontChoice> qAndAnswer = Utils.fromJsonType(cursor.getString(cursor.getColumnIndex("test_state")), new com.google.gson.reflect.TypeToken<List<UserChoiceData.StorefrontChoice>>() {
        }.getType());
        UserChoiceData userChoiceData = TestResultBuilder.buildUserChoiceData(quizData, testMetadata, questionList, qAndAnswer);
        userChoiceData.setLanguagePerQuestion(Utils.fromJsonType(cursor.getString(cursor.getColumnIndex("languageid_per_que_bu")), new com.google.gson.reflect.TypeToken<Map<String, String>>() {
        }.getType()));
        userChoiceData.setLanguage(cursor.getString(cursor.getColumnIndex("languageid_bu")));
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
        updateOrInsertTableData("t_p_child_paid", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    public void updateSynced(String packageId, String mappingId, int synceds) {
        ContentValues values = new ContentValues();
        values.put("synced", synceds);
        updateOrInsertTableData("t_p_test_state", values, "m_id=? AND p_id" + " =? ", new String[]{packageId, mappingId});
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
                mergeSavedChapterState(details, id);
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
        updateOrInsertTableData("t_p_child_free", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    public void updateUserTimeRemain(String packageId, String mappingId, long timeRemain) {
        ContentValues values = new ContentValues();
        values.put("user_time_remain", timeRemain);
        updateOrInsertTableData("t_p_child_paid", values, "m_id=? AND p_id=? ", new String[]{packageId, mappingId});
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
        updateOrInsertTableData("t_p_child_paid", values, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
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
        updateOrInsertTableRows(tableName, contentValues, "_id=?", new String[]{mappingId});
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
        updateOrInsertTableData(tableName, values, whereClause, whereArgs);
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
        updateOrInsertTableRows(tableName, contentValues, "_id=?", new String[]{mappingId});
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

    public static ContentDatabase getInstance() {
        return instance;
    }

    public static void execSqlOn(ContentDatabase database, String sql) {
        database.database.execSQL(sql);
    }

    public static SQLiteDatabase getDatabase(ContentDatabase database) {
        return database.database;
    }

    public static void upsertRowOn(ContentDatabase database, String table, ContentValues values, String whereClause, String[] whereArgs) {
        database.updateOrInsertRow(table, values, whereClause, whereArgs);
    }

    /**
     * Returns an empty list when nothing matches, but null when an exception is thrown before the
     * list is created; a failure mid-loop returns the rows read so far.
     */
    public List<VideoItem> getExclusiveDownloadedVideos(String packageId) {
        String downloadType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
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
            updateOrInsertTableData("t_content_download_mapping", values, whereClause, whereArgs);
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
        updateOrInsertTableData("t_user_pref", values, whereClause, whereArgs);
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
            String downloadType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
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
            CrashLogger.getInstance().logException(e);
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
        updateOrInsertTableRows(table, list, whereClause, whereArgs);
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

    public class RecencyComparator implements Comparator<DataModel> {

        /**
         * Sorts newest first: the larger getUpdatedAt() comes earlier. For example, 200 sorts
         * before 100.
         */
        @Override public int compare(DataModel model1, DataModel model2) {
            // If either model has no sync data, the pair compares as equal and keeps no defined
            // order relative to each other.
            if(model1.getSyncData()!=null && model2.getSyncData()!=null){
                // Comparing with < and > instead of subtracting keeps the sign right even when the
                // difference would not fit in an int.
                if (model1.getSyncData().getUpdatedAt() < model2.getSyncData().getUpdatedAt())
                    return 1;
                else if (model1.getSyncData().getUpdatedAt() > model2.getSyncData().getUpdatedAt())
                    return -1;
            }
            return 0;
        }
    }

    public final void clearTimeline() {
        deleteTable("t_timeline");
    }

    public final String createPackageTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_package(" +
                "_id TEXT PRIMARY KEY, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "_published INTEGER DEFAULT 1, " +
                "thumbnail TEXT, " +
                "item_expire_date LONG, " +
                "item_expire INTEGER, " +
                "description TEXT, " +
                "parent_package_id_1 TEXT, " +
                "parent_package_cat_1 TEXT " +
                ")";
    }

    /**
     * The auto id means the same ebook_id can be stored more than once. download_id, show_cw and
     * page_no start at 0.
     */
    public final String createEbooksTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_ebooks(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "p_id TEXT, "+
                "ebook_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "_published INTEGER DEFAULT 1, " +
                "thumbnail TEXT, " +
                "htmlLink TEXT," +
                "description TEXT ," +
                "groupName TEXT, "+
                "download_id INTEGER DEFAULT 0, "+
                "show_cw INTEGER DEFAULT 0, "+
                "page_no INTEGER DEFAULT 0"+")";
    }

    /**
     * Same shape as t_package, but keyed by p_id and with a user_id column.
     */
    public final String createPackagesEbooksTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_packages_ebooks(" +
                "p_id TEXT PRIMARY KEY, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "_published INTEGER DEFAULT 1, " +
                "thumbnail TEXT, " +
                "item_expire_date LONG, " +
                "item_expire INTEGER, " +
                "description TEXT, " +
                "parent_package_id_1 TEXT, " +
                "parent_package_cat_1 TEXT, " +
                "user_id LONG " +
                ")";
    }

    /**
     * With no key, inserting the same content_id again adds another row instead of replacing one.
     */
    public final String createContentDownloadMappingTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_content_download_mapping(" +
                "content_id TEXT, " +
                "content_type TEXT, " +
                "download_date LONG, " +
                "download_state TEXT, " +
                "user_id LONG " +
                ")";
    }

    /**
     * uri is the key, and deleteDownloadedVideo matches on Uri.toString(), so rows must be stored
     * with that same string form.
     */
    public final String createDownloadedVideosTableSql() {
        return "CREATE TABLE IF NOT EXISTS downloaded_videos(" +
                "uri TEXT PRIMARY KEY, " +
                "_title TEXT, " +
                "tn_url TEXT, " +
                "p_id INTEGER, " +
                "is_remove_action INTEGER, " +
                "metadata TEXT, " +
                "keys TEXT, " +
                "ds INTEGER " +
                ")";
    }

    public final String createDownloadedVideosIndexSql() {
        return "CREATE INDEX IF NOT EXISTS downloaded_videos_index ON downloaded_videos ( p_id )";
    }

    /**
     * key is unique, but c_id is not, so deleteOfflineBookmark can remove several rows at once.
     */
    public final String createOfflineBookmarkTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_user_bookmark_offline(" +
                "key TEXT PRIMARY KEY, " +
                "c_id TEXT, " +
                "contentType TEXT, " +
                "_createdAt LONG, " +
                "synced INTEGER " +
                ")";
    }

    public final String createMyPackagesTableSql() {
        return "CREATE TABLE IF NOT EXISTS my_packages(" +
                "_id INTEGER PRIMARY KEY, " +
                "_title TEXT, " +
                "subtitle TEXT, " +
                "tn_url TEXT, " +
                "item_count INTEGER, " +
                "item_expire_date LONG, " +
                "item_expire INTEGER, " +
                "item_new_tag INTEGER, " +
                "live_class INTEGER, " +
                "item_order INTEGER, " +
                "parent_package_id_1 TEXT, " +
                "user_id TEXT, " +
                "drm_license TEXT, " +
                "parent_package_cat_1 TEXT " +
                ")";
    }

    /**
     * The auto id lets the same video_id appear more than once per p_id. deleteVideoDetails
     * removes every such row.
     */
    public final String createVideoDetailsTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_video_details(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "p_id TEXT, "+
                "video_id TEXT, " +
                "v_index TEXT, " +
                "uri TEXT, "+
                "_title TEXT, " +
                "description TEXT, " +
                "is_free INT, " +
                "live_class INT, " +
                "thumbnail TEXT, " +
                "startTime LONG, " +
                "endTime LONG, " +
                "duration LONG, " +
                "pdfLink TEXT, " +
                "watch_time LONG, " +
                "subject_name TEXT, " +
                "chapter_name TEXT, " +
                "faculty_name TEXT, " +
                "drm_enabled INT, " +
                "old_video_download INT DEFAULT 0, " +
                "show_cw INT DEFAULT 0," +
                "class_id INT DEFAULT 0," +
                "drm_provider_id INT DEFAULT 0"+
                ")";
    }

    public final String createPackageDetailsTableSql() {
        return "CREATE TABLE IF NOT EXISTS package_details(" +
                "_id INTEGER PRIMARY KEY, " +
                "content TEXT " +
                ")";
    }

    /**
     * m_id and p_id identify a test state and are stored as INTEGER. A new row defaults to synced
     * = 1.
     */
    public final String createPTestStateTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_p_test_state(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "m_id INTEGER, " +
                "p_id INTEGER, " +
                "synced INTEGER DEFAULT 1 , " +
                "test_state TEXT, " +
                "languageid_bu TEXT, " +
                "languageid_per_que_bu TEXT, " +
                "question_data TEXT, " +
                "total_candidate INTEGER " +
                ")";
    }

    /**
     * Unlike the numeric timestamps in other tables, _createdAt defaults to SQLite's UTC text form
     * "YYYY-MM-DD HH:MM:SS". p_id and m_id are TEXT here.
     */
    public final String createTestFeedbackTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_test_feedback(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "p_id TEXT, " +
                "m_id TEXT, " +
                "response_text TEXT, " +
                "star_rating INTEGER, " +
                "quote_ids TEXT, " +
                "_createdAt TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                ")";
    }

    /**
     * IDs here are INTEGER, while t_s_notification below stores the same fields as TEXT. Values
     * therefore do not carry over between the two tables as they are.
     */
    public final String createNotificationTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_notification(" +
                "notification_id INTEGER PRIMARY KEY, " +
                "topic_id INTEGER, " +
                "post_id INTEGER, " +
                "parent_post_id INTEGER, " +
                "title TEXT, " +
                "user_name TEXT, " +
                "user_thumb TEXT, " +
                "type INTEGER, " +
                "clicked INTEGER, " +
                "doubt INTEGER, " +
                "time LONG " +
                ")";
    }

    public final String createSNotificationTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_s_notification(" +
                "notification_id TEXT PRIMARY KEY, " +
                "topic_id TEXT, " +
                "post_id TEXT, " +
                "parent_post_id TEXT, " +
                "title TEXT, " +
                "user_name TEXT, " +
                "user_thumb TEXT, " +
                "type INTEGER, " +
                "clicked INTEGER, " +
                "sync INTEGER, " +
                "doubt INTEGER, " +
                "time LONG " +
                ")";
    }

    public final String createContactTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_contact(" +
                "_id TEXT PRIMARY KEY, " +
                "display_name TEXT " +
                ")";
    }

    /**
     * With no key, one contact _id can have any number of email rows. The same holds for phones
     * below.
     */
    public final String createContactEmailTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_contact_email(" +
                "_id TEXT , " +
                "emailId TEXT " +
                ")";
    }

    public final String createContactPhoneTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_contact_phone(" +
                "_id TEXT , " +
                "phone TEXT " +
                ")";
    }

    /**
     * SQLite takes the bare word ENGLISH as the text 'ENGLISH' for languageid. A ds value of -20
     * is the default for rows inserted without one.
     */
    public final String createCaTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_ca(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "currentStatus TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "category TEXT, " +
                "_read INTEGER DEFAULT 0, " +
                "description TEXT, " +
                "thumbnail TEXT, " +
                "htmlLink TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "data_type INTEGER DEFAULT 0 , " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "downloadedAt INTEGER, " +
                "ds INTEGER DEFAULT -20 " +
                ")";
    }

    /**
     * Column order matters: _createdAt leads, so this index only helps queries that filter or sort
     * on _createdAt first.
     */
    public final String createCaIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_ca_index ON t_ca ( _createdAt , languageid , category, favourite )";
    }

    public final String createCaCompIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_ca_comp_index ON t_ca ( _createdAt , languageid , category, favourite )";
    }

    public final String createJaTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_ja(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "currentStatus TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "category TEXT, " +
                "_read INTEGER DEFAULT 0, " +
                "description TEXT, " +
                "thumbnail TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "htmlLink TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "downloadedAt INTEGER, " +
                "ds INTEGER DEFAULT -20 " +
                ")";
    }

    public final String createJaIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_ja_index ON t_ja ( _createdAt , languageid , category, favourite )";
    }

    public final String createJaCompIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_ja_comp_index ON t_ja ( _createdAt , languageid , category, favourite )";
    }

    public final String createYoutubeSearchesTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_yt_my_searches(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "search_text TEXT, " +
                "_createdAt LONG" +
                ")";
    }

    public final String createYoutubeVideosV2TableSql() {
        return "CREATE TABLE IF NOT EXISTS t_youtube_videos_v2(" +
                "_id TEXT PRIMARY KEY, " +
                "s_id TEXT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "_published INTEGER DEFAULT 1, " +
                "_read INTEGER DEFAULT 0, " +
                "description TEXT, " +
                "thumbnail TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "youtubeVideoId TEXT, " +
                "duration TEXT, " +
                "youtubeVideoPublishedAt TEXT," +
                "tags TEXT, " +
                "thumbnailsJson TEXT, " +
                "playlistId TEXT, " +
                "htmlLink TEXT, " +
                "examId TEXT, " +
                "languageid TEXT DEFAULT ENGLISH " +
                ")";
    }

    /**
     * _published leads this index, so queries that do not constrain _published gain little from
     * it.
     */
    public final String createYoutubeVideosV2IndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_youtube_videos_v2_index ON t_youtube_videos_v2 ( _published , youtubeVideoPublishedAt , languageid , playlistId , favourite , duration )";
    }

    public final String createCalendarTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_calendar(" +
                "t_calendar_index TEXT PRIMARY KEY, " +
                "t_calendar_data TEXT " +
                ")";
    }

    /**
     * With no key, each insert adds another row of response_text.
     */
    public final String createStoreConfigTableSql() {
        return "CREATE TABLE IF NOT EXISTS tt_store_config(" +
                "response_text TEXT " +
                ")";
    }

    public final String createStoreTabCatTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_store_tab_cat(" +
                "_id INTEGER PRIMARY KEY, " +
                "examId TEXT, " +
                "category TEXT, " +
                "tab TEXT " +
                ")";
    }

    public final String createTimelineTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_timeline(" +
                "id TEXT PRIMARY KEY, " +
                "contentType TEXT, " +
                "updatedAt LONG " +
                ")";
    }

    /**
     * Shares the name t_timeline with the table above. Because of IF NOT EXISTS, whichever
     * statement runs first decides whether the exam column exists, and the other does nothing.
     */
    public final String createTimelineWithExamTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_timeline(" +
                "id TEXT PRIMARY KEY, " +
                "contentType TEXT, " +
                "exam TEXT, " +
                "updatedAt LONG " +
                ")";
    }

    /**
     * Indexes t_social, so it can only run once that table exists. CREATE INDEX fails otherwise.
     */
    public final String createDoubtBookmarkIndexSql() {
        return "CREATE INDEX IF NOT EXISTS doubt_bookmark_index ON t_social ( favourite )";
    }

    public final String createUserPrefTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_user_pref(" +
                "key TEXT PRIMARY KEY, " +
                "value TEXT " +
                ")";
    }

    /**
     * c_id is the key here, and _id is an ordinary column that defaults to 0.
     */
    public final String createPChildFreeTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_p_child_free(" +
                "_id INTEGER DEFAULT 0, " +
                "c_id TEXT PRIMARY KEY, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "s_id TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "thumbnail TEXT, " +
                "m_id INTEGER, " +
                "p_id INTEGER, " +
                "type TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "timeLimit INTEGER DEFAULT 0, " +
                "htmlLink TEXT,"+
                "examId TEXT, " +
                "subjectid TEXT, "+
                "positive INTEGER, " +
                "negative INTEGER, " +
                "marks REAL, " +
                "courseinfo TEXT, " +
                "downloadedAt INTEGER, " +
                "questionCount INTEGER, " +
                "points INTEGER, " +
                "description TEXT, " +
                "favourite INTEGER DEFAULT 0, " +
                "ds INTEGER DEFAULT -20, " +
                "status INTEGER DEFAULT 0, " +
                "attemptCount INTEGER DEFAULT 0, " +
                "rank INTEGER DEFAULT -1, " +
                "rankTotalUser INTEGER DEFAULT -1, " +
                "rankErrorMessage TEXT, "+
                "startTime INTEGER , " +
                "endTime INTEGER, "+
                "resultUrl TEXT, "+
                "groupName TEXT, " +
                "level TEXT, " +
                "commingSoonDate LONG, " +
                "coin FLOAT, "+
                "f_rank FLOAT, " +
                "old_quiz INTEGER DEFAULT 0, " +
                "local_zip_updated_at INTEGER DEFAULT 0, "+
                "zip_updated_at INTEGER, "+
                "is_calculator INTEGER DEFAULT 0,"+
                "cut_off_marks REAL, "+
                "time_taken_for_test INTEGER DEFAULT 0"+
                ")";
    }

    /**
     * Unlike the free table, c_id is not unique. Rows are told apart only by the auto id, and
     * deletePChildPaid removes every row for a p_id and m_id pair.
     */
    public final String createPChildPaidTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_p_child_paid(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "_title TEXT, " +
                "_createdAt INTEGER, " +
                "_updatedAt INTEGER, " +
                "s_id TEXT, " +
                "_published INTEGER DEFAULT 1, " +
                "thumbnail TEXT, " +
                "m_id INTEGER, " +
                "p_id INTEGER, " +
                "type TEXT, " +
                "languageid TEXT DEFAULT ENGLISH, " +
                "timeLimit INTEGER DEFAULT 0, " +
                "c_id INTEGER, " +
                "htmlLink TEXT,"+
                "examId TEXT, " +
                "subjectid TEXT, " +
                "positive INTEGER, " +
                "negative INTEGER, " +
                "marks REAL, "+
                "courseinfo TEXT, " +
                "downloadedAt INTEGER, " +
                "questionCount INTEGER, " +
                "points INTEGER, " +
                "description TEXT, " +
                "favourite INTEGER DEFAULT 0, "+
                "ds INTEGER DEFAULT -20, " +
                "status INTEGER DEFAULT 0, "+
                "attemptCount INTEGER DEFAULT 0, "+
                "rank INTEGER DEFAULT -1, "+
                "rankTotalUser INTEGER DEFAULT -1, "+
                "rankErrorMessage TEXT, "+
                "startTime INTEGER , "+
                "endTime INTEGER, "+
                "resultUrl TEXT, "+
                "groupName TEXT, "+
                "level TEXT, "+
                "commingSoonDate LONG, "+
                "coin FLOAT, " +
                "f_rank FLOAT, " +
                "old_quiz INTEGER DEFAULT 0, " +
                "is_calculator INTEGER DEFAULT 0, "+
                "zip_updated_at INTEGER, "+
                "local_zip_updated_at INTEGER DEFAULT 0,"+
                "user_time_remain INTEGER DEFAULT 0,"+
                "is_register INTEGER DEFAULT 0,"+
                "cut_off_marks REAL, "+
                "time_taken_for_test INTEGER DEFAULT 0," +
                "user_start_time INTEGER DEFAULT 0," +
                "server_time INTEGER DEFAULT 0)";
    }

    /**
     * The arguments bind in order: examId goes to m_id and packagId to p_id. Those columns are
     * INTEGER, so text such as "12" still matches a stored 12, because the column's affinity is
     * applied to the bound text.
     */
    public Cursor queryPTestState(final String examId, final String packagId) {
        String[] args = {examId, packagId};
        return database.query("t_p_test_state", null, "m_id=? AND p_id=? ", args, null, null, null, null);
    }

    /**
     * Passes the package id before the quiz id. The hidden flag does not reach saveTestState.
     */
    public void saveContent(String packageId,
                                 String quizId,
                                 String languageId,
                                 String feedbackUrl,boolean hidden){

        saveTestStateWithLanguage(packageId,quizId,languageId,feedbackUrl);
    }

    public void saveQuizData(StorefrontQuizData storefrontQuizData,String languageId,String feedbackUrl,boolean hidden) {
        saveTestStateWithLanguage(storefrontQuizData.getPackageId(),storefrontQuizData.getQuizId(),languageId,feedbackUrl);

    }

    public void saveBookmark(String contentId,
                             String contentTitle,
                             String description,
                             String thumbnailUrl,
                             boolean isLocked,
                             String contentType,
                             int itemId,
                             boolean synced) {
        // The two values between itemId and synced are always false and 0L on this path.
        updateBookmark(contentId, contentTitle, description, thumbnailUrl, isLocked, contentType, itemId, false, 0L, synced);
    }

    public final String buildEqualsCondition(String condition, String column, String value) {
        return buildCondition(condition, column, value, "=");
    }

    /**
     * A null conditions string counts every row in the table.
     */
    public long countEntries(String tableName, String conditions, String[] args) {
        return DatabaseUtils.queryNumEntries(database, tableName, conditions, args);
    }

    /**
     * The where clause "1" matches every row and makes delete return the number removed. The
     * result is >= 0 whenever no exception occurs, so this returns true even for an empty table.
     */
    public boolean deleteAllPackages() {
        return database.delete("t_package", "1", null) >= 0;
    }

    public boolean deleteAllTestStates() {
        return database.delete("t_p_test_state", "1", null) >= 0;
    }

    // Without a video id, every video of the package is deleted.
    public boolean deleteVideoDetails(String packageId, String videoId) {
        String[] args;
        String whereClause;
        if (videoId != null) {
            args = new String[]{packageId, videoId};
            whereClause = "p_id =? AND video_id =? ";
        } else {
            args = new String[]{packageId};
            whereClause = "p_id =? ";
        }
        // This returns true even when no row matched. A null packageId cannot be bound and makes
        // the call throw.
        return database.delete("t_video_details", whereClause, args) >= 0;
    }

    public void deleteSocial(String socialId) {
        String[] args = {socialId};
        database.delete("t_social", "s_id=?", args);
    }

    public void deleteFavouriteSocials() {
        // Any nonzero favourite counts, including negative values.
        database.delete("t_social", "favourite != 0 ", null);
    }

    /**
     * The where clause takes p_id first, so args is packageId, then quizId, the reverse of the
     * parameter order. This returns true only if at least one row was removed.
     */
    public boolean deleteTestFeedback(String quizId, String packageId) {
        String[] args = {packageId, quizId};
        return database.delete("t_test_feedback", "p_id =? AND m_id =? ", args) > 0;
    }

    public boolean deletePChildPaid(String packageId, String quizId) {
        String[] args = {packageId, quizId};
        return database.delete("t_p_child_paid", "p_id =? AND m_id =?", args) > 0;
    }

    public void deleteDownloadedVideo(Uri uri) {
        database.delete("downloaded_videos", "uri=?", new String[]{uri.toString()});
    }

    /**
     * Any failure is swallowed, including a missing t_doubt table, so the caller cannot tell
     * whether rows were removed. The argument is matched against the exam column.
     */
    public final void deleteDoubt(String packageId) {
        try {
            String[] args = {packageId};
            database.delete("t_doubt", "exam =?", args);
        } catch (Exception ignored) {
        }
    }

    public final String createDoubtTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_doubt(" +
                "s_id TEXT, " +
                "exam TEXT " +
                ")";
    }

    /**
     * Matches c_id, which is not unique, so this may delete more than one bookmark.
     */
    public boolean deleteOfflineBookmark(String packageId) {
        String[] args = {packageId};
        int deletedRows = database.delete("t_user_bookmark_offline", "c_id =?", args);

        return deletedRows > 0;
    }

    /**
     * _createdAt leads, followed by subjectid, then languageid.
     */
    public final String createPChildCompIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_p_child_comp_index ON t_p_child_free ( _createdAt , subjectid, languageid )";
    }

    public final String createPChildPaidIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_p_child_paid_child_id_index ON t_p_child_paid ( p_id )";
    }

    /**
     * Updates the rows that match; a where clause that matches nothing changes nothing and inserts
     * nothing.
     */
    public final void updateRow(String table, ContentValues values, String where, String[] args) {
        database.update(table, values, where, args);
    }

    public final void updateRows(String table, ContentValues values, String where, String[] args) {
        updateRow(table, values, where, args);
    }

    public final void updateRows(String table, ArrayList<ContentValues> list, String where, String[] args) {
        for (ContentValues values : list) {
            updateRow(table, values, where, args);
        }
    }

    /**
     * The exam mapping table of a child table is looked up by exam.
     */
    public final String buildCreateChildIndexSql(String table) {
        String examTable = ExamTableMapping.examTableName(table);
        return "CREATE INDEX IF NOT EXISTS " + examTable + "_index ON " + examTable + " ( c_examId )";
    }

    /**
     * deleteDoubt and the doubt list both select by exam.
     */
    public final String createDoubtIndexSql() {
        return "CREATE INDEX IF NOT EXISTS t_doubt_index ON t_doubt ( exam )";
    }

    /**
     * getMyPackage and the expiry query select by user.
     */
    public final String myPackagesIndexSql() {
        return "CREATE INDEX IF NOT EXISTS my_packages_index ON my_packages ( user_id )";
    }

    /**
     * The four tables below are created with every install and no query reads them yet; each keeps
     * one JSON document per id, like package_details.
     */
    public final String createComprehensionTestTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_comprehension_test(_id TEXT PRIMARY KEY, content TEXT)";
    }

    public final String createDoubtRemoteTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_doubt_remote(_id TEXT PRIMARY KEY, content TEXT)";
    }

    public final String createTeacherDetailsTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_teacher_details(_id TEXT PRIMARY KEY, content TEXT)";
    }

    public final String ebookBlogPostsTableSql() {
        return "CREATE TABLE IF NOT EXISTS t_ebook_blog_posts(_id TEXT PRIMARY KEY, content TEXT)";
    }

    /**
     * The upgrades below add to t_p_child of an older install the columns that its current create
     * statement has and that no other upgrade step adds.
     */
    public final String upgrade17FirstSql() {
        return "ALTER TABLE t_p_child ADD COLUMN endTime INTEGER ";
    }

    public final String upgrade17SecondSql() {
        return "ALTER TABLE t_p_child ADD COLUMN resultUrl TEXT ";
    }

    public final String upgrade18Sql() {
        return "ALTER TABLE t_p_child ADD COLUMN groupName TEXT ";
    }

    public final String upgrade19Sql() {
        return "ALTER TABLE t_p_child ADD COLUMN level TEXT ";
    }

    public final String upgrade20Sql() {
        return "ALTER TABLE t_p_child ADD COLUMN cut_off_marks REAL ";
    }

    //<editor-fold desc="Names the callers use for the methods above">
    public String getUserPref(String key) { return getUserPreference(key); }
    public List<DataModel> getDataModels(List<DataModel> list, boolean reload, boolean save) { return saveAndGetTimeline(list, reload, save); }
    public boolean clearPackages() { return deleteAllPackages(); }
    public void bulkInsert(String table, ArrayList<ContentValues> values) { populateTable(table, values); }
    public void incrementQuizAttempt(StorefrontQuizData quizData) { incrementAttemptCount(quizData); }
    /** A finished storefront test counts as one more attempt, as the quiz container's finish does. */
    public void refreshQuizActivity(StorefrontQuizData quizData) { incrementAttemptCount(quizData); }
    public void saveSyncResponse(String table, ResponseSyncData data) { saveSyncData(table, data); }
    public void addContent(String questionId, String quizId, String questionJson, String subjectId, boolean isDelete, String languageId, int bookmarkBy, boolean synced) {
        saveBookmark(questionId, quizId, questionJson, subjectId, isDelete, languageId, bookmarkBy, synced);
    }
    public Cursor getQuizBookmarks(String subjectId) { return getBookmarksCursor(subjectId); }
    public List<StorefrontQuizData> getDailyQuizzes(String examId, String languageId, String subject, String status, HashMap<String, String> dateMap, int limit) {
        return searchFreeQuizzes(examId, languageId, subject, status, dateMap, limit);
    }
    public List<StorefrontQuizData> getPackageQuizzes(String examId, String languageId, String subject, String status, HashMap<String, String> dateMap, int limit) {
        return getStorefrontQuizzes(examId, languageId, subject, status, dateMap, limit);
    }
    public List<StorefrontQuizData> getDownloadedQuizzes(String languageId) { return getFreeTests(languageId); }
    public void setDownloadStatus(ContentType contentType, String id, int state) { updateDownloadState(contentType, id, state); }
    public long getQuizVersion(ContentType contentType, String mappingId, String packageId) { return getLocalZipUpdatedAt(contentType, mappingId, packageId); }
    public void updateQuizVersion(String mappingId, long version, String packageId) { updateZipTimestamp(mappingId, version, packageId); }
    public void updateZipUpdatedAt(String mappingId, long version, String packageId) { updateZipTimestamp(mappingId, version, packageId); }
    public int getUserChoiceCount(String mappingId, String packageId) {
        return (int) countEntries("t_p_test_state", "m_id=? AND p_id=? ", new String[]{mappingId, packageId});
    }
    public boolean hasQuizChoice(String mappingId, String packageId) { return hasRecord(mappingId, packageId); }
    public Cursor getStoreQuizTestStateCursor(String mappingId, String packageId) { return queryPTestState(mappingId, packageId); }
    // deleteTestState binds its first argument to p_id.
    public void clearPackageQuizResponses(String mappingId, String packageId) { deleteTestState(packageId, mappingId); }
    public void deletePTestStateByIds(String mappingId, String packageId) { deleteTestState(packageId, mappingId); }
    public void resetQuizResult(String mappingId, String packageId) { deleteTestState(packageId, mappingId); }
    public void resetQuizProgress(String mappingId, String packageId) { deleteTestState(packageId, mappingId); }
    public void resetQuizAttempt(String packageId, String mappingId) { updateQuizAttemptCount(mappingId, packageId, 0); }
    public void updatePaidQuizProgress(String packageId, String mappingId, int timeTaken) { updatePaidTimeTaken(packageId, mappingId, timeTaken); }
    public void updateFreeQuizProgress(String packageId, String mappingId, int timeTaken) { updateFreeTimeTaken(packageId, mappingId, timeTaken); }
    public void saveTimeTakenPaid(String packageId, String mappingId, int timeTaken) { updatePaidTimeTaken(packageId, mappingId, timeTaken); }
    public void saveTimeTakenFree(String packageId, String mappingId, int timeTaken) { updateFreeTimeTaken(packageId, mappingId, timeTaken); }
    public void deleteFavouriteSocial() { deleteFavouriteSocials(); }
    public void deleteSocialById(String socialId) { deleteSocial(socialId); }
    public void updateNotificationState(TopicData topic, boolean notification) { saveSocialTopic(topic, notification); }
    public void setTopicData(String socialId, TopicData topic) { saveSocialWithFavourite(socialId, topic); }
    public TopicEntry getTopicDataQuery(String socialId) { return getSocialData(socialId); }
    // A feed read offline waits in t_unmark_notif until the server has taken it.
    public void markFeedRead(String feedId) { insertUnmarkNotification(feedId, false); }
    public List<LessonItem> getPendingReadItems() { return getUnmarkNotifications(); }
    public void removePendingRead(String feedId) { deleteUnmarkNotification(feedId); }
    public PurchaseStatus getPackageDetails2(int id) { return getPurchaseStatus2(id); }
    public PurchaseStatus getPurchaseStatus(int id) { return getPurchaseStatus2(id); }
    public ChapterInfo getChapterByPackageId(int id) { return getPackageDetails(id); }
    public MyPackages getMyPackagesById(int id, boolean isLiveClass) { return getMyPackage(id, isLiveClass); }
    public void insertMyPackageData(MyPackages myPackage, boolean isLiveClass, boolean newTag) { savePackage(myPackage, isLiveClass, newTag); }
    public List<DownloadState> getSavedVideos(String packageId, boolean isLiveClass) { return getDownloadedVideos(packageId, isLiveClass); }
    public List<VideoItem> getVideosByPackage2(String packageId) { return getVideosForPackage(packageId); }
    public String getDownloadPath(Uri uri) { return getDownloadedMetadata(uri); }
    public void updateVideoShowCw(int showCw, int packageId, String videoId) { updateShowCw(showCw, packageId, videoId); }
    public void clearTable(String table) { deleteTable(table); }
    /** Drops the previous user's purchased-package caches, which a sign-in syncs anew. */
    public void clearCachedTables() {
        deleteTable("my_packages");
        deleteTable("my_lc_packages");
        deleteTable("t_p_child_paid");
    }

    /**
     * Saves a storefront attempt's answers and per-question languages as its test state, unsynced
     * until the server has it. finished tells a submitted attempt from a paused one; the callers
     * set the quiz's status themselves, so the row is written the same way for both.
     */
    public void saveQuizState(String packageId, String mappingId, String testState, String languagePerQuestion, boolean finished) {
        saveTestStateWithLanguage(packageId, mappingId, testState, languagePerQuestion);
    }

    /**
     * saveQuizState under the quiz's own package and mapping ids; a quiz without a package is
     * stored under the app version code, as its own row is.
     */
    public void saveStorefrontQuizState(StorefrontQuizData quizData, String testState, String languagePerQuestion, boolean finished) {
        String packageId = TextUtils.isEmpty(quizData.getPackageId()) ? EnvironmentManager.INSTANCE.getAppVersionCode() : quizData.getPackageId();
        saveQuizState(packageId, quizData.getQuizId(), testState, languagePerQuestion, finished);
    }
    public void updateOrInsertTable(String table, ContentValues values, String where, String[] args) { updateOrInsertTableData(table, values, where, args); }
    public void populateChildTable(ArrayList<ContentValues> list, String where, String[] ids, String packageId) { updateOrInsertPackageChildren(list, where, ids, packageId); }
    public List<EBook> getEbooks(String packageId) { return getEbooksByPackageId(packageId); }
    public StorefrontEBookPackage getEbookPackage(String packageId) { return getEBookPackage(packageId); }
    public String getQuizEndTime(String mappingId, String packageId) { return getUserTimeRemain(mappingId, packageId); }
    public void updateQuizEndTime(String mappingId, String packageId, long endTime) { updateUserTimeRemain(mappingId, packageId, endTime); }
    public String getQuizStartTime(String mappingId, String packageId) { return getUserStartTime(mappingId, packageId); }
    public String getServerStartTime(String mappingId, String packageId) { return getServerTime(mappingId, packageId); }
    public boolean isBookmarked(String questionId) { return hasBookmark(questionId); }
    public void saveLocalTestState(String mappingId, String packageId, String testState) { saveTestState(packageId, mappingId, testState); }
    public StorefrontQuizData getStorefrontQuizData(String childId, String mappingId, String packageId) { return getQuizData(childId, mappingId, packageId); }
    public int getSyncStateCount(String mappingId, String table) { return getPendingZipCount(mappingId, table); }
    public void updateStorefrontQuizSyncState(String mappingId, String packageId, int synced) { updateSynced(mappingId, packageId, synced); }
    public boolean deleteChildRecords() { return clearChildTestRecords(); }
    public boolean clearPTestState() { return deleteAllTestStates(); }
    public void deleteUnusedPackages(boolean liveClass) { deleteNonDownloadedPackages(liveClass); }
    public void deleteOrphanVideos() { deleteNonDownloadedVideos(); }
    public void updateAllSyncStamps() { resetAllSyncTimes(); }
    public List<String> getSearchHistory(int searchType) { return getRecentSearches(searchType); }
    public List<String> getMediaIds(String table) { return getModuleIds(table); }
    public List<PostFeedbackRequestBody> getPendingFeedbacks() { return getTestFeedbacks(); }
    public void removeFeedback(String mappingId, String packageId) { deleteTestFeedback(mappingId, packageId); }
    public void updateQuizStatus(String mappingId, String packageId, String status) { updatePackageQuizStatus(mappingId, packageId, status); }
    public void saveLcPackageDetails(int id, ChapterInfo details) { saveLcPackageDetails(id, details, false); }
    public Cursor queryTable(String table) { return queryAllRows(table); }

    /**
     * Stores one video's row as the video builds it; a row that conflicts with it is replaced.
     */
    public void insertVideo(VideoItem video) {
        database.insertWithOnConflict("t_video_details", null, video.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<com.torvador.modules.storefront.model.Package> getPackages() {
        List<com.torvador.modules.storefront.model.Package> packages = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_package", null, null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                packages.add(new com.torvador.modules.storefront.model.Package(cursor));
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return packages;
    }

    /**
     * Rows of the free child table for this quiz, the table the quiz states of the timeline go to.
     */
    public int getQuizStatusCount(String mappingId, String packageId) {
        return (int) countEntries("t_p_child_free", "m_id=? AND p_id=? ", new String[]{mappingId, packageId});
    }

    /**
     * Each row carries its m_id and p_id; a row that exists is updated, else inserted.
     */
    public void updateQuizStates(List<ContentValues> valuesList) {
        for (ContentValues values : valuesList) {
            updateOrInsertTableData("t_p_child_free", values, "m_id=? AND p_id=? ",
                    new String[]{values.getAsString("m_id"), values.getAsString("p_id")});
        }
    }

    /**
     * The videos this user has downloaded that no other user has downloaded too, so that their
     * files can go when the user's downloads are cleared.
     */
    public List<VideoItem> getVideoDownloadsExcludingUser(String userId) {
        String downloadType = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
        List<VideoItem> videoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM t_video_details, t_content_download_mapping " +
                    "WHERE t_content_download_mapping.content_id = t_video_details.video_id " +
                    "AND t_content_download_mapping.content_type = ? " +
                    "AND t_content_download_mapping.user_id = ? " +
                    "AND t_video_details.video_id NOT IN (SELECT content_id FROM t_content_download_mapping " +
                    "WHERE content_type = ? AND user_id != ?)";
            cursor = database.rawQuery(query, new String[]{downloadType, userId, downloadType, userId});
            while (cursor != null && cursor.moveToNext()) {
                videoList.add(new VideoItem(cursor));
            }
        } finally {
            Utils.closeCursorSafely(cursor);
        }
        return videoList;
    }
    //</editor-fold>
}
