/*
 * Shows a paged, mixed-type feed in a RecyclerView and keeps it in step with downloads, bookmarks,
 * likes, quiz results and connectivity reported on the app event bus. loadTimeline fetches a page
 * on the io scheduler, can emit cached database rows first, filters the page, attaches topic data
 * and starts a quiz-state sync, then hands a TimelinePage to handleLoadResult and applyLoadedData
 * on the main thread. Those methods rebuild timelineItems, the list the adapter draws, around
 * fixed slots SV, FMV and PC with an LD loader row at the end, and each change is followed by a
 * notify call. A second flow fetches fixed-mock tests into fixedMockQuizzes, stores registration
 * and status rows locally and, once onQuizSelected sets selectedQuiz, picks the web view, quiz or
 * analysis screen to open. Injection in onCreate has to happen before bindView, and the bus
 * subscription made in bindView is removed in onDestroy.
 */
package app.comment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiRootUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;

import app.binding.ListWithTopButtonBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.quiz.FixedMockRegisterStatusResponse;
import com.torvador.modules.quiz.FixedMockRegisteredStatus;
import com.torvador.modules.quiz.FixedMockResponse;
import com.torvador.modules.quiz.FixedMockStatus;
import com.torvador.modules.quiz.FixedMockStatusResponse;
import com.torvador.modules.quiz.FixedMockTestStateData;
import com.torvador.modules.quiz.FixedMockTestStateResponse;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TimeLineQuizSyncResponse;
import com.torvador.modules.timeline.model.TimeLineResponse;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.retrofit.APIInterface;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import app.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timeline.adapter.MultiTypeTimelineAdapter;

import app.model.TimelineListener;
import app.model.TimelinePage;

import exam.ChangeExamDialogFragment;
import app.exam.ExamDataHelper;


import retrofit2.Response;

import app.logging.CrashLogger;

import app.analytics.AnalyticsTracker;
import app.navigation.DeepLinkHandler;
import app.language.LanguageUtils;
import app.timeline.expand.TimelineUtils;
import download.ContentDownloadManager;
import quiz.QuizCoins;

public class TimeLineFragment extends BaseFragment implements TimelineListener {

    /**
     * Built once when the class loads, so every instance in the process shares one tag;
     * refreshAdapterOf sends it with its download analytics.
     */
    public static final String SESSION_TAG = "TimeLineFragment_" + System.currentTimeMillis();

    /**
     * Retrofit service whose getTimelineData call loadTimeline executes synchronously on the io
     * thread.
     */
    @Inject
    public APIInterface timelineApi;

    /**
     * Service used by syncQuizStates, also executed synchronously inside its emitter.
     */
    @Inject
    public APIInterface quizSyncApi;
    @Inject
    public APIInterface mockTestApi;
    /**
     * Sent as the "size" parameter and used to detect the last page: a response with fewer entries
     * than this sets reachedEnd.
     */
    public final int PAGE_SIZE = 20;
    /**
     * Page index for the next load-more request. A user refresh resets it to 0 inside the io
     * emitter, a top reload sets it to 1 on delivery, and other delivered network pages increment
     * it; it is volatile because both threads write it.
     */
    public volatile int pageNumber;
    /**
     * Null between onDestroyView and the next bindView; callbacks that touch views check it or
     * isAdded first.
     */
    public ListWithTopButtonBinding binding;
    /**
     * The same list object is handed to the adapter, so in-place edits here are what the
     * RecyclerView shows and each edit needs a notify call. applyLoadedData lays it out as SV at
     * 0, FMV at 1 (removed when no mock exists), PC at 2, then posts, with LD last while more
     * pages remain.
     */
    public List<DataModel> timelineItems;
    public MultiTypeTimelineAdapter adapter;
    /**
     * The running load job; each loadTimeline call disposes the previous one, and onDestroy
     * disposes the last.
     */
    public Disposable loadDisposable;
    public Disposable quizSyncDisposable;
    /**
     * Time of the last successful refresh or top reload, 0 before the first; onResume reloads when
     * it is more than 30 minutes old. A failed request leaves it unchanged.
     */
    public long lastLoadTime;
    /**
     * Blocks overlapping loads. It is set at the start of loadTimeline and cleared when a page
     * reporting hasMore() arrives, when a page is held for the go-to-top button, on retry from the
     * empty state and in onDestroy.
     */
    public volatile boolean isLoading = false;
    /**
     * Starts at -1 so the first reported network state is never treated as a repeat.
     */
    public int lastNetworkState = -1;
    /**
     * Start time for the LCS_feed_loaded timing. The first delivered page reports the elapsed time
     * and sets it to 0, after which loadTimeline no longer restarts it.
     */
    public long lcsStartTime;
    /**
     * Set on the io thread when a page comes back short; while it is true only a user refresh may
     * load again.
     */
    public volatile boolean reachedEnd = false;
    /**
     * Created on first use. It collects the coins-update and like-save subscriptions so that
     * onDestroy can dispose them together.
     */
    public CompositeDisposable adDisposable;
    /**
     * Top-reload page held back while the go-to-top button is shown; scrollToTopAndReload applies
     * it.
     */
    public TimelinePage lastLoadResult;
    /**
     * The fixed-mock test the user last picked. openQuizOrAnalysis, openFixedMockWebView,
     * startFixedMockTest and the fetchFixedMockTestState callback all read it, so they rely on
     * onQuizSelected having run first.
     */
    public StorefrontQuizData selectedQuiz;

    /**
     * Active fixed-mock tests from the last fetch. The same list is given to adapter.setQuizData,
     * and refreshAdapter removes the FMV slot whenever this list is empty.
     */
    public List<StorefrontQuizData> fixedMockQuizzes = new ArrayList<>();
    /**
     * The framework recreates fragments through a public no-argument constructor; dependencies
     * arrive through injection in onCreate.
     */
    public TimeLineFragment() {

    }

    /**
     * Binds the views, creates the list and adapter, and wires pull-to-refresh and the go-to-top
     * button. No data is requested here; the first load starts in onResume, where lastLoadTime is
     * still 0.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = ListWithTopButtonBinding.bind(view);

        lcsStartTime = System.currentTimeMillis();

        // Subscribe to app-wide EventBus
        MainApp.getInstance().getEventBus().subscribe(busListener, busEvents);

        // Initialize timeline data source
        timelineItems = new ArrayList<>();
        // Passing this as the listener routes item clicks back to onTopicClicked, onQuizSelected,
        // onLikeClicked and onShareClicked.
        adapter = new MultiTypeTimelineAdapter(getBaseActivity(), timelineItems, this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Refresh adapter once exam full-sync completes
        ExamDataHelper.getInstance().fullSyncDone.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Any emitted value, true or false, redraws every row. Observing with
                // getViewLifecycleOwner stops delivery once the view is destroyed.
                adapter.notifyDataSetChanged();
            }
        });

        // Pull-to-refresh configuration
        binding.swipeRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary
        );

        // Track how many times the screen has been loaded
        MainApp.getInstance().saveInt("lcount", MainApp.getInstance().getIntPref("lcount", 0) + 1);

        // Enable refresh interaction
        setupRefresh();

        // Setup go-to-top button for quick navigation
        binding.btnGoToTop.setVisibility(View.GONE);
        // Applies the page held in lastLoadResult and scrolls back to the top.
        binding.btnGoToTop.setOnClickListener(v -> scrollToTopAndReload());


    }

    /**
     * Passed unchanged to both subscribe and unsubscribe, so the two calls cover the same names.
     * Names that busListener's switch does not list fall into its default case and are ignored.
     */
    public final String[] busEvents = {
            "load_tl_data",
            "cap_download_complete",
            "cap_download_failed",
            "mag_download_complete",
            "mag_download_failed",
            "net_con",
            "time_line_updated",
            "time_line_strip_update",
            "lcs_updated",
            "package_quiz_list_inserted",
            "booklet_updated_free",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            "quiz_user_choice_updated",
            "co_bookmark_update",
            "quiz_user_choice_updated",
            "package_quiz_status_changed",
            "coins_updated",
            "load_tl_data",
            "HOME_BANNER_AD_LOADED",
            "cap_download_complete",
            "cap_download_failed",
            "mag_download_complete",
            "mag_download_failed",
            "net_con",
            "time_line_updated",
            "time_line_strip_update",
            "lcs_updated",
            "ja_bookmarks_sync",
            "ca_bookmarks_sync",
            "yt_bookmarks_sync",
            "ar_bookmarks_sync"};

