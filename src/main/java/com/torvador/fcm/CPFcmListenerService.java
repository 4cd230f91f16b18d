/*
 * Receives Firebase push messages and sends each one down a single path. A non-empty deeplink goes
 * to DeeplinkRouter, a notifications JSON list is grouped and shown as local notifications, and
 * anything else is parsed as PushData and handed to PushHandler, either as deferred work or
 * immediately. Every message is first passed to the MoEngage helper, and the static
 * moEngageHandled field records whether the latest message came from that platform. New FCM tokens
 * are saved to preferences and forwarded once MainApp holds a user token.
 */
package com.torvador.fcm;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Data;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.fcm.model.PushData;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.timeline.model.NotifData;
import com.torvador.modules.timeline.model.NotificationData;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import doubt.util.DoubtUtils;
import app.exam.ExamDataHelper;
import app.model3.LessonItem;
import app.work.push.PushHandler;
import app.timeline.expand.TimelineUtils;
import push.token.FcmTokenUpdater;

public class CPFcmListenerService extends FirebaseMessagingService {
    /**
     * shouldShowNotification rejects these push types, which sends them to the immediate handler.
     * Matching is exact and case-sensitive.
     */
    public static final String[] nonDisplayTypes = new String[]{"UD", "YV", "WB", "WV", "CV", "OA",
            "AU", "YLV"};
    /**
     * This field is shared across messages: it is set to true when the latest payload is
     * recognised as MoEngage and to null otherwise, never to false.
     */
    public static Boolean moEngageHandled = null;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // These are declared outside the try so the PushData fallback after the catch can still
        // use them. If the failure happened before they were assigned, they stay null and
        // parsePushData returns null.
        String id = null;
        Map<String, String> messageMap = null;
        try {
            moEngageHandled = MoEPushHelper.getInstance().isFromMoEngagePlatform(message.getData()) ? true : null;
            MoEFireBaseHelper.getInstance().passPushPayload(getApplicationContext(), message.getData());

            MainApp.getInstance().getAppHelper().setValue("notification_count", null);

            id = message.getMessageId();
            messageMap = message.getData();

            Log.e("Push", id + messageMap);

            String deeplink = message.getData().get("deeplink");
            String notificationJsonString = message.getData().get("notifications");

            Logger2.debugLog("Push-Notif-rit", String.valueOf(messageMap));

            // A non-empty deeplink takes precedence over every other field; such a message is
            // handled only by DeeplinkRouter and never reaches the PushData path.
            if (deeplink != null && !deeplink.isEmpty()) {
                DeeplinkRouter.companion.handleDeeplink(getApplicationContext(), message.getData());
                return;
            }

            // A notifications list is the second choice and also ends handling. The push title and
            // body become the text of every notification shown for it.
            if (notificationJsonString != null && !notificationJsonString.isEmpty()) {
                showNotification(parseNotifications(notificationJsonString),
                        message.getData().get("title"), message.getData().get("body"));
                if (AppConfig.getInstance().isStrictMode())
                    Logger2.debugLog("Push-Notif", String.valueOf(messageMap.get("notifications")));
                return;
            }

            // otherwise fall back to the PushData payload
        } catch (Exception e) {
            // Any exception in the branches above ends here, including bad JSON or an empty
            // notifications list, which makes showNotification throw at get(0). The code then
            // falls through to the PushData path with whatever id and map were already read.
            Logger2.debugLog("Push-Notif-exception", e + "");
            // on any error still try the PushData payload
        }

        PushData pushData = parsePushData(id, messageMap);

        // A payload without a type is dropped. This also guards shouldShowNotification, which
        // compares the type without a null check.
        if (pushData == null || pushData.type == null) {
            return;
        }

        // exam filter check
        String selectedExamId = null;
        // When the push lists exams, it is delivered only if the currently selected exam is among
        // them; with no selected exam it is dropped. Pushes without an exam list pass unfiltered,
        // and selectedExamId stays null.
        if (pushData.exams != null) {
            selectedExamId = ExamDataHelper.getInstance().getSelectedExamId();
            if (!isForExam(pushData, selectedExamId)) return;
        }

