/*
 * Shows the e-books of one storefront package as a list, lets the user filter them by group,
 * download, delete and open them as PDFs, and keeps a copy of the list in the content database.
 * Loading starts in bindView with loadEbooks, which runs a database read through EbookListLoadTask
 * (unless arguments ask for server-only loading) and a server request in fetchEbookListFromServer;
 * either can rewrite the package's rows. The server path publishes "myebook_inserted", and onEvent
 * answers it by recounting groups and running EbookFilter, whose publishResults fills the adapter
 * or the empty and no-internet views. ebookList, groupCounts, selectedGroup and isLoading are the
 * state these steps share. Download progress reaches the rows through downloadListener between
 * onResume and onPause, and the pub-sub subscription made in bindView is released in onDestroy.
 */
package com.torvador.modules.storefront.ui;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter2.EbookAdapter;
import app.analytics.AnalyticsTracker;
import app.api.EbooksUrls;
import app.base.BaseFragment;
import app.callbacks.DoneCallback;
import app.content.sync.EbookFileManager;
import usecase.MyContentUseCase;
import app.domain.RecentlyViewedModel;
import app.download.model.EBook;
import app.download.model.EBookPackage;
import app.download.model.EBookViewHolder;
import app.download.store.FetchDownloadManager;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;
import app.navigation.DeepLinkHandler;
import app.storeutils.ProductNavigator;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.pdf.ui.PDFViewActivity;
import com.torvador.modules.storefront.model.StorefrontEBookPackage;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.EventBus;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as the listener for the pub-sub bus, adapter clicks and long clicks, the policy sheet and
 * the group picker, so every callback comes back into this fragment and works on the same fields.
 */
public class StorefrontEbookListFragment extends BaseFragment implements EventBus.Listener, EbookAdapter.OnItemClickListener, EbookAdapter.OnItemLongClickListener, PolicyDialogFragment.PolicyAcceptedListener, GroupNameFilterDialogFragment.OnGroupSelectedListener {
    /**
     * Read from "in_ebook_id". When it is non-empty, bindView first looks this ebook up in the
     * database to open it directly, and openEbook finishes the host activity before launching the
     * viewer.
     */
    public String ebookId;
    public boolean fromRecentlyViewed;
    public String packageId;
    /**
     * Empty means no parent package. buildAnalyticsTag and the share tag then leave out the PPkg_
     * part, and applyPackageInfo may fill it in from the package of a purchased child.
     */
    public String parentPackageId = "";
    public String parentPackageCat = "";
    public ViewGroup containerView;

    /**
     * alreadyPurchased and isPublished only steer the expired-package branch of onItemClick.
     * childAlreadyPurchased decides whether server results are written to the database and is
     * forced true by any non-zero expiry date in applyPackageInfo. loadFromServer makes loadEbooks
     * skip the local database read.
     */
    public boolean alreadyPurchased, childAlreadyPurchased, loadFromServer, isPublished;
    public ContentLoadingProgressBar progressBar;
    public TextView loadingMessage;
    public Dialog confirmDialog;
    public View clickedView;
    public EBook selectedEbook;
    /**
     * The full, unfiltered list that EbookFilter reads. It is replaced by the database task, the
     * server handler and saveEbooks, and each of these may re-read it from the t_ebooks table
     * after writing.
     */
    public List<EBook> ebookList;
    public final EbookFilter ebookFilter = new EbookFilter();
    public FrameLayout emptyViewContainer;

    public String packageName;
    public boolean packageExpired;
    public long packageExpireTime;
    public StorefrontEBookPackage storefrontPackage;
    /**
     * onCreate reads fullView with a default of true, so only an explicit false together with
     * from_native gives the native layout, the compact adapter and the hidden share item.
     */
    public boolean fullView;
    public boolean fromNative;
    /**
     * Holds what getEbookShowCw returned for the last tapped ebook; 0 makes onItemClick show the
     * policy sheet before opening.
     */
    public int policyStatus;
    @Inject
    public MyContentUseCase ebookRepository;

    public MenuItem shareMenuItem;
    /**
     * Starts false in bindView and turns true once the server request has produced a result or an
     * error. publishResults keeps the spinner up for an empty list only while it is still false,
     * and loadCachedEbook only starts another load while it is false.
     */
    public boolean isLoading;
    /**
     * Ids read from the database before each save; every ebook whose id is listed gets show_cw = 1
     * in its stored row.
     */
    public ArrayList<String> cwEbookIds;

    // Group filter state
    public View groupNameFilterContainer;
    /**
     * Sentinel meaning no group filter. EbookFilter.performFiltering and publishResults compare
     * against this same literal, so a change here has to be made in all three places.
     */
    public String selectedGroup = "--ALL-GROUP--";
    /**
     * Number of ebooks per group name. A null key counts ebooks without a group, which
     * updateGroupHeader treats specially. Example: groups A, A, null give {A=2, null=1}.
     */
    public final HashMap<String, Integer> groupCounts = new HashMap<>();

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Subscribed in bindView and unsubscribed with this same array in onDestroy. onEvent acts only
     * on myebook_inserted and downloaded_ebook_deleted; the others fall through to its default
     * branch.
     */
    public final String[] pubsubEvents = {
            "myebook_inserted", "check_coins",
            "download_progress", "download_started",
            "download_completed", "downloaded_ebook_deleted",
            "internet_switch_on", "internet_switch_off"
    };

    public String thumbUrl = "";
    /**
     * Subscription of the cached-ebook lookup, disposed when the lookup completes or in onDestroy.
     */
    public Disposable loadDisposable;
    /**
     * Row found by loadCachedEbook for packageId and ebookId, or null when the lookup misses or
     * throws.
     */
    public EBook cachedEbook = null;

