/*
 * Static helpers for the timeline and comment screens. They open comment, reply, bookmark and
 * blocked-user fragments in a container chosen from an integer type code, build
 * like/post/reply/view count labels, size video and card views from the screen width, parse ids
 * and timestamps, and send mark-read requests for notifications. The same type code passes through
 * getContainerId, mapFragmentType, getAnalyticsScreen and isFullScreenType, so a new code must be
 * added to each switch it should affect. Shared state lives in MainApp: the persisted "local_id"
 * counter behind nextLocalId, the event bus and the app handler.
 */
package app.timeline.expand;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import app.api.NotificationsMarkReadUrls;
import app.api.RootUrls;
import app.comment.CommentFragment;
import app.comment.CommunityFragment;
import app.comment.ReplyFragment;
import app.comment.UserBlockedFragment;
import app.exam.ExamDataHelper;
import app.model3.LessonItem;
import app.navigation.DeepLinkHandler;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;


/**
 * Has no fields, only static methods, so every result comes from the arguments or from app-wide
 * singletons such as MainApp, AppConfig and ContentDatabase.
 */
public class TimelineUtils {

    /**
     * topicData must be non-null, because its topic id is read unconditionally. For content type
     * "YT" (any case) the link is used as the URL unchanged; any other type is passed through
     * DeepLinkHandler.buildWebUrl first. The same URL goes to the fragment and to analytics.
     */
    public static void openCommentScreen(final String contentId, final String topicID, final String contentType, final BaseActivity mainActivity,
                                         TopicData topicData, final String source, boolean isTopic, boolean openKeyboard, final int type, String link) {
        String actualUrl;
        if ("YT".equalsIgnoreCase(contentType))
            actualUrl = link;
        else
            actualUrl= DeepLinkHandler.buildWebUrl(contentType, link);
        CommentFragment commentFragment = CommentFragment.newInstance(contentId, topicID, contentType, topicData.getTopicId(), topicData, source, isTopic, type, openKeyboard,actualUrl);
        // Types 3 and 4 add the fragment on top of whatever the container already shows. Every
        // other type replaces the container's contents, which removes the fragments that were
        // there before.
        if (type == 3 || type == 4)
            mainActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                    .add(getContainerId(type), commentFragment).commit();
        else
            mainActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                    .replace(getContainerId(type), commentFragment).commit();

        // For types 5, 6 and 13 the event path is url + "/" + source and is always tracked. Other
        // types are tracked only when link is non-empty, and they use buildSlugPath with topicID
        // as the title. The event label is "commentBar_clicked" when source is empty and
        // "postedComment_clicked" otherwise.
        if (type == 5 || type == 6 || type == 13)
            AnalyticsTracker.trackEvent("comment",contentId, null, getAnalyticsScreen(type), topicID,
                    TextUtils.isEmpty(source) ? "commentBar_clicked" : "postedComment_clicked", source, contentType, actualUrl + "/" + source, topicData.getTopicId(), null,"","");
        else if (!TextUtils.isEmpty(link))
            AnalyticsTracker.trackEvent("comment",contentId, null, getAnalyticsScreen(type), topicID,
                    TextUtils.isEmpty(source) ? "commentBar_clicked" : "postedComment_clicked", source, contentType, buildSlugPath(actualUrl, topicID, topicData.getTopicId(), source), topicData.getTopicId(), null,"","");

        // Posted for every type, after the fragment transaction has been committed.
        MainApp.getInstance().getEventBus().post("pause_player",true);
    }

    /**
     * Adds the fragment to the container for this type with no animation. Any fragments already in
     * that container stay in place.
     */
    public static void openBookmarkScreen(final BaseActivity mainActivity, final int type) {
        CommunityFragment communityFragment = CommunityFragment.newInstance();
        mainActivity.getSupportFragmentManager().beginTransaction()
                .add(getContainerId(type), communityFragment).commit();

    }