    /**
     * Handles broadcast events and triggers the corresponding UI operation.
     * <p>
     * Events include:
     * • Quiz updates, downloads, coins
     * • Timeline refreshes & UI updates
     * • Bookmark changes
     * • Network connectivity
     */
    public final EventBus.EventListener busListener = new EventBus.EventListener() {
        // The payload type depends on the event: a position Integer, a mapping-id String, a Pair
        // or a TopicData. Each branch casts to the type its event carries, and the branches that
        // touch the adapter post that work to the main thread.
        @Override
        public void onEvent(String event, Object data) {

            switch (event) {
                case "co_bookmark_update":
                    // The payload is a Pair of topic id and the new bookmark flag.
                    updateBookmarkState((Pair<String, Boolean>) data);
                    break;

                // ---------------------------
                // Content Refresh Events
                // ---------------------------
                case "load_tl_data":
                    // A plain load-more request. It is skipped while a load runs or once
                    // reachedEnd is set.
                    loadTimeline(false, false, false);
                    break;

                case "storefront_quiz_download_complete":
                case "mag_download_complete":
                case "ca_bookmarks_sync":
                case "ja_bookmarks_sync":
                case "cap_download_failed":
                case "booklet_updated_free":
                case "ar_bookmarks_sync":
                case "time_line_updated":
                case "mag_download_failed":
                case "cap_download_complete":
                case "package_quiz_list_inserted":
                case "yt_bookmarks_sync":
                    // Each callee checks the payload type before acting: refreshAdapterOf uses
                    // only an Integer position, showDownloadStatusToast only a Pair, and
                    // updateQuizStatusFromEvent below only a String mapping id. One event's
                    // payload therefore drives only the callees whose type it matches.
                    refreshAdapterOf(data);
                    showDownloadStatusToast(event, data);
                    Utils.postOnMain(() -> refreshAdapter());
                    // falls through to update the quiz status

                case "storefront_quiz_download_failed":
                case "quiz_user_choice_updated":
                    updateQuizStatusFromEvent(data, event);
                    break;

                // The payload is Pair(packageId, Pair(quizId, coins)). For ("P1", ("Q7", c)) the
                // observable finds the row whose mapping id is "Q7" and whose package id is "P1",
                // attaches c on the io thread, and the observer redraws on the main thread.
                case "coins_updated": {
                    String quizId = ((Pair<String, Pair<String, QuizCoins>>) data).second.first;
                    String packageId = ((Pair<String, Pair<String, QuizCoins>>) data).first;
                    QuizCoins coins = ((Pair<String, Pair<String, QuizCoins>>) data).second.second;

                    // testState is null here, so createQuizObservable leaves the status as it is
                    // and sets only the coins.
                    Disposable disposable = (Disposable) createQuizObservable(quizId, packageId, null, coins)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(createQuizObserver(adapter));

                    // Created lazily because onTopicClicked may be the first caller to need it.
                    if (adDisposable == null) adDisposable = new CompositeDisposable();
                    adDisposable.add(disposable);
                    break;
                }

                case "package_quiz_status_changed":
                    // The type is checked before the unchecked cast. The expected shape is Pair(?,
                    // Pair(mappingId, status)).
                    if (data instanceof Pair) {
                        Pair<String, Pair<String, String>> pair = (Pair<String, Pair<String, String>>) data;
                        handleStatusChanged(pair);
                    }
                    break;

                case "time_line_strip_update":
                    // Index 0 is the SV strip slot that applyLoadedData places first.
                    Utils.postOnMain(() -> adapter.notifyItemChanged(0));
                    break;

                case "HOME_BANNER_AD_LOADED":
                    // Only redraws the first PC row; nothing is scrolled.
                    scrollToPracticeCard();
                    break;

                case "lcs_updated":
                    // The payload is the TopicData to merge into the matching row. The merge runs
                    // as a task posted to the app handler, not inside the bus callback.
                    MainApp.getInstance().getHandler().post(() -> updateTopicInList((TopicData) data));
                    break;

                case "net_con":
                    // The payload is an Integer state; onNetworkStateChanged treats 1 as
                    // connected.
                    Utils.postOnMain(() -> onNetworkStateChanged((Integer) data));
                    break;

                default:
                    break;
            }
        }
    };


    public void scrollToTopAndReload() {
        // The held page is page 0 of a top reload, so the next load-more asks for page 1.
        pageNumber = 1;
        AnalyticsTracker.trackGoToTopClicked();

        // loadTimeline makes the button visible at the same moment it assigns lastLoadResult,
        // which is the page applied here.
        handleLoadResult(lastLoadResult); // apply new data instantly

        // This overload of LayoutManager.smoothScrollToPosition takes a RecyclerView.State
        // argument, so a fresh one is passed.
        binding.recyclerView.getLayoutManager().smoothScrollToPosition(
                binding.recyclerView,
                new RecyclerView.State(),
                0
        );

        binding.btnGoToTop.setVisibility(View.GONE);

    }

