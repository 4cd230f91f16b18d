package com.torvador.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import bc.DownloadStatus2;
import bd.BytesUtil;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import gk.JsonCodec;
import app.media.sync.VideoCacheUtil;
import app.content.ChapterInfo;
import app.content.DownloadRecord;
import app.content.VideoItem;

import app.logging.CrashLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * The database is opened for writing when the helper is constructed, so building this object
     * creates or upgrades the file right away. Every method below uses this one handle.
     */
    public SQLiteDatabase database = getWritableDatabase();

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
                Logger2.log("FREE_TO_PAID_DATA_MIGRATION", " : Main Data failed");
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
            addPreferenceValue(keys[i], list);
        }
        populateTable("t_user_pref", list);
    }

    /**
     * Flags every completed video download in t_video_details as an old download.
     */
    public final void markOldVideoDownloads() {
        for (Map.Entry<Uri, DownloadStatus2> entry : VideoCacheUtil.getInstance(MainApp.getInstance()).getDownloads().entrySet()) {
            // Only entries in state 3 are flagged; all other downloads are left unchanged.
            if (entry.getValue().state == 3) {
                // The package id exists only in the JSON stored in the download request, so that
                // payload is decoded as UTF-8 for each matching entry.
                DownloadRecord record = new JsonCodec().fromJson(BytesUtil.toUtf8String(entry.getValue().request.data), DownloadRecord.class);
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
                Logger2.log("FREE_TO_PAID_DATA_MIGRATION", " : Relational table failed");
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
        ChapterInfo savedChapter = getChapterInfo(chapterId);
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
                                ContentDownloadTags.Companion.getTagById(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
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
                    if (savedVideos.get(j).getWatchedFlag().equals("1")) {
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
}