    /**
     * Only rotation 0 or 180 gives the 16:9 height. A width of 1080 gives 1080*9/16 = 607, since
     * integer division truncates 607.5. Any other rotation returns a square height equal to the
     * width.
     */
    public static int getVideoHeight(int screenOrientation) {
        if (isPortraitRotation(screenOrientation))
            return (Utils.getScreenWidth() * 9) / 16;
        return Utils.getScreenWidth();
    }

    /**
     * Multiplication comes before division, so truncation happens only once. For width 1080,
     * portrait gives 97200/175 = 555 and any other rotation gives 97200/98 = 991.
     */
    public static int getCardHeight(int screenOrientation) {
        if (isPortraitRotation(screenOrientation))
            return (Utils.getScreenWidth() * 90) / 175;
        return (Utils.getScreenWidth() * 90) / 98;
    }

    /**
     * Returns null only when the activity is null. A null topicData, or zero likes with zero
     * posts, gives the "be the first" prompt. Otherwise the resource name is chosen from two
     * counts: "like" only when the like count is exactly 1, else "likes", and a singular
     * answer/comment only when the post count is exactly 1. Both counts are passed as format
     * arguments. For example, 0 likes and 1 post selects likes_answer, and 1 like with 0 posts
     * selects like_answers.
     */
    public static String getTopicCountText(final BaseActivity mainActivity, TopicData topicData, final int type) {
        if (mainActivity == null)
            return null;
        String modelName = "";
        // Types 5 and 6 use the "answer" strings, and every other type uses the "comment" strings.
        if (type == 5 || type == 6) {
            if (topicData == null)
                modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_answer);
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_answer);
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.likes_answer, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() > 1)
                modelName = mainActivity.getResources().getString(R.string.likes_answers, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.like_answers, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.like_answer, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() > 1)
                modelName = mainActivity.getResources().getString(R.string.like_answers, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() > 1 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.likes_answers, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() > 1 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.likes_answer, topicData.getLikeCount(), topicData.getPostsCount());
            else
                modelName = mainActivity.getResources().getString(R.string.likes_answers, topicData.getLikeCount(), topicData.getPostsCount());

        } else {
            // Same decision table as the branch above, but with the comment strings. Counts below
            // zero match no condition and fall through to the final plural resource.
            if (topicData == null)
                modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_comment);
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_comment);
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.likes_comment, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 0 && topicData.getPostsCount() > 1)
                modelName = mainActivity.getResources().getString(R.string.likes_comments, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.like_comments, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.like_comment, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() == 1 && topicData.getPostsCount() > 1)
                modelName = mainActivity.getResources().getString(R.string.like_comments, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() > 1 && topicData.getPostsCount() == 0)
                modelName = mainActivity.getResources().getString(R.string.likes_comments, topicData.getLikeCount(), topicData.getPostsCount());
            else if (topicData.getLikeCount() > 1 && topicData.getPostsCount() == 1)
                modelName = mainActivity.getResources().getString(R.string.likes_comment, topicData.getLikeCount(), topicData.getPostsCount());
            else
                modelName = mainActivity.getResources().getString(R.string.likes_comments, topicData.getLikeCount(), topicData.getPostsCount());
        }
        return modelName;
    }

    /**
     * Spaces in the title become hyphens. An empty title passes through unchanged, and a null
     * title is written as "null" by string concatenation. Example: ("base", "My Topic", "12",
     * "feed") gives "base/My-Topic/12/feed".
     */
    public static String buildSlugPath(String deepLink, String title, String id, String source) {
        return deepLink + "/" + (!TextUtils.isEmpty(title) ? title.replace(" ", "-") : title) + "/" + id + "/" + source;
    }

    /**
     * Uses the same like/count decision table as getTopicCountText, but keyed on like count and
     * reply count, with the reply strings. A null postData, or zero likes with zero replies, gives
     * the "be the first to reply" prompt.
     */
    public static String getReplyCountText(final BaseActivity mainActivity, PostData postData) {
        if (mainActivity == null)
            return null;

        String modelName = "";
        if (postData == null)
            modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_reply);
        else if (postData.getLikeCount() == 0 && postData.getReplyCount() == 0)
            modelName = mainActivity.getResources().getString(R.string.be_the_first_one_to_reply);
        else if (postData.getLikeCount() == 0 && postData.getReplyCount() == 1)
            modelName = mainActivity.getResources().getString(R.string.likes_reply, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() == 0 && postData.getReplyCount() > 1)
            modelName = mainActivity.getResources().getString(R.string.likes_replies, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() == 1 && postData.getReplyCount() == 0)
            modelName = mainActivity.getResources().getString(R.string.like_replies, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() == 1 && postData.getReplyCount() == 1)
            modelName = mainActivity.getResources().getString(R.string.like_reply, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() == 1 && postData.getReplyCount() > 1)
            modelName = mainActivity.getResources().getString(R.string.like_replies, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() > 1 && postData.getReplyCount() == 0)
            modelName = mainActivity.getResources().getString(R.string.likes_replies, postData.getLikeCount(), postData.getReplyCount());
        else if (postData.getLikeCount() > 1 && postData.getReplyCount() == 1)
            modelName = mainActivity.getResources().getString(R.string.likes_reply, postData.getLikeCount(), postData.getReplyCount());
        else
            modelName = mainActivity.getResources().getString(R.string.likes_replies, postData.getLikeCount(), postData.getReplyCount());
        return modelName;
    }

    /**
     * Returns -1 for a null or empty list. Otherwise it returns the index of the post with the
     * most likes, breaking ties on creation time. Example: likes [3, 5, 5] with createdAt [10, 20,
     * 15] gives index 1, because index 2 ties on likes but was created earlier.
     */
    public static int findTopPostIndex(final List<PostData> posts) {
        if (posts == null)
            return -1;

        // Starting maxLikes at -1 lets the first post with zero or more likes take the lead on the
        // first iteration.
        int maxLikes = -1, topPostIndex = -1;

        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getLikeCount() > maxLikes) {
                maxLikes = posts.get(i).getLikeCount();
                topPostIndex = i;
            } else if (posts.get(i).getLikeCount() == maxLikes) {
                // On equal likes the later post wins
                if (posts.get(i).getCreatedAt() >= posts.get(topPostIndex).getCreatedAt())
                    topPostIndex = i;
            }
        }

        return topPostIndex;

    }

    /**
     * Parses the text as GMT and returns epoch milliseconds, so "1970-01-01T00:00:01" gives 1000.
     * Text that cannot be parsed returns 0, which callers cannot tell apart from the epoch itself.
     * A new formatter is built on each call, so no formatter instance is shared between threads.
     */
    public static long parseUtcTimestamp(String utcTime) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return formatter.parse(utcTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The stored value defaults to -99999, so the first call returns -99998. Stored -101 yields
     * -100. Stored -100 would step to -99, so it wraps to -99999 instead. Results therefore stay
     * within -99999..-100, and each call persists the value it returns.
     */
    public static int nextLocalId() {
        // Local ids count up from -99999 and start over before reaching -99
        int id = MainApp.getInstance().getInt("local_id", -99999);
        if (id + 1 <= -100)
            id++;
        else
            id = -99999;
        MainApp.getInstance().putInt("local_id", id);
        return id;
    }

    /**
     * An empty string or anything Integer.parseInt rejects, such as "abc" or a value outside int
     * range, falls back to nextLocalId. Each fallback consumes one value of the persisted counter.
     */
    public static int parseIdOrNextLocal(String id) {
        if (TextUtils.isEmpty(id))
            return nextLocalId();
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (Exception e) {
            i = nextLocalId();
        }
        return i;
    }

    /**
     * Returns 0 for a null list. Each row whose id matches one of the four reserved strings lowers
     * the count by one. A list of 5 with one "-10001" row gives 4. Null or empty ids never match,
     * because equalsNullSafe only compares two non-empty strings.
     */
    public static int countRegularPosts(List<PostData> postDataList) {
        if (postDataList == null)
            return 0;
        int count = postDataList.size();
        // Rows with these reserved ids are not counted
        for (int i = 0; i < postDataList.size(); i++) {
            if (equalsNullSafe(postDataList.get(i).getId(), "-10003")
                    || equalsNullSafe(postDataList.get(i).getId(), "-10001")
                    || equalsNullSafe(postDataList.get(i).getId(), "-10004")
                    || equalsNullSafe(postDataList.get(i).getId(), "-10002"))
                count--;
        }
        return count;
    }

    /**
     * Only URLs containing "{size}" are changed, with the placeholder replaced by "200". If "http"
     * appears anywhere, the result stays as is. Otherwise the default API base is prefixed, so
     * "/img/{size}/a.png" becomes base + "/img/200/a.png". Null, empty and placeholder-free URLs
     * come back untouched.
     */
    public static String resolveImageUrl(String originalUrl) {
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.contains("{size}")) {
            if (originalUrl.contains("http"))
                return originalUrl.replace("{size}", "200");
            else
                return TimelineUtils.getApiBaseUrl(true)
                        + originalUrl.replace("{size}", "200");
        } else
            return originalUrl;
    }

    /**
     * Scans the whole list without stopping, so the last material whose tmt equals the code
     * decides the name. displayName is returned when nothing matches. The code and the list must
     * both be non-null.
     */
    public static String findMaterialName(String contentMethodologyTmt, String displayName, List<Material> materialList) {
        String name = displayName;
        for (Material mat : materialList) {
            if (contentMethodologyTmt.equals(mat.getTmt()))
                name = mat.getDisplayName();
        }
        return name;
    }

    /**
     * Same last-match scan as findMaterialName, but only materials whose language id equals the
     * selected language, ignoring case, are considered.
     */
    public static String findLocalizedMaterialName(String contentMethodologyTmt, String displayName, List<Material> materialList) {
        String name = displayName;
        for (Material mat : materialList) {
            if(mat.getLanguageId().equalsIgnoreCase(ExamDataHelper.getInstance().getSelectedLanguageId())) {
                if (contentMethodologyTmt.equals(mat.getTmt()))
                    name = mat.getDisplayName();
            }
        }
        return name;
    }

    /**
     * Counts of 0 or 1 use the singular resource. A null topicData uses the plural resource with
     * 0. For example, 1 view under "TS" picks attempt_count and 5 views pick attempt_counts.
     * mainActivity must be non-null.
     */
    public static String getViewCountText(String contentMethodologyTmt, final BaseActivity mainActivity, TopicData topicData) {
        String text = "";
        // Switching on a null String throws NullPointerException, so empty or null codes are
        // replaced with "null", which lands in the default view-count case.
        if (TextUtils.isEmpty(contentMethodologyTmt))
            contentMethodologyTmt = "null";
        switch (contentMethodologyTmt) {
            case "AR":
            case "JA":
            case "CA":
                if (topicData == null)
                    text = mainActivity.getResources().getString(R.string.read_counts, 0);
                else if (topicData.getViews() <= 1)
                    text = mainActivity.getResources().getString(R.string.read_count, topicData.getViews());
                else
                    text = mainActivity.getResources().getString(R.string.read_counts, topicData.getViews());
                break;
            case "TS":
                if (topicData == null)
                    text = mainActivity.getResources().getString(R.string.attempt_counts, 0);
                else if (topicData.getViews() <= 1)
                    text = mainActivity.getResources().getString(R.string.attempt_count, topicData.getViews());
                else
                    text = mainActivity.getResources().getString(R.string.attempt_counts, topicData.getViews());
                break;
            default:
                if (topicData == null)
                    text = mainActivity.getResources().getString(R.string.view_counts, 0);
                else if (topicData.getViews() <= 1)
                    text = mainActivity.getResources().getString(R.string.view_count, topicData.getViews());
                else
                    text = mainActivity.getResources().getString(R.string.view_counts, topicData.getViews());
        }
        return text;
    }

    /**
     * Returns true as soon as one post reports an accepted answer, and false for a null or empty
     * list.
     */
    public static boolean containsFlaggedPost(List<PostData> postDataList) {
        if (postDataList == null)
            return false;
        for (PostData postData : postDataList) {
            if (postData.isAcceptedAnswer())
                return true;
        }
        return false;
    }

    /**
     * Treats null and "" as equal, so (null, "") is true. An empty value against a non-empty one
     * is false. Only two non-empty strings are compared by content.
     */
    public static boolean equalsNullSafe(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2))
            return true;
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2))
            return s1.equals(s2);
        return false;
    }

    /**
     * Empty or non-integer input returns false. A false result therefore does not mean the value
     * is at least n: ("5", 10) is true, but ("x", 10) is false.
     */
    public static boolean isNumberLessThan(String s, int n) {
        if (TextUtils.isEmpty(s))
            return false;
        try {
            return Integer.parseInt(s) < n;
        } catch (Exception e) {
            // not a number
        }
        return false;
    }

    /**
     * Nothing happens without ids or a feed id. Otherwise, on an io thread, the feed is marked
     * read and the pending-read items are loaded. Each non-empty id that matches an item title is
     * sent in its own request. The response callbacks run on the main thread. The first response,
     * success or error, completes the emitter; later responses skip this because a completed
     * emitter reports itself disposed.
     */
    public static void markNotificationsRead(final String[] ids, final String feedId, final boolean isDoubt) {
        if (ids == null || TextUtils.isEmpty(feedId))
            return;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                // The feed is marked read before any matching happens, so it is marked even when
                // no id matches a pending item.
                ContentDatabase.getInstance().markFeedRead(feedId);
                List<LessonItem> lessonItemList = ContentDatabase.getInstance().getPendingReadItems();
                for (final String id : ids) {
                    if (TextUtils.isEmpty(id))
                        continue;
                    // Only ids still stored locally are reported to the server
                    int i = 0;
                    // Linear search by title. Leaving the loop with i equal to the list size means
                    // no pending item has this id.
                    for (; i < lessonItemList.size(); i++) {
                        if (equalsNullSafe(lessonItemList.get(i).getTitle(), id))
                            break;
                    }
                    if (i != lessonItemList.size()) {
                        com.google.gson.JsonObject requestParams = new com.google.gson.JsonObject();
                        // isDoubt decides which user id is sent and which service method is
                        // called. Both requests carry the JSON content type and the auth token,
                        // and go to RootUrls.URL.
                        if (isDoubt) {
                            requestParams.addProperty("user_id", MainApp.getInstance().getDoubtUserId());
                            requestParams.addProperty("id", id);
                            String url = NotificationsMarkReadUrls.url;
                            MainApp.getInstance().getApiClient().getApiService()
                                    .makeDoubtReadNotification(RootUrls.URL, "application/json", MainApp.getInstance().getAuthToken(), requestParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DisposableObserver<ResponseMetadata>() {
                                        @Override
                                        public void onNext(ResponseMetadata responseMetadata) {
                                            // The pending row is removed only after a successful
                                            // response. After an error the row stays, so a later
                                            // call will match and send that id again.
                                            ContentDatabase.getInstance().removePendingRead(id);
                                            if (!emitter.isDisposed())
                                                emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed request still completes the emitter, just
                                            // like a success does.
                                            if (!emitter.isDisposed())
                                                emitter.onComplete();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            // Same request as the doubt branch, but it uses the regular user id
                            // and the LCS notification method.
                            requestParams.addProperty("user_id", MainApp.getInstance().getUserId());
                            requestParams.addProperty("id", id);
                            String url = NotificationsMarkReadUrls.backupUrl;
                            MainApp.getInstance().getApiClient().getApiService()
                                    .makeLCSReadNotification(RootUrls.URL, "application/json", MainApp.getInstance().getAuthToken(), requestParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DisposableObserver<ResponseMetadata>() {
                                        @Override
                                        public void onNext(ResponseMetadata responseMetadata) {
                                            ContentDatabase.getInstance().removePendingRead(id);
                                            if (!emitter.isDisposed())
                                                emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (!emitter.isDisposed())
                                                emitter.onComplete();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The doubt id supplies the web URL, the reply id string and the topic id of the fragment. The
     * fragment receives the mapped type, but it is placed in the container of the original type.
     * getContainerId maps both codes to the same container. postData must be non-null for the
     * analytics call.
     */
    public static void openDoubtCompose(final BaseActivity mainActivity, final int type, PostData postData, final String doubtId, boolean isDoubt, String source) {
        final String actualUrl = DeepLinkHandler.buildWebUrl("DOUBT", "" + doubtId);
        ReplyFragment replyFragment = ReplyFragment.newInstance(doubtId + "", null, "DOUBT", doubtId,
                postData, source, true, mapFragmentType(type), isDoubt, actualUrl);

        mainActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up,
                R.anim.slide_out_down).add(getContainerId(type), replyFragment).commit();

        // commit() runs the transaction asynchronously. The 100 ms delay posts "compose_ask_data"
        // after the commit request instead of possibly before the fragment has been added.
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainApp.getInstance().getEventBus().post("compose_ask_data", null);
            }
        }, 100);

        AnalyticsTracker.trackEvent("reply_comment",null, null, getAnalyticsScreen(type), postData.getTopicId(), "clicked",
                postData.getId(), null, null, doubtId, source, "", "");
    }

    /**
     * Adds the fragment to the container for this type with no animation, keeping whatever that
     * container already holds.
     */
    public static void openDoubtDetail(final BaseActivity mainActivity, final int type) {
        UserBlockedFragment doubtFragment = UserBlockedFragment.newInstance(type);
        mainActivity.getSupportFragmentManager().beginTransaction().add(getContainerId(type), doubtFragment).commit();
    }

    /**
     * true selects the doubt API base, which is the one resolveImageUrl uses, and false selects
     * the LCS base.
     */
    public static String getApiBaseUrl(boolean isDefault) {
        if (isDefault)
            return AppConfig.getInstance().getMDoubtApi();
        else
            return AppConfig.getInstance().getMLcsApis();
    }

    /**
     * Codes are grouped in pairs, such as 3 and 11 or 4 and 12, so each code and its
     * mapFragmentType result resolve to the same container. Any unlisted code, including 1, 5, 7,
     * 8, 14, 18 and -1, falls back to drawer_layout.
     */
    public static int getContainerId(int type) {
        switch (type) {
            case 3:
            case 11:
                return R.id.contentContainer;
            case 4:
            case 12:
                return R.id.fragment_container;
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
                return R.id.fl_container_doubt;
            case 10:
            case 6:
                return R.id.doubt_activity;
            case 22:
            case 13:
                return R.id.bookmark_activity_container;
            case 9:
            case 2:
                return R.id.rootCoordinatorLayout;
        }
        return R.id.drawer_layout;
    }

    /**
     * Maps eleven codes to eleven distinct codes. Every result except 18 is a code that
     * isFullScreenType accepts. Any other input returns -1, which getContainerId sends to
     * drawer_layout.
     */
    public static int mapFragmentType(int type) {
        switch (type) {
            case 1:
                return 8;
            case 5:
                return 7;
            case 2:
                return 9;
            case 3:
                return 11;
            case 4:
                return 12;
            case 6:
                return 10;
            case 13:
                return 22;
            case 14:
                return 18;
            case 15:
                return 19;
            case 16:
                return 20;
            case 17:
                return 21;
        }
        return -1;
    }

    /**
     * Only codes 2 to 6 and 13 get their own screen name. Every other code reports "feed",
     * including mapped codes such as 7 or 10.
     */
    public static String getAnalyticsScreen(int type) {
        switch (type) {
            case 5:
                return "doubt";
            case 2:
            case 3:
            case 4:
                return "detail";
            case 6:
                return "doubt details";
            case 13:
                return "doubt_bookmark";
        }
        return "feed";
    }

    /**
     * Only exactly 0 or 180 counts as portrait. Every other value takes the non-portrait branch in
     * getVideoHeight and getCardHeight.
     */
    public static boolean isPortraitRotation(int rotation) {
        return (rotation == 0 || rotation == 180);
    }

    /**
     * Accepts exactly ten codes, 7 to 12 and 19 to 22. Of the values mapFragmentType can return,
     * only 18 and -1 are left out.
     */
    public static boolean isFullScreenType(int type) {
        return (type == 8 || type == 19 || type == 7 || type == 20 || type == 22
                || type == 21 || type == 10 || type == 11 || type == 9 || type == 12);
    }
}
