package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import bd.o0_2;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.UserData;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;

import app.content.ChapterInfo;
import app.content.DownloadRecord;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;

import app.exam.ExamDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logging.CrashLogger;

import app.media.sync.VideoCacheUtil;

import app.model.TopicEntry;

import z00.l_2;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Constructing the shared instance runs the field initializer below. The first use of this
     * class therefore opens the database file, and runs its creation or upgrade if needed, on
     * whatever thread touches it.
     */
    public static final ContentDatabase instance = new ContentDatabase();
    /**
     * Opened once per instance and reused by every method here; none of them closes it.
     */
    public SQLiteDatabase database = getWritableDatabase();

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
        tables.add(buildCreateChildTableSqlById("t_ca"));
        tables.add(buildCreateChildTableSqlById("t_ja"));
        tables.add(buildCreateChildTableSqlById("t_cp_app_alert"));
        tables.add(buildCreateChildTableSqlById("t_article"));
        tables.add(buildCreateChildTableSqlById("t_magazine"));
        tables.add(buildCreateChildTableSqlById("t_capsule"));
        tables.add(buildCreateChildTableSqlById("t_test_series"));

        // ##############################################################
        // Schema for Exam-Package
        tables.add(createPackageTableSql());
        tables.add(createCalendarTableSql());
        tables.add(createPTestStateTableSql());
        tables.add(testStateIndexSql());


        // ##############################################################
        // Youtube Videos
        tables.add(createYoutubeVideosTableSql());
        tables.add(createYoutubeVideosIndexSql());
        tables.add(buildCreateChildTableSqlById("t_youtube_videos_v2"));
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
        tables.add(createPChildFreeTableSql());
        tables.add(childFreeIndexSql());

        // Yt Searches
        tables.add(createYtSearchesTableSql());
        // USER_PREF
        tables.add(createUserPrefTableSql());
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
        ConcurrentHashMap<Uri, bc.c_2> downloadStatus = VideoCacheUtil
                .getDownloadTracker(MainApp.getInstance())
                .getDownloads();

        String contentType = ContentDownloadTags.Companion.getContentTypeTag(ContentDownloadTags.VIDEO_DOWNLOAD.getId());

        String userId = MainApp.getInstance().getUserId();
        ArrayList<ContentValues> contentValues = new ArrayList<>();
        ArrayList<ContentValues> videolist = new ArrayList<>();

        // Iterating a ConcurrentHashMap is weakly consistent, so downloads added or finished
        // during the walk may or may not be seen.
        for (Map.Entry<Uri, bc.c_2> currentDownload : downloadStatus.entrySet()) {
            // State 3 is a finished download
            if (currentDownload.getKey() != null && currentDownload.getValue().b == 3) {
                ContentValues mappingTableData = new ContentValues();
                mappingTableData.put("content_id", Utils.extractQueryParam(currentDownload.getKey().toString()));
                mappingTableData.put("content_type", contentType);
                mappingTableData.put("download_state", "COMPLETED");
                mappingTableData.put("download_date", currentDownload.getValue().d);
                mappingTableData.put("user_id", userId);
                contentValues.add(mappingTableData);

                //Inserting videos
                DownloadRecord playListEntity = new gk.e_2().k(o0_2.C(currentDownload.getValue().a.g), DownloadRecord.class);
                if (playListEntity != null) {
                    VideoItem videoItem = new gk.e_2().k(playListEntity.getMetadata(), VideoItem.class);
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
                                videoItems.put("video_id", Utils.getLastPathSegment2(videoItem.getUrl()));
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
                                                        .isEmpty(videoItems_downloaded.get(indexFull).getClassId()) && videoItems_full.get
                                                        (indexClassInfo).getClassId().equals(videoItems_downloaded.get(indexFull).getClassId()
                                                )) {
                                                    String urll = null;
                                                    if (videoItems_downloaded.get(indexFull).isDrmEnabled()) {
                                                        urll = videoItems_downloaded.get(indexFull).getDashUrl();
                                                    } else if (videoItems_downloaded.get(indexFull).isLiveClass()) {
                                                        urll = Utils.getLastPathSegment2(videoItems_downloaded.get(indexFull)
                                                                .getUrl());
                                                    } else {
                                                        urll = videoItems_downloaded.get(indexFull).getUrl();
                                                    }

                                                    if (isDownloadedByOtherUser(urll, ContentDownloadTags.Companion.getContentTypeTag(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
                                                        videoItems_downloaded.get(indexFull).setLocalUrl(videoItems_full
                                                                .get(indexClassInfo).getLocalUrl());
                                                    }

                                                    if (TextUtils.isEmpty(videoItems_downloaded.get(indexFull).getUrl())
                                                            && (videoItems_full.get(indexClassInfo).getLocalUrl() == null || !videoItems_full.get(indexClassInfo)
                                                            .getLocalUrl()
                                                            .equalsIgnoreCase("COMPLETED"))) {
                                                        if (videoItems_downloaded.get(indexClassInfo_downloaded).getId() != 0)
                                                            videoItems_downloaded.get(indexClassInfo_downloaded).setUrl(String.valueOf(videoItems_downloaded.get(indexClassInfo_downloaded).getId()));
                                                    } else if (TextUtils.isEmpty(videoItems_downloaded.get(indexFull).getUrl()) && videoItems_downloaded.get(indexFull).getId() != 0)
                                                        videoItems_downloaded.get(indexFull).setUrl(videoItems_full.get(indexClassInfo).getUrl());
                                                    if (videoItems_downloaded.get(indexClassInfo_downloaded).getDrmProviderId() > 0 && (videoItems_full.get(indexClassInfo).getLocalUrl() == null || !videoItems_full.get(indexClassInfo).getLocalUrl().equalsIgnoreCase("COMPLETED")))//check if download complete or not
                                                    {
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmProviderId(videoItems_downloaded.get(indexClassInfo_downloaded).getDrmProviderId());
                                                        videoItems_downloaded.get(indexClassInfo_downloaded).setDrmEnabled(videoItems_downloaded.get(indexClassInfo_downloaded).isDrmEnabled());
                                                    } else if (videoItems_downloaded.get(indexFull).getDrmProviderId() > 0) {
                                                        videoItems_downloaded.get(indexFull).setDrmProviderId(videoItems_full.get(indexClassInfo).getDrmProviderId());
                                                        videoItems_downloaded.get(indexFull).setDrmEnabled(videoItems_full.get(indexClassInfo).isDrmEnabled());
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
        z00.k_2.c(new z00.m_2<Object>() {
            @Override
            public void a(l_2<Object> emitter) throws Exception {
                // The exam id is read once, so the delete and every insert refer to the same exam.
                final String examId = ExamDataHelper.getInstance().getSelectedExamId();
                // The inserts below are not wrapped in a transaction here, so a failure part way
                // leaves only the rows inserted before it.
                ContentDatabase.deleteDoubtsForExam(ContentDatabase.this, examId);

                for (TopicData doubt : doubtList) {
                    ContentValues row = new ContentValues();
                    row.put("s_id", doubt.getTopicId());
                    row.put("exam", examId);

                    // A row that clashes with an existing row on a unique or primary key replaces
                    // that row instead of failing.
                    ContentDatabase.openDatabase(ContentDatabase.this).insertWithOnConflict(
                            "t_doubt",
                            null,
                            row,
                            SQLiteDatabase.CONFLICT_REPLACE
                    );
                }
                if (!emitter.isDisposed()) {
                    emitter.a();
                }
            }
        }).v(q10.a_2.c()).s();
    }

    public ArrayList<UserData.BookmarkData> getBookmarks(String subjectId) {
        ArrayList<UserData.BookmarkData> bookmarks = null;
        Cursor cursor = null;
        try {
            cursor = getBookmarks2(subjectId);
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
                int bookmarkTime = cursor.getInt(bookmarkAtColumnIndex);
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

}
