/*
 * Shows the quizzes of one test-series package and opens a chosen quiz according to its download
 * and attempt state. bindView reads the arguments, subscribes to app events and loads the list
 * twice: FetchQuizListTask reads the cached package and quizzes from ContentDatabase, while
 * fetchPackageQuizList asks the server, stores purchased results and publishes
 * "package_quiz_list_inserted", which onEvent turns into a refresh on the UI thread. Both paths
 * fill quizList and groupCounts, then refreshFilter runs QuizFilter, whose publishResults builds
 * or updates the adapter or shows an empty or offline view. Taps go through openQuiz, and download
 * and status events update rows afterwards.
 */
package com.torvador.modules.storefront.ui;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.StorefrontQuizAdapter;
import app.api.TestSeriesV4Urls;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.base.WebViewDialogFragment;
import app.domain.RecentlyViewedModel;
import download.ContentDownloadManager;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import usecase.MyContentUseCase;
import app.navigation.DeepLinkHandler;
import app.storeutils.ProductNavigator;

import com.github.clans.fab.FloatingActionMenu;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.Package;
import com.torvador.modules.storefront.model.StorefrontPackageQuizInfo;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import quiz.QuizCoins;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class StorefrontQuizListFragment extends BaseFragment implements EventBus.Listener,
        StorefrontQuizAdapter.OnItemClickListener, StorefrontQuizAdapter.OnItemLongClickListener,
        GroupNameFilterDialogFragment.OnGroupSelectedListener {

    /**
     * Sentinel group name that means no group filter. groupName starts with it, and QuizFilter
     * skips the group check while groupName equals it, so it must never match a real group name.
     */
    public static final String GROUP_NAME_TEG = "--ALL-GROUP--";
    private static final String TAG = "sf_ql";
    boolean isPublished;
    String packageId;
    String parentPackageId;
    String parentPackageCat;
    String quizMappingId;
    String inBookId;
    String packageName;
    String packageThumb;
    Package packageModel;
    /**
     * Stays false until a server result has been handled for a purchased package or the request
     * has failed. While it is false, publishResults keeps the spinner up for an empty unfiltered
     * list instead of showing the no-quiz message.
     */
    boolean quizListLoading;
    boolean nativeFullView;
    boolean fromNative;
    boolean cameFromRecentlyViewed;
    MyContentUseCase quizRepository;
    MenuItem shareMenuItem;
    /**
     * Read from the load_from_server argument. When it is true, loadQuizListData skips the cached
     * database read and waits only for the network fetch.
     */
    boolean loadFromServer;
    View groupNameFilterContainer;

    RecyclerView recyclerView;
    TextView loadingMessage;
    /**
     * Latest full list from either the database task or the server. QuizFilter reads it on each
     * refresh, and with no filter active it hands this same list object to the adapter.
     */
    List<StorefrontQuizData> quizList;
    /**
     * Quiz that the last tap, long press or automatic open acted on. The resume dialog buttons,
     * the download-complete timestamp update and the quiz_user_choice_updated handler all read it
     * later, so it must be set before those run.
     */
    StorefrontQuizData selectedQuiz;
    /**
     * Group chosen in GroupNameFilterDialogFragment, or GROUP_NAME_TEG for all groups. It can be
     * null when the ungrouped bucket is chosen, because groupCounts may hold a null key.
     */
    String groupName = GROUP_NAME_TEG;
    /**
     * Number of quizzes per group name, rebuilt by applyQuizList and FetchQuizListTask. Quizzes
     * with no group are counted under a null key, which HashMap allows. Its key set decides
     * whether the group picker is shown and lists the groups that the picker offers.
     */
    final HashMap<String, Integer> groupCounts = new HashMap<>();
    final QuizFilter quizFilter = new QuizFilter();
    /**
     * Status filter code as described by the comment above filterClickListener. StorefrontHelper
     * turns it into a status key and a label, refreshFilter turns it into a menu icon, and
     * publishResults treats any value other than 12 as an active filter.
     */
    int quizListFilter;
    ViewGroup containerView;
    ContentLoadingProgressBar progressBar;

    FloatingActionMenu filterMenu;
    MenuItem scheduleMenuItem;
    /**
     * Comes only from the already_purchased argument. onItemClick and showExpirePopup use it to
     * choose between a plain toast and the expiry popup.
     */
    boolean alreadyPurchased;
    /**
     * Set from the child_already_purchased argument and also set to true by bindPackage when the
     * package has an expiry date. It decides whether server results are written to the database,
     * whether rows get a long-click reset, and whether the filter menu is shown.
     */
    boolean childAlreadyPurchased;
    boolean isExpired;
    long expireTime;
    /**
     * Events registered in bindView and released with the same array in onDestroy, so any event
     * added here is covered by both calls.
     */
    private final String[] subscribedEvents = {"package_quiz_list_inserted",
            "coins_updated",
            "storefront_quiz_download_complete",
            "storefront_quiz_download_failed",
            "storefront_quiz_download_progress",
            "quiz_user_choice_updated",
            "package_quiz_status_changed",
            "check_coins"};
    /**
     * Icon of the current status filter. setupFilterToggleAnimation puts this icon back when the
     * menu closes, so refreshFilter must keep it current.
     */
    int filterIconRes = R.drawable.ic_filter_fab;
    /**
     * One-shot guard for the automatic open of a deep-linked quiz in the download-event handler,
     * so a second download event for the same quiz does not open it again.
     */
    boolean resumeDialogShown = false;
    /**
     * Menus that are revealed one after another in bindView. The only menu added here is
     * filterMenu.
     */
    private final List<FloatingActionMenu> fabMenus = new ArrayList<>();
    // 12 = all, 13 = resume, 14 = finished, 15 = not attempted, 16 = expired
    private final View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The "all" button and any id not listed below both keep code 12.
            int statusFilter = 12;
            switch (v.getId()) {
                case R.id.filter_quiz_status_incomplete:
                    statusFilter = 13;
                    break;
                case R.id.filter_quiz_status_complete:
                    statusFilter = 14;
                    break;
                case R.id.filter_quiz_status_not_started:
                    statusFilter = 15;
                    break;
                case R.id.filter_quiz_status_expired:
                    statusFilter = 16;
                    break;
            }
            // The filter is applied before the menu closes, so the toggle animation already uses
            // the new icon that refreshFilter stored.
            applyFilter(statusFilter);
            if (filterMenu.isOpened())
                filterMenu.close(true);
        }
    };
    /**
     * Started with a 5000 ms delay while data loads. If the spinner is still visible by then, a
     * loading message is added under it. showEmptyView and showOfflineView remove any pending run.
     */
    private final Runnable emptyViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getVisibility() == View.VISIBLE) {
                loadingMessage.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int getLayoutRes() {
        // Native screens that are not in full view get the compact layout. Both flags are read in
        // onCreate, so they are set before this is asked.
        if (fromNative && !nativeFullView) {
            return R.layout.content_storefront_quiz_list_native;
        }
        return R.layout.content_storefront_quiz_list;
    }

    public StorefrontQuizListFragment() {
    }

    /**
     * Takes all its inputs through the arguments bundle, which onCreate and bindView read by key.
     */
    public static StorefrontQuizListFragment newInstance(Bundle args) {
        StorefrontQuizListFragment fragment = new StorefrontQuizListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getTitleRes() {
        return R.string.AC_Quiz;
    }


    /**
     * Records the package as recently viewed in local storage. This happens on a network load, or
     * on any load while no network is active, and only when the package has an id, is not past
     * expiry and the fragment is still attached.
     */
    private void fetchPurchaseStatus(boolean shouldLoadFromNetwork) {
        if (shouldLoadFromNetwork || !Utils.hasActiveNetwork()) {
            // Both ids go through Integer.parseInt, so they must be numeric strings. observe ties
            // the callback to the view lifecycle, which is why bindPackage posts this method to
            // the main thread.
            if (packageModel.getId() != null && parentPackageId != null && !packageModel.isPastExpiry() && getActivity() != null)
                quizRepository.saveLocally(new RecentlyViewedModel(Integer.parseInt(packageModel.getId()), Integer.parseInt(parentPackageId),
                                packageModel.getExpiryDate(), packageModel.getTitle(), packageModel.getThumbnail(), new Date(), PackageCategories.TEST_SERIES.getTag(), false))
                        .observe(getViewLifecycleOwner(), StorefrontQuizListFragment::onPurchaseStatusFetched);
        }
    }

    private static void onPurchaseStatusFetched(Boolean isSaved) {
    }


    /**
     * Sends the recently-viewed record to the server, but only for network loads with an active
     * connection, only for packages that are past expiry or not purchased, and only when the
     * screen was opened from the recently viewed list.
     */
    private void fetchExpiryStatus(boolean shouldLoadFromNetwork) {
        if (shouldLoadFromNetwork && Utils.hasActiveNetwork()) {
            if (packageModel.getId() != null && parentPackageId != null) {
                if (packageModel.isPastExpiry() || !packageModel.isPurchased()) {
                    if (cameFromRecentlyViewed && getActivity() != null)
                        quizRepository.saveRemotely(new RecentlyViewedModel(Integer.parseInt(packageModel.getId()), Integer.parseInt(parentPackageId),
                                packageModel.getExpiryDate(), packageModel.getTitle(), packageModel.getThumbnail(), new Date(),
                                PackageCategories.TEST_SERIES.getTag(), false)).observe(getViewLifecycleOwner(), StorefrontQuizListFragment::onExpiryStatusFetched);
                }

            }

        }
    }

    private static void onExpiryStatusFetched(Boolean isSaved) {

    }

    /**
     * Negative button of the update dialog: opens the existing attempt without updating it. A
     * progress spinner shows while the user choice is resolved on a background handler.
     */
    private void skipResume(DialogInterface dialogInterface, int which) {
        progressBar.setVisibility(View.VISIBLE);
        loadingMessage.setVisibility(View.INVISIBLE);
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Offline, the server cannot be asked, so a blank choice with the flags (true,
                // false) is published. The quiz_user_choice_updated handler reads this as
                // "launch", and the quiz opens with its saved state.
                if (!Utils.isNetworkConnected(getBaseActivity())) {
                    UserChoiceData userChoiceData = new UserChoiceData();
                    Pair<UserChoiceData, Pair<Boolean, Boolean>> userData =
                            new Pair<>(userChoiceData, new Pair<Boolean, Boolean>(true, false));
                    MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated",
                            userData);
                    return;

                }
                // Online, StorefrontHelper asks for the user's choice for the selected quiz, and
                // the answer comes back through the quiz_user_choice_updated event.
                StorefrontHelper.fetchUserChoice(getBaseActivity(), selectedQuiz);
            }
        });
    }

    /**
     * Positive button of the update dialog: restarts the quiz on the newer content. Offline it
     * only shows a toast and changes nothing.
     */
    private void updateStorefrontTest(DialogInterface dialogInterface, int which) {
        if (Utils.isNetworkConnected(getBaseActivity())) {
            // The order matters: the status goes back to NOT_STARTED and the saved test state is
            // deleted before the download restarts, so the next open finds a fresh attempt on the
            // new files. The server is then told about the reattempt.
            ContentDatabase.getInstance().updatePackageQuizStatus(selectedQuiz.getMappingId(), selectedQuiz.getPackageId(), "NOT_STARTED");
            ContentDatabase.getInstance().deletePTestStateByIds(selectedQuiz.getMappingId(), selectedQuiz.getPackageId());
            ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getContentLink(), selectedQuiz.getTitle());
            StorefrontHelper.sendReattemptState(selectedQuiz);
        } else
            ToastUtils.showToast(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
    }


    private void setFilterType(int filterType) {
        quizListFilter = filterType;
    }

    /**
     * Maps the status code to a menu icon, stores it for the toggle animation, re-runs the filter
     * and updates the group header. Example: code 14 selects ic_filter_fab_result, and code 99
     * falls to the plain ic_filter_fab.
     */
    private void refreshFilter() {
        int filterIconRes;
        switch (quizListFilter) {
            // Resume and expired share one icon.
            case 13:
            case 16:
                filterIconRes = R.drawable.ic_filter_fab_resume;
                break;
            case 14:
                filterIconRes = R.drawable.ic_filter_fab_result;
                break;
            case 15:
                filterIconRes = R.drawable.ic_filter_fab_start;
                break;
            default:
                filterIconRes = R.drawable.ic_filter_fab;
                break;
        }
        this.filterIconRes = filterIconRes;
        filterMenu.getMenuIconView().setImageResource(this.filterIconRes);
        // Filter runs performFiltering on a worker thread and then publishResults on the UI
        // thread. The constraint is null, so no title search applies.
        quizFilter.filter(null);
        refreshGroupViewAll();
    }

    /**
     * Called from onGroupSelected. The list scrolls to the top first and groupName is set before
     * updateGroupVisibility, so the label shows the new group before the filter runs again.
     */
    public void setGroupFilter(String group) {
        refreshGroupView();
        groupName = group;
        updateGroupVisibility();
        refreshFilter();
    }


    /**
     * Handles the status buttons and the "view all" button of the empty view: scroll to the top,
     * store the code, then filter again.
     */
    private void applyFilter(int statusFilter) {
        refreshGroupView();
        setFilterType(statusFilter);
        refreshFilter();
    }


    private void loadQuizListData() {
        // When loadFromServer is false, the local database task runs first to show cached quizzes.
        // The network fetch always follows, and whichever finishes last with a list sets quizList.
        if (!loadFromServer) {
            new FetchQuizListTask().execute();
        }
        // The server list is always requested, even when the cache was read first. onPostExecute
        // and the event handler decide which list ends up in quizList.
        fetchPackageQuizList();
    }


    /**
     * Fetches the full quiz list of packageId from the test-series endpoint and hands the result
     * to onEvent through "package_quiz_list_inserted". Nothing in this method touches views.
     */
    private void fetchPackageQuizList() {
        String fetchQuizListCPGsonRequest = TestSeriesV4Urls.url + "/" + packageId;

        HashMap<String, String> params = new HashMap<>();
        // Asks for page 0 with a page size of 5000 in a single request.
        params.put("pageNumber", "0");
        params.put("pageSize", "5000");

        // Each callback disposes the observer itself once it is done, so the subscription ends
        // after the first answer.
        DisposableObserver<StorefrontQuizListFragment.ResponseStorefrontQuizList> observer = new DisposableObserver<StorefrontQuizListFragment.ResponseStorefrontQuizList>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(StorefrontQuizListFragment.ResponseStorefrontQuizList response) {
                // An empty response or missing data ends the call without publishing an event, so
                // quizListLoading keeps its value and the spinner stays.
                if (response == null) {
                    dispose();
                    return;
                }
                StorefrontPackageQuizInfo storefrontPackageQuizInfo = response.storefrontPackageQuizInfo;

                if (AppConfig.getInstance().isStrictMode())
                    Logger2.debugLog(TAG, "inside fetchPackageQuizListCPGsonRequest, server response -> " + storefrontPackageQuizInfo);

                if (storefrontPackageQuizInfo == null) {
                    dispose();
                    return;
                }

                // Binding the server package first updates packageId, the purchase flag and the
                // expiry state that the code below relies on.
                bindPackage(storefrontPackageQuizInfo.mPackage, true);
                List<StorefrontQuizData> finalQuizList = StorefrontHelper.getFinalListAfterModification(packageId, storefrontPackageQuizInfo);

                // Stored before any database write, so the event handler below can use the list
                // even for packages that are not purchased.
                quizList = finalQuizList;

                // Only purchased packages are cached. Stale quizzes are removed, the current rows
                // are written keyed by c_id and p_id, and the package row is upserted by _id, so
                // the FetchQuizListTask started by the event reads exactly this list.
                if (childAlreadyPurchased) {
                    StorefrontHelper.deleteStaleQuizzes(packageId, finalQuizList);

                    ArrayList<ContentValues> contentValuesList = StorefrontHelper.toContentValuesList(finalQuizList);

                    if (AppConfig.getInstance().isStrictMode())
                        Logger2.debugLog(TAG, "inside fetchPackageQuizListCPGsonRequest, contentValuesList -> " + contentValuesList);

                    String[] mappingIds = StorefrontHelper.getMappingIds(finalQuizList);
                    ContentDatabase.getInstance().populateChildTable(contentValuesList, "c_id =? AND p_id =? ", mappingIds, packageId);

                    ContentValues cv = packageModel.getContentValues();
                    ContentDatabase.getInstance().updateOrInsertTable("t_package", cv, "_id=?", new String[]{packageModel.getId()});

                    // Marks the server load as finished, so an empty filtered result now shows the
                    // no-quiz view instead of a spinner.
                    quizListLoading = true;
                }

                // This runs on an io thread. The event brings the refresh back to the UI thread in
                // onEvent.
                MainApp.getInstance().getAppHelper().publish("package_quiz_list_inserted", null);

                dispose();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still counts as finished and still publishes the event, so the
                // screen falls back to the cached list or the empty view instead of loading
                // forever.
                quizListLoading = true;
                MainApp.getInstance().getAppHelper().publish("package_quiz_list_inserted", null);
                dispose();
            }
        };
        // Both the request and its callbacks run on the io scheduler, so the database writes in
        // onNext stay off the main thread.
        MainApp.getInstance()
                .getAppComponent()
                .getApiService()
                .getStoreFetchQuizList2(fetchQuizListCPGsonRequest, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Central receiver for the subscribed events. List and status events return from the switch.
     * Download events break out of it into the shared block at the end, which finds the matching
     * row on the UI thread and then either opens the deep-linked quiz or shows a download toast.
     */
    @Override
    public void onEvent(final String event, final Object payload) {
        // Events can arrive after the fragment is detached, and everything below needs the
        // activity and the views.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        switch (event) {
            // "storefront_package_quiz_deleated" is handled the same way, but bindView does not
            // subscribe to it, so it only reaches this case if it comes through another
            // subscription.
            case "package_quiz_list_inserted":
            case "storefront_package_quiz_deleated":
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Publishers post from background threads, so all list and view work is moved to
                // the UI thread.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.getInstance().isStrictMode())
                            Logger2.debugLog(TAG, "received pubsub PACKAGE_QUIZ_LIST_INSERTED");

                        if (packageModel != null) {
                            AnalyticsTracker.trackTestPurchase(parentPackageId, parentPackageCat, "paid",
                                    packageModel.getTitle(), packageModel.getId(), "hamburger", packageModel.getLanguageId(),
                                    packageModel.getCreatedAt(), packageModel.getUpdatedAt(), "test_package_inserted",
                                    childAlreadyPurchased ? "purchased" : "unpurchased", buildDeeplink(null), null);
                        }

                        // A non-empty quizList means some load has produced data. If it is empty
                        // or null, the empty view is shown at once.
                        if (quizList != null && !quizList.isEmpty()) {

                            // For purchased packages the database now holds the server rows, so
                            // they are read again through FetchQuizListTask. Unpurchased lists are
                            // never cached and are applied straight from memory.
                            if (childAlreadyPurchased) {
                                new FetchQuizListTask().execute();
                            } else {
                                applyQuizList(quizList);
                            }

                            // Deep-link entry: once the rows are stored, the requested quiz is
                            // looked up and opened automatically, which may finish the host
                            // activity.
                            if (childAlreadyPurchased && !TextUtils.isEmpty(inBookId) && !TextUtils.isEmpty(quizMappingId)) {
                                StorefrontQuizData finalData = ContentDatabase.getInstance().getQuizData(inBookId, quizMappingId, packageId);
                                if (finalData != null)
                                    openQuiz(finalData, true);

                            }
                        } else {
                            showEmptyView();
                        }


                    }
                });
                return;
            case "storefront_quiz_download_complete":
                // Copies the downloaded content timestamp into the database. openQuiz compares it
                // with the quiz's own value to decide whether newer content exists, so without
                // this the freshly downloaded quiz would look outdated.
                if (selectedQuiz != null)
                    ContentDatabase.getInstance().updateZipTimestamp(selectedQuiz.getMappingId(), selectedQuiz.getLocalZipUpdatedAt(), selectedQuiz.getPackageId());

                // Sends download analytics only, and then falls through to the shared row update
                // below.
                onQuizDownloaded(payload);
                break;
            // These need no work of their own. They only reach the shared block below, which
            // updates the row.
            case "storefront_quiz_download_failed":
            case "storefront_quiz_download_progress":
                break;
            // Answer to a user-choice request from skipResume, openQuiz or the deep-link path. The
            // payload is a Pair whose second part is a Pair of Booleans: the first says whether to
            // launch the quiz, and the second must be false for anything to happen.
            case "quiz_user_choice_updated":
                if (getActivity() != null && isAdded()) {
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || !isAdded())
                                return;
                            if (!(payload instanceof Pair))
                                return;
                            // With no deep link the list becomes visible again. In deep-link mode
                            // it stays hidden, because the quiz opens directly.
                            if (TextUtils.isEmpty(inBookId) && TextUtils.isEmpty(quizMappingId)) {
                                progressBar.setVisibility(View.GONE);
                                loadingMessage.setVisibility(View.INVISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                            StorefrontQuizAdapter adapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
                            if (selectedQuiz == null)
                                return;
                            // Native screens may launch a quiz without an adapter. Other screens
                            // need one.
                            if (!fromNative && adapter == null)
                                return;
                            Pair userData = (Pair) payload;
                            boolean shouldLaunch = (Boolean) ((Pair) userData.second).first;
                            // Example: the offline payload (true, false) launches selectedQuiz,
                            // and in deep-link mode it then finishes the activity. A payload of
                            // (false, false) shows the no-internet toast, and any payload with
                            // true as its second value is ignored.
                            if (!(Boolean) ((Pair) userData.second).second) {
                                if (shouldLaunch) {
                                    launchQuizActivity(selectedQuiz);
                                    if (!TextUtils.isEmpty(inBookId) && !TextUtils.isEmpty(quizMappingId) && getActivity() != null)
                                        requireActivity().finish();
                                } else {
                                    ToastUtils.showToast(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                                }
                            }
                        }
                    });
                }
                return;
            // Payload is Pair(packageId, Pair(mappingId, QuizCoins)). updateQuizStatusFor writes
            // the coins into the matching row off the main thread, and the observer scrolls to
            // that row on the main thread.
            case "coins_updated": {
                if (!isAdded() || !(payload instanceof Pair)) {
                    return;
                }
                StorefrontQuizAdapter adapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
                if (adapter == null) {
                    return;
                }
                Pair pair = (Pair) payload;
                // Note the argument order: the mapping id comes from the inner pair and the
                // package id from the outer one.
                updateQuizStatusFor(((String) ((Pair) pair.second).first), (String) pair.first, null, ((QuizCoins) ((Pair) pair.second).second))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createCoinsObserver(adapter));
                return;
            }
            // Payload is Pair(packageId, Pair(mappingId, status)). It takes the same path as
            // coins_updated, but it changes the row status instead of the coins.
            case "package_quiz_status_changed": {
                if ((isAdded()) && (payload instanceof Pair)) {
                    StorefrontQuizAdapter adapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
                    if (adapter == null) {
                        return;
                    }
                    Pair pair = (Pair) payload;
                    updateQuizStatusFor((String) ((Pair) pair.second).first, (String) pair.first, (String) ((Pair) pair.second).second, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(createCoinsObserver(adapter));
                }
                return;
            }
            default:
                return;
        }


        // Shared block for the three download events that break out of the switch. The payload is
        // the mapping id of the quiz whose download changed.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;


                StorefrontQuizAdapter adapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
                if (adapter == null) {
                    return;
                }
                List<StorefrontQuizData> items = adapter.getItems();
                for (StorefrontQuizData item : items) {
                    // Only the first row whose mapping id equals the payload is handled, because
                    // the loop breaks after it.
                    if (!item.getMappingId().equals(payload))
                        continue;
                    // In deep-link mode for a purchased package, the finished download opens the
                    // quiz by itself, at most once per fragment. Otherwise the user only gets a
                    // toast that matches the row's status.
                    if (childAlreadyPurchased && !TextUtils.isEmpty(inBookId) && !TextUtils.isEmpty(quizMappingId)) {
                        if (!resumeDialogShown) {
                            resumeDialogShown = true;

                            DownloadStatus downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, item.getMappingId());
                            // The download manager can still report downloading while the complete
                            // event is delivered. openQuiz then only records selectedQuiz, because
                            // its switch ignores that state, and the launch is decided below.
                            if (downloadStatus.equals(DownloadStatus.DOWNLOAD_DOWNLOADING)) {
                                openQuiz(item, false);

                                try {
                                    // When the package id differs from the app version code and
                                    // the quiz has no attempts yet, the user choice is fetched
                                    // after a 500 ms delay, and the launch happens through
                                    // quiz_user_choice_updated. Otherwise StorefrontQuizActivity
                                    // starts at once.
                                    if (!item.getPackageId().equals(EnvironmentManager.INSTANCE.getAppVersionCode())
                                            && ContentDatabase.getInstance().getAttemptCount(item.getMappingId(), item.getPackageId()) == 0) {
                                        // The delayed task checks attachment again because the
                                        // fragment may be gone after 500 ms. Offline it publishes
                                        // the (true, false) choice, which launches the quiz.
                                        BackgroundHandler.getInstance().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getActivity() == null || !isAdded())
                                                    return;
                                                if (!Utils.isNetworkConnected(getBaseActivity())) {
                                                    UserChoiceData userChoiceData = new UserChoiceData();

                                                    Pair<UserChoiceData, Pair<Boolean, Boolean>> userData =
                                                            new Pair<>(userChoiceData, new Pair<Boolean, Boolean>(true, false));

                                                    MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated",
                                                            userData);
                                                    return;
                                                } else {
                                                    StorefrontHelper.fetchUserChoice(getBaseActivity(), item);
                                                }
                                            }
                                        }, 500);
                                    } else {
                                        // Direct launch carries the row id, mapping id, package
                                        // id, calculator flag and package name. The spinner is
                                        // hidden first, because this screen is left behind.
                                        Intent intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
                                        intent.putExtra("INTENT_QUIZ_CHILD_ID", item.getId());
                                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", item.getMappingId());
                                        intent.putExtra("INTENT_PACKAGE_ID", item.getPackageId());
                                        intent.putExtra("INTENT_IS_CALCULATOR", item.isCalculator());
                                        intent.putExtra("INTENT_PACKAGE_NAME", packageName);
                                        progressBar.setVisibility(View.GONE);
                                        Utils.startActivitySafely(getBaseActivity(), intent, -1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The toast is shown for both launch paths above, including the
                                // one where the start fails and the exception is only printed.
                                ToastUtils.showAppToast(MainApp.getInstance(), getString(R.string.get_quiz_toast), ToastType.SUCCESS);
                            } else {
                                // If the download is no longer running, the quiz launches at once
                                // through the usual intent builder.
                                launchQuizActivity(item);
                            }

                        }

                    } else {
                        // Only the complete event leads to a toast. showDownloadToast ignores the
                        // failed and progress events.
                        showDownloadToast(event, item.getStatus());
                    }
                    // the row shows the download's new state (Attempt test once it is done)
                    adapter.notifyDataItemChanged(items.indexOf(item));
                    break;
                }
                // Runs even when no row matched, so the list scrolls to the quiz given by the
                // payload.
                adapter.scrollToQuizId(payload.toString());
            }
        });
    }

    /**
     * Sends the download and test analytics for each adapter row whose mapping id equals quizId.
     * With no adapter nothing is sent.
     */
    private void onQuizDownloaded(Object quizId) {
        StorefrontQuizAdapter adapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
        if (adapter == null) {
            return;
        }
        List<StorefrontQuizData> items = adapter.getItems();
        for (StorefrontQuizData item : items) {
            if (item.getMappingId().equals(quizId)) {
                AnalyticsTracker.trackContentDownload("paid", "TEST_SERIES", "",
                        item.getTitle(), item.getRecordId(), item.getContentLink(), item.getLanguageId(),
                        "StorefrontQuizListFragment", packageId, packageName, 0, 0,
                        "", true, buildDeeplink(item));
                AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCat, item,
                        "paid", packageName, "quiz_downloaded", "hamburger", 0, "",
                        childAlreadyPurchased ? "purchased" : "unpurchased", buildDeeplink(item));


            }
        }
    }

    /**
     * Applies a list of unpurchased quizzes straight from memory. It stops the spinner, completes
     * the list through StorefrontHelper, recounts the groups and filters again.
     */
    private void applyQuizList(List<StorefrontQuizData> list) {
        progressBar.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.INVISIBLE);
        quizList = StorefrontHelper.getCompleteList(list);
        // Counting example: rows with groups A, A, B and none give {A=2, B=1, null=1}, which
        // updateGroupVisibility then reads.
        groupCounts.clear();
        if (!ListUtils.isEmpty(quizList)) {
            for (StorefrontQuizData child : quizList) {
                Integer quizzesInGroup = groupCounts.get(child.getGroupName());
                if (quizzesInGroup == null) {
                    quizzesInGroup = 1;
                } else {
                    quizzesInGroup++;
                }
                groupCounts.put(child.getGroupName(), quizzesInGroup);
            }
        }
        refreshFilter();
    }

    /**
     * Used before each filter change so the newly filtered list starts at its top.
     */
    private void refreshGroupView() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Shows the package name in the host toolbar, or hides the toolbar title when the name is
     * empty. This only applies when the host is StorefrontQuizListActivity. Any exception is
     * logged as non-fatal and not thrown.
     */
    private void updateToolbarTitle() {
        try {
            if (!TextUtils.isEmpty(this.packageName)) {
                if (getActivity() != null && getActivity() instanceof StorefrontQuizListActivity) {
                    ((StorefrontQuizListActivity) getActivity()).toolbarTitleView.setVisibility(View.VISIBLE);
                    ((StorefrontQuizListActivity) getActivity()).toolbarTitleView.setText(this.packageName);
                }
            } else
                if (getActivity() != null && getActivity() instanceof StorefrontQuizListActivity)
                    ((StorefrontQuizListActivity) getActivity()).toolbarTitleView.setVisibility(View.GONE);
        } catch (Exception e) {
            CrashLogger.getInstance().logError("StoreFrontQuizListFragment Non Fatal Exception ", e);
        }
    }

    /**
     * Replaces the list with either the offline view or the no-quiz message, and hides the filter
     * menu and the share item.
     */
    private void showEmptyView() {
        // Cancels the delayed loading message, so it cannot appear over the empty view.
        MainApp.getInstance().getHandler().removeCallbacks(emptyViewRunnable);
        final FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
        emptyViewContainer.removeAllViews();
        // Brought to the front so it covers the list and the spinner in the shared layout.
        emptyViewContainer.bringToFront();
        emptyViewContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.INVISIBLE);
        if (!Utils.isNetworkConnected(getBaseActivity())) {
            showOfflineView(emptyViewContainer);
            filterMenu.setVisibility(View.GONE);
            return;
        }
        Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_filtered_quiz_list, emptyViewContainer, true);
        if (getBaseActivity() != null) {
            String message = getBaseActivity().getString(R.string.no_storefront_quiz_present);
            TextView textView = (TextView) findViewById(R.id.emptyViewMessage);
            textView.setText(message);
            findViewById(R.id.emptyViewAll).setVisibility(View.GONE);
            filterMenu.setVisibility(View.GONE);
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(false);
            }

        }
    }

    /**
     * The null check comes first, so callers may ask this before any load has finished.
     */
    private boolean hasQuizList() {
        return quizList != null && !ListUtils.isEmpty(quizList);
    }

    /**
     * Builds the package path for sharing. Example: parent 7 and package 12 give "PPkg_7/CPkg_12".
     * With no parent only "CPkg_12" is used. It then shows the share sheet and opens the
     * shared-content flow with that path.
     */
    private void shareQuizPackage() {
        String pkg;

        if (TextUtils.isEmpty(parentPackageId)) {
            pkg = "CPkg_" + packageId;
        } else {
            pkg = "PPkg_" + parentPackageId + "/CPkg_" + packageId;
        }

        Log.d("deeplink", DeepLinkHandler.buildWebUrl("TEST_SERIES", pkg));

        new ShareBottomSheet().show(getParentFragmentManager(), "");

        DeepLinkHandler.openSharedContent(getBaseActivity(), "TEST_SERIES", pkg, packageName, "ws", "detail_page", null, false, "");
    }

    /**
     * Shows the package description as the schedule in a web-view dialog. It does nothing until a
     * list is loaded and a package with a non-empty description is bound.
     */
    private void showSchedule() {
        if (!hasQuizList() || packageModel == null || TextUtils.isEmpty(packageModel.getDescription()))
            return;

        WebViewDialogFragment.newInstance(getString(R.string.test_schedule_and_info),
                packageModel.getDescription()).show(getChildFragmentManager(), "ssad");
    }


    /**
     * Reached when an expired package's quiz is tapped and the package is published. Unpurchased
     * users and native screens get a toast only. Everyone else gets ExpiredPopupFragment added
     * over container_view, and back removes it again.
     */
    private void showExpirePopup() {

        if (!alreadyPurchased) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.package_is_expired), ToastType.INFO);
            return;
        } else {
            if (fromNative) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
                return;
            }
        }

        // The popup reads these keys. The title joins the expired-on label with the formatted
        // expireTime.
        Bundle bundle = new Bundle();
        bundle.putString("expire_title", getString(R.string.expired_on) + Utils.formatDateWithYear(expireTime));
        bundle.putString("package_id", packageId);
        bundle.putString("parent_package_id", parentPackageId);
        bundle.putInt("type", 1);

        // Reuses a popup that is already registered under the same tag, so repeated taps do not
        // create new instances.
        ExpiredPopupFragment expiredPopupFragment = ((ExpiredPopupFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ExpirePopupFragment"));

        if (expiredPopupFragment == null)
            expiredPopupFragment = new ExpiredPopupFragment();

        expiredPopupFragment.setArguments(bundle);

        // The app bar loses its elevation so no shadow falls over the popup.
        if (getActivity() instanceof StorefrontQuizListActivity)
            ((StorefrontQuizListActivity) getActivity()).getAppBarLayout().setElevation(0);


        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_view, expiredPopupFragment)
                .addToBackStack("ExpirePopupFragment")
                .commit();

    }

    /**
     * Gson target for the quiz-list response. The JSON "data" object becomes
     * storefrontPackageQuizInfo, and the fields inherited from ResponseMetadata hold the rest.
     */
    public static class ResponseStorefrontQuizList extends ResponseMetadata {
        @SerializedName("data")
        StorefrontPackageQuizInfo storefrontPackageQuizInfo;
    }


    /**
     * Fills the given container with the no-internet layout and wires its retry button. The caller
     * makes the container visible.
     */
    private void showOfflineView(FrameLayout emptyViewContainer) {
        MainApp.getInstance().getHandler().removeCallbacks(emptyViewRunnable);
        progressBar.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.INVISIBLE);
        Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.internet_not_connected, emptyViewContainer, true);
        View retry = emptyViewContainer.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only reloads from the server, not the cache. It restarts the 5 second
                // loading hint and clears the offline view first, so the next publishResults
                // starts from an empty container.
                if (Utils.isNetworkConnected(getBaseActivity())) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    ((FrameLayout) findViewById(R.id.emptyViewContainer)).removeAllViews();
                    MainApp.getInstance().getHandler().postDelayed(emptyViewRunnable, 5000);
                    fetchPackageQuizList();
                } else {
                    ToastUtils.showToast(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Decides whether the group picker is shown. It needs at least two group keys, unless there
     * are exactly two and one of them is null. Examples: {A, B} shows it, {A, null} hides it, {A}
     * hides it, and {A, B, null} shows it.
     */
    private void updateGroupVisibility() {
        Set<String> keys = this.groupCounts.keySet();

        int groupCount = keys.size();
        boolean visible = groupCount >= 2 && (groupCount != 2 || !keys.contains(null));

        StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) recyclerView.getAdapter();

        // Any adapter header is cleared and the list redrawn, so the group picker above the list
        // is the only group control.
        if (adapter != null) {
            if (!visible && adapter.getHeaderPosition() != -1) {
                adapter.setHeaderPosition(-1);
                adapter.notifyDataSetChanged();
            } else if (visible && adapter.getHeaderPosition() != -1) {
                adapter.setHeaderPosition(-1);
                adapter.notifyDataSetChanged();
            }
        }


        // In deep-link mode the picker stays as it is, but its label below is still updated.
        if (TextUtils.isEmpty(inBookId) && TextUtils.isEmpty(quizMappingId))
            groupNameFilterContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        TextView textView = groupNameFilterContainer.findViewById(R.id.groupName);
        textView.setText(Utils.toDisplayGroupName(groupName));
    }

    /**
     * Reads the views and arguments, then sets up the picker, the filter menu and the loading
     * timer and starts both loads. If no package id is given it returns before subscribing or
     * loading anything, and the screen stays empty.
     */
    @Override
    public void bindView(View rootView, Bundle intent) {
        groupNameFilterContainer = rootView.findViewById(R.id.groupNameFilterContainer);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingMessage = (TextView) rootView.findViewById(R.id.loading_message);
        containerView = (ViewGroup) rootView.findViewById(R.id.container_view);
        progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.progressBar);
        filterMenu = (FloatingActionMenu) rootView.findViewById(R.id.menu_quiz_status_filter);

        Bundle args = getArguments();
        if (args != null) {
            packageId = args.getString("INTENT_PACKAGE_ID");
            parentPackageId = args.getString("INTENT_PARENT_PACKAGE_ID");
            parentPackageCat = args.getString("INTENT_PARENT_PACKAGE_CAT");
            packageName = args.getString("INTENT_PACKAGE_NAME");
            packageThumb = args.getString("INTENT_PACKAGE_THUMB");
            // This argument is read but replaced with 12 further down, so the list always starts
            // unfiltered.
            quizListFilter = args.getInt("INTENT_QUIZ_LIST_FILTER");

            isExpired = args.getBoolean("INTENT_PACKAGE_EXPIRE");
            expireTime = args.getLong("INTENT_PACKAGE_EXPIRE_TIME");


            inBookId = args.getString("in_book_id");
            quizMappingId = args.getString("INTENT_QUIZ_MAPPING_ID");


            alreadyPurchased = args.getBoolean("already_purchased");
            childAlreadyPurchased = args.getBoolean("child_already_purchased");


            loadFromServer = args.getBoolean("load_from_server");
            args.getBoolean("INTENT_IS_CALCULATOR", false);

            isPublished = args.getBoolean("is_published", false);
            cameFromRecentlyViewed = args.getBoolean("is_came_from_recently_viewed", false);

        }

        if (TextUtils.isEmpty(this.packageId)) {
            return;
        }

        // Must match the unsubscribe in onDestroy. Events can reach onEvent from here on, so the
        // views above are bound first.
        MainApp.getInstance().getAppHelper().subscribe(this, this.subscribedEvents);
        // The picker lists the keys of groupCounts at the time of the tap, so it only offers
        // groups from the last loaded list. Its title falls back to the package title when no name
        // was passed.
        this.groupNameFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = packageName;
                if (TextUtils.isEmpty(title) && packageModel != null && !TextUtils.isEmpty(packageModel.getTitle()))
                    title = packageModel.getTitle();
                GroupNameFilterDialogFragment fragment =
                        GroupNameFilterDialogFragment.newInstance(title, groupName,
                                new ArrayList<>(groupCounts.keySet()), getTitleRes());
                fragment.show(getChildFragmentManager(), "groupName");
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        quizListFilter = 12;
        quizListLoading = false;

        filterMenu = ((FloatingActionMenu) rootView.findViewById(R.id.menu_quiz_status_filter));

        // Expired packages cannot resume or start quizzes, so their menu swaps the resume and
        // not-started buttons for the expired one.
        if (isExpired) {
            filterMenu.findViewById(R.id.filter_quiz_status_incomplete).setVisibility(View.GONE);
            filterMenu.findViewById(R.id.filter_quiz_status_not_started).setVisibility(View.GONE);
            filterMenu.findViewById(R.id.filter_quiz_status_expired).setVisibility(View.VISIBLE);

        } else {
            filterMenu.findViewById(R.id.filter_quiz_status_incomplete).setVisibility(View.VISIBLE);
            filterMenu.findViewById(R.id.filter_quiz_status_not_started).setVisibility(View.VISIBLE);
            filterMenu.findViewById(R.id.filter_quiz_status_expired).setVisibility(View.GONE);

        }

        int[] fabList = {R.id.filter_quiz_status_all, R.id.filter_quiz_status_incomplete,
                R.id.filter_quiz_status_complete,
                R.id.filter_quiz_status_not_started, R.id.filter_quiz_status_expired};

        for (int fabId : fabList) {
            findViewById(fabId).setOnClickListener(filterClickListener);
        }

        filterMenu.setClosedOnTouchOutside(true);
        filterMenu.setIconAnimated(false);
        fabMenus.add(filterMenu);
        // Hidden until publishResults has a non-empty list for a purchased, unexpired package.
        filterMenu.setVisibility(View.GONE);

        // Each menu button appears 150 ms after the one before, starting at 400 ms.
        int delay = 400;
        for (final FloatingActionMenu menu : fabMenus) {
            MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            delay += 150;
        }

        filterMenu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterMenu.toggle(true);
            }
        });

        // Without this the fragment would never get onCreateOptionsMenu, and the schedule and
        // share items would not exist.
        setHasOptionsMenu(true);

        setupFilterToggleAnimation();
        updateToolbarTitle();

        // If data has not arrived after 5 seconds, a loading message appears under the spinner.
        MainApp.getInstance().getHandler().postDelayed(emptyViewRunnable, 5000);

        loadQuizListData();


        // Deep-link entry: the quiz is marked as in progress, then opened from the database as
        // soon as its row is there.
        if (!TextUtils.isEmpty(inBookId) && !TextUtils.isEmpty(quizMappingId)) {
            ContentDatabase.getInstance().updatePackageQuizStatus(quizMappingId, packageId, "INCOMPLETE");

            loadLocalQuizData();
        }
    }

    /**
     * Looks up the deep-linked quiz on an io thread and opens it on the main thread with
     * openOnAutomatic set. When the row is missing nothing is sent, and both loads start again
     * instead, so the open then happens through the package_quiz_list_inserted handler.
     */
    private void loadLocalQuizData() {
        Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
            @Override
            public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) {
                StorefrontQuizData finalData = ContentDatabase.getInstance().getQuizData(inBookId, quizMappingId, packageId);
                if (finalData == null) {
                    loadQuizListData();

                } else {
                    emitter.onNext(finalData);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<StorefrontQuizData>() {
            @Override
            public void onNext(StorefrontQuizData finalData) {
                // The lookup may finish after the fragment has left, so the open is skipped then.
                if (!isInvalid() && isAdded() && finalData != null) {
                    openQuiz(finalData, true);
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

    /**
     * Gives the filter menu button a shrink-then-grow icon swap: 1.0 to 0.2 scale in 50 ms, then
     * back to 1.0 in 150 ms with an overshoot.
     */
    void setupFilterToggleAnimation() {
        AnimatorSet animatorSet = (new AnimatorSet());
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", new float[]{1.0f, 0.2f});
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", new float[]{1.0f, 0.2f});
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", new float[]{0.2f, 1.0f});
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", new float[]{0.2f, 1.0f});
        scaleDownX.setDuration(50);
        scaleDownY.setDuration(50);
        scaleUpX.setDuration(150);
        scaleUpY.setDuration(150);
        // The icon changes while it is at its smallest size. An open menu gets the filter icon
        // back, otherwise the close icon is shown.
        scaleUpX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                filterMenu.getMenuIconView().setImageResource(filterMenu.isOpened() ?
                        filterIconRes : R.drawable.ic_close_white);
            }

        });
        animatorSet.play(scaleDownX).with(scaleDownY);
        // The grow step starts only after the shrink step has finished.
        animatorSet.play(scaleUpX).with(scaleUpY).after(scaleDownX);
        animatorSet.setInterpolator(new OvershootInterpolator(2));
        filterMenu.setIconToggleAnimatorSet(animatorSet);
    }

    /**
     * Handles a tap on a row. Expired packages block resuming or starting a quiz. Unpublished ones
     * go to the store and published ones show the expiry popup. All other taps open the quiz.
     */
    @Override
    public void onItemClick(final View view, int position, StorefrontQuizData item) {

        Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(item);
        // Finished quizzes are not blocked, so results can still be viewed after the package
        // expires.
        if (testStatus == Utils.TestStatus.TEST_RESUME || testStatus == Utils.TestStatus.TEST_NOT_ATTEMPTED) {
            if (isExpired) {

                if (!isPublished) {
                    ProductNavigator.openStore(getBaseActivity());
                } else
                    showExpirePopup();
                return;
            }
        }


        AnalyticsLogger.logSimpleEvent(getBaseActivity(),
                R.string.AE_Store_Quiz_List_Page_OnItemClick, getTitleRes());

        // The row stays unclickable for 2 seconds, so a double tap cannot queue a download or
        // start an activity twice.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000);

        openQuiz(item, false);
        // Redraws the rows, so a download that has just been queued shows at once.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Decides what opening a quiz means. First the download state is checked, and for downloaded
     * quizzes the attempt state too. openOnAutomatic is true only for deep-link opens, and then
     * the host activity finishes once a quiz or result screen starts.
     */
    private void openQuiz(StorefrontQuizData quiz, boolean openOnAutomatic) {
        selectedQuiz = quiz;
        Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(quiz);

        // Coming-soon quizzes only show a toast. selectedQuiz is still updated.
        if (Utils.TestStatus.COMING_SOON.equals(testStatus)) {
            ToastUtils.showResToast(getBaseActivity(), R.string.comming_soon_msg, ToastType.INFO);
            return;
        }

        DownloadStatus downloadStatus = ContentDownloadManager.getInstance()
                .getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId());
        switch (downloadStatus) {
            // Download analytics for a first download, then the same start path as a retry.
            case DOWNLOAD_NOT_STARTED:
                AnalyticsTracker.trackContentDownload("paid", "TEST_SERIES", "",
                        selectedQuiz.getTitle(), selectedQuiz.getRecordId(), selectedQuiz.getContentLink(), selectedQuiz.getLanguageId(),
                        "StorefrontQuizListFragment", packageId, packageName, 0, 0,
                        "", false, buildDeeplink(quiz));
                // falls through to start the download
            case DOWNLOAD_FAILED:
                // When the check returns true the method stops, so no download is queued.
                if (Utils.checkInternetAndToast(getBaseActivity(), getBaseActivity().findViewById(R.id.rootCoordinatorLayout))) {
                    return;
                }
                // A quiz without a content link cannot be downloaded. The error is shown to the
                // user and logged with the quiz ids.
                if (TextUtils.isEmpty(selectedQuiz.getContentLink())) {
                    ToastUtils.showResToast(getBaseActivity(), R.string.store_quiz_not_present_error_msg, ToastType.ERROR);
                    CrashLogger.getInstance().logErrorDetails("Store : content Link not present",
                            "Mapping Id :" + selectedQuiz.getMappingId() + ", Child Id : " + selectedQuiz.getRecordId() + ", Title : "
                                    + selectedQuiz.getTitle(), null);
                    return;
                }
                AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCat, selectedQuiz,
                        "paid", packageName, "get_quiz", "hamburger", 0, "",
                        childAlreadyPurchased ? "purchased" : "unpurchased", buildDeeplink(quiz));
                // The download is only queued here. The quiz opens later through the
                // download-complete event and a new tap.
                ContentDownloadManager.getInstance().queueDownloadWithTitle(ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                        selectedQuiz.getContentLink(), selectedQuiz.getMappingId(), selectedQuiz.getTitle(), 1, selectedQuiz.isCalculator());

                break;
            case DOWNLOAD_SUCCESS:

                // Downloaded files that turn out to be missing ask the user to reset the data
                // instead of launching.
                if (StorefrontHelper.isDataMissing(selectedQuiz.getMappingId())) {
                    ToastUtils.showResToast(getBaseActivity(), R.string.something_went_wrong_please_reset_data, ToastType.ERROR);
                    return;
                }
                switch (testStatus) {
                    case TEST_RESUME:
                        // If the quiz's content timestamp is newer than the one stored for the
                        // download, an update exists, and the user chooses between updating and
                        // resuming the old attempt.
                        if (selectedQuiz.getLocalZipUpdatedAt() > ContentDatabase.getInstance()
                                .getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getPackageId())) {
                            showResumeDialog();
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            loadingMessage.setVisibility(View.INVISIBLE);
                            AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCat, selectedQuiz,
                                    "paid", packageName, "resume_test", "hamburger", 0, "",
                                    childAlreadyPurchased ? "purchased" : "unpurchased", buildDeeplink(quiz));
                            // A package id equal to the app version code, or any earlier attempt,
                            // launches StorefrontQuizActivity at once. Otherwise the user choice
                            // is fetched first.
                            if (selectedQuiz.getPackageId().equals(EnvironmentManager.INSTANCE.getAppVersionCode())
                                    || ContentDatabase.getInstance().getAttemptCount(selectedQuiz.getMappingId(), selectedQuiz.getPackageId()) != 0) {
                                Intent intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
                                intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.getId());
                                intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.getMappingId());
                                intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.getPackageId());
                                intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                                intent.putExtra("INTENT_PACKAGE_NAME", packageName);
                                progressBar.setVisibility(View.GONE);
                                Utils.startActivitySafely(getBaseActivity(), intent, -1);
                            } else {
                                // After a 500 ms delay the fragment's state is checked again. The
                                // launch then happens through the quiz_user_choice_updated event,
                                // and offline the (true, false) choice launches it at once.
                                BackgroundHandler.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null || !isAdded())
                                            return;
                                        if (!Utils.isNetworkConnected(getBaseActivity())) {
                                            UserChoiceData userChoiceData = new UserChoiceData();
                                            Pair<UserChoiceData, Pair<Boolean, Boolean>> userData =
                                                    new Pair<>(userChoiceData, new Pair<Boolean, Boolean>(true, false));

                                            MainApp.getInstance().getAppHelper().publish("quiz_user_choice_updated",
                                                    userData);
                                            return;
                                        } else {
                                            StorefrontHelper.fetchUserChoice(getBaseActivity(), selectedQuiz);
                                        }
                                    }
                                }, 500);

                            }
                        }
                        break;
                    // Finished quizzes open the result screen in result mode. The parent package
                    // extras are added only when a parent id is known.
                    case TEST_FINISHED:
                        if (getActivity() == null)
                            return;

                        Intent intent = new Intent(getActivity(), DetailTestAnalysisActivity.class);
                        if (!TextUtils.isEmpty(parentPackageId)) {
                            intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
                        }
                        intent.putExtra("INTENT_PACKAGE_NAME", packageName);
                        intent.putExtra("INTENT_PACKAGE_ID", selectedQuiz.getPackageId());
                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.getMappingId());
                        intent.putExtra("INTENT_QUIZ_TITLE", selectedQuiz.getTitle());
                        intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.getRecordId());
                        intent.putExtra("INTENT_QUIZ_RESULT_MODE", true);
                        intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Store_Quiz_List_Page_OnItemClick);
                        if (openOnAutomatic && getActivity() != null)
                            getActivity().finish();
                        break;
                    default:
                        // Not-started or other downloaded states: newer content is downloaded
                        // again first when online. Otherwise the quiz launches.
                        if (selectedQuiz.getLocalZipUpdatedAt() > ContentDatabase.getInstance()
                                .getLocalZipUpdatedAt(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getPackageId())) {
                            if (Utils.isNetworkConnected(getBaseActivity())) {
                                ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES,
                                        selectedQuiz.getMappingId(), selectedQuiz.getContentLink(), selectedQuiz.getTitle());
                            } else {
                                ToastUtils.showToast(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                            }
                        } else {
                            AnalyticsTracker.trackTestEvent(parentPackageId, parentPackageCat, selectedQuiz,
                                    "paid", packageName, "attempt_quiz_clicked", "hamburger", 0, "",
                                    childAlreadyPurchased ? "purchased" : "unpurchased", buildDeeplink(quiz));
                            // start quiz activity
                            launchQuizActivity(selectedQuiz);
                            if (openOnAutomatic && getActivity() != null)
                                getActivity().finish();
                        }
                        break;
                }
                break;
            // Any other download state, such as downloading, does nothing beyond recording
            // selectedQuiz.
            default:
                break;
        }
    }

    /**
     * Builds the web deep link that analytics sends. Example: parent 7, package 12, quiz record 3
     * and mapping 9 give "PPkg_7/CPkg_12/QID_3/MID_9" under TEST_SERIES. With no parent the link
     * starts at CPkg.
     */
    String buildDeeplink(StorefrontQuizData quiz) {
        String path;
        if (quiz != null) {
            if (!TextUtils.isEmpty(parentPackageId)) {
                path = DeepLinkHandler.buildWebUrl("TEST_SERIES", "PPkg_" + parentPackageId + "/CPkg_" + packageId
                        + "/QID_" + quiz.getRecordId() + "/MID_" + quiz.getMappingId());
            } else {
                path = DeepLinkHandler.buildWebUrl("TEST_SERIES", "CPkg_" + packageId
                        + "/QID_" + quiz.getRecordId() + "/MID_" + quiz.getMappingId());
            }
        } else {
            // A null quiz gives a package-level link built from packageModel, so packageModel must
            // be bound before such a call.
            if (!TextUtils.isEmpty(packageModel.getParentPackageId()))
                path = DeepLinkHandler.buildWebUrl("TEST_SERIES", "PPkg_" + packageModel.getParentPackageId()
                        + "/CPkg_" + packageModel.getId());
            else
                path = DeepLinkHandler.buildWebUrl("TEST_SERIES", "CPkg_" + packageModel.getId());
        }
        Log.d("deeplink", path);

        return path;
    }

    /**
     * Makes the package the source of this screen's id, name, thumbnail and expiry, then schedules
     * the recently-viewed updates. It is called from the database task and from the server
     * callback, and the second call overwrites what the first one set.
     */
    void bindPackage(Package aPackage, boolean shouldLoadFromNetwork) {

        packageModel = aPackage;
        packageThumb = aPackage.getThumbnail();
        packageId = this.packageModel.getId();
        packageName = this.packageModel.getTitle();

        isExpired = this.packageModel.isPastExpiry();
        expireTime = this.packageModel.getExpiryDate();
        // A non-zero expiry date marks the package as purchased. This code only ever sets the flag
        // to true, never back to false.
        if (packageModel.getExpiryDate() != 0)
            childAlreadyPurchased = true;

        // Both recently-viewed calls are posted to the main thread, because this method runs off
        // it and they register lifecycle-bound observers.
        Utils.postOnMain(() ->
                this.fetchPurchaseStatus(shouldLoadFromNetwork)
        );

        Utils.postOnMain(() ->
                this.fetchExpiryStatus(shouldLoadFromNetwork)
        );

        // The parent id is taken from the package only when the argument gave an empty string. A
        // null parent id stays null.
        if (childAlreadyPurchased && parentPackageId != null && parentPackageId.equals("")) {
            parentPackageId = aPackage.getParentPackageId();
            parentPackageCat = aPackage.getParentPackageCategory();
        }
    }


    /**
     * Asks whether to apply the newer content or to resume the current attempt. The positive
     * button calls updateStorefrontTest and the negative one calls skipResume.
     */
    private void showResumeDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getBaseActivity(),
                R.style.AlertDialog);


        alertDialogBuilder.setMessage(getBaseActivity().getResources().getString(R.string.update_available_title));

        alertDialogBuilder.setNegativeButton(getBaseActivity().getResources().getString(R.string.skip_resume),
                (dialog, which) -> skipResume(dialog, which))
                .setPositiveButton(getBaseActivity().getResources().getString(R.string.update),
                        (dialog, which) -> updateStorefrontTest(dialog, which));
        alertDialogBuilder.show();
    }


    /**
     * Starts StorefrontQuizActivity for the given quiz. It uses the record id as the child id,
     * unlike the direct launches, which use getId. A null quiz only shows an error toast.
     */
    private void launchQuizActivity(StorefrontQuizData storefrontQuizData) {
        if (storefrontQuizData == null) {
            ToastUtils.showResToast(getBaseActivity(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }
        Intent intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
        // The parent id is added only when it is non-empty, but the category is always added and
        // may be null.
        if (!TextUtils.isEmpty(parentPackageId))
            intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
        intent.putExtra("INTENT_PACKAGE_NAME", packageName);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", storefrontQuizData.getRecordId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", storefrontQuizData.getMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", storefrontQuizData.getPackageId());
        intent.putExtra("INTENT_IS_CALCULATOR", storefrontQuizData.isCalculator());
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
    }

    /**
     * Shows a toast after a completed download. Its text depends on the row status: NOT_STARTED,
     * INCOMPLETE or COMPLETED. Other statuses and events show nothing.
     */
    private void showDownloadToast(String event, String status) {
        if ("storefront_quiz_download_complete".equals(event)) {
            switch (status) {

                case "NOT_STARTED":
                    // get quiz
                    ToastUtils.showAppToast(MainApp.getInstance(), getString(R.string.get_quiz_toast), ToastType.SUCCESS);
                    break;
                case "INCOMPLETE":
                    // resume test
                    ToastUtils.showAppToast(MainApp.getInstance(), getString(R.string.resume_quiz_toast), ToastType.INFO);
                    break;
                case "COMPLETED":
                    // submit test
                    ToastUtils.showAppToast(MainApp.getInstance(), getString(R.string.submit_quiz_toast), ToastType.INFO);
                    break;
            }
        }

    }

    /**
     * Injects dependencies such as quizRepository and reads the two native-view flags early,
     * because getLayoutRes depends on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.getInstance().getAppComponent()
                .inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromNative = bundle.getBoolean("from_native");
            nativeFullView = bundle.getBoolean("intent_native_full_view");
        }
    }

    /**
     * Keeps the schedule and share items so that updateMenuItems and showEmptyView can change
     * their visibility later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_storefront_package_quiz_list, menu);
        scheduleMenuItem = menu.findItem(R.id.action_quiz_schedule);
        shareMenuItem = menu.findItem(R.id.action_share);
        updateMenuItems();
    }

    /**
     * Schedule appears only with a loaded list for a purchased package. Share appears only on a
     * full native view that was not opened from native.
     */
    private void updateMenuItems() {
        if (scheduleMenuItem != null)
            scheduleMenuItem.setVisible(hasQuizList() && childAlreadyPurchased);
        if (shareMenuItem != null) {
            shareMenuItem.setVisible((!fromNative && nativeFullView));
        }
    }

    /**
     * Releases the subscription taken in bindView. If bindView returned early nothing was
     * subscribed, and this call passes the same array anyway.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApp.getInstance().getAppHelper().unsubscribe(this, this.subscribedEvents);
    }

    /**
     * Offers to reset a downloaded quiz that is in progress or finished. Quizzes that are not
     * downloaded, failed or still downloading, and quizzes in any other state, get no dialog. It
     * always returns false.
     */
    @Override
    public boolean onItemLongClick(View view, int position, StorefrontQuizData item) {
        selectedQuiz = item;
        DownloadStatus downloadStatus = ContentDownloadManager.getInstance()
                .getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, item.getMappingId());
        switch (downloadStatus) {
            case DOWNLOAD_NOT_STARTED:
            case DOWNLOAD_FAILED:
            case DOWNLOAD_DOWNLOADING:
                return false;

            default:
                break;
        }

        Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(item);
        if (!testStatus.equals(Utils.TestStatus.TEST_RESUME) && !testStatus.equals(Utils.TestStatus.TEST_FINISHED)) {
            return false;
        }

        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        // The dialog cannot be dismissed by tapping outside, so only Cancel or Reset close it.
        alert.setCancelable(false);
        alert.setTitle(getString(R.string.reset_storefront_test_title));
        alert.setMessage(getString(R.string.reset_storefront_test_desc));
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.reset_storefront_test_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reset order: the status goes back to NOT_STARTED, the saved state is deleted,
                // and the downloaded file is removed, so the next tap downloads the quiz again.
                ContentDatabase.getInstance().updatePackageQuizStatus(item.getMappingId(), item.getPackageId(), "NOT_STARTED");
                ContentDatabase.getInstance().deletePTestStateByIds(item.getMappingId(), item.getPackageId());
                ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, item.getMappingId());
            }
        });

        // The dialog is not shown while the host activity is finishing or destroyed.
        if (!isInvalid() && !getBaseActivity().isFinishing() && !getBaseActivity().isDestroyed()) {
            alert.show();
        }


        return false;
    }

    /**
     * Routes the schedule and share items. Any other item goes to the base handling.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_quiz_schedule:
                showSchedule();
                return true;
            case R.id.action_share:
                shareQuizPackage();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Callback from GroupNameFilterDialogFragment when a group has been picked.
     */
    @Override
    public void onGroupSelected(String groupName) {
        setGroupFilter(groupName);
    }


    /**
     * Loads the cached package and quizzes from ContentDatabase, binds the package if one is found
     * and rebuilds groupCounts, then stores the list and filters again in onPostExecute.
     */
    public class FetchQuizListTask extends AsyncTask<Void, Void, List<StorefrontQuizData>> {
        public FetchQuizListTask() {

        }

        @Override
        public List<StorefrontQuizData> doInBackground(Void... params) {
            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog(TAG, "inside doInBackground FetchQuizListCursorTask");

            // Binding with false means the recently-viewed record is stored locally only when no
            // network is active, and no remote call is made.
            Package aPackage = ContentDatabase.getInstance().getPackage(packageId);
            if (aPackage != null)
                bindPackage(aPackage, false);

            // The list is completed through StorefrontHelper, just as applyQuizList does for
            // server data.
            List<StorefrontQuizData> completeList = StorefrontHelper.getCompleteList(ContentDatabase.getInstance().getAllTestsForPackage(packageId));

            // groupCounts is rebuilt here, not in onPostExecute, so it is replaced even if the
            // fragment has gone by the time the task ends.
            groupCounts.clear();

            if (!ListUtils.isEmpty(completeList)) {
                for (StorefrontQuizData child : completeList) {
                    Integer quizzesInGroup = groupCounts.get(child.getGroupName());
                    if (quizzesInGroup == null) {
                        quizzesInGroup = 1;
                    } else {
                        quizzesInGroup++;
                    }
                    groupCounts.put(child.getGroupName(), quizzesInGroup);
                }
            }

            return completeList;
        }

        @Override
        public void onPostExecute(List<StorefrontQuizData> data) {
            // quizList is stored even when the fragment is gone. Only the refresh is skipped. An
            // empty cache (null) that ends after the server's list has come keeps that list.
            if (data != null || quizList == null) quizList = data;

            if (isInvalid() || !isAdded()) {
                return;
            }

            if (AppConfig.getInstance().isStrictMode())
                Logger2.debugLog(TAG, "inside doInBackground FetchQuizListCursorTask, mCompleteList" + quizList);

            // Filters again with the current status code and group, so a reload keeps the user's
            // filter.
            refreshFilter();
        }
    }

    /**
     * Observer shared by the coins and status events. onNext scrolls to the changed row.
     * onComplete runs after every update, even when no row matched, and reloads the list from the
     * database. Errors are ignored.
     */
    private DisposableObserver<StorefrontQuizData> createCoinsObserver(final StorefrontQuizAdapter
                                                                    adapter) {
        return new DisposableObserver<StorefrontQuizData>() {
            @Override
            public void onComplete() {
                new FetchQuizListTask().execute();
            }

            @Override
            public void onNext(StorefrontQuizData quiz) {
                if (isInvalid() || !isAdded()) {
                    return;
                }

                if (quiz == null) {
                    return;
                }

                // Only the scroll happens here. The row itself is redrawn by the reload in
                // onComplete.
                adapter.scrollToQuizId(quiz.getMappingId());
            }

            @Override
            public void onError(Throwable e) {

            }
        };
    }

    /**
     * On subscription, finds the adapter row that matches both the mapping id and the package id,
     * changes its status and/or coins in place and emits it, then completes. An empty status or
     * null coins leaves that field unchanged.
     */
    private Observable<StorefrontQuizData> updateQuizStatusFor(final String mappingId,
                                                           final String packageId, final String status, final QuizCoins earnedCoinInfo) {
        return Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
            @Override
            public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) throws Exception {
                List<StorefrontQuizData> items = ((StorefrontQuizAdapter) recyclerView.getAdapter()).getItems();
                for (StorefrontQuizData item : items) {
                    // Both ids must match, so a quiz shared by two packages only changes in this
                    // package's row.
                    if (!item.getMappingId().equals(mappingId) || !item.getPackageId().equals(packageId))
                        continue;
                    if (!TextUtils.isEmpty(status))
                        item.setStatus(status);
                    if (earnedCoinInfo != null)
                        item.setEarnedCoinInfo(earnedCoinInfo);
                    emitter.onNext(item);
                    break;
                }
                // Completes even when nothing matched, so the observer's reload always runs.
                emitter.onComplete();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only updates the group header. Its callers run it after each filter change and after each
     * publishResults.
     */
    private void refreshGroupViewAll() {
        updateGroupVisibility();
    }

    /**
     * Filters quizList by the status code, the group name and an optional title constraint.
     * performFiltering builds the result list and publishResults turns it into the adapter content
     * or one of the empty views.
     */
    class QuizFilter extends Filter {

        QuizFilter() {
        }

        public FilterResults performFiltering(CharSequence constraint) {
            String statusFilter = StorefrontHelper.getStatusKey(quizListFilter);
            FilterResults filterResults = new FilterResults();
            // A filter is active when the status key is not "ALL", when a group is picked, or when
            // there is title text. With none active, the full list is passed through without
            // copying.
            boolean statusMatch = !"ALL".equals(statusFilter);
            boolean groupNameMatch = !StorefrontQuizListFragment.GROUP_NAME_TEG.equals(groupName),
                    searchTitleMatch = !TextUtils.isEmpty(constraint);

            List list;
            if (statusMatch || groupNameMatch || searchTitleMatch) {
                list = new ArrayList();
                for (StorefrontQuizData child : quizList) {

                    // Expired filter (16): on an expired package every quiz that is not completed
                    // or coming soon is listed, and the group and title checks are skipped for it.
                    if (isExpired && quizListFilter == 16 && !child.getStatus().
                            equalsIgnoreCase("COMPLETED") && !child.getStatus().equalsIgnoreCase("COMING_SOON")) {
                        list.add(child);
                        continue;
                    }
                    // The status key must equal the row status exactly, with case.
                    if (statusMatch && !statusFilter.equals(child.getStatus())) {
                        continue;
                    }
                    // A picked group only matches rows with the same name. Example: when both the
                    // picked group and the row group are empty or null, the row is kept, so the
                    // ungrouped bucket shows the ungrouped rows.
                    if (groupNameMatch && (!Utils.isNullOrEmpty(groupName) || !Utils.isNullOrEmpty(child.getGroupName()))) {
                        if (groupName == null || !groupName.equals(child.getGroupName())) {
                            continue;
                        }
                    }
                    // The title check is case-sensitive.
                    if ((!searchTitleMatch || child.getTitle().contains(constraint))) {
                        list.add(child);
                    }
                }
            } else {
                list = quizList;
            }
            filterResults.values = list;
            return filterResults;
        }

        /**
         * Runs on the UI thread with the filtered list. An empty result leads to one of four
         * outcomes, checked in order: the filtered-empty view with a "view all" button, the
         * offline view, the spinner while the server load is pending, or the no-quiz message.
         */
        public void publishResults(CharSequence constraint, FilterResults results) {
            final FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
            emptyViewContainer.removeAllViews();
            final List childrenList = (List) results.values;
            boolean isListEmpty = ListUtils.isEmpty(childrenList);

            if (isListEmpty) {
                // With a status filter active, the message names the status and, when the group
                // picker is visible, the group too. "View all" resets the filter to 12.
                if (quizListFilter != 12) {
                    progressBar.setVisibility(View.GONE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    emptyViewContainer.removeAllViews();
                    emptyViewContainer.setOnClickListener(null);
                    emptyViewContainer.setVisibility(View.VISIBLE);
                    Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_filtered_quiz_list, emptyViewContainer, true);
                    String message = getString(groupNameFilterContainer.getVisibility() == View.VISIBLE
                                    ? R.string.empty_filtered_quiz_list_description_with_group_name
                                    : R.string.empty_filtered_quiz_list_description,
                            StorefrontHelper.getStatusLabel(quizListFilter),
                            Utils.toDisplayGroupName(groupName));
                    ((TextView) findViewById(R.id.emptyViewMessage)).setText(message);
                    findViewById(R.id.emptyViewAll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            quizListFilter = 12;
                            applyFilter(quizListFilter);
                        }
                    });
                    return;
                }
                // Unfiltered and empty while offline: the offline view with retry is shown instead
                // of the no-quiz message.
                if (!Utils.isNetworkConnected(getBaseActivity())) {
                    emptyViewContainer.setVisibility(View.VISIBLE);
                    showOfflineView(emptyViewContainer);
                    filterMenu.setVisibility(View.GONE);
                    return;
                }
                // Unfiltered and empty before the server answer has been handled: the spinner
                // stays, and no empty message is shown yet.
                if (!quizListLoading) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    return;
                }
                // The server has answered and the list is still empty, so the no-quiz message is
                // shown and the filter menu hidden.
                emptyViewContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingMessage.setVisibility(View.INVISIBLE);
                emptyViewContainer.removeAllViews();
                emptyViewContainer.setOnClickListener(null);
                Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_filtered_quiz_list, emptyViewContainer, true);
                if (getBaseActivity() != null) {
                    String message = getBaseActivity().getString(R.string.no_storefront_quiz_present);
                    ((TextView) findViewById(R.id.emptyViewMessage)).setText(message);
                    findViewById(R.id.emptyViewAll).setVisibility(View.GONE);
                    filterMenu.setVisibility(View.GONE);
                }
                return;
            }

            // Status filtering is offered only for purchased, unexpired packages.
            if (childAlreadyPurchased && !isExpired) {
                filterMenu.setVisibility(View.VISIBLE);
            } else {
                filterMenu.setVisibility(View.GONE);
            }
            emptyViewContainer.setVisibility(View.GONE);

            // In deep-link mode the list stays hidden and the spinner stays visible, because the
            // quiz opens directly.
            if (TextUtils.isEmpty(inBookId) && TextUtils.isEmpty(quizMappingId)) {
                progressBar.setVisibility(View.GONE);
                loadingMessage.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // The first non-empty result creates the adapter. Native screens use the constructor
            // with the compact-row flag. Later results only replace the items.
            StorefrontQuizAdapter quizAdapter = ((StorefrontQuizAdapter) recyclerView.getAdapter());
            if (quizAdapter == null) {
                if (!isListEmpty) {
                    StorefrontQuizAdapter adapter;
                    if (fromNative) {
                        adapter = (new StorefrontQuizAdapter(getBaseActivity(), childrenList,
                                isExpired,
                                alreadyPurchased, childAlreadyPurchased, fromNative && !nativeFullView));
                    } else {
                        adapter = (new StorefrontQuizAdapter(getBaseActivity(),
                                childrenList, isExpired,
                                alreadyPurchased, childAlreadyPurchased));
                    }
                    recyclerView.setAdapter(adapter);
                    // With a deep link the new list stays hidden and showEmptyView runs, so
                    // nothing from the list shows behind the quiz that opens.
                    if ((recyclerView.getAdapter().getItemCount() > 0) && TextUtils.isEmpty(inBookId) && TextUtils.isEmpty(quizMappingId)) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else
                        showEmptyView();
                    adapter.setOnItemClickListener(StorefrontQuizListFragment.this);
                    // Only purchased packages can long-press a row to reset it.
                    if (childAlreadyPurchased)
                        adapter.setOnItemLongClickListener(StorefrontQuizListFragment.this);
                }
            } else if (!StorefrontHelper.isSameQuizList((ArrayList<StorefrontQuizData>) (((StorefrontQuizAdapter) recyclerView.getAdapter()).getItems()), childrenList)) {
                // The items are only replaced when StorefrontHelper finds the new list different,
                // so an unchanged list keeps its current rows and scroll position.
                quizAdapter.setItems(childrenList);
            }
            // After the list has changed, the group header, the toolbar title and the menu items
            // are updated, because they depend on the loaded data.
            refreshGroupViewAll();
            updateToolbarTitle();
            updateMenuItems();
        }
    }
}
