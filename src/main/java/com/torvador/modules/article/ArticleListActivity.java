/*
 * Shows the synced article list for an exam and language, grouped under day headers with ads mixed
 * in. Data comes from a SyncDataLoader on loader id 0; onLoadFinished turns the rows into list
 * items and hands them to an ArticleAdapter. A SimpleSyncTask, attached as the scroll listener,
 * fetches pages from the server. The article events it raises trigger a reload or stop the refresh
 * spinner. A filter dialog writes statusFilter and filterMap, which then feed both the loader and
 * the paginator, so later loads and syncs use the same criteria.
 */
package com.torvador.modules.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.cache.AdsCache;

import app.binding.ContentCurrentAffairsListBinding;

import app.callbacks.RequestCallback;

import com.torvador.app.ContentDownloaderService;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.modules.article.model.ArticleLoaderData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SimpleSyncTask;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.sync.SyncDataLoader;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;

import androidx.loader.content.Loader;

import quiz.ListItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

import notes.NoteText;

import tooltip.ToolTipPopup;

import app.article.viewholder.ArticleViewHolder;

public class ArticleListActivity extends BaseActivity implements ArticleAdapter.OnItemClickListener,
        androidx.loader.app.LoaderManager.LoaderCallbacks<ArrayList<BaseSyncData>>, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Exam id from the "in_ex_id" extra; when empty, resolveExId falls back to the currently
     * selected exam.
     */
    private String exId;
    private View noResultView;
    private View goBackView;
    private TextView noProductsText, subtextView;
    private ImageView imageView;
    private ContentCurrentAffairsListBinding viewBinding;
    /**
     * Set by the filter callback; null when the dialog's "all" value is chosen. It is passed to
     * the loader and forwarded to the detail screen.
     */
    private String statusFilter;
    /**
     * Created in onCreate with 3, the same number used to build the pagination-end preference key
     * in onLoadFinished.
     */
    private SimpleSyncTask paginator;

    // region filter
    private MenuItem filterMenuItem;
    private View filterActionView;
    /**
     * Replaced as a whole by the filter callback, then shared by the loader, the paginator and the
     * filter dialog.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    private String filterName;
    /**
     * Once a filter has been applied this stays true for the activity's life, and it picks the
     * filter-specific empty-state text.
     */
    private boolean filtersApplied;
    // endregion

    private final String[] notificationEvents =
            new String[]{"article_item_added", "no_new_article_added"};
    /**
     * Formats the day headers inserted between articles from different days.
     */
    private final DateFormat dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");

    // region lifecycle-callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ContentCurrentAffairsListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // A "display_name" extra overrides the default title; null or empty falls back to the
        // string resource.
        String title = getIntent().getStringExtra("display_name");
        if (!Utils.isNullOrEmpty(title)) {
            viewBinding.toolbar.setTitle(title);
        } else {
            viewBinding.toolbar.setTitle(getString(R.string.title_activity_articlelist));
        }
        setSupportActionBar(viewBinding.toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        final String selectedExId = ExamDataHelper.getInstance().getSelectedExamId();
        // Per-exam flag: a missing pref reads as -1, so the event is tracked once and the flag set
        // to 0 so later opens skip it.
        String key = "pauc" + selectedExId;
        if (MainApp.getInstance().getIntPref(key, -1) != 0) {
            MainApp.getInstance().saveInt(key, 0);
            MainApp.getInstance().getAppHelper().trackEvent("time_line_strip_update", null);
        }

        noResultView = findViewById(R.id.no_result);
        goBackView = findViewById(R.id.go_back);
        noProductsText = findViewById(R.id.no_products);
        imageView = findViewById(R.id.imageView9);
        subtextView = findViewById(R.id.tv_subtext);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            exId = extras.getString("in_ex_id");
        }

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        // The paginator is added as a scroll listener so scrolling can request more pages.
        paginator = new SimpleSyncTask(3, false);
        viewBinding.recyclerView.addOnScrollListener(paginator);

        // Registers for the same event array that onDestroy unregisters; onEvent handles both
        // names.
        MainApp.getInstance().getAppHelper().registerListener(this, notificationEvents);
        setupSwipeRefresh(viewBinding.swipeRefresh, this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads local data first, then asks the paginator to sync with the current filters, then
        // queues article content download.
        loadData();
        if (paginator != null) {
            paginator.setExtraParams(filterMap);
            paginator.triggerSync(true, false);
        }
        ContentDownloaderService.enqueueForContentType(ContentType.ARTICLES);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unregisterListener(this, notificationEvents);
        AdsCache.getInstance().clearTags();
        super.onDestroy();
    }
    // endregion

    // region ui-listeners
    @Override
    public void onClick(View v) {
        // Opens the filter dialog seeded with the current filter name and map; its result comes
        // back through filterListener.
        FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, filterName, filterMap, null, null, null, "ARTICLES");
        filterFragment.setClickCallback(filterListener);
        filterFragment.show(getSupportFragmentManager(), "Filter");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The action view is looked up again each time the menu is prepared so the click listener
        // and tooltip attach to the current view.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterActionView = filterMenuItem.getActionView();
        if (filterActionView != null) {
            filterActionView.setOnClickListener(this);
            showFilterTooltip(filterActionView);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops a fragment from the back stack when one exists; otherwise it falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position, ArticleData articleData, ArticleViewHolder holder) {
        holder.titleView.setTypeface(2);
        Intent intent = new Intent(ArticleListActivity.this, ArticleDetailActivity.class);
        intent.putExtra("intent_source_screen", getIntent().getStringExtra("intent_source_screen"));
        // The detail screen receives the article id along with the active status filter and exam
        // id.
        intent.putExtra("id", articleData.getId());
        intent.putExtra("status_filter", statusFilter);
        intent.putExtra("in_pos", -1);
        intent.putExtra("in_ex_id", exId);
        Utils.startActivitySafely(ArticleListActivity.this, intent, R.string.AE_article_read);
        AnalyticsLogger.logListItemEvent(this, R.string.AE_article_read, getDefaultPageId(), articleData.getId(), position);
    }
    // endregion

    // region loader-callbacks
    @Override
    public Loader<ArrayList<BaseSyncData>> onCreateLoader(int id, Bundle args) {
        // Builds the loader from the current table, resolved exam id, selected language, status
        // filter and filter map.
        return new SyncDataLoader<>(getApplicationContext(), ArticleData.class, "t_article", resolveExId(),
                ExamDataHelper.getInstance().getSelectedLanguageId(), null, statusFilter, filterMap);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<BaseSyncData>> loader, ArrayList<BaseSyncData> data) {
        // Load results can arrive after the activity is destroyed; views must not be touched then.
        if (isDestroyed()) return;

        // With no rows the empty state is shown and the method returns, leaving any existing
        // adapter items unchanged. The text depends on whether filters are applied: only the
        // unfiltered case shows the go-back view, which closes the screen.
        if (!ListUtils.isNotEmpty(data)) {
            if (filtersApplied) {
                noProductsText.setText(getString(R.string.no_content_found));
                subtextView.setText(getString(R.string.please_modify_your_filter));
                imageView.setImageResource(R.drawable.ic_no_filter_data);
                goBackView.setVisibility(View.GONE);
            } else {
                noProductsText.setText(getString(R.string.no_result_found));
                subtextView.setText(getString(R.string.no_result_for_free));
                imageView.setImageResource(R.drawable.no_result_found);
                goBackView.setVisibility(View.VISIBLE);
            }
            Utils.checkInternetAndToast(this, findViewById(R.id.coordinatorLayout));

            setRefreshingSafe(viewBinding.swipeRefresh, false);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            goBackView.setOnClickListener(this::onGoBackClick);
            return;
        }

        ArticleAdapter adapter = (ArticleAdapter) viewBinding.recyclerView.getAdapter();
        ArrayList<ListItem> list = new ArrayList<>();

        if (ListUtils.isNotEmpty(data)) {
            // Starting from 0 makes the first article get a header unless its own time falls on
            // the same day as 0. A header is added whenever the day changes from the previous
            // article, so days group cleanly only if rows arrive ordered by creation time.
            long previousItemDateTime = 0;
            for (BaseSyncData baseArticleData : data) {
                // Rows of other types are skipped and produce neither a header nor an item.
                if (!(baseArticleData instanceof ArticleData)) continue;
                if (!DateUtils.isSameDay(previousItemDateTime, baseArticleData.getCreatedAt())) {
                    list.add(new NoteText(dateFormat.format(baseArticleData.getCreatedAt())));
                }
                previousItemDateTime = baseArticleData.getCreatedAt();
                list.add((ArticleData) baseArticleData);
            }
        }

        GoogleDataModel googleDataModel = AdsSyncHelper.loadCachedAdsData();
        // Cached ads are inserted starting at index 1; a null cache passes null, which inserts
        // nothing.
        insertGoogleAds(list, googleDataModel != null ? googleDataModel.getContentList() : null, 1);

        // A loader row is appended only if pagination has not reached its end, the network is
        // active and the list has more than 10 items, headers and ads included.
        boolean isPaginationEnd = MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(3,
                SyncDataHelper.getOldestCloseKey(), null), false);
        if (!isPaginationEnd && Utils.hasActiveNetwork() && list.size() > 10) {
            list.add(new ArticleLoaderData());
        }

        viewBinding.swipeRefresh.setVisibility(View.VISIBLE);

        // The adapter is created once and then refilled, so the click listener is set a single
        // time.
        if (adapter == null) {
            adapter = new ArticleAdapter(this, list);
            adapter.setOnItemClickListener(this);
            viewBinding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }

        viewBinding.progressBar.setVisibility(View.GONE);
        if (data.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            goBackView.setOnClickListener(this::onEmptyStateClick);
        } else {
            noResultView.setVisibility(View.GONE);
        }

        setRefreshingSafe(viewBinding.swipeRefresh, false);
    }

    /**
     * Walks the list while it grows, inserting ads in place. A header before the target pushes the
     * target one slot later, each ad moves the next target 6 further, ads cycle through
     * googleAdsList by count, and at most 15 are added. Example with [H, A1, A2, A3...] and first
     * index 1: at i=0 the header moves the target to 2, and at i=2 an ad goes in before A2, with
     * the next target at 8. A null or empty ad list, or a list no longer than the target, inserts
     * nothing.
     */
    private void insertGoogleAds(ArrayList<ListItem> dataList, List<GoogleDataModel.ContentItem> googleAdsList, int firstAdIndex) {
        int adsCount = 0;
        int adsIndex = firstAdIndex;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.size() > adsIndex) {
                if (googleAdsList != null && googleAdsList.size() > 0) {
                    String itemId = googleAdsList.get(adsCount % googleAdsList.size()).getItemId();
                    String tmpId = googleAdsList.get(adsCount % googleAdsList.size()).getTmpId();

                    // adding offset to handle headers
                    if (dataList.get(i) instanceof NoteText) adsIndex++;

                    if (i == adsIndex) {
                        adsCount++;
                        dataList.add(adsIndex, new GoogleAdData(itemId, tmpId));
                        adsIndex += 6;
                        if (adsCount >= 15) {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<BaseSyncData>> loader) {
    }

    // endregion

    @Override
    public void onRefresh() {
        // If there is no paginator or it declines to start a sync, the spinner is stopped at once;
        // otherwise a later load or the "no_new_article_added" event stops it.
        if (paginator == null || !paginator.triggerSync(true, true)) {
            setRefreshingSafe(viewBinding.swipeRefresh, false);
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Article;
    }

    /**
     * Both events are handled on the UI thread since they touch views. An EmptyPlaceholder payload
     * only removes the loader row; any other payload reloads the list.
     */
    @Override
    public void onEvent(final String eventName, final Object data) {
        if ("article_item_added".equals(eventName)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data instanceof EmptyPlaceholder) {
                        refreshAdapter();
                    } else {
                        loadData();
                    }
                }
            });
        } else if ("no_new_article_added".equals(eventName)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRefreshingSafe(viewBinding.swipeRefresh, false);
                }
            });
        }
    }

    private void refreshAdapter() {
        ArticleAdapter adapter = (ArticleAdapter) viewBinding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.removeLoader();
        }
    }

    // region private-methods
    private String resolveExId() {
        // An explicit exam id from the intent wins over the globally selected exam.
        return TextUtils.isEmpty(exId) ? ExamDataHelper.getInstance().getSelectedExamId() : exId;
    }

    public void loadData() {
        // Updates the filters of an existing loader 0 before restarting it, so the reload uses the
        // current exam and language.
        SyncDataLoader loader = (SyncDataLoader) androidx.loader.app.LoaderManager.getInstance(this).getLoader(0);
        if (loader != null) {
            loader.setFilters("t_article", resolveExId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null);
        }
        restartLoader(0, null, this);
    }

    private void showFilterTooltip(View actionView) {
        // A preference flag limits the tooltip to its first showing; later calls return at once.
        if (MainApp.getInstance().getBooleanPref("tooltip_filter", false)) return;
        new ToolTipPopup(this, getLayoutInflater().inflate(R.layout.tooltip_filter, null), actionView, R.string.tool_tip_filter,
                Gravity.BOTTOM, ArticleListActivity::onTooltipDismissed).show();
        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }
    // endregion


    // region filter-listener
    RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String searchText, String filterName, HashMap<String, String> filterMap,
                String attempted, String incorrect, String flagged) {

            filtersApplied = true;
            ArticleListActivity.this.filterName = filterName;
            ArticleListActivity.this.filterMap = filterMap;
            // Choosing the dialog's "all" value clears the status filter rather than filtering by
            // that name.
            if (filterName != null && filterName.equalsIgnoreCase(FilterFragment.getAllValue())) {
                statusFilter = null;
            } else {
                statusFilter = filterName;
            }

            // The selected-state icon is used when any criterion is set; filterMap must be
            // non-null here since isEmpty is called on it.
            if (searchText != null || filterName != null || attempted != null || incorrect != null || flagged != null || !filterMap.isEmpty()) {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            }
            // setActionView replaces the view, so the click listener and tooltip are attached
            // again to the new one.
            filterActionView = filterMenuItem.getActionView();
            if (filterActionView != null) {
                filterActionView.setOnClickListener(this::openFilterDialog);
                showFilterTooltip(filterActionView);
            }
            // Loader errors are logged rather than thrown, so the paginator below still gets the
            // new filters.
            try {
                SyncDataLoader loader = (SyncDataLoader) androidx.loader.app.LoaderManager.getInstance(ArticleListActivity.this).getLoader(0);
                if (loader != null) {
                    loader.setParams("t_article", resolveExId(), ExamDataHelper.getInstance().getSelectedLanguageId(),
                            null, statusFilter, filterMap);
                }
                restartLoader(0, null, ArticleListActivity.this);
            } catch (Throwable e) {
                CrashLogger.getInstance().logError("updateData : ", e);
            }
            // The paginator receives the same filter map so server pages match the local query.
            paginator.setExtraParams(filterMap);
            paginator.loadNextPage(-1);
        }

        // Reopens the dialog with the state just applied, passing this callback again so the next
        // result is handled the same way.
        private void openFilterDialog(View v) {
            FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, filterName, filterMap, null, null, null, "ARTICLES");
            filterFragment.setClickCallback(filterListener);
            filterFragment.show(getSupportFragmentManager(), "Filter");
        }
    };
    // endregion

    // region empty-callbacks
    private void onGoBackClick(View v) {
        finish();
    }

    private void onEmptyStateClick(View v) {
        finish();
    }

    private static void onTooltipDismissed() {
    }
    // endregion
}
