/*
 * Builds the Intents and PendingIntents that open the app's screens, packing each screen's
 * arguments into extras under fixed string keys that the receiving activities must match. Most
 * list and detail builders also add the exam currently selected in ExamDataHelper under
 * "in_ex_id", read when the intent is built. The video builders also write the chosen ChapterInfo
 * into AppConfig, so that shared slot changes even if the returned intent is never started.
 * openReader is the only method that starts an activity itself; the rest return the intent for the
 * caller to launch.
 */
package com.torvador.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.feature.myContent.ui.core.activity.PurchaseListingActivity;
import com.torvador.modules.article.ArticleDetailActivity;
import com.torvador.modules.article.ArticleListActivity;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.capsule.CapsuleListActivity;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.pelvazo.PelvaZoDetailActivity;
import com.torvador.modules.pelvazo.PelvaZoListActivity;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;
import com.torvador.modules.epubreader.EPubReaderActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.jobalert.JobAlertDetailActivity;
import com.torvador.modules.jobalert.JobAlertListActivity;
import com.torvador.modules.magazine.MagazineListActivity;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.youtubeRevamp.YoutubeActivity;
import com.torvador.ui.BookmarkActivity;
import com.torvador.ui.DoubtActivity;
import com.torvador.ui.DownloadActivity;
import app.content.ChapterInfo;
import app.exam.ExamDataHelper;

public class IntentFactory {

    /**
     * Carries only the selected exam id; the capsule, PelvaZo, job alert, magazine and article
     * list builders below use the same single-extra shape.
     */
    public static Intent createYoutubeIntent(Context context) {
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }

    public static Intent createCapsuleListIntent(Context context) {
        Intent intent = new Intent(context, CapsuleListActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }

    /**
     * Parameter and key names differ, so check both when changing either side: packageName (an int
     * here) goes under "contentId", video under "contentType", pagerTitleId under "courseName",
     * fromMyPurchase under "from_native" and newEndDate under "expire_time". The parent package id
     * stays an int here, whereas the video builders store it as a string.
     */
    public static Intent createCourseDetailIntent(Context context, int packageId, int packageName, int parentPackageId, String titleId, String subTitleId, String urlId, String pagerTitleId, boolean video, boolean expire, long newEndDate, boolean fromMyPurchase, boolean already_purchased, boolean isPublished, boolean isComingFromRecentlyViewedSection) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("already_purchased", already_purchased);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("contentId", packageName);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        intent.putExtra("contentType", video);
        intent.putExtra("titleId", titleId);
        intent.putExtra("subTitleId", subTitleId);
        intent.putExtra("urlId", urlId);
        intent.putExtra("courseName", pagerTitleId);
        intent.putExtra("expire", expire);
        intent.putExtra("from_native", fromMyPurchase);
        intent.putExtra("expire_time", newEndDate);
        intent.putExtra("is_published", isPublished);
        // The published and recently-viewed flags use the same keys as
        // createVideoIntentWithSection.
        intent.putExtra("is_came_from_recently_viewed", isComingFromRecentlyViewedSection);
        return intent;
    }

