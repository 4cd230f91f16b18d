/*
 * Syncs content tables page by page against per-table endpoints and stores the results locally.
 * requestSync builds the request params from the selected exam and language and from the updatedAt
 * cursor kept in preferences, and requestSyncPage sends the request by table name to a typed
 * observer. That observer hands the page to a background task that calls handleSyncList, which
 * replaces the table rows and exam relations, moves the newest and oldest cursors, updates unread
 * counters and may show a notification. handleSyncList requests the next page itself while pages
 * come back full. All state lives in static members and app preferences, keyed by table index,
 * language, exam and an optional tag.
 */
package com.torvador.modules.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import app.api.AlertsUrls;
import app.api.ArticlesUrls;
import app.api.CapsulesUrls;
import app.api.CurrentAffairsUrls;
import app.api.JobAlertsUrls;
import app.api.MagazinesUrls;
import app.api.MockTestListUrls;
import app.api.TestSeriesRequestStatesUrls;
import app.api.VideoUrls;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.CrashLogger;

import com.torvador.app.AppConfig;
import com.torvador.app.Constants;
import com.torvador.app.ContentDownloaderService;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.appalert.model.AppAlertData;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.TimeLineQuizSyncResponse;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class SyncDataHelper {
   public static final String TAG = "SyncDataHelper";
   /**
    * Last update time per counter key, loaded from the "key_hash_map" preference when a non-empty
    * page is handled; null until the first such page, so updateUnreadCount must not run before
    * handleSyncList loads it.
    */
   public static HashMap<String, Long> storedTimes;
   /**
    * Working copy loaded from the same preference; it gathers the newest update time seen per key
    * during a page and is saved back after the page's items.
    */
   public static HashMap<String, Long> pendingTimes;
   // Sync configuration per table index
   public static final SparseArray<SyncTableConfig> syncTables = new SparseArray<>();

   static {
      // Each entry holds the table name, the event posted after a page is stored, the event posted
      // when a forward sync finds nothing new, the response class and the endpoint. Lookups by
      // index happen in requestSync, handleSyncList and handleSyncError.
      syncTables.put(3, new SyncTableConfig("t_article", "article_item_added", "no_new_article_added", ResponseArticleList.class, ArticlesUrls.url));
      syncTables.put(2, new SyncTableConfig("t_ja", "alert_item_added", "no_new_job_alert_added", ResponseJobAlertList.class, JobAlertsUrls.url));
      syncTables.put(1, new SyncTableConfig("t_ca", "gk_item_added", "no_new_current_affair_added", ResponsePelvaZoList.class, CurrentAffairsUrls.url));
      syncTables.put(4, new SyncTableConfig("t_magazine", "magazine_item_added", "no_new_magzine_added", ResponseMagazineList.class, MagazinesUrls.url));
      syncTables.put(5, new SyncTableConfig("t_p_child_free", "booklet_updated_free", "no_new_quiz_added", ResponseTestSeriesList.class, MockTestListUrls.url));
      syncTables.put(6, new SyncTableConfig("t_capsule", "capsule_item_added", "no_new_capsule_added", ResponseCapsuleList.class, CapsulesUrls.url));
      syncTables.put(7, new SyncTableConfig("t_cp_app_alert", "app_alert_item_added", "no_new_app_alert_added", ResponseAppAlertList.class, AlertsUrls.url));
      // Indexes 8 and 9 share their events, response class and endpoint; only the table name
      // differs, and that name picks the API call and observer in requestSyncPage.
      syncTables.put(8, new SyncTableConfig("t_youtube_videos_v2", "youtube_video_item_added", "no_new_youtube_video_added", ResponseYoutubeVideoList.class, VideoUrls.url));
      syncTables.put(9, new SyncTableConfig("t_ebooks", "youtube_video_item_added", "no_new_youtube_video_added", ResponseYoutubeVideoList.class, VideoUrls.url));
   }

   public SyncDataHelper() {
   }

   /**
    * Fetches the attempt state of the given quiz mapping ids and writes attempt count, status and
    * earned coins into the local quiz state rows, then posts "test_request_state". The ids are
    * sent as one comma-separated query parameter.
    */
   public static void syncQuizStates(List<String> mappingIds, Context context) {
      StringBuilder builder = new StringBuilder();
      builder.append(TestSeriesRequestStatesUrls.url);
      builder.append("?packageId=" + EnvironmentManager.INSTANCE.getAppVersionCode());
      builder.append("&mappingIds=");
      for (String mappingId : mappingIds) {
         builder.append(mappingId);
         builder.append(",");
      }

      String url = builder.toString();
      // Drops the final character, which is the comma after the last id when at least one id was
      // appended; syncStorefrontQuizStates only calls with a non-empty list.
      String requestUrl = url.substring(0, url.length() - 1);
      // The request runs on the io scheduler and the response arrives on the main thread; errors
      // are ignored.
      MainApp.getInstance().getAppComponent().getApiService().syncQuizStateData(requestUrl).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<TimeLineQuizSyncResponse>() {
         @Override
         public void onNext(final TimeLineQuizSyncResponse response) {
            if (response != null && response.getList() != null) {
               // The database writes are moved back onto an io thread so they do not block the
               // main thread.
               io.reactivex.rxjava3.core.Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<Boolean>() {
                  @Override
                  public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                     List<TimeLineQuizSyncResponse.QuizState> states = response.getList();
                     List<ContentValues> valuesList = new ArrayList<>();
                     // For each returned state, the first mapping id with an equal number is
                     // matched and the inner loop stops; states with no matching id produce no
                     // row.
                     for (int stateIndex = 0; stateIndex < states.size(); stateIndex++) {
                        for (int idIndex = 0; idIndex < mappingIds.size(); idIndex++) {
                           TimeLineQuizSyncResponse.QuizState state = states.get(stateIndex);
                           // Ids are compared as integers, so each mapping id must parse as an
                           // int.
                           if (state.getMappingId() != Integer.parseInt(mappingIds.get(idIndex))) {
                              continue;
                           }

                           ContentValues values = new ContentValues();
                           values.put("m_id", String.valueOf(mappingIds.get(idIndex)));
                           EnvironmentManager environment = EnvironmentManager.INSTANCE;
                           values.put("p_id", environment.getAppVersionCode());
                           // An attempted test is stored with attemptCount 2, any other state with
                           // 0.
                           values.put("attemptCount", Integer.valueOf(Utils.isAttempted(state.getTestState()) ? 2 : 0));
                           // The server status is written only when no status row exists yet for
                           // this mapping id and app version, so a local status is not
                           // overwritten.
                           if (ContentDatabase.getInstance().getQuizStatusCount(String.valueOf(mappingIds.get(idIndex)), environment.getAppVersionCode()) == 0) {
                              values.put("status", state.getTestState());
                           }

                           if (state.getEarnedCoinInfo() != null) {
                              // Coin values are stored only when positive, so a zero from the
                              // server does not clear a stored value.
                              if (state.getEarnedCoinInfo().getCoins() > 0.0F) {
                                 values.put("coin", Float.valueOf(state.getEarnedCoinInfo().getCoins()));
                              }

                              if (state.getEarnedCoinInfo().getFirstQuizCoin() > 0.0F) {
                                 values.put("f_rank", Float.valueOf(state.getEarnedCoinInfo().getFirstQuizCoin()));
                              }
                           }

                           valuesList.add(values);
                           break;
                        }
                     }

                     if (valuesList.size() > 0) {
                        ContentDatabase.getInstance().updateQuizStates(valuesList);
                     }

                     // Posted after every processed response, even when no state matched and
                     // nothing was written.
                     MainApp.getInstance().getAppHelper().post("test_request_state", null);
                     if (!emitter.isDisposed()) {
                        emitter.onComplete();
                     }
                  }
               }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
            }

         }

         @Override
         public void onComplete() {
         }

         @Override
         public void onError(Throwable error) {
         }
      });
   }

   // Raises the unread counter when the item is newer than the stored time for this key
   public static void updateUnreadCount(String countKey, String timeKey, Long updatedAt) {
      // Counts an item as unread only when its key already has a stored time and the item is
      // newer; the pending time then rises to the largest time seen. Example: stored 100 and item
      // 150 add 1 to the count and raise the pending time to 150 if it was lower. An item at or
      // below 100 changes nothing, and a key with no stored time only records the largest time in
      // pendingTimes.
      if (storedTimes.containsKey(timeKey) && updatedAt > storedTimes.get(timeKey).longValue()) {
         MainApp.getInstance().saveInt(countKey, MainApp.getInstance().getIntPref(countKey, 0) + 1);
         if (updatedAt > pendingTimes.get(timeKey).longValue()) {
            pendingTimes.put(timeKey, updatedAt);
         }
      } else if (!storedTimes.containsKey(timeKey)) {
         // First time this key is seen: no count is raised, only the newest time is kept so a
         // later page can compare against it.
         if (pendingTimes.containsKey(timeKey)) {
            if (updatedAt > pendingTimes.get(timeKey).longValue()) {
               pendingTimes.put(timeKey, updatedAt);
            }
         } else {
            pendingTimes.put(timeKey, updatedAt);
         }
      }

   }

   /**
    * Updates unread counters for each exam the item is tagged with, using a counter key and a time
    * key built from a per-table prefix and the exam id. Items with no exams are skipped.
    */
   public static void recordUpdatedIds(SyncTableConfig config, BaseSyncData data) {
      if (Utils.isEmptyCollection(data.getExams())) {
         return;
      }

      Iterator<String> iterator = data.getExams().iterator();
      String tableName = SyncTableConfig.getTableName(config);
      switch(tableName) {
      case "t_article":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            // Example: exam "7" on an article updates the counter "pauc7" against the time key
            // "ut_pauc7".
            updateUnreadCount("pauc" + examId, "ut_pauc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_magazine":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pmuc" + examId, "ut_pmuc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_p_child_free":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pdquc" + examId, "ut_pdquc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_capsule":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pcuc" + examId, "ut_pcuc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_ca":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pcauc" + examId, "ut_pcauc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_ja":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pjauc" + examId, "ut_pjauc" + examId, data.getUpdatedAt());
         }
         break;
      case "t_youtube_videos_v2":
         while(iterator.hasNext()) {
            String examId = iterator.next();
            updateUnreadCount("pvuc" + examId, "ut_pvuc" + examId, data.getUpdatedAt());
         }
         break;
      // App alert and ebook rows, and any other table, keep no unread counters.
      default:
         break;
      }

   }

   /**
    * Sends one sync request for the table named by the config and subscribes the observer for that
    * response type; the response is delivered on the main thread and processed in the background.
    * A table name outside this list sends nothing. The params map is passed by reference, so later
    * pages reuse and change the same map.
    */
   public static void requestSyncPage(SyncTableConfig config, boolean isForward, boolean notifyNewItems, String tag, HashMap<String, String> params, String apiName, String requestTag, long requestStart, int tableIndex, Context context) {
      if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_article")) {
         MainApp.getInstance().getAppComponent().getApiService().syncarticleData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArticleSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_ja")) {
         MainApp.getInstance().getAppComponent().getApiService().syncJobAlertData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JobAlertSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_magazine")) {
         MainApp.getInstance().getAppComponent().getApiService().syncMagazineData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MagazineSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_p_child_free")) {
         MainApp.getInstance().getAppComponent().getApiService().syncTestSeriesData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TestSeriesSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_ca")) {
         MainApp.getInstance().getAppComponent().getApiService().syncPelvaZoData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PelvaZoSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_capsule")) {
         MainApp.getInstance().getAppComponent().getApiService().syncCapsuleData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CapsuleSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_cp_app_alert")) {
         MainApp.getInstance().getAppComponent().getApiService().syncAppAlertData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppAlertSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_youtube_videos_v2")) {
         MainApp.getInstance().getAppComponent().getApiService().syncYOUTUBE_VIDEOSData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new YoutubeSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      } else if (SyncTableConfig.getTableName(config).equalsIgnoreCase("t_ebooks")) {
         MainApp.getInstance().getAppComponent().getApiService().syncTABLE_EBOOKSData(apiName, params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EbookSyncObserver(isForward, notifyNewItems, tag, params, apiName, config, tableIndex, context));
      }

   }

   /**
    * Collects the mapping id of each quiz in the page and fetches their states; an empty list
    * sends no request.
    */
   public static void syncStorefrontQuizStates(List<StorefrontQuizData> quizzes, Context context) {
      List<String> mappingIds = new ArrayList<>();
      for (StorefrontQuizData quiz : quizzes) {
         mappingIds.add(quiz.getMappingId());
      }

      if (!mappingIds.isEmpty()) {
         syncQuizStates(mappingIds, context);
      }

   }

   /**
    * Appends the table index and then the tag, if not empty, to a preference key. Example: key
    * "hi_KEY_NEWEST_UPDATED_AT7", index 3 and tag "x" give "hi_KEY_NEWEST_UPDATED_AT73x"; with a
    * null or empty tag the result ends in "3".
    */
   public static String buildStoreKey(int tableIndex, String key, String tag) {
      StringBuilder builder = new StringBuilder(key);
      builder.append(tableIndex);
      if (!TextUtils.isEmpty(tag)) {
         builder.append(tag);
      }

      return builder.toString();
   }

   /**
    * Builds content-to-exam relation rows (c_id, c_examId) for the items of one page, merging the
    * exams the item already had in the database with those on the incoming item. Items with no
    * exams produce no rows.
    */
   public static List<ContentValues> buildExamRelationValues(String examId, String tableName, HashMap<String, BaseSyncData> items) {
      long start = System.currentTimeMillis();
      HashMap storedItems;
      // The test series table is matched by content id and the other tables by item id, both keyed
      // by the incoming ids.
      if ("t_p_child_free".equalsIgnoreCase(tableName)) {
         storedItems = ContentDatabase.getInstance().getItemsByContentIds(tableName, items.keySet());
      } else {
         storedItems = ContentDatabase.getInstance().getItemsByIds(tableName, items.keySet());
      }

      AnalyticsTracker.trackResponseTime("SyncDataHelperDBTime > getExamRelationContentValues", System.currentTimeMillis() - start);
      ArrayList<ContentValues> relations = new ArrayList<>();
      for (Map.Entry<String, BaseSyncData> entry : items.entrySet()) {
         BaseSyncData item = entry.getValue();
         HashSet<String> storedExams = null;
         if (ListUtils.isNotEmptyMap(storedItems)) {
            BaseSyncData storedItem = (BaseSyncData) storedItems.get(entry.getKey());
            if (storedItem != null) {
               storedExams = storedItem.getExams();
            }
         }

         HashSet<String> exams = item.getExams();
         if (!ListUtils.isEmpty(exams)) {
            // With no stored exams, only the requested exam gets a row, and only if the incoming
            // item lists it.
            if (ListUtils.isEmpty(storedExams)) {
               if (exams.contains(examId)) {
                  ContentValues values = new ContentValues();
                  values.put("c_id", item.getId());
                  values.put("c_examId", examId);
                  relations.add(values);
               }
            } else {
               // Otherwise one row per incoming exam that was stored before or equals the
               // requested exam. Example: incoming {A, B, C}, stored {B}, requested A gives rows
               // for A and B, and C is left out.
               for (String exam : exams) {
                  if (storedExams.contains(exam) || exam.equals(examId)) {
                     ContentValues values = new ContentValues();
                     values.put("c_id", item.getId());
                     values.put("c_examId", exam);
                     relations.add(values);
                  }
               }
            }
         }
      }

      return relations;
   }

   /**
    * Returns a null or empty key unchanged; otherwise adds "_LIST_CO", the suffix of the
    * published-count key used for table 5.
    */
   public static String appendListSuffix(String key) {
      if (TextUtils.isEmpty(key)) {
         return key;
      }

      return key + "_LIST_CO";
   }

   /**
    * Returns 1 if any published item of the page is tagged with the selected exam, otherwise 0;
    * handleSyncList reads 0 as nothing visible for the selected exam.
    */
   public static int hasPublishedForExam(ArrayList<BaseSyncData> items) {
      for (BaseSyncData item : items) {
         if (item.isPublished && item.getExams().contains(ExamDataHelper.getInstance().getSelectedExamId())) {
            return 1;
         }
      }

      return 0;
   }

   /**
    * Stores one fetched page: replaces the rows and exam relations, moves the newest and oldest
    * updatedAt cursors, updates unread counters, may show one notification and posts events for
    * the list screens. For a forward sync it requests the next page when this one is full. Any
    * failure is rethrown in debug builds and logged otherwise.
    */
   public static void handleSyncList(boolean isForward, boolean notifyNewItems, String tag, HashMap<String, String> params, String apiName, String requestTag, long requestStart, ResponseSyncList response, int tableIndex, Context context) {
      try {
         if (AppConfig.getInstance().getRequestLogs() == 1) {
            AnalyticsTracker.trackResponse(apiName, requestTag, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - requestStart, 200);
         }

         // The config is found by index here; it must match the config the request was sent with.
         SyncTableConfig config = syncTables.get(tableIndex);
         if (response == null) {
            // A null page is handled like a failed request, with an empty Throwable.
            handleSyncError(context, apiName, Utils.appendTimestamp(SyncTableConfig.getTableName(config)), System.currentTimeMillis(), new Throwable(), tableIndex);
            return;
         }

         // Cursor keys use the language and exam from the request params, which may differ from
         // the currently selected ones.
         String language = params.get("language");
         String examId = params.get("examId");
         String selectedExamId = ExamDataHelper.getInstance().getSelectedExamId();
         String selectedLanguageId = ExamDataHelper.getInstance().getSelectedLanguageId();
         ArrayList list = response.getList();
         if (!ListUtils.isNotEmpty(list)) {
            // An empty forward page means nothing is newer, so the last sync time is stored and
            // the "nothing new" event is posted. An empty backward page marks the oldest end as
            // reached, so no older page is needed.
            if (isForward) {
               MainApp.getInstance().saveLong(buildStoreKey(tableIndex, buildLastSyncKey(language, examId), tag), System.currentTimeMillis());
               if (SyncTableConfig.getEmptyKey(config) != null) {
                  MainApp.getInstance().getAppHelper().post(SyncTableConfig.getEmptyKey(config), Boolean.TRUE);
               }
            } else {
               MainApp.getInstance().saveBoolean(buildStoreKey(tableIndex, buildOldestCloseKey(language, examId), tag), true);
               if (AppConfig.getInstance().isStrictMode()) {
                  Logger2.debugLog(TAG, "TABLE END : table =>" + tableIndex + " storeTag =>" + tag);
               }
            }

            // Both empty cases finish by posting an empty placeholder on the added event, so
            // listeners stop waiting without any new data.
            MainApp.getInstance().getAppHelper().post(SyncTableConfig.getAddedEvent(config), new EmptyPlaceholder());
            return;
         }

         Iterator iterator = list.iterator();
         ArrayList<ContentValues> valuesList = new ArrayList<>();
         // Defaults of 0 and Long.MAX_VALUE let the first item replace both bounds.
         long newestUpdatedAt = MainApp.getInstance().getLongPref(buildStoreKey(tableIndex, buildNewestUpdatedAtKey(language, examId), tag), 0L);
         long oldestUpdatedAt = MainApp.getInstance().getLongPref(buildStoreKey(tableIndex, buildOldestUpdatedAtKey(language, examId), tag), Long.MAX_VALUE);
         HashMap<String, BaseSyncData> itemsById = new HashMap<>();
         // Both maps are loaded from the same preference; only pendingTimes changes during the
         // loop and is saved, so storedTimes stays the comparison base for the whole page.
         storedTimes = MainApp.getInstance().loadLongMap("key_hash_map");
         pendingTimes = MainApp.getInstance().loadLongMap("key_hash_map");
         ContentType contentType = Utils.contentTypeFromTag(SyncTableConfig.getTableName(config));
         String notifyLanguageId = null;
         String notifyExamId = null;
         String notifyTitle = null;
         String notifyThumbnail = null;
         String notifySubjectId = null;
         while(iterator.hasNext()) {
            BaseSyncData data = (BaseSyncData) iterator.next();
            if (contentType != null) {
               // Any stored file for this item id is deleted before its row is replaced; downloads
               // for the content type are queued after the page is stored.
               ContentFileUtils.deleteContentFile(contentType, data.getId());
            }

            itemsById.put(data.getId(), data);
            ContentValues values = data.getContentValues();
            valuesList.add(values);
            recordUpdatedIds(config, data);
            // Every item must carry "_updatedAt"; a missing value fails the unboxing and ends in
            // the outer catch. Example: times 500, 300, 700 with stored bounds 400 and MAX_VALUE
            // leave newest 700 and oldest 300.
            long updatedAt = values.getAsLong("_updatedAt");
            if (updatedAt > newestUpdatedAt) {
               newestUpdatedAt = updatedAt;
            }

            if (updatedAt < oldestUpdatedAt) {
               oldestUpdatedAt = updatedAt;
            }

            boolean published = values.getAsInteger("_published").intValue() == 1;
            // Remember the first new published item of the selected exam and language for the notification
            if (!TextUtils.isEmpty(selectedExamId) && !TextUtils.isEmpty(selectedLanguageId) && notifyNewItems && published && Utils.isNullOrEmpty(notifyTitle) && data.getExams() != null && data.getExams().contains(selectedExamId) && !TextUtils.isEmpty(data.getLanguageId()) && data.getLanguageId().equals(selectedLanguageId)) {
               notifyTitle = values.getAsString("_title");
               notifySubjectId = values.getAsString("subjectid");
               // Exam and language are set on both paths, so a failure reading the thumbnail still
               // leaves a notification with a null thumbnail.
               try {
                  notifyThumbnail = values.getAsString("thumbnail");
                  notifyExamId = selectedExamId;
                  notifyLanguageId = selectedLanguageId;
               } catch (Exception e) {
                  notifyExamId = selectedExamId;
                  notifyLanguageId = selectedLanguageId;
               }
            }
         }

         // Saved before the database write, so counters and pending times stay updated even if the
         // write fails.
         MainApp.getInstance().saveLongMap("key_hash_map", pendingTimes);
         // Relations are built against the rows stored before this page replaces them.
         List<ContentValues> relationValues = buildRelationValues(examId, config, itemsById);
         long dbStart = System.currentTimeMillis();
         // The returned transaction type decides below whether a notification may be shown; only
         // INSERTED allows one.
         Constants.DBTRANSACTION_TYPE transactionType = ContentDatabase.getInstance().syncTable(valuesList, SyncTableConfig.getTableName(config), relationValues);
         AnalyticsTracker.trackResponseTime("SyncDataHelperDBTime > replaceOrInsertTableDataForSyncList", System.currentTimeMillis() - dbStart);
         // For the test series table the published items of this page are added to a running count
         // under the list-suffixed newest key, and the quiz states of the page are fetched.
         if (tableIndex == 5) {
            String countKey = appendListSuffix(buildStoreKey(tableIndex, buildNewestUpdatedAtKey(language, examId), tag));
            int count = MainApp.getInstance().getIntPref(countKey, 0) + countPublished(list);
            MainApp.getInstance().saveInt(countKey, count);
            syncStorefrontQuizStates(list, context);
         }

         // A notification needs a remembered item from the loop, notifyNewItems set and rows
         // inserted rather than only updated.
         if (!Utils.isNullOrEmpty(notifyLanguageId) && !Utils.isNullOrEmpty(notifyExamId) && notifyNewItems && !Utils.isNullOrEmpty(notifyTitle) && transactionType == Constants.DBTRANSACTION_TYPE.INSERTED) {
            Resources resources = MainApp.getInstance().getResources();
            int notificationType;
            // Maps the table to a notification kind; app alerts, videos and ebooks map to -1 and
            // show nothing.
            switch(SyncTableConfig.getTableName(config)) {
            case "t_article":
               notificationType = 4;
               break;
            case "t_magazine":
               notificationType = 2;
               break;
            case "t_p_child_free":
               notificationType = 5;
               break;
            case "t_capsule":
               notificationType = 3;
               break;
            case "t_ca":
               notificationType = 0;
               break;
            case "t_ja":
               notificationType = 1;
               break;
            default:
               notificationType = -1;
            }

            Intent intent;
            switch(notificationType) {
            case 0:
               intent = new Intent(MainApp.getInstance(), PelvaZoListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               Utils.showNotification(1, resources.getString(R.string.new_current_affair), notifyTitle, intent, true, "affair", notifyThumbnail);
               break;
            case 1:
               intent = new Intent(MainApp.getInstance(), JobAlertListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               Utils.showNotification(2, resources.getString(R.string.new_job_alert), notifyTitle, intent, true, "alert", notifyThumbnail);
               break;
            case 2:
               intent = new Intent(MainApp.getInstance(), MagazineListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               Utils.showNotification(3, resources.getString(R.string.new_magzine), notifyTitle, intent, true, "general", notifyThumbnail);
               break;
            case 3:
               intent = new Intent(MainApp.getInstance(), CapsuleListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               Utils.showNotification(6, resources.getString(R.string.new_power_capsule), notifyTitle, intent, true, "general", notifyThumbnail);
               break;
            case 4:
               intent = new Intent(MainApp.getInstance(), ArticleListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               Utils.showNotification(4, resources.getString(R.string.new_article), notifyTitle, intent, true, "general", notifyThumbnail);
               break;
            case 5:
               intent = new Intent(MainApp.getInstance(), QuizListActivity.class);
               intent.putExtra("in_ex_id", notifyExamId);
               intent.putExtra("in_qb_sub", notifySubjectId);
               // Only the quiz notification also passes the subject id and its display name in the
               // selected language.
               intent.putExtra("in_ex_name", ExamDataHelper.getSubjectDisplayName(notifySubjectId, selectedLanguageId));
               Utils.showNotification(5, resources.getString(R.string.new_daily_quiz), notifyTitle, intent, true, "quiz", notifyThumbnail);
               break;
            default:
               break;
            }
         }

         // The widened bounds are stored even when the next page is requested, so that request and
         // any later sync start from here.
         MainApp.getInstance().saveLong(buildStoreKey(tableIndex, buildNewestUpdatedAtKey(language, examId), tag), newestUpdatedAt);
         MainApp.getInstance().saveLong(buildStoreKey(tableIndex, buildOldestUpdatedAtKey(language, examId), tag), oldestUpdatedAt);
         // A full page means there may be more items: request the next one
         if (isForward && list.size() == 40) {
            // The next page starts after the newest time in this page. Example: 40 items whose
            // newest time is 900 send updatedAt=900; a page of 39 items ends the loop.
            params.put("updatedAt", "" + newestUpdatedAt);
            params.put("isForward", "" + isForward);
            // On the clone-request path, a failure while sending the next page is only logged in
            // strict mode and does not stop the rest of this page's handling.
            if (AppConfig.getInstance().isCloneRequest()) {
               try {
                  requestSyncPage(config, isForward, notifyNewItems, tag, params, apiName, Utils.appendTimestamp(SyncTableConfig.getTableName(config)), System.currentTimeMillis(), tableIndex, context);
               } catch (Exception e) {
                  if (AppConfig.getInstance().isStrictMode()) {
                     Logger2.debugLogWithThrowable(TAG, "Problem in cloning ", e);
                  }
               }
            } else {
               requestSyncPage(config, isForward, notifyNewItems, tag, params, apiName, Utils.appendTimestamp(SyncTableConfig.getTableName(config)), System.currentTimeMillis(), tableIndex, context);
            }
         }

         // TRUE on the added event tells listeners that rows were stored.
         MainApp.getInstance().getAppHelper().post(SyncTableConfig.getAddedEvent(config), Boolean.TRUE);
         if (contentType != null) {
            ContentDownloaderService.enqueueForContentType(contentType);
         }

         // If nothing in the page is published for the selected exam, listeners also get an empty
         // placeholder; for the "magazine_" tag the oldest end is marked reached as well.
         if (hasPublishedForExam(response.getList()) == 0) {
            if ("magazine_".equalsIgnoreCase(tag)) {
               MainApp.getInstance().saveBoolean(buildStoreKey(tableIndex, buildOldestCloseKey(language, examId), tag), true);
            }

            MainApp.getInstance().getAppHelper().post(SyncTableConfig.getAddedEvent(config), new EmptyPlaceholder());
         }
      } catch (Throwable e) {
         // Debug builds rethrow so failures show up; other builds log them under TAG plus the API
         // name.
         if (AppConfig.getInstance().isDebug()) {
            throw e;
         }

         CrashLogger.getInstance().logError(TAG + apiName, e);
      }
   }

   /**
    * Logs the request with the HTTP status code, or 0 for a failure that is not an HTTP error with
    * a response, and then posts an empty placeholder on the table's "nothing new" event so
    * listeners stop waiting.
    */
   public static void handleSyncError(Context context, String apiName, String requestTag, long requestStart, Throwable error, int tableIndex) {
      try {
         if (AppConfig.getInstance().getRequestLogs() == 1) {
            int statusCode = 0;
            if (error instanceof HttpException && ((HttpException) error).response() != null) {
               statusCode = ((HttpException) error).code();
            }

            AnalyticsTracker.trackResponse(apiName, requestTag, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - requestStart, statusCode);
         }

         SyncTableConfig config = syncTables.get(tableIndex);
         notifyStatus(context, "Error");
         MainApp.getInstance().getAppHelper().post(SyncTableConfig.getEmptyKey(config), new EmptyPlaceholder());
      } catch (Throwable e) {
         if (AppConfig.getInstance().isDebug()) {
            throw e;
         }

         CrashLogger.getInstance().logError(TAG + apiName, e);
      }

   }

   /**
    * Counts published items and skips null entries; an empty list gives 0.
    */
   public static int countPublished(List<BaseSyncData> items) {
      int count = 0;
      for (BaseSyncData item : items) {
         if (item != null && item.isPublished) {
            count++;
         }
      }

      return count;
   }

   /**
    * Starts a sync of one table for the selected exam and language, and does nothing if either is
    * empty. An examId or language already in params wins over the selection and is also used for
    * the cursor keys. The params map passed in is changed in place.
    */
   public static void requestSync(Context context, int tableIndex, boolean isForward, HashMap<String, String> params, String tag, boolean notifyNewItems, int size) {
      String examId = ExamDataHelper.getInstance().getSelectedExamId();
      String languageId = ExamDataHelper.getInstance().getSelectedLanguageId();
      if (!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(languageId)) {
         HashMap<String, String> requestParams;
         if (params != null) {
            requestParams = params;
         } else {
            requestParams = new HashMap<>();
         }

         String paramExamId = requestParams.get("examId");
         String paramLanguage = requestParams.get("language");
         if (TextUtils.isEmpty(paramExamId)) {
            requestParams.put("examId", examId);
         } else {
            examId = paramExamId;
         }

         if (TextUtils.isEmpty(paramLanguage)) {
            requestParams.put("language", languageId);
         } else {
            languageId = paramLanguage;
         }

         SyncTableConfig config = syncTables.get(tableIndex);
         // Forward syncs continue from the newest stored time and backward syncs from the oldest;
         // a stored value of 0 means no cursor, so updatedAt and isForward are left out.
         long updatedAt = MainApp.getInstance().getLongPref(buildStoreKey(tableIndex, isForward ? buildNewestUpdatedAtKey(languageId, examId) : buildOldestUpdatedAtKey(languageId, examId), tag), 0L);
         String apiName = SyncTableConfig.getApiName(config);
         if (updatedAt > 0L) {
            requestParams.put("updatedAt", "" + updatedAt);
            requestParams.put("isForward", "" + isForward);
         }

         // Size is sent only when positive; the tagged and untagged helpers pass 0 and leave it
         // out.
         if (size > 0) {
            requestParams.put("size", "" + size);
         }

         if (notifyNewItems) {
            // Requests for notifications add sT=pu to the request.
            requestParams.put("sT", "pu");
         }

         requestSyncPage(config, isForward, notifyNewItems, tag, requestParams, apiName, Utils.appendTimestamp(SyncTableConfig.getTableName(config)), System.currentTimeMillis(), tableIndex, context);
         if (AppConfig.getInstance().getRequestLogs() == 1) {
            AnalyticsTracker.trackRequest(apiName, Utils.appendTimestamp(SyncTableConfig.getTableName(config)), Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
         }
      }

   }

   public static void init() {
   }

   /**
    * The background tasks call this entry point for each fetched page.
    */
   public static void processSyncList(boolean isForward, boolean notifyNewItems, String tag, HashMap params, String apiName, String requestTag, long requestStart, ResponseSyncList response, int tableIndex, Context context) {
      handleSyncList(isForward, notifyNewItems, tag, params, apiName, requestTag, requestStart, response, tableIndex, context);
   }

   /**
    * The observers call this entry point when a request fails.
    */
   public static void reportSyncError(Context context, String apiName, String requestTag, long requestStart, Throwable error, int tableIndex) {
      handleSyncError(context, apiName, requestTag, requestStart, error, tableIndex);
   }

   public static List<ContentValues> buildRelationValues(String examId, SyncTableConfig config, HashMap<String, BaseSyncData> items) {
      return buildExamRelationValues(examId, SyncTableConfig.getTableName(config), items);
   }

   /**
    * Same key as buildOldestCloseKey, for the currently selected language and exam.
    */
   public static String getOldestCloseKey() {
      return buildOldestCloseKey(ExamDataHelper.getInstance().getSelectedLanguageId(), ExamDataHelper.getInstance().getSelectedExamId());
   }

   public static String buildOldestCloseKey(String language, String examId) {
      return buildPrefKey(language, examId, "KEY_IS_OLDEST_CLOSE");
   }

   public static String getLastSyncKey() {
      return buildLastSyncKey(ExamDataHelper.getInstance().getSelectedLanguageId(), ExamDataHelper.getInstance().getSelectedExamId());
   }

   public static String buildLastSyncKey(String language, String examId) {
      return buildPrefKey(language, examId, "KEY_LAST_SYNC_TIME_NEWEST");
   }

   public static String buildNewestUpdatedAtKey(String language, String examId) {
      return buildPrefKey(language, examId, "KEY_NEWEST_UPDATED_AT");
   }

   public static String buildOldestUpdatedAtKey(String language, String examId) {
      return buildPrefKey(language, examId, "KEY_OLDEST_UPDATED_AT");
   }

   /**
    * Joins as language, "_", key, then examId; a null language or exam id becomes the text "null".
    * Example: "hi", "7" and "KEY_OLDEST_UPDATED_AT" give "hi_KEY_OLDEST_UPDATED_AT7".
    */
   public static String buildPrefKey(String language, String examId, String key) {
      return language + "_" + key + examId;
   }

   public static boolean hasLastSyncTime(int tableIndex, String tag) {
      // True once a forward sync of this table and tag has seen an empty page for the selected
      // language and exam, since only that path stores the last sync time.
      return MainApp.getInstance().getPreferences().contains(buildStoreKey(tableIndex, getLastSyncKey(), tag));
   }

   /**
    * The last sync time is only stored on an empty forward page, so a table that keeps returning
    * items keeps this key unchanged.
    */
   public static boolean isLastSyncOlderThan(int tableIndex, String tag, long interval) {
      return MainApp.getInstance().isTimeExpired(buildStoreKey(tableIndex, getLastSyncKey(), tag), interval);
   }

   /**
    * True when a sync of this table and tag is due: its last sync is older than the interval.
    */
   public static boolean setSyncTime(int tableIndex, String tag, long interval) {
      return isLastSyncOlderThan(tableIndex, tag, interval);
   }

   public static boolean hasSyncTime(int tableIndex, String tag) {
      return hasLastSyncTime(tableIndex, tag);
   }

   /**
    * The list screens tag their pagers with the same key the sync of that list is stored under.
    */
   public static String buildExamCondition(String language, String examId) {
      return buildLastSyncKey(language, examId);
   }

   public static String addTypeCondition(int tableIndex, String key, String tag) {
      // Same as buildStoreKey: index, then tag if not empty.
      return buildStoreKey(tableIndex, key, tag);
   }

   public static String wrapCondition(String key) {
      // Same as appendListSuffix.
      return appendListSuffix(key);
   }

   public static void notifyStatus(Context context, String status) {
   }

   public static void requestTaggedSync(Context context, int tableIndex, boolean isForward, HashMap<String, String> params, String tag, boolean notifyNewItems) {
      requestSync(context, tableIndex, isForward, params, tag, notifyNewItems, 0);
   }

   public static void requestSyncWithoutTag(Context context, int tableIndex, boolean isForward, HashMap<String, String> params, boolean notifyNewItems) {
      // A null tag adds nothing to the stored keys, so these cursors are shared by every untagged
      // sync of the table.
      requestSync(context, tableIndex, isForward, params, null, notifyNewItems, 0);
   }

   public static void requestSyncWithSize(Context context, int tableIndex, boolean isForward, boolean notifyNewItems, int size) {
      // With no params a new map is made, so exam and language come from the current selection.
      requestSync(context, tableIndex, isForward, null, null, notifyNewItems, size);
   }

   /**
    * Typed page wrappers, one per item model, used as the observers' response types; the ebook
    * observer also uses this video type.
    */
   public class ResponseYoutubeVideoList extends ResponseSyncList<YoutubeVideoData> {
   }

   public class ResponseAppAlertList extends ResponseSyncList<AppAlertData> {
   }

   public class ResponseTestSeriesList extends ResponseSyncList<StorefrontQuizData> {
   }

   public class ResponseArticleList extends ResponseSyncList<ArticleData> {
   }

   public class ResponseCapsuleList extends ResponseSyncList<CapsuleData> {
   }

   public class ResponseMagazineList extends ResponseSyncList<MagazineData> {
   }

   public class ResponseJobAlertList extends ResponseSyncList<JobAlertData> {
   }

   public class ResponsePelvaZoList extends ResponseSyncList<PelvaZoData> {
   }

   /**
    * Fixed per-table sync settings built once in the static block; the static getters read these
    * fields.
    */
   public static class SyncTableConfig<T extends ResponseSyncList> {
      public final String addedEvent;
      public final String emptyKey;
      public final String tableName;
      /**
       * Held for reference; the observer for a table is picked by its table name in
       * requestSyncPage, not by this class.
       */
      public final Class responseClass;
      public final String apiName;

      public SyncTableConfig(String tableName, String addedEvent, String emptyKey, Class<T> responseClass, String apiName) {
         this.addedEvent = addedEvent;
         this.emptyKey = emptyKey;
         this.tableName = tableName;
         this.responseClass = responseClass;
         this.apiName = apiName;
      }

      public static String getApiName(SyncTableConfig config) {
         return config.apiName;
      }

      public static String getTableName(SyncTableConfig config) {
         return config.tableName;
      }

      public static String getEmptyKey(SyncTableConfig config) {
         return config.emptyKey;
      }

      public static String getAddedEvent(SyncTableConfig config) {
         return config.addedEvent;
      }
   }
}
