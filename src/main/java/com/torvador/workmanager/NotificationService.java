/*
 * Fetches recent doubt and LCS notifications for the signed-in user, then groups the unread ones,
 * records them in ContentDatabase and raises one system notification per group. doWork starts one
 * or two fetches through the injected MultiApiInterface; each request runs on an io thread and its
 * response reaches processNotifications on the main thread. CPFcmListenerService.moEngageHandled
 * is shared state: each fetch reads it into a "source" parameter, then doWork clears it. doWork
 * returns before any response arrives, so its result never reflects whether fetching or storing
 * worked.
 */
package com.torvador.workmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.fcm.CPFcmListenerService;
import com.torvador.modules.timeline.model.NotifData;
import com.torvador.modules.timeline.model.NotificationData;
import com.torvador.modules.timeline.model.NotificationResponse;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.analytics.AnalyticsTracker;
import app.api.RootUrls;
import app.di.factory.MultiApiInterface;
import app.model3.LessonItem;
import app.timeline.expand.TimelineUtils;
import config.SyncSource;
import doubt.util.DoubtUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotificationService extends Worker {

    /**
     * Set by the app component in the constructor; fetchNotifications depends on it being
     * injected.
     */
    @Inject
    public MultiApiInterface apiService;

    public NotificationService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        MainApp.getInstance().getAppComponent().inject(this);
    }

    // Groups the unread notifications, stores them and shows one system notification per group
    public final void processNotifications(List<NotificationData> notifications, String source, String title) {
        // Maps group key to its notifications; being a HashMap, groups are later handled in no
        // fixed order.
        Map<String, List<NotifData>> groups = new HashMap<>();
        for (int i = 0; i < notifications.size(); i++) {
            NotificationData data = notifications.get(i);
            // Only unread items with a data payload and type 28, 9, 2, 29, 26, 30 or 27 are kept;
            // the rest are neither stored nor shown.
            if (!data.isRead() && data.getData() != null && (data.getNotificationType() == 28 || data.getNotificationType() == 9
                    || data.getNotificationType() == 2 || data.getNotificationType() == 29 || data.getNotificationType() == 26 || data.getNotificationType() == 30
                    || data.getNotificationType() == 27)) {
                // Type 28 keys by the payload's parent post and type 27 by topic id, every other
                // type by its own id. Example: two unread type-28 items with parent post "p" form
                // one group of two, while two type-9 items form two groups.
                String groupKey;
                if (data.getNotificationType() == 28) {
                    groupKey = data.getData().getParentPost();
                } else if (data.getNotificationType() == 27) {
                    groupKey = data.getTopicId();
                } else {
                    groupKey = data.getId();
                }
                // An empty parent post or topic id falls back to the item's own id, so such items
                // never share an empty key.
                if (TextUtils.isEmpty(groupKey)) {
                    groupKey = data.getId();
                }
                if (groups.get(groupKey) == null) {
                    groups.put(groupKey, new ArrayList<>());
                }
                List<NotifData> group = groups.get(groupKey);
                long start = System.currentTimeMillis();
                // Each kept item is marked unread before grouping, with a flag that is true only
                // for the doubt source.
                ContentDatabase.getInstance().insertUnmarkNotification(data.getId(), SyncSource.DOUBT.equalsIgnoreCase(source));
                AnalyticsTracker.trackResponseTime("NotificationServiceDBTime > insertUnMarkNotification",
                        System.currentTimeMillis() - start);
                group.add(new NotifData(data.getTitle(), data.getId(), data.getNotificationType(), data.hasCategoryOtherThanSix(),
                        data.getData().getParentPost(), data.getTopicId(), data.getData().getName(), data.getAvatar(),
                        data.getParentPost(), false, Utils.parseDateToMillis(data.getCreatedAt())));
            }
        }
        for (Map.Entry<String, List<NotifData>> entry : groups.entrySet()) {
            MainApp.getInstance().getStringPref("pref_selected_language_id", "ENGLISH");
            List<NotifData> group = entry.getValue();
            // The first item of each group supplies every field of the intent and the stored row;
            // later items only add their ids.
            String name = group.get(0).getName();
            String type = group.get(0).getTopicId();
            String message = group.get(0).getAvatar();
            String userId = group.get(0).getPostId();
            String id = group.get(0).getId();
            String targetId = group.get(0).getParentPost();
            long timestamp = group.get(0).getTime();
            if (TextUtils.isEmpty(name)) {
                name = MainApp.getInstance().getString(R.string.someone);
            }
            // Ids of all items in the group, in arrival order, go into the "new_id" extra of
            // either intent.
            String[] groupIds = new String[group.size()];
            for (int i = 0; i < group.size(); i++) {
                groupIds[i] = group.get(i).getId();
            }
            Intent intent;
            // The first item's isDoubt picks between the two DoubtUtils intents, which take the
            // same four values.
            if (group.get(0).isDoubt()) {
                intent = DoubtUtils.createDoubtDetailsIntent(type, userId, id, targetId);
                intent.putExtra("new_id", groupIds);
            } else {
                intent = DoubtUtils.createTopicIntent(type, userId, id, targetId);
                intent.putExtra("new_id", groupIds);
            }
            long start = System.currentTimeMillis();
            List<LessonItem> stored = ContentDatabase.getInstance().getNotifications();
            AnalyticsTracker.trackResponseTime("NotificationServiceDBTime > getNotifications", System.currentTimeMillis() - start);
            // When the stored list is null no system notification is shown, yet the row below is
            // still inserted.
            if (stored != null) {
                // Only notify when this notification has not been stored before
                boolean alreadyStored = false;
                for (LessonItem notification : stored) {
                    // A stored item matches when its title equals this group's id, compared
                    // null-safely.
                    if (TimelineUtils.equalsNullSafe(notification.getTitle(), id)) {
                        alreadyStored = true;
                        break;
                    }
                }
                if (!alreadyStored) {
                    // The title comes from the response's first notification, so every group shown
                    // from one response gets the same title.
                    Utils.fetchImageNotifyWithFallback(TimelineUtils.parseIdOrNextLocal(id), title, "", intent, false, "like_comment", null);
                }
            }
            long insertStart = System.currentTimeMillis();
            // Inserted for every group, whether or not a notification was shown.
            ContentDatabase.getInstance()
                    .insertNotification(id, type, userId, name, message, title, group.get(0).getType(),
                            group.get(0).isDoubt(), false, targetId, false, timestamp);
            AnalyticsTracker.trackResponseTime("NotificationServiceDBTime > insertNotification", System.currentTimeMillis() - insertStart);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Fetching needs a non-empty user id and the "is_app_dialog_show" preference false; both
        // paths report success.
        if (!TextUtils.isEmpty(MainApp.getInstance().getUserId())
                && !MainApp.getInstance().getBooleanPref("is_app_dialog_show", false)) {
            String doubtSource = SyncSource.DOUBT;
            String lcsSource = SyncSource.LCS;
            // When the two source constants match ignoring case, only one request is made.
            if (doubtSource.equalsIgnoreCase(lcsSource)) {
                fetchNotifications(doubtSource);
            } else {
                fetchNotifications(doubtSource);
                fetchNotifications(lcsSource);
            }
            // Cleared only after the fetches have built their parameters synchronously, so this
            // run's requests still carry the value.
            CPFcmListenerService.moEngageHandled = null;
            return Result.success();
        }
        return Result.success();
    }

    /**
     * Requests up to 100 recent notifications; the doubt source uses doubtSyncCall, any other
     * source lCSSyncCall, with identical parameters.
     */
    public final void fetchNotifications(String source) {
        boolean isDoubtSource = SyncSource.DOUBT.equalsIgnoreCase(source);
        String moEngageSource = "MoEngage";
        if (isDoubtSource) {
            if (TextUtils.isEmpty(MainApp.getInstance().getUserId())) {
                return;
            }
            MainApp.getInstance().getUserId();
            HashMap<String, String> params = new HashMap<>();
            params.put("recent", "true");
            params.put("category_id", DoubtUtils.getExamCategory(null));
            params.put("limit", "100");
            // "source" is "MoEngage" when the flag is true, "AppOpen" when false, and left out
            // when null.
            Boolean fromMoEngage = CPFcmListenerService.moEngageHandled;
            if (fromMoEngage != null) {
                params.put("source", !fromMoEngage.booleanValue() ? "AppOpen" : moEngageSource);
            }
            // The user id fills two argument positions; results are observed on the main thread,
            // so processNotifications and its database calls run there.
            apiService.doubtSyncCall(RootUrls.url, "application/json", MainApp.getInstance().getUserId(),
                            MainApp.getInstance().getUserId(), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<NotificationResponse>() {
                        @Override
                        public void onNext(NotificationResponse response) {
                            // A null or empty list is ignored, so processNotifications always gets
                            // at least one item.
                            if (response != null && response.getNotifications() != null && response.getNotifications().size() != 0) {
                                processNotifications(response.getNotifications(), source,
                                        ((NotificationData) response.getNotifications().get(0)).getTitle());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        // Errors are dropped; the worker has already returned success by then.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            if (TextUtils.isEmpty(MainApp.getInstance().getUserId())) {
                return;
            }
            MainApp.getInstance().getUserId();
            HashMap<String, String> params = new HashMap<>();
            params.put("recent", "true");
            params.put("category_id", DoubtUtils.getExamCategory(null));
            params.put("limit", "100");
            Boolean fromMoEngage = CPFcmListenerService.moEngageHandled;
            if (fromMoEngage != null) {
                params.put("source", !fromMoEngage.booleanValue() ? "AppOpen" : moEngageSource);
            }
            apiService.lCSSyncCall(RootUrls.url, "application/json", MainApp.getInstance().getUserId(),
                            MainApp.getInstance().getUserId(), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<NotificationResponse>() {
                        @Override
                        public void onNext(NotificationResponse response) {
                            if (response != null && response.getNotifications() != null && response.getNotifications().size() != 0) {
                                processNotifications(response.getNotifications(), source,
                                        ((NotificationData) response.getNotifications().get(0)).getTitle());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }
}
