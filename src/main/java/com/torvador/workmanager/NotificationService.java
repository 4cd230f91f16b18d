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

import androidschedulers.MainSchedulers;
import config.ApiConfig;
import config.SyncSource;
import navigation.AppNavigator;
import network.ApiService;
import notification.StoredNotification;
import observers.BaseObserver;
import perf.PerfLogger;
import schedulers.IoSchedulers;
import text.TextHelper;

/**
 * Requests are only started here. doWork returns success before any response arrives, and
 * responses are handled later by the observers.
 */
public class NotificationService extends Worker {

    @Inject
    public ApiService apiService;

    public NotificationService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // apiService is field-injected, so injection must run in the constructor before doWork
        // calls fetchNotifications.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    // Groups the unread notifications, stores them and shows one system notification per group
    public final void processNotifications(List<NotificationData> notifications, String source, String title) {
        Map<String, List<NotifData>> groups = new HashMap<>();
        for (int i = 0; i < notifications.size(); i++) {
            NotificationData data = notifications.get(i);
            // Only unread items that have a sender and one of the listed types are kept. The
            // sender must be non-null because its id and name are read when building NotifData.
            if (!data.isRead() && data.getSender() != null && (data.getType() == 28 || data.getType() == 9
                    || data.getType() == 2 || data.getType() == 29 || data.getType() == 26 || data.getType() == 30
                    || data.getType() == 27)) {
                String groupKey;
                // Type 28 groups by sender, so several items from one user share a notification.
                // Type 27 groups by target id. Every other type stands alone under its own id.
                if (data.getType() == 28) {
                    groupKey = data.getSender().getUserId();
                } else if (data.getType() == 27) {
                    groupKey = data.getTargetId();
                } else {
                    groupKey = data.getId();
                }
                // An empty key falls back to the notification's own id, so the item is never
                // merged under an empty key.
                if (TextUtils.isEmpty(groupKey)) {
                    groupKey = data.getId();
                }
                if (groups.get(groupKey) == null) {
                    groups.put(groupKey, new ArrayList<>());
                }
                List<NotifData> group = groups.get(groupKey);
                long start = System.currentTimeMillis();
                // Every kept item is marked in the database before grouping. The second argument
                // is true only for the doubt source.
                ContentDatabase.getInstance().insertUnMarkNotification(data.getId(), SyncSource.DOUBT.equalsIgnoreCase(source));
                PerfLogger.logDuration("NotificationServiceDBTime > insertUnMarkNotification",
                        System.currentTimeMillis() - start);
                group.add(new NotifData(data.getTitle(), data.getId(), data.getType(), data.getMessage(),
                        data.getSender().getUserId(), data.getTargetId(), data.getSender().getName(), data.getImageUrl(),
                        data.getExtra(), false, Utils.parseTime(data.getCreatedAt())));
            }
        }
        // HashMap iteration order is unspecified, so groups are not shown in response order.
        for (Map.Entry<String, List<NotifData>> entry : groups.entrySet()) {
            MainApp.getInstance().getStringPreference("pref_selected_language_id", "ENGLISH");
            List<NotifData> group = entry.getValue();
            // A group is created only when an item is added, so index 0 always exists. The first
            // item supplies every shown field.
            String name = group.get(0).getName();
            String type = group.get(0).getType();
            String message = group.get(0).getMessage();
            String userId = group.get(0).getUserId();
            String id = group.get(0).getId();
            String targetId = group.get(0).getTargetId();
            long timestamp = group.get(0).getTimestamp();
            if (TextUtils.isEmpty(name)) {
                name = MainApp.getInstance().getString(R.string.someone);
            }
            // Every id in the group goes into the intent under "new_id", not only the first one.
            String[] groupIds = new String[group.size()];
            for (int i = 0; i < group.size(); i++) {
                groupIds[i] = group.get(i).getId();
            }
            Intent intent;
            if (group.get(0).isLocal()) {
                intent = AppNavigator.createDetailIntent(type, userId, id, targetId);
                intent.putExtra("new_id", groupIds);
            } else {
                intent = AppNavigator.createListIntent(type, userId, id, targetId);
                intent.putExtra("new_id", groupIds);
            }
            long start = System.currentTimeMillis();
            List<StoredNotification> stored = ContentDatabase.getInstance().getNotifications();
            PerfLogger.logDuration("NotificationServiceDBTime > getNotifications", System.currentTimeMillis() - start);
            // A null stored list shows nothing for this group, though the group is still inserted
            // below.
            if (stored != null) {
                // Only notify when this notification has not been stored before
                boolean alreadyStored = false;
                for (StoredNotification notification : stored) {
                    if (TextHelper.isSame(notification.getNotificationId(), id)) {
                        alreadyStored = true;
                        break;
                    }
                }
                if (!alreadyStored) {
                    Utils.showNotification(TextHelper.toIntId(id), title, "", intent, false, "like_comment", null);
                }
            }
            // The insert comes after the duplicate check, so a later run finds this id and does
            // not notify again.
            long insertStart = System.currentTimeMillis();
            ContentDatabase.getInstance()
                    .insertNotification(id, type, userId, name, message, title, group.get(0).getExtra(),
                            group.get(0).isLocal(), false, targetId, false, timestamp);
            PerfLogger.logDuration("NotificationServiceDBTime > insertNotification", System.currentTimeMillis() - insertStart);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Nothing is fetched when there is no user id or when "is_app_dialog_show" is true. Both
        // paths report success.
        if (!TextUtils.isEmpty(MainApp.getInstance().getUserId())
                && !MainApp.getInstance().getBooleanPreference("is_app_dialog_show", false)) {
            String doubtSource = SyncSource.DOUBT;
            String lcsSource = SyncSource.LCS;
            // When both source constants match ignoring case, only one request is made.
            if (doubtSource.equalsIgnoreCase(lcsSource)) {
                fetchNotifications(doubtSource);
            } else {
                fetchNotifications(doubtSource);
                fetchNotifications(lcsSource);
            }
            // The flag is cleared only after both fetches have read it while building their
            // params.
            CPFcmListenerService.fromMoEngage = null;
            return Result.success();
        }
        return Result.success();
    }

    public final void fetchNotifications(String source) {
        boolean isDoubtSource = SyncSource.DOUBT.equalsIgnoreCase(source);
        String moEngageSource = "MoEngage";
        // The two branches differ only in which API call is made.
        if (isDoubtSource) {
            if (TextUtils.isEmpty(MainApp.getInstance().getUserId())) {
                return;
            }
            MainApp.getInstance().getAccessToken();
            HashMap<String, String> params = new HashMap<>();
            params.put("recent", "true");
            params.put("category_id", AppNavigator.getCategoryId(null));
            // Each request asks for at most 100 recent notifications.
            params.put("limit", "100");
            Boolean fromMoEngage = CPFcmListenerService.fromMoEngage;
            // The "source" param is omitted when the flag is null. It is "AppOpen" when the flag
            // is false and the other value when it is true.
            if (fromMoEngage != null) {
                params.put("source", !fromMoEngage.booleanValue() ? "AppOpen" : moEngageSource);
            }
            apiService.doubtSyncCall(ApiConfig.APP_KEY, "application/json", MainApp.getInstance().getAccessToken(),
                            MainApp.getInstance().getAccessToken(), params)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(new BaseObserver<NotificationResponse>() {
                        @Override
                        public void onNext(NotificationResponse response) {
                            if (response != null && response.getData() != null && response.getData().size() != 0) {
                                // The first item's title is used as the title of every
                                // notification shown for this response.
                                processNotifications(response.getData(), source,
                                        ((NotificationData) response.getData().get(0)).getTitle());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        // Errors are ignored. Nothing is shown and nothing retries until the next
                        // run.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            if (TextUtils.isEmpty(MainApp.getInstance().getUserId())) {
                return;
            }
            MainApp.getInstance().getAccessToken();
            HashMap<String, String> params = new HashMap<>();
            params.put("recent", "true");
            params.put("category_id", AppNavigator.getCategoryId(null));
            params.put("limit", "100");
            Boolean fromMoEngage = CPFcmListenerService.fromMoEngage;
            if (fromMoEngage != null) {
                params.put("source", !fromMoEngage.booleanValue() ? "AppOpen" : moEngageSource);
            }
            apiService.lCSSyncCall(ApiConfig.APP_KEY, "application/json", MainApp.getInstance().getAccessToken(),
                            MainApp.getInstance().getAccessToken(), params)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(new BaseObserver<NotificationResponse>() {
                        @Override
                        public void onNext(NotificationResponse response) {
                            if (response != null && response.getData() != null && response.getData().size() != 0) {
                                processNotifications(response.getData(), source,
                                        ((NotificationData) response.getData().get(0)).getTitle());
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