    /**
     * Reached through onShareClicked with the id the empty-state row reports. The ids match the
     * second argument those rows are built with: 1 on the no-content row that offers an exam
     * change, 2 on the no-internet row that offers a reload. Any other id only clears isLoading.
     */
    public void handleEmptyStateAction(int actionId) {
        // Cleared first so the retry's loadTimeline call is not stopped by its isLoading guard.
        isLoading = false;

        // 1 = Change exam click
        if (actionId == 1) {
            getBaseActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_up_new,
                            R.anim.slide_out_up_new
                    )
                    .replace(
                            R.id.drawer_layout,
                            ChangeExamDialogFragment.newInstance(false),
                            "ChangeExamDialogFragment"
                    )
                    .commit();

            // The exam and the language id are appended back to back, with no separator between
            // them.
            CrashLogger.getInstance().logMessage(
                    "timeline_no_data_found "
                            + ExamDataHelper.getInstance().getSelectedExam()
                            + ExamDataHelper.getInstance().getSelectedLanguageId()
            );
        }
        // 2 = Retry / Reload click
        else if (actionId == 2) {

            if (Utils.isNetworkConnected(getBaseActivity())) {

                // Emptying the list makes applyLoadedData take its first-page branch (fewer than
                // two rows) and rebuild the SV, FMV and PC slots.
                timelineItems.clear();

                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

                binding.progressBar.setVisibility(View.VISIBLE);
                binding.btnGoToTop.setVisibility(View.GONE);

                // userRefresh true resets the page to 0 and bypasses the reachedEnd guard.
                loadTimeline(true, false, false);

            } else {
                Toast.makeText(
                        getBaseActivity(),
                        R.string.internet_is_not_connected,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * Jumps close to the top before animating, so the smooth scroll covers at most five rows. With
     * the first visible row at 40 it jumps to 5 and then animates to 0; at row 3 it only animates.
     * The cast relies on the LinearLayoutManager set in bindView.
     */
    public void scrollToTop() {
        if (binding == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (firstVisiblePosition > 5) {
            binding.recyclerView.scrollToPosition(5);
        }
        binding.recyclerView.smoothScrollToPosition(0);
    }


    /**
     * Merges a fresh TopicData into the first row whose sync source id equals its topic id, then
     * redraws that row only. The incoming topic is always stored, but its posts are swapped for
     * the old posts when the old top post ranks higher, meaning more likes, or equal likes and a
     * later creation time. Example: the old top post has 12 likes and the new one 9, so the old
     * posts are kept inside the new topic data.
     */
    public final void updateTopicInList(TopicData newTopicData) {
        if (null == timelineItems || null == newTopicData || null == adapter) return;

        for (int i = 0; i < timelineItems.size(); i++) {
            DataModel item = timelineItems.get(i);

            if (item.getSyncData() == null) continue;

            // Match the topic ID
            if (TimelineUtils.equalsNullSafe(item.getSyncData().getSourceId(), newTopicData.getTopicId())) {

                TopicData oldTopicData = item.getSyncData().getTopicData();
                if (null != oldTopicData) {

                    int oldIdx = TimelineUtils.findTopPostIndex(oldTopicData.getPosts());
                    int newIdx = TimelineUtils.findTopPostIndex(newTopicData.getPosts());

                    // -1 means one side has no top post, and then the new posts are used as they
                    // are.
                    if (oldIdx != -1 && newIdx != -1) {

                        long oldLike = ((PostData) oldTopicData.getPosts().get(oldIdx)).getLikeCount();
                        long newLike = ((PostData) newTopicData.getPosts().get(newIdx)).getLikeCount();

                        long oldTime = ((PostData) oldTopicData.getPosts().get(oldIdx)).getCreatedAt();
                        long newTime = ((PostData) newTopicData.getPosts().get(newIdx)).getCreatedAt();

                        // If old post is better, keep it
                        if (oldLike > newLike || (oldLike == newLike && oldTime > newTime)) {
                            newTopicData.setPosts(oldTopicData.getPosts());
                        }
                    }
                }

                // Replace with updated topic
                item.getSyncData().setTopicData(newTopicData);

                // Refresh list
                adapter.notifyItemChanged(i);
                // Only the first matching row is updated.
                return;
            }
        }
    }

    /**
     * Sorts the known mocks into two request batches. A mock before its start time with no local
     * paid-child row is sent for a registration check; one between its start and result times is
     * sent for a live status fetch. Example: start 10:00, result 12:00 and now 11:00 give only a
     * status fetch, and after 12:00 the mock joins neither batch. Called before each
     * pull-to-refresh load.
     */
    public final void checkFixedMockStates() {

        ArrayList<String> idsToRegister = new ArrayList<>();
        ArrayList<String> idsToFetchStatus = new ArrayList<>();

        if (fixedMockQuizzes == null) return;

        for (int i = 0; i < fixedMockQuizzes.size(); i++) {

            StorefrontQuizData mock = fixedMockQuizzes.get(i);
            long mockStartTime = mock.fixedMockTestStartTime;

            // Case 1 — Check registration if test not started
            if (System.currentTimeMillis() < mockStartTime &&
                    ContentDatabase.getInstance().countPaidChild(mock.mappingId, mock.fixedMockPkgId) == 0) {
                idsToRegister.add(mock.mappingId);
            }

            // Case 2 — Check status if test is running
            if (mock.fixedMockResultTime > System.currentTimeMillis() &&
                    mock.fixedMockTestStartTime < System.currentTimeMillis()) {
                idsToFetchStatus.add(mock.mappingId);
            }
        }

        // Fetch registration status
        if (!idsToRegister.isEmpty()) {
            // Empty batches are skipped, so no request carries an empty id list.
            fetchRegisterStatus(idsToRegister);
        }

        // Fetch test status
        if (!idsToFetchStatus.isEmpty()) {
            fetchFixedMockStatus(idsToFetchStatus);
        }
    }


    /**
     * Applies a bookmark change to the first row whose sync id matches the topic id, ignoring
     * case. The model changes at once, and the redraw of that row is posted through the app
     * handler.
     */
    public final void updateBookmarkState(Pair<String, Boolean> update) {
        final String topicId = update.first;
        final boolean isBookmarked = update.second;

        if (TextUtils.isEmpty(topicId) || null == timelineItems || null == adapter) return;

        for (int i = 0; i < timelineItems.size(); i++) {
            DataModel item = timelineItems.get(i);

            if (item.getSyncData() == null) continue;

            if (topicId.equalsIgnoreCase(item.getSyncData().getId())) {

                // Update bookmark status
                item.getSyncData().setBookMarked(isBookmarked);

                // Post to UI thread
                int finalI = i;
                MainApp.getInstance().getHandler().post(() ->
                        adapter.notifyItemChanged(finalI));
                return;
            }
        }
    }

    /**
     * Ignores a repeat of the last reported state. State 1 hides the offline bar at the bottom;
     * any other value shows it and, when nothing is listed yet, puts a single no-internet row
     * (action id 2) on screen. Example: the states 0, 0, 1 give show, ignored, hide.
     */
    public final void onNetworkStateChanged(int networkState) {
        if (null == binding) return;
        if (networkState == lastNetworkState) return;

        lastNetworkState = networkState;

        if (networkState == 1) {
            binding.bottomView.setVisibility(View.GONE);
            return;
        }

        binding.bottomView.setVisibility(View.VISIBLE);

        // Rows already shown are kept while offline; only an empty list gets the placeholder.
        if (timelineItems == null || timelineItems.size() == 0) {
            binding.progressBar.setVisibility(View.GONE);

            timelineItems.add(
                    0,
                    new DataModel(
                            "EV",
                            2,
                            R.drawable.ic_empty_nointernet,
                            MainApp.getInstance().getString(R.string.no_internate_connection),
                            MainApp.getInstance().getString(R.string.please_chack_internate),
                            MainApp.getInstance().getString(R.string.reload)
                    )
            );

            refreshAdapter();
        }
    }

    /**
     * Redraws the whole list after pruning the FMV slot when no fixed-mock test is known. Example:
     * [SV, FMV, PC, post…] with fixedMockQuizzes empty becomes [SV, PC, post…]. An empty list or a
     * null adapter makes it do nothing.
     */
    public final void refreshAdapter() {

        if(adapter !=null&&timelineItems!=null&& timelineItems.size()!=0){

            // The slot is looked for only at index 1, where applyLoadedData places it.
            if (fixedMockQuizzes.size() == 0 && timelineItems.size() > 1) {
                if (Objects.equals(timelineItems.get(1).getDataType(), "FMV")) {
                    timelineItems.remove(1);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs analytics for a quiz download, given the quiz's list position. Only an Integer payload
     * inside the list bounds whose row has quiz data gets through; other payloads return quietly.
     * A download event and a quiz_downloaded event are both sent, each with a web link built from
     * type "TS" and the quiz id.
     */
    public final void refreshAdapterOf(Object evData) {

        if (null == binding) return;
        RecyclerView recyclerView = binding.recyclerView;

        MultiTypeTimelineAdapter adapter =
                (MultiTypeTimelineAdapter) recyclerView.getAdapter();

        if (null == adapter) return;

        ArrayList<DataModel> list = (ArrayList<DataModel>) this.adapter.getItems();

        if (!(evData instanceof Integer)) {
            return;
        }

        int position = (Integer) evData;

        if (position < 0 || adapter.getItems().size() <= position) {
            return;
        }

        DataModel item = list.get(position);

        if (null == item.getQuizData()) {
            return;
        }

        StorefrontQuizData quiz = item.getQuizData();

        final String webUrl = DeepLinkHandler.buildWebUrl(
                "TS",
                quiz.getId()
        );

        AnalyticsTracker.trackContentDownload(
                "free",
                "TEST_SERIES",
                "",
                quiz.getTitle(),
                quiz.getId(),
                quiz.getContentLink(),
                quiz.getLanguageId(),
                SESSION_TAG,
                "",
                "",
                quiz.getCreatedAt(),
                quiz.getUpdatedAt(),
                "",
                true,
                webUrl
        );

        AnalyticsTracker.trackTestQuiz(
                quiz,
                "free",
                "",
                "",
                "quiz_downloaded",
                0,
                webUrl
        );
    }

    /**
     * Shows a status toast for a completed quiz download whose status is carried in the event data.
     */
    public final void showDownloadStatusToast(String event, Object data) {
        // Expects Pair(?, Pair(?, status)), and the toast appears only for
        // storefront_quiz_download_complete. Example: status "INCOMPLETE" gives the resume toast,
        // while any status other than the three listed gives none.
        if (data instanceof Pair) {
            Object second = ((Pair) data).second;
            if (second == null) return;

            // The inner second value is cast to String, so that slot carries the status text.
            String status = (String) ((Pair) second).second;
            if (TextUtils.isEmpty(status)) return;

            if ("storefront_quiz_download_complete".equals(event)) {
                switch (status) {
                    case "NOT_STARTED":
                        ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.get_quiz_toast), ToastType.SUCCESS);
                        break;

                    case "INCOMPLETE":
                        ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.resume_quiz_toast), ToastType.INFO);
                        break;

                    case "COMPLETED":
                        ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.submit_quiz_toast), ToastType.INFO);
                        break;
                }
            }
        }
    }

    /**
     * Same status-to-toast mapping, keyed on a plain status string; updateQuizStatusFromEvent
     * calls it after copying a stored status. Events other than the download-complete one show
     * nothing.
     */
    public final void showQuizStatusToast(String event, String status) {

        if ("storefront_quiz_download_complete".equals(event)) {

            if (TextUtils.isEmpty(status)) return;

            switch (status) {
                case "NOT_STARTED":
                    ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.get_quiz_toast), ToastType.SUCCESS);
                    break;

                case "INCOMPLETE":
                    ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.resume_quiz_toast), ToastType.INFO);
                    break;

                case "COMPLETED":
                    ToastUtils.show(MainApp.getInstance(), Utils.getStringRes(R.string.submit_quiz_toast), ToastType.INFO);
                    break;
            }
        }

    }

    /**
     * Tracks a like or unlike of a timeline item and stores the updated topic data.
     */
    @Override
    public void onTopicClicked(DataModel item, TopicData topicData, int position, String contentId) {
        // Returns at once when the topic has no id. The like or unlike label comes from
        // topicData.isLiked() at click time, and the topic is saved to the database on the io
        // scheduler, with its lastUpdated stamp set after the save call.
        if (TextUtils.isEmpty(topicData.getTopicId())) return;

        String webUrl = DeepLinkHandler.buildWebUrl(item.getDataType(), contentId);
        AnalyticsTracker.trackLikeEvent(
                item.getSyncData().getId(),
                item.getDataType(),
                "feed",
                item.getSyncData().getTitle(),
                topicData.isLiked() ? "like" : "unlike",
                TimelineUtils.buildSlugPath(webUrl, item.getSyncData().getTitle(), topicData.getTopicId(), null)
        );

        // The subscription joins adDisposable, so onDestroy can dispose a save still in progress.
        Disposable disposable = Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Object>) emitter -> {
            ContentDatabase.getInstance().saveSocialWithFavourite(topicData.getTopicId(), topicData);
            topicData.setLastUpdated(System.currentTimeMillis());
            if (topicData.isLiked()) {
                String url = VoteUrls.url;
            } else {
                String url = UnvoteUrls.url;
            }
            new com.google.gson.JsonObject().addProperty("topic_id", topicData.getTopicId());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe();

        if (adDisposable == null) adDisposable = new CompositeDisposable();
        adDisposable.add(disposable);
    }

    /**
     * Opens the screen for selectedQuiz from local records. The old paid-child row is deleted
     * first, then a test-state row is looked up under the mapping and package ids with "1"
     * appended, so mapping "M" and package "P" become "M1" and "P1". If exactly one exists,
     * NOT_STARTED or INCOMPLETE resumes the quiz and COMPLETED opens the analysis, both as type
     * "6"; other statuses open nothing. Otherwise a COMPLETED row is inserted under the plain ids
     * and the analysis opens as type "5".
     */
    public final void openQuizOrAnalysis() {
        // Delete any existing older entry
        ContentDatabase.getInstance().deletePChildPaid(
                selectedQuiz.fixedMockPkgId,
                selectedQuiz.mappingId
        );

        // Check if this exam already exists
        if (ContentDatabase.getInstance().queryPTestState(
                selectedQuiz.mappingId + "1",
                selectedQuiz.fixedMockPkgId + "1"
        ).getCount() == 1) {
            String status = ContentDatabase.getInstance().getPackageStatus(
                    selectedQuiz.mappingId + "1",
                    selectedQuiz.fixedMockPkgId + "1"
            );

            if (status.equals("INCOMPLETE") || status.equals("NOT_STARTED")) {
                // Resume quiz
                Intent intent = new Intent(getContext(), StorefrontQuizActivity.class);
                intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
                intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
                intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.mappingId + "1");
                intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.mappingId + "1");
                intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.fixedMockPkgId + "1");
                intent.putExtra("type", "6");
                intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                intent.putExtra("INTENT_TIME_LIMIT", selectedQuiz.getTimeLimitMinutes());
                startActivity(intent);
            } else if (status.equals("COMPLETED")) {
                // Open analysis screen
                Intent intent = new Intent(getContext(), DetailTestAnalysisActivity.class);
                intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
                intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
                intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.mappingId + "1");
                intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.mappingId + "1");
                intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.fixedMockPkgId + "1");
                intent.putExtra("type", "6");
                intent.putExtra("CONTENTLINK", selectedQuiz.contentLink);
                intent.putExtra("default title for doubt", selectedQuiz.getTitle());
                intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                startActivity(intent);
            }
        } else {
            // Insert a new entry and open analysis
            ContentDatabase.getInstance().insertFreeQuizRow(
                    "t_p_child_paid",
                    selectedQuiz.fixedMockPkgId,
                    selectedQuiz.getTitle(),
                    selectedQuiz.contentLink,
                    selectedQuiz.mappingId,
                    "COMPLETED",
                    "0"
            );

            ContentDatabase.getInstance().updatePackageQuizStatus(
                    selectedQuiz.getMappingId(),
                    selectedQuiz.getPackageId(),
                    "COMPLETED"
            );

            Intent intent = new Intent(getContext(), DetailTestAnalysisActivity.class);
            intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
            intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
            intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.mappingId);
            intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.mappingId);
            intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.fixedMockPkgId);
            // Type "5", with status and result_time extras, belongs to the branch for a test
            // without a suffixed state row.
            intent.putExtra("type", "5");
            intent.putExtra("status", "COMPLETED");
            intent.putExtra("result_time", selectedQuiz.fixedMockResultTime);
            intent.putExtra("CONTENTLINK", selectedQuiz.contentLink);
            intent.putExtra("default title for doubt", selectedQuiz.getTitle());
            intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
            intent.putExtra("INTENT_TIME_LIMIT", selectedQuiz.getTimeLimitMinutes());
            startActivity(intent);
        }
    }

    /**
     * Routes a fixed-mock tap by comparing now with the quiz's start, submit and result times.
     * Before the start it opens the registration web view; at or after the submit time, with a
     * "cptoken256" token stored, it opens the quiz or analysis locally; otherwise it asks the
     * server for the test state. Example: start 10:00, submit 11:00, result 13:00, now 12:00 with
     * a token, so both declared and awaited are true, "result awaited" is tracked and
     * openQuizOrAnalysis runs.
     */
    @Override
    public void onQuizSelected(StorefrontQuizData quiz) {
        // Without a network nothing is tracked and selectedQuiz keeps its previous value.
        if (!Utils.hasActiveNetwork()) {
            ToastUtils.show(getContext(), getString(R.string.no_internet_connection), ToastType.INFO);
            return;
        }

        selectedQuiz = quiz;

        // At exactly the start time both isTestLive and isRegistrationOpen are false, so neither
        // the live tracking nor the registration branch applies.
        boolean isTestLive = quiz.fixedMockTestStartTime < System.currentTimeMillis();
        boolean isRegistrationOpen = quiz.fixedMockTestStartTime > System.currentTimeMillis();
        boolean isResultDeclared = quiz.fixedMockSubmitTime <= System.currentTimeMillis();
        boolean isResultAwaited = quiz.fixedMockResultTime > System.currentTimeMillis();

        // Tracked on its own, whichever branch is chosen below.
        if (isTestLive) {
            AnalyticsTracker.trackTestQuiz( quiz,"free","","","quiz_downloaded",0,DeepLinkHandler.buildWebUrl("FMV",quiz.getId()));

        }
        // Case 1: Registration open → show registration web view
        if (isRegistrationOpen) {
            AnalyticsTracker.trackFixedPeriodMock(
                    "event listing",
                    "pre launch",
                    quiz.getTitle(),
                    quiz.fixedMockPrizeType,
                    new Date(quiz.fixedMockTestStartTime).toString(),
                    new Date(quiz.fixedMockResultTime).toString()
            );

            openFixedMockWebView("REGISTER", quiz.fixedMockPrizeType);
        }

        // Case 2: Attempt window passed and a token exists → show quiz or result screen
        else if (isResultDeclared && MainApp.getInstance().getStringPref("cptoken256", null) != null) {

            if (isResultAwaited) {
                AnalyticsTracker.trackFixedPeriodMock(
                        "event listing",
                        "result awaited",
                        quiz.getTitle(),
                        quiz.fixedMockPrizeType,
                        new Date(quiz.fixedMockTestStartTime).toString(),
                        new Date(quiz.fixedMockResultTime).toString()
                );
            } else {
                AnalyticsTracker.trackFixedPeriodMock(
                        "event listing",
                        "result declared",
                        quiz.getTitle(),
                        quiz.fixedMockPrizeType,
                        new Date(quiz.fixedMockTestStartTime).toString(),
                        new Date(quiz.fixedMockResultTime).toString()
                );
            }

            // Reached without any network request.
            openQuizOrAnalysis();
        }

        // Case 3: Otherwise → fetch state
        else {
            // In this branch the label depends only on the result time; "attempt window" is
            // tracked only once the result time has passed, for example when no token is stored.
            if (isResultAwaited) {
                AnalyticsTracker.trackFixedPeriodMock(
                        "event listing",
                        "result awaited",
                        quiz.getTitle(),
                        quiz.fixedMockPrizeType,
                        new Date(quiz.fixedMockTestStartTime).toString(),
                        new Date(quiz.fixedMockResultTime).toString()
                );
            } else {
                AnalyticsTracker.trackFixedPeriodMock(
                        "event listing",
                        "attempt window",
                        quiz.getTitle(),
                        quiz.fixedMockPrizeType,
                        new Date(quiz.fixedMockTestStartTime).toString(),
                        new Date(quiz.fixedMockResultTime).toString()
                );
            }

            // The server reply chooses between web view, test start and analysis; see
            // fetchFixedMockTestState.
            fetchFixedMockTestState(quiz.fixedMockPkgId, quiz.mappingId);

        }
    }
    /**
     * On the background handler, submits a fixed mock's stored answers if time remains, then
     * records it as COMPLETED. The time left is the submit time minus the configured buffer minus
     * now: submit 1,000,000, buffer 300,000 and now 600,000 leave 100,000, so the state is sent,
     * while at now 750,000 the result is -50,000 and only the status changes. Any throwable, such
     * as a stored state that does not parse to a JSON array, is logged and also skips the status
     * update.
     */
    public final void markQuizCompleted(StorefrontQuizData quizData) {

        // Run on background thread to avoid UI blocking
        BackgroundHandler.getInstance().post(() -> {

            try {
                // 1. Fetch the latest test state stored in the database
                String testState = ContentDatabase.getInstance().getTestState(
                        quizData.mappingId,
                        quizData.fixedMockPkgId
                );

                // 2. Read buffer time (extra time buffer before end)
                long bufferTime = AppConfig.getInstance().getFixedMockBufferTime();

                // 3. Calculate remaining time left before quiz end
                long remainingTime = quizData.fixedMockSubmitTime - bufferTime - System.currentTimeMillis();

                // 4. If still time remaining → submit the stored test state
                if (remainingTime > 0L) {
                    // getBaseActivity() is called here from the background thread.
                    StorefrontHelper.submitFixedTest(
                            quizData.mappingId,
                            quizData.fixedMockPkgId,
                            (JsonArray) JsonParser.parseString(testState),
                            getBaseActivity(),
                            false,
                            quizData.fixedMockResultTime
                    );
                }

                // 5. Mark quiz as completed in database
                ContentDatabase.getInstance().updatePackageQuizStatus(
                        quizData.mappingId,
                        quizData.fixedMockPkgId,
                        "COMPLETED"
                );

            } catch (Throwable e) {
                CrashLogger.getInstance().logError("getQuizStateCursor", e);
            }
        });

    }

    /**
     * Refreshes the Practice Card item in the timeline, if present.
     */
    public final void scrollToPracticeCard() {
        // Only the first PC row is redrawn, through a task posted to the app handler; a null or
        // empty list returns early.
        if (null == timelineItems || timelineItems.size() <= 0) {
            return;
        }

        for (int i = 0; i < timelineItems.size(); i++) {
            DataModel item = timelineItems.get(i);
            if (null != item && null != item.getDataType() && "PC".equalsIgnoreCase(timelineItems.get(i).getDataType())) {
                int position = i;
                MainApp.getInstance().getHandler().post(() -> adapter.notifyItemChanged(position));
                break;
            }
        }
    }

    /**
     * Updates the status of the quiz whose mapping id arrives with an event, then refreshes the list.
     */
    public final void updateQuizStatusFromEvent(Object data, String event) {
        // Refreshes one quiz row from the database after a bus event whose payload is its mapping
        // id; payloads of other types are ignored. For each quiz row it loads the stored quiz,
        // skipping rows without one. The first row whose mapping id matches the payload, ignoring
        // case, takes the stored status, and a redraw plus a status toast are posted to the main
        // thread. Exceptions are logged.
        if (data == null) return;

        try {
            if (data instanceof String) {
                String mappingId = (String) data;
                List<DataModel> items = timelineItems;
                if (items != null) {
                    for (DataModel item : items) {
                        if (item.getQuizData() == null) continue;

                        StorefrontQuizData storedQuiz;
                        // For booklet_updated_free, the stored quiz is looked up by the item's
                        // record id in both key positions, not by the event's id.
                        if (event.equalsIgnoreCase("booklet_updated_free")) {
                            storedQuiz = ContentDatabase.getInstance().getStorefrontQuizData(
                                    item.getQuizData().getRecordId(),
                                    item.getQuizData().getRecordId(),
                                    EnvironmentManager.INSTANCE.getAppVersionCode());
                        } else {
                            storedQuiz = ContentDatabase.getInstance().getStorefrontQuizData(
                                    item.getQuizData().getRecordId(),
                                    mappingId,
                                    EnvironmentManager.INSTANCE.getAppVersionCode());
                        }
                        if (storedQuiz == null) continue;

                        StorefrontQuizData quizData = item.getQuizData();
                        // The database is queried for every quiz row up to the match, not only for
                        // the matching one.
                        if (quizData != null && quizData.getMappingId().equalsIgnoreCase(mappingId)) {
                            quizData.setStatus(storedQuiz.getStatus());
                            // quizData is the list's own object, so the toast shows the status
                            // just copied into it.
                            Utils.postOnMain(() -> {
                                refreshAdapter();
                                showQuizStatusToast(event, quizData.getStatus());
                            });
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logException(e);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_time_line;
    }

    /**
     * Opens a fixed-mock WebView screen using the selectedQuiz’s mappingId.
     * Prepares URL, action, and metadata to pass to WebViewActivity.
     */
    public final void openFixedMockWebView(String intentAction, String awardTye) {

        // A getAppMode() value of 2 selects night styling; any other value selects day.
        String mode = MainApp.getInstance().getAppMode() == 2 ? "night" : "day";
        String siteUrl = EnvironmentManager.INSTANCE.getSiteUrl();
        // With mapping id "M7" the address is the site URL followed by
        // "fpm/M7?platform=and&mode=day&from_app=1".
        String fixedMockUrl = siteUrl + "fpm/" + selectedQuiz.mappingId + "?platform=and&mode=" + mode + "&from_app=1";

        Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_webpage_title", selectedQuiz.getTitle());

        bundle.putString("intent_webpage_url", fixedMockUrl);
        bundle.putString("mappingId", selectedQuiz.mappingId);
        bundle.putString("packageId", selectedQuiz.fixedMockPkgId);
        // intentAction is stored as "testState": "REGISTER" when called from onQuizSelected, or
        // the server state when called from fetchFixedMockTestState.
        bundle.putString("testState", intentAction);

        bundle.putString("contentLink", selectedQuiz.contentLink);
        bundle.putString("title", selectedQuiz.getTitle());
        bundle.putLong("result_time", selectedQuiz.fixedMockResultTime);
        bundle.putLong("submit_time", selectedQuiz.fixedMockSubmitTime);
        bundle.putBoolean("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
        bundle.putString("screen", "feed");
        bundle.putString("webviewType", "fixed-mock");
        bundle.putString("awardType", awardTye);
        bundle.putLong("startTime", selectedQuiz.fixedMockTestStartTime);
        bundle.putFloat("cutOffMarks", selectedQuiz.getCutOffMarks());
        bundle.putFloat("marks", selectedQuiz.getMarks());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets async callbacks that check it skip view work; the loads keep
        // running until onDestroy disposes them.
        binding = null;
    }

    /**
     * Disposes the load, quiz-sync and collected subscriptions, then removes the bus listener
     * registered in bindView; isLoading is cleared first.
     */
    @Override
    public void onDestroy() {
        isLoading = false;

        if (null != loadDisposable && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        if (null != quizSyncDisposable && !quizSyncDisposable.isDisposed()) {
            quizSyncDisposable.dispose();
        }

        if (null != adDisposable && !adDisposable.isDisposed()) {
            adDisposable.dispose();
        }

        // Unsubscribe from EventBus
        MainApp.getInstance().getEventBus().unsubscribe(busListener, busEvents);

        super.onDestroy();
    }

    /** Drops the FMV slot (index 1, right after SV), if the list holds it, and redraws. */
    private void dropFixedMockSlot() {
        // Unlike refreshAdapter, it checks the slot itself and redraws only when something was
        // removed.
        if (timelineItems.size() > 1 && "FMV".equals(timelineItems.get(1).getDataType())) {
            timelineItems.remove(1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads when more than 30 minutes (1,800,000 ms) have passed since lastLoadTime. On the
     * first resume lastLoadTime is 0, so the load also shows cached rows first; later resumes do a
     * top reload, which may hold new content behind the go-to-top button. The fixed-mock list is
     * fetched alongside in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        long now = System.currentTimeMillis();
        long lastLoad = lastLoadTime;
        if (now - lastLoad > 30 * 60 * 1000) {
            // lastLoadTime stays 0 until a refresh succeeds, so a failed first load takes this
            // branch again on the next resume.
            if (lastLoad == 0) {
                fetchTimelineFixedMockTests();
                loadTimeline(true, false, true);
            } else {
                fetchTimelineFixedMockTests();
                loadTimeline(true, true, false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.restoreLanguageContext(getAppContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @Inject are filled here, before bindView or any load uses them.
        MainApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("is_recreated", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks the server for the user's state in one fixed mock and acts on selectedQuiz. A new token
     * in the reply replaces "cptoken256". Before the submit time, NOT_STARTED opens the web view,
     * and INCOMPLETE opens the local result when the stored status is COMPLETED, finishes the test
     * when the server reports 0 remaining time, or else starts it. Any other state, or any state
     * after the submit time, goes to openQuizOrAnalysis. Errors and replies without data do
     * nothing.
     */
    public final void fetchFixedMockTestState(String packageId, String mappingId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("packageId", packageId);
        paramsMap.put("mappingId", mappingId);
        MainApp.getInstance().getAppComponent().getApiService().fetchTimelineFixedMockTestState(MainApp.getInstance().getStringPref("cptoken256", null), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FixedMockTestStateResponse>() {
                    @Override
                    public void onNext(FixedMockTestStateResponse fixedMockTestStateResponse) {
                        if (null != fixedMockTestStateResponse.getData()) {

                            if (null != fixedMockTestStateResponse.getData().getJwtTokenNew()) {
                                MainApp.getInstance().saveString("cptoken256", fixedMockTestStateResponse.getData().getJwtTokenNew());
                            }

                            if (fixedMockTestStateResponse.getData().getTestState().equalsIgnoreCase("NOT_STARTED") && selectedQuiz.fixedMockSubmitTime > System.currentTimeMillis()) {
                                openFixedMockWebView(fixedMockTestStateResponse.getData().getTestState(), "");
                            } else if (fixedMockTestStateResponse.getData().getTestState().equalsIgnoreCase("INCOMPLETE") && selectedQuiz.fixedMockSubmitTime > System.currentTimeMillis()) {

                                String status = ContentDatabase.getInstance().getPackageStatus(selectedQuiz.mappingId, selectedQuiz.fixedMockPkgId);
                                if (status != null && status.equals("COMPLETED")) {
                                    openQuizOrAnalysis();
                                } else
                                    if (fixedMockTestStateResponse.getData().getUserRemainingTime() != null &&
                                        fixedMockTestStateResponse.getData().getUserRemainingTime() == 0) {
                                    markQuizCompleted(selectedQuiz);
                                    openQuizOrAnalysis();
                                } else {
                                    startFixedMockTest(fixedMockTestStateResponse.getData());
                                }
                            } else {
                                openQuizOrAnalysis();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Prepares local records for a started fixed mock and opens the quiz screen. Remaining time,
     * start time and time limit are read first. The content is downloaded again, the paid-child
     * row is recreated as INCOMPLETE with the server's remaining time, and the values read earlier
     * are written back with status INCOMPLETE. The quiz screen gets the signed GET and POST URLs
     * from the server reply.
     */
    public final void startFixedMockTest(FixedMockTestStateData data) {

        // Fetch remaining time from DB
        String userTimeRemain = ContentDatabase.getInstance()
                .getUserTimeRemain(selectedQuiz.mappingId, selectedQuiz.fixedMockPkgId);

        // Null and "0" both give 0; "90000" gives 90000.
        long remainTime = (userTimeRemain != null && !userTimeRemain.equals("0"))
                ? Long.parseLong(userTimeRemain)
                : 0L;

        // Fetch start time
        String userStartTime = ContentDatabase.getInstance().getUserStartTime(selectedQuiz.mappingId, selectedQuiz.fixedMockPkgId);
        // Without a stored start time, the server-adjusted current time is used: a local 1,000,000
        // plus a stored difference of 5,000 gives 1,005,000.
        long startTime = userStartTime != null ? Long.parseLong(userStartTime)
                : System.currentTimeMillis() + MainApp.getInstance().getLongPref("LOCAL_TO_SERVER_TIME_DIFF", 0L);

        // Fetch time limit
        int timeLimit = ContentDatabase.getInstance()
                .getTimeLimit(selectedQuiz.mappingId, selectedQuiz.fixedMockPkgId);

        // Trigger background update/refresh
        ContentDownloadManager.getInstance().redownloadContent(
                ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                selectedQuiz.mappingId,
                selectedQuiz.contentLink,
                ""
        );

        // Reset any previous paid child record
        ContentDatabase.getInstance().deletePChildPaid(selectedQuiz.fixedMockPkgId, selectedQuiz.mappingId);

        ContentDatabase.getInstance().insertFreeQuizRow(
                "t_p_child_paid",
                selectedQuiz.fixedMockPkgId,
                selectedQuiz.getTitle(),
                selectedQuiz.contentLink,
                selectedQuiz.mappingId,
                "INCOMPLETE",
                "" + data.getUserRemainingTime()
        );

        // Update time remaining in DB
        ContentDatabase.getInstance().updateUserTimeRemain(
                selectedQuiz.mappingId,
                selectedQuiz.fixedMockPkgId,
                remainTime
        );

        // Update quiz status and time limits
        ContentDatabase.getInstance().updateQuizStatus(
                selectedQuiz.mappingId,
                selectedQuiz.fixedMockPkgId,
                "INCOMPLETE",
                startTime,
                System.currentTimeMillis() + MainApp.getInstance().getLongPref("LOCAL_TO_SERVER_TIME_DIFF", 0L),
                timeLimit
        );

        Intent intent = new Intent(getContext(), StorefrontQuizActivity.class);
        intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
        intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
        intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.mappingId);
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.mappingId);
        intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.fixedMockPkgId);
        // Type "5" goes with the plain ids, matching the row just recreated.
        intent.putExtra("type", "5");
        intent.putExtra("GETURL", data.getGetSignedUrl());
        intent.putExtra("POSTURL", data.getPostSignedUrl());
        intent.putExtra("expire_time", data.getUserRemainingTime());
        intent.putExtra("result_time", selectedQuiz.fixedMockResultTime);
        // submit_time is the time left until submission (submit time minus now), while result_time
        // is passed as the absolute time.
        intent.putExtra("submit_time", selectedQuiz.fixedMockSubmitTime - System.currentTimeMillis());
        intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
        intent.putExtra("INTENT_TIME_LIMIT", selectedQuiz.getTimeLimitMinutes());
        startActivity(intent);

    }

    @Override
    public void onLikeClicked(int clickedPosition) {
        // Dismiss the invite widget at the given position and remember the dismissal
        if (timelineItems != null && timelineItems.size() > clickedPosition && adapter != null) {
            timelineItems.remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
            // The saved flag makes applyLoadedData skip addInviteWidget on later first-page
            // builds.
            MainApp.getInstance().saveBoolean("pref_invite_widget_cross", true);
        }
    }

    /**
     * Loads the active fixed-mock tests for the selected exam and language and refreshes the FMV
     * slot. Each returned mock is sorted into the registration and status batches by the same time
     * rules as checkFixedMockStates, before the isActive() filter decides whether it stays in
     * fixedMockQuizzes. Those follow-up requests answer later and match against the list as it
     * stands then. Errors are ignored.
     */
    public final void fetchTimelineFixedMockTests() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("examId", ExamDataHelper.getInstance().getSelectedExamId());
        paramsMap.put("language", ExamDataHelper.getInstance().getSelectedLanguageId());
        // Page 0 and isActive 1 are fixed, so only the first page of mocks is requested.
        paramsMap.put("page", "0");
        paramsMap.put("isActive", "1");
        MainApp.getInstance().getAppComponent().getApiService().fetchTimelineFixedMockTest(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FixedMockResponse>() {
                    @Override
                    public void onNext(FixedMockResponse fixedMockResponse) {
                        ArrayList<String> idsToRegister = new ArrayList<>();
                        ArrayList<String> idsToFetchStatus = new ArrayList<>();

                        if (null != fixedMockResponse.getData()) {
                            // Cleared only when the reply has data; a reply without data keeps the
                            // old list and only drops the slot.
                            fixedMockQuizzes.clear();
                            for (int i = 0; i < fixedMockResponse.getData().size(); i++) {
                                StorefrontQuizData quizData = (StorefrontQuizData) fixedMockResponse.getData().get(i);
                                if (System.currentTimeMillis() < quizData.fixedMockTestStartTime && ContentDatabase.getInstance().countPaidChild(quizData.mappingId, quizData.fixedMockPkgId) == 0) {
                                    idsToRegister.add(quizData.mappingId);
                                }
                                // fetch status for mocks whose attempt window is running
                                if (quizData.fixedMockResultTime > System.currentTimeMillis() && quizData.fixedMockTestStartTime < System.currentTimeMillis()) {
                                    idsToFetchStatus.add(quizData.mappingId);
                                }

                                if (quizData.isActive())
                                    fixedMockQuizzes.add(quizData);
                            }

                            if (!idsToRegister.isEmpty()) {
                                fetchRegisterStatus(idsToRegister);
                            }

                            if (!idsToFetchStatus.isEmpty()) {
                                fetchFixedMockStatus(idsToFetchStatus);
                            }

                            adapter.setQuizData(fixedMockQuizzes);
                            // A timeline page that came first dropped the FMV slot while no mock was known.
                            if (!fixedMockQuizzes.isEmpty() && timelineItems.size() > 1 && !"FMV".equals(timelineItems.get(1).getDataType())) {
                                // Example: [SV, PC, post…] with one active mock becomes [SV, FMV,
                                // PC, post…].
                                timelineItems.add(1, new DataModel("FMV"));
                                adapter.notifyDataSetChanged();
                            }

                            if (null != fixedMockQuizzes && fixedMockQuizzes.size() == 0) {
                                dropFixedMockSlot();
                            }


                        } else {
                            dropFixedMockSlot();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sends the ids comma-joined, so ["A", "B"] goes as "A,B". For each known mock the reply lists
     * as registered, a paid-child row is inserted if none exists, which moves that mock out of the
     * registration batch on the next check. The adapter then gets the list again.
     */
    public final void fetchRegisterStatus(ArrayList<String> fixedMockMappingIds) {
        MainApp.getInstance().getAppComponent().getApiService().fetchTimelineFixedMockRegisterStatus(String.join(",", fixedMockMappingIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FixedMockRegisterStatusResponse>() {
                    @Override
                    public void onNext(FixedMockRegisterStatusResponse fixedMockRegisterStatusResponse) {
                        if (null != fixedMockRegisterStatusResponse.getData()) {
                            for (int i = 0; i < fixedMockQuizzes.size(); i++) {
                                for (int j = 0; j < fixedMockRegisterStatusResponse.getData().size(); j++) {
                                    FixedMockRegisteredStatus fixedMockRegisteredStatus = (FixedMockRegisteredStatus) fixedMockRegisterStatusResponse.getData().get(j);
                                    // Boolean.TRUE.equals treats a null registered flag as not
                                    // registered.
                                    if (fixedMockQuizzes.get(i).mappingId.equals(fixedMockRegisteredStatus.getMappingId()) && Boolean.TRUE.equals(fixedMockRegisteredStatus.isRegistered())) {
                                        if (ContentDatabase.getInstance().countPaidChild(fixedMockQuizzes.get(i).mappingId, fixedMockQuizzes.get(i).fixedMockPkgId) == 0) {
                                            ContentDatabase.getInstance().insertQuizMappingRow("t_p_child_paid",
                                                    fixedMockQuizzes.get(i).fixedMockPkgId,
                                                    fixedMockQuizzes.get(i).mappingId, 1);
                                        }
                                    }
                                }
                            }
                            adapter.setQuizData(fixedMockQuizzes);
                            if (null != fixedMockQuizzes && fixedMockQuizzes.size() == 0) {
                                dropFixedMockSlot();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the live state of running mocks and copies it into the list and the database. For
     * each matching reply entry it sets the status, makes sure a paid-child row exists and records
     * the gap between server and local clocks. Unless the stored status is COMPLETED, it also
     * writes the server state, with the user's start time for INCOMPLETE tests and 0 otherwise.
     */
    public final void fetchFixedMockStatus(ArrayList<String> fixedMockMappingIds) {
        MainApp.getInstance().getAppComponent().getApiService().fetchTimelineFixedMockTestStatus(String.join(",", fixedMockMappingIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FixedMockStatusResponse>() {
                    @Override
                    public void onNext(FixedMockStatusResponse fixedMockStatusResponse) {
                        if (null != fixedMockStatusResponse.getData()) {

                            if (null != fixedMockStatusResponse.getData()) {
                                for (int i = 0; i < fixedMockQuizzes.size(); i++) {
                                    for (int j = 0; j < fixedMockStatusResponse.getData().size(); j++) {
                                        FixedMockStatus fixedMockStatus = (FixedMockStatus) fixedMockStatusResponse.getData().get(j);
                                        if (fixedMockQuizzes.get(i).mappingId.equals(fixedMockStatus.getMappingId())) {
                                            fixedMockQuizzes.get(i).setStatus(fixedMockStatus.getTestState());
                                            // mark the mock as registered locally
                                            if (ContentDatabase.getInstance().countPaidChild(fixedMockQuizzes.get(i).mappingId, fixedMockQuizzes.get(i).fixedMockPkgId) == 0) {
                                                ContentDatabase.getInstance().insertQuizMappingRow("t_p_child_paid",
                                                        fixedMockQuizzes.get(i).fixedMockPkgId,
                                                        fixedMockQuizzes.get(i).mappingId, 1);
                                            }
                                            // update time diff in shared preferences
                                            long currentTime = System.currentTimeMillis();
                                            // Example: a server time of 1,000,500 against a local
                                            // reading of 1,000,000 stores a difference of 500,
                                            // which startFixedMockTest later adds to local time.
                                            if (fixedMockStatus.getCurrentTimeMillis() != null) {
                                                currentTime = Long.parseLong(fixedMockStatus.getCurrentTimeMillis());
                                            }

                                            if (currentTime == System.currentTimeMillis()) {
                                                MainApp.getInstance().saveLong("LOCAL_TO_SERVER_TIME_DIFF", 0L);
                                            } else {
                                                MainApp.getInstance().saveLong("LOCAL_TO_SERVER_TIME_DIFF", (currentTime - System.currentTimeMillis()));
                                            }
                                            if (!ContentDatabase.getInstance().getPackageStatus(fixedMockQuizzes.get(i).mappingId, fixedMockQuizzes.get(i).fixedMockPkgId).equals("COMPLETED")) {
                                                if (fixedMockStatus.getTestState().equalsIgnoreCase("INCOMPLETE")) {
                                                    // save the user's start time for a started test
                                                    if (fixedMockStatus.getUserStartTime() == null)
                                                        return;
                                                    long userStartTimeLong = Long.parseLong(fixedMockStatus.getUserStartTime());
                                                    ContentDatabase.getInstance().updateQuizStatus(fixedMockQuizzes.get(i).mappingId, fixedMockQuizzes.get(i).fixedMockPkgId, fixedMockStatus.getTestState(), userStartTimeLong, currentTime, fixedMockQuizzes.get(i).getTimeLimitMinutes());
                                                } else {
                                                    ContentDatabase.getInstance().updateQuizStatus(fixedMockQuizzes.get(i).mappingId, fixedMockQuizzes.get(i).fixedMockPkgId, fixedMockStatus.getTestState(), 0L, currentTime, fixedMockQuizzes.get(i).getTimeLimitMinutes());
                                                }
                                            }

                                        }
                                    }
                                }
                                // Hands the updated statuses to the adapter.
                                adapter.setQuizData(fixedMockQuizzes);

                                if (null != fixedMockQuizzes && fixedMockQuizzes.size() == 0) {
                                    dropFixedMockSlot();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * Loads one timeline page. userRefresh requests page 0, resets pageNumber and bypasses
     * reachedEnd; isTopReload requests page 0 without touching pageNumber; otherwise the current
     * pageNumber is requested. With startIfDb, cached rows are emitted first. The request runs
     * synchronously on the io scheduler, and failures are emitted as pages rather than errors, so
     * onNext handles every outcome.
     */
    public final void loadTimeline(final boolean userRefresh, final boolean isTopReload, final boolean startIfDb) {

        // Guard flags (volatile by nature)
        if (isLoading) return;
        // Example: after a short page sets reachedEnd, a load_tl_data event returns here, while a
        // pull-to-refresh continues.
        if (reachedEnd && !userRefresh) return;

        // Restarts the LCS timer only while it is still pending; once it has been reported it
        // stays 0.
        if (lcsStartTime != 0) lcsStartTime = System.currentTimeMillis();

        // Cleared before the request and set again on the io thread if this page comes back short.
        reachedEnd = false;
        isLoading = true;

        // Dispose previous job if active
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            // Only one load job runs at a time; a disposed job's observer receives nothing more.
            loadDisposable.dispose();
        }

        // Create new background observable
        loadDisposable = Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<TimelinePage>) emitter -> {

                    // Load DB cache if requested
                    if (startIfDb) {
                        // The cached page is created with false as its first argument, unlike the
                        // network and error pages, and handleLoadResult passes it to
                        // applyLoadedData only when it holds rows.
                        TimelinePage dbPage = new TimelinePage(false, userRefresh);

                        long t = System.currentTimeMillis();
                        List<DataModel> cached = ContentDatabase.getInstance().getDataModels(null, true, false);
                        AnalyticsTracker.trackResponseTime("TimeLineDBTime1", System.currentTimeMillis() - t);

                        // Nothing is emitted for an empty cache, so the network page is the first
                        // the observer sees.
                        if (cached.size() > 0) {
                            dbPage.setItems(cached);
                            emitter.onNext(dbPage);
                        }
                    }

                    // Build API params
                    LinkedHashMap<String, String> params =
                            isTopReload ? buildTimelineParams(0)
                                    : userRefresh ? buildTimelineParams(pageNumber = 0)
                                    : buildTimelineParams(pageNumber);

                    Response<TimeLineResponse> response = null;

                    try {
                        response = timelineApi.getTimelineData(ApiRootUrls.url, params).execute();

                        // When response.isSuccessful() is false, the result goes through the same
                        // catch path as an exception, so the caller gets an error page with
                        // setLoaded(false).
                        if (!response.isSuccessful()) throw new Exception();

                        // Set only on success, before the body is examined.
                        if (userRefresh || isTopReload) lastLoadTime = System.currentTimeMillis();

                        TimelinePage page = new TimelinePage(true, userRefresh);
                        page.setLoaded(true);

                        // Mark if end reached
                        if (response.body() == null || response.body().getList() == null ||
                                response.body().getList().size() < PAGE_SIZE) {
                            // Example: 12 entries or a null body set reachedEnd; exactly 20 leave
                            // it false.
                            reachedEnd = true;
                        }

                        // Parse items
                        if (response.body() != null &&
                                response.body().getList() != null &&
                                response.body().getList().size() != 0) {

                            long opStart = System.currentTimeMillis();

                            // Turns the response list into DataModels through the database layer.
                            List<DataModel> items =
                                    ContentDatabase.getInstance().getDataModels(response.body().getList(), false, userRefresh);

                            // removeDuplicates and the later steps act on this same list after it
                            // has been set on the page.
                            page.setItems(items);

                            // Filter invalid and duplicate items
                            removeDuplicates(items);

                            // Update topic data (LCS)
                            if (!AppConfig.getInstance().isLcsFeatureOff()) {
                                updateTopicData(items);
                            }

                            // Sync quiz-states
                            syncQuizStatesFor(items);

                            AnalyticsTracker.trackResponseTime("TimeLineDBTime2", System.currentTimeMillis() - opStart);

                        } else {
                            page.setItems(new ArrayList<>());
                        }

                        // An empty result is still emitted, so the end of the feed goes through
                        // the normal page handling.
                        emitter.onNext(page);

                        if (!emitter.isDisposed()) emitter.onComplete();

                    } catch (Exception e) {

                        // Failed API
                        TimelinePage errorPage = new TimelinePage(true, userRefresh);
                        // Error pages also reach onNext; handleLoadResult shows an empty-state row
                        // for them only when the list is empty.
                        errorPage.setLoaded(false);

                        emitter.onNext(errorPage);
                        if (!emitter.isDisposed()) emitter.onComplete();
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TimelinePage>() {
                    @Override
                    public void onNext(TimelinePage page) {

                        // A page that arrives after the fragment is detached is dropped.
                        if (isInvalid() || !isAdded()) return;

                        binding.swipeRefresh.setRefreshing(false);

                        // A top reload whose first item differs from the shown one is held instead
                        // of applied. Example: timelineItems[2] has sync id "a1" and the new first
                        // item has "b9", so the page waits behind the go-to-top button.
                        boolean showGoToTop =
                                isTopReload &&
                                timelineItems != null &&
                                timelineItems.size() > 2 &&
                                page.getItems() != null &&
                                page.getItems().size() > 0 &&
                                timelineItems.get(2).getSyncData() != null &&
                                !timelineItems.get(2).getSyncData()
                                        .getId()
                                        .equals(((DataModel) page.getItems().get(0)).getSyncData().getId());

                        if (showGoToTop) {
                            lastLoadResult = page;
                            binding.btnGoToTop.setVisibility(View.VISIBLE);
                            // Cleared here because the held page is not applied now, so further
                            // loads may start.
                            isLoading = false;

                        } else {

                            // A page whose hasMore() is false leaves isLoading set, so a later
                            // page of the same job is the one that clears it.
                            if (page.hasMore()) {
                                // After a top reload page 0 is on screen, so the next load-more
                                // asks for page 1.
                                if (isTopReload) pageNumber = 1;
                                else pageNumber++;

                                isLoading = false;
                            }

                            handleLoadResult(page);
                            binding.btnGoToTop.setVisibility(View.GONE);
                        }

                        ((HomeActivity) getBaseActivity()).refreshTabs();

                        // LCS analytics
                        if (lcsStartTime != 0) {
                            // Reported once, for the first page delivered after bindView.
                            AnalyticsTracker.trackTimeTaken("LCS_feed_loaded",
                                    System.currentTimeMillis() - lcsStartTime);
                            lcsStartTime = 0;
                        }
                    }

                    @Override public void onError(Throwable e) {}
                    @Override public void onComplete() {}
                });
    }

    /**
     * Takes the response result and updates the timeline items list,
     * adding or replacing items based on the page type and server data.
     */

    public final void applyLoadedData(TimelinePage page) {

        // Rebuilds or extends timelineItems from a page. A first page (isLoading()) builds the SV,
        // FMV and PC header when the list has fewer than two rows, or replaces the whole list when
        // the page has rows. A later page replaces the trailing row, expected to be LD, with its
        // items and a new LD while more remain. The closing refreshAdapter drops FMV if no mock is
        // known.
        binding.progressBar.setVisibility(View.GONE);
        binding.bottomView.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);

        // ✅ FIRST PAGE (Refresh / Reload)
        if (page.isLoading()) {

            if (timelineItems.size() < 2) {

                timelineItems.clear();
                timelineItems.add(0, new DataModel("SV"));
                timelineItems.add(1, new DataModel("FMV"));
                timelineItems.add(2, new DataModel("PC"));

                if (!isResultEmpty(page)) {
                    timelineItems.addAll(page.getItems());
                } else {
                    // Inserted at index 2, so the no-content row sits before PC: [SV, FMV, EV,
                    // PC].
                    timelineItems.add(2,
                            new DataModel(
                                    "EV",
                                    1,
                                    R.drawable.ic_empty_nocontent,
                                    getString(R.string.exam_not_available),
                                    getString(R.string.hold_on),
                                    getString(R.string.chnage_exam_tl)));
                }

                // The LD loader row is appended only while reachedEnd is false.
                if (!reachedEnd) {
                    timelineItems.add(new DataModel("LD"));
                }

            } else {

                // Update existing list
                if (null == page.getItems()) {

                    // Null items rebuild the header with a no-content row at index 3; an empty
                    // non-null list leaves the current rows untouched.
                    timelineItems.clear();
                    timelineItems.add(0, new DataModel("SV"));
                    timelineItems.add(1, new DataModel("FMV"));
                    timelineItems.add(2, new DataModel("PC"));

                    timelineItems.add(3,
                            new DataModel(
                                    "EV",
                                    1,
                                    R.drawable.ic_empty_nocontent,
                                    getString(R.string.exam_not_available),
                                    getString(R.string.hold_on),
                                    getString(R.string.chnage_exam_tl)));

                } else if (!isResultEmpty(page)) {

                    timelineItems.clear();
                    timelineItems.add(0, new DataModel("SV"));
                    timelineItems.add(1, new DataModel("FMV"));
                    timelineItems.add(2, new DataModel("PC"));
                    timelineItems.addAll(page.getItems());
                }

                // Removes a leftover LD row once the end is reached, which matters when the
                // existing rows were kept.
                if (reachedEnd
                        && "LD".equalsIgnoreCase(
                        timelineItems.get(timelineItems.size() - 1).getDataType())) {

                    timelineItems.remove(timelineItems.size() - 1);
                }
            }

            // Invite widget
            if (!MainApp.getInstance()
                    .getBooleanPref("pref_invite_widget_cross", false)) {

                // Inserted only when the list has more than six rows and the widget has not been
                // dismissed.
                addInviteWidget(timelineItems);
            }

        } else {

            // ✅ PAGINATION (Load More)

            if (!timelineItems.isEmpty()) {
                // The last row is taken to be the LD loader and is removed before the new page is
                // appended.
                timelineItems.remove(timelineItems.size() - 1);
            }

            if (!isResultEmpty(page)) {
                timelineItems.addAll(page.getItems());
            }

            if (!reachedEnd) {
                timelineItems.add(new DataModel("LD"));
            }
        }

        refreshAdapter();
    }

    /**
     * Applies a loaded page to the list, or shows the empty / no-internet states.
     */
    public final void handleLoadResult(TimelinePage page) {

        // Network and error pages (hasMore() true) are split by isLoaded(). A loaded first page
        // with no rows shows the no-content layout, any other loaded page goes to applyLoadedData,
        // and a failed page changes the screen only when nothing is listed. Pages with hasMore()
        // false are applied only when they hold rows.
        if (page.hasMore()) {

            if (page.isLoaded()) {

                if (page.isLoading() && isResultEmpty(page) && null != timelineItems) {

                    binding.progressBar.setVisibility(View.GONE);
                    binding.bottomView.setVisibility(View.GONE);

                    timelineItems.clear();
                    timelineItems.add(0, new DataModel("SV"));
                    timelineItems.add(1, new DataModel("FMV"));
                    timelineItems.add(2, new DataModel("PC"));
                    timelineItems.add(3,
                            new DataModel(
                                    "EV",
                                    1,
                                    R.drawable.ic_empty_nocontent,
                                    getString(R.string.exam_not_available),
                                    getString(R.string.hold_on),
                                    getString(R.string.chnage_exam_tl)));

                    refreshAdapter();

                } else {

                    applyLoadedData(page);
                }

            } else {

                if (null == timelineItems || timelineItems.size() == 0) {

                    binding.progressBar.setVisibility(View.GONE);
                    binding.bottomView.setVisibility(View.GONE);

                    // Online with nothing loaded shows the no-content layout with its change-exam
                    // action; offline shows just the no-internet row with its reload action.
                    if (Utils.hasActiveNetwork()) {

                        timelineItems.clear();
                        timelineItems.add(0, new DataModel("SV"));
                        timelineItems.add(1, new DataModel("FMV"));
                        timelineItems.add(2, new DataModel("PC"));
                        timelineItems.add(3,
                                new DataModel(
                                        "EV",
                                        1,
                                        R.drawable.ic_empty_nocontent,
                                        getString(R.string.exam_not_available),
                                        getString(R.string.hold_on),
                                        getString(R.string.chnage_exam_tl)));

                    } else {

                        // Error state instead of nothing
                        timelineItems.add(0,
                                new DataModel(
                                        "EV",
                                        2,
                                        R.drawable.ic_empty_nointernet,
                                        MainApp.getInstance()
                                                .getString(R.string.no_internate_connection),
                                        MainApp.getInstance()
                                                .getString(R.string.please_chack_internate),
                                        MainApp.getInstance()
                                                .getString(R.string.reload)));
                    }

                    refreshAdapter();
                }
            }

        } else if (!isResultEmpty(page)) {

            applyLoadedData(page);
        }
    }

    /**
     * Handles result emptiness checks for timeline items.
     */
    public final boolean isResultEmpty(TimelinePage page) {
        return page.getItems() == null || page.getItems().size() == 0;
    }

    /**
     * Keeps only valid ad items and valid items not already shown in the current timeline list.
     */
    public final void removeDuplicates(List<DataModel> list) {

        // Rows are removed through the iterator so the list can be edited while walking it. A row
        // is kept if it is an AD row with a non-empty ad id, or if it has a type, visible sync
        // data and an id other than "0" that isDuplicateItem does not find in timelineItems.
        // Example: a visible post with id "0" is removed. This runs on the io thread while reading
        // timelineItems.
        Iterator<DataModel> iterator = list.iterator();

        while (iterator.hasNext()) {

            DataModel item = iterator.next();

            boolean shouldRemove = true;

            // Keep valid AD items
            if ("AD".equalsIgnoreCase(item.getDataType())
                    && !TextUtils.isEmpty(item.getAdsData().getAdId())) {

                shouldRemove = false;

            } else {

                // Keep valid regular items that are not duplicates
                if (!TextUtils.isEmpty(item.getDataType())
                        && null != item.getSyncData()
                        && item.getSyncData().isVisible()
                        && !"0".equalsIgnoreCase(item.getSyncData().getId())
                        && !isDuplicateItem(item)) {

                    shouldRemove = false;
                }
            }

            if (shouldRemove) {
                iterator.remove();
            }
        }
    }

    /**
     * Attaches topic data to newly loaded timeline items,
     * reusing the stored copy while it is still fresh.
     */
    public final void updateTopicData(List<DataModel> items) {

        // Every row with sync data, except CV and AD rows, gets topic data stamped with the
        // current time, which is then compared with the copy stored for the same source id. A
        // stored copy younger than getTimelineLcsSt() minutes replaces it; otherwise the new one
        // is saved. Example: a limit of 5 gives 300,000 ms, so a copy stored 2 minutes ago is
        // reused.
        for (DataModel item : items) {

            // Skip items without sync data
            if (item.getSyncData() == null) continue;

            // Skip if ad
            String dataType = item.getDataType();
            if ("CV".equalsIgnoreCase(dataType) || "AD".equalsIgnoreCase(dataType)) continue;

            String sourceId = item.getSyncData().getSourceId();

            // Use the item's topic data, or create it
            TopicData newLcs = item.getSyncData().getTopicData();

            if (newLcs == null) {
                newLcs = new TopicData(item.getSyncData().getSourceId());
            }
            newLcs.setLastUpdated(System.currentTimeMillis());
            item.getSyncData().setTopicData(newLcs);
            TopicData oldLcs = ContentDatabase.getInstance().getSocialData(sourceId).getValue(true);
            if (null != oldLcs && System.currentTimeMillis() - oldLcs.getLastUpdated() < AppConfig.getInstance().getTimelineLcsSt() * 60000L) {
                item.getSyncData().setTopicData(oldLcs);
            } else {
                ContentDatabase.getInstance().saveSocialWithFavourite(sourceId, newLcs);
            }
        }
    }

    /**
     * Initializes the pull-to-refresh feature.
     */
    public final void setupRefresh() {
        // While a load runs, the spinner is stopped at once and no second load starts. Otherwise
        // fixed-mock states are checked and a user refresh begins, whose onNext stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.btnGoToTop.setVisibility(View.GONE);

                if (isLoading) {
                    binding.swipeRefresh.setRefreshing(false);
                } else {
                    checkFixedMockStates();
                    loadTimeline(true, false, false);
                }
            }
        });
    }


    /**
     * Checks if a timeline item already exists in the current list.
     */
    public final boolean isDuplicateItem(DataModel newDataModel) {
        if (null == timelineItems) return false;

        for (DataModel current : timelineItems) {
            if (!newDataModel.getDataType().equalsIgnoreCase(current.getDataType())) return false;

            if (null != current.getSyncData() &&
                    null != newDataModel.getSyncData() &&
                    !TextUtils.isEmpty(current.getSyncData().getId()) &&
                    !TextUtils.isEmpty(newDataModel.getSyncData().getId())) {

                // Ids are compared ignoring case, so "Ab1" and "aB1" count as the same item.
                if (current.getSyncData().getId().equalsIgnoreCase(newDataModel.getSyncData().getId())) {
                    return true;
                }

            } else break;
        }
        return false;
    }

    /**
     * Builds request parameters to fetch timeline data from server.
     */
    public final LinkedHashMap<String, String> buildTimelineParams(int page) {
        // LinkedHashMap keeps the insertion order of the query. Example: page 3 gives examId,
        // language, size=20, page=3, appVersion=10.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("examId", ExamDataHelper.getInstance().getSelectedExamId());
        paramsMap.put("language", ExamDataHelper.getInstance().getSelectedLanguageId());
        paramsMap.put("size", "" + PAGE_SIZE);
        paramsMap.put("page", "" + page);
        paramsMap.put("appVersion", "10");
        return paramsMap;
    }

    /**
     * Syncs quiz states from server using mapping IDs.
     */
public final void syncQuizStatesFor(final List<DataModel> items) {
    // Collects the mapping ids of TS rows that carry quiz data.
    List<String> ids = new ArrayList<>();
    for(int i=0;i<items.size();i++){
        if(items.get(i).getDataType().equalsIgnoreCase("TS")){
            if(items.get(i).getQuizData()!=null){
                ids.add(items.get(i).getQuizData().getMappingId());
            }
        }
    }
    // Without this check an empty list would reach syncQuizStates, whose trailing-comma trim calls
    // substring(0, -1) and throws.
    if(!ids.isEmpty()){
        syncQuizStates(ids);
    }
}
    /**
     * Replaces any running sync with a new one. The ids go to the server comma-joined. Each
     * returned state is matched to the first quiz row in timelineItems with the same numeric
     * mapping id and copied into that row and into a ContentValues row. The observer is told to
     * redraw before those rows are upserted. I/O failures are printed and emit nothing.
     */
    public final void syncQuizStates(List<String> mappingIds) {
        if (null != quizSyncDisposable) quizSyncDisposable.dispose();

        quizSyncDisposable = Observable.create((io.reactivex.rxjava3.core.ObservableOnSubscribe<Object>) emitter -> {
                    StringBuilder sb = new StringBuilder();
                    for (String id : mappingIds) {
                        sb.append(id).append(",");
                    }

                    // ["11", "12"] builds "11,12," and the trim leaves "11,12".
                    String queryString = sb.toString().substring(0, sb.length() - 1); // remove last comma
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("packageId", EnvironmentManager.INSTANCE.getAppVersionCode());
                    paramsMap.put("mappingIds", queryString);

                    try {
                        Response<TimeLineQuizSyncResponse> response = quizSyncApi.syncTimelineQuizState(paramsMap).execute();
                        if (response.isSuccessful() && null != response.body() && null != response.body().getList()) {
                            List<TimeLineQuizSyncResponse.QuizState> quizStateList = response.body().getList();
                            List<ContentValues> contentValuesList = new ArrayList<>();
                            for (int i = 0; i < quizStateList.size(); i++) {
                                for (DataModel item : timelineItems) {
                                    if(item.getQuizData()==null) continue;
                                    TimeLineQuizSyncResponse.QuizState quizState = quizStateList.get(i);
                                    // Mapping ids are parsed as int. A non-numeric id throws
                                    // NumberFormatException, which the IOException catch does not
                                    // take, so the stream ends through onError.
                                    if (quizState.getMappingId() == Integer.parseInt(item.getQuizData().getMappingId())) {
                                        ContentValues contentValues = new ContentValues();
                                        String mappingIdString = "" + quizState.getMappingId();
                                        contentValues.put("m_id", mappingIdString);
                                        contentValues.put("p_id", EnvironmentManager.INSTANCE.getAppVersionCode());
                                        // attemptCount is written as 2 for a completed state and 0
                                        // otherwise.
                                        contentValues.put("attemptCount", Utils.isCompletedStatus(quizState.getTestState()) ? 2 : 0);
                                        // Save coins and rank when present
                                        if (null != quizState.getEarnedCoinInfo()) {
                                            if (quizState.getEarnedCoinInfo().getCoins() > 0.0F) {
                                                contentValues.put("coin", quizState.getEarnedCoinInfo().getCoins());
                                            }
                                            if (quizState.getEarnedCoinInfo().getFirstQuizCoin() > 0.0F) {
                                                contentValues.put("f_rank", quizState.getEarnedCoinInfo().getFirstQuizCoin());
                                            }
                                        }
                                        // only update test state if attempt count is 0
                                        if (ContentDatabase.getInstance().getAttemptCount(mappingIdString, EnvironmentManager.INSTANCE.getAppVersionCode()) == 0) {
                                            // The status column is written only while the stored
                                            // attempt count is 0, but the in-memory row below
                                            // always takes the server state.
                                            contentValues.put("status", quizState.getTestState());
                                        }
                                        contentValuesList.add(contentValues);
                                        // Also update the model
                                        item.getQuizData().setStatus(quizState.getTestState());
                                        if (null != quizState.getEarnedCoinInfo())
                                            item.getQuizData().setEarnedCoinInfo(quizState.getEarnedCoinInfo());
                                        break;
                                    }
                                }
                            }

                            // Nothing is emitted or upserted when no returned state matched a row.
                            if (contentValuesList.size() > 0) {
                                emitter.onNext(Boolean.TRUE);
                                emitter.onComplete();
                                ContentDatabase.getInstance().upsertChildFreeRows(contentValuesList);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Runs on the main thread after at least one row matched.
                        refreshAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Redraws once for each emitted quiz while the fragment is attached; null emissions and errors
     * are ignored.
     */
    public final DisposableObserver<StorefrontQuizData> createQuizObserver(MultiTypeTimelineAdapter adapter) {
        return new DisposableObserver<StorefrontQuizData>() {
            @Override
            public void onNext(StorefrontQuizData quizData) {
                if (!isInvalid() && isAdded()) {
                    if (quizData != null) {
                        refreshAdapter();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Updates the matching quiz item with a new status or coins and emits it.
     */
    public final Observable<StorefrontQuizData> createQuizObservable(final String quizId, final String packageId,
                                                                final String testState, final QuizCoins quizCoins) {
        // Scans timelineItems on the subscribing scheduler and updates the first row whose mapping
        // id and package id both match, setting the status only when testState is non-empty and
        // the coins only when they are non-null. That row's quiz is emitted and the stream
        // completes; with no match it completes without emitting.
        return Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
            @Override
            public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) throws Exception {
                for (DataModel item : timelineItems) {
                    StorefrontQuizData quizData = item.getQuizData();
                    // only if quiz data is available
                    if (null != quizData) {
                        if (quizData.getMappingId().equals(quizId) && quizData.getPackageId().equals(packageId)) {
                            if (!TextUtils.isEmpty(testState))
                                item.getQuizData().setStatus(testState);
                            if (null != quizCoins)
                                item.getQuizData().setEarnedCoinInfo(quizCoins);
                            emitter.onNext(quizData);
                            break;
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Adds invite-a-friend widget at a fixed position (7th item).
     */
    public final void addInviteWidget(List<DataModel> timelineItems) {
        // Needs more than six rows; with ten rows, CV becomes the seventh and the rest shift down.
        if (null != timelineItems && timelineItems.size() > 6) {
            timelineItems.add(6, new DataModel("CV"));
        }
    }

    @Override
    public void onShareClicked(int clickedPosition) {
        // The position argument is used as the empty-state action id, 1 or 2.
        handleEmptyStateAction(clickedPosition);
    }

    /**
     * Updates the quiz status in the list when a package quiz status changes.
     */
    public final void handleStatusChanged(Pair<String, Pair<String, String>> data) {
        // Expects Pair(?, Pair(mappingId, status)). The first row with that mapping id takes the
        // status and a redraw is posted; exceptions are printed, not rethrown.
        if (null != data && null != data.second) {
            final String tst = data.second.second;
            final String quizId = data.second.first;

            try {
                for (DataModel item : timelineItems) {
                    if (null != item.getQuizData() && item.getQuizData().getMappingId().equals(quizId)) {
                        item.getQuizData().setStatus(tst);
                        Utils.postOnMain(() -> refreshAdapter());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