        // Deferred work is used only for displayable types while the configured push interval is
        // non-zero. A zero interval sends even displayable pushes to the immediate handler.
        if (shouldShowNotification(pushData) &&
                AppConfig.getInstance().getPushInterval() != 0) {
            Data.Builder data = new Data.Builder();
            data.putBoolean("showPushNotification", true);

            PushHandler.handleWorkPush(pushData, data, selectedExamId);
        } else {
            PushHandler.handleImmediatePush(pushData, true, selectedExamId);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The token is saved and forwarded only when it differs from the stored one, compared
        // ignoring case, so a repeated token causes no update call.
        if (MainApp.getInstance().getStringPref("deviceToken", null) == null ||
                !MainApp.getInstance().getStringPref("deviceToken", null).equalsIgnoreCase(token)) {
            MainApp.getInstance().saveString("deviceToken", token);
            Logger2.debugLog("FCM_Token", token);
            // Without a user token in MainApp, the new FCM token is only stored locally and the
            // update call is skipped.
            if (MainApp.getInstance().getToken() != null)
                FcmTokenUpdater.updateFcmToken(token, false);
        }
    }

    public final PushData parsePushData(String id, Map<String, String> messageMap) {
        Log.e("Push--", id + messageMap);
        if (messageMap == null) return null;

        // The payload may sit under either the default key or the message key; if both are empty
        // there is nothing to parse.
        String pushDataJsonDefault = messageMap.get("default");
        String pushDataJsonMessage = messageMap.get("message");

        if (TextUtils.isEmpty(pushDataJsonDefault)
                && TextUtils.isEmpty(pushDataJsonMessage)) {
            return null;
        }

        try {
            Type type = new TypeToken<PushData>() {
            }.getType();

            // pick available push data json (first validate default, then message)
            PushData pushData = Utils.fromJsonType(pushDataJsonDefault, type);
            // The default payload is kept only if it parses to an object with a type. Otherwise
            // the message payload is parsed and returned as is, so the result may still lack a
            // type, and the caller checks again.
            if (pushData == null || pushData.type == null) {
                return Utils.fromJsonType(pushDataJsonMessage, type);
            }

            return pushData;
        } catch (Exception e) {
            // malformed payload is treated as no push data
        }

        return null;
    }

    /**
     * Returns false for null and for any type in nonDisplayTypes, such as YV, and true for every
     * other type.
     */
    public final boolean shouldShowNotification(PushData pushData) {
        if (pushData == null) {
            return false;
        }

        String pushType = pushData.type;

        for (String t : nonDisplayTypes) {

            if (pushType.equals(t)) {
                return false;
            }
        }

        return true;
    }

    public final List<NotificationData> parseNotifications(String notificationJsonString) {

        Type type = new TypeToken<List<NotificationData>>() {}.getType();

        return new Gson().fromJson(notificationJsonString, type);
    }

