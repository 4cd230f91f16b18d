/*
 * Static helpers for the doubt feature. Most exam lookups read the map for the currently selected
 * exam from ExamDataHelper's doubt response. In that map each key has a list whose first element
 * holds two "__"-separated parts and whose remaining elements are subject codes. getExamKeyList
 * feeds getSubjectCodes, and through getSubjectCodesForExam also feeds the topic selection map,
 * category-name resolution and the facets screen. Other helpers build intents and fragments for
 * doubt and topic screens, load and rotate images through Fresco, and derive media names and
 * durations. A negative local-id counter is kept in app preferences.
 */
package doubt.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtExamResponse;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.doubt.ui.DoubtSelectExamFragment;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.model.FacetsData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;
import com.torvador.utils.IntentFactory;

import com.facebook.datasource.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.model.TopicEntry;

import app.exam.ExamDataHelper;

import app.nativestore.FilterFragment2;

import app.analytics.AnalyticsTracker;

import app.navigation.DeepLinkHandler;

import app.timeline.expand.TimelineUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;

public class DoubtUtils {
   /**
    * If loading fails nothing is set, so the view keeps what it showed before. The view always
    * gets its own bitmap, since the pipeline's bitmap is only valid during the callback.
    */
   public static void loadRotatedImage(ImageView imageView, String url, int rotation) {
      ImageRequest request = ImageRequest.fromUri(url);
      // The subscriber runs on the UI-thread executor, so onNewResultImpl and setImageBitmap
      // execute on the main thread.
      Fresco.getImagePipeline().fetchDecodedImage(request, (Object)null).subscribe(new BaseBitmapDataSubscriber() {
         @Override
         public void onNewResultImpl(Bitmap bitmap) {
            if (rotation != 0) {
               bitmap = rotateBitmap(bitmap, (float) rotation);
            } else {
               bitmap = bitmap.copy(bitmap.getConfig(), false);
            }

            imageView.setImageBitmap(bitmap);
         }

         @Override
         public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
         }
      }, UiThreadImmediateExecutorService.getInstance());
   }

   /**
    * SimpleDraweeView is an ImageView, so the bitmap is set directly rather than through a drawee
    * controller.
    */
   public static void loadRotatedDraweeImage(SimpleDraweeView imageView, String url, int rotation) {
      loadRotatedImage(imageView, url, rotation);
   }

   /**
    * Maps every subject code of every non-IDS key of the selected exam to false, in iteration
    * order, which gives an all-unselected starting state. Duplicate codes collapse into one key.
    */
   public static LinkedHashMap<String, Boolean> buildTopicSelectionMap() {
      List<String> data = getSubjectCodesForExam((String)null);
      LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
      Iterator iterator = data.iterator();

      while(iterator.hasNext()) {
         String s = (String)iterator.next();
         map.put(s, false);
      }

      return map;
   }

   /**
    * Cuts the string just after the first ".com", or else ".in", or else ".org", then passes the
    * result through stripWwwPrefix. A match at index 0 is ignored. A string with none of these is
    * returned unchanged, prefix included.
    */
   public static String extractDomain(String urlStr) {
      if (TextUtils.isEmpty(urlStr)) {
         return urlStr;
      } else {
         // i + 4 keeps the four characters of ".com" in the substring; the ".in" branch uses 3 for
         // the same reason.
         int i = urlStr.toLowerCase().indexOf(".com");
         if (i > 0) {
            return stripWwwPrefix(urlStr.substring(0, i + 4));
         } else {
            i = urlStr.toLowerCase().indexOf(".in");
            if (i > 0) {
               return stripWwwPrefix(urlStr.substring(0, i + 3));
            } else {
               i = urlStr.toLowerCase().indexOf(".org");
               return i > 0 ? stripWwwPrefix(urlStr.substring(0, i + 4)) : urlStr;
            }
         }
      }
   }

   /**
    * Finds the entry whose key equals exam, ignoring case, and parses the number after "__" in
    * that entry's first element, so a first element of "abc__12" gives 12. An empty input is
    * looked up as "IDS".
    */
   public static int getExamIdForCategory(String exam) {
      try {
         if (TextUtils.isEmpty(exam)) {
            exam = "IDS";
         }

         DoubtExamResponse doubtExamResponse = ExamDataHelper.getInstance().getDoubtExamResponse();
         if (doubtExamResponse != null && doubtExamResponse.getCategoryExamTopicList() != null) {
            // If the selected exam has no map, this line throws and the catch supplies the
            // default.
            Iterator iterator = ((Map)doubtExamResponse.getCategoryExamTopicList().get(ExamDataHelper.getInstance().getSelectedExamId())).entrySet().iterator();

            while(iterator.hasNext()) {
               Entry<String, List<String>> topicList = (Entry)iterator.next();
               if (exam.equalsIgnoreCase((String)topicList.getKey())) {
                  return Integer.parseInt(((String)((List)topicList.getValue()).get(0)).split("__")[1]);
               }
            }
         }

         // No response, no map, or no matching key all give 7.
         return 7;
      } catch (Exception e) {
         if (exam.equalsIgnoreCase("IDS")) {
            return 7;
         }

         return 8;
      }
   }

   /**
    * Performs the same lookup as getExamIdForCategory but returns the part before "__". With no
    * match it returns "banking-insurance"; on failure it returns "banking-insurance" for IDS and
    * "ibps-po" for anything else.
    */
   public static String getExamCategory(String examId) {
      try {
         if (TextUtils.isEmpty(examId)) {
            examId = "IDS";
         }

         DoubtExamResponse doubtExamResponse = ExamDataHelper.getInstance().getDoubtExamResponse();
         if (doubtExamResponse != null && doubtExamResponse.getCategoryExamTopicList() != null) {
            Iterator iterator = ((Map)doubtExamResponse.getCategoryExamTopicList().get(ExamDataHelper.getInstance().getSelectedExamId())).entrySet().iterator();

            while(iterator.hasNext()) {
               Entry<String, List<String>> topicList = (Entry)iterator.next();
               if (examId.equalsIgnoreCase((String)topicList.getKey())) {
                  return ((String)((List)topicList.getValue()).get(0)).split("__")[0];
               }
            }
         }

         return "banking-insurance";
      } catch (Exception e) {
         if (examId.equalsIgnoreCase("IDS")) {
            return "banking-insurance";
         } else {
            return "ibps-po";
         }
      }
   }

   /**
    * Reads the EXIF orientation tag of the file at path and rotates by 180, 90 or 270 degrees for
    * tag values 3, 6 and 8. Any other value, or a file that cannot be read, returns the bitmap
    * unchanged.
    */
   public static Bitmap fixImageOrientation(Bitmap bitmap, String path) {
      try {
         int orientation = (new ExifInterface(path)).getAttributeInt("Orientation", 0);
         switch(orientation) {
         case 3:
            bitmap = rotateBitmap(bitmap, 180.0F);
            return bitmap;
         case 6:
            bitmap = rotateBitmap(bitmap, 90.0F);
            return bitmap;
         case 8:
            bitmap = rotateBitmap(bitmap, 270.0F);
            return bitmap;
         default:
            return bitmap;
         }
      } catch (Exception e) {
         return bitmap;
      }
   }

   /**
    * Chooses a screen from the topic's content table. The database row supplies the id and table,
    * the table name picks a type, and only types 0, 1 and 2 open a detail screen. Every other case
    * opens HomeActivity; for example "t_magazine" gives 5 and therefore HomeActivity.
    */
   public static Intent createTopicIntent(String topicId, String postId, String notifId, String parentPostId) {
      long ts = System.currentTimeMillis();
      TopicEntry entry = ContentDatabase.getInstance().getSocialData(topicId);
      // Elapsed milliseconds of the single database read, reported under a fixed label.
      long dbTime = System.currentTimeMillis() - ts;
      AnalyticsTracker.trackResponseTime("DoubtUtilsDBTime > getTopicData", dbTime);
      String id = entry.getId();
      String contentTable = entry.getContentTable();
      // If either value is missing, the switch goes to the default branch, type -1, which leads to
      // HomeActivity.
      if (TextUtils.isEmpty(contentTable) || TextUtils.isEmpty(id)) {
         contentTable = "default";
      }

      int tableType;
      switch(contentTable) {
      case "t_article":
         tableType = 2;
         break;
      case "t_magazine":
         tableType = 5;
         break;
      case "t_capsule":
         tableType = 4;
         break;
      case "t_test_series":
         tableType = 3;
         break;
      case "t_ca":
         tableType = 0;
         break;
      case "t_ja":
         tableType = 1;
         break;
      default:
         tableType = -1;
         break;
      }

      Intent topicIntent;
      switch(tableType) {
      case 0:
         topicIntent = IntentFactory.createPelvaZoDetailIntent(MainApp.getInstance(), -1, id, "DOUBT");
         break;
      case 1:
         topicIntent = IntentFactory.createJobAlertDetailIntent(MainApp.getInstance(), -1, id, "DOUBT");
         break;
      case 2:
         topicIntent = IntentFactory.createArticleDetailIntent(MainApp.getInstance(), -1, id, "DOUBT");
         break;
      default:
         topicIntent = new Intent(MainApp.getInstance(), HomeActivity.class);
      }

      // Uses the same extras as createDoubtDetailsIntent, but with is_doubt set to false.
      topicIntent.putExtra("in_topic_id", topicId);
      topicIntent.putExtra("in_post_id", postId);
      topicIntent.putExtra("in_parent_post_id", parentPostId);
      topicIntent.putExtra("in_notif_id", notifId);
      topicIntent.putExtra("is_doubt", false);
      return topicIntent;
   }

   /**
    * Rotates with filtering on; createBitmap shifts the result so it starts at 0,0, and a 90 or
    * 270 degree turn swaps width and height.
    */
   public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
      Matrix matrix = new Matrix();
      matrix.postRotate(angle);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   /**
    * Type 2 and any unknown value both give "text".
    */
   public static String getMediaTypeName(int type) {
      switch(type) {
      case 1:
         return "image";
      case 2:
      default:
         return "text";
      case 3:
         return "video";
      case 4:
         return "audio";
      }
   }

   /**
    * Decides by substring anywhere in the URL, checking image extensions first, so a URL
    * containing both ".jpg" and ".mp4" counts as "image". A null topic or empty URL gives "text".
    */
   public static String getMediaType(TopicData topic) {
      if (topic != null && !TextUtils.isEmpty(topic.getUrl())) {
         if (!topic.getUrl().contains(".png") && !topic.getUrl().contains(".jpg") && !topic.getUrl().contains(".jpeg")) {
            if (topic.getUrl().contains(".mp3")) {
               return "audio";
            } else {
               return topic.getUrl().contains(".mp4") ? "video" : "text";
            }
         } else {
            return "image";
         }
      } else {
         return "text";
      }
   }

   /**
    * Builds a relative path from the year/month/day folder, a type prefix and the current time in
    * milliseconds, using the same checks and order as getMediaType. Two calls of the same type
    * within one millisecond give the same name. A null topic or empty URL gives a name with no
    * extension.
    */
   public static String buildMediaFileName(TopicData topic) {
      if (topic != null && !TextUtils.isEmpty(topic.getUrl())) {
         if (!topic.getUrl().contains(".png") && !topic.getUrl().contains(".jpg") && !topic.getUrl().contains(".jpeg")) {
            if (topic.getUrl().contains(".mp3")) {
               return getDateFolderPath() + "audio_" + System.currentTimeMillis() + ".mp3";
            } else {
               return topic.getUrl().contains(".mp4") ? getDateFolderPath() + "video_" + System.currentTimeMillis() + ".mp4" : getDateFolderPath() + "text_" + System.currentTimeMillis() + ".mp3";
            }
         } else {
            return getDateFolderPath() + "image_" + System.currentTimeMillis() + ".png";
         }
      } else {
         return getDateFolderPath() + "text_" + System.currentTimeMillis();
      }
   }

   /**
    * Uses the same extra keys as createTopicIntent, with is_doubt true, and builds the intent on
    * the application instance rather than an Activity.
    */
   public static Intent createDoubtDetailsIntent(String topicId, String postId, String notifId, String parentPostId) {
      Intent doubtIntent = new Intent(MainApp.getInstance(), DoubtDetailsActivity.class);
      doubtIntent.putExtra("in_topic_id", topicId);
      doubtIntent.putExtra("in_post_id", postId);
      doubtIntent.putExtra("in_parent_post_id", parentPostId);
      doubtIntent.putExtra("in_notif_id", notifId);
      doubtIntent.putExtra("is_doubt", true);
      return doubtIntent;
   }

   /**
    * Reverses getExamIdForCategory: compares examCode, ignoring case, with the part after "__" in
    * each key's first element and returns that key. Empty input, no match or any failure gives "".
    */
   public static String findExamKeyByCode(String examCode) {
      try {
         if (TextUtils.isEmpty(examCode)) {
            return "";
         } else {
            DoubtExamResponse doubtExamResponse = ExamDataHelper.getInstance().getDoubtExamResponse();
            if (doubtExamResponse != null && doubtExamResponse.getCategoryExamTopicList() != null) {
               Iterator iterator = ((Map)doubtExamResponse.getCategoryExamTopicList().get(ExamDataHelper.getInstance().getSelectedExamId())).entrySet().iterator();

               while(iterator.hasNext()) {
                  Entry<String, List<String>> topicList = (Entry)iterator.next();
                  String code = ((String)((List)topicList.getValue()).get(0)).split("__")[1];
                  if (code.equalsIgnoreCase(examCode)) {
                     return (String)topicList.getKey();
                  }
               }
            }

            return "";
         }
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Lists the selected exam's keys in map order, skipping "IDS" in any letter case. If nothing is
    * left, the list holds just the selected exam id, so it is never empty.
    */
   public static List<String> getExamKeyList() {
      DoubtExamResponse doubtExamResponse = ExamDataHelper.getInstance().getDoubtExamResponse();
      List<String> examKeyList = new ArrayList<>();
      if (doubtExamResponse != null && doubtExamResponse.getCategoryExamTopicList() != null) {
         Map<String, List<String>> categoryWiseExamList = (Map)doubtExamResponse.getCategoryExamTopicList().get(ExamDataHelper.getInstance().getSelectedExamId());
         if (categoryWiseExamList != null) {
            for (Entry<String, List<String>> topicList : categoryWiseExamList.entrySet()) {
               if ("IDS".equalsIgnoreCase(topicList.getKey())) {
                  continue;
               }

               examKeyList.add(topicList.getKey());
            }
         }
      }

      if (examKeyList.size() == 0) {
         examKeyList.add(ExamDataHelper.getInstance().getSelectedExamId());
      }

      return examKeyList;
   }

   /**
    * Hands out negative ids from a counter stored in preferences, starting at -99999, and saves
    * each new value. The first call returns -99998; after -100 the next increment gives -99, which
    * wraps to -99999.
    */
   public static String nextLocalId() {
      int id = MainApp.getInstance().getIntPref("local_id", -99999);
      ++id;
      if (id > -100) {
         id = -99999;
      }

      MainApp.getInstance().saveInt("local_id", id);
      return Integer.toString(id);
   }

   /**
    * Searches the selected exam's subject codes for one written as "prefix__name" whose prefix
    * equals category ignoring case, and returns the name. For example "phy__Physics" with "phy"
    * gives "Physics"; with no match the input comes back unchanged.
    */
   public static String resolveCategoryName(String category) {
      List<String> list = getSubjectCodesForExam((String)null);
      if (list != null && list.size() != 0) {
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            String topic = (String)iterator.next();
            if (!TextUtils.isEmpty(topic) && topic.contains("__") && topic.contains(category)) {
               String[] topicArr = topic.split("__");
               if (category.equalsIgnoreCase(topicArr[0])) {
                  return topicArr[1];
               }
            }
         }

         return category;
      } else {
         return category;
      }
   }

   /**
    * Converts milliseconds to zero-padded mm:ss: 125000 is 125 s, i.e. 2 min 5 s, giving "02:05".
    * Minutes are not capped, so one hour gives "60:00", and negative input gives "00:00".
    */
   public static String formatDuration(int duration) {
      if (duration < 0) {
         return "00:00";
      } else {
         int totalSeconds = duration / 1000;
         int minutes = totalSeconds / 60;
         int seconds = totalSeconds % 60;
         String result = "";
         if (minutes < 10) {
            result = "0";
         }

         result = result + minutes + ":";
         if (seconds < 10) {
            result = result + "0";
         }

         result = result + seconds;
         return result;
      }
   }

   /**
    * Collects subject codes for the given keys from the selected exam's map, in map order, keeping
    * duplicates that appear under more than one key.
    */
   public static List<String> getSubjectCodes(List<String> examKeys) {
      if (examKeys != null && examKeys.size() != 0) {
         List<String> categoryList = new ArrayList<>();
         DoubtExamResponse doubtExamResponse = ExamDataHelper.getInstance().getDoubtExamResponse();
         if (doubtExamResponse != null && doubtExamResponse.getCategoryExamTopicList() != null) {
            Map<String, List<String>> categoryWiseExamList = (Map)doubtExamResponse.getCategoryExamTopicList().get(ExamDataHelper.getInstance().getSelectedExamId());
            if (categoryWiseExamList != null) {
               for (Entry<String, List<String>> topicCategory : categoryWiseExamList.entrySet()) {
                  if (examKeys.contains(topicCategory.getKey())) {
                     List<String> topicList = topicCategory.getValue();
                     // The first element holds the exam's own code, the rest are its subject codes
                     if (topicList != null && topicList.size() > 1) {
                        categoryList.addAll(topicList.subList(1, topicList.size()));
                     }
                  }
               }
            }
         }

         // With no codes found, a single pair is built from the selected exam id, lowercased
         // first: "SSC" gives "ssc__SSC". A null or empty examKeys list returns empty without
         // reaching this fallback.
         if (categoryList.size() == 0 && ExamDataHelper.getInstance().getSelectedExamId() != null) {
            categoryList.add(ExamDataHelper.getInstance().getSelectedExamId().toLowerCase() + "__" + ExamDataHelper.getInstance().getSelectedExamId());
         }

         return categoryList;
      } else {
         return new ArrayList<>();
      }
   }

   /**
    * A null or empty category means every key from getExamKeyList, so "IDS" is included only when
    * passed by name.
    */
   public static List<String> getSubjectCodesForExam(String category) {
      List<String> examKeys = new ArrayList<>();
      if (!TextUtils.isEmpty(category)) {
         examKeys.add(category);
      } else {
         examKeys.addAll(getExamKeyList());
      }

      return getSubjectCodes(examKeys);
   }

   /**
    * Calendar fields 1, 2 and 5 are year, month and day of month; the month counts from 0, so the
    * third month is written as 2.
    */
   public static String getDateFolderPath() {
      Calendar calendar = Calendar.getInstance();
      return calendar.get(1) + "/" + calendar.get(2) + "/" + calendar.get(5) + "/";
   }

   /**
    * Logs the click with the topic's web link, then opens the details screen with both the id as a
    * string and the topic object.
    */
   public static void openDoubtDetails(BaseActivity mContext, TopicData topic) {
      String weburl = DeepLinkHandler.buildWebUrl("DOUBT", "" + topic.getTopicId());
      AnalyticsTracker.trackDoubtPostClicked("" + topic.getTopicId(), topic.getType(), weburl);
      Intent intent = new Intent(mContext, DoubtDetailsActivity.class);
      intent.putExtra("in_topic_id", "" + topic.getTopicId());
      intent.putExtra("in_topic", topic);
      Utils.startActivitySafely(mContext, intent, -1);
   }

   /**
    * Gets the doubt post intent from IntentFactory and starts it with -1, as the other launchers
    * here do.
    */
   public static void startDoubtDetailsActivity(BaseActivity mContext, String topicId, String postId, String notifId, String parentPostId) {
      Intent doubtIntent = IntentFactory.createDoubtPostIntent(mContext, topicId, postId, notifId, parentPostId);
      Utils.startActivitySafely(mContext, doubtIntent, -1);
   }

   /**
    * Adds rather than replaces the exam picker in R.id.doubt_activity, so the Activity must
    * contain that container and any earlier fragments stay beneath it.
    */
   public static void showDoubtFragment(BaseActivity mContext, String topicName) {
      Utils.hideKeyboardSafe(mContext);
      DoubtSelectExamFragment fragment = DoubtSelectExamFragment.newInstance(topicName);
      mContext.getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, fragment).commit();
   }

   public static void showDoubtFragmentWithData(BaseActivity mContext, String topicName, boolean isEdit, TopicData topic) {
      Utils.hideKeyboardSafe(mContext);
      DoubtSelectExamFragment fragment = DoubtSelectExamFragment.newInstanceWithTopic(topicName, isEdit, topic);
      mContext.getSupportFragmentManager().beginTransaction().add(R.id.doubt_activity, fragment).commit();
   }

   /**
    * Builds facet data from the selected exam's keys, each given "a", and their subject codes,
    * each given "b". It preselects listTopics and replaces the container that TimelineUtils maps
    * containerId to.
    */
   public static void showFacetsFragment(BaseActivity mContext, String category, LinkedHashMap<String, Boolean> listTopics, int containerId) {
      FacetsData facetsData = new FacetsData();
      LinkedHashMap<String, String> examList = new LinkedHashMap<>();
      List<String> examKeyList = getExamKeyList();
      if (examKeyList != null) {
         Iterator iterator = examKeyList.iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            examList.put(key, "a");
         }
      }

      LinkedHashMap<String, String> topicList = new LinkedHashMap<>();
      // Reuses examKeyList, which excludes IDS, so the topics correspond to the exam list above.
      List<String> subjectList = getSubjectCodes(examKeyList);
      if (subjectList != null) {
         Iterator iterator = subjectList.iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            topicList.put(key, "b");
         }
      }

      facetsData.setExamTypes(examList);
      facetsData.setTopics(topicList);
      FilterFragment2 filterFragment = FilterFragment2.newInstance(facetsData, "null", null, "null", containerId, false);
      filterFragment.setSelections(listTopics, containerId);
      mContext.getSupportFragmentManager().beginTransaction().replace(TimelineUtils.getContainerId(containerId), filterFragment).commit();
   }

   public static String stripWwwPrefix(String urlStr) {
      if (TextUtils.isEmpty(urlStr)) {
         return urlStr;
      } else {
         int idx = urlStr.toLowerCase().indexOf("www.");
         if (idx >= 0) {
            return urlStr.substring(idx + 4);
         } else {
            idx = urlStr.toLowerCase().indexOf("https://");
            if (idx >= 0) {
               return urlStr.substring(idx + 8);
            } else {
               idx = urlStr.toLowerCase().indexOf("http://");
               return idx >= 0 ? urlStr.substring(idx + 7) : urlStr;
            }
         }
      }
   }

   /**
    * Returns the text before the first "__", or the whole string when there is none.
    */
   public static String getKeyPrefix(String fullKey) {
      return fullKey.split("__")[0];
   }
}
