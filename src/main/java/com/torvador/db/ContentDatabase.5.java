package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.content.ChapterInfo;
import app.content.DownloadState;
import doubt.util.DoubtUtils;
import app.download.model.EBook;
import app.exam.ExamDataHelper;
import app.model3.LessonItem;
import app.logging.CrashLogger;
import app.timeline.expand.TimelineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * A single shared helper. The writable database is opened in the field initializer, so the
     * open happens when this instance is first created.
     */
    public static final ContentDatabase instance = new ContentDatabase();

    public SQLiteDatabase database = getWritableDatabase();

    public List<DownloadState> getDownloadedVideos(String packageId, boolean isLiveClass) {
        Cursor cursor = null;
        List<DownloadState> downloadStates = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            String contentType = ContentDownloadTags.Companion.getContentType(ContentDownloadTags.VIDEO_DOWNLOAD.getId());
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

    public List<EBook> getDownloadedEbooks2(String packageId) {

        List<EBook> localEBooks = null;
        Cursor cursor = null;
        try {
            String userId = MainApp.getInstance().getUserId();
            String contentType = ContentDownloadTags.Companion.getContentType(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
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
        updateOrInsertTable("t_ebooks", cv, "ebook_id=? AND p_id =? ", new String[]{ebookId, packageId});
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
        String subQuery = "( SELECT content_id FROM t_content_download_mapping WHERE content_type = '" + ContentDownloadTags.Companion.getContentType(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) OR t_ebooks.ebook_id IS NULL";
        String selection = "t_ebooks.ebook_id NOT IN " + subQuery;
        database.delete("t_ebooks", selection, null);
    }

    public void resetEbookDownloadId(String ebookId) {
        ContentValues cv = new ContentValues();
        cv.put("download_id", 0);
        updateOrInsertTable("t_ebooks", cv, "p_id=?", new String[]{ebookId});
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
        String subQuery = "( SELECT t_ebooks.p_id FROM t_ebooks, t_content_download_mapping WHERE t_content_download_mapping.content_id = t_ebooks.ebook_id AND t_content_download_mapping.content_type = '" + ContentDownloadTags.Companion.getContentType(ContentDownloadTags.EBOOK_DOWNLOAD.getId()) + "' ) ";
        String selection = "t_packages_ebooks.p_id NOT IN " + subQuery;
        database.delete("t_packages_ebooks", selection, null);
    }

    public void resetOldVideoDownload(String videoId, String packageId) {
        ContentValues cv = new ContentValues();
        cv.put("old_video_download", 0);
        updateOrInsertTable("t_video_details", cv, "video_id=? AND p_id =? ", new String[]{videoId, packageId});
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

}
