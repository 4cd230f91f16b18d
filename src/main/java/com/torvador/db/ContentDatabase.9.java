package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.torvador.app.AppConfig;
import com.torvador.app.Constants;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.storefront.model.QuizSubmittedData;
import com.torvador.modules.storefront.model.StoreQuestionData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import storage.DownloadRecord;
import app.storage2.PurchasedItem;
import quiz.QuizCoins;
import app.logging.CrashLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import z00.l_2;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Opening the database here runs onCreate or onUpgrade on first use; both assign the handle
     * they receive, so the field is set before this initializer returns.
     */
    public SQLiteDatabase database = getWritableDatabase();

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
        updateOrInsertTable("t_p_test_state", values, "m_id=? AND p_id =? ",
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
        updateOrInsertTable("t_p_test_state", values, "m_id=? AND p_id =? ",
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
                Type type = new mk.a_2<HashMap<Integer, StoreQuestionData>>() {
                }.e();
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
            updateOrInsertTable(rankTable, values, "m_id=? AND p_id =?",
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
            updateOrInsertTable(rankTable, values, "m_id=? AND p_id =? ",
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
        updateOrInsertTable(rankTable, values, "m_id=? AND p_id =? ",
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
        updateOrInsertTable(rankTable, values, "m_id=? AND p_id =? ", new String[]{m_id, p_id});
    }

    public void saveOfflineBookmark(String contentId, String contentType, boolean isContentSynced) {
        ContentValues values = new ContentValues();
        values.put("_createdAt", System.currentTimeMillis());
        values.put("c_id", contentId);
        values.put("contentType", contentType);
        values.put("synced", isContentSynced ? 1 : 0);
        // Keyed by c_id alone, so saving the same content with another contentType overwrites the
        // earlier row.
        updateOrInsertTable("t_user_bookmark_offline", values, "c_id =? ",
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
        updateOrInsertTable(statusTable, values, "m_id=? AND p_id=? ", new String[]{m_id, pId});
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
            String ebookTagString = ContentDownloadTags.Companion.tagFor(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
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

    public List<DownloadRecord> getEbooksForPackage(String packageId, String type) {
        List<DownloadRecord> list = null;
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
                list.add(new DownloadRecord(cursor));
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
        z00.k_2.c(new z00.m_2<Object>() {
            @Override
            public void a(l_2<Object> emitter) {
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
                updateOrInsertTable("t_store_tab_cat", values,
                        _whereClause, _whereArgs);
                // Completion is signalled only while the subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.a();
                }
            }
        })
                .v(q10.a_2.c())
                .s();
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
        updateOrInsertTable("t_p_test_state", values,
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
        updateOrInsertTable("t_test_feedback", values,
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
}
