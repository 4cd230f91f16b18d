/*
 * Shows a scrolling list of doubt topics for one source screen and keeps it in step with the local
 * ContentDatabase cache, the server and other screens. loadData fetches a page on an io thread
 * into a copy of the rows, then swaps that copy into doubtList on the main thread; the adapter
 * holds the same list, and a trailing "loader" row marks that more pages exist. Row actions arrive
 * through onTopicClick: each changes the topic locally, publishes it on the app event bus and then
 * writes to the cache and server in the background, while busEventListener applies other screens'
 * events to matching rows by topic id. In embedded mode (source screen 13 or 17), update events
 * that unbookmark a topic drop its row, and ones that bookmark a topic not yet shown add it at the
 * top. bindView must run first, since it creates binding, doubtList and the adapter; onResume then
 * starts the first load.
 */
package app.solvarex;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.api.UnvoteUrls;
import app.api.VoteUrls;
import app.base.BaseFragment;
import app.base.ErrorResponse;
import app.binding.DoubtListBinding;
import app.callback2.DoubtTimelineListener;
import app.comment.ReportFragment;
import app.di.factory.SocialActionHelper;
import app.feed.ShareBottomSheet;
import app.model.ResultCallback;
import app.model3.TopicListener;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.BookMarkResponse;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.doubt.ui.CustomLinearLayoutManager;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.CPClientError;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import doubt.adapter.DoubtListAdapter;
import doubt.util.DoubtUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The adapter, ogGrabber and ReportFragment are each handed this fragment as their callback, so
 * results of row clicks, OG grabs, deletes and reports all come back into the methods below.
 */
public class BookmarkDoubtFragment extends BaseFragment implements TopicListener, ResultCallback, DoubtTimelineListener {
    /**
     * Guards against overlapping loads: loadData sets it before subscribing and clears it on the
     * io thread at the end of each network path, and onResume and swipe refresh check it too.
     */
    private boolean isLoading = false;
    private DoubtListAdapter doubtAdapter;
    private DoubtListBinding binding;
    /**
     * Created in bindView and passed to the adapter as the same instance, so every change here
     * needs a matching notify call. loadData refills it in place instead of replacing it.
     */
    private List<DoubtDataModel> doubtList;
    /**
     * Read from the "source_screen" argument. It picks the load endpoint and embedded mode, and
     * only a "load_dout_data" event carrying this value reloads the list.
     */
    private int sourceScreen = 0;
    private CompositeDisposable disposables;
    /**
     * Row whose player is treated as active; -1 means none. stopPlayingAt ignores any value
     * outside the list's bounds.
     */
    private int playingIndex = -1;
    private Dialog progressDialog;
    public SocialActionHelper ogGrabber;
    /**
     * Page sent to the non-embedded endpoints. It grows by one after each successful fetch and is
     * reset to 0 by swipe refresh.
     */
    private int pageNumber = 0;
    /**
     * Stays 0 until the first successful fetch. onResume and onActionButtonClick read 0 as "never
     * loaded", and swipe refresh waits 60 seconds after this time.
     */
    private long lastRefreshTime;
    /**
     * Keys busEventListener is subscribed and unsubscribed with; every case in its switch must be
     * listed here or it never fires.
     */
    private final String[] eventKeys = {"load_dout_data", "doubt_updated", "doubt_delete", "pause_player", "doubt_playing_item_update", "doubt_video_update_feed", "doubt_pause_player", "doubt_item_updated", "doubt_upload_changed"};
    /**
     * Index of the row that an edit or report last matched, -1 when none. submitEditedTopic resets
     * it before each search and uses it in onNext to place or remove rows.
     */
    private int pendingRemovalIndex = -1;
    private int viewPagerSourceScreen = 0 ;
    private boolean isUpdatePending = false ;
    /**
     * Topic passed in the "topic_data" argument; it may be null. Edits and uploads work on this
     * object, not on a row's copy.
     */
    private TopicData topic = null;
    public APIInterface apiService;
    /**
     * Set after a successful report. The next loadData call clears it and returns without loading.
     */
    private boolean isReportPending = false;
    public Retrofit apiHelper;
    /**
     * Set when a page brings fewer than 20 topics or none. After that, only a clean load (isClean
     * true) fetches again.
     */
    private boolean isEndReached;
    /**
     * Ids removed with hideItem, so handlePendingEvent never acts on them again.
     */
    private List<String> removedIds = new ArrayList<>();
    /**
     * Last "doubt_upload_changed" payload whose inner first value is 1010, kept for uploadTopic to
     * replay once a load completes.
     */
    private Pair<String, Pair<Integer, Boolean>> pendingPair = null;
    /**
     * Set in bindView when sourceScreen is 13 or 17.
     */
    private boolean isEmbedded;

    /**
     * Subscribed in bindView and unsubscribed in onDestroy. publishEvent also unsubscribes it for
     * 300 ms, so events this fragment publishes itself aren't handled here.
     */
    private final EventBus.Listener busEventListener = new EventBus.Listener() {
        @Override
        public void onEvent(String eventKey, Object data) {
            switch (eventKey) {

                case "doubt_upload_changed":

                    // Unchecked cast: any other payload type fails with a ClassCastException. Only
                    // the 1010 case is stored, and the edit sent is the argument topic, not
                    // anything from the pair.
                    Pair<String, Pair<Integer, Boolean>> doubtMap = (Pair<String, Pair<Integer, Boolean>>) data ;
                    if(doubtMap!= null && doubtMap.second.first == 1010){

                        pendingPair = doubtMap ;
                        if (doubtList != null && doubtList.size() > 0) {
                            submitEditedTopic(topic);
                        }

                    }
                    break;

                case "load_dout_data":
                    // The cast unboxes data, so the payload must be a non-null Integer. Embedded
                    // lists never reload from this event.
                    if(!isEmbedded && sourceScreen == (int) data) {
                        // Network only and not clean, so this appends the next page, or does
                        // nothing once the end is reached.
                        loadData(false, true, false);
                    }
                    break;

                case "doubt_updated":
                    updateTopicInList((TopicData) data);
                    break;

                case "doubt_item_updated":
                    updateTopicItem((TopicData) data);
                    break;

                case "doubt_playing_item_update":
                    setPlayingIndex((int) data) ;
                    break;

                case "pause_player":
                    // The stop is deferred through the app handler instead of running inside the
                    // bus dispatch.
                    MainApp.getInstance().getHandler().post(() -> {
                        onPausePlayer();
                    });

                    break;
                case "doubt_pause_player" :
                    stopPlayback();
                    break;

                case "doubt_video_update_feed":
                    // Pair of topic id and a count that updateProgress stores as the row's unread
                    // count.
                    Pair<String, Integer> entry = (Pair<String, Integer>) data;
                    updateProgress(entry);
                    break;

                case "doubt_delete":
                    MainApp.getInstance().getHandler().post(() -> {
                        onDoubtDeleted((TopicData)data);
                    });
                    break;



            }
        }

        // Passes false so a delete that arrived from the bus isn't published on the bus again.
        private void onDoubtDeleted(Object body) {

            TopicData topic = (TopicData) body;
            removeTopicById(topic.getTopicId(), false);
        }

        private void onPausePlayer() {
            stopPlayback();
        }
    };

