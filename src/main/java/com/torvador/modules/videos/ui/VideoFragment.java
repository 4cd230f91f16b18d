/*
 * Shows the videos of one package chapter as a list, with watch, download, delete, ebook and
 * handouts actions on each row. bindView reads the fragment arguments, builds the VideoAdapter
 * over videoItems and calls fetchVideoPackage, whose result goes through applyPackageData,
 * adapter.setConfig and loadData. loadData either rereads the chapter from the database through
 * fetchLatestFromDb or goes straight to populateList, which rebuilds videoItems with header rows.
 * Download events from the app helper reach onEvent, are posted onto the fragment's handler, and
 * update item states or the list. courseData survives recreation through the AppConfig
 * temporary-data slot.
 */
package com.torvador.modules.videos.ui;

import androidx.core.content.PermissionChecker;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import io.reactivex.rxjava3.observers.DisposableObserver;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.binding.RecyclerContentBinding;
import app.callbacks.DoneCallback;
import app.callbacks.IndexCallback;
import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;
import app.content.DownloadRecord;
import app.course.ui.VideoAdapter;
import app.di.factory.MultiApiInterface;
import app.exam.ExamDataHelper;
import app.handouts.HandoutsEntity;
import app.media.sync.VideoCacheUtil;
import app.navigation.DeepLinkHandler;
import app.youtube.YoutubeUtils;
import storefront.adapter.VideoCourseViewHolder;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.nativestore.CompSubPackageActivity;
import com.torvador.modules.nativestore.ComprehensivePackageActivity;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;



import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;




