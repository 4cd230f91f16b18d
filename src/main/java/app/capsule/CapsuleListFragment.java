/*
 * Shows a list of capsule items, either the synced list or, when isDownloads is set, only
 * downloaded ones, read through a SyncDataLoader under loader id 106. onLoadFinished turns each
 * result into rows grouped under date headers, with an optional ad row and a trailing loader row.
 * A SimpleSyncTask, attached as a scroll listener, fetches more from the server, and
 * swipe-to-refresh, onResume and the offline retry button also trigger it. App events subscribed
 * in bindView and dropped in onDestroy restart the loader, update a row or stop the refresh
 * spinner. bindView must run first, because it creates the paginator, looks up the views and
 * subscribes.
 */
package app.capsule;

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
import com.torvador.modules.FilterFragment;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.modules.capsule.model.CapsuleHeaderData;
import com.torvador.modules.capsule.model.CapsuleLoaderData;
import com.torvador.modules.epubreader.EPubReaderActivity;
import com.torvador.modules.googleads.AdsSyncHelper;
import com.torvador.modules.googleads.GoogleAdData;
import com.torvador.modules.googleads.GoogleDataModel;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.SimpleSyncTask;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.modules.sync.SyncDataLoader;
import com.torvador.modules.sync.SyncListAdapter;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EmptyPlaceholder;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import ads.cache.AdsCache;
import download.ContentDownloadManager;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CapsuleListFragment extends BaseFragment implements EventBus.Listener, SyncListAdapter.ItemClickListener<CapsuleData, CapsuleViewHolder>, SyncListAdapter.ItemLongClickListener<CapsuleData, CapsuleViewHolder>, LoaderManager.LoaderCallbacks<ArrayList<BaseSyncData>>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same array is passed to subscribe in bindView and to unsubscribe in onDestroy, and each
     * name must match a case in onEvent to have any effect.
     */
    public final String[] eventNames = {"capsule_item_added", "cap_download_complete", "cap_download_failed", "capsule_download_progress_changed", "no_new_capsule_added"};
    /**
     * Set from the "in_is_downloads" argument. It switches to downloads mode: long-press deletes,
     * no server sync or refresh, a downloads empty view, and no ad or loader rows.
     */
    public boolean isDownloads;
    /**
     * Becomes true after the first updateData call. It only changes the wording and image of the
     * no-result view.
     */
    public boolean isFiltered;
    public String contentId;
    public View noResultView;
    public TextView noProductsText;
    public TextView subtextView;
    public ImageView imageView;
    public View goBackView;
    public RecyclerView recyclerView;
    public SimpleSyncTask paginator;
    public String filterName;
    /**
     * Passed both to the loader and to the paginator's extra params, so the local list and the
     * server fetches use the same filter.
     */
    public HashMap<String, String> filterParams = new HashMap<>();
    /**
     * When true, bindView queues the linked file for download, and the "cap_download_complete"
     * event opens it in the reader once the same fileId finishes.
     */
    public boolean fromDeeplink;
    public String contentLink;
    public String fileId;
    public String contentTitle;
    public String pdfLink;

    /**
     * These static accessors let the anonymous Runnables and dialog listeners below reach the
     * fragment through an explicit instance rather than through their enclosing-instance
     * reference.
     */
    public static void refreshAdapterFrom(CapsuleListFragment capsuleListFragment) {
        capsuleListFragment.refreshAdapter();
    }

    public static void updateItemFrom(CapsuleListFragment capsuleListFragment, String contentId) {
        capsuleListFragment.refreshItem(contentId);
    }

    public static SwipeRefreshLayout getRefreshLayout(CapsuleListFragment capsuleListFragment) {
        return capsuleListFragment.swipeRefreshLayout;
    }

    public static BaseActivity getHostActivity(CapsuleListFragment capsuleListFragment) {
        return capsuleListFragment.getBaseActivity();
    }

    public static SimpleSyncTask getPaginator(CapsuleListFragment capsuleListFragment) {
        return capsuleListFragment.paginator;
    }

    public static BaseActivity getDeleteActivity(CapsuleListFragment capsuleListFragment) {
        return capsuleListFragment.getBaseActivity();
    }

    public static BaseActivity getCancelActivity(CapsuleListFragment capsuleListFragment) {
        return capsuleListFragment.getBaseActivity();
    }

    /**
     * The pattern gives the section header text: the full weekday name, a two-digit day, the
     * abbreviated month and a four-digit year. bindView rebuilds the format the same way.
     */
    public DateFormat dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Falls back to the globally selected exam id when no id came in the arguments, or when it was
     * empty. Every loader setup in this class uses this value.
     */
    public final String resolveContentId() {
        return TextUtils.isEmpty(contentId) ? ExamDataHelper.getInstance().getSelectedExamId() : contentId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.content_simple_list;
    }

    @Override
    public void bindView(View view, Bundle bundle) {
        Bundle args = getArguments();
        // Refresh stays enabled unless the "en_pr" argument explicitly turns it off.
        boolean enableRefresh = true;
        dateFormat = DateUtils.getDateFormat("EEEE, dd MMM yyyy");
        if (args != null) {
            contentId = args.getString("in_ex_id");
            fromDeeplink = args.getBoolean("from_deeplink");
            if (getArguments() != null) {
                isDownloads = getArguments().getBoolean("in_is_downloads");
            }
            enableRefresh = args.getBoolean("en_pr", true);
        }
        if (args != null && fromDeeplink) {
            fileId = args.getString("INTENT_FILE_ID");
            contentTitle = args.getString("KEY_TITLE");
            contentLink = args.getString("INTENT_CONTENT_LINK");
            pdfLink = args.getString("INTENT_PDF_LINK");
            // The deep-linked file goes to the front of the download queue, so that onEvent can
            // open it as soon as the download completes.
            ContentDownloadManager.getInstance().queueHighPriorityDownload(ContentType.CAPSULES, contentLink, fileId, contentTitle, false);
        }
        noResultView = findViewById(R.id.no_result);
        goBackView = findViewById(R.id.go_back);
        noProductsText = (TextView) findViewById(R.id.no_products);
        imageView = (ImageView) findViewById(R.id.imageView9);
        subtextView = (TextView) findViewById(R.id.tv_subtext);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The paginator must exist before the scroll listener is added and before onResume,
        // updateData or onRefresh use it.
        paginator = new SimpleSyncTask(6, false);
        recyclerView.addOnScrollListener(paginator);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        getBaseActivity().setupSwipeRefresh(swipeRefreshLayout, this, enableRefresh);
        MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
    }

    @Override
    public void onEvent(String event, Object payload) {
        // Each UI change is posted to the UI thread, so view updates happen there whichever thread
        // delivered the event.
        switch (event) {
            case "capsule_item_added":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An EmptyPlaceholder payload only removes the trailing loader row through
                        // refreshAdapter. Any other payload reloads the whole list from the
                        // loader.
                        if (payload instanceof EmptyPlaceholder) {
                            Logger2.errorLog("robin", "Qdasd");
                            refreshAdapterFrom(CapsuleListFragment.this);
                        } else {
                            restartLoader();
                        }
                    }
                });
                break;
            case "cap_download_complete":
                // Only the file requested by the deep link opens the reader, and only while this
                // fragment was started from a deep link. Other completed downloads just get
                // analytics and a row refresh.
                if (fromDeeplink && fileId != null && fileId.equals(payload)) {
                    Intent intent = new Intent(getBaseActivity(), EPubReaderActivity.class);
                    intent.putExtra("KEY_EPUB_FILENAME", ContentType.CAPSULES.getContentFileName(fileId));
                    intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.CAPSULES));
                    intent.putExtra("KEY_TITLE", contentTitle);
                    intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.CAPSULES_PDF.getValue());
                    intent.putExtra("INTENT_FILE_ID", fileId);
                    intent.putExtra("INTENT_PDF_LINK", pdfLink);
                    intent.putExtra("INTENT_SOURCE_TYPE", "capsule");
                    intent.putExtra("_analytic_category", R.string.AC_Capsule);
                    intent.putExtra("INTENT_IS_FROM_DEEPLINKIMNG", fromDeeplink);
                    Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Capsule_List_Page_OnItemClick);
                }
                // Runs for every completed download, whether or not the reader was opened.
                trackCapsuleOpened(payload);
                // falls through so the downloaded item's row is refreshed as well
            case "capsule_download_progress_changed":
            case "cap_download_failed":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Payloads for these three events are cast to String, the content id of
                        // the affected row.
                        updateItemFrom(CapsuleListFragment.this, (String) payload);
                    }
                });
                break;
            case "no_new_capsule_added":
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The sync found nothing new, so onLoadFinished will not be called to stop
                        // the spinner, and it is stopped here instead.
                        getHostActivity(CapsuleListFragment.this).setRefreshingSafe(getRefreshLayout(CapsuleListFragment.this), false);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Applies a filter chosen in the filter screen. A name equal to the filter's "all" value,
     * compared ignoring case, clears filterName but still keeps the params map. A null name also
     * leaves filterName null.
     */
    public void updateData(String name, HashMap<String, String> filter) {
        filterParams = filter;
        isFiltered = true;
        if (name != null && name.equalsIgnoreCase(FilterFragment.getAllValue())) {
            filterName = null;
        } else {
            filterName = name;
        }
        try {
            // The existing loader is given the new params before the restart, so the reload uses
            // the new filter. If no loader exists yet, onCreateLoader reads the fields set above
            // instead.
            SyncDataLoader loader = (SyncDataLoader) LoaderManager.getInstance(this).getLoader(106);
            if (loader != null) {
                loader.setParams("t_capsule", resolveContentId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null, filterName, filterParams);
            }
            LoaderManager.getInstance(this).restartLoader(106, null, this);
        } catch (Throwable t) {
            CrashLogger.getInstance().logError("updateData : ", t);
        }
        paginator.setExtraParams(filterParams);
        paginator.loadNextPage(-1);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
        // Clears the shared ad cache when this list is destroyed.
        AdsCache.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads local data on every resume, for example after items were deleted or read in
        // another screen. The server sync is skipped in downloads mode.
        restartLoader();
        if (!isDownloads && paginator != null) {
            paginator.setExtraParams(filterParams);
            paginator.triggerSync(true, false);
        }
    }

    @Override
    public Loader<ArrayList<BaseSyncData>> onCreateLoader(int id, Bundle args) {
        // Reads the current field values, so updateData and bindView must have set contentId,
        // filterName and filterParams before the first initLoader or restartLoader call.
        return new SyncDataLoader<>(getAppContext(),
                CapsuleData.class, "t_capsule",
                resolveContentId(), ExamDataHelper.getInstance().getSelectedLanguageId(),
                null, isDownloads, filterName, filterParams);
    }

    public void restartLoader() {
        // Skipped while the fragment is detached or invalid, because LoaderManager and the views
        // cannot be used then.
        if (isAdded() && !isInvalid()) {
            SyncDataLoader loader = (SyncDataLoader) LoaderManager.getInstance(this).getLoader(106);
            if (loader != null) {
                // Refreshes only the table, content id and language filters before the restart,
                // leaving filterName and filterParams as they are on the loader.
                loader.setFilters("t_capsule", resolveContentId(), ExamDataHelper.getInstance().getSelectedLanguageId(), null);
            }
            LoaderManager.getInstance(this).restartLoader(106, null, this);
        }
    }

    /**
     * Hands the content id to the adapter's scrollToItemId. It does nothing until onLoadFinished
     * has created the adapter.
     */
    public final void refreshItem(String contentId) {
        SyncListAdapter adapter = (SyncListAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.scrollToItemId(contentId);
        }
    }

    @Override
    public void onItemClick(SyncListAdapter adapter, View view, final int position, CapsuleData item, CapsuleViewHolder viewHolder) {
        DeepLinkHandler.buildWebUrl("CS", item.getId());
        // Opens the reader with the item's EPUB file name and folder, plus the PDF and content
        // links. The reader can then show the file or fetch it.
        Intent intent = new Intent(getBaseActivity(), EPubReaderActivity.class);
        intent.putExtra("KEY_EPUB_FILENAME", ContentType.CAPSULES.getContentFileName(item.getId()));
        intent.putExtra("KEY_EPUB_SOURCE_DIRECTORY_PATH", ContentFileUtils.getContentFolderPath(ContentType.CAPSULES));
        intent.putExtra("KEY_TITLE", item.getTitle());
        intent.putExtra("INTENT_CONTENT_TYPE_INT_VALUE", ContentType.CAPSULES_PDF.getValue());
        intent.putExtra("INTENT_FILE_ID", item.getId());
        intent.putExtra("INTENT_PDF_LINK", item.getPdfLink());
        intent.putExtra("INTENT_CONTENT_LINK", item.getContentLink());
        intent.putExtra("INTENT_LANGUAGE_ID", item.getLanguageId());
        intent.putExtra("INTENT_ITEM_CLICKED_POSITION", position);
        intent.putExtra("INTENT_SOURCE_TYPE", "capsule");
        // Dates are sent twice: formatted as strings with AnalyticsTracker's long format, and as
        // the raw createdAt and updatedAt values.
        intent.putExtra("published_date", AnalyticsTracker.dateFormatLong.format(item.getCreatedAt()));
        intent.putExtra("modified_date", AnalyticsTracker.dateFormatLong.format(item.getUpdatedAt()));
        intent.putExtra("createdAt", item.getCreatedAt());
        intent.putExtra("updatedAt", item.getUpdatedAt());
        intent.putExtra("INTENT_IS_FROM_DEEPLINKIMNG", fromDeeplink);
        intent.putExtra("_analytic_category", R.string.AC_Capsule);
        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Capsule_List_Page_OnItemClick);

    }

    @Override
    public void onItemLongClick(SyncListAdapter adapter, View view, final int position, final CapsuleData item, CapsuleViewHolder viewHolder) {
        // Long press does something only in downloads mode, where it offers to delete the item. In
        // the normal list it is ignored.
        if (isDownloads) {
            AnalyticsLogger.logListEvent(getBaseActivity(), R.string.AE_MyDownload_Remove, getAnalyticsCategory(), item.getId(), getString(R.string.A_Open), position);
            AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
            builder.setTitle(getString(R.string.delete_content_dialog_title, getString(R.string.power_capsule)))
                    .setMessage(getString(R.string.delete_content_dialog_message, getString(R.string.power_capsule)))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsLogger.logListEvent(CapsuleListFragment.getCancelActivity(CapsuleListFragment.this), R.string.AE_MyDownload_Remove, getAnalyticsCategory(), item.getId(), getString(R.string.A_NegativeClick), position);
                        }
                    })
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            AnalyticsLogger.logListEvent(CapsuleListFragment.getDeleteActivity(CapsuleListFragment.this), R.string.AE_MyDownload_Remove, getAnalyticsCategory(), item.getId(), getString(R.string.A_PositiveClick), position);
                            // Both the EPUB and the PDF copy are deleted. The loader is then
                            // restarted so the downloads list drops the item.
                            ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.CAPSULES, item.getId());
                            ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.CAPSULES_PDF, item.getId());
                            restartLoader();
                        }
                    });
            // Guards against showing a dialog on an activity that is finishing or destroyed, which
            // Android rejects with a window token error.
            showDialogSafely(builder);

        }
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<BaseSyncData>> loader, ArrayList<BaseSyncData> contentList) {
        // Results that arrive after the fragment became invalid are dropped before any view is
        // touched.
        if (isInvalid()) {
            return;
        }

        FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
        // Old empty-state layouts are removed first, so repeated results do not stack views in the
        // container.
        emptyViewContainer.removeAllViews();
        boolean isNoResults = ListUtils.isEmpty(contentList);
        ArrayList<BaseSyncData> dataList = new ArrayList<>();
        if (isNoResults) {
            // Empty results pick one empty view. Downloads mode gets a message and a go-back
            // button. The normal list when offline gets a retry layout. Otherwise nothing is
            // inflated here, and noResultView is shown further down.
            if (isDownloads) {
                Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_view_downloads, emptyViewContainer, true);
                ((TextView) emptyViewContainer.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.empty_downlaod_title_capsule);
                ((TextView) emptyViewContainer.findViewById(R.id.emptyViewMessage)).setText(R.string.empty_download_description_capsule);
                ((TextView) emptyViewContainer.findViewById(R.id.emptyViewBuy)).setText(R.string.go_back);
                emptyViewContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button can be pressed after the fragment is detached, so the
                        // activity is checked before finishing it.
                        if(getActivity()!=null && isAdded()) {
                            getActivity().finish();
                        }
                    }
                });

            } else if (!Utils.isNetworkConnected(getBaseActivity())) {
                Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.internet_not_connected, emptyViewContainer, true);
                emptyViewContainer.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        (findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
                        FrameLayout emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
                        emptyViewContainer.removeAllViews();
                        if (paginator != null) {
                            paginator.setExtraParams(filterParams);
                            paginator.triggerSync(true, false);
                        }
                    }
                });
            }
        } else {
            // lastDate starts at 0, so the first item normally gets a header. Example: items
            // created Mon, Mon, Tue become header Mon, item, item, header Tue, item.
            long lastDate = 0;
            for (BaseSyncData data : contentList) {
                // Skips ad, header and loader rows that may already be in the data, so they are
                // rebuilt here and not duplicated.
                if (data instanceof GoogleAdData || data instanceof CapsuleHeaderData || data instanceof CapsuleLoaderData)
                    continue;
                if (!DateUtils.isSameDay(lastDate, data.getCreatedAt())) {
                    dataList.add(new CapsuleHeaderData(dateFormat.format(data.getCreatedAt())));
                }
                lastDate = data.getCreatedAt();
                dataList.add(data);
            }

            GoogleDataModel googleDataModel = AdsSyncHelper.loadCachedAdsData();
            if (!isDownloads && googleDataModel != null && googleDataModel.getContentList() != null) {
                List<GoogleDataModel.ContentItem> adContentList = googleDataModel.getContentList();
                // The ad goes at index 1, right after the first date header, and only when there
                // are at least two rows. Only the first cached ad entry is used.
                if (adContentList != null && !adContentList.isEmpty() && dataList.size() > 1) {
                    dataList.add(1, new GoogleAdData(adContentList.get(0).getItemId(), adContentList.get(0).getTmpId()));
                }
            }
            // The trailing loader row is added only when the stored flag from SyncDataHelper is
            // not set, outside downloads mode, with an active network and more than 10 rows.
            // refreshAdapter removes it again.
            if (!MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(6, SyncDataHelper.getOldestCloseKey(), null), false) && !isDownloads && Utils.hasActiveNetwork() && dataList.size() > 10) {
                dataList.add(new CapsuleLoaderData());
            }
        }
        CapsuleAdapter adapter = (CapsuleAdapter) recyclerView.getAdapter();
        // The adapter is created on the first non-empty result only. The progress bar is hidden
        // after every result either way.
        if (adapter == null) {
            if (!isNoResults) {
                adapter = new CapsuleAdapter(getBaseActivity(), dataList);
                adapter.setOnItemClickListener(this);
                adapter.setOnItemLongClickListener(this);
                recyclerView.setAdapter(adapter);
            }
            (findViewById(R.id.progressBar)).setVisibility(View.GONE);
        } else {
            adapter.setItems(dataList);
            (findViewById(R.id.progressBar)).setVisibility(View.GONE);
        }

        // Holds only in the normal list when nothing loaded. The offline case therefore shows this
        // no-result view together with the retry layout.
        if (isNoResults && !isDownloads && dataList.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            // After a filter has been applied, the view suggests changing the filter and hides
            // go-back. Otherwise it shows the plain no-result message with a go-back button that
            // finishes the activity.
            if (isFiltered) {
                noProductsText.setText(getString(R.string.no_content_found));
                subtextView.setText(getString(R.string.please_modify_your_filter));
                imageView.setImageResource(R.drawable.ic_no_filter_data);
                goBackView.setVisibility(View.GONE);
            } else {
                noProductsText.setText(getString(R.string.no_result_found));
                subtextView.setText(getString(R.string.no_result_for_free));
                imageView.setImageResource(R.drawable.no_result_found);
                goBackView.setVisibility(View.VISIBLE);
                goBackView.setOnClickListener(this::onGoBackClicked);
            }
        } else {
            noResultView.setVisibility(View.GONE);
        }
        // Stops the swipe spinner after every accepted result, whether empty or not.
        getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
    }

    private void onGoBackClicked(View view) {
        getBaseActivity().finish();
    }


    @Override
    public void onLoaderReset(Loader<ArrayList<BaseSyncData>> loader) {
    }

    public int getAnalyticsCategory() {
        return R.string.AC_Capsule;
    }

    /**
     * Called when the "capsule_item_added" event carries an EmptyPlaceholder. It removes the
     * loader row, which the downloads list never has.
     */
    public final void refreshAdapter() {
        if (isDownloads) {
            return;
        }
        CapsuleAdapter adapter = (CapsuleAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.removeLoader();
        }
    }

    /**
     * When the first visible row is past 10, the list jumps to row 10 first so the smooth scroll
     * stays short. Example: at row 50 it jumps to 10, then animates to 0.
     */
    public void scrollToTop() {
        if (recyclerView == null) return;
        if (recyclerView.getLayoutManager() != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 10) {
            recyclerView.scrollToPosition(10);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Finds the row whose id matches the downloaded content id, and sends download and ebook
     * analytics for it when that row is a CapsuleData.
     */
    public final void trackCapsuleOpened(Object payload) {
        if (recyclerView == null) return;
        CapsuleAdapter adapter = (CapsuleAdapter) recyclerView.getAdapter();
        if (adapter == null) return;
        ArrayList<BaseSyncData> mItems = (ArrayList<BaseSyncData>) adapter.getItems();
        // Returns when the payload is not a String id or the adapter has no item list.
        if (!(payload instanceof String) || mItems == null) return;
        int position = 0;
        String id = (String) payload;
        for (int i = 0; i < mItems.size(); i++) {
            if (id.equals(mItems.get(i).getId())) {
                position = i;
                break;
            }

        }
        if (mItems.size() > 0 && mItems.size() > position) {
            if (mItems.get(position) instanceof CapsuleData) {
                final CapsuleData item = (CapsuleData) mItems.get(position);
                String webUrl = DeepLinkHandler.buildWebUrl("CS", item.getId());
                AnalyticsTracker.trackContentDownload("free", "ebook", Utils.getStringRes(R.string.power_capsule), item.getTitle(), item.getId(), item.getContentLink(), item.getLanguageId(), "CapsuleListFragment", "", "", item.getCreatedAt(), item.getUpdatedAt(), "", true, webUrl);
                AnalyticsTracker.trackEbookEvent(null, null, "ebook", "free", "", Utils.getStringRes(R.string.power_capsule), "", item.getTitle(), item.getContentLink(), "ebook_downloaded", "", item.getLanguageId(), item.getId(), "epub", String.valueOf(item.getCreatedAt()), String.valueOf(item.getUpdatedAt()), true, webUrl,null);

            }
        }
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once when there is nothing to sync, or when triggerSync returns
        // false. Otherwise onLoadFinished or the "no_new_capsule_added" event stops it.
        if (isDownloads || paginator == null || !paginator.triggerSync(true, true)) {
            getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
        }
    }

    public final void showDialogSafely(AlertDialog.Builder builder) {
        if (isInvalid() || getBaseActivity().isFinishing() || getBaseActivity().isDestroyed()) {
            return;
        }
        builder.show();
    }
}
