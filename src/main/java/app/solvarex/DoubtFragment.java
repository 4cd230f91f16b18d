/*
 * Runs a doubt feed screen. It keeps one list of DoubtDataModel rows, shared with
 * DoubtListAdapter: header rows (a create or blocked row outside My Doubts, then a filter row),
 * then uploading drafts, API topics, and a trailing loader or empty row. loadTopics fetches pages
 * on an RxJava io thread, can show database topics first, builds the new rows in a copy through
 * showTopicList, and swaps them into the shared list on the main thread. Drafts and edits enter as
 * uploading rows at index 2 through handleUploadingTopic, go out through postTopic or
 * editTopicOnServer, and become feed rows when the server answers. App-wide events drive loads,
 * filters, player state and cross-screen updates, while likes, bookmarks, notifications, reports
 * and deletes change a row's TopicData at once and persist it through ContentDatabase and the
 * injected API helpers.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.PostsJsonUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import app.feed.ShareBottomSheet;

import app.binding.SwipeListBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.doubt.model.DoubtReportResponse;
import com.torvador.modules.doubt.model.DoubtResponse;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.doubt.model.TopicResponse;
import com.torvador.modules.doubt.ui.CustomLinearLayoutManager;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import com.torvador.modules.doubt.workmanager.UploadImagesWorker;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.CPClientError;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import com.google.gson.JsonObject;

import app.base.BaseFragment;
import app.base.ErrorResponse;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.callback2.DoubtTimelineListener;

import app.di.factory.SocialActionHelper;

import app.comment.ReportFragment;

import app.model3.TopicListener;

import app.model.ResultCallback;

import app.timeline.expand.TimelineUtils;

import app.navigation.DeepLinkHandler;

import app.analytics.AnalyticsTracker;

import doubt.util.DoubtUtils;

import doubt.adapter.DoubtListAdapter;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DoubtFragment extends BaseFragment implements TopicListener, ResultCallback, DoubtTimelineListener {
    /**
     * The tag is built once when the class is initialised, so it carries the class-load time in
     * milliseconds and is the same for every instance in that process.
     */
    public static final String DOUBT_FRAGMENT_TAG = "DoubtFragment_" + System.currentTimeMillis();
    /**
     * Retrofit service for the feed, create, edit, notification and report calls. loadTopics,
     * postTopic and editTopicOnServer call it with blocking execute() on an io thread, while
     * setNotification and reportAction return Rx streams. The app component fills it in onCreate,
     * so it is null before that.
     */
    @Inject
    public APIInterface   apiInterface;
    @Inject
    public Retrofit    topicFragmentManager;
    /**
     * Helper for like/unlike, bookmark, delete and OG preview requests. deleteDoubt and
     * fetchOgData call back into this fragment through onResponseMetadata and onOgDataLoaded.
     */
    @Inject
    public SocialActionHelper    topicRepository;
    /**
     * View binding, set in bindView and nulled in onDestroyView; asynchronous callbacks that touch
     * views first check it for null.
     */
    public SwipeListBinding binding;
    /**
     * Next page number appended to queryUrl. A pull-to-refresh resets it to 0, and a successful
     * load that is not a cold load increments it after the request.
     */
    public int              page;
    /**
     * Guards against overlapping feed loads. It is set on entry to loadTopics and cleared when a
     * response arrives or the load fails; swipe refresh, applyFilter and setQuery clear it first
     * to force a new load.
     */
    public boolean          isLoading = false;
    /**
     * Set true once a response reports failure or holds fewer than 20 topics. While true, loads
     * that are not refreshes return early and showTopicList adds no trailing loader row;
     * loadTopics clears it before each request.
     */
    public boolean          hasMore   = false;
    /**
     * The row list the adapter reads. Rebuilds clear and refill this same list rather than
     * assigning a new one, so the adapter's reference stays valid.
     */
    public List<DoubtDataModel> dataModels;
    public DoubtListAdapter adapter;
    /**
     * Holds the create and edit requests so onDestroy can dispose them; the first request creates
     * it.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * The running feed load. A new load disposes the previous one, which interrupts that load's io
     * thread.
     */
    public Disposable feedDisposable;
    /**
     * Holds the like/unlike chain started by editTopic; it is disposed on pause and before each
     * new chain.
     */
    public Disposable deleteDisposable;
    /**
     * Query text placed after cid= in the feed URL. It ends in &page= so loadTopics can append the
     * page number, and is set by initQueryUrl, applyFilter or setQuery.
     */
    public String              queryUrl;
    /**
     * Adapter index of the row whose player is active, or -1. The scroll listener and stopPlayer
     * use it to clear that row's playing state.
     */
    public int    visiblePosition    = -1;
    /**
     * Screen code from the source_screen argument. Events that carry a screen code are ignored
     * unless it matches, and 14 selects the My Doubts mode.
     */
    public int    sourceScreen;
    /**
     * Time of the last successful pull-to-refresh response, 0 before any. The 60 second swipe
     * throttle and the 30 minute refresh on resume read it.
     */
    public long   lastRefreshTime;
    /**
     * Start time of a feed load for the load-time analytic. It is reset to 0 once reported, and
     * loadTopics only restarts it while it is non-zero.
     */
    public long   loadStartTime;
    /**
     * Index of the non-uploading row that editTopicOnServer matched, or -1. Its onNext removes
     * that row after placing the edited topic at index 2.
     */
    public int    editPosition       = -1;
    public Dialog progressDialog;
    /**
     * API topics held back when a cold refresh finds a new first topic; scrollToTop shows them and
     * then sets this to null. The update, delete, bookmark and report handlers keep it in step
     * with the rows.
     */
    public List<TopicData> topics                   = new ArrayList<>();
    /**
     * Set with pendingTopic when a visible topic arrives through doubt_created, and cleared when
     * the edit call finishes. While it is set, resumeRefresh skips its refresh outside My Doubts.
     */
    public boolean         isUploadPending          = false;
    /**
     * Set when a topic that is not visible arrives through doubt_created, and cleared when
     * postTopic finishes. It gates resumeRefresh the same way as isUploadPending.
     */
    public boolean         isTopicCreatePending     = false;
    public boolean         isMyDoubts;
    /**
     * Edited topic waiting to be sent. handlePlayerEvent sends it through editTopicOnServer
     * instead of posting a new topic.
     */
    public TopicData       pendingTopic             = null;
    /**
     * Ids of rows removed by hideTopic; upload-change events for these ids are ignored.
     */
    public List<String>    hiddenTopicIds           = new ArrayList<>();
    /**
     * Events subscribed in bindView and dropped in onDestroy. broadcastTopicEvent also drops and
     * restores this same set.
     */
    public final String[]  eventNames               = new String[]{
            "load_dout_data", "doubt_updated", "doubt_created", "doubt_delete",
            "loader_view", "doubt_filter_ftue", "pause_player", "doubt_item_updated",
            "doubt_upload_changed", "doubt_filter_update", "doubt_playing_item_update",
            "doubt_video_update_feed", "doubt_pause_player", "doubt_added"
    };
    /**
     * Dispatches subscribed events. Cases that touch the adapter post their work to the main
     * handler, while updateTopicData, updateTopicInList and handlePlayerEvent run on the
     * publishing thread and post their own redraws.
     */
    public final EventBus.Listener eventListener                = new EventBus.Listener() {
        @Override
        public void onEvent(String event, Object data) {
            switch (event) {
                case "load_dout_data":
                    // The payload is a screen code, so an event meant for another feed instance is
                    // ignored.
                    if (sourceScreen != (int) data) return;
                    // When offline only a toast is shown. It is posted to the main handler so it
                    // runs on the main thread whatever thread published the event.
                    if (!Utils.hasActiveNetwork()) {
                        MainApp.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.show(
                                        getBaseActivity(),
                                        getBaseActivity().getResources().getString(R.string.no_internate_connection),
                                        ToastType.ERROR
                                );
                            }
                        });
                        return;
                    }
                    // A paged load with no refresh and no database pass. It does nothing while
                    // hasMore is true or a load is running.
                    loadTopics(false, false, false);
                    break;
                case "refresh_dout_data":
                    if (sourceScreen != (int) data) return;
                    // Headers and a large loader are rebuilt on the main thread, and the paged
                    // load is requested right away.
                    MainApp.getInstance().getHandler().post(() -> rebuildHeaders());
                    loadTopics(false, false, false);
                    break;
                case "doubt_updated":
                    updateTopicData((TopicData) data);
                    break;
                case "doubt_delete":
                    MainApp.getInstance().getHandler().post(() -> removeTopic(data));
                    break;
                case "doubt_added":
                    MainApp.getInstance().getHandler().post(() -> insertTopic(data));
                    break;
                case "doubt_filter_ftue":
                    // Redraws row 1 only when the list has at least two rows.
                    if (dataModels == null || dataModels.size() <= 1) return;
                    MainApp.getInstance().getHandler().post(() -> refreshSecondItem());
                    break;
                case "loader_view":
                    if (sourceScreen != (int) data) return;
                    MainApp.getInstance().getHandler().post(() -> refreshTopics());
                    break;
                case "pause_player":
                    MainApp.getInstance().getHandler().post(() -> pausePlayer());
                    break;
                case "doubt_item_updated":
                    updateTopicInList((TopicData) data);
                    break;
                case "doubt_upload_changed":
                    handlePlayerEvent((Pair<String, Pair<Integer, Boolean>>) data);
                    break;
                case "doubt_filter_update":
                    // The payload pairs a screen code with the category string and the ordered tag
                    // selection map, which applyFilter turns into queryUrl.
                    if (sourceScreen != ((Pair<Integer, Pair<String, LinkedHashMap<String, Boolean>>>) data).first) return;
                    applyFilter(((Pair<Integer, Pair<String, LinkedHashMap<String, Boolean>>>) data).second);
                    break;
                case "doubt_playing_item_update":
                    setPlayingPosition((Integer) data);
                    break;
                case "doubt_video_update_feed":
                    updatePlayingState((Pair<String, Integer>) data);
                    break;
                case "doubt_created":
                    TopicData topic = (TopicData) data;
                    // A visible topic goes through editTopicOnServer and is kept as pendingTopic
                    // so handlePlayerEvent can send it again. Any other topic goes through
                    // postTopic, and only the create flag is set.
                    if (topic.isVisible()) {
                        pendingTopic = topic;
                        isUploadPending = true;
                    } else {
                        isTopicCreatePending = true;
                    }
                    handleUploadingTopic(topic);
                    break;
                case "doubt_pause_player":
                    stopPlayer();
                    break;
            }
        }

        private void rebuildHeaders() {
            buildHeaderItems(true, true);
        }

        private void removeTopic(Object data) {
            removeTopicById(((TopicData) data).getTopicId());
        }

        private void insertTopic(Object data) {
            insertSecondTopic((TopicData) data);
        }

        private void refreshSecondItem() {
            adapter.notifyItemChanged(1);
        }

        private void pausePlayer() {
            stopPlayer();
        }

        // Used by loader_view: headers only, with no loader row, then the adapter is reset.
        private void refreshTopics() {
            buildHeaderItems(false, true);
        }
    };
    /**
     * Stores the screen code under source_screen; onCreate and bindView read it back, and 14
     * selects My Doubts.
     */
    public static DoubtFragment newInstance(int sourceScreen) {
        DoubtFragment fragment = new DoubtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source_screen", sourceScreen);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Runs inside editTopic's chain on the io thread. It saves the topic with its current like
     * state, then picks the vote URL when the topic is liked and the unvote URL otherwise, with
     * topic_id as the only parameter.
     */
    public static Pair<String, JsonObject> saveTopicPair(TopicData topicData) throws Throwable {
        long start = System.currentTimeMillis();
        ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
        long end = System.currentTimeMillis();
        AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setTopicData", (end - start));
        String url = topicData.isLiked() ? VoteUrls.url : UnvoteUrls.url;
        JsonObject params = new JsonObject();
        params.addProperty("topic_id", topicData.getTopicId());
        return new Pair<>(url, params);
    }

    // Reverts the optimistic like state when the server reports a failure
    public static Boolean checkLikeResponse(TopicData topicData, ResponseMetadata res) throws Throwable {
        // Worked case: liked true with like count 5 picks the vote URL. A failed response then
        // takes the else branch: liked becomes false, 4 is passed to setUnused, and false is
        // returned so onLikeResult redraws the row.
        String url = topicData.isLiked() ? VoteUrls.url : UnvoteUrls.url;
        if (!res.isSuccess()) {
            if (url.equalsIgnoreCase(UnvoteUrls.url)) {
                topicData.setLiked(true);
                topicData.setUnused(topicData.getLikeCount() + 1);
            } else {
                topicData.setLiked(false);
                topicData.setUnused(topicData.getLikeCount() - 1);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the helper's Single. The chain flatMaps it, so the request runs on the io scheduler
     * that editTopic sets.
     */
    private io.reactivex.rxjava3.core.Single<ResponseMetadata> sendLikeRequest(Pair<String, JsonObject> pair) throws Throwable {
        return topicRepository.likeUnlike(pair.first, pair.second);
    }

    /**
     * Redraws the matching row and copies the bookmark flag into the held topics, through
     * updateTopicInList.
     */
    public void refreshTopic(TopicData topicData) {
        updateTopicInList(topicData);
    }

    /**
     * Called on the main thread with checkLikeResponse's result. Success logs a like or unlike
     * event with the topic's web link; failure only redraws, because the like state was already
     * reverted.
     */
    private void onLikeResult(TopicData topicData, Boolean isSuccess) throws Throwable {
        if (isSuccess) {
            String url = DeepLinkHandler.buildWebUrl("DOUBT", "" + topicData.getTopicId());
            AnalyticsTracker.trackLikeEvent("" + topicData.getTopicId(), topicData.getType(), "doubt", topicData.getTitle(), (topicData.isLiked() ? "like" : "unlike"), url);
        } else {
            refreshTopic(topicData);
        }
    }

    /**
     * Any error thrown by the database save, the request or the mapping reverts the like state
     * exactly as checkLikeResponse does for a failed response, then redraws the row.
     */
    private void onLikeError(TopicData topicData, Throwable throwable) throws Throwable {
        String urlValue = topicData.isLiked() ? VoteUrls.url : UnvoteUrls.url;
        if (urlValue.equalsIgnoreCase(UnvoteUrls.url)) {
            topicData.setLiked(true);
            topicData.setUnused(topicData.getLikeCount() + 1);
        } else {
            topicData.setLiked(false);
            topicData.setUnused(topicData.getLikeCount() - 1);
        }
        refreshTopic(topicData);
    }

    /**
     * Routes adapter row actions by code: 1 bookmark, 2 notifications, 3 share, 4 delete dialog, 5
     * report, 6 the like chain in editTopic, 7 loader and refresh, 8 retry upload, 9 hide, 10 open
     * the create screen in edit mode. Offline, no action runs and a toast is shown instead; codes
     * outside 1 to 10 do nothing.
     */
    @Override
    public void onTopicClick(TopicData topicData, int action) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                    ToastType.ERROR
            );
            return;
        }
        switch (action) {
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
                confirmDelete(topicData.getTopicId());
                break;
            case 5:
                reportTopic(topicData);
                break;
            case 6:
                editTopic(topicData);
                break;
            case 7:
                addPostLoader();
                break;
            case 8:
                retryUpload(topicData);
                break;
            case 9:
                hideTopic(topicData);
                break;
            case 10:
                // Edit mode passes the topic itself, with its sort order as the source screen, and
                // asks for the keyboard.
                Intent intent = new Intent(getBaseActivity(), DoubtCreateActivity.class);
                intent.putExtra("source_origin", 2);
                intent.putExtra("topic_data", topicData);
                intent.putExtra("source_screen", topicData.getSortOrder());
                intent.putExtra("is_doubt_edit", true);
                intent.putExtra("keyboard", true);
                Utils.startActivitySafely(getBaseActivity(), intent, -1);
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.doubt_fragment;
    }

    /**
     * Runs when the view is created. It reads the screen code, re-registers with HomeActivity only
     * after a recreation, binds views, subscribes to events, and builds the first header and
     * large-loader rows before the adapter exists. It then wires refresh, scroll and buttons. The
     * adapter receives dataModels itself, so later in-place changes show after a notify.
     */
    @Override
    public void bindView(View view, Bundle state) {
        sourceScreen = getArguments().getInt("source_screen", 0);
        isMyDoubts = sourceScreen == 14;
        if (getBaseActivity() instanceof HomeActivity) {
            // onSaveInstanceState writes is_recreated, so registration runs only when the fragment
            // comes back from saved state.
            if (state != null && state.getBoolean("is_recreated", false)) {
                if (isMyDoubts) {
                    ((HomeActivity) getBaseActivity()).registerMyDoubtsFragment(this);
                } else {
                    ((HomeActivity) getBaseActivity()).registerDoubtFragment(this);
                }
            }
        }
        binding = SwipeListBinding.bind(view);
        loadStartTime = System.currentTimeMillis();
        MainApp.getInstance().getAppHelper().subscribe(eventListener, eventNames);
        binding.btnGoToTop.setVisibility(View.GONE);
        dataModels = new ArrayList<>();
        initQueryUrl();
        // Must run before the adapter is built; notify is false because adapter is still null
        // here.
        buildHeaderItems(true, false);
        adapter = new DoubtListAdapter(getBaseActivity(), dataModels, this, sourceScreen);
        binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getBaseActivity()));
        binding.recyclerView.setAdapter(adapter);
        setupRefresh();
        binding.swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );
        setupScrollListener();
        // The error view's reload button opens HomeActivity at first; updateEmptyState replaces
        // this listener when it shows the offline error.
        binding.includeErrorView.reloadButton.setOnClickListener(v -> openHome());
        binding.btnGoToTop.setOnClickListener(v -> scrollToTop());
        // The doubt just asked, which DoubtCreateActivity hands to home as doubt_post_create, goes
        // up from the feed of all doubts as the doubt_created event takes it.
        TopicData asked = isMyDoubts ? null : getBaseActivity().getIntent().getParcelableExtra("doubt_post_create");
        if (asked != null) {
            getBaseActivity().getIntent().removeExtra("doubt_post_create");
            eventListener.onEvent("doubt_created", asked);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Each return to the foreground goes through resumeRefresh, which chooses between a cold load,
     * a database-first refresh or nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeRefresh();
    }

    /**
     * The flag tells onCreate and bindView to re-register this instance with HomeActivity after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Injection happens here, so apiInterface and topicRepository exist before bindView starts any
     * load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceScreen = getArguments().getInt("source_screen", 0);
        isMyDoubts = sourceScreen == 14;
        if (getBaseActivity() instanceof HomeActivity) {
            if (savedInstanceState != null && savedInstanceState.getBoolean("is_recreated", false)) {
                if (isMyDoubts) {
                    ((HomeActivity) getBaseActivity()).registerMyDoubtsFragment(this);
                } else {
                    ((HomeActivity) getBaseActivity()).registerDoubtFragment(this);
                }
            }
        }
        MainApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Stops playback and cancels a like chain still in flight; a cancelled chain's callbacks no
     * longer run.
     */
    @Override
    public void onPause() {
        stopPlayer();
        if (deleteDisposable != null)
            deleteDisposable.dispose();
        super.onPause();
    }

    /**
     * Persists draft rows (see saveTopicsToDb) each time the fragment stops, so showTopicList can
     * restore them from the database.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveTopicsToDb();
    }

    /**
     * Drops event subscriptions, then disposes the feed load and the create and edit requests. The
     * fire-and-forget database streams are not held and run to completion.
     */
    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(eventListener, eventNames);
        if (feedDisposable != null && !feedDisposable.isDisposed())
            feedDisposable.dispose();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }

    public final void setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isLoading is cleared first so a swipe can start a load even while the flag is
                // still set.
                isLoading = false;
                // Throttle: a swipe within 60000 ms of the last successful refresh only stops the
                // spinner. With a refresh at time t, a swipe at t + 45 s is ignored and one at t +
                // 61 s loads page 0.
                if (System.currentTimeMillis() - lastRefreshTime < 60000) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                if (!Utils.hasActiveNetwork()) {
                    ToastHelper.show(
                            getBaseActivity(),
                            getBaseActivity().getResources().getString(R.string.no_internate_connection),
                            ToastType.ERROR
                    );
                    binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // A refresh without the database pass; page resets to 0 inside the load.
                loadTopics(true, false, false);
            }
        });
    }

    public final void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Once the playing row leaves the visible range, both players are released and the
                // row's playing state is cleared. With visiblePosition at -1 this branch runs on
                // every scroll, but stopPlayerAt ignores -1.
                if (visiblePosition < firstVisibleItem || visiblePosition > lastVisibleItem) {
                    PlayerManager.getInstance().releaseMediaPlayer();
                    PlayerManager.getInstance().releaseExoPlayer();
                    stopPlayerAt(visiblePosition);
                }
            }
        });
    }

    /**
     * Called on each resume. If the go-to-top button is hidden and more than 30 minutes (1800000
     * ms) have passed since the last refresh, it runs a cold load, adding the database pass only
     * when no refresh has happened yet (lastRefreshTime 0). Otherwise it may refresh with the
     * database pass.
     */
    public void resumeRefresh() {
        if (binding == null) return;
        if (binding.btnGoToTop.getVisibility() != View.VISIBLE) {
            if ((System.currentTimeMillis() - lastRefreshTime) > 30 * 60 * 1000) {
                loadTopics(true, true, lastRefreshTime == 0);
                return;
            }
        }
        // Outside My Doubts, a pending create or edit suppresses this refresh. My Doubts, which
        // never gets uploading rows, refreshes regardless.
        if (!isUploadPending && !isTopicCreatePending) {
            loadTopics(true, false, true);
        } else if (isMyDoubts) {
            loadTopics(true, false, true);
        }
    }

    /**
     * Stops the previously playing row before recording the new one; the same position again
     * changes nothing.
     */
    public final void setPlayingPosition(int position) {
        if (position != visiblePosition) {
            stopPlayerAt(visiblePosition);
            visiblePosition = position;
        }
    }

    /**
     * Starts the like/unlike chain for the topic: save and pick the URL on io, send, check the
     * answer, then report on the main thread. The previous chain is disposed first, so only the
     * latest toggle's result is applied.
     */
    public final void editTopic(TopicData topicData) {
        if (deleteDisposable != null)
            deleteDisposable.dispose();
        deleteDisposable = Single.just(topicData)
                .map(data -> saveTopicPair(data))
                .flatMap(pair -> sendLikeRequest(pair))
                .map(res -> checkLikeResponse(topicData, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onLikeResult(topicData, aBoolean), throwable -> onLikeError(topicData, throwable));
    }

    /**
     * Opens HomeActivity with source_screen 2 through Utils.startActivitySafely; the error view's
     * reload button uses it until updateEmptyState replaces that listener.
     */
    public void openHome() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("source_screen", 2);
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
    }

    /**
     * The payload is a topic id and a number. Every row with that id, not just the first, is
     * marked edited, stores the number through setUnreadCount, and is redrawn on the main handler;
     * stopPlayerAt later clears the edited mark.
     */
    public final void updatePlayingState(Pair<String, Integer> post) {
        String topicId = post.first;
        int position = post.second;
        if (dataModels == null) return;
        for (int i = 0; i < dataModels.size(); i++) {
            if (dataModels.get(i).getTopicData() != null &&
                    TimelineUtils.equalsNullSafe(dataModels.get(i).getTopicData().getTopicId(), topicId)) {
                dataModels.get(i).getTopicData().setEdited(true);
                dataModels.get(i).getTopicData().setUnreadCount(position);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Clears the edited mark on an in-range row and redraws it. Rows without the mark, and -1 or
     * out-of-range positions, are left alone.
     */
    public final void stopPlayerAt(int position) {
        if (position >= 0 && position < dataModels.size()) {
            if (dataModels.get(position).getTopicData() != null && dataModels.get(position).getTopicData().isEdited()) {
                dataModels.get(position).getTopicData().setEdited(false);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Clears the playing row's mark, then releases both player instances held by PlayerManager.
     */
    public final void stopPlayer() {
        stopPlayerAt(visiblePosition);
        PlayerManager.getInstance().releaseMediaPlayer();
        PlayerManager.getInstance().releaseExoPlayer();
    }

    /**
     * Posts the redraw to the main handler so callers on any thread can request it; the index is
     * not checked against the list size.
     */
    public final void notifyItemChanged(int position) {
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Hides the spinner, then picks one of three states. An empty list online hides the empty view
     * and disables swipe. An empty list offline shows the offline error with a reload button that
     * checks the network before refreshing. A non-empty list enables swipe and hides the empty
     * view. The adapter is notified in each case.
     */
    public final void updateEmptyState() {
        if (binding == null) return;
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (dataModels == null || dataModels.size() == 0) {
            if (Utils.hasActiveNetwork()) {
                binding.emptyView.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setEnabled(false);
                binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.includeErrorView.errorImage.setVisibility(View.VISIBLE);
                binding.swipeRefreshLayout.setVisibility(View.GONE);
                binding.includeErrorView.errorTitle.setText(getBaseActivity().getResources().getString(R.string.no_internate_connection));
                binding.includeErrorView.errorMessage.setText(getBaseActivity().getResources().getString(R.string.please_chack_internate));
                binding.includeErrorView.reloadButton.setText(getBaseActivity().getResources().getString(R.string.reload));
                binding.includeErrorView.reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Utils.hasActiveNetwork()) {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                                    ToastType.ERROR
                            );
                            return;
                        }
                        // Reloads as a refresh and shows the list again at once, before the
                        // response arrives.
                        loadTopics(true, false, false);
                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        binding.emptyView.setVisibility(View.GONE);
                    }
                });
                binding.includeErrorView.errorImage.setImageResource(R.drawable.ic_empty_nointernet);
            }
        } else {
            binding.swipeRefreshLayout.setEnabled(true);
            binding.emptyView.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A topic counts as a draft when TimelineUtils.isNumberLessThan accepts its id against -10 and
     * the id is none of those listed. Header, loader and empty rows built in this class use -1000,
     * -1001, -34 and -25, so they never count. A null topic never counts.
     */
    public final boolean isUploadable(TopicData topicData) {
        return topicData != null
                && TimelineUtils.isNumberLessThan(topicData.getTopicId(), -10)
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-1000")
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-34")
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-1001")
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-25")
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-34")
                && !TimelineUtils.equalsNullSafe(topicData.getTopicId(), "-26");
    }

    /**
     * Sends an edited doubt and replaces its rows. On the io thread it builds the edit parameters
     * and calls editReplyComment with execute(). It then emits one of three things: the topic
     * once, whether or not a feed row with its id is found; null after a server error message; or,
     * after other failures, the matching row's topic with the bookmarked flag set. onNext then
     * runs on the main thread.
     */
    public final void editTopicOnServer(TopicData topicData) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<TopicData>() {
            @Override
            public void subscribe(ObservableEmitter<TopicData> emitter) {
                // Reset on each call, so a failed search leaves -1 and onNext removes nothing.
                editPosition = -1;
                JsonObject params = new JsonObject();
                params.addProperty("content_id", topicData.getTopicId());
                params.addProperty("title", topicData.getSlug());
                params.addProperty("category", DoubtUtils.getExamIdForCategory(null));
                // subCategory comes from the topic's excerpt through
                // DoubtUtils.getExamIdForCategory. Tags, when present, also become a one-element
                // list on the topic.
                params.addProperty("subCategory", DoubtUtils.getExamIdForCategory(topicData.getExcerpt()));
                if (!TextUtils.isEmpty(topicData.getContent())) {
                    List<String> tagsList = new ArrayList<>();
                    tagsList.add(topicData.getContent());
                    topicData.setTags(tagsList);
                    params.addProperty("tags", topicData.getContent());
                }
                params.addProperty("content_type", topicData.getType());
                params.addProperty("isUserEditing", Boolean.TRUE);
                // For image doubts, a URL with no lastPostAt is sent as it is. Otherwise a
                // category path is joined to the doubt CDN base from AppConfig and also stored as
                // the link URL. Neither field is sent when both values are empty.
                if (topicData.getType().equals("image")) {
                    if (!TextUtils.isEmpty(topicData.getUrl()) && topicData.getLastPostAt() == null) {
                        params.addProperty("asset", topicData.getUrl());
                        params.addProperty("raw", topicData.getUrl());
                    } else if (!TextUtils.isEmpty(topicData.getCategory())) {
                        String url = AppConfig.getInstance().getDoubtS3Cdn() + topicData.getCategory();
                        topicData.setLinkUrl(url);
                        params.addProperty("asset", url);
                        params.addProperty("raw", url);
                    }
                }
                try {
                    Response<?> postResponse = apiInterface.editReplyComment(params).execute();
                    if (postResponse.isSuccessful()) {
                        // Uploading rows are skipped, so the match is the feed row with the same
                        // id, which onNext later removes.
                        boolean isAlreadyInList = false;
                        for (int i = 0; i < dataModels.size(); i++) {
                            if (!dataModels.get(i).getType().equals("uploading")
                                    && TimelineUtils.equalsNullSafe(dataModels.get(i).getTopicData().getTopicId(), topicData.getTopicId())) {
                                isAlreadyInList = true;
                                editPosition = i;
                                emitter.onNext(topicData);
                                break;
                            }
                        }
                        // Saved after every successful edit, whether or not a row matched.
                        ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
                        // When no feed row matched, the topic is still emitted once, and onNext
                        // places it at index 2 with nothing removed.
                        if (!isAlreadyInList)
                            emitter.onNext(topicData);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                        return;
                    } else {
                        // A failed response becomes an exception for the catch below. With no
                        // error body it is a plain exception carrying the HTTP message; otherwise
                        // it is a CPClientError holding the body parsed by Gson into
                        // ErrorResponse.
                        if (postResponse.errorBody() == null) {
                            throw new Exception(postResponse.message());
                        } else {
                            throw new CPClientError(
                                    MainApp.getInstance().getGson().fromJson(postResponse.errorBody().string(), ErrorResponse.class)
                            );
                        }
                    }
                } catch (Exception e) {
                    // With no rows there is nothing to update, so the stream just completes.
                    if (dataModels == null || dataModels.size() == 0) {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                        return;
                    }
                    isUploadPending = false;
                    pendingTopic = null;
                    boolean showErrorMessage = false;
                    // A server error with messages shows the first one, drops the saved copy and
                    // emits null, which onNext ignores.
                    if (e instanceof CPClientError) {
                        CPClientError cpClientError = (CPClientError) e;
                        if (cpClientError.getResponseErrorObject() != null && cpClientError.getResponseErrorObject().getErrors() != null && cpClientError.getResponseErrorObject().getErrors().size() > 0) {
                            String message = (String) cpClientError.getResponseErrorObject().getErrors().get(0);
                            showErrorMessage = true;
                            ToastHelper.show(getBaseActivity(), message, ToastType.ERROR);
                            System.currentTimeMillis();
                            ContentDatabase.getInstance().deleteSocialById(topicData.getTopicId());
                            emitter.onNext(null);
                        }
                    }
                    // For any other failure, the matching feed row gets the topic with the
                    // bookmarked flag set, the same flag handleUploadingTopic sets when offline.
                    // The row is emitted for index 2, then a generic or offline toast follows.
                    if (!showErrorMessage) {
                        for (int i = 0; i < dataModels.size(); i++) {
                            if (!dataModels.get(i).getType().equals("uploading")
                                    && TimelineUtils.equalsNullSafe(topicData.getTopicId(), dataModels.get(i).getTopicData().getTopicId())) {
                                DoubtDataModel listItem = dataModels.get(i);
                                topicData.setBookmarked(true);
                                listItem.setTopicData(topicData);
                                editPosition = i;
                                emitter.onNext(topicData);
                                break;
                            }
                        }
                        if (Utils.hasActiveNetwork()) {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                    ToastType.ERROR
                            );
                        } else {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                                    ToastType.ERROR
                            );
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TopicData>() {
                    @Override
                    public void onNext(TopicData topicData) {
                        // Results are ignored once the fragment is detached or invalid, so a late
                        // answer changes no rows.
                        if (isInvalid() || !isAdded()) return;
                        if (topicData != null) {
                            topicData.setTitle(topicData.getSlug());
                            topicData.setType(topicData.getType());
                            topicData.setSubCategoryId(DoubtUtils.getExamIdForCategory(topicData.getExcerpt()));
                            topicData.setContent(topicData.getContent());
                            topicData.setTags(new ArrayList<>(topicData.getTags()));
                            // Row 2 is where handleUploadingTopic placed the uploading row, so the
                            // answer replaces that row, and then the matched feed row is removed.
                            // Example: [create, filter, uploading t, a, old t] with editPosition 4
                            // becomes [create, filter, t, a].
                            dataModels.set(2, new DoubtDataModel(topicData.getType(), topicData));
                            if (editPosition != -1) {
                                dataModels.remove(editPosition);
                                adapter.notifyItemRemoved(editPosition);
                            }
                            adapter.notifyItemChanged(2);
                            isUploadPending = false;
                            pendingTopic = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        // Tracked so onDestroy can dispose the request.
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * Sends a new doubt. On the io thread it builds the create parameters, calls createTopic with
     * execute(), deletes the draft from the database, and rewrites the row whose id matches the
     * draft. It emits that row's index, or -1 after a server error message; onNext clears
     * isTopicCreatePending and redraws or removes the row.
     */
    public final void postTopic(TopicData topicData) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                String TOPIC_CREATE_URL = PostsJsonUrls.url;
                JsonObject postTopicParams = new JsonObject();
                if (!TextUtils.isEmpty(topicData.getSlug())) {
                    topicData.setSlug(topicData.getSlug().trim());
                }
                String title = topicData.getSlug();
                // An empty or missing title is sent as a fixed default title. Non-empty titles are
                // trimmed, and the topic's own slug is trimmed in place as well.
                postTopicParams.addProperty("title", TextUtils.isEmpty(title) ? "default title for doubt" : title.trim());
                postTopicParams.addProperty("category", DoubtUtils.getExamIdForCategory(null));
                postTopicParams.addProperty("subCategory", DoubtUtils.getExamIdForCategory(topicData.getExcerpt()));
                if (!TextUtils.isEmpty(topicData.getContent())) {
                    List<String> tagsList = new ArrayList<>();
                    tagsList.add(topicData.getContent());
                    topicData.setTags(tagsList);
                    postTopicParams.addProperty("tags", topicData.getContent());
                }
                // og is sent as 1 or 0. raw is the slug for OG-flagged doubts, otherwise the CDN
                // URL joined from the category path, or empty when neither applies. Only the CDN
                // case also sends asset and sets the link URL.
                postTopicParams.addProperty("og", topicData.isOgFlagged() ? 1 : 0);
                postTopicParams.addProperty("duration", topicData.getDuration());
                postTopicParams.addProperty("content_type", topicData.getType());
                String raw = "";
                if (topicData.isOgFlagged()) {
                    raw = "" + topicData.getSlug();
                } else if (!TextUtils.isEmpty(topicData.getCategory())) {
                    String url = AppConfig.getInstance().getDoubtS3Cdn() + topicData.getCategory();
                    raw = "" + url;
                    topicData.setLinkUrl(url);
                    postTopicParams.addProperty("asset", url);
                }
                topicData.setCreatedAt(System.currentTimeMillis());
                postTopicParams.addProperty("raw", raw);
                try {
                    Response<TopicResponse> topicResponse = apiInterface.createTopic(postTopicParams).execute();
                    if (topicResponse.isSuccessful()) {
                        long start = System.currentTimeMillis();
                        // The draft is deleted under its local id before the row takes the server
                        // id, so showTopicList does not restore it from the database on the next
                        // refresh.
                        ContentDatabase.getInstance().deleteSocialById(topicData.getTopicId());
                        long end = System.currentTimeMillis();
                        AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > removeTopicData", (end - start));
                        if (dataModels == null || dataModels.size() == 0) {
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                            return;
                        } else if (topicResponse.body() != null && topicResponse.body().getTopicCreateResponse() != null) {
                            for (int i = 0; i < dataModels.size(); i++) {
                                if (TimelineUtils.equalsNullSafe(topicData.getTopicId(), dataModels.get(i).getTopicData().getTopicId())) {
                                    DoubtDataModel listItem = dataModels.get(i);
                                    topicData.setTitle(topicData.getSlug());
                                    // The id changes here, after the match, so later lookups by
                                    // the old draft id no longer find this row.
                                    topicData.setTopicId(topicResponse.body().getTopicCreateResponse().getId());
                                    topicData.setAvatarTemplate(topicResponse.body().getTopicCreateResponse().getAvatar());
                                    topicData.setUsername(topicResponse.body().getTopicCreateResponse().getUserName());
                                    topicData.setName(topicResponse.body().getTopicCreateResponse().getName());
                                    topicData.setSubCategoryId(DoubtUtils.getExamIdForCategory(topicData.getExcerpt()));
                                    topicData.setCategoryId(DoubtUtils.getExamIdForCategory(null));
                                    listItem.setType(topicData.getType());
                                    listItem.setTopicData(topicData);
                                    broadcastTopicEvent("doubt_added", topicData);
                                    if ("image".equalsIgnoreCase(topicData.getType())) {
                                        AnalyticsTracker.trackDoubtPublished(
                                                "" + topicResponse.body().getTopicCreateResponse().getId(),
                                                topicData.getType(),
                                                topicData.getLinkUrl(),
                                                topicData.getExcerpt(),
                                                topicData.getContent(),
                                                TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes"
                                        );
                                    } else {
                                        AnalyticsTracker.trackDoubtPublished(
                                                "" + topicData.getTopicId(),
                                                topicData.getType(),
                                                null,
                                                topicData.getExcerpt(),
                                                topicData.getContent(),
                                                TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes"
                                        );
                                    }
                                    emitter.onNext(i);
                                    break;
                                }
                            }
                        } else {
                            // Without a create response, the row becomes a moderation row with a
                            // null id, and the analytic carries the response message instead of an
                            // id.
                            for (int i = 0; i < dataModels.size(); i++) {
                                if (TimelineUtils.equalsNullSafe(topicData.getTopicId(), dataModels.get(i).getTopicData().getTopicId())) {
                                    DoubtDataModel listItem = dataModels.get(i);
                                    topicData.setTopicId(null);
                                    listItem.setType("moderation");
                                    listItem.setTopicData(topicData);
                                    if ("image".equalsIgnoreCase(topicData.getType())) {
                                        AnalyticsTracker.trackDoubtPublished(
                                                "" + topicResponse.body().getResponseMessage(),
                                                topicData.getType(),
                                                topicData.getLinkUrl(),
                                                topicData.getExcerpt(),
                                                topicData.getContent(),
                                                TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes"
                                        );
                                    } else {
                                        AnalyticsTracker.trackDoubtPublished(
                                                "" + topicResponse.body().getResponseMessage(),
                                                topicData.getType(),
                                                null,
                                                topicData.getExcerpt(),
                                                topicData.getContent(),
                                                TextUtils.isEmpty(topicData.getSlug()) ? "no" : "yes"
                                        );
                                    }
                                    emitter.onNext(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Failure responses become exceptions for the catch below, as in
                        // editTopicOnServer.
                        if (topicResponse.errorBody() == null) {
                            throw new Exception(topicResponse.message());
                        } else {
                            throw new CPClientError(
                                    MainApp.getInstance().getGson().fromJson(topicResponse.errorBody().string(), ErrorResponse.class)
                            );
                        }
                    }
                } catch (Exception e) {
                    if (dataModels == null || dataModels.size() == 0) {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                        return;
                    }
                    // The create flag is cleared on any failure while rows exist, which lets
                    // resumeRefresh refresh again.
                    isTopicCreatePending = false;
                    boolean showErrorMessage = false;
                    // A server error with messages toasts the first one, deletes the draft and
                    // emits -1, which onNext turns into removing the row by the draft id.
                    if (e instanceof CPClientError) {
                        CPClientError cpClientError = (CPClientError) e;
                        if (cpClientError.getResponseErrorObject() != null && cpClientError.getResponseErrorObject().getErrors() != null && cpClientError.getResponseErrorObject().getErrors().size() > 0) {
                            String message = (String) cpClientError.getResponseErrorObject().getErrors().get(0);
                            showErrorMessage = true;
                            ToastHelper.show(getBaseActivity(), message, ToastType.ERROR);
                            long start = System.currentTimeMillis();
                            ContentDatabase.getInstance().deleteSocialById(topicData.getTopicId());
                            long end = System.currentTimeMillis();
                            AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > removeTopicData", (end - start));
                            emitter.onNext(-1);
                        }
                    }
                    // Other failures keep the row, set the bookmarked flag and redraw it, then
                    // toast a generic or offline message. The draft stays in the database, so row
                    // action 8 can retry it.
                    if (!showErrorMessage) {
                        for (int i = 0; i < dataModels.size(); i++) {
                            if (TimelineUtils.equalsNullSafe(topicData.getTopicId(), dataModels.get(i).getTopicData().getTopicId())) {
                                DoubtDataModel listItem = dataModels.get(i);
                                topicData.setBookmarked(true);
                                listItem.setTopicData(topicData);
                                emitter.onNext(i);
                                break;
                            }
                        }
                        if (Utils.hasActiveNetwork()) {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                    ToastType.ERROR
                            );
                        } else {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                                    ToastType.ERROR
                            );
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer position) {
                        if (isInvalid() || !isAdded()) return;
                        isTopicCreatePending = false;
                        // -1 removes the first row whose id matches, and the loop stops right
                        // after the removal. Any other value redraws that index.
                        if (position == -1) {
                            for (DoubtDataModel dataModel : dataModels) {
                                if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicData.getTopicId())) {
                                    dataModels.remove(dataModel);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * Loads a page of the feed. pullToRefresh starts from page 0 and rebuilds the rows. isColdLoad
     * requests page 0 without moving page and may hold a new first page back in topics.
     * isFilterLoad shows database topics first outside My Doubts. Each emission hands (holdBack,
     * succeeded) to onNext, which swaps the copy into dataModels on the main thread.
     */
    public final void loadTopics(boolean pullToRefresh, boolean isColdLoad, boolean isFilterLoad) {
        // Only one load runs at a time; a second call returns while one is running.
        if (isLoading)
            return;
        isLoading = true;
        if (hasMore && !pullToRefresh)
            return;
        if (loadStartTime != 0)
            loadStartTime = System.currentTimeMillis();
        hasMore = false;
        // Disposing the previous load interrupts its blocking request, and that load then ends in
        // the InterruptedIOException catch without emitting.
        if (feedDisposable != null && !feedDisposable.isDisposed())
            feedDisposable.dispose();
        // The rows are built in a copy on the io thread; onNext puts them in the shown list, which
        // the adapter reads, on the main thread.
        final List<DoubtDataModel> rows = new ArrayList<>(dataModels);
        feedDisposable = Observable.create(new ObservableOnSubscribe<Pair<Boolean, Boolean>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, Boolean>> emitter) {
                try {
                    // Database pass: the copy is rebuilt from saved doubt topics with headers and
                    // a loader, and shown at once before the network request.
                    if (isFilterLoad && !isMyDoubts) {
                        long start = System.currentTimeMillis();
                        List<TopicData> localData = ContentDatabase.getInstance().getDoubtTopics();
                        // The database read time is logged only when request logging is switched
                        // on in AppConfig.
                        if (AppConfig.getInstance().getRequestLogs() == 1) {
                            AnalyticsTracker.trackResponseTime("DoubtDBTime", (System.currentTimeMillis() - start));
                        }
                        rows.clear();
                        resetItems(rows, localData);
                        emitter.onNext(Pair.create(false, true));
                    }
                    String url;
                    // The URL is latest_topics?cid= followed by queryUrl and page. With queryUrl
                    // "<cid>&page=", a cold or refresh load asks for page 0. A paged load with
                    // page 3 asks for page 3 and leaves page at 4.
                    if (isColdLoad) {
                        url = "latest_topics?cid=" + queryUrl + "0";
                    } else if (pullToRefresh) {
                        page = 0;
                        url = "latest_topics?cid=" + queryUrl + "0";
                    } else {
                        url = "latest_topics?cid=" + queryUrl + page;
                    }
                    if (isMyDoubts) {
                        url = url + "&isMyDoubts=true";
                    } else {
                        // Drafts in the shown rows are saved first, because showTopicList rebuilds
                        // uploading rows from the database during a refresh.
                        saveTopicsToDb();
                    }
                    Response<DoubtResponse> topicResponse = apiInterface.getDoubtPosts(url).execute();
                    if (topicResponse.isSuccessful()) {
                        isLoading = false;
                        // A body that reports failure is treated as the last page. hasMore is set,
                        // and the copy gets headers and an empty row on a refresh, or loses its
                        // trailing row when paging.
                        if (topicResponse.body() != null && !topicResponse.body().isSuccess()) {
                            hasMore = true;
                            showTopicList(rows, new ArrayList<>(), pullToRefresh, false);
                            emitter.onNext(Pair.create(Boolean.FALSE, Boolean.TRUE));
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                            return;
                        }
                        // Only a successful refresh moves lastRefreshTime and saves the first page
                        // for the database pass; My Doubts pages are not saved.
                        if (pullToRefresh) {
                            lastRefreshTime = System.currentTimeMillis();
                            if (topicResponse.body() != null && topicResponse.body().getTopicDataList() != null && topicResponse.body().getTopicDataList().size() > 0) {
                                if (!isMyDoubts) {
                                    // add first items to database
                                    long start = System.currentTimeMillis();
                                    ContentDatabase.getInstance().saveDoubts(topicResponse.body().getTopicDataList());
                                    long end = System.currentTimeMillis();
                                    AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > ", (end - start));
                                }
                            }
                        }
                        // A cold load keeps page here and sets it to 1 when the rows are shown;
                        // other loads move to the next page.
                        if (!isColdLoad)
                            page++;
                        // Fewer than 20 topics marks the last page. Example: a page of 12 sets
                        // hasMore, so the rows get no trailing loader and paging stops.
                        if (topicResponse.body() == null || topicResponse.body().getTopicDataList() == null || topicResponse.body().getTopicDataList().size() < 20) {
                            hasMore = true;
                        }
                        // Locked topics are dropped. The first remaining topic's silenced flag is
                        // stored as is_user_blocked, which picks the blocked or create header on
                        // the next rebuild.
                        List<TopicData> removeHideList = new ArrayList<>();
                        if (topicResponse.body() != null && topicResponse.body().getTopicDataList() != null) {
                            removeHideList = removeHidden(topicResponse.body().getTopicDataList());
                            if (removeHideList.size() > 0) {
                                MainApp.getInstance().saveBoolean("is_user_blocked", removeHideList.get(0).isUserSilenced());
                            }
                        }
                        // On a cold refresh whose first topic differs from the one at row 2, the
                        // new page is held in topics and (true, true) is emitted, leaving the copy
                        // as it is. Loader, large loader and empty rows at index 2 do not count as
                        // a first topic, so such a list takes the new page directly.
                        if (pullToRefresh && isColdLoad && removeHideList.size() > 0 &&
                                rows.size() > 2 && !TimelineUtils.equalsNullSafe(rows.get(2).getTopicData().getTopicId(), removeHideList.get(0).getTopicId())
                                && !"large_loader".equalsIgnoreCase(rows.get(2).getType()) && !"empty".equalsIgnoreCase(rows.get(2).getType())
                                && !"emptyData".equalsIgnoreCase(rows.get(2).getType())) {
                            topics = removeHideList;
                            emitter.onNext(Pair.create(true, true));
                        } else {
                            if (isColdLoad)
                                page = 1;
                            // Playback stops before the copy is rebuilt, since row positions
                            // change.
                            stopPlayer();
                            showTopicList(rows, removeHideList, pullToRefresh, true);
                            emitter.onNext(Pair.create(false, true));
                        }
                    } else {
                        throw new Exception();
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } catch (InterruptedIOException ignore) {
                } catch (Exception e) {
                    // On any other failure, a short copy (under 5 rows) gets headers and an empty
                    // row on a refresh, or loses its trailing row when paging; a longer copy is
                    // kept as it was. (false, false) logs the feed error analytic.
                    if (rows.size() < 5) {
                        showTopicList(rows, new ArrayList<>(), pullToRefresh, false);
                    }
                    emitter.onNext(Pair.create(false, false));
                    isLoading = false;
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Pair<Boolean, Boolean>>() {
                    @Override
                    public void onNext(Pair<Boolean, Boolean> pair) {
                        // Results are dropped once the fragment is detached or its view is gone.
                        if (isInvalid() || !isAdded() || binding == null) return;
                        // A refresh hides the go-to-top button before the rows are swapped.
                        if (pullToRefresh) {
                            binding.btnGoToTop.setVisibility(View.GONE);
                        } else if (pair.first) {
                            binding.btnGoToTop.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The load time is reported once, as loaded or error according to the
                        // success flag, then zeroed. loadTopics only restarts the timer while it
                        // is non-zero, so only the first load after bindView is timed.
                        if (loadStartTime != 0L) {
                            AnalyticsTracker.trackTimeTaken(
                                    pair.second ? "doubt_feed_loaded" : "doubt_feed_error",
                                    (System.currentTimeMillis() - loadStartTime)
                            );
                            loadStartTime = 0L;
                        }
                        // Uploading rows put in the shown list while this load ran (the doubt just
                        // asked, as home opens) stay under the headers.
                        List<DoubtDataModel> shown = new ArrayList<>(rows);
                        for (DoubtDataModel row : dataModels)
                            if ("uploading".equals(row.getType()) && rows.stream().noneMatch(t -> t.getTopicData() == row.getTopicData()))
                                shown.add(2, row);
                        // Rows are matched by TopicData identity, not by id. For example, copy
                        // [create, filter, a] with shown [create, filter, u(uploading), x] becomes
                        // [create, filter, u, a]. The shared list is refilled in place for the
                        // adapter.
                        dataModels.clear();
                        dataModels.addAll(shown);
                        updateEmptyState();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Rebuilds or extends the given rows from API topics. A refresh with results builds fresh
     * headers, then database drafts and the list's own uploading rows as uploading rows, then the
     * API topics, then a loader row unless the last page was reached. A refresh without results
     * builds headers plus an empty row. Paging drops the trailing row and appends topics. A null
     * list changes nothing.
     */
    public final void showTopicList(List<DoubtDataModel> dataModels, List<TopicData> apiTopicList, boolean pullToRefresh, boolean isInitialLoad) {
        if (apiTopicList == null)
            return;
        // New rows are built in a separate list and copied into the target at the end, so the old
        // rows can still be read for the filter row.
        List<DoubtDataModel> topics = new ArrayList<>();
        if (pullToRefresh) {
            if (apiTopicList.size() > 0) {
                if (!isMyDoubts) {
                    // The header is blocked when the is_user_blocked preference is set, and create
                    // otherwise.
                    if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
                        topics.add(0, new DoubtDataModel("blocked", new TopicData("-1000")));
                    } else {
                        topics.add(0, new DoubtDataModel("create", new TopicData("-25")));
                    }
                    // The existing filter row's TopicData is reused so its excerpt and selection
                    // flags survive a refresh, and its id is set to -25. Without such a row, a
                    // fresh selection map is built.
                    if (dataModels.size() > 1 && "filter".equalsIgnoreCase(dataModels.get(1).getType())) {
                        dataModels.get(1).getTopicData().setTopicId("-25");
                        topics.add(1, new DoubtDataModel("filter", dataModels.get(1).getTopicData()));
                    } else {
                        TopicData data = new TopicData("-25");
                        data.setFlags(DoubtUtils.buildTopicSelectionMap());
                        topics.add(1, new DoubtDataModel("filter", data));
                    }
                } else {
                    // My Doubts has no create row, so the filter row sits at index 0.
                    if (dataModels.size() > 0 && "filter".equalsIgnoreCase(dataModels.get(0).getType())) {
                        dataModels.get(0).getTopicData().setTopicId("-25");
                        topics.add(0, new DoubtDataModel("filter", dataModels.get(0).getTopicData()));
                    } else {
                        TopicData data = new TopicData("-25");
                        data.setFlags(DoubtUtils.buildTopicSelectionMap());
                        topics.add(0, new DoubtDataModel("filter", data));
                    }
                }
                long start = System.currentTimeMillis();
                // Saved drafts come back from the database. Only those passing isUploadable become
                // uploading rows, each with the bookmarked flag set.
                List<DoubtDataModel> pendingUploads = ContentDatabase.getInstance().getSocialItems();
                long end = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > ", (end - start));
                if (pendingUploads.size() > 0) {
                    for (DoubtDataModel dataModel : pendingUploads) {
                        if (isUploadable(dataModel.getTopicData())) {
                            dataModel.setType("uploading");
                            TopicData data = dataModel.getTopicData();
                            if (data == null) {
                                data = new TopicData("-34");
                            }
                            data.setBookmarked(true);
                            // When the shown list already has a row with this id, that row's
                            // TopicData object replaces the loaded one. The identity check below
                            // then sees the draft as present and does not add it twice.
                            TopicData finalData = findListTopic(data);
                            if (finalData != null) {
                                data = finalData;
                            }
                            dataModel.setTopicData(data);
                            topics.add(dataModel);
                        }
                    }
                }
                // API topics follow the headers and drafts.
                appendTopics(topics, apiTopicList);
                // An uploading row of the list that its saved drafts lack is carried over, under
                // the list's lock.
                synchronized (dataModels) {
                    for (DoubtDataModel row : dataModels)
                        if ("uploading".equals(row.getType()) && topics.stream().noneMatch(t -> t.getTopicData() == row.getTopicData()))
                            topics.add(2, row);
                    // The target is refilled in place; when it is the shown list, the adapter sees
                    // the result after the caller's notify.
                    dataModels.clear();
                    dataModels.addAll(topics);
                }
                // hasMore false means more pages may follow, so a loader row closes the list.
                if (!hasMore)
                    dataModels.add(new DoubtDataModel("loader", new TopicData("-1000")));
            } else {
                // A refresh with no topics gives headers with id -1000, the filter row reused as
                // it is, then an empty row. addEmptyItem gives that empty row the filter row's
                // TopicData with a new id, so both rows share one object.
                if (!isMyDoubts) {
                    if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
                        topics.add(new DoubtDataModel("blocked", new TopicData("-1000")));
                    } else {
                        topics.add(new DoubtDataModel("create", new TopicData("-1000")));
                    }
                    if (dataModels.size() > 1 && "filter".equalsIgnoreCase(dataModels.get(1).getType())) {
                        topics.add(new DoubtDataModel("filter", dataModels.get(1).getTopicData()));
                    } else {
                        TopicData data = new TopicData("-1000");
                        data.setFlags(DoubtUtils.buildTopicSelectionMap());
                        topics.add(new DoubtDataModel("filter", data));
                    }
                } else {
                    if (dataModels.size() > 0 && "filter".equalsIgnoreCase(dataModels.get(0).getType())) {
                        topics.add(new DoubtDataModel("filter", dataModels.get(0).getTopicData()));
                    } else {
                        TopicData data = new TopicData("-1000");
                        data.setFlags(DoubtUtils.buildTopicSelectionMap());
                        topics.add(new DoubtDataModel("filter", data));
                    }
                }
                addEmptyItem(topics, isInitialLoad);
                dataModels.clear();
                dataModels.addAll(topics);
            }
        } else {
            // Paging drops the trailing loader row, appends the page, and re-adds a loader unless
            // this was the last page. An empty page just drops the trailing row.
            if (apiTopicList.size() > 0 && dataModels.size() > 0) {
                dataModels.remove(dataModels.size() - 1);
                appendTopics(dataModels, apiTopicList);
                if (!hasMore)
                    dataModels.add(new DoubtDataModel("loader", new TopicData("-1000")));
            } else if (dataModels.size() > 0) {
                dataModels.remove(dataModels.size() - 1);
            }
        }
    }

    /**
     * Turns API topics into rows appended to output, skipping locked ones. A missing type is
     * filled from DoubtUtils.getMediaType, and text topics take the OGData of a shown row with the
     * same id, so a rebuild keeps fetched previews. Each topic is time-stamped and saved to the
     * database on the caller's thread, and OG-flagged text topics start a preview fetch.
     */
    public final void appendTopics(List<DoubtDataModel> output, List<TopicData> apiTopicList) {
        for (TopicData topicData : apiTopicList) {
            if (topicData.isLocked()) continue;
            if (TextUtils.isEmpty(topicData.getType())) {
                String mediaType = DoubtUtils.getMediaType(topicData);
                topicData.setType(mediaType);
            }
            if ("text".equalsIgnoreCase(topicData.getType())) {
                topicData.setOgData(findOgData(topicData.getTopicId()));
            }
            output.add(new DoubtDataModel(topicData.getType(), topicData));
            topicData.setLastUpdated(System.currentTimeMillis());
            long start = System.currentTimeMillis();
            ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
            long end = System.currentTimeMillis();
            AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setTopicData", (end - start));
            if (topicData.isOgFlagged() && "text".equalsIgnoreCase(topicData.getType())) {
                fetchOgData(topicData, topicData.getUrl());
            }
        }
    }

    /**
     * Clears the shared list and adds the headers: create or blocked outside My Doubts, then a
     * filter row with a fresh selection map, then an optional large loader. Notifying needs the
     * adapter, so bindView passes false.
     */
    public final void buildHeaderItems(boolean addLoader, boolean notify) {
        dataModels.clear();
        if (!isMyDoubts) {
            if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
                dataModels.add(new DoubtDataModel("blocked", new TopicData("-1000")));
            } else {
                dataModels.add(new DoubtDataModel("create", new TopicData("-1000")));
            }
        }
        TopicData data = new TopicData("-1000");
        data.setFlags(DoubtUtils.buildTopicSelectionMap());
        dataModels.add(new DoubtDataModel("filter", data));
        if (addLoader)
            dataModels.add(new DoubtDataModel("large_loader", new TopicData((String) null)));
        if (notify) {
            adapter.setItems(dataModels);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the default query, ending in &page=, only when none exists, so a value from applyFilter
     * or setQuery survives.
     */
    public final void initQueryUrl() {
        if (TextUtils.isEmpty(queryUrl)) {
            queryUrl = DoubtUtils.getExamIdForCategory(null) + "&page=";
        }
    }

    /**
     * Appends to the given list without clearing it; callers clear it first. Topics get a loader
     * row after them, and no topics gives a large loader instead.
     */
    public final void resetItems(List<DoubtDataModel> dataModels, List<TopicData> topicDataList) {
        if (!isMyDoubts) {
            if (MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
                dataModels.add(new DoubtDataModel("blocked", new TopicData("-1000")));
            } else {
                dataModels.add(new DoubtDataModel("create", new TopicData("-25")));
            }
        }
        TopicData data = new TopicData("-25");
        data.setFlags(DoubtUtils.buildTopicSelectionMap());
        dataModels.add(new DoubtDataModel("filter", data));
        if (topicDataList != null && topicDataList.size() > 0) {
            appendTopics(dataModels, topicDataList);
            dataModels.add(new DoubtDataModel("loader", new TopicData("-1000")));
        } else {
            dataModels.add(new DoubtDataModel("large_loader", new TopicData((String) null)));
        }
    }

    /**
     * Applies an updated topic to the first shown row and the first held topic with the same id,
     * keeping the better posts list. Previous posts win when they hold a flagged post; otherwise
     * new posts win when they hold one. Otherwise previous posts win when their top post has more
     * likes, or equal likes and a later createdAt. Example: a previous top post with 7 likes
     * against a new one with 5 keeps the previous list.
     */
    public final void updateTopicData(TopicData topicData) {
        if (dataModels != null) {
            for (int i = 0; i < dataModels.size(); i++) {
                if (dataModels.get(i).getTopicData() != null && TimelineUtils.equalsNullSafe(dataModels.get(i).getTopicData().getTopicId(), topicData.getTopicId())) {
                    TopicData previousState = dataModels.get(i).getTopicData();
                    if (previousState != null) {
                        if (TimelineUtils.containsFlaggedPost(previousState.getPosts())) {
                            topicData.setPosts(previousState.getPosts());
                        } else {
                            if (TimelineUtils.containsFlaggedPost(topicData.getPosts())) {
                                topicData.setPosts(topicData.getPosts());
                            } else {
                                int integer = TimelineUtils.findTopPostIndex(previousState.getPosts());
                                int integer1 = TimelineUtils.findTopPostIndex(topicData.getPosts());
                                if (integer != -1 && integer1 != -1 && (((PostData) previousState.getPosts().get(integer)).getLikeCount() > ((PostData) topicData.getPosts().get(integer1)).getLikeCount() || (((PostData) previousState.getPosts().get(integer)).getLikeCount() == ((PostData) topicData.getPosts().get(integer1)).getLikeCount() && ((PostData) previousState.getPosts().get(integer)).getCreatedAt() > ((PostData) topicData.getPosts().get(integer1)).getCreatedAt()))) {
                                    topicData.setPosts(previousState.getPosts());
                                }
                            }
                        }
                    }
                    dataModels.get(i).setTopicData(topicData);
                    int finalI = i;
                    // The redraw is posted because this can run on the event's thread.
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(finalI);
                        }
                    });
                    break;
                }
            }
        }
        // The held topics get the same merge, so scrollToTop shows the update.
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                if (TimelineUtils.equalsNullSafe(topics.get(i).getTopicId(), topicData.getTopicId())) {
                    TopicData previousState = topics.get(i);
                    if (previousState != null) {
                        if (TimelineUtils.containsFlaggedPost(previousState.getPosts())) {
                            topicData.setPosts(previousState.getPosts());
                        } else {
                            if (TimelineUtils.containsFlaggedPost(topicData.getPosts())) {
                                topicData.setPosts(topicData.getPosts());
                            } else {
                                int integer = TimelineUtils.findTopPostIndex(previousState.getPosts());
                                int integer1 = TimelineUtils.findTopPostIndex(topicData.getPosts());
                                if (integer != -1 && integer1 != -1 && (((PostData) previousState.getPosts().get(integer)).getLikeCount() > ((PostData) topicData.getPosts().get(integer1)).getLikeCount() || (((PostData) previousState.getPosts().get(integer)).getLikeCount() == ((PostData) topicData.getPosts().get(integer1)).getLikeCount() && ((PostData) previousState.getPosts().get(integer)).getCreatedAt() > ((PostData) topicData.getPosts().get(integer1)).getCreatedAt()))) {
                                    topicData.setPosts(previousState.getPosts());
                                }
                            }
                        }
                    }
                    topics.set(i, topicData);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the first matching row's TopicData and redraws it on the main handler; this needs
     * the adapter to exist. The held topics only take the bookmark flag, through updateHomeTopic.
     */
    public final void updateTopicInList(TopicData topicData) {
        if (dataModels != null && adapter != null) {
            for (int i = 0; i < dataModels.size(); i++) {
                if (dataModels.get(i).getTopicData() != null && TimelineUtils.equalsNullSafe(dataModels.get(i).getTopicData().getTopicId(), topicData.getTopicId())) {
                    dataModels.get(i).setTopicData(topicData);
                    int finalI = i;
                    MainApp.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(finalI);
                        }
                    });
                    break;
                }
            }
        }
        updateHomeTopic(topicData);
    }

    /**
     * Fire-and-forget save on the io scheduler; no caller waits for it.
     */
    public final void saveTopicToDb(TopicData topicData) {
        io.reactivex.rxjava3.core.Completable.create(new io.reactivex.rxjava3.core.CompletableOnSubscribe() {
            @Override
            public void subscribe(io.reactivex.rxjava3.core.CompletableEmitter emitter) throws Exception {
                ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Saves every shown row that passes isUploadable, on the io scheduler, and skips the rest. It
     * runs on stop and before each network load outside My Doubts.
     */
    public final void saveTopicsToDb() {
        if (dataModels != null) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    long start = System.currentTimeMillis();
                    for (DoubtDataModel dataModel : dataModels) {
                        if (dataModel == null || dataModel.getTopicData() == null) continue;
                        if (isUploadable(dataModel.getTopicData())) {
                            ContentDatabase.getInstance().saveSocialWithFavourite(dataModel.getTopicData().getTopicId(), dataModel.getTopicData());
                        }
                    }
                    long end = System.currentTimeMillis();
                    AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setTopicData", (end - start));
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Removes locked topics from the given list in place and returns that same list.
     */
    public final List<TopicData> removeHidden(List<TopicData> topicDataList) {
        Iterator<TopicData> iterator = topicDataList.iterator();
        while (iterator.hasNext()) {
            TopicData data = iterator.next();
            if (data.isLocked()) {
                iterator.remove();
            }
        }
        return topicDataList;
    }

    /**
     * An already flagged topic only gets a success toast. Otherwise the report screen is added to
     * the container from TimelineUtils.getContainerId(5) with this fragment as listener, so its
     * result arrives in onResult.
     */
    public final void reportTopic(TopicData topicData) {
        if (topicData.isFlagged()) {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.you_already_reported),
                    ToastType.SUCCESS
            );
            return;
        }
        ReportFragment reportFragment = ReportFragment.newInstance(topicData.getTopicId(), false);
        reportFragment.setListener(this);
        getBaseActivity().getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(5), reportFragment).commit();
    }

    /**
     * Text drafts are posted again directly. Other types are queued with UploadImagesWorker from
     * lastPostAt, id and category, and RequestCounter is incremented; hideTopic decrements it.
     */
    public final void retryUpload(TopicData topicData) {
        if ("text".equalsIgnoreCase(DoubtUtils.getMediaType(topicData))) {
            postTopic(topicData);
        } else {
            UploadImagesWorker.companion.enqueueUpload(
                    topicData.getLastPostAt(),
                    topicData.getTopicId(),
                    topicData.getCategory(),
                    true,
                    false
            );
            RequestCounter.getInstance().increment();
        }
    }

    /**
     * The event goes out first with the topic object, and the flag flips afterwards on the io
     * thread, on that same object. The database gets the negation of the new value. The server
     * gets level 3 when notifications are on and 0 when off, and request errors are dropped by
     * onErrorComplete.
     */
    public final void toggleNotification(TopicData topicData) {
        broadcastTopicEvent("doubt_item_updated", topicData);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                topicData.setNotificationEnabled(!topicData.isNotificationEnabled());
                long start = System.currentTimeMillis();
                ContentDatabase.getInstance().saveSocialTopic(topicData, !topicData.isNotificationEnabled());
                long end = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > setNotification", (end - start));
                for (DoubtDataModel dataModel : dataModels) {
                    if (TimelineUtils.equalsNullSafe(topicData.getTopicId(), dataModel.getTopicData().getTopicId())) {
                        dataModel.setTopicData(topicData);
                        break;
                    }
                }
                JsonObject params = new JsonObject();
                String url = DeepLinkHandler.buildWebUrl("DOUBT", "" + topicData.getTopicId());
                String urlPath;
                if (topicData.isNotificationEnabled()) {
                    params.addProperty("notification_level", 3);
                    urlPath = "t/" + topicData.getTopicId() + "/notifications?notification_level=3";
                    AnalyticsTracker.trackNotificationSettings("" + topicData.getTopicId(), topicData.getType(), "doubt", "on", url);
                } else {
                    params.addProperty("notification_level", 0);
                    urlPath = "t/" + topicData.getTopicId() + "/notifications?notification_level=0";
                    AnalyticsTracker.trackNotificationSettings("" + topicData.getTopicId(), topicData.getType(), "doubt", "off", url);
                }
                apiInterface.setNotification(urlPath, params).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Copies only the bookmark flag into the first held topic with the same id.
     */
    public final void updateHomeTopic(TopicData topicData) {
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                if (TimelineUtils.equalsNullSafe(topics.get(i).getTopicId(), topicData.getTopicId())) {
                    topics.get(i).setBookmarked(topicData.isBookmarked());
                    break;
                }
            }
        }
    }

    /**
     * Calls flag() on the first held topic with the id, so the held topics reflect a report made
     * here.
     */
    public final void markTopicDeleted(String topicId) {
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                if (TimelineUtils.equalsNullSafe(topics.get(i).getTopicId(), topicId)) {
                    topics.get(i).flag();
                    break;
                }
            }
        }
    }

    /**
     * Flips the bookmark at once, broadcasts it, toasts the new state, and logs an analytic only
     * when a bookmark is added. The first matching row takes the topic. The database flag, the
     * bookmark or remove_bookmarks request, and the held topic update run on the io thread.
     */
    public final void toggleBookmark(TopicData topicData) {
        topicData.setBookmarked(!topicData.isBookmarked());
        broadcastTopicEvent("doubt_item_updated", topicData);
        if (topicData.isBookmarked()) {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.added_to_bookmark),
                    ToastType.SUCCESS
            );
            String url = DeepLinkHandler.buildWebUrl("DOUBT", "" + topicData.getTopicId());
            AnalyticsTracker.trackBookmarkEvent("" + topicData.getTopicId(), topicData.getType(), "doubt", url);
        } else {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.removed_from_bookmark),
                    ToastType.SUCCESS
            );
        }
        if (dataModels != null) {
            for (DoubtDataModel dataModel : dataModels) {
                if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicData.getTopicId())) {
                    dataModel.setTopicData(topicData);
                    break;
                }
            }
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String url;
                if (topicData.isBookmarked()) {
                    url = "t/" + topicData.getTopicId() + "/bookmark";
                } else {
                    url = "t/" + topicData.getTopicId() + "/remove_bookmarks";
                }
                ContentDatabase.getInstance().setFavourite(topicData, topicData.isBookmarked());
                topicRepository.addRemoveBookmark(url);
                updateHomeTopic(topicData);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Places a draft or an edit as an uploading row at index 2 and starts the text or edit call.
     * My Doubts never shows uploading rows. The row is inserted on the main handler, and only when
     * the list had at least 2 rows at call time.
     */
    public final void handleUploadingTopic(TopicData topicData) {
        if (isMyDoubts) return;
        if (dataModels == null) {
            dataModels = new ArrayList<>();
        }
        // A lone empty row after the two headers is dropped, so the uploading row takes its place.
        if (dataModels.size() == 3 && "emptyData".equalsIgnoreCase(dataModels.get(2).getType())) {
            dataModels.remove(2);
        }
        // The bookmarked flag is set true when the device is offline and false otherwise; the
        // failure paths in postTopic and editTopicOnServer set it true as well.
        topicData.setBookmarked(!Utils.hasActiveNetwork());
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isHome = getBaseActivity() instanceof HomeActivity;
            }
        }, 40);
        if (dataModels != null && dataModels.size() >= 2) {
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A new doubt's title starts as 0, which handlePlayerEvent later overwrites
                    // with each number it receives for this id.
                    if (!topicData.isVisible()) {
                        topicData.setTitle("0");
                    }
                    // The insertion takes the list's lock, the same lock showTopicList holds while
                    // refilling.
                    synchronized (dataModels) {
                        dataModels.add(2, new DoubtDataModel("uploading", topicData));
                    }
                    updateEmptyState();
                }
            });
        }
        if ("text".equalsIgnoreCase(topicData.getType())) {
            if (topicData.isVisible()) {
                editTopicOnServer(topicData);
            } else {
                // Queued behind the row's insertion above, so the answer finds the row it turns.
                MainApp.getInstance().getHandler().post(() -> postTopic(topicData));
            }
        }
        // An image edit without lastPostAt is sent at once. Other image topics are not sent here;
        // handlePlayerEvent sends them when its event carries 1010.
        if ("image".equalsIgnoreCase(topicData.getType()) && topicData.isVisible() && topicData.getLastPostAt() == null) {
            editTopicOnServer(topicData);
        }
    }

    /**
     * Used by doubt_added from another feed instance; the topic goes in at index 1. A list of
     * exactly two rows whose row 1 is a loader or empty row loses that row first, so [create,
     * emptyData] becomes [create, t].
     */
    public final void insertSecondTopic(TopicData topicData) {
        if (dataModels != null && dataModels.size() > 0) {
            if (dataModels.size() == 2 && (TimelineUtils.equalsNullSafe(dataModels.get(1).getType(), "loader")
                    || TimelineUtils.equalsNullSafe(dataModels.get(1).getType(), "emptyData"))) {
                dataModels.remove(1);
            }
            dataModels.add(1, new DoubtDataModel(topicData.getType(), topicData));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row action 7: replaces row 2 with a large loader, refreshes, and hides the empty view;
     * offline it only toasts. It needs at least three rows.
     */
    public final void addPostLoader() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                    ToastType.ERROR
            );
            return;
        }
        dataModels.set(2, new DoubtDataModel("large_loader", new TopicData((String) null)));
        adapter.setItems(dataModels);
        adapter.notifyDataSetChanged();
        loadTopics(true, false, false);
        binding.emptyView.setVisibility(View.GONE);
    }

    // Publishes without receiving the own event, then listens again shortly after
    public final void broadcastTopicEvent(String event, TopicData topicData) {
        // Events that anyone publishes during the next 300 ms are missed by this instance too, and
        // the resubscribe is skipped once isDestroyed is set.
        MainApp.getInstance().getAppHelper().unsubscribe(eventListener, eventNames);
        MainApp.getInstance().getAppHelper().publish(event, topicData);
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed)
                    MainApp.getInstance().getAppHelper().subscribe(eventListener, eventNames);
            }
        }, 300L);
    }

    /**
     * Appends an emptyData row whose id depends on state: -1001 online on an initial load with a
     * tag or category filter, -1000 online on an initial load without one, -34 online otherwise,
     * and -25 offline. The last row's TopicData is reused with its id overwritten, so that row and
     * the empty row share one object; an empty list gets a new TopicData.
     */
    public final void addEmptyItem(List<DoubtDataModel> topics, boolean isInitialLoad) {
        String doubtEmptyItem;
        if (Utils.hasActiveNetwork()) {
            if (isInitialLoad) {
                if (hasTagFilter()) {
                    doubtEmptyItem = "-1001";
                } else {
                    doubtEmptyItem = "-1000";
                }
            } else {
                doubtEmptyItem = "-34";
            }
        } else {
            doubtEmptyItem = "-25";
        }
        TopicData data = null;
        if (topics.size() > 0) {
            data = topics.get(topics.size() - 1).getTopicData();
        }
        if (data == null) {
            data = new TopicData(doubtEmptyItem);
        } else {
            data.setTopicId(doubtEmptyItem);
        }
        topics.add(new DoubtDataModel("emptyData", data));
    }

    /**
     * Removes the first row with the id, records the id in hiddenTopicIds, logs the discard,
     * decrements RequestCounter, and deletes the saved draft on the io scheduler.
     */
    public final void hideTopic(TopicData topicData) {
        if (dataModels != null) {
            for (Iterator<DoubtDataModel> iterator = dataModels.iterator(); iterator.hasNext(); ) {
                DoubtDataModel dataModel = iterator.next();
                if (TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicData.getTopicId())) {
                    iterator.remove();
                    hiddenTopicIds.add(dataModel.getTopicData().getTopicId());
                    adapter.notifyDataSetChanged();
                    AnalyticsTracker.trackDoubtDiscarded(
                            dataModel.getTopicData().getType(),
                            TextUtils.isEmpty(dataModel.getTopicData().getSlug()) ? "no" : "yes"
                    );
                    RequestCounter.getInstance().decrement();
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                            ContentDatabase.getInstance().deleteSocialById(topicData.getTopicId());
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                    break;
                }
            }
        }
    }

    /**
     * Returns the TopicData of the first shown row with the same id, or null; showTopicList uses
     * it to keep row identity across rebuilds.
     */
    public final TopicData findListTopic(TopicData topicData) {
        if (dataModels == null) return null;
        for (DoubtDataModel dataModel : dataModels) {
            if (TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicData.getTopicId())) {
                return dataModel.getTopicData();
            }
        }
        return null;
    }

    /**
     * True when the query carries tags or ccid, which applyFilter adds for selected tags or
     * categories.
     */
    public final boolean hasTagFilter() {
        if (TextUtils.isEmpty(queryUrl))
            return false;
        return queryUrl.contains("tags") || queryUrl.contains("ccid");
    }

    /**
     * Applies a filter given as (category string joined by "__", tag selection map in order).
     * Online, the filter row (index 1, or 0 in My Doubts) stores both, everything after it becomes
     * one large loader, and queryUrl is rebuilt before a refresh. Offline, only a toast is posted.
     */
    public final void applyFilter(Pair<String, LinkedHashMap<String, Boolean>> filter) {
        if (Utils.hasActiveNetwork()) {
            int index = 1;
            if (isMyDoubts) {
                index = 0;
            }
            if (dataModels != null && dataModels.size() > index && "filter".equalsIgnoreCase(dataModels.get(index).getType())) {
                TopicData data = dataModels.get(index).getTopicData();
                if (data == null) {
                    data = new TopicData("-1000");
                }
                data.setExcerpt(filter.first);
                dataModels.get(index).setTopicData(data);
                data.setFlags(filter.second);
                dataModels.get(index).setTopicData(data);
                // Example outside My Doubts: [create, filter, a, b, loader] becomes [create,
                // filter, large_loader], and the adapter reset is posted to the main handler.
                dataModels.add(index + 1, new DoubtDataModel("large_loader", new TopicData((String) null)));
                dataModels.subList(index + 2, dataModels.size()).clear();
                MainApp.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(dataModels);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            // Only entries mapped to true become tags, in the map's insertion order.
            List<String> tagList = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : filter.second.entrySet()) {
                if (entry.getValue()) {
                    tagList.add(entry.getKey());
                }
            }
            if (TextUtils.isEmpty(filter.first)) {
                if (tagList.size() > 0) {
                    queryUrl = DoubtUtils.getExamIdForCategory(null) + "&tags=" + DoubtUtils.getKeyPrefix(tagList.get(0));
                    for (int i = 1; i < tagList.size(); i++) {
                        queryUrl = queryUrl + "," + DoubtUtils.getKeyPrefix(tagList.get(i));
                    }
                    queryUrl = queryUrl + "&page=";
                } else {
                    queryUrl = DoubtUtils.getExamIdForCategory(null) + "&page=";
                }
            } else {
                // Example, with id standing for getExamIdForCategory and prefix for getKeyPrefix:
                // category string "A__B" with tags x and z selected gives id(null) + "&ccid=" +
                // id(A) + "," + id(B) + "&tags=" + prefix(x) + "," + prefix(z) + "&page=".
                String[] items = filter.first.split("__");
                String categoryId = DoubtUtils.getExamIdForCategory(null) + "&ccid=" + DoubtUtils.getExamIdForCategory(items[0]);
                for (int i = 1; i < items.length; i++) {
                    categoryId = categoryId + "," + DoubtUtils.getExamIdForCategory(items[i]);
                }
                if (tagList.size() > 0) {
                    queryUrl = categoryId + "&tags=" + DoubtUtils.getKeyPrefix(tagList.get(0));
                    for (int i = 1; i < tagList.size(); i++) {
                        queryUrl = queryUrl + "," + DoubtUtils.getKeyPrefix(tagList.get(i));
                    }
                    queryUrl = queryUrl + "&page=";
                } else {
                    queryUrl = categoryId + "&page=";
                }
            }
            // isLoading is cleared so a load in flight does not block the refresh; loadTopics
            // disposes that load.
            isLoading = false;
            loadTopics(true, false, false);
        } else {
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(
                            getBaseActivity(),
                            getBaseActivity().getResources().getString(R.string.no_internate_connection),
                            ToastType.ERROR
                    );
                }
            });
        }
    }

    /**
     * Removes the first row with the id, broadcasts doubt_delete, and logs the delete. When only
     * headers remain (2 rows, or 1 in My Doubts), an empty row is added. The id is also dropped
     * from the held topics.
     */
    public final void removeTopicById(String topicId) {
        if (dataModels != null) {
            for (Iterator<DoubtDataModel> iterator = dataModels.iterator(); iterator.hasNext(); ) {
                DoubtDataModel dataModel = iterator.next();
                if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicId)) {
                    iterator.remove();
                    broadcastTopicEvent("doubt_delete", dataModel.getTopicData());
                    String url = DeepLinkHandler.buildWebUrl("DOUBT", "" + dataModel.getTopicData().getTopicId());
                    AnalyticsTracker.trackDeletePost("" + topicId, dataModel.getTopicData().getType(), "doubt details", url, "" + dataModel.getTopicData().getCategoryId(), url);
                    break;
                }
            }
            int numberOfHeaders = isMyDoubts ? 1 : 2;
            if (dataModels.size() == numberOfHeaders) {
                addEmptyItem(dataModels, true);
            }
            adapter.notifyDataSetChanged();
        }
        if (topics != null) {
            for (Iterator<TopicData> iterator = topics.iterator(); iterator.hasNext(); ) {
                TopicData data = iterator.next();
                if (TimelineUtils.equalsNullSafe(data.getTopicId(), topicId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Asks before deleting; the negative button deletes and the positive one cancels. Button
     * colours are set after show() because AlertDialog only creates its buttons then.
     */
    public final void confirmDelete(final String topicId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(getBaseActivity().getResources().getString(R.string.delete_post_q))
                .setMessage(getBaseActivity().getResources().getString(R.string.delete_post_des))
                .setNegativeButton(getBaseActivity().getResources().getString(R.string.delete).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTopic(topicId);
                    }
                })
                .setPositiveButton(getBaseActivity().getResources().getString(R.string.cancel_dialog_button).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getBaseActivity().getResources().getColor(R.color.videoProgressBar));
        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getBaseActivity().getResources().getColor(R.color.grey_medium4));
    }

    /**
     * Offline, it only toasts. Otherwise the share sheet opens and a share link is generated with
     * the topic id. The title falls back to a fixed prompt, and a title over 50 characters is cut
     * to 49 plus "...", so a 60-character title becomes 52 characters.
     */
    public final void shareTopic(TopicData data) {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.no_internate_connection),
                    ToastType.ERROR
            );
            return;
        }
        ShareBottomSheet f = new ShareBottomSheet();
        f.show(getBaseActivity().getSupportFragmentManager(), "");
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "Can you solve this doubt?";
        }
        if (title.length() > 50) {
            title = title.substring(0, 49) + "...";
        }
        String eventId = data.getTopicId();
        DeepLinkHandler.generateShareLink(getBaseActivity(), "http://share.example/install?link=DOUBT/" + eventId, title, null, "", Utils.getStringRes(R.string.doubts), data.getTopicId(), "feed", null, "paid", "");
    }

    /**
     * Shows the progress dialog, then on the io scheduler removes the saved copy and asks the
     * helper to delete on the server. The helper answers through onResponseMetadata, which hides
     * the dialog. The saved copy is gone whatever the server replies.
     */
    public final void deleteTopic(String topicId) {
        showProgress();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                long start = System.currentTimeMillis();
                ContentDatabase.getInstance().deleteSocialById(topicId);
                long end = System.currentTimeMillis();
                AnalyticsTracker.trackResponseTime("DoubtFragmentDBTime > removeTopicData", (end - start));
                String url = "t/" + topicId;
                topicRepository.deleteDoubt(url, topicId, DoubtFragment.this);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The dialog is dismissed before the attach check, so it closes even when the fragment is
     * detached. Success removes the row and toasts; failure only toasts.
     */
    @Override
    public void onResponseMetadata(String itemId, ResponseMetadata metadata) {
        dismissProgress();
        if (isInvalid() || !isAdded()) return;
        if (metadata != null && metadata.success) {
            removeTopicById(itemId);
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.successfully_post_deleted),
                    ToastType.SUCCESS
            );
        } else {
            ToastHelper.show(
                    getBaseActivity(),
                    getBaseActivity().getResources().getString(R.string.failed_to_delete_post),
                    ToastType.ERROR
            );
        }
    }

    /**
     * Creates the transparent, non-cancelable dialog once and reuses it on later calls.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getBaseActivity());
            progressDialog.setContentView(R.layout.progress_laoder);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Report result from ReportFragment. It logs the report, adds flag_topic true to the given
     * params, and sends them with reportAction. On success the first matching row is flagged, then
     * saved, and the held topic is flagged too.
     */
    @Override
    public void onResult(String itemId, JsonObject params) {
        if (dataModels != null) {
            for (DoubtDataModel dataModel : dataModels) {
                if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(itemId, dataModel.getTopicData().getTopicId())) {
                    String url = DeepLinkHandler.buildWebUrl("DOUBT", "" + itemId);
                    AnalyticsTracker.trackReportPost("" + itemId, dataModel.getTopicData().getType(), "doubt", url);
                    break;
                }
            }
        }
        showProgress();
        params.addProperty("flag_topic", Boolean.TRUE);
        apiInterface.reportAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<DoubtReportResponse>() {
                    @Override
                    public void onNext(DoubtReportResponse doubtReportResponse) {
                        dismissProgress();
                        if (doubtReportResponse != null && doubtReportResponse.getData() != null && doubtReportResponse.getData().isSuccess() != null && doubtReportResponse.getData().isSuccess()) {
                            if (dataModels != null) {
                                for (int i = 0; i < dataModels.size(); i++) {
                                    DoubtDataModel dataModel = dataModels.get(i);
                                    if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(itemId, dataModel.getTopicData().getTopicId())) {
                                        editPosition = i;
                                        dataModel.getTopicData().flag();
                                        // Example: when getFlaggedByUsers() holds 3 entries after
                                        // flag(), the row is removed with a hiding toast; with 2
                                        // entries it stays and is redrawn.
                                        if (dataModel.getTopicData().getFlaggedByUsers().size() >= 3) {
                                            dataModels.remove(dataModel);
                                            adapter.notifyItemRemoved(i);
                                            ToastHelper.show(
                                                    getBaseActivity(),
                                                    getBaseActivity().getResources().getString(R.string.hiding_content_due_to_multiple_reports),
                                                    ToastType.SUCCESS
                                            );
                                        } else {
                                            adapter.notifyItemChanged(i);
                                            ToastHelper.show(
                                                    getBaseActivity(),
                                                    getBaseActivity().getResources().getString(R.string.successfully_reported),
                                                    ToastType.SUCCESS
                                            );
                                        }
                                        saveTopicToDb(dataModel.getTopicData());
                                        break;
                                    }
                                }
                            }
                            markTopicDeleted(itemId);
                        } else {
                            ToastHelper.show(
                                    getBaseActivity(),
                                    getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                    ToastType.ERROR
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastHelper.show(
                                getBaseActivity(),
                                getBaseActivity().getResources().getString(R.string.something_went_wrong),
                                ToastType.ERROR
                        );
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The payload is a topic id and a (code, flag) pair, and My Doubts and hidden ids ignore it.
     * For the first row with the id, code 1010 sends the pending edit when one is waiting, or
     * otherwise posts the row's topic unless the flag is true. Any other code is written as the
     * row's title and the row is redrawn.
     */
    public final void handlePlayerEvent(Pair<String, Pair<Integer, Boolean>> flowItem) {
        if (isMyDoubts)
            return;
        if (hiddenTopicIds.contains(flowItem.first))
            return;
        if (dataModels != null) {
            for (int i = 0; i < dataModels.size(); i++) {
                if (TimelineUtils.equalsNullSafe(flowItem.first, dataModels.get(i).getTopicData().getTopicId())) {
                    if (flowItem.second.first == 1010) {
                        if (isUploadPending && pendingTopic != null) {
                            editTopicOnServer(pendingTopic);
                            return;
                        }
                        if (!flowItem.second.second)
                            postTopic(dataModels.get(i).getTopicData());
                    } else {
                        dataModels.get(i).getTopicData().setTitle("" + flowItem.second.first);
                        int finalI = i;
                        MainApp.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(finalI);
                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the OGData of the first shown row with the id, or null; appendTopics uses it to keep
     * previews across rebuilds.
     */
    public final OGData findOgData(String topicId) {
        if (dataModels != null) {
            for (DoubtDataModel dataModel : dataModels) {
                if (dataModel.getTopicData() != null && TimelineUtils.equalsNullSafe(dataModel.getTopicData().getTopicId(), topicId)) {
                    return dataModel.getTopicData().getOgData();
                }
            }
        }
        return null;
    }

    /**
     * Empty URLs are skipped. Otherwise og/grab?url= followed by the URL as given is requested,
     * and the helper reports back through onOgDataLoaded.
     */
    public final void fetchOgData(TopicData topicData, String url) {
        if (TextUtils.isEmpty(url)) return;
        String ogUrl = "og/grab?url=" + url;
        topicRepository.fetchOgData(ogUrl, this, topicData, url);
    }

    /**
     * The preview is stored on the topic, with its URL reduced to the domain, even after detach;
     * the list is redrawn only while the fragment is attached.
     */
    @Override
    public void onOgDataLoaded(OGData ogData, TopicData topicData, String url) {
        if (ogData != null) {
            ogData.setUrl(DoubtUtils.extractDomain(url));
            topicData.setOgData(ogData);
        }
        if (isInvalid() || !isAdded()) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Go-to-top shows the held topics as a fresh first page (page 1), updates the empty state,
     * scrolls to the top, and clears topics. With topics null, showTopicList returns and the rows
     * stay; with an empty list, the rows become headers and an empty row.
     */
    public void scrollToTop() {
        page = 1;
        showTopicList(dataModels, topics, true, true);
        updateEmptyState();
        binding.recyclerView.getLayoutManager().scrollToPosition(0);
        binding.btnGoToTop.setVisibility(View.GONE);
        topics = null;
    }

    /**
     * Far down the list (first visible row past 10) it jumps to row 10 first, so the smooth scroll
     * covers at most ten rows.
     */
    public void scrollToTopAnimated() {
        if (binding == null) return;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                binding.recyclerView.getLayoutManager();
        if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() > 10) {
            binding.recyclerView.scrollToPosition(10);
        }
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Replaces the query, which must end with &page= for loadTopics, resets page, and sets the
     * rows to headers plus a large loader. It then clears both load flags and loads page 0 as a
     * paged load. Before bindView, dataModels is null and only the query and page change.
     */
    public void setQuery(String query) {
        this.queryUrl = query;
        this.page = 0;
        if (this.dataModels != null) {
            this.dataModels.clear();
            resetItems(this.dataModels, null);
            this.adapter.notifyDataSetChanged();
            isLoading = false;
            hasMore = false;
            loadTopics(false, false, false);
        }
    }
}
