/*
 * Shows the in-app notification inbox as one list, merging messages fetched from the MoEngage
 * inbox with notifications stored in the local content database, newest first. Swiping a row left
 * removes it. onCreate builds the views, registers the inbox listener and starts
 * loadNotifications, and later events call loadNotifications again. Each load runs on an IO
 * thread, fills the shared pendingNotifications and notifications fields, then hands the sorted
 * list to the adapter on the main thread. onDestroy unsubscribes with the same tag filters used at
 * registration.
 */
package com.torvador.moengage;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.NotificationViewHolder;
import app.analytics.NotificationsAdapter;
import app.binding.CustomMoeInboxBinding;
import app.model3.LessonItem;

import com.moengage.inbox.core.MoEInboxHelper;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import com.moengage.inbox.core.model.InboxData;
import com.moengage.inbox.core.model.InboxMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CustomMoeInboxActivity extends BaseActivity implements SwipeCallback.SwipeListener {
    public CustomMoeInboxBinding binding;
    /**
     * The same array is passed to registerInboxListener in onCreate and to unsubscribe in
     * onDestroy, so both calls cover the same tags.
     */
    public final String[] tagFilters = {"notification_count"}; // list of filters you wish to apply
    /**
     * Replaced with a new list on every load, then handed to the adapter; updateEmptyView reads it
     * to choose which view to show.
     */
    public List<LessonItem> notifications = new ArrayList<>();
    /**
     * Holds only the inbox messages from the latest load; it is cleared at the start of each load.
     */
    public List<LessonItem> pendingNotifications = new ArrayList<>();
    public NotificationsAdapter adapter;

    @Override
    public void onEvent(String s, Object o) {
        // The adapter is only set in onCreate, so an event that arrives before then does not
        // trigger a reload.
        if(null != adapter){
            loadNotifications();
        }
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only notification rows are removable; removal goes through the adapter currently
        // attached to the RecyclerView rather than the field.
        if (viewHolder instanceof NotificationViewHolder){
            NotificationsAdapter adapter = (NotificationsAdapter) binding.recyclerView.getAdapter();
            adapter.removeNotification(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomMoeInboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MainApp.getInstance().getAppHelper().registerInboxListener(this,tagFilters);

        binding.toolbar.setTitle(R.string.notifications);
        setupToolbar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // Starts the load before the adapter exists. This works because the result is posted to
        // the main thread and handled after onCreate has returned, by which time adapter is set.
        loadNotifications();
        adapter = new NotificationsAdapter(this, notifications);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        // No drag directions and left swipe only, with this activity receiving onItemSwiped.
        SwipeCallback swipeDismissCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(swipeDismissCallback).attachToRecyclerView(binding.recyclerView);

        // Opening the inbox removes every notification this app has posted to the status bar.
        clearSystemNotifications();
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, tagFilters);
        super.onDestroy();
    }

    public void clearSystemNotifications(){
        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    public void loadNotifications(){
        // Runs the whole merge on Schedulers.io and emits a single true once notifications is
        // ready; the observer uses it only as a signal.
        Observable.<Boolean>create(emitter -> {
                    pendingNotifications.clear();
                    InboxData inboxData = MoEInboxHelper.getInstance().fetchAllMessages(getApplicationContext());

                    List<InboxMessage> inboxMessages = inboxData.getMessages();

                    for(InboxMessage inboxMessage : inboxMessages){
                        try {
                            // If a message's payload has no numeric MOE_MSG_RECEIVED_TIME, getLong
                            // throws, so that message is logged and left out of the list.
                            pendingNotifications.add(new LessonItem(false, inboxMessage.isClicked(), inboxMessage.getPayload().getLong("MOE_MSG_RECEIVED_TIME"), inboxMessage));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    notifications = new ArrayList<>();

                    long startTime = System.currentTimeMillis();
                    // The elapsed time of this database read is measured and reported as a
                    // response time.
                    final List<LessonItem> readNotifications = ContentDatabase.getInstance().getNotifications();
                    HashMap<String, LessonItem> notificationMaps = new HashMap<>();

                    long apiTiming = System.currentTimeMillis() - startTime;
                    AnalyticsTracker.trackResponseTime("CustomMoeInboxActivityDBTime > getNotifications", apiTiming);

                    if(readNotifications == null || readNotifications.size() == 0){
                    }else{
                        for(int i=0;i<readNotifications.size();i++){
                            // Rows are keyed by title, so database rows sharing a title collapse
                            // to the last one: rows titled A, B, A leave two entries, one of them
                            // the second A. Inbox messages are not checked against these keys.
                            notificationMaps.put(readNotifications.get(i).getTitle(), readNotifications.get(i));
                        }
                    }

                    notifications.addAll(pendingNotifications);
                    notifications.addAll(notificationMaps.values());

                    // Sorts descending by timestamp, so items at 100, 300 and 200 become 300, 200,
                    // 100. The sort is stable, so items with equal timestamps keep inbox items
                    // ahead of database items.
                    Collections.sort(notifications, new RecencyComparator());

                    emitter.onNext(true);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The load can finish after the activity is destroyed, and in that case
                        // its views are left untouched.
                        if(isDestroyed()){
                            return;
                        }
                        updateEmptyView();
                        adapter.setNotifications(notifications);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void updateEmptyView() {

        // A non-empty list shows the RecyclerView and hides the placeholder container.
        if (notifications != null && !notifications.isEmpty()) {
            binding.frameLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            return;
        }

        binding.recyclerView.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        // For an empty list, inflates the no_notifications layout straight into frameLayout,
        // attaching it there.
        Utils.getLayoutInflater(getSelf())
                .inflate(R.layout.no_notifications, binding.frameLayout, true);
    }

    /**
     * Orders LessonItem by timestamp, larger first; equal timestamps compare as 0.
     */
    public class RecencyComparator implements Comparator<LessonItem> {

        @Override
        public int compare(LessonItem a, LessonItem b) {
            if (a.timestamp < b.timestamp)
                return 1;
            else if (a.timestamp > b.timestamp)
                return -1;
            else
                return 0;
        }
    }
}
