/*
 * Lists one exam's quizzes, rebuilt from the local database by the inner LoadTask. Daily quizzes
 * get day headers and ad rows, downloads mode merges two languages, and empty or offline cases get
 * their own views. More rows come through QuestionListLoader on scroll, swipe and resume, while
 * bus events registered in bindView either patch single rows or rerun the database load. Taps
 * check each quiz's download state and then queue the download or open the result, resume or
 * attempt screen, with an update prompt when a newer package exists. Filter choices replace the
 * filter fields and feed both the database load and the page loader.
 */
package app.quiz.list;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ActivityEmptySearchBinding;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.quiz.result.QuizResultActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.ui.DownloadActivity;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.base.BaseFragment;
import app.base.BaseToolbarAdapter;

import app.analytics.AnalyticsTracker;
import app.callbacks.RequestCallback;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.quiz.QuizInfoDialog;
import download.ContentDownloadManager;
import ads.cache.AdsCache;
import quiz.ListItem;
import quiz.NoOpItem;
import quiz.QuizCoins;
import quiz.SimpleText;
import tooltip.ToolTipPopup;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is itself the target of the adapter's click and long-click callbacks, swipe
 * refresh, the filter icon click and the event bus, so each of those arrives through a method
 * below.
 */
public class QuizListFragment extends BaseFragment
        implements EventBus.Listener, StorefrontQuizAdapter.ItemClickListener, StorefrontQuizAdapter.ItemLongClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Created in bindView and null before then, which tryLoadPage checks; it pulls further pages
     * from the network and receives the same subject and filter values as the database queries.
     */
    public QuestionListLoader pageLoader;
    /**
     * Set in bindView and nulled in onDestroyView, so handlers that may run after the view is gone
     * have to check it, as showDownloadedQuiz, refreshAdapter and the no_new_quiz_added handler
     * do.
     */
    public ActivityEmptySearchBinding binding;
    /**
     * Taken from the in_ex_id argument, or from the selected exam when that argument is empty;
     * every database query and the page loader use it.
     */
    public String examId;
    public View filterActionView;
    /**
     * noResultView appears when a load yields nothing; goBackView finishes the activity, except
     * that it is hidden when an active filter caused the empty result.
     */
    public View noResultView;
    public View goBackView;
    /**
     * Replaced as a whole by the filter callback, then passed to the database queries and to
     * pageLoader as extra parameters.
     */
    public HashMap<String, String> filterMap = new HashMap<>();
    /**
     * Assigned in onPrepareOptionsMenu; the filter callback swaps its action view between the
     * plain and selected layouts depending on whether any filter value is set.
     */
    public MenuItem filterMenuItem;
    /**
     * Turns true on the first filter callback and is not reset anywhere in this class;
     * onPostExecute uses it to show the modify-your-filter message instead of the back button.
     */
    public boolean filterApplied;
    /**
     * testSeriesType "ALL" selects the daily-quiz query with day headers and a null type for the
     * page loader; for that type the filter callback overwrites subject with the filter's
     * selectedExamId.
     */
    public String language, subject, testSeriesType;
    /**
     * Downloads mode: rows come from downloaded quizzes in two languages, and ads, swipe refresh,
     * network paging and the options menu are all off, while long press offers deletion instead of
     * reset.
     */
    public boolean downloadsOnly = false;
    /**
     * One array serves both register in bindView and unregister in onDestroy, so the two stay
     * matched when a name is added or removed.
     */
    public final String[] eventNames = {"package_quiz_list_inserted", "coins_updated", "storefront_quiz_download_complete", "storefront_quiz_download_failed", "storefront_quiz_download_progress", "quiz_user_choice_updated", "package_quiz_status_changed", "no_new_quiz_added", "booklet_updated_free", "test_request_state", "make_db_next_page_call"};
    /**
     * Query string from the filter, stored as empty when the filter picks its all value; it goes
     * to the database queries and to pageLoader as its status.
     */
    public String filterSubject;
    /**
     * When set, the first adapter build scrolls near the quiz whose id matches it.
     */
    public String bookId;
    public String sourceScreen;
    /**
     * Last quiz tapped or long-pressed; dialogs, the background database update and the
     * user-choice event all read it later rather than taking the quiz as an argument.
     */
    public StorefrontQuizData selectedQuiz;
    /**
     * Built in onCreate from testSeriesType and subject via Utils.appendFilter.
     */
    public String analyticsFilter = null;
    /**
     * Day header text: full weekday name, two-digit day, short month name and four-digit year.
     */
    public final DateFormat dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");


    /**
     * Reads quizzes from the database off the main thread and hands the finished list to
     * onPostExecute on the main thread. limitResults is true only for the first load started in
     * bindView; reloads from resume, filters, bus events, deletion and the load observer all pass
     * false.
     */
    public class LoadTask extends AsyncTask<Void, Void, ArrayList<ListItem>> {
        public boolean limitResults;

        public LoadTask(boolean _limit) {
            this.limitResults = _limit;
        }

        /**
         * Picks one of three queries by mode and wraps the rows into list items; every return path
         * and the error path stop the performance trace when logging is enabled.
         */
        @Override
        public ArrayList<ListItem> doInBackground(Void... params) {
            // The start time also suffixes the trace name, so each stop call targets the trace
            // this run started.
            long startTime = System.currentTimeMillis();
            try {
                // Tracing happens only when the performance logging setting equals 1, and every
                // stop call below repeats the same check.
                if (AppConfig.getInstance().getPerformanceLogging() == 1) {
                    AnalyticsTracker.startTrace("QuizListFragment_" + startTime, Utils.getNetworkType(MainApp.getInstance().getApplicationContext()));
                }
                ArrayList<ListItem> _result = null;
                if ("ALL".equals(testSeriesType)) {
                    // The "ALL" type lists daily quizzes with day headers. 200 is passed as the
                    // limit only on the first load (limitResults). Reloads pass 0.
                    // No subject (the drawer's list, the filter's subject cleared) is "", all subjects.
                    List<StorefrontQuizData> list = ContentDatabase.getInstance().getDailyQuizzes(examId, language, subject != null ? subject : "", filterSubject, filterMap, limitResults ? 200 : 0);
                    // true here is the only place day headers are requested; downloads and package
                    // lists pass false.
                    _result = buildListWithHeaders(list, true);
                    if (AppConfig.getInstance().getPerformanceLogging() == 1) {
                        AnalyticsTracker.stopTrace("QuizListFragment_" + startTime, Utils.getNetworkType(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - startTime, null);
                    }
                    return _result;
                }
                // Downloads mode takes the selected language's downloads first and appends English
                // downloads that are not already in that list.
                if (downloadsOnly) {
                    List<StorefrontQuizData> userQuizes = ContentDatabase.getInstance().getDownloadedQuizzes(ExamDataHelper.getInstance().getSelectedLanguageId());
                    List<StorefrontQuizData> englishQuizzes = ContentDatabase.getInstance().getDownloadedQuizzes("ENGLISH");
                    List<StorefrontQuizData> mergedQuizes = mergeQuizLists(userQuizes, englishQuizzes);
                    _result = buildListWithHeaders(mergedQuizes, false);
                    if (AppConfig.getInstance().getPerformanceLogging() == 1) {
                        AnalyticsTracker.stopTrace("QuizListFragment_" + startTime, Utils.getNetworkType(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - startTime, null);
                    }
                    return _result;
                }
                // Default path for a single test series type, filtered by exam, language, subject,
                // filter query and filter map.
                List<StorefrontQuizData> list = ContentDatabase.getInstance().getPackageQuizzes(examId, language, subject, filterSubject, filterMap, limitResults ? 200 : 0);
                _result = buildListWithHeaders(list, false);
                if (AppConfig.getInstance().getPerformanceLogging() == 1) {
                    AnalyticsTracker.stopTrace("QuizListFragment_" + startTime, Utils.getNetworkType(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - startTime, null);
                }
                return _result;
            } catch (Exception e) {
                if (AppConfig.getInstance().getPerformanceLogging() == 1) {
                    AnalyticsTracker.stopTrace("QuizListFragment_" + startTime, Utils.getNetworkType(MainApp.getInstance().getApplicationContext()), System.currentTimeMillis() - startTime, e.toString());
                }
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Copies quizzes into list items in the given order, inserting a date header before each
         * quiz whose start falls on a different day from the previous quiz when showHeaders is
         * true. lastTimestamp starts at 0, so the first quiz normally gets a header. Example:
         * starts at 9:00 and 17:00 one day and 8:00 the next give header, quiz, quiz, header,
         * quiz. Null or empty input yields an empty list.
         */
        public final ArrayList<ListItem> buildListWithHeaders(List<StorefrontQuizData> data, boolean showHeaders) {
            List<StorefrontQuizData> list = data;
            ArrayList<ListItem> _result = new ArrayList<>();
            if (ListUtils.isNotEmpty(list)) {
                // add day header
                long lastTimestamp = 0L;
                for (StorefrontQuizData quiz : list) {
                    if (showHeaders && !DateUtils.isSameDay(lastTimestamp, quiz.getStartTime())) {
                        _result.add(new SimpleText(dateFormat.format(quiz.getStartTime())));
                    }
                    // Updated for every quiz rather than only at headers, so each quiz is compared
                    // with the one right before it.
                    lastTimestamp = quiz.getStartTime();
                    _result.add(quiz);
                }
            }
            return _result;
        }

        /**
         * Resets the empty-view container, fills it for the downloads or offline cases, inserts
         * ads, then either builds the adapter on the first non-empty load or swaps items into the
         * existing one, and finally stops the swipe spinner.
         */
        @Override
        public void onPostExecute(ArrayList<ListItem> data) {
            // Stops when isInvalid() reports true or the fragment is no longer added, since the
            // views touched below belong to the fragment.
            if (isInvalid() || !isAdded()) {
                return;
            }
            FrameLayout emptyView = (FrameLayout) findViewById(R.id.emptyViewContainer);
            // Cleared on every load so an offline or empty-downloads view from an earlier run does
            // not linger over new results.
            emptyView.removeAllViews();

            final boolean _noData = ListUtils.isEmpty(data);
            if (_noData) {
                // Empty downloads show a prompt whose button opens the daily quiz list (type ALL)
                // for the selected exam with the storefront header.
                if (downloadsOnly) {
                    Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_view_downloads, emptyView, true);
                    ((TextView) emptyView.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_downlaod_title_quiz);
                    ((TextView) emptyView.findViewById(R.id.emptyViewMessage)).setText(R.string.empty_download_description_quiz);
                    ((TextView) emptyView.findViewById(R.id.emptyViewBuy)).setText(R.string.empty_download_buy_quiz);
                    emptyView.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getBaseActivity(), QuizListActivity.class);
                            intent.putExtra("testseries_type", "ALL");
                            intent.putExtra("in_ex_id", ExamDataHelper.getInstance().getSelectedExamId());
                            intent.putExtra("in_show_storefront_header", true);
                            Utils.launchActivity(getBaseActivity(), intent, R.string.A_NONE);
                        }
                    });
                } else {
                    // Only the offline case fills the container here; an empty result while online
                    // leaves it blank and relies on noResultView further down.
                    if (!Utils.isNetworkAvailable(getBaseActivity())) {
                        Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.internet_not_connected, emptyView, true);
                        // Retry shows the progress bar, removes this offline view and asks
                        // pageLoader for a network page.
                        emptyView.findViewById(R.id.retry).setOnClickListener(view -> retryLoad(emptyView, view));
                    }
                }
            }
            StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
            // Ads are inserted into data in place before it reaches the adapter, so the adapter's
            // item positions include ad rows; downloads and empty lists get none.
            if (!_noData && !downloadsOnly) {
                GoogleDataModel model = AdsSyncHelper.loadCachedAdsData();
                // A missing cached model or content list passes null, and insertGoogleAds then
                // adds nothing.
                List<GoogleDataModel.ContentItem> adDataList = model != null && model.getContentList() != null ? model.getContentList() : null;
                insertGoogleAds(data, adDataList, 1);
            }

            // The first non-empty load creates the adapter and wires both click listeners; every
            // later load reuses it through setItems.
            if (adapter == null) {
                if (!_noData) {
                    final StorefrontQuizAdapter adapter1 = new StorefrontQuizAdapter(getBaseActivity(), data, examId, bookId);
                    if (bookId != null) {
                        // Targets two positions before the adapter position of the quiz matching
                        // bookId, so that quiz is not flush with the top; it scrolls only when the
                        // target is above 0.
                        int selectedItem = adapter1.toAdapterPosition(adapter1.indexOfId(bookId)) - 2;
                        if (selectedItem > 0) {
                            binding.recyclerView.scrollToPosition(selectedItem);
                        }
                    }
                    binding.recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(QuizListFragment.this);
                    adapter1.setOnItemLongClickListener(QuizListFragment.this);
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    goBackView.setVisibility(View.VISIBLE);
                    goBackView.setOnClickListener(view -> closeActivityOnClick(view));
                }
            } else {
                adapter.setItems(data);
                // Operator precedence makes this (data non-empty) or downloadsOnly, so an empty
                // downloads list still hides noResultView and leaves the download prompt in the
                // container visible.
                if (data != null && !data.isEmpty() || downloadsOnly) {
                    binding.progressBar.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    // With a filter active, the no-result view switches to the no-content text,
                    // the modify-your-filter subtext and its image, and the back button is hidden.
                    if (filterApplied) {
                        ((TextView) getRootView().findViewById(R.id.no_products)).setText(R.string.no_content_found);
                        ((TextView) getRootView().findViewById(R.id.tv_subtext)).setText(R.string.please_modify_your_filter);
                        ((ImageView) getRootView().findViewById(R.id.imageView9)).setImageResource(R.drawable.ic_no_filter_data);

                        goBackView.setVisibility(View.GONE);
                    } else {
                        goBackView.setVisibility(View.VISIBLE);
                        goBackView.setOnClickListener(view -> closeActivityOnRetry(view));
                    }
                }
            }

            // Reached on every path after the early return, so a pull-to-refresh spinner stops
            // after each database load.
            getBaseActivity().setRefreshingSafe(binding.swipeRefreshLayout, false);
        }

        private void closeActivityOnClick(View view) {
            getBaseActivity().finish();
        }

        private void closeActivityOnRetry(View view) {
            getBaseActivity().finish();
        }

        /**
         * Shows progress and removes the offline view before asking pageLoader for data;
         * tryLoadPage itself does nothing while the device is still offline.
         */
        private void retryLoad(FrameLayout emptyView, View v) {
            binding.progressBar.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            tryLoadPage(false);
        }

        /**
         * Appends each English quiz whose mapping id, ignoring case, is not already present to the
         * user-language list and returns that same list. A null or empty user list returns the
         * English list as it is, which may itself be null. Example: user [A, B] and English [b, C]
         * give [A, B, C]. Each English quiz is checked against the whole growing list, including
         * entries appended earlier.
         */
        public final List<StorefrontQuizData> mergeQuizLists(List<StorefrontQuizData> userQuizes, List<StorefrontQuizData> englishQuizzes) {
            if (userQuizes == null || userQuizes.size() == 0) {
                return englishQuizzes;
            }
            if (englishQuizzes != null && englishQuizzes.size() != 0) {
                for (StorefrontQuizData quiz : englishQuizzes) {
                    boolean exist = false;
                    String id = quiz.getMappingId();
                    for (StorefrontQuizData userQuiz : userQuizes) {
                        if (userQuiz.mappingId.equalsIgnoreCase(id)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        userQuizes.add(quiz);
                    }
                }
            }
            return userQuizes;
        }
    }

    /**
     * Inserts ad rows into data in place. n is the index for the next ad; each date header met on
     * the way pushes it one further, and after an insert the next ad comes six places on. Ads
     * rotate through the list and stop after 15. Nothing is added when data has n or fewer items
     * or the ad list is null or empty. Example with no headers and n starting at 1: ads land at 1,
     * 7 and 13, with five quizzes between each pair.
     */
    public final void insertGoogleAds(ArrayList<ListItem> data, List<GoogleDataModel.ContentItem> googleDataModel, int n) {
        int adCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.size() > n && googleDataModel != null && googleDataModel.size() > 0) {
                // Read before adCount is incremented, so the first ad uses entry 0, the second
                // entry 1, and so on, wrapping back to 0 past the end of the list.
                String adId = googleDataModel.get(adCount % googleDataModel.size()).getItemId();
                String adName = googleDataModel.get(adCount % googleDataModel.size()).getTmpId();
                // The header check runs before the position test, so a header sitting at or before
                // n moves the ad one slot past it and an ad never takes a header's slot.
                if (data.get(i) instanceof SimpleText) {
                    n = n + 1;
                }
                if (i == n) {
                    adCount = adCount + 1;
                    // The ad takes index n and shifts the rest right; the loop re-reads
                    // data.size() on each pass, so it continues over the shifted items.
                    data.add(n, new GoogleAdData(adId, adName));
                    // Counting from the ad's own index, this leaves five rows between consecutive
                    // ads when no headers intervene.
                    n = n + 6;
                    if (adCount >= 15) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_simple_list;
    }

    /**
     * Callback from FilterFragment that stores the new filter, scrolls to the top, reloads the
     * database list, pushes the same values into pageLoader and rebuilds the filter icon. Inside
     * onRequestBuilt the parameter subject hides the field, which is why the field is written
     * through QuizListFragment.this.
     */
    public RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String subject, String filterQueryString, HashMap<String, String> filtersMap, String selectedExamId, String selectedBookId, String filterOrderBy) {
            filterApplied = true;
            filterSubject = filterQueryString;
            filterMap = filtersMap;
            if ("ALL".equals(testSeriesType)) {
                // For daily quizzes the filter's selectedExamId becomes the subject used by both
                // the database query and the page loader.
                QuizListFragment.this.subject = selectedExamId;
            }
            // A query equal to FilterFragment's all value is stored as an empty filterSubject, so
            // the queries do not receive that literal value.
            if (filterQueryString != null && filterQueryString.equalsIgnoreCase(FilterFragment.getAllValue())) {
                filterSubject = "";
            } else {
                filterSubject = filterQueryString;
            }
            // binding is null once the view is gone; the reload and loader updates below still run
            // in that case.
            if (binding != null) {
                binding.recyclerView.scrollToPosition(0);
            }
            reloadQuizzes();
            pageLoader.setSubjectId(QuizListFragment.this.subject);
            pageLoader.setStatus(filterSubject);
            pageLoader.setExtraParams(filterMap);
            pageLoader.setLastSyncTime(-1L);

            // Uses the callback's parameters, not the fields: the plain icon appears only when
            // every argument is null and the map is empty, and anything else shows the selected
            // icon.
            if (subject == null && filterQueryString == null && selectedExamId == null && selectedBookId == null && filterOrderBy == null && filtersMap.isEmpty()) {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            }

            // setActionView creates a fresh view, so its click handler and tooltip must be
            // attached again; from here on, clicks go to showFilterDialog rather than the
            // fragment's onClick.
            filterActionView = filterMenuItem.getActionView();
            if (filterActionView != null) {
                filterActionView.setOnClickListener(v -> showFilterDialog(v));
                showFilterTooltip(filterActionView);
            }
        }

        // Builds the same dialog as the fragment's onClick: daily quizzes pass the current subject
        // field with DAILY-QUIZZES, other types pass no subject with QUIZZES. The new dialog gets
        // this same listener, so repeated filtering keeps coming back to onRequestBuilt.
        private void showFilterDialog(View v) {
            FilterFragment fragment;
            if ("ALL".equals(testSeriesType)) {
                fragment = FilterFragment.Companion.newInstance(null, filterSubject, filterMap, subject, null, null, "DAILY-QUIZZES");
            } else {
                fragment = FilterFragment.Companion.newInstance(null, filterSubject, filterMap, null, null, null, "QUIZZES");
            }
            fragment.setFilterListener(filterListener);
            fragment.show(requireActivity().getSupportFragmentManager(), "Filter");
        }
    };

    public int getScreenName() {
        return R.string.AC_Quiz;
    }

    /**
     * Sets up the list, paging and swipe refresh, registers for bus events, and then starts the
     * first database load with the 200-row limit.
     */
    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        binding = ActivityEmptySearchBinding.bind(v);
        noResultView = v.findViewById(R.id.no_result);
        goBackView = v.findViewById(R.id.go_back);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The sync condition combines exam and language, type 5 and subject through
        // SyncDataHelper; the loader below receives the same 5.
        String condition = SyncDataHelper.wrapCondition(SyncDataHelper.addTypeCondition(5, SyncDataHelper.buildExamCondition(language, examId), subject));
        // Daily quizzes (ALL) give the loader a null type; the lambda lets the loader add the
        // loading footer row.
        pageLoader = new QuestionListLoader(5, examId, subject, "ALL".equals(testSeriesType) ? null : testSeriesType, condition, true, () -> showLoadingFooter());
        binding.recyclerView.addOnScrollListener(pageLoader);
        // swipe implementation
        if (!downloadsOnly) {
            getBaseActivity().setupSwipeRefresh(binding.swipeRefreshLayout, this, true);
        } else {
            getBaseActivity().disableSwipeRefresh(binding.swipeRefreshLayout);
        }

        MainApp.getInstance().getEventBus().register(this, eventNames);
        new LoadTask(true).execute();
    }

    /**
     * Appends one NoOpItem row when the last row is not one already, so repeated calls while a
     * page loads leave a single footer. A missing adapter or an empty list gets no footer.
     */
    private void showLoadingFooter() {
        StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
        if (adapter != null) {
            List<ListItem> list = adapter.getItems();
            if (list != null && !list.isEmpty()) {
                if (!(list.get(list.size() - 1) instanceof NoOpItem)) {
                    adapter.getItems().add(new NoOpItem());
                    adapter.notifyItemInserted(adapter.getItems().size() - 1);
                }
            }
        }
    }

    /**
     * Clears the shared ads cache and unregisters with the same event array used in bindView,
     * after which bus events no longer reach onEvent.
     */
    @Override
    public void onDestroy() {
        AdsCache.getInstance().clear();
        MainApp.getInstance().getEventBus().unregister(this, eventNames);
        super.onDestroy();
    }

    /**
     * The fragment can outlive its view, so binding is dropped here while event handlers and
     * queued tasks may still run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Old quizzes go to handleTestSeriesClick. For package quizzes, not started records a download
     * event and continues into the failed case, which queues the download when online or logs a
     * no-internet event and returns. A downloaded quiz updates its database record and opens by
     * test status, skipping the click log. Other statuses, such as downloading, only log and mark
     * the clicked row.
     */
    @Override
    public void onItemClick(View view, int position, StorefrontQuizData data) {
        selectedQuiz = data;
        if (data.isOldQuiz()) {
            // Old Test series
            handleTestSeriesClick(position);
            return;
        }
        // Bundle Quiz clicked
        DownloadStatus _downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, data.getMappingId());
        String shareUrl = DeepLinkHandler.buildShareUrl("TS", data.getId());
        switch (_downloadStatus) {
            case DOWNLOAD_NOT_STARTED:
                // No break: after tracking, control continues into DOWNLOAD_FAILED, so both states
                // start the download the same way.
                AnalyticsTracker.trackContentDownload("free", "TEST_SERIES",
                        subject, data.getTitle(),
                        data.getId(), data.getContentLink(), data.getLanguageId(), "QuizListFragment",
                        "", "", data.getStartTime(), data.getUpdatedAt(), "", false, shareUrl);
            case DOWNLOAD_FAILED:
                // The download is queued only when checkNoInternet returns false; otherwise the
                // no-internet variant of the log runs and the method returns before the row is
                // marked as clicked.
                if (!Utils.checkNoInternet(getBaseActivity(), getBaseActivity().findViewById(R.id.rootCoordinatorLayout))) {
                    AnalyticsTracker.trackQuizAction(data, "free", "", "", "get_quiz", 0, shareUrl);
                    ContentDownloadManager.getInstance().queueDownloadWithTitle(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, data.getContentLink(), data.getMappingId(), data.getTitle(), 1, data.isCalculator());
                } else {
                    logQuizEvent(R.string.AE_Quiz_List_Page_OnItemClick, data.getId(), _downloadStatus, true, position);
                    return;
                }
                break;
            case DOWNLOAD_SUCCESS:
                // Store the download status and the latest version.
                updateDownloadStatusInDb();
                openQuizByStatus(StorefrontHelper.getTestStatus(data), data);
                return;
        }
        logQuizEvent(R.string.AE_Quiz_List_Page_OnItemClick, data.getId(), _downloadStatus, position);
        if (binding.recyclerView.getAdapter() != null) {
            ((StorefrontQuizAdapter) binding.recyclerView.getAdapter()).setClickedPosition(position);
        }
    }

    /**
     * On an io thread, writes download status -19 for selectedQuiz, stores its zip update time and
     * package id as the quiz version, then logs the elapsed database time. selectedQuiz is read
     * when the work runs, not when this is called. Nothing observes the result; openQuizByStatus
     * later compares getZipUpdatedAt() with the stored quiz version.
     */
    public final void updateDownloadStatusInDb() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                long start = System.currentTimeMillis();
                ContentDatabase.getInstance().setDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId(), -19);
                ContentDatabase.getInstance().updateQuizVersion(selectedQuiz.getMappingId(), selectedQuiz.getZipUpdatedAt(), selectedQuiz.getPackageId());
                AnalyticsTracker.logDbTime("QuizListFragmentDBTime > setDownloadStatus", System.currentTimeMillis() - start);

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Finished quizzes open the analysis screen in result mode. Resume and all other statuses
     * first compare getZipUpdatedAt() with the stored version: a newer zip brings up the update
     * prompt for resume, or a redownload (online only) for the rest. Otherwise resume opens the
     * quiz, going through the user-choice event first when no choices are stored, and other
     * statuses log an attempt and open the quiz with sourceScreen.
     */
    public final void openQuizByStatus(Utils.TestStatus status, final StorefrontQuizData selectedData) {
        switch (status) {
            case TEST_FINISHED:
                Intent intent = new Intent(getActivity(), DetailTestAnalysisActivity.class);
                intent.putExtra("INTENT_PACKAGE_NAME", selectedData.getTitle());
                intent.putExtra("INTENT_PACKAGE_ID", selectedData.getPackageId());
                intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedData.getMappingId());
                intent.putExtra("INTENT_QUIZ_TITLE", selectedData.getTitle());
                intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedData.getRecordId());
                intent.putExtra("INTENT_QUIZ_RESULT_MODE", true);
                intent.putExtra("INTENT_IS_CALCULATOR", selectedData.isCalculator());
                Utils.launchActivity(getBaseActivity(), intent, R.string.AE_Quiz_List_Page_OnItemClick);
                break;
            case TEST_RESUME:
                if (selectedData.getZipUpdatedAt() > ContentDatabase.getInstance().getQuizVersion(null, selectedData.getMappingId(), selectedData.getPackageId())) {
                    showSkipResumeDialog();
                } else {
                    EnvironmentManager env = EnvironmentManager.INSTANCE;
                    AnalyticsTracker.trackQuizAction(selectedData, "free", "", env.getPackageId(), "resume_test", 0, "deep_link");
                    // With no saved choices, the launch waits for the user-choice event. Offline,
                    // after 500 ms it posts an empty choice with internetFlag true and no
                    // mismatch, which onEvent turns into a launch; online, it hands off to
                    // StorefrontHelper.fetchUserChoice.
                    if (ContentDatabase.getInstance().getUserChoiceCount(selectedData.getMappingId(), selectedData.getPackageId()) == 0) {
                        BackgroundHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the fragment may have been detached during
                                // the 500 ms delay.
                                if (getActivity() != null && isAdded()) {
                                    if (!Utils.isNetworkAvailable(getBaseActivity())) {
                                        UserChoiceData userChoiceData = new UserChoiceData();
                                        Pair dataPair = new Pair<>(userChoiceData, new Pair<>(true, false));
                                        MainApp.getInstance().getEventBus().post("quiz_user_choice_updated", dataPair);
                                    } else {
                                        StorefrontHelper.fetchUserChoice(getBaseActivity(), selectedData);
                                    }
                                }
                            }
                        }, 500);
                    } else {
                        Intent _intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
                        _intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedData.getId());
                        _intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedData.getMappingId());
                        _intent.putExtra("INTENT_PACKAGE_ID", env.getPackageId());
                        _intent.putExtra("INTENT_IS_CALCULATOR", selectedData.isCalculator());
                        _intent.putExtra("INTENT_PACKAGE_NAME", selectedData.getTitle());
                        Utils.launchActivity(getBaseActivity(), _intent, -1);
                    }
                }
                break;
            default:
                if (selectedData == null || getBaseActivity() == null) {
                    return;
                }
                if (selectedData.getZipUpdatedAt() > ContentDatabase.getInstance().getQuizVersion(null, selectedData.getMappingId(), selectedData.getPackageId())) {
                    if (Utils.isNetworkAvailable(getBaseActivity())) {
                        ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedData.getMappingId(), selectedData.getContentLink(), selectedData.getTitle());
                    } else {
                        ToastUtils.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
                    }
                } else {
                    EnvironmentManager env = EnvironmentManager.INSTANCE;
                    AnalyticsTracker.trackQuizAction(selectedData, "free", "", env.getPackageId(), "attempt_quiz_clicked", 0, "deep_link");
                    Intent _intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
                    _intent.putExtra("source_screen", sourceScreen);
                    _intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedData.getId());
                    _intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedData.getMappingId());
                    _intent.putExtra("INTENT_PACKAGE_ID", env.getPackageId());
                    _intent.putExtra("INTENT_IS_CALCULATOR", selectedData.isCalculator());
                    _intent.putExtra("INTENT_PACKAGE_NAME", selectedData.getTitle());
                    Utils.launchActivity(getBaseActivity(), _intent, -1);
                }
                break;
        }
    }

    /**
     * Handles old test-series quizzes under ContentType.TEST_SERIES with the same download steps
     * as onItemClick. Once downloaded, it reads the first test data entry and the test-series
     * status: finished opens QuizResultActivity, while resume and not attempted check for a newer
     * zip and otherwise show QuizInfoDialog. The downloaded path leaves the switch normally, so
     * the row is marked and the click logged; only the offline return skips that.
     */
    public final void handleTestSeriesClick(int position) {
        DownloadStatus _downloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.TEST_SERIES, selectedQuiz.getMappingId());
        String shareUrl = DeepLinkHandler.buildShareUrl("TS", selectedQuiz.getMappingId());
        switch (_downloadStatus) {
            case DOWNLOAD_NOT_STARTED:
                AnalyticsTracker.trackContentDownload("free", "TEST_SERIES", subject,
                        selectedQuiz.getTitle(), selectedQuiz.getId(), selectedQuiz.getContentLink(), selectedQuiz.getLanguageId(), "QuizListFragment",
                        "", "", selectedQuiz.getStartTime(), selectedQuiz.getUpdatedAt(), "", false, shareUrl);
            case DOWNLOAD_FAILED:
                if (!Utils.checkNoInternet(getBaseActivity(), getBaseActivity().findViewById(R.id.rootCoordinatorLayout))) {
                    AnalyticsTracker.trackQuizAction(selectedQuiz, "free", "", "", "get_quiz", 0, shareUrl);
                    ContentDownloadManager.getInstance().queueDownloadWithTitle(ContentType.TEST_SERIES, selectedQuiz.getContentLink(), selectedQuiz.getMappingId(), selectedQuiz.getTitle(), 1, selectedQuiz.isCalculator());
                } else {
                    logQuizEvent(R.string.AE_Quiz_List_Page_OnItemClick, selectedQuiz.getId(), _downloadStatus, true, position);
                    return;
                }
                break;
            case DOWNLOAD_SUCCESS:
                // Expects at least one entry; its name becomes the test name for the result screen
                // and the info dialog.
                UserData.TestData data = (UserData.TestData) Utils.getTestDataList(selectedQuiz).get(0);
                Utils.TestStatus status = Utils.getTestSeriesStatus(selectedQuiz.getMappingId());
                // Statuses other than the three cases below do nothing for a downloaded test apart
                // from the marking and logging after the switch.
                switch (status) {
                    case TEST_FINISHED:
                        Intent intent = new Intent(getActivity(), QuizResultActivity.class);
                        intent.putExtra("in_ex_id", selectedQuiz.getExamId()); //exam id
                        intent.putExtra("in_book_id", selectedQuiz.getMappingId());
                        intent.putExtra("in_test_name", data.name);
                        intent.putExtra("in_qb_sub", subject);
                        intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                        Utils.launchActivity(getBaseActivity(), intent, R.string.AE_Quiz_List_Page_OnItemClick);
                        break;
                    case TEST_RESUME:
                        if (selectedQuiz.getZipUpdatedAt() > ContentDatabase.getInstance().getQuizVersion(null, selectedQuiz.getMappingId(), selectedQuiz.getPackageId())) {
                            showResumeDialog(data);
                        } else {
                            AnalyticsTracker.trackQuizAction(selectedQuiz, "free", "", "", "resume_test", 0, shareUrl);
                            // The info dialog appears at once, and with no stored choices it is
                            // shown again after 500 ms together with the user-choice lookup.
                            showDialog(getChildFragmentManager(), QuizInfoDialog.newInstance(selectedQuiz.getExamId(), selectedQuiz.getMappingId(), data.name, selectedQuiz.getSubjectId()), "as");
                            if (ContentDatabase.getInstance().getUserChoiceCount(selectedQuiz.getMappingId(), selectedQuiz.getPackageId()) == 0) {
                                BackgroundHandler.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null && isAdded()) {
                                            showDialog(getChildFragmentManager(), QuizInfoDialog.newInstance(selectedQuiz.getExamId(), selectedQuiz.getMappingId(), data.name, selectedQuiz.getSubjectId()), "as");
                                            if (!Utils.isNetworkAvailable(getBaseActivity())) {
                                                UserChoiceData userChoiceData = new UserChoiceData();
                                                Pair dataPair = new Pair<>(userChoiceData, new Pair<>(true, false));
                                                MainApp.getInstance().getEventBus().post("quiz_user_choice_updated", dataPair);
                                            } else {
                                                StorefrontHelper.fetchUserChoice(getBaseActivity(), selectedQuiz);
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        }
                        break;
                    case TEST_NOT_ATTEMPTED:
                        if (selectedQuiz.getZipUpdatedAt() > ContentDatabase.getInstance().getQuizVersion(null, selectedQuiz.getMappingId(), selectedQuiz.getPackageId())) {
                            if (Utils.isNetworkAvailable(getBaseActivity())) {
                                ContentDownloadManager.getInstance().redownloadContent(ContentType.TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getContentLink(), selectedQuiz.getTitle());
                            } else {
                                ToastUtils.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
                            }
                        } else {
                            AnalyticsTracker.trackQuizAction(selectedQuiz, "free", "", "", "attempt_quiz_clicked", 0, shareUrl);
                            showDialog(getChildFragmentManager(), QuizInfoDialog.newInstance(selectedQuiz.getExamId(), selectedQuiz.getMappingId(), data.name, selectedQuiz.getSubjectId()), "as");
                        }
                        break;
                }
                break;
        }

        if (binding.recyclerView.getAdapter() != null) {
            ((StorefrontQuizAdapter) binding.recyclerView.getAdapter()).setClickedPosition(position);
        }
        logQuizEvent(R.string.AE_Quiz_List_Page_OnItemClick, selectedQuiz.getId(), _downloadStatus, position);
    }

    /**
     * Records download analytics for the quiz at an Integer position in the current list. String
     * ids, out-of-range positions, ad rows and headers produce nothing, and it returns early when
     * the view or adapter is gone.
     */
    public final void showDownloadedQuiz(Object idObj) {
        if (binding == null) {
            return;
        }
        final BaseToolbarAdapter adapter = (BaseToolbarAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        ArrayList<ListItem> listData = (ArrayList<ListItem>) adapter.getItems();
        if (idObj instanceof Integer) {
            int position = (int) idObj;
            if (position < 0 || adapter.getItems().size() <= position) {
                return;
            }
            ListItem listItem = listData.get(position);
            if (listItem instanceof StorefrontQuizData) {
                StorefrontQuizData data = (StorefrontQuizData) listItem;
                String shareUrl = DeepLinkHandler.buildShareUrl("TS", data.getId());
                AnalyticsTracker.trackContentDownload("free", "TEST_SERIES",
                        subject, data.getTitle(),
                        data.getId(), data.getContentLink(), data.getLanguageId(), "QuizListFragment",
                        "", "", data.getStartTime(), data.getUpdatedAt(), "", true, shareUrl);
                AnalyticsTracker.trackQuizAction(data, "free", "",
                        "", "quiz_downloaded", 0, shareUrl);
            }
        }
    }

    /**
     * Asks pageLoader for the next network page using the current subject, filter query and map.
     * Returns false without loading when offline, in downloads mode or before bindView; otherwise
     * returns loadMore's answer, which onRefresh uses to decide whether to stop the spinner.
     */
    public final boolean tryLoadPage(boolean shouldShowLoading) {
        if (Utils.isNetworkAvailable(getBaseActivity())) {
            if (!downloadsOnly) {
                if (pageLoader != null) {
                    pageLoader.setSubjectId(subject);
                    pageLoader.setStatus(filterSubject);
                    pageLoader.setExtraParams(filterMap);
                    return pageLoader.loadMore(false, shouldShowLoading);
                }
            }
        }
        return false;
    }

    /**
     * Quiz status and coin events patch the matching row off the main thread and then reload;
     * download events refresh rows on the UI thread; user-choice events launch the selected quiz;
     * page, booklet and request events rerun the database load; no_new_quiz_added removes the ad
     * placeholder or stops the spinner. Names with no case here are ignored.
     */
    @Override
    public void onEvent(String eventName, Object data) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }

        switch (eventName) {
            case "package_quiz_status_changed":
                if (getActivity() != null && isAdded()) {
                    if (!(data instanceof Pair)) {
                        return;
                    }
                    // No adapter means no list has been built yet, so there is no row to patch.
                    final StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // Expected shape: first is the package id, second.first the mapping id and
                    // second.second the new status; the coins event has the same shape with
                    // QuizCoins last.
                    Pair<String, Pair<String, String>> pair = (Pair<String, Pair<String, String>>) data;
                    // The lookup runs on io and results arrive on the main thread; when no row
                    // matches, the observable neither emits nor completes, so no reload follows.
                    updateStoredQuizAsync(pair.second.first, pair.first, pair.second.second, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createLoadObserver(adapter));
                }
                return;
            case "coins_updated":
                if (getActivity() != null && isAdded()) {
                    if (!(data instanceof Pair)) {
                        return;
                    }
                    final StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    Pair<String, Pair<String, QuizCoins>> pair = (Pair<String, Pair<String, QuizCoins>>) data;
                    updateStoredQuizAsync(pair.second.first, pair.first, null, pair.second.second).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createLoadObserver(adapter));
                }
                return;
            case "storefront_quiz_download_complete":
                // No break: after the database write, analytics and the DownloadActivity refresh,
                // control continues into the failed and progress case to redraw the row and show
                // the completion toast.
                updateDownloadStatusInDb();
                showDownloadedQuiz(data);
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshAfterDownload();
                    }
                });
            case "storefront_quiz_download_failed":
            case "storefront_quiz_download_progress":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            final StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
                            if (adapter == null) {
                                return;
                            }
                            List<ListItem> list = adapter.getItems();
                            if (list == null) {
                                return;
                            }
                            for (ListItem item : list) {
                                if (!(item instanceof StorefrontQuizData)) {
                                    continue;
                                }
                                StorefrontQuizData quiz = (StorefrontQuizData) item;
                                // data is compared as a mapping id string; when it is an Integer
                                // position no row matches, so no toast appears, but
                                // notifyItemChanged still redraws that position.
                                if (quiz.getMappingId().equals(data)) {
                                    // showDownloadToast ignores the failed and progress events, so
                                    // only completion produces a toast.
                                    showDownloadToast(eventName, quiz.getStatus());
                                    break;
                                }
                            }

                            if (data instanceof Integer) {
                                adapter.notifyItemChanged((Integer) data);
                            } else {
                                adapter.notifyItemByMappingId((String) data);
                            }
                        }
                    }
                });
                break;

            case "quiz_user_choice_updated":
                if (getActivity() != null && isAdded()) {
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null && isAdded()) {
                                if (!(data instanceof Pair)) {
                                    return;
                                }
                                // first is not used here; second carries internetFlag and
                                // isDataMismatched, and a null in either ends the handling.
                                Pair<Object, Pair<Boolean, Boolean>> choiceUpdatedPair = (Pair<Object, Pair<Boolean, Boolean>>) data;
                                if (choiceUpdatedPair.second == null || choiceUpdatedPair.second.first == null || choiceUpdatedPair.second.second == null) {
                                    return;
                                }
                                boolean internetFlag = choiceUpdatedPair.second.first;
                                boolean isDataMismatched = choiceUpdatedPair.second.second;
                                // A mismatch does nothing here. Without one, internetFlag with a
                                // selected quiz opens StorefrontQuizActivity; any other
                                // combination shows the offline toast.
                                if (!isDataMismatched) {
                                    if (internetFlag && selectedQuiz != null) {
                                        Intent intent = new Intent(getActivity(), StorefrontQuizActivity.class);
                                        intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.getId());
                                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.getMappingId());
                                        EnvironmentManager env = EnvironmentManager.INSTANCE;
                                        intent.putExtra("INTENT_PACKAGE_ID", env.getPackageId());
                                        intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                                        intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
                                        Utils.launchActivity(getBaseActivity(), intent, -1);
                                    } else {
                                        ToastUtils.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
                                    }
                                }
                            }
                        }
                    });
                }
                return;

            case "make_db_next_page_call":
            case "booklet_updated_free":
            case "test_request_state":
                // Reruns the database load without the 200-row limit, so the list picks up
                // whatever the database now holds.
                new LoadTask(false).execute();
                break;
            case "no_new_quiz_added":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An EmptyPlaceholder payload removes the ad placeholder row; any other
                        // payload only stops the refresh spinner, and only while the view is still
                        // bound.
                        if (data instanceof EmptyPlaceholder) {
                            refreshAdapter();
                        } else if (binding != null) {
                            getBaseActivity().setRefreshingSafe(binding.swipeRefreshLayout, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Removes the adapter's ad placeholder row; skipped in downloads mode, where no ads are
     * inserted, and when the view or adapter is gone.
     */
    public final void refreshAdapter() {
        if (downloadsOnly) {
            return;
        }
        if (binding != null) {
            StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.removeAdPlaceholder();
            }
        }
    }

    /**
     * Maps the quiz status at download completion to an app-level toast: INCOMPLETE gives the
     * resume text, NOT_STARTED the get-quiz success text and COMPLETED the submit text. Empty or
     * other statuses, and any other event name, show nothing.
     */
    public final void showDownloadToast(String eventName, String status) {
        if ("storefront_quiz_download_complete".equals(eventName)) {
            if (TextUtils.isEmpty(status)) {
                return;
            }
            switch (status) {
                case "INCOMPLETE":
                    ToastUtils.showOnApp(MainApp.getInstance(), getString(R.string.resume_quiz_toast), ToastType.INFO);
                    break;
                case "NOT_STARTED":
                    ToastUtils.showOnApp(MainApp.getInstance(), getString(R.string.get_quiz_toast), ToastType.SUCCESS);
                    break;
                case "COMPLETED":
                    ToastUtils.showOnApp(MainApp.getInstance(), getString(R.string.submit_quiz_toast), ToastType.INFO);
                    break;
            }

        }
    }

    /**
     * Runs only inside DownloadActivity: it reloads the list and hides the progress layout that
     * onUpdateConfirmed and onUpdateStorefrontConfirmed show when a redownload starts.
     */
    private void refreshAfterDownload() {
        if (getActivity() instanceof DownloadActivity) {
            reloadQuizzes();
            ((DownloadActivity) getActivity()).binding.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first quiz row whose mapping id and package id both equal the given ones, sets a
     * non-empty status and non-null coins on that same object, emits it and completes. With no
     * adapter or no match it returns without emitting, so the subscriber gets nothing. When
     * subscribed as in onEvent, this runs on the io scheduler.
     */
    private void updateStoredQuiz(String mappingId, String packageId, String status, QuizCoins coins, ObservableEmitter<StorefrontQuizData> emitter) throws Throwable {
        final BaseToolbarAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        List<ListItem> list = (List<ListItem>) adapter.getItems();
        for (ListItem item : list) {
            if (!(item instanceof StorefrontQuizData)) {
                continue;
            }
            StorefrontQuizData quiz = (StorefrontQuizData) item;
            // Exact, case-sensitive match on both ids, unlike the case-insensitive comparison in
            // mergeQuizLists.
            if (quiz.getMappingId().equals(mappingId) && quiz.getPackageId().equals(packageId)) {
                if (!TextUtils.isEmpty(status)) {
                    quiz.setStatus(status);
                }
                if (coins != null) {
                    quiz.setEarnedCoinInfo(coins);
                }
                emitter.onNext(quiz);

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }
        }
    }

    /**
     * Nothing runs until subscription, so the subscribeOn call in onEvent decides which thread
     * scans the list.
     */
    public final Observable<StorefrontQuizData> updateStoredQuizAsync(String mappingId, String packageId, String status, QuizCoins coins) {
        return Observable.create(emitter -> updateStoredQuiz(mappingId, packageId, status, coins, emitter));
    }

    /**
     * onNext redraws the patched row by mapping id while the fragment is attached, and onComplete
     * then reruns the database load without the limit. Errors are swallowed, so a failed lookup
     * ends without a reload.
     */
    public final DisposableObserver<StorefrontQuizData> createLoadObserver(StorefrontQuizAdapter adapter) {
        return new DisposableObserver<StorefrontQuizData>() {
            @Override
            public void onNext(StorefrontQuizData data) {
                if (!isInvalid() && isAdded() && data != null) {
                    adapter.notifyItemByMappingId(data.getMappingId());
                }
            }

            @Override
            public void onComplete() {
                new LoadTask(false).execute();
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }

    /**
     * In downloads mode it offers to delete the download and returns true. Otherwise, for a quiz
     * that is downloaded (any status except failed, not started or downloading) and also resumed
     * or finished, it shows a reset dialog that cannot be cancelled by tapping outside. Every
     * non-downloads path returns false, including when the reset dialog is shown.
     */
    @Override
    public boolean onItemLongClick(View view, final int position, final StorefrontQuizData data) {
        selectedQuiz = data;
        if (downloadsOnly) {
            AnalyticsLogger.logAction(getBaseActivity(), R.string.AE_MyDownload_Remove, getScreenName(), data.getId(), Utils.getString(R.string.A_Open), position);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
            dialogBuilder.setTitle(getBaseActivity().getResources().getString(R.string.delete_content_dialog_title, getBaseActivity().getResources().getString(R.string.quiz)));
            dialogBuilder.setMessage(getBaseActivity().getResources().getString(R.string.delete_content_dialog_message, getBaseActivity().getResources().getString(R.string.quiz)));
            dialogBuilder.setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsLogger.logAction(getBaseActivity(), R.string.AE_MyDownload_Remove, getScreenName(), data.getId(), Utils.getString(R.string.A_NegativeClick), position);
                }
            }).setPositiveButton(getBaseActivity().getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsLogger.logAction(getBaseActivity(), R.string.AE_MyDownload_Remove, getScreenName(), data.getId(), Utils.getString(R.string.A_PositiveClick), position);
                    // Deletes the file first, then reloads so the row drops out of the downloads
                    // list.
                    ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, data.getMappingId());
                    new LoadTask(false).execute();
                }
            });
            showDialogSafely(dialogBuilder);
            return true;
        } else {
            final DownloadStatus bundleDownloadStatus;
            // Old quizzes are looked up under TEST_SERIES and package quizzes under
            // STOREFRONT_PACKAGE_TEST_SERIES, the same split as the two click handlers.
            if (data.isOldQuiz()) {
                bundleDownloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.TEST_SERIES, selectedQuiz.getMappingId());
            } else {
                bundleDownloadStatus = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId());
            }
            switch (bundleDownloadStatus) {
                case DOWNLOAD_FAILED:
                case DOWNLOAD_NOT_STARTED:
                case DOWNLOAD_DOWNLOADING:
                    break;
                default:
                    // Offer a reset when the test is in progress or finished.
                    final Utils.TestStatus status = StorefrontHelper.getTestStatus(selectedQuiz);
                    if (status.equals(Utils.TestStatus.TEST_RESUME) || status.equals(Utils.TestStatus.TEST_FINISHED)) {
                        final AlertDialog.Builder dialogBuilderReset = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
                        dialogBuilderReset.setCancelable(false);
                        dialogBuilderReset.setTitle(getBaseActivity().getResources().getString(R.string.reset_storefront_test_title));
                        dialogBuilderReset.setMessage(getBaseActivity().getResources().getString(R.string.reset_storefront_test_desc));
                        dialogBuilderReset.setNegativeButton(getBaseActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogBuilderReset.setPositiveButton(getBaseActivity().getResources().getString(R.string.reset_storefront_test_button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final long start = System.currentTimeMillis();
                                // Sets the status back to NOT_STARTED and deletes saved responses
                                // on an io thread; start is taken when the button is pressed, so
                                // the logged time includes the switch to that thread.
                                Observable.create(new ObservableOnSubscribe<Object>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                        ContentDatabase.getInstance().updatePackageQuizStatus(selectedQuiz.getMappingId(), selectedQuiz.getPackageId(), "NOT_STARTED");
                                        ContentDatabase.getInstance().clearPackageQuizResponses(selectedQuiz.getMappingId(), selectedQuiz.getPackageId());
                                        AnalyticsTracker.logDbTime("QuizListFragmentDBTime > 0", System.currentTimeMillis() - start);
                                    }
                                }).subscribeOn(Schedulers.io()).subscribe();
                            }
                        });
                        showDialogSafely(dialogBuilderReset);
                    } else {
                        return false;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Shows the dialog only while isInvalid() is false and the activity is neither finishing nor
     * destroyed; otherwise the request is dropped silently.
     */
    public final void showDialogSafely(AlertDialog.Builder builder) {
        if (isInvalid() || getBaseActivity().isFinishing() || getBaseActivity().isDestroyed()) {
            return;
        }

        builder.show();
    }

    /**
     * Resets the quiz and downloads its update, or shows a toast when there is no internet connection.
     */
    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        // The status reset and response clearing happen before the redownload is queued and the
        // reattempt state is sent; a DownloadActivity host shows its progress layout until
        // refreshAfterDownload hides it.
        if (Utils.isNetworkAvailable(getBaseActivity())) {
            ContentDatabase.getInstance().updatePackageQuizStatus(selectedQuiz.getMappingId(), selectedQuiz.getPackageId(), "NOT_STARTED");
            ContentDatabase.getInstance().clearPackageQuizResponses(selectedQuiz.getMappingId(), selectedQuiz.getPackageId());
            ContentDownloadManager.getInstance().redownloadContent(ContentType.TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getContentLink(), selectedQuiz.getTitle());
            StorefrontHelper.sendReattemptState(selectedQuiz);
            if (getActivity() instanceof DownloadActivity) {
                ((DownloadActivity) getActivity()).binding.progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    /**
     * Same steps as onUpdateConfirmed, but the redownload uses STOREFRONT_PACKAGE_TEST_SERIES;
     * reached from the update button in showSkipResumeDialog.
     */
    private void onUpdateStorefrontConfirmed(DialogInterface dialog, int which) {
        if (Utils.isNetworkAvailable(getBaseActivity())) {
            ContentDatabase.getInstance().updatePackageQuizStatus(selectedQuiz.getMappingId(), selectedQuiz.getPackageId(), "NOT_STARTED");
            ContentDatabase.getInstance().clearPackageQuizResponses(selectedQuiz.getMappingId(), selectedQuiz.getPackageId());
            ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, selectedQuiz.getMappingId(), selectedQuiz.getContentLink(), selectedQuiz.getTitle());
            StorefrontHelper.sendReattemptState(selectedQuiz);
            if (getActivity() instanceof DownloadActivity) {
                ((DownloadActivity) getActivity()).binding.progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(getBaseActivity(), Utils.getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    /**
     * Update prompt for old test series, reached from handleTestSeriesClick when the zip is newer
     * than the stored version. Skip opens the info dialog for the copy already on the device, and
     * update goes to onUpdateConfirmed.
     */
    public final void showResumeDialog(final UserData.TestData data) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        dialogBuilder.setMessage(getString(R.string.update_available_title));
        dialogBuilder.setNegativeButton(getString(R.string.skip_resume), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDialog(getChildFragmentManager(), QuizInfoDialog.newInstance(selectedQuiz.getExamId(), selectedQuiz.getMappingId(), data.name, selectedQuiz.getSubjectId()), "as");
            }
        })
                .setPositiveButton(R.string.update, (dialog, which) -> onUpdateConfirmed(dialog, which));
        showDialogSafely(dialogBuilder);
    }

    /**
     * Update prompt for package quizzes, reached from openQuizByStatus on resume. Skip opens
     * StorefrontQuizActivity directly for selectedQuiz, and update goes to
     * onUpdateStorefrontConfirmed.
     */
    public final void showSkipResumeDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
        dialogBuilder.setMessage(getString(R.string.update_available_title));
        dialogBuilder.setNegativeButton(getString(R.string.skip_resume), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent _intent = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
                _intent.putExtra("INTENT_QUIZ_CHILD_ID", selectedQuiz.getId());
                _intent.putExtra("INTENT_QUIZ_MAPPING_ID", selectedQuiz.getMappingId());
                EnvironmentManager env = EnvironmentManager.INSTANCE;
                _intent.putExtra("INTENT_PACKAGE_ID", env.getPackageId());
                _intent.putExtra("INTENT_IS_CALCULATOR", selectedQuiz.isCalculator());
                _intent.putExtra("INTENT_PACKAGE_NAME", selectedQuiz.getTitle());
                Utils.launchActivity(getBaseActivity(), _intent, -1);
            }
        })
                .setPositiveButton(R.string.update, (dialog, which) -> onUpdateStorefrontConfirmed(dialog, which));
        showDialogSafely(dialogBuilder);
    }

    /**
     * Builds the analytics bundle only from values that are present: id when non-null, the
     * no-internet flag only when true, position unless it is -1, the download status name and
     * testSeriesType when set. Example: a null id while online at position 3 gives only position,
     * status and type.
     */
    public final void logQuizEvent(int screenType, String id, DownloadStatus status, boolean noInternet, int position) {
        Bundle bundle = new Bundle();
        if (id != null) {
            bundle.putString(Utils.getString(R.string.AK_ID), id);
        }
        if (noInternet) {
            bundle.putBoolean(Utils.getString(R.string.AK_InternetNotConnected), true);
        }
        if (position != -1) {
            bundle.putInt(Utils.getString(R.string.AK_Position), position);
        }
        if (status != null) {
            bundle.putString(Utils.getString(R.string.AK_DownloadStatus), status.toString());
        }
        if (testSeriesType != null) {
            bundle.putString(Utils.getString(R.string.AK_Type), testSeriesType);
        }
        AnalyticsLogger.logGenericEvent(getBaseActivity(), screenType, getScreenName(), bundle);
    }

    /**
     * Shorthand for the common case with the no-internet flag off.
     */
    public final void logQuizEvent(int screenType, String id, DownloadStatus status, int position) {
        logQuizEvent(screenType, id, status, false, position);
    }

    /**
     * Reruns the database query without the first-load limit; used by resume, filter changes and
     * the refresh after a download.
     */
    public void reloadQuizzes() {
        new LoadTask(false).execute();
    }

    /**
     * The cast relies on the LinearLayoutManager set in bindView. Example: from item 50 the list
     * jumps to 10, then smooth-scrolls the last ten rows.
     */
    public void scrollToTop() {
        if (binding == null) {
            return;
        }
        // Jump close to the top first so the smooth scroll stays short.
        if (binding.recyclerView.getLayoutManager() != null && ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10) {
            binding.recyclerView.scrollToPosition(10);
        }
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Reads the launch arguments that bindView and LoadTask rely on. A missing or empty exam id
     * falls back to the selected exam, and language always comes from the selected language, never
     * from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            examId = arguments.getString("in_ex_id");
            downloadsOnly = arguments.getBoolean("in_is_downloads");
            subject = arguments.getString("in_qb_sub");
            testSeriesType = arguments.getString("testseries_type");
            bookId = arguments.getString("in_book_id");
            sourceScreen = arguments.getString("source_screen");
        }
        if (TextUtils.isEmpty(examId)) {
            examId = ExamDataHelper.getInstance().getSelectedExamId();
        }
        language = ExamDataHelper.getInstance().getSelectedLanguageId();
        // analyticsFilter receives the type unless it is ALL (in any case) or empty, and then the
        // subject when present.
        if (!"ALL".equalsIgnoreCase(testSeriesType) && !TextUtils.isEmpty(testSeriesType)) {
            analyticsFilter = Utils.appendFilter(analyticsFilter, testSeriesType);
        }

        if (!TextUtils.isEmpty(subject)) {
            analyticsFilter = Utils.appendFilter(analyticsFilter, subject);
        }
        // Without the options menu in downloads mode, the filter menu callbacks below are not
        // reached there.
        if (!downloadsOnly)
            setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_only_filter, menu);
    }

    /**
     * Runs on every menu preparation, so filterMenuItem is refreshed each time and the action view
     * sends clicks to onClick; expects menu_only_filter to contain action_filter.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterActionView = filterMenuItem.getActionView();
        if (filterActionView != null) {
            filterActionView.setOnClickListener(this);
            showFilterTooltip(filterActionView);
        }
    }

    /**
     * Reruns the database load, redraws the current rows and asks the network for a page when
     * online.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadQuizzes();
        final StorefrontQuizAdapter adapter = (StorefrontQuizAdapter) binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        tryLoadPage(false);
    }

    /**
     * When tryLoadPage starts no network load, the spinner stops at once; otherwise it stays until
     * onPostExecute or the no_new_quiz_added event stops it.
     */
    @Override
    public void onRefresh() {
        if (!tryLoadPage(true)) {
            getBaseActivity().setRefreshingSafe(binding.swipeRefreshLayout, false);
        }
    }

    /**
     * Opens FilterFragment with the current filter state; daily quizzes pass the subject with
     * DAILY-QUIZZES, other types pass QUIZZES. The listener is filterListener, so the choice comes
     * back to onRequestBuilt.
     */
    @Override
    public void onClick(View filterIcon) {
        FilterFragment fragment;
        if ("ALL".equals(testSeriesType)) {
            fragment = FilterFragment.Companion.newInstance(null, filterSubject, filterMap, subject, null, null, "DAILY-QUIZZES");
        } else {
            fragment = FilterFragment.Companion.newInstance(null, filterSubject, filterMap, null, null, null, "QUIZZES");
        }
        fragment.setFilterListener(filterListener);
        fragment.show(requireActivity().getSupportFragmentManager(), "Filter");
    }

    /**
     * Home pops the activity's fragment back stack when it has entries; otherwise the default
     * handling applies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager manager = requireActivity().getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the filter tooltip only once: the tooltip_filter preference is set right after the
     * first showing, and every later call returns at the check.
     */
    public final void showFilterTooltip(View v) {
        if (MainApp.getInstance().getBooleanPref("tooltip_filter", false)) {
            return;
        }
        new ToolTipPopup(requireActivity(), getLayoutInflater().inflate(R.layout.tooltip_filter, null), v, R.string.tool_tip_filter, 80, QuizListFragment::onTooltipDismissed).show();
        MainApp.getInstance().setBooleanPref("tooltip_filter", true);
    }

    public static void onTooltipDismissed() {
        // Nothing to do when the tooltip closes.
    }
}
