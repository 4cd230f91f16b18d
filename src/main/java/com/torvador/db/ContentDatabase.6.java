package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.model.EBook;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Opened as the instance is constructed, so onCreate or onUpgrade may run at that moment.
     * Every method here shares this one handle.
     */
    public SQLiteDatabase database = getWritableDatabase();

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
                    + ContentDownloadTags.Companion.getTag(ContentDownloadTags.EBOOK_DOWNLOAD.getId())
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
            if (AppConfig.getInstance().isDebugMode()) {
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
            statements.add(buildCreateChildTableSqlById("t_ca"));
            statements.add(buildCreateChildTableSqlById("t_ja"));
            statements.add(buildCreateChildTableSqlById("t_cp_app_alert"));

            //ALTER BOOKMARK TABLE ADD COLUMN SUBJECT ID, FAVOURITE
            statements.add("ALTER TABLE t_bookmark ADD COLUMN subjectid TEXT ");
            statements.add("ALTER TABLE t_bookmark ADD COLUMN favourite INTEGER DEFAULT 0 ");

            //ALTER TEST SERIES ADD COLUMN THUMBNAIL
            statements.add("ALTER TABLE t_test_series ADD COLUMN thumbnail TEXT ");

            //ALTER ARTICLE TABLE ADD COLUMN READ
            statements.add("ALTER TABLE t_article ADD COLUMN _read INTEGER DEFAULT 0 ");

            statements.add(buildCreateChildTableSqlById("t_article"));
            statements.add(buildCreateChildTableSqlById("t_magazine"));
            statements.add(buildCreateChildTableSqlById("t_capsule"));
            statements.add(buildCreateChildTableSqlById("t_test_series"));

            statements.add("CREATE INDEX IF NOT EXISTS t_test_series_index ON t_test_series " +
                    "( _published , languageid , downloadedAt , subjectid )");

        } if (oldVersion < 9) {
            statements.add("ALTER TABLE t_bookmark ADD COLUMN bookmarkedBy INTEGER DEFAULT 0 ");
        } if (oldVersion < 10) {
            statements.add(createPackageTableSql());
            statements.add(getCreateChildTableQuery());
            statements.add(createTestStateTableSql());
            statements.add(testStateIndexSql());
        } if (oldVersion < 11) {
            statements.add("ALTER TABLE t_package ADD COLUMN description TEXT ");
        } if (oldVersion < 12) {
            statements.add(createYoutubeVideosTableSql());
            statements.add(createYoutubeVideosIndexSql());
            statements.add(buildCreateChildTableSqlById("t_youtube_videos_v2"));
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
            statements.add(upgrade28Sql());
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
            statements.add(buildCreateChildTableSql("t_p_child"));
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
            statements.add(buildCreateChildTableSql("t_p_child_free"));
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
            statements.add(createYtSearchesTableSql());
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
}