    /**
     * source is stored under "id", screenName under "intent_source_screen" and position under
     * "in_pos"; the job alert and article detail builders use the same four keys and differ only
     * in the target activity.
     */
    public static Intent createPelvaZoDetailIntent(Context context, int position, String source, String screenName) {
        Intent intent = new Intent(context, PelvaZoDetailActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        intent.putExtra("in_pos", position);
        intent.putExtra("intent_source_screen", screenName);
        intent.putExtra("id", source);
        return intent;
    }


    public static Intent createPelvaZoListIntent(Context context) {
        Intent intent = new Intent(context, PelvaZoListActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }

    /**
     * Requires a BaseActivity rather than any Context; only the position is passed, under
     * "in_pos".
     */
    public static Intent createDoubtIntent(BaseActivity context, int position) {
        Intent intent = new Intent(context, DoubtActivity.class);
        intent.putExtra("in_pos", position);
        return intent;
    }

    /**
     * The EPUB file name and folder are derived from ContentType.CAPSULES, but the numeric content
     * type stored comes from CAPSULES_PDF; the capsule id feeds both the file name and
     * "INTENT_FILE_ID", and the PDF link is passed as well.
     */
    public static Intent createCapsuleReaderIntent(Context context, CapsuleData capsuleData) {
        Intent intent = new Intent(context, EPubReaderActivity.class);
        intent.putExtra("KEY_EPUB_FILENAME", ContentType.CAPSULES.getContentFileName(capsuleData.getId()));
        intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.CAPSULES));
        intent.putExtra("KEY_TITLE", capsuleData.getTitle());
        intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.CAPSULES_PDF.getValue());
        intent.putExtra("INTENT_FILE_ID", capsuleData.getId());
        intent.putExtra("INTENT_PDF_LINK", capsuleData.getPdfLink());
        intent.putExtra("INTENT_SOURCE_TYPE", "capsule");
        // The analytics category is stored as the int resource id, not the resolved string, so it
        // has to be read back as an int extra.
        intent.putExtra("_analytic_category", R.string.AC_Capsule);
        return intent;
    }

    /**
     * Mirrors createCapsuleReaderIntent with the MAGAZINES and MAGAZINES_PDF entries and the
     * "magazine" source type; openReader builds the same extras when given "magazines".
     */
    public static Intent createMagazineReaderIntent(Context context, MagazineData magazineData) {
        Intent intent = new Intent(context, EPubReaderActivity.class);
        intent.putExtra("KEY_EPUB_FILENAME", ContentType.MAGAZINES.getContentFileName(magazineData.getId()));
        intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.MAGAZINES));
        intent.putExtra("KEY_TITLE", magazineData.getTitle());
        intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.MAGAZINES_PDF.getValue());
        intent.putExtra("INTENT_FILE_ID", magazineData.getId());
        intent.putExtra("INTENT_PDF_LINK", magazineData.getPdfLink());
        intent.putExtra("INTENT_SOURCE_TYPE", "magazine");
        intent.putExtra("_analytic_category", R.string.AC_Magazine);
        return intent;
    }

    /**
     * Starts the reader directly instead of returning the intent, so context must be a
     * BaseActivity or the cast throws ClassCastException, and sourceType must be non-null. Title,
     * id and PDF link are always taken from magazineData, even on the capsule branch.
     */
    public static void openReader(String sourceType, Context context, MagazineData magazineData) {
        Intent intent = new Intent(context, EPubReaderActivity.class);
        intent.putExtra("KEY_TITLE", magazineData.getTitle());
        intent.putExtra("INTENT_FILE_ID", magazineData.getId());
        intent.putExtra("INTENT_PDF_LINK", magazineData.getPdfLink());

        // Matching ignores case and uses the plural names, e.g. "Magazines" matches here, while
        // the stored source type is the singular "magazine".
        if (sourceType.equalsIgnoreCase("magazines")) {
            intent.putExtra("KEY_EPUB_FILENAME", ContentType.MAGAZINES.getContentFileName(magazineData.getId()));
            intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.MAGAZINES));
            intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.MAGAZINES_PDF.getValue());
            intent.putExtra("INTENT_SOURCE_TYPE", "magazine");
            intent.putExtra("_analytic_category", R.string.AC_Magazine);
        } else if (sourceType.equalsIgnoreCase("capsules")) {
            intent.putExtra("KEY_EPUB_FILENAME", ContentType.CAPSULES.getContentFileName(magazineData.getId()));
            intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.CAPSULES));
            intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.CAPSULES_PDF.getValue());
            intent.putExtra("INTENT_SOURCE_TYPE", "capsule");
            intent.putExtra("_analytic_category", R.string.AC_Capsule);
        }

        Utils.startActivitySafely((BaseActivity) context, intent, -1);
    }


    /**
     * Routes to HomeActivity rather than a doubt screen and marks the intent with "is_doubt"; the
     * doubt argument goes under "in_parent_post_id", and notifId is stored on its own and again as
     * the first element of "new_id".
     */
    public static Intent createDoubtPostIntent(Context context, String topicId, String postId, String notifId, String doubt) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("in_topic_id", topicId);
        intent.putExtra("is_doubt", true);
        intent.putExtra("in_post_id", postId);
        intent.putExtra("in_parent_post_id", doubt);
        intent.putExtra("in_notif_id", notifId);
        intent.putExtra("is_doubt", true);
        // The second element of this array is always null.
        intent.putExtra("new_id", new String[]{notifId, null});
        return intent;
    }

    /**
     * Same extras as createPelvaZoDetailIntent, aimed at JobAlertDetailActivity.
     */
    public static Intent createJobAlertDetailIntent(Context context, int position, String source, String screenName) {
        Intent intent = new Intent(context, JobAlertDetailActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        intent.putExtra("in_pos", position);
        intent.putExtra("intent_source_screen", screenName);
        intent.putExtra("id", source);
        return intent;
    }


    public static Intent createJobAlertListIntent(Context context) {
        Intent intent = new Intent(context, JobAlertListActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }

    public static Intent createMagazineListIntent(Context context) {
        Intent intent = new Intent(context, MagazineListActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }

    /**
     * Like createDoubtIntent, but accepts any Context.
     */
    public static Intent createBookmarkIntent(Context context, int position) {
        Intent intent = new Intent(context, BookmarkActivity.class);
        intent.putExtra("in_pos", position);
        return intent;
    }

    /**
     * Opens the downloads screen at position 2; request code 2 matches that position and keeps
     * this PendingIntent separate from the one built with request code 1, since differing extras
     * alone do not make two PendingIntents distinct.
     */
    public static PendingIntent createDownloadPendingIntent(Context context) {
        Intent intent = createDownloadIntent(context, 2);
        // The analytics source goes in twice: the resolved notification string as the previous
        // activity, and its resource id as the source event.
        intent.putExtra("_analytic_pre_activity", context.getString(R.string.AE_Notification));
        intent.putExtra("_analytic_src_event", R.string.AE_Notification);
        // From Android M on the PendingIntent is immutable; below M, where FLAG_IMMUTABLE does not
        // exist, FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        return PendingIntent.getActivity(context, 2, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Plain position intent; both download PendingIntent builders start from it and then add their
     * analytics extras.
     */
    public static Intent createDownloadIntent(Context context, int position) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("in_pos", position);
        return intent;
    }

    /**
     * Identical to createDownloadPendingIntent except that the position and the request code are
     * 1.
     */
    public static PendingIntent createDownloadNotificationPendingIntent(Context context) {
        Intent intent = createDownloadIntent(context, 1);
        intent.putExtra("_analytic_pre_activity", context.getString(R.string.AE_Notification));
        intent.putExtra("_analytic_src_event", R.string.AE_Notification);
        return PendingIntent.getActivity(context, 1, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** The name the download notifier opens the downloads screen by. */
    public static PendingIntent getNotificationContentIntent(Context context) {
        // Gives the notification the request-code-1 variant.
        return createDownloadNotificationPendingIntent(context);
    }

    /** The name stored content opens a live class by: createVideoIntentWithSection. */
    public static Intent createLiveClassIntent(Context context, int packageId, String packageName, int parentPackageId, String parentPackageName, ChapterInfo selectedTopic, String selectedSubject, String titleId, String
            subTitleId, String urlId, int source, boolean video, boolean expired, long endDate, boolean fromMyPurchases, boolean alreadyPurchased, boolean childPurchased, boolean sectionedContent, int sectionCategory, boolean isPublished,
                                               boolean isComingFromRecentlyViewedSection) {
        // Arguments are forwarded in the same order; packageName and parentPackageName are both
        // Strings, so swapping them would still compile but would change which value lands under
        // "contentName" and which under "packageName".
        return createVideoIntentWithSection(context, packageId, packageName, parentPackageId, parentPackageName, selectedTopic, selectedSubject, titleId, subTitleId, urlId, source, video, expired, endDate, fromMyPurchases, alreadyPurchased, childPurchased, sectionedContent, sectionCategory, isPublished, isComingFromRecentlyViewedSection);
    }

    public static Intent createPurchaseListingIntent(Context context) {
        return new Intent(context, PurchaseListingActivity.class);
    }


    /**
     * Same extras as createPelvaZoDetailIntent, aimed at ArticleDetailActivity.
     */
    public static Intent createArticleDetailIntent(Context context, int position, String source, String screenName) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        intent.putExtra("in_pos", position);
        intent.putExtra("intent_source_screen", screenName);
        intent.putExtra("id", source);
        return intent;
    }


    public static Intent createArticleListIntent(Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        return intent;
    }


    /**
     * Both arguments are ints; positionToSelectFragment goes under "view_pager_source_screen".
     */
    public static Intent createHomeIntent(BaseActivity context, int sourceScreen, int positionToSelectFragment) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("source_screen", sourceScreen);
        intent.putExtra("view_pager_source_screen", positionToSelectFragment);
        return intent;
    }


    /**
     * Here "source_screen" holds a String, unlike the int createHomeIntent stores under that key;
     * the series type is fixed to "ALL" and the storefront header flag to true.
     */
    public static Intent createQuizListIntent(Context context, String source) {
        Intent intent = new Intent(context, QuizListActivity.class);
        intent.putExtra("source_screen", source);
        intent.putExtra("testseries_type", "ALL");
        intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
        intent.putExtra("in_show_storefront_header", true);
        return intent;
    }

    /**
     * Because the topic is written to AppConfig when the intent is built, only the most recently
     * built video intent's topic is kept, and building one without starting it still replaces the
     * stored topic. The parent package id is stored as a string, e.g. 42 becomes "42".
     */
    public static Intent createVideoIntent(Context context, int packageId, int parentPackageId, String packageName, ChapterInfo selectedTopic, String selectedSubject, String titleId, String
            subTitleId, String urlId, int source, boolean video, boolean expired, long endDate, boolean fromMyPurchases, boolean alreadyPurchased, boolean childPurchased) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId + "");
        intent.putExtra("packageName", packageName);
        intent.putExtra("selectedSubject", selectedSubject);
        intent.putExtra("SOURCE", source);
        intent.putExtra("titleId", titleId);
        intent.putExtra("subTitleId", subTitleId);
        intent.putExtra("urlId", urlId);
        // The boolean video parameter is stored under "contentType".
        intent.putExtra("contentType", video);

        // the selected topic is handed over through AppConfig, not the intent
        AppConfig.getInstance().setSavingTemporaryData(selectedTopic);

        intent.putExtra("expire", expired);
        intent.putExtra("expire_time", endDate);
        intent.putExtra("from_native", fromMyPurchases);
        intent.putExtra("already_purchased", alreadyPurchased);
        intent.putExtra("child_already_purchased", childPurchased);
        return intent;
    }

    /**
     * Unlike createVideoIntent, packageName goes under "contentName" and parentPackageName under
     * "packageName", so the "packageName" extra holds the parent here; this builder also adds the
     * section category, the published flag and the recently-viewed flag.
     */
    public static Intent createVideoIntentWithSection(Context context, int packageId, String packageName, int parentPackageId, String parentPackageName, ChapterInfo selectedTopic, String selectedSubject, String titleId, String
            subTitleId, String urlId, int source, boolean video, boolean expired, long endDate, boolean fromMyPurchases, boolean alreadyPurchased, boolean childPurchased, boolean sectionedContent, int sectionCategory, boolean isPublished,
                                                      boolean isComingFromRecentlyViewedSection) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("contentName", packageName);
        intent.putExtra("section_category", sectionCategory);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId + "");
        intent.putExtra("packageName", parentPackageName);
        intent.putExtra("selectedSubject", selectedSubject);
        intent.putExtra("SOURCE", source);
        intent.putExtra("titleId", titleId);
        intent.putExtra("subTitleId", subTitleId);
        intent.putExtra("urlId", urlId);
        intent.putExtra("contentType", video);

        // the selected topic is handed over through AppConfig, not the intent
        AppConfig.getInstance().setSavingTemporaryData(selectedTopic);

        intent.putExtra("expire", expired);
        intent.putExtra("expire_time", endDate);
        intent.putExtra("from_native", fromMyPurchases);
        intent.putExtra("already_purchased", alreadyPurchased);
        intent.putExtra("child_already_purchased", childPurchased);
        intent.putExtra("is_published", isPublished);
        intent.putExtra("is_came_from_recently_viewed", isComingFromRecentlyViewedSection);
        return intent;
    }

    /**
     * Uses fixed values for an owned video: content type true, not expired, parent and child
     * purchased. It stores no topic in AppConfig, so any topic left by an earlier builder stays in
     * place.
     */
    public static Intent createPurchasedVideoIntent(BaseActivity context, int selectedPackageID, String packageName,int sectionCategory) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("packageId", selectedPackageID);
        intent.putExtra("contentType", true);
        intent.putExtra("expire", false);
        intent.putExtra("contentName", packageName);
        intent.putExtra("section_category", sectionCategory);
        intent.putExtra("already_purchased", true);
        intent.putExtra("child_already_purchased", true);
        return intent;
    }

    /**
     * Identical to createVideoIntent, including the AppConfig topic write, plus the "videoId"
     * extra.
     */
    public static Intent createVideoByIdIntent(Context context, int packageId, int parentPackageId, String packageName, ChapterInfo selectedTopic, String selectedSubject, String titleId, String
            subTitleId, String urlId, int source, boolean video, boolean expired, long endDate, boolean fromMyPurchases, boolean alreadyPurchased, boolean childPurchased, String videoId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId + "");
        intent.putExtra("packageName", packageName);
        intent.putExtra("selectedSubject", selectedSubject);
        intent.putExtra("videoId", videoId);
        intent.putExtra("SOURCE", source);
        intent.putExtra("titleId", titleId);
        intent.putExtra("subTitleId", subTitleId);
        intent.putExtra("urlId", urlId);
        intent.putExtra("contentType", video);

        // the selected topic is handed over through AppConfig, not the intent
        AppConfig.getInstance().setSavingTemporaryData(selectedTopic);

        intent.putExtra("expire", expired);
        intent.putExtra("expire_time", endDate);
        intent.putExtra("from_native", fromMyPurchases);
        intent.putExtra("already_purchased", alreadyPurchased);
        intent.putExtra("child_already_purchased", childPurchased);
        return intent;
    }

    /**
     * MyPackages must be Serializable or Parcelable for this putExtra overload to compile; it is
     * stored under the key "alraZoDetails".
     */
    public static Intent createVideoDownloadIntent(Context context, MyPackages alraZoDetails) {
        Intent intent = new Intent(context, VideoDownloadActivity.class);
        intent.putExtra("alraZoDetails", alraZoDetails);
        return intent;
    }

    // Other names that callers use for the intents above (Ca: current affairs, the PelvaZo
    // screens; Ja: job alerts).
    public static Intent createVideoCourseIntent(Context context, int packageId, int packageName, int parentPackageId, String titleId, String subTitleId, String urlId, String pagerTitleId, boolean video, boolean expire, long newEndDate, boolean fromMyPurchase, boolean already_purchased, boolean isPublished, boolean isComingFromRecentlyViewedSection) {
        // packageName is an int here and ends up under "contentId", as in
        // createCourseDetailIntent.
        return createCourseDetailIntent(context, packageId, packageName, parentPackageId, titleId, subTitleId, urlId, pagerTitleId, video, expire, newEndDate, fromMyPurchase, already_purchased, isPublished, isComingFromRecentlyViewedSection);
    }

    /**
     * getPelvaZoIntent and createCaIntent return identical intents, as do the job alert pair and
     * the article pair below.
     */
    public static Intent getPelvaZoIntent(Context context, int position, String source, String screenName) {
        return createPelvaZoDetailIntent(context, position, source, screenName);
    }

    public static Intent createCaIntent(Context context, int position, String source, String screenName) {
        return createPelvaZoDetailIntent(context, position, source, screenName);
    }

    public static Intent getJobAlertIntent(Context context, int position, String source, String screenName) {
        return createJobAlertDetailIntent(context, position, source, screenName);
    }

    public static Intent createJaIntent(Context context, int position, String source, String screenName) {
        return createJobAlertDetailIntent(context, position, source, screenName);
    }

    public static Intent getArticleIntent(Context context, int position, String source, String screenName) {
        return createArticleDetailIntent(context, position, source, screenName);
    }

    public static Intent createArticleIntent(Context context, int position, String source, String screenName) {
        return createArticleDetailIntent(context, position, source, screenName);
    }
}
