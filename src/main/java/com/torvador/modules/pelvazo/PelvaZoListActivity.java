/*
 * Shows the current-affairs article list for the selected exam and language. A LoadAffairsTask
 * reads the articles from the local database off the main thread, groups them under day headers,
 * mixes in cached ads and hands the rows to a PelvaZoAdapter. A PelvaZoListSyncTask, attached as
 * the scroll listener, pages in more content from the server. Broadcast events and the filter
 * dialog callback both feed back into LoadAffairsTask. The category, status and date filter fields
 * are shared by the database query, the pager and the detail screen intent, so they must be set
 * before any of those run.
 */
package com.torvador.modules.pelvazo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.cache.AdsCache;

import app.analytics.AnalyticsTracker;
import app.base.Gated;
import app.binding.ContentCurrentAffairsListBinding;
import app.callbacks.RequestCallback;
import app.pelvazo.ui.PelvaZoListSyncTask;
import app.pelvazo.ui.PelvaZoViewHolder;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.model2.EmptyValue;
import app.model2.Labeled;
import app.model2.NamePair;
import app.model2.SingleValue;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentDownloaderService;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tooltip.ToolTipPopup;

public class PelvaZoListActivity extends BaseActivity implements
        PelvaZoAdapter.OnItemClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public View filterView;
    public String displayName;
    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover exactly these four events.
     */
    public final String[] broadcastActions = {"gk_item_added", "no_new_current_affair_added",
            "make_db_next_page_call", "gk_item_read"};
    public ContentCurrentAffairsListBinding binding;
    public MenuItem filterMenuItem;
    public PelvaZoListSyncTask pager;
    /**
     * Formats the day-header labels built in LoadAffairsTask; onCreate assigns it again with the
     * same pattern.
     */
    public DateFormat dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");
    /**
     * Rows last handed to the adapter, including headers, ads and any footer; the gk_item_read
     * event searches this list and flips the read flag in place.
     */
    public List<Labeled> items;
    /**
     * Holds the articles alone, without headers or ads; LoadAffairsTask clears and refills it on
     * its background thread each time it runs.
     */
    public final ArrayList<PelvaZoData> affairs = new ArrayList<>();
    /**
     * Drives isDailyGk and getCategoryParam through a substring match on "Daily GK Updates";
     * readCategory and the filter callback both overwrite it.
     */
    public String categoryTitle = "All Current Affairs";
    public String filterType;
    public String filterValue;
    /**
     * Date range sent to the database query, the pager and the detail screen; the filter callback
     * replaces it with the map the filter dialog returns.
     */
    public HashMap<String, String> dateFilter = new HashMap<>();
    public View noResultView;
    public TextView noProductsText;
    public TextView subtextText;
    public ImageView noResultImage;
    public View goBackView;

    /**
     * Set only by the filter callback and never cleared here; it selects the empty-state message
     * and whether the loading footer is removed after a reload.
     */
    public boolean filterApplied;
    /**
     * A null value means no status restriction; the filter's "all" value also maps to null.
     */
    public String statusFilter = null;

    // Inserts an ad item every six rows (date headers not counted), at most 15 ads.
    public final void insertAds(ArrayList<Labeled> data, List<GoogleDataModel.ContentItem> adsData, int startIndex) {
        int adsCount = 0;
        for (int i = 0; i < data.size(); i++) {
            // Once the slot is past the end of the list, the remaining iterations change nothing.
            if (data.size() > startIndex) {
                // With null or empty ad data, no rows are added.
                if (adsData != null && adsData.size() > 0) {
                    String adsId = adsData.get(adsCount % adsData.size()).getItemId();
                    String tmpId = adsData.get(adsCount % adsData.size()).getTmpId();

                    if (data.get(i) instanceof SingleValue) {
                        startIndex++;
                    }

                    if (i == startIndex) {
                        adsCount++;
                        NamePair adsObject = new NamePair(adsId, tmpId);

                        data.add(startIndex, adsObject);
                        startIndex += 6;
                        if (adsCount >= 15)
                            break;
                    }
                }
            }
        }
    }

    /**
     * Opens the dialog with the current filter state so it shows the active choices; the result
     * comes back through filterListener.
     */
    public final void showFilter() {
        FilterFragment fragment = FilterFragment.Companion.newInstance(filterType, filterValue, dateFilter, null, null, null, "CURRENT-AFFAIRS");

        fragment.setClickCallback(filterListener);
        fragment.show(getSupportFragmentManager(), "Filter");
    }

    public RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String keyType, String keyValue, HashMap<String, String> dateRange, String d, String f, String s) {
            filterApplied = true;
            filterType = keyType;
            // The filter's key type becomes the category title, so isDailyGk follows whatever the
            // filter dialog returns.
            categoryTitle = keyType;
            filterValue = keyValue;
            dateFilter = dateRange;
            if (keyValue != null && keyValue.equalsIgnoreCase(FilterFragment.getAllValue())) {
                statusFilter = null;
            } else {
                statusFilter = keyValue;
            }
            // The plain icon is shown only when every argument is null and the date range is
            // empty; any other selection shows the highlighted icon.
            if (keyType == null && keyValue == null && d == null && f == null && s == null && dateRange.isEmpty()) {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            }
            // setActionView creates a new view, so the click listener and the tooltip must be
            // attached to it again.
            filterView = filterMenuItem.getActionView();
            if (filterView != null) {
                filterView.setOnClickListener((v) -> this.onFilterClick(v));
                showFilterTooltip(filterView);
            }
            if (binding != null) {
                binding.recyclerView.scrollToPosition(0);
            }
            // Shows local results for the new filter right away, without the 200-row limit used on
            // first load.
            new LoadAffairsTask(false).execute();

            refreshTitle();

            String category = PelvaZoListActivity.this.getCategoryParam();
            // Category and date params are set before loadNextPage so the server request uses the
            // new filter.
            pager.setCategory(category);
            pager.setExtraParams(dateRange);
            pager.loadNextPage(-1L);
        }

        private void onFilterClick(View v) {
            showFilter();
        }
    };

    @Override
    public void onEvent(String event, Object eventData) {
        if ("gk_item_added".equals(event)) {
            new LoadAffairsTask(false).execute();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loading footer is removed only when the event carries an
                    // EmptyPlaceholder.
                    if (eventData instanceof EmptyPlaceholder) {
                        refreshAdapter();
                    }
                }
            });
        } else if ("make_db_next_page_call".equals(event)) {
            new LoadAffairsTask(false).execute();
        } else if ("no_new_current_affair_added".equals(event)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRefreshingSafe(binding.swipeRefresh, false);
                }
            });
        } else if ("gk_item_read".equals(event)) {
            if (binding != null && items != null && items.size() > 0) {
                // Marks the first article whose id matches the event's string, ignoring case, then
                // gives the same list back to the adapter so the row redraws as read.
                if (eventData instanceof String) {
                    for (Labeled item : items) {
                        if (item instanceof PelvaZoData && ((PelvaZoData) item).getId().
                                equalsIgnoreCase((String) eventData)) {
                            ((PelvaZoData) item).setRead(true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PelvaZoAdapter adapter = (PelvaZoAdapter)
                                            binding.recyclerView.getAdapter();
                                    if (adapter != null) {
                                        adapter.setItems(items);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            for (Fragment f : fragmentList) {
                if (f != null && f.isVisible() && f instanceof Gated) {
                    if (((Gated) f).canProceed()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = ContentCurrentAffairsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        displayName = getIntent().getStringExtra("display_name");
        if (!Utils.isNullOrEmpty(displayName)) {
            binding.toolbar.setTitle(displayName);
        } else {
            binding.toolbar.setTitle(getString(R.string.all_current_affairs));
        }
        setSupportActionBar(binding.toolbar);
        Drawable backImage = getResources().getDrawable(R.drawable.ic_back);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(backImage);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");

        // The key is per exam. A stored value other than 0, including the missing-value default of
        // -1, resets it to 0 and broadcasts a timeline strip update, so this happens once until
        // something stores a non-zero value again.
        String checkPendingMarkAll = "pcauc" + ExamDataHelper.getInstance().getSelectedExamId();
        boolean pendingMarkAll = MainApp.getInstance().getIntPref(checkPendingMarkAll, -1) != 0;
        if (pendingMarkAll) {
            MainApp.getInstance().saveInt(checkPendingMarkAll, 0);
            MainApp.getInstance().
                    getAppHelper().broadcast("time_line_strip_update", null);
        }
        noResultView = findViewById(R.id.no_result);
        noProductsText = findViewById(R.id.no_products);
        noResultImage = findViewById(R.id.imageView9);
        subtextText = findViewById(R.id.tv_subtext);
        goBackView = findViewById(R.id.go_back);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        // readCategory must run before getCategoryParam, because the category comes from
        // categoryTitle.
        readCategory(getIntent());
        String category = getCategoryParam();
        pager = new PelvaZoListSyncTask(category, true);
        // The pager listens to scrolling so it can request further pages as the list is scrolled.
        binding.recyclerView.addOnScrollListener(pager);
        setupSwipeRefresh(binding.swipeRefresh, this, true);
        // Subscribing before the first load means database updates that arrive during the load
        // still trigger a reload.
        MainApp.getInstance().getAppHelper().subscribe(this, broadcastActions);
        // The first load passes true, which caps the database query at 200 rows.
        new LoadAffairsTask(true).execute();
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, broadcastActions);
        setRefreshingSafe(binding.swipeRefresh, false);
        // Clears the ad cache tags when the screen is destroyed.
        AdsCache.getInstance().clearTags();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the category from the new intent so isDailyGk and the toolbar title follow it.
        readCategory(intent);
        refreshTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the menu item so filterListener can later swap its action view.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterView = filterMenuItem.getActionView();
        if (filterView != null) {
            filterView.setOnClickListener(this::onClick);
            showFilterTooltip(filterView);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The preference is saved right after the popup is shown, so the tooltip appears at most once
     * for as long as that preference is kept.
     */
    public final void showFilterTooltip(View view) {
        boolean showTooltip = MainApp.getInstance().getBooleanPref("tooltip_filter", false);
        if (showTooltip) return;

        LayoutInflater layoutInflater = getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.tooltip_filter, null);
        new ToolTipPopup(this, customView, view, R.string.tool_tip_filter, Gravity.BOTTOM,
                PelvaZoListActivity::onTooltipDismissed).show();
        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }

    private static void onTooltipDismissed() {
        // Nothing to do when the tooltip closes.
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList(false);
        ContentDownloaderService.enqueueForContentType(ContentType.CURRENT_AFFAIRS);
    }

    /**
     * The daily category uses a string resource; every other case shows the display_name extra,
     * which may be null.
     */
    public final void updateTitle() {
        if (categoryTitle != null && categoryTitle.contains("Daily GK Updates")) {
            binding.toolbar.setTitle(getString(R.string.daily_gk_updates));
        } else {
            binding.toolbar.setTitle(displayName);
        }
    }

    @Override
    public void onRefresh() {
        boolean isRefreshing = refreshList(true);
        if (!isRefreshing) {
            setRefreshingSafe(binding.swipeRefresh, false);
        }
    }

    /**
     * Sends the same category and date filter the database query uses, then returns whatever the
     * pager's sync reports.
     */
    public final boolean refreshList(boolean refresh) {
        if (pager != null) {
            String category = isDailyGk() ? "DAILY" : null;
            pager.setCategory(category);
            pager.setExtraParams(dateFilter);
            return pager.sync(true, refresh);
        }
        return false;
    }

    /**
     * Tags the event as daily or normal. The position is left out when it is -1, and the id when
     * it is null.
     */
    public final void logArticleEvent(int event, String id, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(Utils.getStringRes(R.string.AK_Type), Utils.getStringRes(isDailyGk()
                ? R.string.A_DailyGKUpdate : R.string.A_Normal));

        if (position != -1) {
            bundle.putInt(Utils.getStringRes(R.string.AK_Position), position);
        }
        if (id != null) {
            bundle.putString(Utils.getStringRes(R.string.AK_ID), id);
        }
        AnalyticsLogger.logGenericEvent(this, event, this.getDefaultPageId(), bundle);
    }

    public final boolean isDailyGk() {
        return categoryTitle != null && categoryTitle.contains("Daily GK Updates");
    }

    @Override
    public void onItemClick(View v, int vId, PelvaZoData data, PelvaZoViewHolder holder) {

        holder.titleView.setTypeface(2);
        Intent intent = new Intent(this, PelvaZoDetailActivity.class);
        if (v.getId() == R.id.play_lay) {
            intent.putExtra("audio_playing", true);
        }
        intent.putExtra("id", data.getId());
        intent.putExtra("in_pos", data.getCursorPosition());
        intent.putExtra("intent_source_screen", getIntent().getStringExtra("intent_source_screen"));
        intent.putExtra("status_filter", statusFilter);
        intent.putExtra("date_filter", dateFilter);
        if (isDailyGk()) intent.putExtra("category", "DAILY");
        Utils.startActivitySafely(this, intent, R.string.AE_article_read);

        logArticleEvent(R.string.AE_article_read, data.getId(), vId);
    }

    /**
     * Called after a filtered reload and for the EmptyPlaceholder event, so that the loading
     * footer is removed from the list.
     */
    public final void refreshAdapter() {
        PelvaZoAdapter adapter = (PelvaZoAdapter) binding.recyclerView.getAdapter();
        if (adapter != null) adapter.removeLoadingFooter();
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Current_Affair;
    }

    /**
     * Returns "DAILY" or null, matching refreshList, the pager and the database query.
     */
    public final String getCategoryParam() {
        return (isDailyGk()) ? "DAILY" : null;
    }

    @Override
    public void onClick(View v) {
        showFilter();
    }

    public final void refreshTitle() {
        updateTitle();
    }

    /**
     * A null intent leaves the title unchanged; any category other than the exact daily title
     * resets it to all current affairs.
     */
    public final void readCategory(Intent intent) {
        if (intent != null) {
            String category = intent.getStringExtra("category");
            if ("Daily GK Updates".equals(category)) {
                categoryTitle = "Daily GK Updates";
            } else {
                categoryTitle = "All Current Affairs";
            }
        }
    }

    /**
     * Runs the database query off the main thread and fills the adapter on the main thread.
     * loadMore sets the row limit passed to the query.
     */
    public class LoadAffairsTask extends AsyncTask<Void, Void, ArrayList<Labeled>> {
        public boolean loadMore;

        public LoadAffairsTask(boolean loadMoreOnLowCount) {
            loadMore = loadMoreOnLowCount;
        }

        @Override
        public ArrayList<Labeled> doInBackground(Void... voids) {
            List<PelvaZoData> data = null;
            final String languageId = ExamDataHelper.getInstance().getSelectedLanguageId();
            final String examId = ExamDataHelper.getInstance().getSelectedExamId();
            // Evaluated once here so the whole query uses one category even if the field changes
            // during the run.
            boolean dailyGk = categoryTitle != null && categoryTitle.contains("Daily GK Updates");

            long start = System.currentTimeMillis();
            // When request logging is on, the start and end calls share one key built from the
            // start time, so the two can be matched.
            if (AppConfig.getInstance().getRequestLogs() == 1) {
                String key = "PelvaZoListActivity_" + start;
                AnalyticsTracker.trackDbStartTime(key, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
            }
            if (dailyGk) {
                data = ContentDatabase.getInstance().queryContent("t_ca", examId,
                        languageId, "DAILY", null, false, loadMore ? 200 : 0,
                        false, statusFilter, dateFilter);
            } else {
                data = ContentDatabase.getInstance().queryContent("t_ca", examId,
                        languageId, null, null, false, loadMore ? 200 : 0,
                        false, statusFilter, dateFilter);
            }

            if (AppConfig.getInstance().getRequestLogs() == 1) {
                String key = "PelvaZoListActivity_" + start;
                long took = System.currentTimeMillis() - start;
                AnalyticsTracker.trackDbEndTime(key, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), took, null);
            }
            List<GoogleDataModel.ContentItem> cachedAds = null;
            GoogleDataModel cachedAdsObject = AdsSyncHelper.loadCachedAdsData();
            if (cachedAdsObject != null && cachedAdsObject.getContentList() != null) {
                cachedAds = cachedAdsObject.getContentList();
            }
            ArrayList<Labeled> newData = new ArrayList<>();
            long createdAt = 0;
            // affairs is cleared from this background thread before it is refilled.
            if (!affairs.isEmpty()) {
                affairs.clear();
            }

            if (ListUtils.isNotEmpty(data)) {
                for (PelvaZoData pelvaZoData : data) {
                    // createdAt starts at 0, so the first article gets a header unless it falls on
                    // the same day as time 0. Example: Mon 10:00, Mon 08:00 and Tue 09:00 give
                    // [Mon header, a, b, Tue header, c].
                    if (!DateUtils.isSameDay(createdAt, pelvaZoData.getCreatedAt())) {
                        String dateStr = dateFormat.format(pelvaZoData.getCreatedAt());
                        newData.add(new SingleValue(dateStr));
                    }
                    createdAt = pelvaZoData.getCreatedAt();
                    newData.add(pelvaZoData);
                    affairs.add(pelvaZoData);
                }

                // Ads are placed only after every header exists, because the insert position
                // counts headers.
                insertAds(newData, cachedAds, 1);

                boolean fetchedFullDB = MainApp.getInstance().getBooleanPref(
                        SyncDataHelper.buildStoreKey(1, SyncDataHelper.buildOldestCloseKey(
                                ExamDataHelper.getInstance().getSelectedLanguageId(),
                                ExamDataHelper.getInstance().getSelectedExamId())
                                , getCategoryParam()), false);
                // The footer row is added only while the full history is not yet fetched, either a
                // network is active or a limited load came back with exactly 200 rows, and the
                // list holds more than 10 rows.
                if (!fetchedFullDB && (Utils.hasActiveNetwork()
                        || ((loadMore && 200 == data.size()))) && newData.size() > 10) {
                    newData.add(new EmptyValue());
                }
                return newData;
            }
            return newData;
        }

        @Override
        public void onPostExecute(ArrayList<Labeled> data) {
            // The task can finish after the activity is gone, so no views are touched then.
            if (PelvaZoListActivity.this.isDestroyed()) return;

            if (data == null || data.size() == 0) {
                // With a filter applied, the empty state asks the user to change it and hides the
                // go-back button. Without one it shows a no-result message with a button that
                // closes the screen.
                if (filterApplied) {
                    noProductsText.setText(getString(R.string.no_content_found));
                    subtextText.setText(getString(R.string.please_modify_your_filter));
                    noResultImage.setImageResource(R.drawable.ic_no_filter_data);
                    goBackView.setVisibility(View.GONE);
                } else {
                    noProductsText.setText(getString(R.string.no_result_found));
                    subtextText.setText(getString(R.string.no_result_for_free));
                    noResultImage.setImageResource(R.drawable.no_result_found);
                    goBackView.setVisibility(View.VISIBLE);
                }
                Utils.checkInternetAndToast(PelvaZoListActivity.this, findViewById(R.id.coordinatorLayout));
                setRefreshingSafe(binding.swipeRefresh, false);
                noResultView.setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                goBackView.setOnClickListener(this::onEmptyClick);
                // The adapter is given an empty list so it no longer shows rows from an earlier
                // load.
                items = new ArrayList<>();
                PelvaZoAdapter emptyAdapter = (PelvaZoAdapter) binding.recyclerView.getAdapter();
                if (emptyAdapter != null) {
                    emptyAdapter.setItems(items);
                }
                return;
            }
            items = data;
            PelvaZoAdapter adapter = (PelvaZoAdapter) binding.recyclerView.getAdapter();
            binding.swipeRefresh.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty load; later loads replace its items.
            if (adapter == null) {
                adapter = new PelvaZoAdapter(getSelf(), data);
                adapter.setListener(PelvaZoListActivity.this);
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.setItems(data);
            }
            binding.progressBar.setVisibility(View.GONE);
            if (data.isEmpty()) {
                noResultView.setVisibility(View.VISIBLE);
                goBackView.setOnClickListener(this::onErrorClick);
            } else {
                noResultView.setVisibility(View.GONE);
            }
            setRefreshingSafe(binding.swipeRefresh, false);
            // After a filtered reload the loading footer is removed through refreshAdapter.
            if (filterApplied) {
                refreshAdapter();
            }
        }

        private void onEmptyClick(View v) {
            finish();
        }

        private void onErrorClick(View v) {
            finish();
        }
    }

}