public class VideoFragment extends BaseFragment implements EventBus.EventListener,
        PolicyDialogFragment.PolicyAcceptedListener {
    /**
     * Values of the "SOURCE" argument. onEvent compares the argument with both: for
     * SOURCE_MY_PACKAGES, download events edit videoItems; for SOURCE_STORE, they only show a
     * toast and refresh the adapter.
     */
    public static int SOURCE_STORE = 0;
    public static int SOURCE_MY_PACKAGES = 1;
    public MultiApiInterface apiService;
    public RecyclerContentBinding binding;
    /**
     * Read from the "contentType" argument. It selects the live-class branches in list grouping,
     * path building, database loading, download checks and analytics labels.
     */
    public boolean isLiveClass;
    public VideoAdapter adapter;
    /**
     * When true, each row action listener stops at showExpiredPopup instead of acting. It is read
     * from the "expire" argument and overwritten by applyPackageData.
     */
    public boolean isExpired;
    public String urlId;
    /**
     * Period, in milliseconds, at which refreshRunnable refreshes download progress.
     */
    public int refreshDelayMs = 2000;
    /**
     * Chapter whose videos populateList lists. It is replaced by applyPackageData,
     * fetchLatestFromDb and the saved-state restore in bindView.
     */
    public ChapterInfo courseData;
    /**
     * The last confirmation dialog, kept so showDeleteConfirmDialog can refuse to open a second
     * one while this one is showing.
     */
    public AlertDialog dialog;
    public boolean alreadyPurchased;
    public boolean fromNative;
    /**
     * Set together with alreadyPurchased by applyPackageData when the package has a non-zero
     * expiry date, and never cleared there. While true, loadData reloads the chapter from the
     * database and PackageFetchObserver saves the package locally.
     */
    public boolean childAlreadyPurchased;
    /**
     * Package last loaded from the database or the server. PackageFetcher writes it from the io
     * thread before the result is applied.
     */
    public MyPackages packageData;

    /**
     * Event names registered in bindView and unregistered in onDestroy with this same array.
     * onEvent handles each of them.
     */
    public String[] downloadEvents = {"video_download_add", "video_download_remove", "video_download_change", "pckd_data_changed", "video_download_state"};
    public int packageId;
    public int parentPackageId;
    public String parentPackageCat;
    public String packageName;
    public String selectedSubject;
    /**
     * A no-argument Handler takes the looper of the thread that constructs the fragment. It
     * carries refreshRunnable and the work posted by onEvent, and onDestroy clears it.
     */
    public Handler handler = new Handler();
    public String chapterTitle;

    /**
     * Posted on the app-wide handler 5000 ms after a network fetch or a retry starts. It reveals
     * the slow-loading hint only if the main loader is still visible, and the binding check covers
     * a run after onDestroyView.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null && binding.includeContentLoading.loadingView.getVisibility() == View.VISIBLE) {
                binding.includeContentLoading.slowLoadingView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Reposts itself before refreshing, so the adapter's progress updates every refreshDelayMs
     * until onDestroy removes all callbacks from handler.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(refreshRunnable, refreshDelayMs);
            adapter.updateProgress();
        }
    };


    public DoneCallback retryListener = new DoneCallback() {
        @Override
        public void onDone() {
            Utils.initPlaceholder(getActivity());
            // The analytics label is "live_class" or "video_course", depending on isLiveClass.
            AnalyticsTracker.trackPostNowDoubt(packageId, packageName, isLiveClass ? "live_class" : "video_course");
        }
    };

    /**
     * The row position is ignored: any toggle switches notifications for the whole packageId.
     */
    public VideoAdapter.CheckListener notificationListener = new VideoAdapter.CheckListener() {
        @Override
        public void onCheckedChanged(int position, boolean isChecked) {
            toggleNotifications(packageId, isChecked);
        }
    };
    /**
     * Parses the JSON payloads carried by download requests in onEvent: first the DownloadRecord,
     * then the VideoItem in its metadata.
     */
    public Gson requestHelper = new Gson();

    @Override
    public int getLayoutRes() {
        return R.layout.video_fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The binding must exist before any view is touched below; onDestroyView sets it back to
        // null.
        binding = RecyclerContentBinding.bind(view);
        Utils.setStatusBarColor(getActivity(),R.color.black);
        setHasOptionsMenu(true);
        MainApp.getInstance().getAppComponent().inject(this);
        // Registration is undone in onDestroy, so download events can arrive until the fragment
        // itself is destroyed.
        MainApp.getInstance().getAppHelper().register(this, downloadEvents);
        Bundle bundle = getArguments();
        isLiveClass = bundle.getBoolean("contentType", false);
        packageId = bundle.getInt("packageId", 0);
        parentPackageId = bundle.getInt("INTENT_PARENT_PACKAGE_ID", 0);
        parentPackageCat = bundle.getString("INTENT_PARENT_PACKAGE_CAT", null);
        packageName = bundle.getString("packageName");
        isExpired = bundle.getBoolean("expire", false);
        alreadyPurchased = bundle.getBoolean("already_purchased", false);
        fromNative = bundle.getBoolean("from_native", false);
        // A fresh ChapterInfo keeps the adapter and the name check below from seeing null before
        // any package has loaded.
        if (courseData == null)
            courseData = new ChapterInfo();
        if (TextUtils.isEmpty(courseData.getName()))
            chapterTitle = courseData.getName();
        // On a fresh instance, urlId is still null and childAlreadyPurchased is still false at
        // this point. adapter.setConfig replaces them once the package arrives.
        adapter = new VideoAdapter(getActivity(), courseData, notificationListener, retryListener, watchClickListener,
                deleteClickListener, downloadClickListener, ebookClickListener, handoutsClickListener, expiredClickListener, videoItems, -1, packageId, urlId, isLiveClass, isExpired, childAlreadyPurchased);
        adapter.setHasStableIds(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Starts the periodic progress refresh, which keeps running until onDestroy.
        handler.postDelayed(refreshRunnable, refreshDelayMs);
        // Restores the chapter stashed by onSaveInstanceState, then clears the slot so it is used
        // only once.
        if (savedInstanceState != null) {
            courseData = AppConfig.getInstance().getSavingTemporaryData();
            AppConfig.getInstance().setSavingTemporaryData(null);
        }
        // Loading starts here. Results come back on the main thread through fetchVideoPackage's
        // observer or through PackageFetchObserver.
        fetchVideoPackage(packageId);
    }

    /**
     * The bundle supplies the keys read in bindView, such as "packageId", "contentType", "expire",
     * "already_purchased" and "from_native".
     */
    public static VideoFragment newInstance(Bundle bundle) {
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called back by the policy dialog that ebookClickListener opens with the same position. The
     * PDF address joins the store URL, the item's PDF file name and the token passed through
     * Utils.shuffleText. The ebook_opened event is logged and the viewer started only when some
     * activity can handle the VIEW intent.
     */
    @Override
    public void onPolicyAccepted(int position) {
        VideoItem item = videoItems.get(position);
        String url = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + item.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
        Intent viewIntent =
                new Intent("android.intent.action.VIEW", Uri.parse(url));
        if (viewIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            openEbookPdf(position, "ebook_opened");

            Utils.startActivitySafely(getBaseActivity(), viewIntent, -1);
        }
    }

    /**
     * Only records an ebook analytics event; it starts no activity. It rebuilds the same PDF
     * address and a web deep link for the file, and sends a parent package id of zero or less as
     * null.
     */
    public final void openEbookPdf(int position, String eventName) {
        VideoItem item = videoItems.get(position);
        String url = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + item.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
        String deeplink = DeepLinkHandler.buildWebUrl("LV-E-BOOKS", item.getPdfFileName());
        Log.d("deeplink", deeplink);
        AnalyticsTracker.trackEbookEvent(parentPackageId > 0 ? parentPackageId + "" : null, parentPackageCat,
                "ONLINE_LIVE_CLASSES", "paid", packageId + "", "", chapterTitle, item.getPdfFileName(), url, eventName, VideoActivity.class.getSimpleName(), "", "", "browser", "", "", true, deeplink, null);
    }

    public IndexCallback deleteClickListener = new IndexCallback() {
        @Override
        public void onPositionSelected(int position) {
            // The expiry check comes first, so an expired package never reaches the delete dialog.
            if(isExpired) {
                showExpiredPopup();
                return;
            }
            showDeleteConfirmDialog(position, getString(R.string.delete_video), getString(R.string.delete_video_desc), getString(R.string.delete));
        }
    };

    public View.OnClickListener ebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isExpired) {
                showExpiredPopup();
                return;
            }
            // The view's tag carries the adapter position. The click is logged here, but the PDF
            // itself opens only from onPolicyAccepted, after the policy dialog is accepted.
            int position = (Integer) view.getTag();
            openEbookPdf(position, "open_ebook_clicked");
            getBaseActivity().showDialogFragment(PolicyDialogFragment.newInstance(position,0,null), "ebook_policy_dialog_fragment");
        }
    };

    public View.OnClickListener handoutsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(isExpired) {
                showExpiredPopup();
                return;
            }
            // The view's tag carries the handouts URL, which is passed on to HandoutsDialog.
            String url = (String) view.getTag();

            showHandouts(url);
        }
    };

    public View.OnClickListener expiredClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isExpired) {
                showExpiredPopup();
            }
        }
    };

    /**
     * The download listener is attached after show() and routes results to onHandoutsResult, which
     * returns without acting.
     */
    public void showHandouts(String url) {
        FragmentTransaction ft = getBaseActivity().getSupportFragmentManager().beginTransaction();
        HandoutsDialog fragment = HandoutsDialog.Companion.newInstance(url);
        fragment.show(ft, "HandoutsDialog_Tag");
        fragment.setDownloadListener((name, directory, entity) -> onHandoutsResult(name, directory, entity));
    }

    public IndexCallback watchClickListener = new IndexCallback() {
        @Override
        public void onPositionSelected(int position) {
            if(isExpired) {
                showExpiredPopup();
                return;
            }
            // The player opens only when handleVideoClick returns true, and only through whichever
            // of the two package activities hosts the fragment; with any other host nothing opens.
            // Both branches build the same bundle, and courseData travels through the AppConfig
            // slot, not the bundle.
            if (handleVideoClick(position)) {
                VideoItem item = videoItems.get(position);
                if (getActivity() instanceof ComprehensivePackageActivity) {
                    Bundle args = new Bundle();
                    args.putInt("packageId", packageId);
                    args.putInt("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                    args.putString("packageName", packageName);
                    args.putString("selectedSubject", selectedSubject);
                    args.putInt("SOURCE", VideoFragment.SOURCE_STORE);
                    args.putString("titleId", packageName);
                    args.putString("subTitleId", packageName);
                    args.putString("urlId", urlId);
                    args.putBoolean("contentType", isLiveClass);
                    args.putString("videoId", item.getClassId());
                    args.putBoolean("is_from_notification", true);
                    AppConfig.getInstance().setSavingTemporaryData(courseData);
                    args.putBoolean("expire", isExpired);
                    args.putBoolean("already_purchased", alreadyPurchased);
                    args.putBoolean("child_already_purchased", childAlreadyPurchased);
                    ((ComprehensivePackageActivity) getActivity()).openVideoActivity(args);
                }
                if (getActivity() instanceof CompSubPackageActivity) {
                    Bundle args = new Bundle();
                    args.putInt("packageId", packageId);
                    args.putInt("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                    args.putString("packageName", packageName);
                    args.putString("selectedSubject", selectedSubject);
                    args.putInt("SOURCE", VideoFragment.SOURCE_STORE);
                    args.putString("titleId", packageName);
                    args.putString("subTitleId", packageName);
                    args.putString("urlId", urlId);
                    args.putBoolean("contentType", isLiveClass);
                    args.putString("videoId", item.getClassId());
                    args.putBoolean("is_from_notification", true);
                    AppConfig.getInstance().setSavingTemporaryData(courseData);
                    args.putBoolean("expire", isExpired);
                    args.putBoolean("already_purchased", alreadyPurchased);
                    args.putBoolean("child_already_purchased", childAlreadyPurchased);
                    ((CompSubPackageActivity) getActivity()).openVideoActivity(args);
                }
            }
        }
    };

    public View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isExpired) {
                showExpiredPopup();
                return;
            }

            // For live classes, an item without a URL has no recording yet, so only a notice is
            // shown.
            if (isLiveClass) {
                VideoCourseViewHolder holder = (VideoCourseViewHolder) view.getTag();
                int adapterPos = (int) holder.rootView.getTag();
                VideoItem item = videoItems.get(adapterPos);
                if (TextUtils.isEmpty(item.getUrl())) {
                    ToastUtils.showToastRes(getActivity(), R.string.recorded_video_will_be_comming_soon, ToastType.SUCCESS);
                    return;
                }
            }


            // The view's tag is the row's VideoCourseViewHolder, and the holder's rootView tag is
            // the adapter position.
            VideoCourseViewHolder holder = (VideoCourseViewHolder) view.getTag();

            // A visible progress bar means a download exists. The Boolean tag on its container
            // chooses between the "already in progress" toast (true) and an offer to stop the
            // download through the delete dialog (false).
            if (holder.progressBarContainer.getVisibility() == View.VISIBLE) {
                if ((Boolean) holder.progressBarContainer.getTag()) {
                    Toast.makeText(getActivity(), getString(R.string.already_in_progress), Toast.LENGTH_SHORT).show();
                } else {
                    int adapterPos = (int) holder.rootView.getTag();
                    showDeleteConfirmDialog(adapterPos, getString(R.string.stop_download), getString(R.string.stop_video_desc), getString(R.string.confirm));
                }
            } else if (holder.stateLayout != null && (holder.stateLayout.getTag() != null)) {
                // The drawable id stored under R.id.res_id records which state icon the row shows,
                // and it picks the action. The downloaded icon offers deletion; the download and
                // failed icons start a download unless storage is low. Any other id does nothing.
                switch ((Integer) holder.stateLayout.getTag(R.id.res_id)) {
                    case R.drawable.ic_video_downloaded:
                        int adapterPos1 = (int) holder.rootView.getTag();
                        showDeleteConfirmDialog(adapterPos1, getString(R.string.delete_video), getString(R.string.delete_video_desc), getString(R.string.delete));
                        break;
                    case R.drawable.ic_video_download:
                    case R.drawable.ic_video_failed:
                        // hasLowStorage treats 20 MB or less of free space as low.
                        if (hasLowStorage()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.memory_low), ToastType.DEFAULT);
                        } else {
                            int pos = (int) holder.rootView.getTag();
                            VideoItem item = videoItems.get(pos);
                            startDownload(item);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Rows shown by the adapter: header rows made by populateList followed by course videos. The
     * same list object is handed to the adapter, and populateList clears and refills it in place.
     */
    public List<VideoItem> videoItems = new ArrayList<>();

    /**
     * Shared by the delete, stop-download and downloaded-icon actions; only the texts differ. It
     * shows nothing while another dialog from here is still showing, or when position is -1.
     */
    public final void showDeleteConfirmDialog(final int position, String title, String message, String actionText) {
        if (dialog != null && dialog.isShowing())
            return;
        if (position == -1)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialog);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(actionText.toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        VideoItem item = videoItems.get(position);
                        // Without storage permission the dialog stays open, and
                        // requestStoragePermission retries the deletion once permission is
                        // granted.
                        if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestStoragePermission("deleteVideo", item);
                        } else {
                            dialogInterface.dismiss();
                            deleteVideo(item);
                        }

                    }
                })
                .setNegativeButton(getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });

        builder.setCancelable(true);
        // Keeping the shown dialog lets the isShowing guard above block a second one.
        dialog = builder.show();
    }

    /**
     * Clears the container first so that repeated failures do not stack layouts. When offline, the
     * no-internet layout with its own retry is shown instead. When online, the empty layout's
     * button becomes a retry that shows the loader, rearms the 5000 ms slow-loading timeout and
     * fetches the package again.
     */
    public final void showEmptyState() {
        binding.includeContentLoading.loadingView.setVisibility(View.GONE);
        binding.includeContentLoading.slowLoadingView.setVisibility(View.INVISIBLE);
        binding.emptyViewContainer.setVisibility(View.VISIBLE);
        binding.emptyViewContainer.removeAllViews();

        if (!Utils.isNetworkConnected(getBaseActivity())) {
            showNoInternetState(binding.emptyViewContainer);
            return;
        }

        Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.empty_ebook_package_list, binding.emptyViewContainer, true);
        ((ImageView) binding.emptyViewContainer.findViewById(R.id.emptyImageView)).setImageResource(R.drawable.ic_update_failed);
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewMessageTitle)).setText(R.string.content_will_be_added_soon);
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewMessageTitle)).setTextColor(getResources().getColor(R.color.adda_black));
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewMessage)).setText(R.string.content_is_not_available_right_now);
        ((TextView) binding.emptyViewContainer.findViewById(R.id.emptyViewBuy)).setText(R.string.retry);
        binding.emptyViewContainer.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.includeContentLoading.loadingView.setVisibility(View.VISIBLE);
                binding.emptyViewContainer.removeAllViews();
                // Removing the callback before posting keeps only one timeout pending when retry
                // is tapped repeatedly.
                MainApp.getInstance().getHandler().removeCallbacks(timeoutRunnable);
                MainApp.getInstance().getHandler().postDelayed(timeoutRunnable, 5000);
                fetchVideoPackage(packageId);
            }
        });
    }

    /**
     * Does nothing for fragments opened with "from_native". It reuses a fragment found under the
     * "ExpirePopupFragment" tag, otherwise creates one, and replaces the contents of
     * R.id.video_container with it.
     */
    public final void showExpiredPopup() {
        if (fromNative) {
            return;
        }


        ExpiredPopupFragment fragment = (ExpiredPopupFragment) getBaseActivity().getSupportFragmentManager().findFragmentByTag("ExpirePopupFragment");
        if (fragment == null)
            fragment = new ExpiredPopupFragment();
        Bundle bundle = new Bundle();
        // The expiry date comes from a database read on the calling thread. If the package is not
        // stored locally, no popup is shown. The popup gets type 4 for live classes and type 2
        // otherwise.
        if (isExpired) {
            MyPackages myPackages = null;
            long startDBFetchTime = System.currentTimeMillis();
            myPackages = com.torvador.db.ContentDatabase.getInstance().getMyPackage(packageId, isLiveClass);
            AnalyticsTracker.trackResponseTime("VideoFragmentDBTime > getMyPackagesUsingId 2", System.currentTimeMillis() - startDBFetchTime);
            if (myPackages == null) {
                return;
            }
            bundle.putString("package_id", packageId + "");
            bundle.putString("parent_package_id", parentPackageId + "");
            bundle.putString("expire_title", getString(R.string.expired_on) + Utils.formatDateWithYear(myPackages.getExpiryDate()));
            if (isLiveClass) {
                bundle.putInt("type", 4);
            } else {
                bundle.putInt("type", 2);
            }
        }
        fragment.setArguments(bundle);
        getBaseActivity().getSupportFragmentManager().beginTransaction().replace(R.id.video_container, fragment).commit();

    }

    /**
     * Cancels the pending timeout so the slow-loading hint cannot appear over this state. Retry
     * fetches again only once the device is back online; otherwise it shows an error toast and
     * leaves the layout in place.
     */
    public final void showNoInternetState(final FrameLayout container) {
        MainApp.getInstance().getHandler().removeCallbacks(timeoutRunnable);
        binding.includeContentLoading.slowLoadingView.setVisibility(View.INVISIBLE);
        Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.internet_not_connected, container, true);
        container.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkConnected(getBaseActivity())) {
                    container.removeAllViews();
                    binding.includeContentLoading.loadingView.setVisibility(View.VISIBLE);
                    binding.includeContentLoading.slowLoadingView.setVisibility(View.INVISIBLE);
                    MainApp.getInstance().getHandler().removeCallbacks(timeoutRunnable);
                    MainApp.getInstance().getHandler().postDelayed(timeoutRunnable, 5000);
                    fetchVideoPackage(packageId);
                } else
                    ToastUtils.showToast(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
            }
        });
    }



    /**
     * When permission is missing, it asks for it, and requestStoragePermission re-enters this
     * method on grant. Otherwise it logs analytics, stamps the item with the package id from the
     * arguments and with the key from buildVideoKey, and gives the download tracker the media item
     * from buildDownloadRequest. setUri must come before buildDownloadRequest, which reads the URI
     * back.
     */
    public final void startDownload(VideoItem item) {
        if (isStoragePermissionDenied()) {
            requestStoragePermission("startDownloadByVideoResource", item);
            return;
        }
        logDownloadAnalytics(item);
        item.setPackageId(getArguments().getInt("packageId", 0) + "");
        item.setUri(buildVideoKey(item));
        VideoCacheUtil.getDownloadTracker(requireContext()).download(getActivity(), requireActivity().getSupportFragmentManager(), buildDownloadRequest(item), item);
    }

    private boolean isStoragePermissionDenied() {
        int permission = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends two events for the same click: a video event tagged video_download_clicked with the
     * deep-link path, and a content-download event.
     */
    public final void logDownloadAnalytics(VideoItem item) {
        String path = buildVideoPath(item);
        AnalyticsTracker.trackVideoEvent("inapp", "paid", getArguments().getInt("packageId", 0) + "",
                parentPackageId + "", parentPackageCat, chapterTitle,
                ExamDataHelper.getInstance().getSelectedExamId(), "video_download_clicked", chapterTitle, item.getName(), ExamDataHelper.getInstance().getSelectedLanguageId(), buildVideoKey(item), courseData.getName(), "", "live_videos", true, "purchased", -1L, -1L, path, "VideoFragment", item.getUrl(), null);

        AnalyticsTracker.trackContentDownload("paid", "live_videos", getArguments().getString("selectedSubject"),
                item.getName(), "", item.getUrl(),
                "", "videoActivity", getArguments().getInt("packageId", 0) + "", getArguments().getString("packageName"), 0L,
                0L, courseData.getName(),false, path);
    }
    /**
     * Finds the first item whose video key matches the download's request URI, ignoring case, and
     * maps the status: 3 to COMPLETED, 5 to null, 0 to QUEUED, 2 to DOWNLOADING, 4 to FAILED. The
     * first three also show a toast, and any other code leaves the state unchanged. A null
     * download matches no item. postResult decides whether the adapter redraws the row.
     */
    public final void updateDownloadState(Download download, int status, boolean postResult) {
        int pos = -1;
        for (int i = 0; i < videoItems.size(); i++) {
            if (download != null && buildVideoKey(videoItems.get(i)).equalsIgnoreCase(download.request.uri.toString())) {
                pos = i;
                if (status == 3) {
                    videoItems.get(i).setDownloadState("COMPLETED");
                    ToastUtils.showToast(requireActivity(), getString(R.string.video_downloaded), ToastType.DEFAULT);
                } else if (status == 5) {
                    videoItems.get(i).setDownloadState(null);
                    ToastUtils.showToast(requireActivity(), getString(R.string.video_deleted), ToastType.DEFAULT);
                } else if (status == 0) {
                    videoItems.get(i).setDownloadState("QUEUED");
                    ToastUtils.showToast(requireActivity(), getString(R.string.added_to_queue), ToastType.DEFAULT);
                } else if (status == 2) {
                    videoItems.get(i).setDownloadState("DOWNLOADING");
                } else if (status == 4) {
                    videoItems.get(i).setDownloadState("FAILED");
                }
                break;
            }
        }
        if (postResult)
            adapter.notifyItemChanged(pos);

    }

    /**
     * Returns "" when the item has no URL. Example: a live class with parentPackageId 12,
     * packageId 34 and URL "abc" gives "PPkg_12/CPkg_34/VID_abc". A stored video with no parent,
     * subject "Quant Apt" and chapter "Ch 1" gives "CPkg_34/SUB_Quant%20Apt/CHPT_Ch%201/VID_abc".
     * Either string goes to DeepLinkHandler.buildWebUrl.
     */
    public final String buildVideoPath(VideoItem item){
        String path = "";
        if(isLiveClass && item.getUrl() != null){
            path  = DeepLinkHandler.buildWebUrl("LIVE-CLASSES",parentPackageId != 0? "PPkg_"+parentPackageId+"/CPkg_"+packageId+"/VID_"+item.getUrl() : "CPkg_"+packageId+"/VID_"+item.getUrl());
        } else if (!isLiveClass && item.getUrl() != null){
            path = DeepLinkHandler.buildWebUrl("STORE_VIDEOS",parentPackageId != 0? "PPkg_"+parentPackageId+"/CPkg_"+packageId+"/SUB_"+(selectedSubject == null ? "" : selectedSubject).replaceAll(" ","%20")+"/CHPT_"+courseData.getName().replaceAll(" ","%20")+"/VID_"+item.getUrl() : "CPkg_"+packageId+"/SUB_"+(selectedSubject == null ? "" : selectedSubject).replaceAll(" ","%20")+"/CHPT_"+courseData.getName().replaceAll(" ","%20")+"/VID_"+item.getUrl());
        }
        return path;
    }

    /**
     * Sends the package id and flag as string query parameters with an empty JSON body. The call
     * is started without a result or error handler, so nothing here reacts to its outcome.
     */
    public void toggleNotifications(int packageId, boolean remindable) {
        HashMap<String, String> params = new HashMap();
        params.put("packageId", packageId + "");
        params.put("flag", remindable + "");
        JsonObject requestParams = new JsonObject();
        MainApp.getInstance().getAppComponent().getApiService().switchNotifications(params, requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void onEvent(String event, Object object) {
        // Every event is handled on handler's thread, because views and videoItems are touched
        // below.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For this event the payload is the changed package id as an Integer. Only this
                // fragment's package triggers a reload from the database.
                if ("pckd_data_changed".equalsIgnoreCase(event)) {
                    int packageId = (int) object;
                    if (packageId == VideoFragment.this.packageId) {
                        fetchLatestFromDb();
                    }
                    return;
                }
                // A Download payload matters only for video_download_state, and its state field is
                // passed on as the status code.
                if (object instanceof Download) {
                    if ("video_download_state".equals(event)) {
                        updateDownloadState((Download) object, ((Download) object).state, true);
                    }
                    return;
                }
                // Any other payload is a DownloadRequest whose data bytes hold a DownloadRecord as
                // UTF-8 JSON. Events for other packages are dropped before the video metadata is
                // parsed.
                DownloadRequest req = (DownloadRequest) object;
                DownloadRecord request = requestHelper.fromJson(Util.fromUtf8Bytes(req.data), DownloadRecord.class);
                if (getArguments().getInt("packageId", 0) != request.getPackageId()) {
                    return;
                }
                VideoItem videoItem = requestHelper.fromJson(request.getMetadata(), VideoItem.class);

                // In the My Packages list, an added download appends its video, a removal drops
                // the matching row, and a change redraws everything.
                if (getArguments().getInt("SOURCE", 0) == VideoFragment.SOURCE_MY_PACKAGES) {
                    if ("video_download_add".equals(event)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.added_to_queue), ToastType.DEFAULT);
                        videoItems.add(videoItem);
                        adapter.setItems(videoItems);
                    } else if ("video_download_remove".equals(event)) {
                        // Removes the first row that is not downloaded and matches the event's
                        // video: by demo URL when the row has no URL, or by URL when it has no
                        // demo URL.
                        boolean isRemoved = false;
                        for (int i = 0; i < videoItems.size(); i++) {
                            VideoItem deleteVideoItem = videoItems.get(i);
                            if (!deleteVideoItem.isDownloaded())
                                if ((deleteVideoItem.getUrl() == null && deleteVideoItem.getDemoUrl().equals(videoItem.getDemoUrl()))
                                        || (deleteVideoItem.getDemoUrl() == null && deleteVideoItem.getUrl().equals(videoItem.getUrl()))) {
                                    videoItems.remove(i);
                                    isRemoved = true;
                                    break;
                                }
                        }
                        if (isRemoved) {
                            // The host activity is finished once removal leaves no rows, or a
                            // single row whose isDownloaded() is true.
                            if (videoItems.size() == 0 || (videoItems.size() == 1 &&
                                    (videoItems.get(0).isDownloaded()))) {
                                getActivity().finish();
                                return;
                            } else {
                                adapter.setItems(videoItems);
                            }
                        }
                        ToastUtils.showToastRes(getActivity(), R.string.video_deleted, ToastType.DEFAULT);


                    } else if ("video_download_change".equals(event)) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (getArguments().getInt("SOURCE", 0) == SOURCE_STORE) {
                    if ("video_download_add".equals(event)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.added_to_queue), ToastType.DEFAULT);
                    } else if ("video_download_remove".equals(event)) {
                        ToastUtils.showToastRes(getActivity(), R.string.video_deleted, ToastType.DEFAULT);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unregister(this, downloadEvents);
        // Passing null removes every pending refreshRunnable and every posted event task.
        handler.removeCallbacksAndMessages(null);
        // The transient player cache folder is deleted on each destroy. Failures, including a
        // missing folder, are only printed.
        try {
            deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/ExampleApp/Media/ExoPlayer2Cache/Transient"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Deletes depth first and stops at the first child that fails, leaving the rest in place. The
     * result is that of File.delete on the given path, so a path that does not exist gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }


    /**
     * The action string selects what to retry once permission is granted:
     * "startDownloadByVideoResource" calls startDownload and "deleteVideo" calls deleteVideo, each
     * with the given item. A denial does nothing, and the rationale callback continues the request
     * without showing any explanation.
     */
    public final void requestStoragePermission(final String action, final Object object) {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if ("startDownloadByVideoResource".equals(action)) {
                            startDownload((VideoItem) object);
                        } else if ("deleteVideo".equals(action)) {
                            deleteVideo((VideoItem) object);
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public final void deleteVideo(VideoItem item) {
        String url;
        // The key that the download records use depends on the item: the DASH URL for DRM items,
        // the last path segment of the URL for live classes, and the plain URL otherwise.
        if (item.isDrmEnabled()) {
            url = item.getDashUrl();
        } else if (item.isLiveClass()) {
            url = Utils.getLastPathSegment(item.getUrl());
        } else {
            url = item.getUrl();
        }

      boolean isOtherUser =  ContentDatabase.getInstance().isDownloadedByOtherUser(url, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
        // When another user has the same file downloaded, the tracker removal is skipped and only
        // this user's records are cleared.
        if(!isOtherUser)
        VideoCacheUtil.getDownloadTracker(requireContext()).removeDownload(url, Uri.parse(buildVideoKey(item)));
        // Clears the row state with status 5. The row is redrawn here only in the other-user case.
        // The database mapping and the old download record are reset in every case.
        updateDownloadState((Download) VideoCacheUtil.getDownloadTracker(requireContext()).getDownloads(false).get(Uri.parse(buildVideoKey(item))),5,isOtherUser);
        ContentDatabase.getInstance().deleteDownloadMapping(url, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
        ContentDatabase.getInstance().resetOldVideoDownload(url, String.valueOf(packageId));

    }


    /**
     * Reloads courseData from the database on the io thread and repopulates the list on the main
     * thread. Live classes read the package details by id. Other packages walk the stored purchase
     * catalog: the first subject whose name matches the "selectedSubject" argument ignoring case,
     * then the chapter whose name equals the current courseData name.
     */
    public final void fetchLatestFromDb() {
        Observable.create(new ObservableOnSubscribe<ChapterInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterInfo> emitter) {
                long timeToFetchFromDb = System.currentTimeMillis();
                ChapterInfo data = null;
                if (isLiveClass) {
                    data = com.torvador.db.ContentDatabase.getInstance().getPackageDetails(packageId);
                } else {
                    PurchaseStatus package1 = com.torvador.db.ContentDatabase.getInstance().getPurchaseStatus2(packageId);
                    List<SubjectItem> subjects = null;
                    // Any failure while walking the catalog, such as a missing purchase record,
                    // leaves data as null.
                    try {
                        subjects = package1.getCatalog().getSubjects();
                        selectedSubject = getArguments().getString("selectedSubject");
                        for (int s = 0; s < subjects.size(); s++) {
                            if (subjects.get(s).getName().equalsIgnoreCase(selectedSubject)) {
                                List<ChapterInfo> chapters = subjects.get(s).getChapters();
                                for (int c = 0; c < chapters.size(); c++) {
                                    if (chapters.get(c).getName().equals(courseData.getName())) {
                                        data = chapters.get(c);
                                        break;
                                    }
                                }
                            }
                            if (data != null)
                                break;
                        }
                    } catch (Exception e) {
                        // Leave data as null when the catalog cannot be read.
                    }
                }
                AnalyticsTracker.trackResponseTime("VideoFragmentDBTime > fetchLatestDataFromDb", System.currentTimeMillis() - timeToFetchFromDb);
                // RxJava 3 rejects null items: when no chapter was found, this call turns into
                // onError, which only logs. The stream emits at most once and is never completed.
                emitter.onNext(data);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ChapterInfo>() {

            @Override
            public void onNext(ChapterInfo chapterInfo) {
                // The list is repopulated only while isInvalid() is false.
                if (isInvalid()) {
                    return;
                }
                courseData = chapterInfo;
                populateList(true);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                AnalyticsTracker.trackVideoError("VideoFragment", e.getMessage(), "Failed in method fetchLatestDataFromDb");
            }
        });
    }

    /**
     * Runs PackageFetcher on the io thread and handles its result on the main thread. Only a
     * locally stored package with a chapter arrives in this onNext; a package fetched from the
     * network is applied by PackageFetchObserver instead.
     */
    public final void fetchVideoPackage(final int id) {
        Observable.create(new PackageFetcher(this, id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<MyPackages>() {

            @Override
            public void onNext(MyPackages mPackages) {
                // The result is dropped once the fragment is no longer added, or when isInvalid()
                // reports true.
                if (isInvalid() || !isAdded()) {
                    return;
                }
                if (mPackages != null) {
                    applyPackageData(mPackages);
                    adapter.setConfig(id, urlId, isLiveClass, isExpired, childAlreadyPurchased, mPackages.getChapter());
                    loadData();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                AnalyticsTracker.trackVideoError("VideoFragment", e.getMessage(), "Failed in method fetchVideoPackageById attribute id " + id);
            }
        });
    }

    /**
     * Hides both loaders first. A purchased package then rereads its chapter from the database;
     * otherwise populateList uses the chapter that applyPackageData just set in courseData.
     */
    public final void loadData() {
        binding.includeContentLoading.loadingView.setVisibility(View.GONE);
        binding.includeContentLoading.slowLoadingView.setVisibility(View.INVISIBLE);
        if (childAlreadyPurchased) {
            fetchLatestFromDb();
        } else {
            populateList(true);
        }
    }

    /**
     * Rebuilds videoItems in place. An empty or missing course shows the empty-state view and
     * leaves the list cleared, and the adapter is not told in that case. Otherwise a header row
     * comes first, and for live classes the videos are split into today's classes and the rest.
     */
    public final void populateList(boolean notify) {
        if (videoItems != null)
            videoItems.clear();
        else videoItems = new ArrayList<>();

        if (courseData == null || courseData.getVideos() == null || courseData.getVideos().size() == 0) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyState.setVisibility(View.GONE);
        }
        // Example: with 3 videos today, the "live today" header is at index 0 and the sorted
        // videos at 1 to 3, so shift is 4 and the "all classes" header goes to index 4. With none
        // today, shift stays 0 and that header opens the list.
        int shift = 0;
        if (courseData != null && courseData.getVideos() != null && courseData.getVideos().size() != 0) {

            if (isLiveClass) {
                List<VideoItem> todaysList = new ArrayList<>();
                List<VideoItem> othersList = new ArrayList<>();

                for (int i = 0; i < courseData.getVideos().size(); i++) {
                    if (Utils.isSameDay(courseData.getVideos().get(i))) {
                        todaysList.add(courseData.getVideos().get(i));
                    } else {
                        othersList.add(courseData.getVideos().get(i));
                    }
                }
                if (todaysList.size() > 0) {
                    videoItems.add(0, new VideoItem(getString(R.string.live_today), true));
                    List<VideoItem> selectedList = sortLiveClasses(todaysList);
                    videoItems.addAll(selectedList);
                    shift = selectedList.size() + 1;
                }
                if (othersList.size() > 0) {
                    videoItems.add(shift, new VideoItem(getString(R.string.all_classes), true));
                    videoItems.addAll(othersList);
                }
            } else {
                videoItems.add(0, new VideoItem(getString(R.string.all_videos), true));
                videoItems.addAll(courseData.getVideos());
            }
            if (notify)
                adapter.setItems(videoItems);


        }
    }

    /**
     * Sorts the list by time with Utils.mergeSortByTime, then orders it around the current time
     * with Utils.partitionByTime.
     */
    public final List<VideoItem> sortLiveClasses(List<VideoItem> list) {
        list = Utils.mergeSortByTime(list);
        return Utils.partitionByTime(list, System.currentTimeMillis());
    }

    /**
     * Stashes courseData in the AppConfig slot; bindView reads it back when there is saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (courseData != null)
            AppConfig.getInstance().setSavingTemporaryData(courseData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null until the next bindView. timeoutRunnable checks for this
        // before touching views.
        binding = null;
    }

    /**
     * Any failure reading the external storage statistics is treated as enough space.
     */
    public final boolean hasLowStorage() {
        boolean result = false;
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Free space in megabytes.
            if (stat.getBlockSizeLong() * stat.getAvailableBlocksLong() / 1048576L <= 20L) {
                result = true;
            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Returns true when the caller should open the in-app player, and false after it has handled
     * the click itself or when the position is out of range.
     */
    public boolean handleVideoClick(int position) {
        if (position == -1 || position >= videoItems.size())
            return false;
        VideoItem videoFetchItem = videoItems.get(position);
        // With neither a URL nor a demo URL, the time and the chapter's join link decide: an
        // upcoming class, an ended class and a missing join link each only show a notice.
        if (TextUtils.isEmpty(videoFetchItem.getUrl()) && TextUtils.isEmpty(videoFetchItem.getDemoUrl())) {
            if (Utils.isFutureTime(videoFetchItem)) {
                ToastUtils.showToastRes(getActivity(), R.string.class_will_be_soon, ToastType.INFO);
            } else if (videoFetchItem.getEndTime() < System.currentTimeMillis()) {
                ToastUtils.showToastRes(getActivity(), R.string.recorded_video_will_be_comming_soon, ToastType.SUCCESS);
            } else if (TextUtils.isEmpty(courseData.getJoinUrl())) {
                ToastUtils.showToastRes(getActivity(), R.string.we_are_sorry_for_delay, ToastType.SUCCESS);
            } else {
                String joinUrl = courseData.getJoinUrl();
                // Join links to the hard-coded webinar host cancel the scheduled package work and
                // open that vendor's app, or its store page when the app is not installed. Any
                // other join link returns true, so the caller opens the player.
                if (joinUrl.contains("https://global.gotowebinar.com")) {
                    VideoClassUtil.cancelPackageWork(videoFetchItem.getStartTime(), packageId);
                    Intent gotoWebianr = new Intent(Intent.ACTION_VIEW);
                    gotoWebianr.setData(Uri.parse(joinUrl));
                    gotoWebianr.setPackage("com.logmein.gotowebinar");
                    PackageManager pm = MainApp.getInstance().getPackageManager();
                    String path = buildVideoPath(videoFetchItem);
                    AnalyticsTracker.trackVideoEvent("gtw", "paid", packageId + "", parentPackageId + "", parentPackageCat, chapterTitle,
                            ExamDataHelper.getInstance().getSelectedExamId(), isLiveClass ? "LiveClass_video_watch" : "video_opened", packageName, videoFetchItem.getName(), ExamDataHelper.getInstance().getSelectedLanguageId(), videoFetchItem.getUrl(), getArguments().getString("selectedSubject"), "", isLiveClass ? "live_videos" : "my_videos", true, "purchased", -1L, -1L, path, "VideoFragment", videoFetchItem.getUrl(), null);
                    if (gotoWebianr.resolveActivity(pm) != null) {
                        Utils.startActivitySafely(getBaseActivity(), gotoWebianr, -1);
                    } else {
                        Utils.startActivitySafely(getBaseActivity(), Utils.getPlayStoreIntent(getActivity(), "com.logmein.gotowebinar"), -1);
                    }
                } else {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(videoFetchItem.getUrl()) && (videoFetchItem.getUrl().contains("https://youtu") || videoFetchItem.getUrl().contains("https://www.youtube.com"))) {
            // YouTube links open outside the app and return false, so the caller opens nothing
            // else.
            String path = buildVideoPath(videoFetchItem);
            AnalyticsTracker.trackVideoEvent("youtube", "paid", packageId + "", parentPackageId + "", parentPackageCat, "",
                    ExamDataHelper.getInstance().getSelectedExamId(), isLiveClass ? "liveClassVideo_opened" : "video_opened", packageName, videoFetchItem.getName(), ExamDataHelper.getInstance().getSelectedLanguageId(), videoFetchItem.getUrl(), getArguments().getString("selectedSubject"), "", isLiveClass ? "live_videos" : "my_videos", true, "purchased", -1L, -1L, path, "VideoFragment", videoFetchItem.getUrl(), null);
            Utils.startActivitySafely(getBaseActivity(), YoutubeUtils.youtubeUrlIntent(getBaseActivity(), videoFetchItem.getUrl()), -1);
        } else {

            // A playable URL marks the adapter as playing and stamps the item before returning
            // true. The result of buildVideoKey is unused here, but the call still fills packageId
            // from the arguments when it is zero. The timestamp is moved back by a fixed offset,
            // and the sync state is reset to 0.
            adapter.setPlaying(true);
            buildVideoKey(videoFetchItem);
            videoFetchItem.setTimestamp((long) (System.currentTimeMillis() - 1.98E7));
            videoFetchItem.setSyncState(0);
            return true;
        }
        return false;
    }

    /**
     * Copies the package into the fragment's fields, with the title serving as both chapter title
     * and package name. A non-zero expiry date marks the package as purchased; a zero date leaves
     * both purchase flags as they were.
     */
    public final void applyPackageData(MyPackages m) {
        packageData = m;
        packageId = m.getId();
        chapterTitle = m.getTitle();
        packageName = m.getTitle();
        isExpired = m.isExpired();
        urlId = m.getImageUrl();
        courseData = m.getChapter();
        if (m.getExpiryDate() != 0L) {
            childAlreadyPurchased = true;
            alreadyPurchased = true;
        }
    }


    // The handouts download result is not handled here.
    public static Unit onHandoutsResult(String name, String bytesString, HandoutsEntity entity) {
        return null;
    }


    /**
     * Builds the media item for the download tracker from the URI that startDownload set. DRM
     * items get a license URL from VideoCacheUtil, a fixed DRM scheme UUID and a key set id
     * decoded from base64 downloadUrl. Other items are typed as HLS.
     */
    public final MediaItem buildDownloadRequest(VideoItem videoItem) {
        DownloadRequest pastRequest = VideoCacheUtil.getDownloadTracker(requireContext()).getDownloadRequest(Uri.parse(videoItem.getUri()));
        MediaItem.Builder builder = new MediaItem.Builder().setUri(videoItem.getUri()).setMediaMetadata(new MediaMetadata.Builder().setTitle("Test Media").build());
        // The license request identifies live classes by class id and other videos by numeric id.
        String id = videoItem.isLiveClass() ? videoItem.getClassId() : String.valueOf(videoItem.getId());
        if (videoItem.isDrmEnabled()) {
            String url = VideoCacheUtil.buildDrmLicenseUrl(videoItem.getPackageId(), videoItem.isLiveClass(), false, id, videoItem.getDrmProviderId());
            builder.setDrmUuid(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")).setDrmLicenseUri(url).setDrmKeySetId(VideoClassUtil.decodeBase64(videoItem.getDownloadUrl()));
        } else {
            builder.setMimeType("application/x-mpegURL");
        }

        // A request already known for this URI supplies its id, URI, cache key, stream keys and
        // key set id. These override the values set above, so the new item carries the earlier
        // request's identity.
        if (pastRequest != null) {
            builder.setMediaId(pastRequest.id).setUri(pastRequest.uri).setCustomCacheKey(pastRequest.customCacheKey).setStreamKeys(pastRequest.streamKeys).setDrmKeySetId(pastRequest.keySetId);
        }

        return builder.build();
    }
    /**
     * Fills packageId from the arguments when it is still zero, then derives the key through
     * VideoClassUtil.buildPackageUrl. The same key is stored as the item URI and is matched
     * against download URIs in updateDownloadState.
     */
    public final String buildVideoKey(VideoItem videoItem){
        if(packageId == 0)
            packageId = getArguments().getInt("packageId", 0);
        return VideoClassUtil.buildPackageUrl(packageId,videoItem,isLiveClass);
    }

    /**
     * Gson maps the response's "data" field here. When it is absent, data stays null, and
     * PackageFetchObserver shows the empty state.
     */
    public static class ResponsePackageList extends ResponseMetadata {

        @SerializedName("data")
        public MyPackages data;
    }
}
