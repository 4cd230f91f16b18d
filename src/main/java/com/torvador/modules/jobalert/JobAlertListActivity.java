/*
 * Lists the selected exam's job alerts grouped by day, with native ads mixed in, a filter dialog
 * and pull-to-refresh. Rows come from a SyncDataLoader with id 0 that reads the "t_ja" table.
 * onResume, sync events and filter changes restart that loader, and onLoadFinished turns its rows
 * into header, alert, ad and loader items for JobAlertAdapter. Server sync runs through the
 * SimpleSyncTask attached as a scroll listener and through reloadData. The filter state in
 * filterType, statusFilter and filterParams is shared by the loader, the pager and the filter
 * dialog.
 */
package com.torvador.modules.jobalert;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.holder.ArticleViewHolder;
import app.binding.ContentCurrentAffairsListBinding;
import app.callbacks.RequestCallback;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import notes.NoteText;
import quiz.ListItem;

import com.torvador.app.ContentDownloaderService;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.modules.jobalert.model.JobAlertLoaderData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SimpleSyncTask;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.sync.SyncDataLoader;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import ads.cache.AdsCache;

import tooltip.ToolTipPopup;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobAlertListActivity extends BaseActivity implements JobAlertAdapter.OnItemClickListener, View.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<BaseSyncData>>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * onCreate subscribes and onDestroy unsubscribes with this same array, so both calls cover the
     * same event names.
     */
    public final String syncEvents[] = {"alert_item_added", "no_new_job_alert_added"};
    /**
     * Formats the day headers that onLoadFinished inserts.
     */
    public final DateFormat dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");
    public MenuItem filterMenuItem;
    /**
     * Set once any filter is applied, and it decides which empty-state text onLoadFinished shows.
     */
    public boolean filterApplied;
    public HashMap<String, String> filterParams = new HashMap<>();
    public SimpleSyncTask syncPager;
    /**
     * FilterFragment calls this with the chosen filter. It stores the filter, swaps the menu icon,
     * reloads the local rows and gives the params to the pager.
     */
    public RequestCallback filterListener = new RequestCallback() {
        @Override
        public void onRequestBuilt(String q, String topicFilter, HashMap<String, String> params, String startDate, String endDate, String queryId) {
            filterApplied = true;
            filterType = topicFilter;
            filterParams = params;
            // Choosing the "all" value clears statusFilter, so the loader gets null rather than
            // that value.
            if (topicFilter != null && topicFilter.equalsIgnoreCase(FilterFragment.getAllValue())) {
                statusFilter = null;
            } else {
                statusFilter = topicFilter;
            }
            // The plain icon is used only when every filter argument is null and params is empty;
            // otherwise the selected icon marks an active filter.
            if (q == null && topicFilter == null && startDate == null && endDate == null && queryId == null && params.isEmpty()) {
                filterMenuItem.setActionView(R.layout.menu_filter_item);
            } else {
                filterMenuItem.setActionView(R.layout.menu_filter_item_selected);
            }
            // setActionView puts a new view in place, so the click listener and tooltip must be
            // bound again.
            filterActionView = filterMenuItem.getActionView();
            if (filterActionView != null) {
                filterActionView.setOnClickListener(v -> this.showFilterDialog(v));
                showFilterTooltip(filterActionView);
            }
            try {
                // The loader may not exist yet. restartLoader then builds one through
                // onCreateLoader, which reads the updated statusFilter and filterParams.
                SyncDataLoader<BaseSyncData> syncDataLoader = (SyncDataLoader) LoaderManager.getInstance(JobAlertListActivity.this).getLoader(0);
                if (syncDataLoader != null) {
                    syncDataLoader.setParams("t_ja", getUserId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null, statusFilter, params);
                }
                restartLoader(0, null, JobAlertListActivity.this);
            } catch (Throwable e) {
                CrashLogger.getInstance().logError("updateData : ", e);
            }
            // The pager gets the same params as the loader, and its last sync time is then set to
            // -1.
            syncPager.setExtraParams(filterParams);
            syncPager.setLastSyncTime(-1L);
        }

        // Reopens the dialog with the current filter so it can be edited, and this same listener
        // receives the result.
        private void showFilterDialog(View v) {
            FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, filterType, filterParams, null, null, null, "JOB-ALERTS");
            filterFragment.setClickCallback(filterListener);
            filterFragment.show(getSupportFragmentManager(), "Filter");
        }
    };
    public ContentCurrentAffairsListBinding binding;
    public View noResultView;
    public View goBackView;
    public ImageView emptyImageView;
    public TextView titleView;
    public TextView subtitleView;
    public String  filterType;
    public String  statusFilter;
    public View filterActionView;

    public JobAlertListActivity() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_filter, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ContentCurrentAffairsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The unread count is stored per exam. Opening the list sets it to 0 and publishes an
        // update event unless it was already 0; with no stored value, the default of -1 also
        // triggers the reset.
        String key = "pjauc" + ExamDataHelper.getInstance().getSelectedExamId();
        int unRead = MainApp.getInstance().getIntPref(key, -1);
        if(unRead != 0) {
            MainApp.getInstance().saveInt(key, 0);
            MainApp.getInstance().getAppHelper().publishEvent("time_line_strip_update", null);
        }

        noResultView = findViewById(R.id.no_result);
        this.titleView = (TextView) findViewById(R.id.no_products);
        emptyImageView = (ImageView) findViewById(R.id.imageView9);
        subtitleView = (TextView) findViewById(R.id.tv_subtext);
        goBackView = findViewById(R.id.go_back);

        // The pager must exist before it is added as a scroll listener and before onResume calls
        // reloadData.
        syncPager = new SimpleSyncTask(2, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        binding.recyclerView.addOnScrollListener(syncPager);
        setupSwipeRefresh(binding.swipeRefresh, this, true);
        MainApp.getInstance().getAppHelper().subscribe(this, this.syncEvents);

        // A non-empty "display_name" extra overrides the default title.
        String pageTitle = this.getIntent().getStringExtra("display_name");
        if (!Utils.isNullOrEmpty(pageTitle)) {
            binding.toolbar.setTitle(pageTitle);
        } else {
            binding.toolbar.setTitle(this.getString(R.string.title_activity_alertlist));
        }

        setupToolbar(binding.toolbar);
        Drawable backArrow = this.getResources().getDrawable(R.drawable.ic_back);
        this.getSupportActionBar().setHomeAsUpIndicator(backArrow);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, this.syncEvents);
        // Clears the shared ads cache when this screen is destroyed.
        AdsCache.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up pops a fragment from the back stack if there is one; otherwise the base activity
        // handles it.
        if (itemId == android.R.id.home) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStackImmediate();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu's action view is bound to onClick, which opens the filter dialog.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterActionView = filterMenuItem.getActionView();
        if (filterActionView != null) {
            filterActionView.setOnClickListener(this);
            showFilterTooltip(filterActionView);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the tooltip only while the "tooltip_filter" preference is false. The preference is
     * saved right after the first show, so later calls return at once.
     */
    public final void showFilterTooltip(View v) {
        if (MainApp.getInstance().getBooleanPref("tooltip_filter", false)) {
            return;
        }
        ToolTipPopup popup = new ToolTipPopup(this, getLayoutInflater().inflate(R.layout.tooltip_filter, null), v, R.string.tool_tip_filter, 80, () -> onFilterTooltipDismissed());
        popup.show();
        MainApp.getInstance().saveBoolean("tooltip_filter", true);
    }

    public static void onFilterTooltipDismissed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the local rows first, then starts a sync without the refresh spinner and queues
        // job alert content for download.
        refreshData();

        reloadData(false);
        ContentDownloaderService.enqueueForContentType(ContentType.JOB_ALERTS);
    }

    /**
     * Passes only the base filters to setFilters, without statusFilter or filterParams; a newly
     * built loader still gets both from onCreateLoader.
     */
    public void refreshData() {
        try {
            SyncDataLoader<BaseSyncData> syncDataLoader = (SyncDataLoader) LoaderManager.getInstance(this).getLoader(0);
            if (syncDataLoader != null) {
                syncDataLoader.setFilters("t_ja", getUserId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null);
            }
            restartLoader(0, null, this);
        } catch (Throwable e) {
            CrashLogger.getInstance().logError("updateData : ", e);
        }
    }

    @Override
    public void onEvent(final String eventName, final Object data) {
        // Both branches touch views, so they run on the UI thread.
        if ("alert_item_added".equals(eventName)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An EmptyPlaceholder payload removes the trailing loader row, and any other
                    // payload reloads from the table.
                    if (data instanceof EmptyPlaceholder) {
                        JobAlertListActivity.this.removeLoaderItem();
                    } else {
                        refreshData();
                    }
                }
            });
        } else if ("no_new_job_alert_added".equals(eventName)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When no new alert was added, only the refresh spinner is stopped.
                    JobAlertListActivity.this.setRefreshingSafe(JobAlertListActivity.this.binding.swipeRefresh, false);
                }
            });
        }
    }

    @Override
    public Loader<ArrayList<BaseSyncData>> onCreateLoader(int id, Bundle args) {
        // Reads the current statusFilter and filterParams, so a restart after a filter change uses
        // them.
        return new SyncDataLoader<BaseSyncData>(this.getApplicationContext(), JobAlertData.class, "t_ja", this.getUserId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null, statusFilter, filterParams);
    }

    /**
     * The selected exam id is what goes into the loader's user-id argument.
     */
    public final String getUserId() {
        return ExamDataHelper.getInstance().getSelectedExamId();
    }

    /**
     * Opens the same dialog as the filter listener's showFilterDialog, for the action view bound
     * in onPrepareOptionsMenu.
     */
    @Override
    public void onClick(View v) {
        FilterFragment filterFragment = FilterFragment.Companion.newInstance(null, filterType, filterParams, null, null, null, "JOB-ALERTS");
        filterFragment.setClickCallback(filterListener);
        filterFragment.show(getSupportFragmentManager(), "Filter");
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Job_Alert;
    }

    /**
     * Opens the detail screen for the clicked alert with the current status filter and passes -1
     * as "in_pos"; the list position goes only to analytics.
     */
    @Override
    public void onItemClick(View view, int position, JobAlertData item, ArticleViewHolder viewHolder) {
        Intent intent = new Intent(this, JobAlertDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("status_filter", statusFilter);

        final int pos = -1;

        intent.putExtra("in_pos", pos);
        intent.putExtra("intent_source_screen", this.getIntent().getStringExtra("intent_source_screen"));
        Utils.startActivitySafely(this, intent, R.string.AE_article_read);
        AnalyticsLogger.logListItemEvent(this, R.string.AE_article_read, this.getDefaultPageId(), item.getId(), position);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<BaseSyncData>> loader, ArrayList<BaseSyncData> data) {
         // A result delivered after the activity is destroyed is dropped without touching any
         // views.
         if (isDestroyed()) {
             return;
         }
         // For an empty result, the text and image depend on filterApplied, and the go-back button
         // is hidden when a filter is active.
         if (!ListUtils.isNotEmpty(data)) {
             if (filterApplied) {
                 titleView.setText(getString(R.string.no_content_found));
                 subtitleView.setText(getString(R.string.please_modify_your_filter));
                 emptyImageView.setImageResource(R.drawable.ic_no_filter_data);
                 goBackView.setVisibility(View.GONE);
             } else {
                 titleView.setText(getString(R.string.no_result_found));
                 subtitleView.setText(getString(R.string.no_result_for_free));
                 emptyImageView.setImageResource(R.drawable.no_result_found);
                 goBackView.setVisibility(View.VISIBLE);
             }
             goBackView.setOnClickListener(this::onGoBackClicked);
             Utils.checkInternetAndToast(this, this.findViewById(R.id.coordinatorLayout));
             this.findViewById(R.id.progressBar).setVisibility(View.GONE);
             this.setRefreshingSafe(this.binding.swipeRefresh, false);
             this.noResultView.setVisibility(View.VISIBLE);
         } else {
             JobAlertAdapter adapter = (JobAlertAdapter) this.binding.recyclerView.getAdapter();
             ArrayList<ListItem> items = new ArrayList<>();
             if (ListUtils.isNotEmpty(data)) {
                 long lastTime = 0;
                 // Rows that are not JobAlertData are skipped. A header with the formatted date
                 // goes before each alert whose day differs from the previous alert's, and since
                 // lastTime starts at 0 the first alert is compared against time 0. For rows from
                 // Mon, Mon and Tue this gives header, alert, alert, header, alert.
                 for (BaseSyncData ja : data) {
                     if (!(ja instanceof JobAlertData)) {
                         continue;
                     }
                     if (!DateUtils.isSameDay(lastTime, ja.getCreatedAt())) {
                         items.add(new NoteText(dateFormat.format(ja.getCreatedAt())));
                     }
                     lastTime = ja.getCreatedAt();
                     items.add((JobAlertData) ja);
                 }
             }
             // Ads start from index 1 and come from the cached ad data; with no cached ads,
             // insertAds adds nothing.
             int adsStart = 1;
             GoogleDataModel googleAds = AdsSyncHelper.loadCachedAdsData();
             List<GoogleDataModel.ContentItem> ads = googleAds != null && googleAds.getContentList() != null ? googleAds.getContentList() : null;
             insertAds(items, ads, adsStart);

             // The loader row is added only when the stored flag is false, a network is active and
             // the list has more than 10 items. removeLoader later takes it off the end.
             boolean hasMore = MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(2, SyncDataHelper.getOldestCloseKey(), null), false);
             if (!hasMore && Utils.hasActiveNetwork() && items.size() > 10) {
                 JobAlertLoaderData jobAlertLoaderData = new JobAlertLoaderData();
                 items.add(jobAlertLoaderData);
             }
             this.binding.swipeRefresh.setVisibility(View.VISIBLE);

             // The adapter is created on the first result and reused after that, with this
             // activity as its click listener.
             if (adapter == null) {
                 adapter = new JobAlertAdapter(this.getSelf(), items);
                 adapter.setItemClickListener(this);
                 this.binding.recyclerView.setAdapter(adapter);
             } else {
                 adapter.setItems(items);
             }
             this.binding.progressBar.setVisibility(View.GONE);
             if (data.isEmpty()) {
                 this.noResultView.setVisibility(View.VISIBLE);
                 goBackView.setOnClickListener(this::onEmptyStateClicked);
             } else {
                 this.noResultView.setVisibility(View.GONE);
             }
             this.setRefreshingSafe(this.binding.swipeRefresh, false);
         }
    }

    /**
     * Inserts ads into items in place, up to 15, picked in turn from adsItemList. The slot moves
     * on by 6 after each ad and by 1 for each header passed. With items [header, A, A, A, ...] and
     * adsStart 1: count 0 is a header, so adsStart becomes 2; at count 2 an ad goes in at index 2
     * and adsStart becomes 8. The list grows during the loop, so later indices count the ads
     * already inserted.
     */
    public final void insertAds(ArrayList<ListItem> items, List<GoogleDataModel.ContentItem> adsItemList, int adsStart) {
        int adCounter = 0;

        // Ads are needed every 6th post
        //If the size is less than 6 ads will be max 1
        for (int count = 0; count < items.size(); count++) {
            // Nothing is inserted when there are no ads or when the list is no longer than
            // adsStart.
            if (items.size() > adsStart && adsItemList != null && adsItemList.size() > 0) {
                // adCounter is read before it is incremented, so the first ad uses entry 0 and the
                // second entry 1, wrapping around through the modulo.
                String adCid = adsItemList.get(adCounter % adsItemList.size()).getItemId();
                String adTmpId = adsItemList.get(adCounter % adsItemList.size()).getTmpId();
                if (items.get(count) instanceof NoteText) adsStart = adsStart + 1;
                if (count == adsStart) {
                    adCounter = adCounter + 1;
                    items.add(adsStart, new GoogleAdData(adCid, adTmpId));
                    adsStart = adsStart + 6;
                    if (adCounter >= 15) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<BaseSyncData>> loader) {
    }

    @Override
    public void onRefresh() {
        // Syncs only when setSyncTime returns true; otherwise the spinner is just stopped.
        if (SyncDataHelper.setSyncTime(2, null, 120000L)) {
            this.reloadData(true);
        } else {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Gives the pager the current filter params before it is triggered. Before onCreate has built
     * the pager, this does nothing.
     */
    public final void reloadData(boolean showRefresh) {
        if (syncPager != null) {
            syncPager.setExtraParams(filterParams);
            syncPager.triggerSync(true, showRefresh);
        }
    }

    private void onGoBackClicked(View view) {
        finish();
    }

    private void onEmptyStateClicked(View view) {
        finish();
    }

    /**
     * The adapter is set only in onLoadFinished, so a null adapter means no rows have loaded yet.
     */
    public final void removeLoaderItem() {
        JobAlertAdapter adapter = (JobAlertAdapter) this.binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.removeLoader();
        }

    }
}
