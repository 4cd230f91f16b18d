package com.torvador.modules.videos.ui;

import ab.i1_2;
import app.analytics.AnalyticsTracker;
import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.api.LiveClassesUrls;
import app.callbacks.NamedCountCallback;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.pdf.PDFActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.pojos.VideoSyncResponse;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.content.VideoItem;
import app.media.sync.VideoCacheUtil;
import app.listener.Refreshable;
import mycontent.MyContentUseCase;
import app.course.ui.VideoAdapter;
import app.domain.RecentlyViewedModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen that lists a package's videos and plays them, and also handles policy acceptance,
 * download callbacks, pull-to-refresh and dialog cancellation.
 */
public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, i1_2, com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    public int parentPackageId;

    public boolean childAlreadyPurchased;

    public String contentType;

    public PlayerView playerView;

    public MyPackages myPackages;

    public int packageId2;

    public RecyclerView recyclerView;

    public String categoryName;

    public boolean cameFromRecentlyViewed;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Response wrapper whose "data" JSON field holds the package returned by fetchPackageDetails;
     * a null there is treated as "nothing to show".
     */
    public static class ResponsePackageList extends ResponseMetadata {
        @hk.c_2("data")
        public MyPackages data;
    }

    public String placeholderUrl;
    public long courseId;

    public long currentPosition;

    public boolean isExpired;

    public AppBarLayout appBarLayout;

    public boolean isLiveClass;

    public TextView statusText;

    public androidx.appcompat.app.b_2 actionBar;

    public int currentIndex = -1;

    public long elapsedMs = 0L;

    public ContentLoadingProgressBar loadingBar;
    public ImageButton backButton3;
    public FrameLayout contentContainer;

    public View playerContainer;

    public View overlayView;

    public VideoAdapter adapter;

    public MyContentUseCase analyticsHelper;
    public ChapterInfo currentCourse;

    public String currentTitle;
    public View emptyStateView;
    public AppCompatImageView fullscreenButton2;
    public AppCompatImageView backButton;
    public AppCompatImageView fullscreenButton;
    public AppCompatImageView downloadButton;
    public AppCompatImageView shareButton;
    public AppCompatImageView favoriteButton;

    public String[] eventNames = {
            "app_bar_elevation", "video_download_add",
            "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed",
            "check_coins", "video_download_state",
            "drm_license_updated"
    };

    public NamedCountCallback toolbarController;

    public int playbackSpeedIndex = 1;
    public int qualityIndex = 0;

    public List<VideoItem> videoList = new ArrayList<>();

    public ChapterInfo chapter;
    public int lastIndex = -1;
    public long lastSeekPosition;
    public int playbackState = 0;
    public boolean fromOtherSource = false;
    public boolean isDataChanged = false;
    public boolean isBackPressed = false;

    public DefaultTimeBar timeBar;
    public OrientationEventListener orientationListener;

    public ImageView thumbnailView;

    public j_2 player;

    public int selectedTab;

    /**
     * The accepted button id is used as an index into the stored package's video list. Nothing
     * happens if the package is not in the database or the index is past the end of the list.
     */
    @Override
    public void onPolicyAccepted(int acceptedButtonId) {
        VideoItem videoItem = new VideoItem();
        ChapterInfo coursePackage = ContentDatabase.getInstance().getPackageDetails(packageId2);
        if (coursePackage != null && acceptedButtonId < coursePackage.getVideos().size()) {
            videoItem = coursePackage.getVideos().get(acceptedButtonId);
            // The user token goes into the query through Utils.shuffleText rather than as is.
            String url = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + videoItem.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
            // With ebooks disabled the PDF opens in the in-app PDFActivity; otherwise it goes to
            // an external viewer, with an error toast when no app can handle the URL.
            if (AppConfig.getInstance().isEbookDisabled()) {
                PDFActivity.launch(this, url, R.string.A_NONE);
            } else {
                Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intentUrl.resolveActivity(getPackageManager()) != null) {
                    Utils.startActivitySafely(this, intentUrl, -1);
                } else {
                    ToastHelper.show(this, "No Browser Present", ToastType.ERROR);
                }
            }
        }
    }

    /**
     * Opens the page inside WebViewActivity and logs a live class session start with a zero
     * position.
     */
    public final void openWebPage(String url, String title) {
        Intent browserIntent = new Intent(MainApp.getInstance(), WebViewActivity.class);
        browserIntent.putExtra("intent_webpage_title", title);
        browserIntent.putExtra("intent_webpage_url", url);
        browserIntent.putExtra("SCREEN_RATATION", true);
        browserIntent.putExtra("SHOW_LOADER", false);
        Utils.startActivitySafely(this, browserIntent, R.string.AE_DynamicLink_Open_In_App);
        trackVideoView("liveclass_start_session", url, 0L);
    }

    public final void downloadVideo(VideoItem item) {
        // Without storage permission the download is queued under "startDownloadByVideoResource"
        // with this item and this call ends; nothing below runs until permission is handled.
        if (a3.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionAndRun("startDownloadByVideoResource", item);
            return;
        }
        // DRM videos are keyed by their DASH URL and others by their plain URL. Non-DRM live
        // classes use only the last path segment, so this key must match what
        // markDownloadCompleted stores.
        String uriSource = item.isDrmEnabled() ? item.getDashUrl() : item.getUrl();

        if (!item.isDrmEnabled() && item.isLiveClass()) {
            uriSource = Utils.getLastPathSegment2(item.getUrl());
        }

        // If another user already downloaded the same source, no new download starts. The per-type
        // flag is set, the mapping is saved as COMPLETED, and the UI gets state 3 from the
        // tracker's existing entry.
        if (ContentDatabase.getInstance().isDownloadedByOtherUser(uriSource, ContentDownloadTags.Companion.fromId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
            if (item.isLiveClass()) {
                MainApp.getInstance().saveBoolean("live_class_video_downloaded", true);
            } else {
                MainApp.getInstance().saveBoolean("video_course_video_downloaded", true);
            }
            markDownloadCompleted(uriSource);
            updateDownloadState((bc.c_2) VideoCacheUtil.getDownloadTracker(this).getDownloads().get(Uri.parse(buildVideoKey(item))), 3, true, false);

        } else {
            // The package id comes from the launching intent and is stored as a string; a missing
            // extra becomes "0".
            item.setPackageId(getIntent().getIntExtra("packageId", 0) + "");
            if (item.isDrmEnabled()) {
                item.setUri(item.getDashUrl());
            } else {
                item.setUri(buildVideoKey(item));
            }

            // A null URI stops here with a toast, so the tracker never gets an item without one.
            if (item.getUri() == null) {
                ToastHelper.show(this, getString(R.string.something_went_wrong), ToastType.ERROR);
                return;
            }
            VideoCacheUtil.getDownloadTracker(this).startDownload(this, getSupportFragmentManager(), buildMediaItem(item, true), item);
        }
    }

    public final void startPlayback() {
        player.l(true);
        player.K();
    }


    /**
     * A child whose layout params are not AppBarLayout.LayoutParams throws a cast exception; it is
     * swallowed so the remaining setup still runs.
     */
    public final void setupAppBar() {
        invalidateOptionsMenu();
        try {
            for (int i = 0; i < appBarLayout.getChildCount(); i++) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(i).getLayoutParams();
                params.g(4);
            }
        } catch (Exception ignored) {
        }

        if (G2() != null) {
            G2().H("");
        }
    }


    /**
     * Loads the package from the server and applies it. The database work and the adapter update
     * then run as a second stream, whose disposable is kept so it can be disposed once the adapter
     * is updated.
     */
    public final void fetchPackageDetails(final int packageId) {
        String url = LiveClassesUrls.url + "/" + packageId;
        MainApp.getInstance().getApiProvider().getApiService().syncCall(url)
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(new o10.a_2<ResponsePackageList>() {

                    @Override
                    public void d(ResponsePackageList response) {
                        swipeRefresh.setRefreshing(false);
                        MyPackages packages = response.data;

                        // A response without package data stops playback instead of applying an
                        // empty package.
                        if (packages == null) {
                            stopPlayback(VideoActivity.this);
                            return;
                        }
                        applyMyPackages(VideoActivity.this, packages, true);

                        // The DRM license is requested after applyMyPackages, because the package
                        // id is read from the package that call stores.
                        analyticsHelper.fetchPackageLicense(getMyPackage(VideoActivity.this).getId() + "", 0, "")
                                .i(VideoActivity.this, this::applyDrmLicense);

                        setFetchDisposable(VideoActivity.this, z00.k_2.c(new z00.m_2<Boolean>() {
                            @Override
                            public void a(z00.l_2<Boolean> e) throws Exception {
                                // All database writes below run only when isFullscreen returns
                                // true; otherwise the stream just completes and the adapter is
                                // still refreshed.
                                if (isFullscreen(VideoActivity.this)) {
                                    MainApp.getInstance().saveBoolean("is_paid_user_", true);
                                    ArrayList<MyPackages> packages = new ArrayList<>();
                                    packages.add(getMyPackage(VideoActivity.this));
                                    VideoClassUtil.normalizePackages(packages);
                                    VideoClassUtil.sortPackages(packages);
                                    long startTime = System.currentTimeMillis();
                                    MainApp.getInstance().getAppHelper().postEvent("live_package_update", getMyPackage(VideoActivity.this));
                                    if (ContentDatabase.getInstance().getShowNotifPopup(getMyPackage(VideoActivity.this).getId() + "") == 1) {
                                        getMyPackage(VideoActivity.this).setShowNotifPopup(1);
                                    }
                                    if (ContentDatabase.getInstance().getSubscribeNotification(getMyPackage(VideoActivity.this).getId() + "") == 1) {
                                        getMyPackage(VideoActivity.this).setNotification(true);
                                    } else {
                                        getMyPackage(VideoActivity.this).setNotification(false);
                                    }
                                    ContentDatabase.getInstance().savePackage(getMyPackage(VideoActivity.this), true, false);
                                    // The change event is posted only while isDataChanged is
                                    // false.
                                    if (!isDataChanged) {
                                        MainApp.getInstance().getAppHelper().postEvent("pckd_data_changed", getSelectedPackageId(VideoActivity.this));
                                    }
                                    AnalyticsTracker.trackResponseTime("VideoActivity DBTime > SyncCall", System.currentTimeMillis() - startTime);
                                }
                                e.a();
                            }
                        }).v(q10.a_2.c()).n(y00.b_2.c()).w(
                                new o10.a_2<Boolean>() {
                                    @Override
                                    public void a() {
                                        getVideoAdapter(VideoActivity.this).setPackageData(getSelectedPackageId(VideoActivity.this),
                                                getSelectedVideoId(VideoActivity.this),
                                                isDownloadMode(VideoActivity.this),
                                                isRestricted(VideoActivity.this),
                                                isFullscreen(VideoActivity.this), getMyPackage(VideoActivity.this).getChapter());
                                        // A package with no chapter or no video list hides the
                                        // content container and shows controls; otherwise playback
                                        // resumes.
                                        if (getMyPackage(VideoActivity.this).getChapter() == null
                                                || getMyPackage(VideoActivity.this).getChapter().getVideos() == null) {
                                            contentContainer.setVisibility(View.GONE);
                                            setShowControls(VideoActivity.this, true);
                                        } else {
                                            resumePlayback(VideoActivity.this);
                                        }
                                        if (getFetchDisposable(VideoActivity.this) != null) {
                                            getFetchDisposable(VideoActivity.this).dispose();
                                        }


                                    }

                                    /**
                                     * @param e : error in sync call
                                     */
                                    @Override
                                    public void onError(Throwable e) {
                                        AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(), "Failed in method syncCall attribute mpackageId " + packageId);
                                        // An error only stops playback when offline and the
                                        // adapter holds at most one item with the empty state not
                                        // already shown.
                                        if (!Utils.isNetworkConnected(getActivityContext(VideoActivity.this))) {
                                            if (getVideoAdapter(VideoActivity.this).getItemCount() <= 1 && emptyStateView.getVisibility() != View.VISIBLE) {
                                                stopPlayback(VideoActivity.this);
                                            }
                                        }
                                    }

                                    @Override
                                    public void d(Boolean aBoolean) {

                                    }
                                }));
                    }

                    @Override
                    public void a() {

                    }

                    /**
                     * @param e : error in sync call
                     */
                    @Override
                    public void onError(Throwable e) {
                        AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(), "Failed in method syncCall");
                        swipeRefresh.setRefreshing(false);
                        // The offline check waits 1.5 seconds after the failed call before
                        // deciding to stop playback.
                        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!Utils.isNetworkConnected(getActivityContextAlt(VideoActivity.this))) {
                                    if (getVideoAdapter(VideoActivity.this).getItemCount() <= 1 && emptyStateView.getVisibility() != View.VISIBLE) {
                                        stopPlayback(VideoActivity.this);
                                    }
                                }
                            }
                        }, 1500);
                    }

                    // A null license leaves the package's current license in place.
                    private void applyDrmLicense(String drmLicense) {
                        if (drmLicense != null) {
                            getMyPackage(VideoActivity.this).setDrmLicense(drmLicense);
                        }
                    }
                });
    }

    /**
     * Copies the package into the screen's fields. currentPosition receives the batch start date
     * and courseId the expiry date, so code reading those fields gets dates.
     */
    public final void setPackage(MyPackages packages, boolean syncNet) {
        myPackages = packages;
        packageId2 = packages.getId();
        currentTitle = packages.getTitle();
        contentType = packages.getTitle();
        isExpired = packages.hasExpired();
        placeholderUrl = packages.getImageUrl();
        chapter = packages.getChapter();
        currentPosition = packages.getBatchStartDate();
        courseId = packages.getExpiryDate();
        // A missing chapter is replaced by an empty ChapterInfo, so the chapter field is never
        // null after this method.
        if (chapter == null) {
            chapter = new ChapterInfo();
        }
        // Recently viewed gets an entry only for an unexpired live class with at least one video,
        // and only on a network sync or while offline.
        if (isLiveClass && (syncNet || !Utils.hasActiveNetwork()) && !packages.hasExpired() &&
                packages.getChapter() != null &&
                packages.getChapter().getVideos() != null &&
                packages.getChapter().getVideos().size() > 0
        ) {
            // This record and the deletion below use parentPackageId as it was before this call,
            // since the field is updated only further down.
            analyticsHelper.insertRecentlyViewed(new RecentlyViewedModel(packages.getId(), parentPackageId,
                    packages.getExpiryDate(), packages.getTitle(),
                    packages.getImageUrl(), new Date(),
                    PackageCategories.LIVE_CLASS.getTag(), false))
                    .i(this, VideoActivity::onRecentlyViewedInserted);
        }

        // An online sync that finds the package expired or unpurchased removes it from recently
        // viewed, but only when the screen was opened from there.
        if (isLiveClass && syncNet && Utils.hasActiveNetwork() && (packages.hasExpired() || !packages.isPurchased()) && cameFromRecentlyViewed) {
            analyticsHelper.deleteRecentlyViewed(new RecentlyViewedModel(packages.getId(), parentPackageId,
                    packages.getExpiryDate(), packages.getTitle(),
                    packages.getImageUrl(), new Date(),
                    PackageCategories.LIVE_CLASS.getTag(), false)).i(this, VideoActivity::onRecentlyViewedDeleted);
        }

        if (packages.getParentPackageId() != null) {
            // parseInt throws NumberFormatException if the parent id string is not numeric.
            parentPackageId = Integer.parseInt(packages.getParentPackageId());
            categoryName = packages.getParentPackageCat();
        }
        // A non-zero expiry date marks the child as purchased; this method never sets the flag
        // back to false.
        if (packages.getExpiryDate() != 0) {
            childAlreadyPurchased = true;
        }

        if (G2() != null) {
            G2().H(currentTitle);
        }
    }

    /**
     * Fetches the video sync data from the server in the background and merges it
     * into the given chapter or purchase data.
     */

    public void syncVideoData(
            final int packageId,
            final ChapterInfo chapterInfo,
            final PurchaseStatus purchaseStatus,
            boolean needChapterInApiCall) {

        z00.k_2.c(new z00.m_2<Boolean>() {
                    @Override
                    public void a(
                            final z00.l_2<Boolean> e) throws Exception {
                        // The call runs synchronously inside the stream, which is subscribed on
                        // q10.a_2.c().
                        z40.r_2<VideoSyncResponse> syncCall = MainApp.getInstance().getApiProvider().getApiService().syncVideoDataWithServer(packageId + "").f();
                        long start = System.currentTimeMillis();
                        // Completion is signalled only for a successful response; merging also
                        // requires a non-empty server list and non-empty local data.
                        if (syncCall.e()) {
                            // The flag picks the merge target: the chapter's videos, or the
                            // purchase catalog items.
                            if (needChapterInApiCall) {
                                if (syncCall.a() != null && syncCall.a().getList() != null
                                        && syncCall.a().getList().size() != 0) {
                                    if (chapterInfo != null && chapterInfo.getVideos() != null && chapterInfo.getVideos().size() != 0) {
                                        onChaptersLoaded(VideoActivity.this, packageId, chapterInfo, syncCall.a().getList());
                                    }
                                }
                            } else {
                                if (syncCall.a() != null && syncCall.a().getList() != null && syncCall.a().getList().size() != 0) {
                                    if (purchaseStatus != null && purchaseStatus.getCatalog() != null && purchaseStatus.getCatalog().getItems() != null && purchaseStatus.getCatalog().getItems().size() != 0) {
                                        onPackagesLoaded(VideoActivity.this, packageId, purchaseStatus, syncCall.a().getList());
                                    }
                                }
                            }
                            AnalyticsTracker.trackResponseTime("VideoCourseViewModelDBTime > getPackageDetail", System.currentTimeMillis() - start);
                            e.a();
                        }
                    }
                }
        ).v(q10.a_2.c()).s();
    }

    @Override
    public void refresh() {
        // The player card animates only while it is visible. The PDF container is made INVISIBLE,
        // not GONE, so it keeps its layout space.
        if (playerContainer.getVisibility() == View.VISIBLE) {
            playerContainer.startAnimation(createPlayerCardAnimation(true));
        }
        findViewById(R.id.pdfFragmentContainer).setVisibility(View.INVISIBLE);
    }

    public final void restorePlayerState() {
        // Replay and seek happen only when lastIndex is 0.
        if (lastIndex == 0) {
            playVideoAt(currentIndex);
            player.seekTo(lastSeekPosition);
            if (adapter != null)
                adapter.setPlaybackRestored(true);
        }

        Log.d("VideoActivity", "playerState -> " + playbackState);
        // Bit 1 of playbackState resumes playback and exactly 0 pauses it. Any other value with
        // bit 1 clear, such as 2, leaves play-when-ready unchanged.
        if ((playbackState & 1) > 0) {
            player.l(true);
            Log.d("VideoActivity", "setPlayWhenReady(true)::state --1");
        } else if (playbackState == 0) {
            player.l(false);
            Log.d("VideoActivity", "setPlayWhenReady(false)::state --0");
        }
        orientationListener.enable();
        // elapsedMs is reset to now, so elapsed time counts from this resume.
        elapsedMs = System.currentTimeMillis();
    }

    /**
     * Types 1, 2 and 3 each give one pair of buttons the dark tint and the others the light tint;
     * any other value, such as 0, makes all six light.
     */
    public final void updateControlTints(int controlType) {
        if (controlType == 1) {
            fullscreenButton2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
            favoriteButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
        } else {
            fullscreenButton2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
            favoriteButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
        }

        if (controlType == 2) {
            backButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
            fullscreenButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
        } else {
            backButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
            fullscreenButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
        }

        if (controlType == 3) {
            downloadButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
            shareButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
        } else {
            downloadButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
            shareButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
        }

    }

    public final void markDownloadCompleted(final String address) {
        z00.k_2.c(new z00.m_2<Object>() {
            @Override
            public void a(z00.l_2<Object> e) {
                // Null or empty addresses save nothing, but the stream still completes.
                if (address != null && !Utils.isNullOrEmpty(address)) {
                    ContentDatabase.getInstance().saveDownloadMapping(address, "COMPLETED", ContentDownloadTags.Companion.fromId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
                }
                e.a();
            }
        }).v(q10.a_2.c()).s();
    }

    public void updateVideoStatus(int status, int videoIndex, int packageId) {
        currentCourse = ContentDatabase.getInstance().getPackageDetails(packageId);
        // An index outside the video list is ignored; the status is stored as a string, so 1
        // becomes "1".
        if (videoIndex >= 0 && videoIndex < currentCourse.getVideos().size()) {
            currentCourse.getVideos().get(videoIndex).setWatchProgress(status + "");
            ContentDatabase.getInstance().saveLcPackageDetails(packageId, currentCourse);
        }
    }

    public void saveVideosToDb(final ChapterInfo coursePackage, final String packageId) {
        z00.k_2.c(new z00.m_2<Object>() {
            @Override
            public void a(z00.l_2<Object> e) {
                // With no package or no videos, nothing is written to the table; completion is
                // signalled only if the emitter is not yet disposed.
                if (coursePackage != null && coursePackage.getVideos() != null) {
                    List<VideoItem> todayPlayList = new ArrayList<>();
                    List<VideoItem> otherPlayList = new ArrayList<>();
                    List<VideoItem> finalPlayList = new ArrayList<>();

                    for (int i = 0; i < coursePackage.getVideos().size(); i++) {
                        if (Utils.isSameDay(coursePackage.getVideos().get(i))) {
                            todayPlayList.add(coursePackage.getVideos().get(i));
                        } else {
                            otherPlayList.add(coursePackage.getVideos().get(i));
                        }
                    }

                    // Filtered videos of the current day come first, then all the others
                    finalPlayList.addAll(filterVideos(VideoActivity.this, todayPlayList));
                    finalPlayList.addAll(otherPlayList);


                    // v_index is the position in the reordered list, not in the package's original
                    // order.
                    ArrayList<ContentValues> values = new ArrayList<>(finalPlayList.size());
                    ContentValues contentValues;
                    int oldDownloadId;
                    oldDownloadId = 0;
                    for (int i = 0; i < finalPlayList.size(); i++) {
                        // Videos without a URL are skipped but still use up an index, so stored
                        // v_index values can have gaps. With 3 videos and the middle one lacking a
                        // URL, rows get 0 and 2.
                        if (finalPlayList.get(i).getUrl() == null) {
                            continue;
                        }

                        if (!finalPlayList.get(i).isDrmEnabled()) {
                            oldDownloadId = ContentDatabase.getInstance().getOldVideoDownload(packageId, finalPlayList.get(i).getUrl());
                        }
                        contentValues = finalPlayList.get(i).toContentValues();
                        contentValues.put("p_id", packageId);
                        contentValues.put("v_index", i);
                        contentValues.put("subject_name", "");
                        contentValues.put("chapter_name", "");
                        contentValues.put("old_video_download", oldDownloadId);

                        contentValues.put("uri", resolveVideoUrl(VideoActivity.this, finalPlayList.get(i)));
                        contentValues.put("thumbnail", getMyPackage(VideoActivity.this).getImageUrl());
                        contentValues.remove("olc_type");
                        contentValues.remove("external_schedule_id");
                        if (ContentDatabase.getInstance().getPackageDetails(Integer.parseInt(packageId)).getVideos().get(i).getWatchProgress().equals("1")) {
                            contentValues.put("show_cw", "1");
                        }
                        values.add(contentValues);
                    }
                    // Old rows are removed only when at least one new row exists, and the insert
                    // runs only if that delete succeeds; an empty result keeps the existing rows.
                    if (values.size() > 0 && ContentDatabase.getInstance().deleteVideoDetails(packageId, null)) {
                        ContentDatabase.getInstance().populateTable("t_video_details", values);
                    }
                    e.a();
                } else if (!e.isDisposed()) {
                    e.a();
                }
            }
        }).v(q10.a_2.c()).s();
    }

    public final void selectInitialVideo() {
        if (chapter == null) return;
        // -1 means no index chosen yet, so the chapter's saved position is used.
        if (currentIndex == -1) currentIndex = chapter.getPosition();
        // Index 0 is replaced by the first playable index.
        if (currentIndex == 0) currentIndex = findFirstPlayableIndex();
        // An empty URL moves the index forward by one only, and never from the last item: with 5
        // videos and index 4 empty, the index stays 4.
        if (videoList != null && currentIndex >= 0 && currentIndex < videoList.size() - 1 && TextUtils.isEmpty(videoList.get(currentIndex).getUrl())) {
            currentIndex++;
        }
        bindTopic(currentIndex);
    }
}