    /**
     * The three arguments are read back in bindView under the same keys.
     */
    public static BookmarkDoubtFragment newInstance(int source, int viewPagerSourceScreen, TopicData topic) {
        BookmarkDoubtFragment fragment = new BookmarkDoubtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source_screen", source);
        bundle.putInt("view_pager_source_screen", viewPagerSourceScreen);
        bundle.putParcelable("topic_data", topic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onTopicClick(TopicData topicData, int position) {
        if(!Utils.hasActiveNetwork()){
            ToastUtils.show(getBaseActivity(),getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return ;
        }
        switch (position) {
            case 1:
                toggleBookmark(topicData);
                break;
            case 2:
                toggleNotification(topicData);
                break;
            case 3:
                shareTopic(topicData);
                break;
            case 4:
                showDeleteConfirm(topicData.getTopicId());
                break;
            case 5:
                reportTopic(topicData);
                break;
            case 6:
                toggleLike(topicData);
                break;
            case 9 :
                hideItem(topicData) ;
                break;
            case 10 :
                Intent intent = new Intent(getBaseActivity(), DoubtCreateActivity.class);
                intent.putExtra("source_origin",2) ;
                intent.putExtra("source_screen" , 15);
                // Maps sourceScreen 15, 16 and 17 to pager index 0, 1 and 2; for example 16 sends
                // 1. Any other screen keeps the field's current value.
                if(sourceScreen == 15)
                    viewPagerSourceScreen = 0;
                else if(sourceScreen == 16)
                    viewPagerSourceScreen = 1;

                else if (sourceScreen == 17)
                    viewPagerSourceScreen = 2;

                intent.putExtra("view_pager_source_screen" ,viewPagerSourceScreen);
                intent.putExtra("topic_data",topicData);
                intent.putExtra("is_doubt_edit",true);
                intent.putExtra("keyboard",true);

                Utils.startActivitySafely(getBaseActivity(),intent,-1) ;


        }
    }
    /**
     * Runs on the io thread inside loadData and appends to the caller's copy of the rows, not to
     * doubtList. Each kept topic gets a type, any OG data already shown under its id, a timestamp,
     * and a cache write whose duration is reported.
     */
    private void addTopicsToList(List<DoubtDataModel> list, List<TopicData> topics) {

        // Embedded lists hold the whole favourite set, so the cached set is cleared before it is
        // rewritten topic by topic.
        if (isEmbedded) {
            ContentDatabase.getInstance().deleteFavouriteSocial();
        }

        for (TopicData topic : topics) {

            // Locked topics are neither shown nor cached.
            if (topic.isLocked()) continue;

            // A topic without a type gets one from DoubtUtils before the row model is built, since
            // the row type is taken from it.
            if (TextUtils.isEmpty(topic.getType())) {
                topic.setType(DoubtUtils.getMediaType(topic));
            }

            if ("text".equalsIgnoreCase(topic.getType())) {
                // Looks in the shown list, so a refreshed text topic keeps the OG preview fetched
                // earlier instead of grabbing it again.
                OGData og = findOgData(topic.getTopicId());
                topic.setOgData(og);
            }

            list.add(new DoubtDataModel(topic.getType(), topic));

            long t1 = System.currentTimeMillis();
            topic.setLastUpdated(t1);

            long dbStart = System.currentTimeMillis();
            ContentDatabase.getInstance().saveSocialWithFavourite(topic.getTopicId(), topic);
            long dbDuration = System.currentTimeMillis() - dbStart;

            AnalyticsTracker.trackResponseTime(
                    "DoubtFragmentDBTime > setTopicData",
                    dbDuration
            );

            // Only flagged text topics ask for an OG grab; the result arrives later in
            // onOgDataLoaded.
            if (topic.isOgFlagged() && "text".equalsIgnoreCase(topic.getType())) {
                fetchOgData(topic, topic.getUrl());
            }
        }

        if (isEmbedded) {
            // The notify is posted to the main thread because this method runs on the io thread.
            Utils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    doubtAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The bookmark is flipped locally first and the UI updated right away. The database write and
     * server call then run through an Observable chain without waiting for the result.
     */
    private void toggleBookmark(TopicData topic) {

        topic.setBookmarked(!topic.isBookmarked());
        topic.setBookmarkAt(System.currentTimeMillis());

        if (topic.isBookmarked()) {
            ToastUtils.show(getBaseActivity(),getBaseActivity().getResources().getString(R.string.added_to_bookmark), ToastType.SUCCESS);
            String newdeeplinkUrl = DeepLinkHandler.buildWebUrl("DOUBT",""+topic.getTopicId());


            AnalyticsTracker.trackBookmarkEvent(
                    ""+topic.getTopicId(),
                    topic.getType(),
                    "doubt",
                    newdeeplinkUrl
            );

        } else {
            ToastUtils.show(getBaseActivity(),getBaseActivity().getResources().getString(R.string.removed_from_bookmark), ToastType.SUCCESS);

        }

        // Swaps in the changed topic on the row with the same id. Embedded lists drop that row
        // instead and stop scanning, so the row leaves the list whichever way the flag went.
        if (doubtList != null) {
            Iterator<DoubtDataModel> iterator = doubtList.iterator();

            while (iterator.hasNext()) {
                DoubtDataModel model = iterator.next();

                if (model.getTopicData() != null &&
                        TimelineUtils.equalsNullSafe(
                                model.getTopicData().getTopicId(),
                                topic.getTopicId())) {

                    model.setTopicData(topic);

                    if (isEmbedded) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        // An emptied list shows the empty-bookmark state; otherwise only embedded lists, whose row
        // was removed, need a full refresh.
        if (isListEmpty()) {
            showEmptyState(true);
        } else if (isEmbedded) {
            doubtAdapter.notifyDataSetChanged();
        }

        // Tells other screens about the new state; this fragment's own listener is off for that
        // moment, so its update methods don't run again here.
        publishEvent("doubt_item_updated", topic);

        // Fire and forget: the subscribe has no observer, so no result comes back. A topic with id
        // 42 that is now bookmarked posts to "t/42/bookmark", and one that is not posts to
        // "t/42/remove_bookmarks".
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                String endpoint;

                if (topic.isBookmarked()) {
                    endpoint = "t/" + topic.getTopicId() + "/bookmark";
                } else {
                    endpoint = "t/" + topic.getTopicId() + "/remove_bookmarks";
                }

                ContentDatabase.getInstance().setFavourite(topic, topic.isBookmarked());

                ogGrabber.addRemoveBookmark(endpoint);

                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Hides only the first row with the topic's id. The id goes into removedIds, the player is
     * paused and the cached copy is deleted on an io thread; the server is not called.
     */
    private void hideItem(TopicData topic) {

        if (doubtList == null) {
            return;
        }

        Iterator<DoubtDataModel> iterator = doubtList.iterator();

        while (iterator.hasNext()) {
            DoubtDataModel model = iterator.next();

            if (!TimelineUtils.equalsNullSafe(model.getTopicData().getTopicId(), topic.getTopicId())) {
                continue;
            }

            iterator.remove();
            removedIds.add(model.getTopicData().getTopicId());
            doubtAdapter.notifyDataSetChanged();
            AnalyticsTracker.trackDoubtDiscarded(
                    model.getTopicData().getType(),
                    TextUtils.isEmpty(model.getTopicData().getSlug()) ? "no" : "yes"
            );
            PlayerManager.getInstance().pause();

            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    ContentDatabase.getInstance().deleteSocialById(topic.getTopicId());
                }
            }).subscribeOn(Schedulers.io()).subscribe();

            break;
        }
    }
    /**
     * Click handler for the empty-state button. Before any successful load it retries a clean
     * load, showing the progress bar; after one, it opens HomeActivity with source screen 2 and
     * pager index 0.
     */
    public void onActionButtonClick() {
        if (lastRefreshTime == 0) {
            if (!Utils.hasActiveNetwork()) {
            ToastUtils.show(getBaseActivity(),getString(R.string.no_internet_connection), ToastType.ERROR);
                return;
            }
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);

            loadData(false,true,true);
        }
        else {

            Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
            intent.putExtra("source_screen",2) ;
            intent.putExtra("view_pager_source_screen",0);
            Utils.startActivitySafely(getBaseActivity(), intent, -1);

        }
    }
    /**
     * Removes the cached copy, then asks the server to delete. The result arrives in
     * onResponseMetadata, which closes the progress dialog shown here.
     */
    private void deleteTopic(String topicId) {

        showProgress();

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {

                long start = System.currentTimeMillis();
                ContentDatabase.getInstance().deleteSocialById(topicId);
                long duration = System.currentTimeMillis() - start;
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > removeTopicData", duration);

                // For id 42 this is "t/42"; ogGrabber is given this fragment so the result reaches
                // onResponseMetadata.
                String endpoint = "t/" + topicId;

                ogGrabber.deleteDoubt(endpoint, topicId, BookmarkDoubtFragment.this);

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Removes the first row with the id, logs the delete and notifies that one position.
     * isRecentlyDeleted is true only for a delete confirmed by the server here, and only then is
     * "doubt_delete" published. A missing id changes nothing but may still show the empty state.
     */
    private void removeTopicById(String topicId, boolean isRecentlyDeleted) {
        int indexToRemove = -1;

        if (doubtList != null) {

            for (int i = 0; i < doubtList.size(); i++) {

                DoubtDataModel model = doubtList.get(i);

                if (model.getTopicData() == null) {
                    continue;
                }

                if (!TimelineUtils.equalsNullSafe(model.getTopicData().getTopicId(), topicId)) {
                    continue;
                }
                // Removing by object and breaking right after keeps i pointing at the removed
                // position for notifyItemRemoved.
                doubtList.remove(model);
                indexToRemove = i;
                String newdeeplinkUrl = DeepLinkHandler.buildWebUrl("DOUBT",""+model.getTopicData().getTopicId());

                AnalyticsTracker.trackDeletePost(
                        ""+topicId,
                        model.getTopicData().getType(),
                        "doubt details",
                        newdeeplinkUrl,
                        ""+model.getTopicData().getCategoryId(),
                        newdeeplinkUrl
                );

                if (isRecentlyDeleted) {
                    publishEvent("doubt_delete", model.getTopicData());
                }

                break;
            }

        }
        if (isListEmpty()) {
            showEmptyState(true);
        } else if (indexToRemove != -1) {
            doubtAdapter.notifyItemRemoved(indexToRemove);
        }
    }

    /**
     * Sends the edited topic to the server with a blocking call on the io thread, then places the
     * result in the list on the main thread. onNext receives the topic on success and on most
     * failures, and null after a client error, which leaves the list unchanged.
     */
    private void submitEditedTopic(TopicData topic) {

        Disposable disposable = Observable.create(new ObservableOnSubscribe<TopicData>() {
                    @Override
                    public void subscribe(ObservableEmitter<TopicData> emitter) {
                        // Cleared before the search so onNext never acts on an index left by an
                        // earlier edit or report.
                        pendingRemovalIndex = -1;

                        com.google.gson.JsonObject form = new com.google.gson.JsonObject();

                        form.addProperty("content_id", topic.getTopicId());
                        form.addProperty("title", topic.getSlug());
                        // category is always derived from null, and subCategory from the excerpt.
                        form.addProperty("category", DoubtUtils.getExamIdForCategory(null));
                        form.addProperty("subCategory", DoubtUtils.getExamIdForCategory(topic.getExcerpt()));

                        // The content text is sent as the single tag and also stored as the
                        // topic's tag list, which onNext copies.
                        if (!TextUtils.isEmpty(topic.getContent())) {
                            List<String> tags = new ArrayList<>();
                            tags.add(topic.getContent());
                            topic.setTags(tags);
                            form.addProperty("tags", topic.getContent());
                        }
                        form.addProperty("content_type", topic.getType());
                        form.addProperty("isUserEditing", Boolean.TRUE);

                        // getType() must be non-null here. An image without lastPostAt sends its
                        // own URL; otherwise the path in getCategory() is joined to the doubt CDN
                        // base and also stored as the link URL.
                        if (topic.getType().equals("image")) {
                            if (!TextUtils.isEmpty(topic.getUrl()) && topic.getLastPostAt() == null) {
                                form.addProperty("asset", topic.getUrl());
                                form.addProperty("raw", topic.getUrl());
                            } else if (!TextUtils.isEmpty(topic.getCategory())) {
                                String imageUrl = AppConfig.getInstance().getDoubtS3Cdn() + topic.getCategory();
                                topic.setLinkUrl(imageUrl);
                                form.addProperty("asset", imageUrl);
                                form.addProperty("raw", imageUrl);
                            }
                        }

                        boolean isDataSet = false;
                        try {

                            Response response =
                                    apiService.editReplyComment(form)
                                            .execute();


                            if (response.isSuccessful()) {

                                // Skips the "uploading" placeholder, so with a placeholder at row
                                // 0 the match found is the topic's old row further down.
                                for (int i = 0; i < doubtList.size(); i++) {

                                    if (doubtList.get(i).getType().equals("uploading")) {
                                        continue;
                                    }

                                    if (!TimelineUtils.equalsNullSafe(doubtList.get(i).getTopicData().getTopicId(), topic.getTopicId())) {
                                        continue;
                                    }

                                    pendingRemovalIndex = i;
                                    emitter.onNext(topic);
                                    isDataSet = true;
                                    break;
                                }

                                // The topic is still emitted when no row matches, so onNext can
                                // fill a placeholder.
                                if(!isDataSet){
                                    emitter.onNext(topic);
                                }
                            } else {
                                // Failures leave the try through the catch below; a JSON error
                                // body becomes a CPClientError carrying the parsed ErrorResponse.
                                if (response.errorBody() == null) {
                                    throw new Exception(response.message());
                                } else {
                                    throw new CPClientError(MainApp.getInstance().getGson().fromJson(response.errorBody().string(), ErrorResponse.class));
                                }
                            }

                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }


                        } catch (Exception e) {
                            // With nothing shown there is no row to update, so the stream
                            // completes without a toast.
                            if (doubtList == null || doubtList.size() == 0) {
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                                return;
                            }
                            if (e instanceof CPClientError
                                    && ((CPClientError) e).getResponseErrorObject() != null
                                    && ((CPClientError) e).getResponseErrorObject().getErrors() != null
                                    && ((CPClientError) e).getResponseErrorObject().getErrors().size() > 0) {
                                // Server-side validation failure: its first message is shown, the
                                // cached copy is deleted and null is emitted, so the list keeps
                                // what it had.
                                CPClientError clientError = (CPClientError) e;

                                String errorMessage = (String) clientError.getResponseErrorObject().getErrors().get(0);
                                ToastUtils.show(getBaseActivity(), errorMessage, ToastType.ERROR);
                                long t1 = System.currentTimeMillis();
                                ContentDatabase.getInstance().deleteSocialById(topic.getTopicId());
                                emitter.onNext(null);
                            } else {
                                // Any other failure still places the topic in its row, marked as
                                // bookmarked, and then shows a generic or no-network toast
                                // depending on the current connection.
                                for (int i = 0; i < doubtList.size(); i++) {
                                    if (doubtList.get(i).getType().equals("uploading")
                                            || !TimelineUtils.equalsNullSafe(topic.getTopicId(), doubtList.get(i).getTopicData().getTopicId())) {
                                        continue;
                                    }
                                    DoubtDataModel model = doubtList.get(i);
                                    TopicData topicData = topic;
                                    topicData.setBookmarked(true);
                                    model.setTopicData(topicData);
                                    pendingRemovalIndex = i;
                                    emitter.onNext(topic);
                                    break;
                                }
                                if (Utils.hasActiveNetwork()) {
                                    ToastUtils.show(getBaseActivity(), getBaseActivity().getResources().getString((R.string.something_went_wrong)), ToastType.ERROR);
                                } else {
                                    ToastUtils.show(getBaseActivity(), getBaseActivity().getResources().getString((R.string.no_internate_connection)), ToastType.ERROR);
                                }
                            }
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }

                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TopicData>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(TopicData t) {
                        // Ignores results that arrive after the fragment is detached or invalid.
                        if (!isInvalid() && isAdded()) {

                            if (t != null) {
                                t.setTitle(t.getSlug());
                                t.setType(t.getType());
                                t.setSubCategoryId(DoubtUtils.getExamIdForCategory(t.getExcerpt()));
                                t.setContent(t.getContent());
                                // Tags are copied into a new list, so getTags() must not be null
                                // at this point.
                                List<String> finalTags = new ArrayList(t.getTags());
                                t.setTags(finalTags);
                                t.setVisible(false);
                                // With a placeholder at row 0, the placeholder becomes the edited
                                // topic and pendingRemovalIndex still points at the old row, which
                                // the next block removes. For example, placeholder at 0 and old
                                // row at 3: row 0 is replaced and row 3 removed.
                                if (doubtList.size() > 0 && "uploading".equals(doubtList.get(0).getType())) {
                                    doubtList.set(0, new DoubtDataModel(t.getType(), t));
                                } else if (pendingRemovalIndex != -1) {
                                    // Without a placeholder the edited topic replaces its own row.
                                    doubtList.set(pendingRemovalIndex, new DoubtDataModel(t.getType(), t));
                                    doubtAdapter.notifyItemChanged(pendingRemovalIndex);
                                    pendingRemovalIndex = -1;
                                }


                                // Only reached with an index still set, which happens only in the
                                // placeholder case above.
                                if (pendingRemovalIndex != -1) {
                                    doubtList.remove(pendingRemovalIndex);
                                    doubtAdapter.notifyItemRemoved(pendingRemovalIndex);
                                }

                                // Published straight through the app helper instead of
                                // publishEvent, so this fragment's listener stays subscribed for
                                // this event.
                                ContentDatabase.getInstance().saveSocialWithFavourite(t.getTopicId(), t);
                                MainApp.getInstance().getAppHelper().publish("doubt_updated", t);
                                doubtAdapter.notifyItemChanged(0);
                                isUpdatePending = false;
                            }
                        }
                    }
                });

        // Created lazily and disposed in onDestroy, which stops loads and edits still running.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Called after a load completes when the argument topic is visible on this screen. It puts an
     * "uploading" row at the top unless one is there, then submits text topics, and visible image
     * topics without lastPostAt, right away. Anything else waits for a stored 1010 upload event.
     * An empty list returns before any placeholder is added.
     */
    private void uploadTopic(TopicData topic) {

        if (doubtList == null || doubtList.size() <= 0) {
            return;
        }

        if (!doubtList.get(0).getType().equals("uploading")) {
            doubtList.add(0, new DoubtDataModel("uploading", topic));
            refreshList(0);
        }

        if ("text".equalsIgnoreCase(topic.getType())) {
            submitEditedTopic(topic);
            return;
        }

        if ("image".equalsIgnoreCase(topic.getType())
                && topic.isVisible()
                && topic.getLastPostAt() == null) {
            submitEditedTopic(topic);
            return;
        }

        if (pendingPair != null && pendingPair.second.first == 1010) {
            handlePendingEvent(pendingPair);
        }
    }

    /**
     * Applies a "doubt_updated" topic to the row with the same id, keeping whichever set of posts
     * the rules below prefer. Embedded lists drop a row whose topic is no longer bookmarked and
     * add a bookmarked topic that isn't shown yet at the top.
     */
    private void updateTopicInList(TopicData updatedTopic) {

        if (doubtList == null) {
            return;
        }

        // index counts every row passed, including those without topic data, so it stays equal to
        // the adapter position.
        int index = 0;
        boolean found = false;

        Iterator<DoubtDataModel> iterator = doubtList.iterator();

        while (iterator.hasNext()) {

            DoubtDataModel model = iterator.next();

            if (model.getTopicData() == null) {
                index++;
                continue;
            }

            if (TimelineUtils.equalsNullSafe(model.getTopicData().getTopicId(), updatedTopic.getTopicId())) {

                if (!updatedTopic.isBookmarked() && isEmbedded) {
                    iterator.remove();
                    refreshList(-1);
                } else {

                    found = true;

                    TopicData existingTopic = model.getTopicData();

                    if (existingTopic != null) {
                        // Posts that contain a flagged post win first, old before new. When
                        // neither set has one, the old posts stay if their top post has more
                        // likes, or the same likes and a later createdAt. For example, old top
                        // post at 5 likes against new at 3 keeps the old posts.
                        if (TimelineUtils.containsFlaggedPost(existingTopic.getPosts())) {
                            updatedTopic.setPosts(existingTopic.getPosts());
                        } else if (TimelineUtils.containsFlaggedPost(updatedTopic.getPosts())) {
                            updatedTopic.setPosts(updatedTopic.getPosts());
                        } else {

                            int existingTopPostIndex = TimelineUtils.findTopPostIndex(existingTopic.getPosts());
                            int updatedTopPostIndex = TimelineUtils.findTopPostIndex(updatedTopic.getPosts());

                            if (existingTopPostIndex != -1 && updatedTopPostIndex != -1) {
                                if (existingTopic.getPosts().get(existingTopPostIndex).getLikeCount()
                                        > updatedTopic.getPosts().get(updatedTopPostIndex).getLikeCount()

                                        || existingTopic.getPosts().get(existingTopPostIndex).getLikeCount()
                                        == updatedTopic.getPosts().get(updatedTopPostIndex).getLikeCount()

                                        && existingTopic.getPosts().get(existingTopPostIndex).getCreatedAt()
                                        > updatedTopic.getPosts().get(updatedTopPostIndex).getCreatedAt()) {

                                    updatedTopic.setPosts(existingTopic.getPosts());
                                }
                            }
                        }
                    }

                    model.setTopicData(updatedTopic);
                    refreshList(index);
                }

                break;
            }

            index++;
        }


        // found stays false after a removal, but that topic isn't bookmarked, so it is never added
        // back here.
        if (isEmbedded) {
            if (updatedTopic.isBookmarked() && !found) {
                doubtList.add(0, new DoubtDataModel(updatedTopic.getType(), updatedTopic));
                refreshList(-1);
            }
        }
    }


    /**
     * Returns OG data of the first shown row with this id, or null when there is no list or no
     * match.
     */
    private OGData findOgData(String topicId) {

        if (doubtList == null) {
            return null;
        }

        for (DoubtDataModel model : doubtList) {

            if (model.getTopicData() == null) {
                continue;
            }

            if (TimelineUtils.equalsNullSafe(model.getTopicData().getTopicId(), topicId)) {
                return model.getTopicData().getOgData();
            }
        }

        return null;
    }

    private void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * A pull refreshes only when at least 60,000 ms have passed since the last successful load and
     * nothing is loading; otherwise the spinner just stops. With lastRefreshTime 0 the wait is
     * always met.
     */
    private void setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                long currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - lastRefreshTime;

                if (elapsedTime >= 60 * 1000 && !isLoading) {
                    if (!Utils.hasActiveNetwork()) {
                        ToastUtils.show(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
                        binding.swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // Restarts paging from the first page with a clean load.
                    pageNumber = 0;
                    loadData(false, true, true);
                } else {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }
        });

        // On screen 14 the margins of the refresh layout, progress bar and empty view are set to
        // zero; each cast assumes a FrameLayout parent.
        if (sourceScreen == 14) {

            FrameLayout.LayoutParams swipeParams = (FrameLayout.LayoutParams) binding.swipeRefresh.getLayoutParams();
            swipeParams.setMargins(0, 0, 0, 0);
            binding.swipeRefresh.setLayoutParams(swipeParams);


            FrameLayout.LayoutParams progressParams = (FrameLayout.LayoutParams) binding.progressBar.getLayoutParams();
            progressParams.setMargins(0, 0, 0, 0);
            binding.progressBar.setLayoutParams(progressParams);

            FrameLayout.LayoutParams emptyParams = (FrameLayout.LayoutParams) binding.emptyView.getRoot().getLayoutParams();
            emptyParams.setMargins(0, 0, 0, 0);
            binding.emptyView.getRoot().setLayoutParams(emptyParams);

        }
    }

    /**
     * A missing list counts as empty.
     */
    private boolean isListEmpty() {

        if(doubtList == null)
            return true ;
        return doubtList.size() < 1;
    }

    @Override
    public void onResponseMetadata(String topicId, ResponseMetadata metadata) {
        dismissProgress();
        if (!isInvalid() && isAdded()) {
            if (metadata != null && metadata.success) {
                removeTopicById(topicId, true);
                ToastUtils.show(getBaseActivity(), getString(R.string.successfully_post_deleted), ToastType.SUCCESS);
            } else {
                ToastUtils.show(getBaseActivity(), getString(R.string.failed_to_delete_post), ToastType.ERROR);
            }
        }
    }

    /**
     * Publishes the topic and caches it, logging "like" or "unlike" from the state the topic
     * already carries; the flag is not flipped here.
     */
    private void toggleLike(TopicData topic) {
        publishEvent("doubt_item_updated", topic);

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                String newdeeplinkUrl = DeepLinkHandler.buildWebUrl("DOUBT", "" + topic.getTopicId());
                AnalyticsTracker.trackLikeEvent(
                        "" + topic.getTopicId(),
                        topic.getType(),
                        "doubt",
                        topic.getTitle(),
                        topic.isLiked() ? "like" : "unlike",
                        newdeeplinkUrl
                );

                long dbStart = System.currentTimeMillis();
                ContentDatabase.getInstance().saveSocialWithFavourite(topic.getTopicId(), topic);
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setTopicData", System.currentTimeMillis() - dbStart);

                if (topic.isLiked()) {
                    String endpoint = VoteUrls.url;
                } else {
                    String endpoint = UnvoteUrls.url;
                }
                new com.google.gson.JsonObject().addProperty("topic_id", topic.getTopicId());

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs entirely on the io thread. It flips the flag, publishes, caches, puts the topic into
     * the row with the same id, then sends the new level: enabled gives level 3, for example
     * "t/42/notifications?notification_level=3" with a matching form, and disabled gives level 0.
     * onErrorComplete drops any request error.
     */
    private void toggleNotification(TopicData topic) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                topic.setNotificationEnabled(!topic.isNotificationEnabled());
                publishEvent("doubt_item_updated", topic);

                long dbStart = System.currentTimeMillis();
                ContentDatabase.getInstance().updateNotificationState(topic, !topic.isNotificationEnabled());
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setNotification", System.currentTimeMillis() - dbStart);

                for (DoubtDataModel model : doubtList) {
                    if (TimelineUtils.equalsNullSafe(topic.getTopicId(), model.getTopicData().getTopicId())) {
                        model.setTopicData(topic);
                        break;
                    }
                }

                com.google.gson.JsonObject form = new com.google.gson.JsonObject();
                String newdeeplinkUrl = DeepLinkHandler.buildWebUrl("DOUBT", "" + topic.getTopicId());
                String endpoint;

                if (topic.isNotificationEnabled()) {
                    form.addProperty("notification_level", 3);
                    endpoint = "t/" + topic.getTopicId() + "/notifications?notification_level=3";
                    AnalyticsTracker.trackNotificationSettings("" + topic.getTopicId(), topic.getType(), "doubt", "on", newdeeplinkUrl);
                } else {
                    form.addProperty("notification_level", 0);
                    endpoint = "t/" + topic.getTopicId() + "/notifications?notification_level=0";
                    AnalyticsTracker.trackNotificationSettings("" + topic.getTopicId(), topic.getType(), "doubt", "off", newdeeplinkUrl);
                }

                apiService.setNotification(endpoint, form).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Acts on the first row whose id matches pair.first unless that id was hidden. For 1010 it
     * resubmits the argument topic if visible and keeps the pair; any other value clears the pair
     * and refreshes that row through the app handler.
     */
    private void handlePendingEvent(Pair<String, Pair<Integer, Boolean>> pair) {
        if (removedIds.contains(pair.first)) {
            return;
        }

        if (doubtList == null || doubtList.size() <= 0) {
            return;
        }

        for (int i = 0; i < doubtList.size(); i++) {

            if (!TimelineUtils.equalsNullSafe(pair.first, doubtList.get(i).getTopicData().getTopicId())) {
                continue;
            }

            if (pair.second.first == 1010) {
                if (topic != null && topic.isVisible()) {
                    submitEditedTopic(topic);
                }
                return;
            }

            pendingPair = null;
            int index = i;
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    doubtAdapter.notifyItemChanged(index);
                }
            });
            return;
        }
    }

    /**
     * A blank URL asks for nothing; otherwise the URL is appended to "og/grab?url=" as is and the
     * result comes back to onOgDataLoaded.
     */
    private void fetchOgData(TopicData topic, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String endpoint = "og/grab?url=" + url;
        ogGrabber.fetchOgData(endpoint, this, topic, url);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.answer_bookmark_doubt_fragment;
    }

    /**
     * inject fills the public apiService, ogGrabber and apiHelper fields, which the rest of the
     * class needs before any request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Stops bus events and disposes running loads and edits before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(busEventListener, eventKeys);
        if (disposables != null)
            disposables.dispose();

        super.onDestroy();
    }

    /**
     * binding is nulled here, so posted work that touches views checks it or the lifecycle first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Reads the arguments, sets embedded mode, subscribes to the bus and wires the adapter to
     * doubtList. The progress bar stays visible until the first load's onNext; loading itself
     * starts in onResume.
     */
    @Override
    public void bindView(View mView, Bundle savedInstanceState) {

        if(getArguments() != null ){
            sourceScreen = getArguments().getInt("source_screen",0);
            topic = getArguments().getParcelable("topic_data");
            viewPagerSourceScreen = getArguments().getInt("view_pager_source_screen",0);
        }
        if(sourceScreen == 13 || sourceScreen == 17){
            isEmbedded = true;
        }

        binding = DoubtListBinding.bind(mView);
        MainApp.getInstance().getAppHelper().subscribe(busEventListener, eventKeys);

        doubtList = new ArrayList<>();

        doubtAdapter = new DoubtListAdapter(getBaseActivity(), doubtList, this,sourceScreen);

        binding.recyclerView.
                setLayoutManager(new CustomLinearLayoutManager(getBaseActivity()));
        binding.recyclerView.setAdapter(doubtAdapter);
        binding.progressBar.setVisibility(View.VISIBLE);

        // Moves the refresh spinner 50 dp down from the top.
        binding.swipeRefresh.setProgressViewOffset(false, 0, (int) Utils.dpToPx(50));
        setupSwipeRefresh();
        binding.swipeRefresh.
                setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        addScrollListener();


        binding.emptyView.button.setOnClickListener(v -> onActionButtonClick());

    }

    /**
     * Clears the flag of the active row and releases both players; playingIndex keeps its value.
     */
    private void stopPlayback() {
        stopPlayingAt(playingIndex);
        PlayerManager.getInstance().releaseMediaPlayer();
        PlayerManager.getInstance().releaseExoPlayer();
    }

    /**
     * The OG data and its domain are put on the topic even when the fragment is gone, since the
     * same object may be cached or shown elsewhere; only the redraw needs an attached fragment.
     */
    @Override
    public void onOgDataLoaded(OGData og, TopicData topic, String url) {
        if (og != null) {
            String domain = DoubtUtils.extractDomain(url);
            og.setDomain(domain);
            topic.setOgData(og);
        }

        if (isInvalid() || !isAdded()) {
            return;
        }

        doubtAdapter.notifyDataSetChanged();

    }

    /**
     * Handles "doubt_item_updated" like updateTopicInList but replaces the whole topic without
     * merging posts, and returns as soon as a row matches.
     */
    private void updateTopicItem(TopicData updatedTopic) {
        if (doubtList != null) {
            Iterator<DoubtDataModel> iterator = doubtList.iterator();
            int index = 0;


            while (iterator.hasNext()) {

                DoubtDataModel model = iterator.next();

                if (model.getTopicData() == null) {
                    index++;
                    continue;
                }
                if (TimelineUtils.equalsNullSafe(model.getTopicData().getTopicId(), updatedTopic.getTopicId())) {

                    if (isEmbedded && updatedTopic.isBookmarked() == false) {

                        iterator.remove();
                        refreshList(-1);
                    }

                    else {
                        model.setTopicData(updatedTopic);
                        refreshList(index);
                    }
                    return;
                }
                index++;
            }

            if (isEmbedded) {
                if (updatedTopic.isBookmarked()) {
                    doubtList.add(0, new DoubtDataModel(updatedTopic.getType(), updatedTopic));
                    refreshList(-1);
                }
            }

        }
    }

    /**
     * Turns this fragment's listener off while publishing and back on 300 ms later unless
     * destroyed, so its own event isn't handled here; events others publish in that window aren't
     * received either.
     */
    private void publishEvent(String name, TopicData topic) {

        MainApp.getInstance().getAppHelper().unsubscribe(busEventListener, eventKeys);

        MainApp.getInstance().getAppHelper().publish(name, topic);

        MainApp.getInstance().getHandler().
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed)
                            MainApp.getInstance().getAppHelper().subscribe(busEventListener, eventKeys);

                    }
                }, 300);

    }

    /**
     * A topic already flagged only gets a toast. Otherwise a ReportFragment goes into the
     * container picked for this source screen, and its result comes back through onResult.
     */
    private void reportTopic(TopicData topicData) {
        if (topicData.isFlagged()) {
            ToastUtils.show(getBaseActivity(),getBaseActivity().getResources().getString(R.string.you_already_reported), ToastType.SUCCESS);
            return;
        }

        ReportFragment fragment = ReportFragment.newInstance(topicData.getTopicId(), false);
        fragment.setListener(this);

        int target = TimelineUtils.getContainerId(sourceScreen);

        getBaseActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(target, fragment)
                .commit();

    }

    /**
     * From deeper than row 10 the list first jumps to row 10, so the smooth scroll covers at most
     * ten rows; from row 150 it jumps to 10 and glides to 0.
     */
    public void scrollToTop() {

        if (binding == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        if (firstVisible > 10) {
            binding.recyclerView.scrollToPosition(10);
        }

        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * true means the load worked but had nothing, with bookmark texts for embedded lists and doubt
     * texts otherwise; false means it failed, with texts chosen by the current network state.
     * Either way the list is hidden.
     */
    private void showEmptyState(boolean isEmptyResponse) {
        binding.swipeRefresh.setVisibility(View.GONE);
        binding.emptyView.getRoot().setVisibility(View.VISIBLE);

        if (isEmptyResponse) {

            binding.emptyView.button.setText(getString(R.string.empty_bookmark_buy_doubt));

            if (isEmbedded) {

                binding.emptyView.emptyViewMessageTitle.setText(getBaseActivity().getResources().getString((R.string.empty_bookmark_title_doubt)));
                binding.emptyView.emptyViewMessage.setText(getString(R.string.empty_bookmark_description_doubt));
                binding.emptyView.thumbnail.setImageResource(R.drawable.no_bookmarks);

            } else {

                binding.emptyView.emptyViewMessageTitle.setText(getBaseActivity().getResources().getString((R.string.empty_title_doubt)));
                binding.emptyView.emptyViewMessage.setText(getString(R.string.empty_description_doubt));
                binding.emptyView.thumbnail.setImageResource(R.drawable.no_bookmarks);
            }

        } else {

            if (Utils.hasActiveNetwork()) {
                binding.emptyView.emptyViewMessageTitle.setText(getBaseActivity().getResources().getString((R.string.something_went_wrong)));
                binding.emptyView.emptyViewMessage.setText(getString(R.string.empty_description_doubt));
                binding.emptyView.thumbnail.setImageResource(R.drawable.no_bookmarks);
            } else {
                binding.emptyView.emptyViewMessageTitle.setText(getBaseActivity().getResources().getString((R.string.no_internate_connection)));
                binding.emptyView.emptyViewMessage.setText(getString(R.string.empty_description_doubt));
                binding.emptyView.thumbnail.setImageResource(R.drawable.ic_empty_nointernet);
            }
        }
    }

    /**
     * Blank titles fall back to a fixed prompt. A title over 50 characters keeps its first 49 plus
     * "...", so a 60-character title becomes 52 characters.
     */
    private void shareTopic(TopicData topicData) {

        if (!Utils.hasActiveNetwork()) {
            ToastUtils.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                    ToastType.ERROR
            );
            return;
        }

        String title = topicData.getTitle();

        if (TextUtils.isEmpty(title)) {
            title = "Can you solve this doubt?";
        }

        if (title.length() > 50) {
            title = title.substring(0, 49) + "...";
        }

        new ShareBottomSheet().show(getBaseActivity().getSupportFragmentManager(), "");

        DeepLinkHandler.openSharedContent(getBaseActivity(), "DOUBT",
                "" + topicData.getTopicId() , title , "ws" , "feed" , null , false, "");


    }

    /**
     * The later setCancelable(true) is the one in effect. Only the positive button deletes; the
     * button colours are set after show(), once the buttons exist.
     */
    private void showDeleteConfirm(String topicId) {

        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);

        builder.setCancelable(false);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.delete_post_q));
        builder.setMessage(getBaseActivity().getResources().getString(R.string.delete_post_des));