    public final void showNotification(List<NotificationData> notifications, String title, String message) {
        long fetchAndNotifyStartTime = 0;
        // The first notification alone decides the branch. Without an action type the whole list
        // is grouped; with one, only that first item is shown.
        if(notifications.get(0).getActionType()==null) {

            // Notifications are grouped by the post or topic they belong to, so several replies to
            // one post end up in one system notification.
            Map<String, List<NotifData>> notificationGroups = new HashMap<>();

            for (int i = 0; i < notifications.size(); i++) {
                NotificationData notificationData = notifications.get(i);

                // group unread notifications of these types by post
                if (!notificationData.isRead() && notificationData.getData() != null && (notificationData
                        .getNotificationType() == 28
                        || notificationData.getNotificationType() == 9
                        || notificationData.getNotificationType() == 2
                        || notificationData.getNotificationType() == 29
                        || notificationData.getNotificationType() == 26
                        || notificationData.getNotificationType() == 30
                        || notificationData.getNotificationType() == 27)) {

                    String notifId;

                    // The group key is chosen by type: type 28 uses the parent post from its data,
                    // type 27 uses its topic id, and the other types use their own id; an empty
                    // key falls back to the id. For example, two unread type 28 items with parent
                    // post p1 share key p1 and form one group of two.
                    if (notificationData.getNotificationType() == 28) {
                        notifId = notificationData.getData().getParentPost();
                    } else if (notificationData.getNotificationType() == 27) {
                        notifId = notificationData.getTopicId();
                    } else {
                        notifId = notificationData.getId();
                    }

                    if (TextUtils.isEmpty(notifId)) {
                        notifId = notificationData.getId();
                    }

                    if (notificationGroups.get(notifId) == null) {
                        notificationGroups.put(notifId, new ArrayList<>());
                    }

                    List<NotifData> group = notificationGroups.get(notifId);
                    long timeBeforeDb = System.currentTimeMillis();
                    // Each grouped notification is recorded as unmarked in the database before
                    // display, and the time that write takes is reported to analytics.
                    ContentDatabase.getInstance().insertUnmarkNotification(notificationData.getId(), true);
                    AnalyticsTracker.trackResponseTime("HomeActivityDBTime > insertUnMarkNotification",
                            System.currentTimeMillis() - timeBeforeDb);

                    if (group != null)
                        group.add(new NotifData(
                                notificationData.getTitle(),
                                notificationData.getId(),
                                notificationData.getNotificationType(),
                                notificationData.hasCategoryOtherThanSix(),
                                notificationData.getData().getParentPost(),
                                notificationData.getTopicId(),
                                notificationData.getData().getName(),
                                notificationData.getAvatar(),
                                notificationData.getParentPost(),
                                false,
                                Utils.parseDateToMillis(notificationData.getCreatedAt())
                        ));
                }
            }

            // Timing restarts here, so the value tracked at the end covers only the display loop,
            // not the grouping above.
            fetchAndNotifyStartTime = System.currentTimeMillis();
            for (Map.Entry<String, List<NotifData>> entry : notificationGroups.entrySet()) {

                List<NotifData> list = entry.getValue();
                // The first entry of a group supplies every field of the posted notification;
                // later entries contribute only their ids.
                String subTitle = list.get(0).getName();
                String topicId = list.get(0).getTopicId();
                String subTitleImageUrl = list.get(0).getAvatar();
                String postId = list.get(0).getPostId();
                String commentId = list.get(0).getId();
                String parentPostId = list.get(0).getParentPost();
                long time = list.get(0).getTime();

                if (TextUtils.isEmpty(subTitle)) {
                    subTitle = getString(R.string.someone);
                }
                Intent intent;
                // Every id in the group goes into the new_id extra, so the p1 group opens its
                // screen with both ids.
                String[] newId = new String[list.size()];

                for (int j = 0; j < list.size(); j++) {

                    newId[j] = list.get(j).getId();
                }
                // The flag on the first entry chooses between the doubt details intent and the
                // topic intent; both carry the same ids.
                if (list.get(0).isDoubt()) {
                    intent = DoubtUtils.createDoubtDetailsIntent(topicId, postId, commentId, parentPostId);
                    intent.putExtra("new_id", newId);
                } else {
                    intent = DoubtUtils.createTopicIntent(topicId, postId, commentId, parentPostId);
                    intent.putExtra("new_id", newId);
                }
                // A system notification is posted only when stored notifications load and none has
                // a title equal to this group's first id. If the load returns null, nothing is
                // posted. The notification id comes from that first id through parseIdOrNextLocal.
                List<LessonItem> lessonItems = ContentDatabase.getInstance().getNotifications();

                if (lessonItems != null) {
                    boolean containNotification = false;
                    for (LessonItem lessonItem : lessonItems) {
                        if (!TimelineUtils.equalsNullSafe(lessonItem.getTitle(), commentId)) continue;
                        containNotification = true;
                        break;
                    }
                    if (!containNotification) {
                        Utils.fetchImageNotifyWithFallback(
                                TimelineUtils.parseIdOrNextLocal(commentId),
                                title,
                                message,
                                intent,
                                false,
                                "like_comment",
                                null);
                    }
                }

                // The group is written to the notification table whether or not a system
                // notification was posted.
                ContentDatabase.getInstance().insertNotification(commentId, topicId,
                        postId, subTitle, subTitleImageUrl, title,
                        list.get(0).getType(), list.get(0).isDoubt(), false,
                        parentPostId, false, time);

            }
        }
        else{
            // With an action type, only the first notification is used. It opens HomeActivity with
            // source screen 6, the action type, and its id as post_id.
            NotificationData notificationData = notifications.get(0);
            String id = notificationData.getId();
            Intent intent = new Intent(MainApp.getInstance(), HomeActivity.class);
            intent.putExtra("source_screen", 6);
            intent.putExtra("actionType", notificationData.getActionType());
            intent.putExtra("post_id", id);
            fetchAndNotifyStartTime = System.currentTimeMillis();
            // The notification id is the identity hash of the id string object, so it is not
            // derived from the id's text.
            Utils.fetchImageNotifyWithFallback(
                    System.identityHashCode(id),
                    title,
                    message,
                    intent,
                    false,
                    "like_comment",
                    null);
        }


        AnalyticsTracker.trackResponseTime("HomeActivityDBTime > showNotification >",
                System.currentTimeMillis() - fetchAndNotifyStartTime);
    }

    /**
     * Returns true only when the exam id, the push and its exam list are all present and the list
     * contains the current exam id; any null gives false.
     */
    public static boolean isForExam(PushData pushData, String currentExamId) {
        return currentExamId != null && pushData != null && pushData.exams != null &&
                pushData.exams.contains(currentExamId);
    }


}
