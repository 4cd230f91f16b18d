/*
 * Shows magazines as a list grouped by creation date, either every magazine or only downloaded
 * ones, loaded through a SyncDataLoader with id 105. bindView reads the arguments, wires the
 * RecyclerView, the KeyedSyncTask scroll listener and swipe refresh, and subscribes to the app
 * events in eventNames. onResume restarts the loader and starts a sync. onLoadFinished rebuilds
 * the rows with date headers, one cached ad and an optional trailing loader row. Most event work
 * is posted with runOnUiThread, but the deep-link reader launch and download analytics run on the
 * calling thread. onDestroy unsubscribes the same event names.
 */
package app.magazine.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import ads.cache.AdsCache;
import download.ContentDownloadManager;
import com.torvador.modules.FilterFragment;
import com.torvador.modules.epubreader.EPubReaderActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.modules.magazine.model.MagazineHeaderData;
import com.torvador.modules.magazine.model.MagazineLoaderData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.KeyedSyncTask;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.sync.SyncDataLoader;
import com.torvador.modules.sync.SyncListAdapter;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import androidx.loader.app.LoaderManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MagazineListFragment extends BaseFragment implements EventBus.EventListener,
        SyncListAdapter.ItemClickListener<MagazineData, MagazineViewHolder>,
        SyncListAdapter.ItemLongClickListener<MagazineData, MagazineViewHolder>,
        LoaderManager.LoaderCallbacks<ArrayList<BaseSyncData>>,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same array is passed to subscribe in bindView and unsubscribe in onDestroy, so a key
     * added here must also get a case in onEvent to have any effect.
     */
    public final String[] eventNames = new String[]{"magazine_item_added", "mag_download_complete", "mag_download_failed", "magazine_download_progress_changed", "no_new_magzine_added"};

    public RecyclerView recyclerView;
    public String examId;
    public String filterQuery;
    public boolean isDownloads;
    /**
     * Used both as the KeyedSyncTask key and inside the preference key that marks that every page
     * has been loaded, so the two must stay in step.
     */
    public String syncKeyPrefix = "magazine_";
    /**
     * Set only by updateData; once true, an empty result shows the filter-specific message instead
     * of the generic one with a back button.
     */
    public boolean filtered;
    public View noResultView;
    public TextView noProductsText;
    public ImageView noResultImage;
    public TextView subtitleText;
    public View goBackView;
    /**
     * Sent to the loader, the sync controller and the retry sync extras; updateData replaces the
     * whole map rather than merging into it.
     */
    public HashMap<String, String> filterParams = new HashMap<>();
    public boolean fromDeeplink;
    /**
     * Filled only when opened from a deep link; onEvent sets fileId back to null after opening the
     * reader, so the reader opens at most once.
     */
    public String fileId, contentTitle, contentLink, pdfLink;

    /**
     * Formats the text of each date header row; bindView creates it again with the same pattern.
     */
    public DateFormat dateFormat = DateUtils.createDateFormat("EEEE, dd MMM yyyy");
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in bindView, so refreshSync and updateData must not run before bindView; refreshSync
     * checks for null, updateData does not.
     */
    public KeyedSyncTask syncController;

    @Override
    public int getLayoutRes() {
        return R.layout.content_simple_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Refresh stays enabled unless the "en_pr" argument is present and false, because both the
        // default here and the getBoolean fallback are true.
        boolean enableRefresh = true;
        Bundle args = getArguments();
        dateFormat = DateUtils.createDateFormat("EEEE, dd MMM yyyy");

        if (args!=null){
            fromDeeplink = args.getBoolean("from_deeplink");
            examId = args.getString("in_ex_id");
            isDownloads = args.getBoolean("in_is_downloads");
            enableRefresh = args.getBoolean("en_pr", true);
        }
        // A deep link queues a high-priority download of the linked content; the reader opens
        // later, when the completion event for the same fileId arrives.
        if (args!=null && fromDeeplink){
            fileId = args.getString("INTENT_FILE_ID");
            contentTitle = args.getString("KEY_TITLE");
            contentLink = args.getString("INTENT_CONTENT_LINK");
            pdfLink = args.getString("INTENT_PDF_LINK");
            ContentDownloadManager.getInstance().queueHighPriorityDownload(ContentType.MAGAZINES, contentLink, fileId, contentTitle, false);
        }

        noResultView = findViewById(R.id.no_result);
        noResultView.setVisibility(View.GONE);

        noProductsText = (TextView) findViewById(R.id.no_products);
        noResultImage = (ImageView) findViewById(R.id.imageView9);
        subtitleText = (TextView) findViewById(R.id.tv_subtext);
        goBackView = findViewById(R.id.go_back);

        // The progress bar stays visible until onLoadFinished hides it, on both the first load and
        // later loads.
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The sync task is also added as a scroll listener, so it receives this list's scroll
        // events; refreshSync and updateData drive it directly.
        syncController = new KeyedSyncTask(4, syncKeyPrefix);
        recyclerView.addOnScrollListener(syncController);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        getBaseActivity().setupSwipeRefresh(swipeRefreshLayout, this, enableRefresh);

        // Subscribing here and unsubscribing in onDestroy ties event delivery to the fragment's
        // lifetime.
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
    }

    @Override
    public void onEvent(String key, Object data) {
        // Each handler expects data to be the item id as a String: onDownloadProgress casts it,
        // and the completion case compares it with fileId.
        switch (key) {
            case "magazine_item_added": {
                getBaseActivity().runOnUiThread(() -> onMagazineItemAdded(data));
                break;
            }

            // Progress and failure events are handled the same way: updateDownloadProgress scrolls
            // the list to the item with that id.
            case "magazine_download_progress_changed":
            case "mag_download_failed": {
                getBaseActivity().runOnUiThread(() -> onDownloadProgress(data));
                break;
            }

            case "no_new_magzine_added": {
                getBaseActivity().runOnUiThread(this::onNoNewMagazine);
                break;
            }

            case "mag_download_complete": {
                // With a deep link, the completion event for the deep-linked fileId opens the
                // reader once, using the values read in bindView.
                if (fromDeeplink && fileId != null && fileId.equals(data)) {
                    // Built like the intent in onItemClick, but only with the values taken from
                    // the deep-link arguments, because no list item is involved.
                    Intent intent = new Intent(getBaseActivity(), EPubReaderActivity.class);
                    intent.putExtra("KEY_EPUB_FILENAME", ContentType.MAGAZINES.getContentFileName(fileId));
                    intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.MAGAZINES));
                    intent.putExtra("KEY_TITLE", contentTitle);
                    intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.MAGAZINES_PDF.getValue());
                    intent.putExtra("INTENT_FILE_ID", fileId);
                    intent.putExtra("INTENT_PDF_LINK", pdfLink);
                    intent.putExtra("INTENT_SOURCE_TYPE", "magazine");
                    intent.putExtra("_analytic_category", R.string.AC_Magazine);
                    intent.putExtra("INTENT_IS_FROM_DEEPLINKIMNG", fromDeeplink);
                    Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Magazine_List_Page_OnItemClick);
                    fileId = null;
                }
                // Download analytics are sent for every completion event, whether or not it
                // matched the deep-linked file.
                sendItemAnalytics(data);
                getBaseActivity().runOnUiThread(() -> onDownloadProgress(data));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Looks up the completed item by id in the adapter's current rows and sends download analytics
     * for it. It returns without tracking when there is no list, no adapter or no items, when data
     * is not a String, or when no row has that id. Example: data "m7" matching the row at index 4
     * tracks that row.
     */
    public final void sendItemAnalytics(final Object data) {
        if (recyclerView == null) return;
        final MagazineAdapter adapter = (MagazineAdapter) recyclerView.getAdapter();
        if (adapter == null) return;
        final ArrayList<BaseSyncData> items = (ArrayList<BaseSyncData>) adapter.getItems();
        if (items == null) return;

        if (data instanceof String) {
            int idx = -1;
            String fileName = (String) data;
            for (int i=0; i<items.size(); i++) {
                if (fileName.equals(items.get(i).getId())) {
                    idx = i;
                    break;
                }
            }

            if (idx >= 0 && items.size() > idx) {
                final BaseSyncData item = items.get(idx);
                // The same web URL, made from the "MZ" prefix and the item id, is passed to both
                // tracking calls.
                final String webUrl = DeepLinkHandler.buildWebUrl("MZ", item.getId());
                AnalyticsTracker.trackContentDownload("free", "ebook", Utils.getStringRes(R.string.magazines),
                        item.getTitle(),
                        item.getId(),
                        item.getContentLink(),
                        item.getLanguageId(),
                        "MagazineListFragment", "", "",
                        item.getCreatedAt(),
                        item.getUpdatedAt(),
                        "",
                        true,
                        webUrl);

                AnalyticsTracker.trackEbookEvent(null,null,"ebook","free","",
                        Utils.getStringRes(R.string.magazines),
                        "", item.getTitle(), item.getContentLink(),
                        "ebook_downloaded", "", item.getLanguageId(),
                        item.getId(), "epub",
                        String.valueOf(item.getCreatedAt()),
                        String.valueOf(item.getUpdatedAt()),
                        true, webUrl, null);
            }

        }
    }

    @Override
    public androidx.loader.content.Loader<ArrayList<BaseSyncData>> onCreateLoader(int id, Bundle args) {
        // The loader starts with the current filters; loadData and updateData later push new
        // filters into this loader before restarting it.
        return new SyncDataLoader<>(getAppContext(), MagazineData.class, "t_magazine", getSyncExamId(),
                ExamDataHelper.getInstance().getSelectedLanguageId(), null,
                isDownloads, filterQuery, filterParams);
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<ArrayList<BaseSyncData>> loader, ArrayList<BaseSyncData> data) {
        // Loads can finish after the fragment's views are gone; this check stops the view lookups
        // below.
        if (isInvalid()) return;
        final FrameLayout emptyViewLayout = (FrameLayout) findViewById(R.id.emptyViewContainer);
        // The container is cleared on every load, so an empty view from an earlier load never
        // stays behind once data arrives.
        emptyViewLayout.removeAllViews();

        // A new row list is built on each load and handed to the adapter, so no rows carry over
        // from an earlier load.
        final ArrayList<BaseSyncData> items = new ArrayList<>();
        final boolean empty = ListUtils.isEmpty(data);

        if (empty) {
            // nothing to show
            if (isDownloads) {
                // In downloads, an empty result shows a download-specific message whose button
                // finishes the activity through onGoBackClicked.
                Utils.getLayoutInflater(getBaseActivity())
                        .inflate(R.layout.empty_view_downloads, emptyViewLayout, true);
                ((TextView) emptyViewLayout.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_downlaod_title_magazine);
                ((TextView) emptyViewLayout.findViewById(R.id.emptyViewMessage)).setText(R.string.empty_download_description_magazine);
                ((TextView) emptyViewLayout.findViewById(R.id.emptyViewBuy)).setText(R.string.go_back);
                emptyViewLayout.findViewById(R.id.emptyViewBuy).setOnClickListener(view -> onGoBackClicked(view));
            } else {
                // Outside downloads, only the offline case fills this container; an empty result
                // while online falls through to noResultView below.
                if (!Utils.isNetworkConnected(getBaseActivity())) {
                    Utils.getLayoutInflater(getBaseActivity())
                            .inflate(R.layout.internet_not_connected, emptyViewLayout, true);
                    emptyViewLayout.findViewById(R.id.retry).setOnClickListener(view -> onRetryClicked(emptyViewLayout, view));
                }
            }

        } else {
            // show items
            long prevTime = 0;
            // Ad, loader and header rows in the loaded data are dropped because this loop and the
            // code after it add them again, which avoids duplicates.
            for (BaseSyncData item : data) {
                if (item instanceof GoogleAdData) {
                    // ads from the loaded data are skipped
                } else if (item instanceof MagazineLoaderData || item instanceof MagazineHeaderData) {
                    // ignore these instances
                } else {
                    // A header is added whenever an item's day differs from the previous item's
                    // day. Example: items created Mon 10:00, Mon 08:00 and Sun 22:00 give the rows
                    // header Mon, item, item, header Sun, item. prevTime starts at 0, so the first
                    // item gets a header unless it was created on the day of time 0.
                    if (!DateUtils.isSameDay(prevTime, item.getCreatedAt())) {
                        items.add(new MagazineHeaderData(dateFormat.format(item.getCreatedAt())));
                    }
                    prevTime = item.getCreatedAt();
                    items.add(item);
                }
            }

            GoogleDataModel googleDataModel = AdsSyncHelper.loadCachedAdsData();
            if (!isDownloads && googleDataModel != null && //this is not downloads
                    googleDataModel.getContentList() != null) { //AND google sync list is available

                List<GoogleDataModel.ContentItem> adItems = googleDataModel.getContentList();
                if (adItems != null && !adItems.isEmpty()) {
                    // Only the first cached ad entry is used, and it is inserted at index 1, which
                    // is right after the first date header.
                    items.add(1, new GoogleAdData(adItems.get(0).getItemId(), adItems.get(0).getTmpId()));
                }

            }

            // check if we gotta append another loader item at the end
            boolean hasAllLoaded = MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(4, SyncDataHelper.getOldestCloseKey(), syncKeyPrefix), false);
            // The loader row is appended only outside downloads, with an active network, when the
            // all-loaded flag is not stored, and when there are more than 10 rows. Headers and the
            // ad count toward the 10, so 9 magazines on 2 days plus the ad make 12 rows and get a
            // loader row.
            if (!hasAllLoaded && !isDownloads && Utils.hasActiveNetwork() && items.size() > 10) {
                items.add(new MagazineLoaderData());
            }
        }

        // The adapter is created on the first load only. Later loads just swap the items. The
        // progress bar is hidden after every load.
        MagazineAdapter adapter = (MagazineAdapter) recyclerView.getAdapter();

        // The adapter is created and given the click listeners on the first load only; later loads
        // just replace its items.
        if (adapter == null) {
            adapter = new MagazineAdapter(getBaseActivity(), items);
            adapter.setClickListener(this);
            adapter.setLongClickListener(this);
            recyclerView.setAdapter(adapter);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        } else {
            adapter.setItems(items);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }

        // check if empty state or not
        if (empty && !isDownloads && items.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            if (filtered) {
                noProductsText.setText(getString(R.string.no_content_found));
                subtitleText.setText(getString(R.string.please_modify_your_filter));
                noResultImage.setImageResource(R.drawable.ic_no_filter_data);
                goBackView.setVisibility(View.GONE);
            } else {
                noProductsText.setText(getString(R.string.no_result_found));
                subtitleText.setText(getString(R.string.no_result_for_free));
                noResultImage.setImageResource(R.drawable.no_result_found);
                goBackView.setVisibility(View.VISIBLE);
                goBackView.setOnClickListener(view -> onEmptyBackClicked(view));
            }
        } else noResultView.setVisibility(View.GONE);

        // Every load, empty or not, stops the swipe-refresh spinner that onRefresh may have
        // started.
        getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<ArrayList<BaseSyncData>> loader) {
    }

    //ask the adapter to get rid of mag loader item, will be re added on load finished when new mags come in
    public final void resetAdapter() {
        // Downloads never get a loader row, so there is nothing to remove there.
        if (isDownloads) return;
        MagazineAdapter adapter = (MagazineAdapter) recyclerView.getAdapter();
        if (adapter != null) adapter.removeLoadingItem();
    }

    @Override
    public void onItemClick(SyncListAdapter adapter, View view, int position, MagazineData item, MagazineViewHolder viewHolder) {
        // Opens the reader for the tapped item, passing the magazine file name and folder plus the
        // item's links, dates, language and list position.
        Intent intent = new Intent(getBaseActivity(), EPubReaderActivity.class);
        intent.putExtra("KEY_EPUB_FILENAME", ContentType.MAGAZINES.getContentFileName(item.getId()));
        intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.MAGAZINES));
        intent.putExtra("KEY_TITLE", item.getTitle());
        intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.MAGAZINES_PDF.getValue());
        intent.putExtra("INTENT_FILE_ID", item.getId());
        intent.putExtra("INTENT_PDF_LINK", item.getPdfLink());
        intent.putExtra("INTENT_SOURCE_TYPE", "magazine");
        // Both dates are sent twice: once formatted with the analytics date format, and once as
        // the raw values under createdAt and updatedAt.
        intent.putExtra("published_date", AnalyticsTracker.dateFormatLong.format(item.getCreatedAt()));
        intent.putExtra("modified_date", AnalyticsTracker.dateFormatLong.format(item.getUpdatedAt()));
        intent.putExtra("createdAt", item.getCreatedAt());
        intent.putExtra("INTENT_CONTENT_LINK", item.getContentLink());
        intent.putExtra("updatedAt", item.getUpdatedAt());
        intent.putExtra("INTENT_ITEM_CLICKED_POSITION", position);
        intent.putExtra("INTENT_LANGUAGE_ID", item.getLanguageId());
        intent.putExtra("INTENT_IS_FROM_DEEPLINKIMNG", fromDeeplink);
        intent.putExtra("_analytic_category", R.string.AC_Magazine);
        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Magazine_List_Page_OnItemClick);
    }

    @Override
    public void onItemLongClick(SyncListAdapter adapter, View view, int position, MagazineData item, MagazineViewHolder viewHolder) {
        // A long press does something only in downloads, where it logs the event and asks for
        // confirmation before deleting.
        if (isDownloads) {
            AnalyticsLogger.logListEvent(getBaseActivity(), R.string.AE_MyDownload_Remove, getAnalyticCategory(), item.getId(), getString(R.string.A_Open), position);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
            dialogBuilder.setTitle(getString(R.string.delete_content_dialog_title, getString(R.string.magazine)));
            dialogBuilder.setMessage(getString(R.string.delete_content_dialog_message, getString(R.string.magazine)));
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> onDeleteCancelled(item, position, dialog, which))
                    .setPositiveButton(R.string.delete, (dialog, which) -> onDeleteConfirmed(item, position, dialog, which));
            showDialog(dialogBuilder);
        }
    }

    public int getAnalyticCategory() {
        return R.string.AC_Magazine;
    }

    public void loadData() {
        // A call after the fragment is detached or invalid does nothing.
        if (!isInvalid() && isAdded()) {
            try {
                // Loader id 105 must match the id used in updateData. The current exam and
                // language are set on any existing loader before the restart, and any exception is
                // swallowed, leaving the list as it was.
                SyncDataLoader dataLoader = (SyncDataLoader) LoaderManager.getInstance(this).getLoader(105);
                if (dataLoader != null)
                    dataLoader.setFilters("t_magazine", getSyncExamId(),
                            ExamDataHelper.getInstance().getSelectedLanguageId(), null);
                LoaderManager.getInstance(this).restartLoader(105, null, this);
            } catch (Exception ex) {
            }
        }
    }

    public void updateData(String category, HashMap<String, String> filterParams) {
        // Marks the list as filtered, so an empty result later shows the "modify your filter"
        // message.
        filtered = true;
        this.filterParams = filterParams;
        // A null category or the filter's "all" value clears the category, so "All" loads without
        // a category filter while "Science" loads only that category.
        if (category == null || category.equalsIgnoreCase(FilterFragment.getAllValue()))
            filterQuery = null;
        else filterQuery = category;
        try {
            SyncDataLoader dataLoader = (SyncDataLoader) LoaderManager.getInstance(this).getLoader(105);
            if (dataLoader != null)
                dataLoader.setParams("t_magazine", getSyncExamId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null, filterQuery, filterParams);
            LoaderManager.getInstance(this).restartLoader(105, null, this);
        } catch (Throwable t) {
            CrashLogger.getInstance().logError("updateData : ", t);
        }
        // The sync controller gets the same filter map, and then loadNextPage(-1L) asks it for
        // another page of magazines.
        syncController.setExtraParams(filterParams);
        syncController.loadNextPage(-1L);
    }


    /* Delete cancelled. */
    private void onDeleteCancelled(MagazineData item, int position, DialogInterface dialog, int which) {
        AnalyticsLogger.logListEvent(getBaseActivity(), R.string.AE_MyDownload_Remove, getAnalyticCategory(), item.getId(), getString(R.string.A_NegativeClick), position);
    }

    /* Delete Confirm Clicked. */
    private void onDeleteConfirmed(MagazineData item, int position, DialogInterface dialog, int which) {
        // Both the EPUB and the PDF copy of the magazine are deleted, and the list is reloaded so
        // the removed item disappears from downloads.
        AnalyticsLogger.logListEvent(getBaseActivity(), R.string.AE_MyDownload_Remove, getAnalyticCategory(), item.getId(), getString(R.string.A_PositiveClick), position);
        ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.MAGAZINES, item.getId());
        ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.MAGAZINES_PDF, item.getId());
        loadData();
    }


    // actions

    // go back
    private void onGoBackClicked(View view) {
        // Finishing is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null && isAdded()) getActivity().finish();
    }

    // retry clicked
    private void onRetryClicked(FrameLayout emptyViewLayout, View view) {
        // The progress bar is shown and the offline view removed before the sync; if no sync time
        // is stored for the exam, no sync is requested.
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        emptyViewLayout.removeAllViews();
        String syncExamId = getSyncExamId();
        if (SyncDataHelper.hasSyncTime(4, syncExamId)) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("examId", syncExamId);
            // The filter map is added after examId, so a filter entry with the key "examId" would
            // replace it.
            extras.putAll(filterParams);
            SyncDataHelper.requestTaggedSync(getAppContext(), 4, true, extras, syncExamId, false);
        }
    }

    private void onMagazineItemAdded(Object data) {
        // An EmptyPlaceholder event only removes the loader row; any other data reloads the list
        // from the loader.
        if (data instanceof EmptyPlaceholder) resetAdapter();
        else loadData();
    }

    private void onDownloadProgress(Object data) {
        updateDownloadProgress((String) data);
    }

    private void onNoNewMagazine() {
        getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
    }

    @Override
    public void onRefresh() {
        // If no sync starts, the spinner is stopped at once; otherwise onLoadFinished or the
        // no-new-magazine event stops it.
        if (!refreshSync(true)) getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
    }

    public final boolean refreshSync(boolean forceRefresh) {
        // Returns false when bindView has not yet created the controller; the first argument to
        // triggerSync is always true, and only forceRefresh varies.
        return syncController != null && syncController.triggerSync(true, forceRefresh);
    }

    //falls back to the selected exam when no exam id was passed in
    public final String getSyncExamId() {
        // An examId passed in the arguments wins; a null or empty one falls back to the exam
        // currently selected in ExamDataHelper.
        return TextUtils.isEmpty(examId) ? ExamDataHelper.getInstance().getSelectedExamId() : examId;
    }

    private void onEmptyBackClicked(View view) {
        getBaseActivity().finish();
    }

    public final void showDialog(AlertDialog.Builder builder) {
        // The dialog is shown only while the fragment is valid and its activity is neither
        // finishing nor destroyed, which avoids showing a window on a dead activity.
        if (!isInvalid() && !getBaseActivity().isFinishing() && !getBaseActivity().isDestroyed())
            builder.show();
    }

    /**
     * updates the download state of the list item with the given id
     *
     * @param id
     */
    public final void updateDownloadProgress(String id) {
        // This only asks the adapter to scroll to the row with that id; nothing here changes the
        // row's stored data.
        SyncListAdapter<MagazineData, MagazineViewHolder> adapter = (SyncListAdapter<MagazineData, MagazineViewHolder>) recyclerView.getAdapter();
        if (adapter != null) adapter.scrollToItemId(id);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from the same event names used in bindView and clears the tags in the
        // shared ad cache.
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        AdsCache.getInstance().clearTags();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the loader and starts a non-forced sync, so the list catches
        // up after returning from the reader.
        loadData();
        refreshSync(false);
    }

    public void scrollToTop() {
        if (recyclerView == null) return;
        // Example: with row 40 first visible, the list jumps to row 10 and then smooth-scrolls to
        // 0; with row 5 first visible, it only smooth-scrolls.
        if (recyclerView.getLayoutManager() != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10)
            recyclerView.scrollToPosition(10); //jump near the top first so the smooth scroll stays short

        recyclerView.smoothScrollToPosition(0);
    }
}