        builder.setPositiveButton(
                        getBaseActivity().getResources().getString(R.string.delete).toUpperCase(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteTopic(topicId);
                            }
                        })

                .setNegativeButton(
                        getBaseActivity().getResources().getString(R.string.cancel_dialog_button).toUpperCase(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getBaseActivity().getResources().getColor(R.color.videoProgressBar));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
    }
    /**
     * Built once and reused; the transparent background leaves just the loader layout visible.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getBaseActivity());
            progressDialog.setContentView(R.layout.progress_laoder);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        }
        progressDialog.show();
    }

    /**
     * isDb shows cached favourites first (embedded lists only), isNetwork fetches a page, and
     * isClean replaces the rows instead of appending. A call while loading, detached or right
     * after a report does nothing, and it also clears the pending-report flag.
     */
    public void loadData(boolean isDb, boolean isNetwork, boolean isClean) {

        if (!isAdded() || isLoading || isReportPending) {
            isReportPending = false ;
            return;
        }

        if (isEndReached && !isClean) return;

        isLoading = true;

        isEndReached = false;

        // The rows are built in a copy on the io thread; onNext puts them in the shown list, which
        // the adapter reads, on the main thread.
        final List<DoubtDataModel> rows = doubtList == null ? new ArrayList<>() : new ArrayList<>(doubtList);

        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {

                        // Cached rows are emitted before the request so they appear while the
                        // network call runs; with no network load, an empty cache still emits so
                        // the empty state shows.
                        if (isDb && isEmbedded) {

                            List<DoubtDataModel> list = ContentDatabase.getInstance().getFavouriteTopics();

                            rows.clear();

                            if (list.size() > 0) {
                                rows.addAll(list);
                                emitter.onNext(true);
                                if (!isNetwork) emitter.onComplete();
                            } else if (!isNetwork) {
                                emitter.onNext(true);
                            }
                        }

                        if (!isNetwork) {
                            isLoading = false;
                            return;
                        }

                        // Embedded lists make no request while the argument topic is visible.
                        if (isEmbedded == true && topic != null && topic.isVisible()) {

                        } else {

                            String endpoint;

                            // Embedded lists ask for the user's actions at offset 0 every time,
                            // screen 16 asks for answered doubts 20 per page, and every other
                            // screen asks for the user's latest topics.
                            if (isEmbedded) {
                                String userId = MainApp.getInstance().getUserId();
                                endpoint = "user_actions.json?offset=0&username=" + userId + "&filter=3";
                            } else if (sourceScreen == 16) {
                                endpoint = "answered_doubts.json?pageSize=20&page=" + pageNumber;
                            } else {
                                endpoint = "latest_topics?isMyDoubts=true&page=" + pageNumber;
                            }

                            try {

                                Response<BookMarkResponse>
                                        apiResponse = apiService.syncBookmark(endpoint).execute();

                                // A non-success status ends in the catch, which emits false so an
                                // empty list shows the error texts.
                                if (!apiResponse.isSuccessful()) {
                                    throw new Exception();
                                }

                                pageNumber++;
                                lastRefreshTime = System.currentTimeMillis();

                                // Embedded lists are rebuilt whole from each response and the
                                // cached favourites rewritten, with no paging.
                                if (isEmbedded) {
                                    rows.clear();
                                    ContentDatabase.getInstance().deleteFavouriteSocial();

                                    if (apiResponse.body() != null &&
                                            apiResponse.body().getTopicList() != null &&
                                            apiResponse.body().getTopicList().size() > 0) {

                                        addTopicsToList(rows, apiResponse.body().getTopicList());
                                    }

                                } else if (apiResponse.body() != null &&
                                        apiResponse.body().getTopicList() != null &&
                                        apiResponse.body().getTopicList().size() != 0) {

                                    // A page of fewer than 20 ends paging. An appending load first
                                    // drops the last row, the "loader" added by the previous page;
                                    // for example rows a to t plus loader, then 20 more, become 40
                                    // topics plus a new loader.
                                    if (apiResponse.body().getTopicList().size() < 20) {
                                        isEndReached = true;
                                    }
                                    if (isClean) {
                                        rows.clear();
                                    } else {
                                        rows.remove(rows.size() - 1);
                                    }

                                    addTopicsToList(rows, apiResponse.body().getTopicList());

                                    if (!isEndReached) {
                                        // A loader row is added only when more pages may follow.
                                        rows.add(new DoubtDataModel("loader", new TopicData((String) null)));
                                    }
                                } else {
                                    // An empty page ends paging and strips a trailing loader row.
                                    isEndReached = true;

                                    if (rows.size() > 0 &&
                                            TimelineUtils.equalsNullSafe(
                                                    rows.get(rows.size() - 1).getType(), "loader")) {
                                        rows.remove(rows.size() - 1);
                                    }
                                }

                                emitter.onNext(true);
                                emitter.onComplete();
                                isLoading = false;

                            } catch (Exception e) {
                                emitter.onNext(false);
                                emitter.onComplete();
                                isLoading = false;
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {

                        // Rows from a load that finishes after a detach are dropped.
                        if (isInvalid() || !isAdded()) {
                            return;
                        }

                        binding.swipeRefresh.setRefreshing(false);
                        binding.progressBar.setVisibility(View.GONE);
                        // The shared list is refilled in place, so the adapter's reference stays
                        // valid.
                        doubtList.clear();
                        doubtList.addAll(rows);

                        if (isListEmpty()) {
                            showEmptyState(success);
                        } else {

                            // Fallback for a missing adapter: a fresh one is built on doubtList
                            // with a new layout manager.
                            if (doubtAdapter == null) {
                                doubtAdapter = new DoubtListAdapter(
                                        getBaseActivity(),
                                        doubtList,
                                        BookmarkDoubtFragment.this,
                                        sourceScreen
                                );
                                binding.recyclerView.setLayoutManager(
                                        new CustomLinearLayoutManager(getBaseActivity())
                                );
                                binding.recyclerView.setAdapter(doubtAdapter);
                            } else {
                                doubtAdapter.setItems(doubtList);
                                doubtAdapter.notifyDataSetChanged();
                            }

                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.swipeRefresh.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // After a load the argument topic is uploaded or placed when it is visible and
                    // its view state equals this source screen.
                    @Override
                    public void onComplete() {
                        if (topic != null && topic.isVisible() && topic.getViewState() == sourceScreen) {
                            uploadTopic(topic);
                        }
                    }
                });

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }


    /**
     * When the active row scrolls out of the visible range, both players are released and that
     * row's flag is cleared.
     */
    public void addScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();

                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                if (playingIndex < firstVisible || playingIndex > lastVisible) {
                    PlayerManager.getInstance().releaseMediaPlayer();
                    PlayerManager.getInstance().releaseExoPlayer();
                    stopPlayingAt(playingIndex);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onPause() {
        stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the first load, cache then network, only until a fetch has succeeded.
        if (lastRefreshTime == 0 && !isLoading) {
            loadData(true, true, true);
        }
    }

    /**
     * Result from ReportFragment. It logs the report for the matching row, sends the form with
     * flag_topic set, and on success marks the row flagged and publishes it. A row whose flaggedBy
     * list then has 3 or more entries is removed instead of redrawn.
     */
    @Override
    public void onResult(String topicId, com.google.gson.JsonObject form) {

        if (doubtList != null) {
            for (DoubtDataModel model : doubtList) {

                if (model.getTopicData() != null &&
                        TimelineUtils.equalsNullSafe(topicId, model.getTopicData().getTopicId())) {

                    String newdeeplinkUrl =
                            DeepLinkHandler.buildWebUrl("DOUBT", "" + topicId);

                    AnalyticsTracker.trackReportPost(
                            "" + topicId,
                            model.getTopicData().getType(),
                            "doubt",
                            newdeeplinkUrl
                    );

                    break;
                }
            }
        }

        form.addProperty("flag_topic", Boolean.TRUE);
        showProgress();

        apiService.reportAction(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DoubtReportResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtils.show(
                                getBaseActivity(),
                                getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                ToastType.ERROR
                        );
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(DoubtReportResponse response) {
                        dismissProgress();

                        if (response == null || response.getData() == null
                                || response.getData().isSuccess() == null || !response.getData().isSuccess()) {
                            ToastUtils.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                    ToastType.ERROR
                            );
                            return;
                        }

                        // Makes the next loadData call a no-op, so the list isn't reloaded right
                        // after the report.
                        isReportPending = true;

                        if (doubtList != null) {
                            for (int i = 0; i < doubtList.size(); i++) {

                                DoubtDataModel model = doubtList.get(i);

                                if (model.getTopicData() != null &&
                                        TimelineUtils.equalsNullSafe(topicId, model.getTopicData().getTopicId())) {

                                    pendingRemovalIndex = i;
                                    model.getTopicData().flag();

                                    if (model.getTopicData().getFlaggedByUsers().size() >= 3) {
                                        doubtList.remove(model);
                                        doubtAdapter.notifyItemRemoved(i);
                                        if (isListEmpty()) {
                                            showEmptyState(true);
                                        }

                                        ToastUtils.show(
                                                getBaseActivity(),
                                                getString(R.string.hiding_content_due_to_multiple_reports),
                                                ToastType.SUCCESS
                                        );
                                    } else {
                                        doubtAdapter.notifyItemChanged(i);
                                        ToastUtils.show(
                                                getBaseActivity(),
                                                getString(R.string.successfully_reported),
                                                ToastType.SUCCESS
                                        );
                                    }

                                    publishEvent("doubt_item_updated", model.getTopicData());
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    public void setViewPagerSource(int screen) {
        this.viewPagerSourceScreen = screen;
    }

    /**
     * Posted through the app handler; the binding check covers a view destroyed before it runs.
     * index -1 redraws everything, any other value one row, and an empty list shows the empty
     * state.
     */
    private void refreshList(int index) {
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                if(isListEmpty()){
                    showEmptyState(true);
                }else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.swipeRefresh.setVisibility(View.VISIBLE);

                    doubtAdapter.setItems(doubtList);
                    if(index == -1 ){
                        doubtAdapter.notifyDataSetChanged();
                    }
                    else{
                        doubtAdapter.notifyItemChanged(index);

                    }
                }
            }
        });
    }
    /**
     * Clears the edited flag that updateProgress sets and redraws that row; indexes outside the
     * list, such as -1, are ignored.
     */
    private void stopPlayingAt(int index) {
        if (index >= 0 && index < doubtList.size() && doubtList.get(index).getTopicData() != null
                && doubtList.get(index).getTopicData().isEdited()) {
            doubtList.get(index).getTopicData().setEdited(false);
            notifyItemChanged(index);
        }
    }

    /**
     * Repeating the current index does nothing; otherwise the old row is stopped before the new
     * index is stored.
     */
    private void setPlayingIndex(int index) {
        int oldIndex = playingIndex;

        if (index == playingIndex) {
            return;
        }

        stopPlayingAt(oldIndex);
        playingIndex = index ;
    }
    /**
     * Posted through the app handler so callers on other threads can request a row redraw.
     */
    private void notifyItemChanged(final int index) {
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                doubtAdapter.notifyItemChanged(index);
            }
        });
    }
    /**
     * Every row with the given id, not just the first, is marked edited and given the count, then
     * redrawn.
     */
    public void updateProgress(Pair<String, Integer> entry) {

        String key = entry.first;
        int value = entry.second;

        if (doubtList == null) {
            return;
        }

        for (int i = 0; i < doubtList.size(); i++) {

            if (doubtList.get(i).getTopicData() == null) {
                continue;
            }

            if (!TimelineUtils.equalsNullSafe(doubtList.get(i).getTopicData().getTopicId(), key)) {
                continue;
            }

            doubtList.get(i).getTopicData().setEdited(true);
            doubtList.get(i).getTopicData().setUnreadCount(value);
            notifyItemChanged(i);
        }
    }

}
