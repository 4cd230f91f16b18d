package com.torvador.db;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.DataModel;
import java.util.Comparator;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Opened while the object is being built, so creating or upgrading the database file happens
     * on whichever thread constructs this helper, and every method below shares this one handle.
     */
    public SQLiteDatabase database = getWritableDatabase();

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

        saveTestState(packageId,quizId,languageId,feedbackUrl);
    }

    public void saveQuizData(StorefrontQuizData storefrontQuizData,String languageId,String feedbackUrl,boolean hidden) {
        saveTestState(storefrontQuizData.getPackageId(),storefrontQuizData.getQuizId(),languageId,feedbackUrl);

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

    /**
     * Here the clause order is m_id then p_id, which matches the parameter order.
     */
    public boolean deleteTestState(String quizId, String packageId) {
        String[] args = {quizId, packageId};
        return database.delete("t_p_test_state", "m_id=? AND p_id=? ", args) > 0;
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

}