    public static StorefrontEbookListFragment newInstance(Bundle bundle) {
        StorefrontEbookListFragment fragment = new StorefrontEbookListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Depends on fromNative and fullView, which onCreate reads from the arguments.
     */
    @Override
    public int getLayoutRes() {
        // Native embedding without the full view uses the native layout
        if(fromNative && !fullView){
            return R.layout.store_front_ebook_list_native;
        }
        return R.layout.store_front_ebook_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        this.containerView = view.findViewById(R.id.container_view);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.loadingMessage = view.findViewById(R.id.loading_message);
        this.groupNameFilterContainer = view.findViewById(R.id.groupNameFilterContainer);
        this.emptyViewContainer = view.findViewById(R.id.emptyViewContainer);
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // The filter bar opens the group picker, and the chosen group comes back through
        // onGroupSelected.
        groupNameFilterContainer.setOnClickListener(this::onGroupFilterClick);

        // Undone in onDestroy with the same event array. onEvent moves its work onto the UI thread
        // before touching views.
        MainApp.getInstance().getAppHelper().subscribe(this, pubsubEvents);
        // Reset on each bind so a re-created view waits again for the server result before showing
        // an empty list.
        this.isLoading = false;

        // save bundle data
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.packageName = bundle.getString("INTENT_PACKAGE_NAME");

            // Retrieve the object from the bundle. The id is built afresh on each bind, since bindView
            // runs again when the view is re-created.
            Object packageId = bundle.get("INTENT_PARENT_PACKAGE_ID");
            parentPackageId = "";

            // Check if the object is an Integer
            if (packageId instanceof Integer) {
                // Append the Integer value to the string
                parentPackageId += (Integer) packageId;
            }
            // Check if the object is a Long
            else if (packageId instanceof Long) {
                // Append the Long value to the string
                parentPackageId += (Long) packageId;
            }
            // Check if the object is a String
            else if (packageId instanceof String) {
                // Append the String value to the string
                parentPackageId += (String) packageId;
            }

            // getString returns the default when the stored value is not a String, so a numeric
            // extra ends up as its decimal text (Long 42 gives "42") and a missing one as an empty
            // string.
            this.parentPackageId = bundle.getString("INTENT_PARENT_PACKAGE_ID", parentPackageId);
            this.parentPackageCat = bundle.getString("INTENT_PARENT_PACKAGE_CAT");
            // onResume calls packageId.hashCode() to find the download group, so a null id here
            // fails there.
            this.packageId = bundle.getString("INTENT_PACKAGE_ID");
            this.ebookId = bundle.getString("in_ebook_id");
            // Starting page only; openEbook replaces it with the page saved in the database
            // whenever that read succeeds.
            this.ebookPageNo = bundle.getInt("ebook_page_no",0);
            this.packageExpired = bundle.getBoolean("INTENT_PACKAGE_EXPIRE", false);
            this.packageExpireTime = bundle.getLong("INTENT_PACKAGE_EXPIRE_TIME", 0);
            this.alreadyPurchased = bundle.getBoolean("already_purchased");
            this.childAlreadyPurchased = bundle.getBoolean("child_already_purchased");
            this.loadFromServer = bundle.getBoolean("load_from_server");
            this.isPublished = bundle.getBoolean("is_published", false);
            this.fromRecentlyViewed = bundle.getBoolean("is_came_from_recently_viewed", false);
            this.thumbUrl = bundle.getString("INTENT_PACKAGE_THUMB");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        setupSwipeRefresh();

        // A target ebook that is already cached is opened straight from the database, before the
        // full list has loaded.
        if(!TextUtils.isEmpty(this.ebookId)) {
            loadCachedEbooks();
        }

        // Show the loading message if data is still loading after 5 seconds
        MainApp.getInstance().getHandler().postDelayed(hideLoadingRunnable, 5000);
        // Starts at the same time as the cached lookup above; on a cache miss while isLoading is
        // still false, loadCachedEbook calls loadEbooks again.
        loadEbooks();
    }

    public final void setupSwipeRefresh() {
        // The same color is given three times, so the spinner uses a single color.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared right away instead of when the request finishes; the
                // new data reaches the screen through the myebook_inserted event.
                fetchEbookListFromServer();
                getBaseActivity().setRefreshingSafe(swipeRefreshLayout, false);
            }
        });
    }

    public final void loadCachedEbooks() {
        // The database read runs on the io scheduler and the result is handled on the main thread,
        // where a found ebook becomes selectedEbook and is opened at once. Errors are dropped.
        loadDisposable = Observable.<EBook>create(emitter -> this.loadCachedEbook(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<EBook>() {
                    @Override
                    public void onError(Throwable t) {
                        // ignore
                    }

                    @Override
                    public void onComplete() {
                        if (loadDisposable != null) {
                            loadDisposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(EBook e) {
                        // The lookup can finish after the fragment has been detached, and nothing
                        // is opened then.
                        if (isInvalid() || !isAdded()) {
                            return;
                        }

                        if (null != e) {
                            selectedEbook = e;
                            openEbook();
                        }
                    }
                });
    }

    /**
     * Emits the cached row or, on a miss while the server has not answered yet, starts loadEbooks
     * instead; either way the stream then completes. A database exception counts as a miss.
     */
    private void loadCachedEbook(ObservableEmitter<EBook> emitter) throws Throwable {
        try {
            cachedEbook = ContentDatabase.getInstance().findEbook(packageId, ebookId);
        } catch (Exception ignore) {
            //ignore
        }
        if (null == cachedEbook && !isLoading) {
            loadEbooks();
        } else {
            emitter.onNext(cachedEbook);
        }
        emitter.onComplete();
    }

    /**
     * The database task and the server request are started together with nothing ordering them,
     * and both write ebookList. With load_from_server set, only the server request is made.
     */
    public final void loadEbooks() {
        if (!loadFromServer) {
            new EbookListLoadTask().execute();
        }
        fetchEbookListFromServer();
    }

    /**
     * Posted with a 5000 ms delay from bindView and from the retry handlers. If the spinner is
     * still visible when it runs, the loading message appears under it.
     */
    public final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getVisibility() == View.VISIBLE) {
                loadingMessage.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ebookRepository is only available after this call, and the persist and sync steps in
        // applyPackageInfo use it.
        MainApp.getInstance().getAppComponent().inject(this);
        this.setHasOptionsMenu(true);

        // Empty until the first load reads it from the database, so checks made before then match
        // nothing.
        this.cwEbookIds = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.fromNative = bundle.getBoolean("from_native");
            this.fullView = bundle.getBoolean("intent_native_full_view", true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_storefront_ebook_list, menu);
        this.shareMenuItem = menu.findItem(R.id.action_share);
        // Sets visibility as soon as the item exists; applyFilter calls updateShareMenuVisibility
        // again on every refilter.
        updateShareMenuVisibility();
    }

    public final void updateShareMenuVisibility() {
        if (null != shareMenuItem) {
            // The share item shows only when the list is not embedded natively and fullView is
            // true.
            shareMenuItem.setVisible(!fromNative && fullView);
        }
    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        MainApp.getInstance().getAppHelper().unsubscribe(this, pubsubEvents);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            // With neither an id nor a name there is nothing to share, and returning false leaves
            // the item unhandled.
            if (TextUtils.isEmpty(packageId) && TextUtils.isEmpty(packageName)) {
                return false;
            }

            // Example: parent "5" and package "12" give "PPkg_5/CPkg_12"; without a parent it is
            // "CPkg_12".
            String pkgTag = !TextUtils.isEmpty(parentPackageId)
                    ? "PPkg_" + parentPackageId + "/CPkg_" + packageId
                    : "CPkg_" + packageId;

            DeepLinkHandler.openSharedContent(getBaseActivity(), "E-BOOKS", pkgTag, packageName, "ws", "detail_page", null, false, "");

            ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
            shareBottomSheet.show(getParentFragmentManager(), "");
        }

        // Reached after a handled share as well, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so progress events only reach the fragment while it
        // is resumed.
        FetchDownloadManager.INSTANCE.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FetchDownloadManager.INSTANCE.addListener(this, downloadListener);
        // Replays the package's current downloads so rows show their state after returning.
        // downloadEbook enqueues with the hash of the ebook's package id, so the two match when
        // that id equals packageId.
        FetchDownloadManager.INSTANCE.fetchDownloadsByGroup(packageId.hashCode(), downloads -> this.onDownloadsReceived(downloads));
    }

    /**
     * The raw list from the download manager is cast to Download items; a null list is ignored.
     */
    private void onDownloadsReceived(List downloads) {
        if(null != downloads) {
            for (Download download : (List<Download>) downloads) {
                updateDownloadProgress(download);
            }
        }
    }

    public final void fetchEbookListFromServer() {
        //get continue watching ebook ids
        this.cwEbookIds = ContentDatabase.getInstance().getContinueWatchingEbookIds();

        //make request
        String urlEbookList = EbooksUrls.url + this.packageId;
        HashMap<String, String> params = new HashMap<>();
        // Asks for page 0 with a page size of 5000, so the whole list is expected in one response.
        params.put("pageNumber", "0");
        params.put("pageSize", "5000");

        DisposableObserver<ResponseEBookList> ebookListObserver = new DisposableObserver<ResponseEBookList>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Marks loading as finished and still publishes myebook_inserted, so onEvent shows
                // whatever ebookList already holds from the database, or the empty view.
                isLoading = true;
                MainApp.getInstance().getAppHelper().publish("myebook_inserted", null);
                dispose();
            }

            @Override
            public void onNext(ResponseEBookList eBookList) {
                // The package's downloads are fetched first so their ids can be stored with each
                // row when the response is handled.
                FetchDownloadManager.INSTANCE.fetchDownloadsByGroup(packageId.hashCode(), downloads -> {
                    handleResponse(eBookList, downloads);
                });
            }

            private void handleResponse(ResponseEBookList eBookList, List downloads) {
                // Set before any check, so even a response that fails below counts as finished for
                // publishResults.
                isLoading = true;
                if (null != eBookList && null != eBookList.storefrontEBookPackageInfo) {
                    EBookPackage eBookPackage = eBookList.storefrontEBookPackageInfo;
                    final StorefrontEBookPackage ebookPackage = eBookPackage.packageInfo;
                    // Overwrites packageId, the name and the expiry fields from the server
                    // package, and posts the recently-viewed persist and sync steps.
                    applyPackageInfo(ebookPackage, true);

                    ArrayList<EBook> ebooks = eBookList.storefrontEBookPackageInfo.getEbooks();
                    // An extra entry titled "ask a doubt" is placed after the first two ebooks, or
                    // after the only one. Example: [A, B, C] becomes [A, B, ask a doubt, C], and
                    // [A] becomes [A, ask a doubt].
                    EBook eBook = new EBook();
                    eBook.setTitle("ask a doubt");

                    // An empty list takes the error path. That check also protects the insert
                    // below, since index 1 needs at least one item and index 2 at least two.
                    if (ListUtils.isEmpty(ebooks)) {
                        onError(new Exception());
                        return;
                    }

                    if (ebooks.size() > 0){
                        if(ebooks.size() == 1) {
                            ebooks.add(1, eBook);
                        } else {
                            ebooks.add(2,eBook);
                        }
                    }

                    ebookList = ebooks;

                    // Save wrapper only if purchased
                    if (childAlreadyPurchased) {
                        // Unpurchased results stay only in memory. Purchased ones are stored with
                        // p_id, show_cw, download_id and page_no and then re-read, so ebookList
                        // ends up as the database's version of the rows, extra entry included.
                        ArrayList<ContentValues> values = new ArrayList<>(ebooks.size());
                        final int size = ebooks.size();

                        for (int i = 0; i < size; i++) {
                            EBook ebook = ebooks.get(i);
                            ContentValues cv = ebook.toContentValues();
                            cv.put("p_id", packageId);

                            if (cwEbookIds != null && cwEbookIds.contains(ebook.getEbookId())) {
                                cv.put("show_cw", 1);
                            }

                            // Set downloadId if file is downloaded and not expired
                            if (!packageExpired && null != downloads) {
                                for (Download download : (List<Download>) downloads) {
                                    // A download is linked only when its tag equals the ebook id
                                    // and the database also records the ebook as downloaded under
                                    // the ebook download tag; the first match wins.
                                    if (Objects.equals(download.getTag(), ebook.getEbookId()) &&
                                            ContentDatabase.getInstance().isContentDownloaded(download.getTag(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()))) {
                                        cv.put("download_id", download.getId());
                                        break;
                                    }
                                }
                            }

                            cv.put("page_no", ebook.getPageNumber());
                            values.add(cv);
                        }

                        // New rows are inserted only if the old ones were deleted; otherwise the
                        // insert is skipped and the re-read below returns the existing rows.
                        boolean result = ContentDatabase.getInstance().deleteEbooksByPackage(packageId);
                        if (result)
                            ContentDatabase.getInstance().populateTable("t_ebooks", values);

                        // storefrontPackage was set by applyPackageInfo a few lines above, so it
                        // holds this response's package.
                        ContentValues studyPackageData = storefrontPackage.toContentValues();
                        ContentDatabase.getInstance().updateOrInsertTable("t_packages_ebooks", studyPackageData, "p_id=?",
                                new String[]{packageId});

                        ebookList = ContentDatabase.getInstance().getEbooks(packageId);
                    }

                    // Publishing this event is what brings the result to the screen, through
                    // onEvent on the UI thread.
                    MainApp.getInstance().getAppHelper().publish("myebook_inserted", null);
                    // The observer is disposed after the first response is handled; onComplete
                    // does nothing.
                    dispose();

                } else {
                    onError(new Exception());
                }

            }
        };
        MainApp.getInstance().getAppComponent().getApiService()
                .getStoreEbookList(urlEbookList, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ebookListObserver);
    }

    /**
     * Example: parent "5", package "12" and ebook "34" give the path "PPkg_5/CPkg_12/EID_34",
     * which is passed with "E-BOOKS" to buildWebUrl. Without an ebook, the package id comes from
     * storefrontPackage, which applyPackageInfo must already have set.
     */
    public final String buildAnalyticsTag(EBook ebook) {
        if (ebook != null)
            return !TextUtils.isEmpty(parentPackageId) ? DeepLinkHandler.buildWebUrl("E-BOOKS", "PPkg_" + parentPackageId + "/CPkg_" + packageId + "/EID_" + ebook.getEbookId()) : DeepLinkHandler.buildWebUrl("E-BOOKS", "CPkg_" + packageId + "/EID_" + ebook.getEbookId());
        else
            return !TextUtils.isEmpty(parentPackageId) ? DeepLinkHandler.buildWebUrl("E-BOOKS", "PPkg_" + parentPackageId + "/CPkg_" + storefrontPackage.getId()) : DeepLinkHandler.buildWebUrl("E-BOOKS", "CPkg_" + storefrontPackage.getId());
    }

    /**
     * Always filters with a null query, so only the group filter applies. android.widget.Filter
     * publishes the result later through publishResults, while the header and the share item are
     * updated right away.
     */
    public final void applyFilter() {
        ebookFilter.filter(null);
        updateGroupHeader();
        updateShareMenuVisibility();
    }

    /**
     * Maps the response's "data" object to an EBookPackage; the remaining fields come from
     * ResponseMetadata.
     */
    public static final class ResponseEBookList extends ResponseMetadata {
        @SerializedName("data")
        public EBookPackage storefrontEBookPackageInfo;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
        if(null == adapter){
            return;
        }

        clickedView = view;
        selectedEbook = (EBook) adapter.getItem(position);
        clickedView = view;
        clickedPosition = position;
        if(null != selectedEbook) {
            if (null != selectedEbook.getDownloadState()) {
                if (selectedEbook.getDownloadState().equals("COMPLETED")) {
                    showConfirmDialog(getString(R.string.delete_ebook), getString(R.string.are_you_sure_remove_ebook), getString(R.string.delete), false);
                }
            }
        }
    }

    //region group filter helpers

    public void showGroupFilterDialog() {
        // Offers every key of groupCounts, including null when some ebooks have no group, and
        // passes the current selection so the dialog can mark it.
        GroupNameFilterDialogFragment.newInstance(packageName, selectedGroup,
                        new ArrayList<>(groupCounts.keySet()), getTitleResId())
                .show(getChildFragmentManager(), "groupName");
    }

    public final void updateGroupHeader() {
        final int numGroups = groupCounts.keySet().size();
        // Example: {A, B} shows the bar; {null, A} hides it because only one named group exists;
        // {null, A, B} shows it; a single group of any kind hides it.
        boolean showHeader = numGroups >= 2 && !(numGroups == 2 && groupCounts.containsKey(null));

        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();

        if (null != adapter) {
            // -2 is set when the header is hidden and -5 when it is shown; notifyDataSetChanged
            // runs only when the value changes.
            if (!showHeader && adapter.getHeaderPosition() != -2) {
                adapter.setHeaderPosition(-2);
                adapter.notifyDataSetChanged();
            } else if (showHeader && adapter.getHeaderPosition() != -5) {
                adapter.setHeaderPosition(-5);
                adapter.notifyDataSetChanged();
            }
        }

        groupNameFilterContainer.setVisibility(showHeader ? View.VISIBLE : View.GONE);

        final TextView groupVw = groupNameFilterContainer.findViewById(R.id.groupName);
        groupVw.setText(Utils.toDisplayGroupLabel(selectedGroup));
    }

    private void onGroupFilterClick(View view) {
        showGroupFilterDialog();
    }

    @Override
    public void onGroupSelected(String group) {
        setSelectedGroup(group);
    }

    public void setSelectedGroup(String group) {
        // Scrolls up first so the newly filtered list starts at the top, then updates the label at
        // once and refilters.
        scrollToTop();
        selectedGroup = group;
        updateGroupHeader();
        applyFilter();
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }
    //endregion group filter helpers

    public int getTitleResId() {
        // Title resource passed to the click analytics and to the group dialog.
        return R.string.AC_EBook;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Decides first by package state and then by which child view was tapped. An expired
        // package never reaches download or open; otherwise the download button, the progress bar
        // and the downloaded icon each have their own branch, and any other tap goes through the
        // policy check to openEbook.
        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
        if(null == adapter){
            return;
        }

        clickedView = view;
        selectedEbook = (EBook) adapter.getItem(position);
        clickedPosition = position;

        AnalyticsLogger.logListItemEvent(getBaseActivity(), R.string.AE_EBook_List_OnItemClick, getTitleResId(), selectedEbook.getPackageId(), position);

        // For a published package the click is tracked, then an unpurchased user only sees the
        // expiry toast, a native embed sees a purchase toast, and everyone else gets the expiry
        // popup. An unpublished package sends the user to the store.
        if (packageExpired) {
            if (isPublished) {
                AnalyticsTracker.trackEbookEvent(parentPackageId, parentPackageCat, "EBOOKS",
                        "paid", packageId, "", packageName,
                        selectedEbook.getTitle(), selectedEbook.getContentLink(), "open_ebook_clicked", "hamburger", "",
                        selectedEbook.getEbookId(), "browser", "", "", true, buildAnalyticsTag(selectedEbook),
                        null);
                if (!alreadyPurchased) {
                    ToastHelper.show(getActivity(), getResources().getString(R.string.package_is_expired), ToastType.INFO);
                } else {
                    if (fromNative) {
                        ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("expire_title", getString(R.string.expired_on) + Utils.formatDateWithYear(packageExpireTime));
                        bundle.putString("package_id", packageId);
                        bundle.putString("parent_package_id", parentPackageId);
                        bundle.putInt("type", 3);

                        // The popup is looked up by the same name used for its back-stack entry
                        // and is created only if none is found, then added on top of
                        // container_view.
                        Fragment fragment = (ExpiredPopupFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ExpirePopupFragment");
                        if (fragment == null) {
                            fragment = new ExpiredPopupFragment();
                        }

                        fragment.setArguments(bundle);
                        getBaseActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.container_view, fragment)
                                .addToBackStack("ExpirePopupFragment")
                                .commit();
                    }
                }
                return;
            } else {
                ProductNavigator.openStore(getBaseActivity());
            }
            return;
        }

        if (view.getId() == R.id.lay_download) {
            // If the file is already on the device from another user, the row is only marked
            // downloaded; otherwise the network is checked before downloadEbook.
            final String id = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
            if (ContentDatabase.getInstance().isDownloadedByOtherUser(selectedEbook.getEbookId(), id)) {
                markEbookCompleted(selectedEbook, position);
                AnalyticsTracker.trackEbookDownload(packageName, selectedEbook.getTitle());
            } else {
                if (!Utils.hasActiveNetwork()) {
                    ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                    return;
                }

                downloadEbook(selectedEbook);
                AnalyticsTracker.trackEbookDownload(packageName, selectedEbook.getTitle());
            }
        } else if (view.getId() == R.id.fl_progressBar) {
            // Confirming this dialog runs the same deleteDownloadedEbook handler as the delete
            // dialog, which cancels the download and removes the file.
            showConfirmDialog(getString(R.string.stop_download), getString(R.string.are_you_sure_stop_downloading_ebook), getString(R.string.confirm), true);
        } else if (view.getId() == R.id.iv_downloaded && selectedEbook.getDownloadState() != null && selectedEbook.getDownloadState().equalsIgnoreCase("COMPLETED")) {
            showConfirmDialog(getString(R.string.delete_ebook), getString(R.string.are_you_sure_remove_ebook), getString(R.string.delete), false);
        } else if (view.getId() == R.id.iv_downloaded && selectedEbook.getDownloadState() != null && (selectedEbook.getDownloadState().equalsIgnoreCase("FAILED") || selectedEbook.getDownloadState().equalsIgnoreCase("QUEUED"))) {
            final String id = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
            if (ContentDatabase.getInstance().isDownloadedByOtherUser(selectedEbook.getEbookId(), id)) {
                markEbookCompleted(selectedEbook, position);
                AnalyticsTracker.trackEbookDownload(packageName, selectedEbook.getTitle());
            } else {
                if (!Utils.hasActiveNetwork()) {
                    ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                    return;
                }

                downloadEbook(selectedEbook);
                AnalyticsTracker.trackEbookDownload(packageName, selectedEbook.getTitle());
            }
        } else {
            // A value of 0 shows the policy sheet, whose acceptance comes back through
            // onPolicyAccepted; any other value opens the ebook directly. The ebook id is parsed
            // as an integer for the sheet, so it has to be numeric.
            policyStatus = ContentDatabase.getInstance().getEbookShowCw(selectedEbook.getEbookId());
            if (0 == policyStatus) {
                PolicyDialogFragment policyBottomSheet = PolicyDialogFragment.newInstance(Integer.parseInt(selectedEbook.getEbookId()), 0, null);
                policyBottomSheet.show(this.getChildFragmentManager(), "ebook_policy_dialog_fragment");
            } else {
                onPolicyAccepted(position);
            }
        }
    }

    /**
     * Position of the last tapped or long-pressed row; -1 until a row is touched.
     */
    public int clickedPosition = -1;

    /**
     * Used when the file is already present for another user. The row is marked COMPLETED and
     * redrawn at its position, and a mapping is saved so this user also counts as having it,
     * without downloading again. The toast is shown before the adapter check.
     */
    public void markEbookCompleted(EBook ebook, int clickedPosition) {
        ToastHelper.show(requireActivity(), getString(R.string.ebook_downloaded), ToastType.DEFAULT);
        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
        if(null == adapter){
            return;
        }
        ebook.setDownloadState("COMPLETED"); // Mark as downloaded
        adapter.insertItemAt(ebook.getEbookId(), clickedPosition); // Refresh UI
        ContentDatabase.getInstance().saveDownloadMapping(ebook.getEbookId(), "COMPLETED", ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
    }

    public final void downloadEbook(EBook selectedEbook) {
        // Example: package "12", ebook "34" and content link "a.pdf" give the store URL followed
        // by "12_34_a.pdf". The same name without the store URL is what openEbook passes for
        // online viewing.
        String ebookUrl = EnvironmentManager.INSTANCE.getStoreUrl() + selectedEbook.getPackageId() + "_" + selectedEbook.getEbookId() + "_" + selectedEbook.getContentLink();

        String fileKey = EbookFileManager.INSTANCE.buildFileName(selectedEbook.getPackageId(), selectedEbook.getEbookId());
        File file = EbookFileManager.getEbookFile(fileKey, false);
        // An existing file is opened instead of being downloaded again.
        if (file.exists()) {
            openEbook();
        } else {
            if (!Utils.isNetworkConnected(MainApp.getInstance())) {
                ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                return;
            }

            //download file
            FetchDownloadManager.enqueueDownload(ebookUrl, EbookFileManager.getEbookFile(fileKey, false).getAbsolutePath(), selectedEbook.getPackageId().hashCode(), selectedEbook.getEbookId(), selectedEbook.getTitle());
        }
    }

    /**
     * Requires selectedEbook to be set. It tracks the open, reads the saved page, then launches
     * the PDF viewer offline from the file when the row is COMPLETED and the file exists, and
     * online by content name otherwise; when offline and not downloaded, it shows errors instead.
     */
    public final void openEbook() {
        AnalyticsTracker.trackEbookEvent(parentPackageId, parentPackageCat, "EBOOKS",
                "paid", packageId, "", packageName,
                selectedEbook.getTitle(), selectedEbook.getContentLink(), "ebook_opened", "hamburger", "",
                selectedEbook.getEbookId(), "browser", "", "", true, buildAnalyticsTag(selectedEbook),
                null);
        String fileKey = EbookFileManager.INSTANCE.buildFileName(selectedEbook.getPackageId(), selectedEbook.getEbookId());
        File file = EbookFileManager.getEbookFile(fileKey, false);
        try {
            // A failed page read keeps the previous ebookPageNo, which starts from the
            // ebook_page_no argument.
            ebookPageNo = ContentDatabase.getInstance().getPageNumber(packageId,selectedEbook.getEbookId());
        } catch (Exception e){
            //ignore
        }
        if (null != selectedEbook.getDownloadState() && selectedEbook.getDownloadState().equalsIgnoreCase("COMPLETED")) {
            //open ebook from local storage
            if(!TextUtils.isEmpty(ebookId)) {
                requireActivity().finish();
            }

            if (file.exists()) {
                PDFViewActivity.launcher.launch(requireActivity(), fileKey, "offline", ebookPageNo, selectedEbook.getTitle(),parentPackageId, false, thumbUrl);
            } else if (Utils.hasActiveNetwork()) {
                downloadEbook(selectedEbook);
                String tempUrl = selectedEbook.getPackageId() + "_" + selectedEbook.getEbookId() + "_" + selectedEbook.getContentLink();
                PDFViewActivity.launcher.launch(requireActivity(), tempUrl, "online", ebookPageNo, selectedEbook.getTitle(),parentPackageId, false, thumbUrl);
            } else {
                ToastHelper.showRes(getBaseActivity(),R.string.something_went_wrong, ToastType.ERROR);
            }
        } else if (Utils.hasActiveNetwork()) {
            if(!TextUtils.isEmpty(ebookId)) {
                requireActivity().finish();
            }

            String tempUrl = selectedEbook.getPackageId() + "_" + selectedEbook.getEbookId() + "_" + selectedEbook.getContentLink();
            PDFViewActivity.launcher.launch(requireActivity(), tempUrl, "online", ebookPageNo, selectedEbook.getTitle(),parentPackageId, false, thumbUrl);
        } else {
            ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
            // Only an empty list is replaced by the no-internet view; a filled list stays and just
            // shows the toast.
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                showNoInternetView();
            }
        }
    }

    @Override
    public void onPolicyAccepted(int position) {
        // Opens selectedEbook, which onItemClick set before showing the sheet.
        if (selectedEbook == null) {
            ToastHelper.showRes(getBaseActivity(),R.string.something_went_wrong, ToastType.ERROR);
            return;
        }
        openEbook();
    }

    @Override
    public void onEvent(String event, Object data) {
        switch (event) {
            case "downloaded_ebook_deleted":
                if(getActivity() != null) {
                    // A download deleted elsewhere makes the list reload from the database and the
                    // server on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadEbooks();
                        }
                    });
                }
                break;
            case "myebook_inserted":
                if (this.getActivity() != null) {
                    this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConfig.getInstance().isStrictMode()) {
                                Logger2.debugLog("sf_ql", "received pubsub PACKAGE_QUIZ_LIST_INSERTED");
                            }

                            if (storefrontPackage != null) {
                                AnalyticsTracker.trackEbookEvent(parentPackageId, parentPackageCat, "EBOOKS",
                                        "paid", storefrontPackage.getId(), "", storefrontPackage.getTitle(),
                                        "", "", "ebook_package_clicked", "hamburger", "",
                                        "", "browser", "", "", true, buildAnalyticsTag(null),
                                        null);
                            }

                            // A non-empty list ends the spinner. For a purchased package with a
                            // target ebook, the cached lookup opens that ebook instead of counting
                            // groups; otherwise counting groups leads to filtering and display.
                            if (ebookList != null && !ebookList.isEmpty()) {
                                progressBar.setVisibility(View.GONE);
                                loadingMessage.setVisibility(View.INVISIBLE);

                                if (childAlreadyPurchased && !TextUtils.isEmpty(ebookId)) {
                                    loadCachedEbooks();
                                } else {
                                    updateGroupCounts();
                                }
                            } else {
                                showEmptyView();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds groupCounts from the whole ebookList and then refilters, so the header and the
     * group dialog see the current groups.
     */
    public final void updateGroupCounts() {
        groupCounts.clear();
        if (!ListUtils.isEmpty(ebookList)) {
            final int numContents = ebookList.size();
            // Example: groups A, B, A give {A=2, B=1}; an ebook with no group adds to the null
            // key.
            for (int i = 0; i < numContents; ++i) {
                final EBook content = ebookList.get(i);
                Integer groupCount = groupCounts.get(content.getGroupName());
                if (null == groupCount) {
                    groupCount = 1;
                } else {
                    ++groupCount;
                }
                groupCounts.put(content.getGroupName(), groupCount);
            }
        }
        applyFilter();
    }

    public void showConfirmDialog(String title, String message, String positive, boolean fromProgressBar) {
        // Only one dialog at a time: a request made while one is showing is dropped.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialog);
        builder.setTitle(title);
        // Both button labels are uppercased; the positive button deletes and the negative one only
        // dismisses.
        builder.setMessage(message).setPositiveButton(positive.toUpperCase(), (dialog, which) -> deleteDownloadedEbook(dialog, which)).setNegativeButton(getString(R.string.cancel).toUpperCase(), (dialog, which) -> dismissDialog(dialog, which));
        builder.setCancelable(true);
        confirmDialog = builder.show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Relies on selectedEbook and clickedView from the last click. The view's tag holds its
     * EBookViewHolder, whose ebook is reset so the row shows as not downloaded after refreshItems.
     */
    private void deleteDownloadedEbook(DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteEbook(selectedEbook);
        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
        EBookViewHolder viewHolder = (EBookViewHolder) clickedView.getTag();
        if(viewHolder != null){
            viewHolder.ebook.setDownloadState(null);
            viewHolder.ebook.setDownloadId(0);
        }
        if(adapter != null) {
            adapter.refreshItems();
        }
        // Tells other subscribers that a downloaded ebook was removed.
        MainApp.getInstance().getAppHelper().publish("ebook_download_deleted", null);
        ToastHelper.show(requireActivity(), getString(R.string.ebook_deleted), ToastType.DEFAULT);
    }

    /**
     * The download and the file are removed only when no other user has this ebook downloaded;
     * this user's mapping and the stored download id are cleared in every case.
     */
    public final void deleteEbook(EBook selectedEbook) {
        AnalyticsTracker.trackDownloadedEbookRemoved(packageName, selectedEbook.getTitle());
        //Delete ebook
        if (!ContentDatabase.getInstance().isDownloadedByOtherUser(selectedEbook.getEbookId(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()))) {
            FetchDownloadManager.INSTANCE.cancelDownload(selectedEbook.getDownloadId());
            EbookFileManager.INSTANCE.deleteEbook(EbookFileManager.INSTANCE.buildFileName(selectedEbook.getPackageId(), selectedEbook.getEbookId()));
        }
        ContentDatabase.getInstance().deleteDownloadMapping(selectedEbook.getEbookId(), ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId()));
        ContentDatabase.getInstance().resetEbookDownloadId("t_ebooks", selectedEbook.getEbookId());
    }

    /**
     * Local path of loadEbooks. It reads the package and its rows from the database in the
     * background and counts groups there, then on the main thread fetches the group's downloads
     * and rewrites the rows with fresh show_cw and download_id values before filtering.
     */
    public class EbookListLoadTask extends AsyncTask<Void, Void, List<EBook>> {

        @Override
        public List<EBook> doInBackground(Void... voids) {
            final StorefrontEBookPackage eBookPackage = ContentDatabase.getInstance().getEbookPackage(packageId);
            if(null != eBookPackage) {
                // online=false means the persist step may run only while offline and the sync step
                // never runs.
                applyPackageInfo(eBookPackage, false);
            }
            List<EBook> ebookList = ContentDatabase.getInstance().getEbooks(packageId);
            groupCounts.clear();
            if (!ListUtils.isEmpty(ebookList)) {
                final int numContents = ebookList.size();
                for (int i = 0; i < numContents; ++i) {
                    final EBook content = ebookList.get(i);
                    Integer groupCount = groupCounts.get(content.getGroupName());
                    if (null == groupCount) {
                        groupCount = 1;
                    } else {
                        ++groupCount;
                    }
                    groupCounts.put(content.getGroupName(), groupCount);
                }
            }
            return ebookList;
        }

        @Override
        public void onPostExecute(List<EBook> ebookList) {
            // Continue-watching ids are refreshed before saveEbooks uses them.
            cwEbookIds = ContentDatabase.getInstance().getContinueWatchingEbookIds();
            StorefrontEbookListFragment.this.ebookList = ebookList;
            if (!isInvalid() && isAdded()) {
                if (null != StorefrontEbookListFragment.this.ebookList) {
                    // Skipped when the fragment is gone or the database had no rows for the
                    // package, so nothing is rewritten then.
                    FetchDownloadManager.INSTANCE.fetchDownloadsByGroup(packageId.hashCode(), downloads -> this.saveEbooks(downloads));
                }
            }
        }

        /**
         * Unlike the server path, a download is linked by tag alone, without checking the
         * database's downloaded mark. Any exception is logged and leaves ebookList as it was read.
         */
        private void saveEbooks(List downloads) {
            try {
                ArrayList<ContentValues> values = new ArrayList<>(ebookList.size());
                for (EBook ebook : ebookList) {
                    ContentValues cv = ebook.toContentValues();
                    cv.put("p_id", packageId);

                    // Mark the ebook as continue-watching if its ID is in cwEbookIds
                    if (cwEbookIds != null && cwEbookIds.contains(ebook.getEbookId())) {
                        cv.put("show_cw", 1);
                    }

                    // Set downloadId if file is downloaded and not expired
                    if (!packageExpired && null != downloads) {
                        for (Download download : (List<Download>) downloads) {
                            if (Objects.equals(download.getTag(), ebook.getEbookId())) {
                                cv.put("download_id", download.getId());
                                break;
                            }
                        }
                    }

                    cv.put("page_no", ebook.getPageNumber());
                    cv.put("page_no", ebook.getPageNumber());
                    values.add(cv);
                }

                // New rows are inserted only if the old ones were deleted first.
                boolean result = ContentDatabase.getInstance().deleteEbooksByPackage(packageId);
                if (result)
                    ContentDatabase.getInstance().populateTable("t_ebooks", values);

                if (storefrontPackage != null) {
                    ContentValues studyPackageData = storefrontPackage.toContentValues();
                    ContentDatabase.getInstance().updateOrInsertTable("t_packages_ebooks", studyPackageData, "p_id=?",
                            new String[]{packageId});
                }
                //swap data
                ebookList = ContentDatabase.getInstance().getEbooks(packageId);
                applyFilter();
            } catch (Exception e) {
                CrashLogger.getInstance().logException(e);
            }
        }
    }

    /**
     * Called with online=false from the database task and online=true from the server handler. It
     * overwrites the fragment's package fields, treats a non-zero expiry date as purchased and
     * fills an empty parent id from the package. The persist and sync steps are posted to the main
     * thread, where they register observers on the view's lifecycle owner.
     */
    public final void applyPackageInfo(StorefrontEBookPackage ebookPackage, final boolean online) {
        storefrontPackage = ebookPackage;
        packageId = ebookPackage.getId();
        packageName = ebookPackage.getTitle();
        packageExpired = ebookPackage.isExpired();
        packageExpireTime = ebookPackage.getExpiryDate();
        if (ebookPackage.getExpiryDate() != 0) {
            childAlreadyPurchased = true;
        }
        Utils.postOnMain(() -> persistPackageIfNeeded(online, ebookPackage));
        Utils.postOnMain(() -> syncPackageIfNeeded(online, ebookPackage));
        if (childAlreadyPurchased)
        {
            // Only an empty parent id is replaced; a null one stays null.
            if(parentPackageId != null && parentPackageId.equals("")) {

                parentPackageId = ebookPackage.getParentPackageId();
                parentPackageCat = ebookPackage.getParentCategory();
            }
        }
    }

    public int ebookPageNo;

    /**
     * Runs for server data, or for database data only while offline. Example: online=false with
     * network returns at once; online=true continues when the package has an id, a parent id is
     * known, the package is not expired and an activity is attached. Both ids are parsed as
     * integers.
     */
    private void persistPackageIfNeeded(boolean fromNetwork, StorefrontEBookPackage ebookPackage) {
        if (!fromNetwork && Utils.hasActiveNetwork()) return;

        if (ebookPackage.getId() == null || TextUtils.isEmpty(parentPackageId)) return;
        if (ebookPackage.isExpired()) return;

        if (getActivity() == null) return;

        // The result is observed only to start the save; the value is ignored.
        ebookRepository.savePackage(new RecentlyViewedModel(Integer.parseInt(ebookPackage.getId()), Integer.parseInt(parentPackageId), ebookPackage.getExpiryDate(), ebookPackage.getTitle(), ebookPackage.getImageUrl(), new Date(), PackageCategories.E_BOOKS.getTag(), false)).observe(getViewLifecycleOwner(), result -> ignoreBooleanResult(result));
    }

    public static void ignoreBooleanResult(Boolean ignored) {
        // no-op
    }

    /**
     * Runs only for server data while online, and only for a package that is expired or not
     * purchased and was opened from the recently viewed list.
     */
    private void syncPackageIfNeeded(boolean fromNetwork, StorefrontEBookPackage ebookPackage) {
        if (!fromNetwork || !Utils.hasActiveNetwork()) return;

        if (ebookPackage.getId() == null || TextUtils.isEmpty(parentPackageId)) return;
        if (!ebookPackage.isExpired() && ebookPackage.isPurchased()) return;

        if (!fromRecentlyViewed) return;

        if (getActivity() == null) return;

        ebookRepository.syncPackage(new RecentlyViewedModel(Integer.parseInt(ebookPackage.getId()), Integer.parseInt(parentPackageId), ebookPackage.getExpiryDate(), ebookPackage.getTitle(), ebookPackage.getImageUrl(), new Date(), PackageCategories.E_BOOKS.getTag(), false)).observe(getViewLifecycleOwner(), result -> ignoreSyncResult(result));
    }

    public static void ignoreSyncResult(Boolean ignored) {
        // no-op
    }

    /**
     * Following android.widget.Filter, performFiltering runs on a worker thread and publishResults
     * on the main thread. It reads ebookList and selectedGroup directly rather than copying them.
     */
    public class EbookFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            final boolean isGroupFilter = !"--ALL-GROUP--".equals(selectedGroup);
            final boolean isQueryFilter = !TextUtils.isEmpty(constraint);
            final List<EBook> filteredList;
            if (isGroupFilter || isQueryFilter) {
                filteredList = new ArrayList<>();
                for (EBook item : ebookList) {
                    // With a group selected, an item is dropped unless its group equals the
                    // selection; a null or empty selection also keeps items whose group is null or
                    // empty. Example: selection "A" keeps only "A" items, and selection null keeps
                    // only items without a group.
                    if (isGroupFilter &&
                            (!Utils.isNullOrEmpty(selectedGroup) || !Utils.isNullOrEmpty(item.getGroupName())) &&
                            (null == selectedGroup || !selectedGroup.equals(item.getGroupName()))) {
                        continue;
                    }

                    // Title matching is case-sensitive. applyFilter passes null, so this applies
                    // only when filter is called with text.
                    if (isQueryFilter && !item.getTitle().contains(constraint)) {
                        continue;
                    }

                    filteredList.add(item);
                }
            } else {
                // No query string or group name for filtering content
                filteredList = ebookList;
            }
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            //Update list views
            if (getActivity() == null){
                return;
            }

            // Clears any empty or no-internet view left by an earlier result before showing the
            // new one.
            emptyViewContainer.removeAllViews();
            List<EBook> ebook = (List<EBook>) results.values;
            // For an empty result: offline shows the no-internet view, a server request not yet
            // answered keeps the spinner, and only after the server has answered does the empty
            // message appear, naming the group when one is selected.
            if (ListUtils.isEmpty(ebook)) {
                emptyViewContainer.bringToFront();
                if (!Utils.isNetworkConnected(getBaseActivity())) {
                    showNoInternetView();
                    return;
                } else if (!isLoading) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    return;
                }

                emptyViewContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                loadingMessage.setVisibility(View.INVISIBLE);
                emptyViewContainer.setOnClickListener(null);
                Utils.getLayoutInflater(getBaseActivity())
                        .inflate(R.layout.empty_storefront_ebook_list, emptyViewContainer, true);
                final boolean isGroupFilter = !"--ALL-GROUP--".equals(selectedGroup);
                String offerDescription = getActivity().getString(isGroupFilter ? R.string.empty_storefront_ebook_list_description_with_group_name : R.string.no_storefront_ebook_present, Utils.toDisplayGroupLabel(selectedGroup));
                TextView offerMessage = (TextView) findViewById(R.id.emptyViewMessage);
                offerMessage.setText(offerDescription);
            } else {
                progressBar.setVisibility(View.GONE);
                loadingMessage.setVisibility(View.INVISIBLE);
                EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
                // The adapter is created once, with this fragment as its click and long-click
                // listener; later results only swap its items. The native variant also receives
                // the compact-layout flag.
                if ((null == adapter)) {
                    if (fromNative) {
                        adapter = new EbookAdapter(getBaseActivity(), analyticsListener, ebook, packageExpired, childAlreadyPurchased, fromNative && !fullView);
                    } else {
                        adapter = new EbookAdapter(getBaseActivity(), analyticsListener, ebook, packageExpired, childAlreadyPurchased);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setClickListener(StorefrontEbookListFragment.this);
                    adapter.setLongClickListener(StorefrontEbookListFragment.this);
                } else {
                    adapter.setItems(ebook);
                }
                updateGroupHeader();
                // Keeps the host activity's title in step with the package name that
                // applyPackageInfo may have replaced.
                if (getActivity() != null && getActivity() instanceof StorefrontEBookListActivity) {
                    ((StorefrontEBookListActivity) getActivity()).setPackageName(packageName);
                }
            }
        }
    }

    /**
     * Passed to every adapter. On its callback it calls Utils.initPlaceholder and tracks a doubt
     * post with the package id parsed as an integer, so storefrontPackage must already be set.
     */
    public DoneCallback analyticsListener = new DoneCallback() {
        @Override
        public void onDone() {
            Utils.initPlaceholder(getActivity());
            AnalyticsTracker.trackPostNowDoubt(Integer.parseInt(storefrontPackage.getId()), storefrontPackage.getTitle(), "ebooks");
        }
    };

    /**
     * Shown when a load event finds the list empty. Offline it defers to the no-internet view;
     * otherwise it inflates a retry layout whose button restarts the spinner, the 5-second message
     * timer and a server fetch.
     */
    public final void showEmptyView() {
        emptyViewContainer.removeAllViews();
        emptyViewContainer.bringToFront();
        emptyViewContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.INVISIBLE);
        if (!Utils.isNetworkConnected(getBaseActivity())) {
            showNoInternetView();
            return;
        }

        if (getActivity() != null && isAdded()) {
            Utils.getLayoutInflater(getActivity())
                    .inflate(R.layout.empty_ebook_package_list, emptyViewContainer, true);

            ImageView ivMyContentEmpty = emptyViewContainer.findViewById(R.id.emptyImageView);
            ivMyContentEmpty.setImageResource(R.drawable.ic_update_failed);

            TextView emptyViewMessageTitle = emptyViewContainer.findViewById(R.id.emptyViewMessageTitle);
            emptyViewMessageTitle.setText(R.string.content_will_be_added_soon);
            emptyViewMessageTitle.setTextColor(getResources().getColor(R.color.adda_black));

            TextView offerMessage = emptyViewContainer.findViewById(R.id.emptyViewMessage);
            offerMessage.setText(R.string.content_is_not_available_right_now);

            TextView retryView = emptyViewContainer.findViewById(R.id.emptyViewBuy);
            retryView.setText(R.string.retry);
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    emptyViewContainer.removeAllViews();
                    MainApp.getInstance().getHandler().postDelayed(hideLoadingRunnable, 5000);
                    fetchEbookListFromServer();
                }
            });
        }
    }

    /**
     * Adds the offline layout to emptyViewContainer. Retry checks the network again: native embeds
     * rerun the full load with the message timer, and others only fetch from the server.
     */
    public final void showNoInternetView() {
        Utils.getLayoutInflater(getBaseActivity())
                .inflate(R.layout.internet_not_connected, emptyViewContainer, true);

        View retryView = emptyViewContainer.findViewById(R.id.retry);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkConnected(getBaseActivity())) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    emptyViewContainer.removeAllViews();
                    if (fromNative) {
                        MainApp.getInstance().getHandler().postDelayed(hideLoadingRunnable, 5000);
                        loadEbooks();
                    } else {
                        fetchEbookListFromServer();
                    }
                } else {
                    ToastHelper.show(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Every download event is passed on to updateDownloadProgress; queued events also show a
     * toast.
     */
    public final FetchDownloadManager.DownloadEventListener downloadListener = new FetchDownloadManager.DownloadEventListener() {
        @Override
        public void onQueued(Download download) {
            updateDownloadProgress(download);
            ToastHelper.show(requireActivity(), getString(R.string.ebook_downloaded), ToastType.DEFAULT);
        }

        @Override
        public void onCompleted(Download download) {
            updateDownloadProgress(download);
        }

        @Override
        public void onProgressChanged(Download download) {
            updateDownloadProgress(download);
        }

        @Override
        public void onFailed(Download download) {
            updateDownloadProgress(download);
        }

        @Override
        public void onAdded(Download download) {
            updateDownloadProgress(download);
        }

        @Override
        public void onRemoved(Download download) {
            updateDownloadProgress(download);
        }
    };

    /**
     * Updates at most one row: the first adapter item whose id equals the download tag and whose
     * state is unset, DOWNLOADING or different from the download's status. Progress and state are
     * copied only when the database marks the ebook as downloaded, the download id is copied in
     * every case, and the row is redrawn.
     */
    public void updateDownloadProgress(Download download) {
        if (download.getStatus() == Status.ADDED) {
            // An ADDED status shows the queue toast before anything else, even when no adapter
            // exists yet.
            ToastHelper.show(requireActivity(), getString(R.string.downloading_ebook_added_to_queue), ToastType.DEFAULT);
        }

        EbookAdapter adapter = (EbookAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        // Works on the adapter's items, which may be a filtered subset, so a download of an ebook
        // hidden by the group filter updates no row here.
        List<EBook> ebookList = adapter.getItems();
        if (ebookList == null ) {
            return;
        }

        // Find the position of the EBook whose download progress is to be updated.

        int positionToUpdate = -1;

        for (int i = 0; i < ebookList.size(); i++) {
            EBook ebook = ebookList.get(i);
            if (ebook.getEbookId() != null && ebook.getEbookId().equals(download.getTag())
                    && (ebook.getDownloadState() == null || ebook.getDownloadState().equals(Status.DOWNLOADING.name())
                    || !ebook.getDownloadState().equals(download.getStatus().name()))) {

                final String id = ContentDownloadTags.Companion.nameForId(ContentDownloadTags.EBOOK_DOWNLOAD.getId());
                if (ContentDatabase.getInstance().isContentDownloaded(download.getTag(), id)) {
                    ebook.setPosition(download.getProgress()); // Update the progress
                    ebook.setDownloadState(download.getStatus().name());
                }
                ebook.setDownloadId(download.getId());
                positionToUpdate = i;
                break;
            }
        }

        if (positionToUpdate != -1) {
            adapter.insertItemAt(download.getTag(), positionToUpdate);
        }
    }
}
