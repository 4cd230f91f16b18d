package com.torvador.modules.videos.ui;

import ab.i1_2;
import app.analytics.AnalyticsTracker;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.media.sync.VideoCacheUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v_2;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;
import controller.VideoController;
import app.exam.ExamDataHelper;

import gk.e_2;
import java.util.ArrayList;
import java.util.List;

import app.language.LanguageUtils;
import app.listener.Refreshable;
import app.player.AppConfig2;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, i1_2,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    public static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * This field is static, so the value is shared by every instance and survives recreation of
     * the activity within the process.
     */
    public static long lastPlaybackTime = 0L;
    public boolean isPlayerReady;
    public AppCompatImageView actionIcon;
    public SimpleDraweeView thumbnailView;
    public boolean isSeekInProgress;
    public boolean isControllerVisible;
    public String packageTitle;
    public boolean isLiveClass;
    public boolean isExpired;
    public long lastPosition;
    public boolean isAutoPlay;
    public long lastSeekPosition;
    public a10.b_2 loadDisposable;
    public a10.b_2 fetchDisposable;
    public AlertDialog settingsDialog;
    public AlertDialog activeDialog;
    public ImageButton backButton;
    public j_2 player;
    public int packageId2;
    public ChapterInfo chapter;
    public DefaultTimeBar timeBar;
    public int parentPackageId;
    public String categoryName;
    public String currentTitle;
    public boolean isStandalonePackage;
    public ImageView thumbnailView2;
    public AppBarLayout appBarLayout;
    public PlayerView playerView;
    public boolean isPreviewMode;
    public MyPackages myPackages;
    /**
     * Starts at -1, below any valid list index.
     */
    public int currentIndex = -1;
    public int lastPlayedIndex = 0;
    public boolean autoPlayEnabled = true;
    /**
     * Starts at -1, below any valid list index.
     */
    public int selectedIndex = -1;
    /**
     * Starts at -1L until a video id is assigned.
     */
    public long currentVideoId = -1L;
    public String[] eventNames = {
            "app_bar_elevation",
            "video_download_add",
            "live_class_end",
            "video_download_remove",
            "video_download_change",
            "pckd_data_changed",
            "check_coins",
            "video_download_state",
            "drm_license_updated"
    };
    public Handler handler = new Handler();
    public e_2 compositeDisposable = new e_2();
    public int playbackSpeedIndex = 1;
    public int qualityIndex = 0;
    public boolean isPackageLoaded = false;
    public List<VideoItem> videoList = new ArrayList<>();
    public int controlsTimeoutMs = 2000;
    public int playbackState = 0;
    public boolean fromOtherSource = false;
    public boolean isDataChanged = false;
    public boolean isAudioOnly = false;
    /**
     * Visibility is checked when the runnable runs, not when it is created. The buffering
     * indicator appears only if the progress bar is still visible at that moment.
     */
    public final Runnable showBufferingRunnable = new Runnable() {
        @Override
        public void run() {
            if (VideoActivity.this.progressBar.getVisibility() == View.VISIBLE) {
                VideoActivity.this.bufferingIndicator.setVisibility(View.VISIBLE);
            }
        }
    };
    public VideoController videoController;

    /**
     * One download click logs two analytics events: a video event and a download event.
     */
    public final void logDownloadClick(VideoItem video) {
        String videoIdentifier = getVideoIdentifier(video);
        // Free videos are tagged "free_Demo" and all others "paid". The download event below
        // always sends "paid".
        String eventSubCategory = video.isFree() ? "free_Demo" : "paid";
        // Concatenation turns the int id into text, e.g. 42 becomes "42".
        String pckId = "" + packageId2;
        String categoryID = "" + parentPackageId;
        String category = this.categoryName;
        String product = this.currentTitle;
        String Exam = ExamDataHelper.getInstance().getSelectedExamId();
        String topic = this.currentTitle;
        String label = video.getTitle();
        String selectedLanguage = ExamDataHelper.getInstance().getSelectedLanguageDisplayName();
        String videoMetaId = buildVideoKey(video);
        // chapter is read once into a local, so the null check and getName use the same reference.
        ChapterInfo currentChapter = chapter;
        AnalyticsTracker.logVideoEvent("inapp",
                eventSubCategory,
                pckId,
                categoryID,
                category,
                product,
                Exam,
                "video_download_clicked",
                topic,
                label,
                selectedLanguage,
                videoMetaId,
                currentChapter == null ? null : currentChapter.getName(),
                "",
                "live_videos",
                true,
                "purchased",
                -1L,
                -1L,
                videoIdentifier, "videoActivity", video.getVideoUrl(),
                null);

        // The intent extras may be absent, in which case null is passed on to the event.
        String subject = (getIntent() == null ? null : getIntent()
                .getStringExtra("selectedSubject"));
        String topicName = video.getTitle();

        String url = video.getVideoUrl();
        String packageDetails = "" + packageId2;
        String packageName = (getIntent() == null ? null : getIntent()
                .getStringExtra("packageName"));
        // Read once again so the null check and getName below agree.
        final ChapterInfo finalChapter1 = chapter;
        AnalyticsTracker.logDownloadEvent("paid",
                "live_videos",
                subject,
                topicName,
                "",
                url,
                "",
                "videoActivity",
                packageDetails,
                packageName, 0L, 0L, finalChapter1 == null ?
                        null : finalChapter1.getName(),
                false,
                videoIdentifier);
    }

    public final void fetchLatestDataFromDb() {
        fetchDisposable = z00.k_2.c(new z00.m_2<ChapterInfo>() {
            @Override
            public void a(z00.l_2<ChapterInfo> emitter) {
                long DBTimeStart = System.currentTimeMillis();
                ChapterInfo result = null;
                // Three sources of data. With fromOtherSource the list is cut down to videos that
                // have a local file. A standalone package is read from the database. Otherwise the
                // chapter is looked up in the purchase catalog.
                if (VideoActivity.this.fromOtherSource) {
                    // Keep only the videos whose downloaded file can still be found
                    if (!VideoActivity.this.isStandalonePackage) {
                        List<VideoItem> videoItems = new ArrayList<>();
                        for (int i = 0; i < VideoActivity.this.chapter.getVideos().size(); i++) {
                            if (!TextUtils.isEmpty(VideoActivity.this.chapter.getVideos().get(i).getVideoUrl())) {
                                Uri uri = Uri.parse(VideoActivity.getPlaybackUrl(VideoActivity.this,
                                        VideoActivity.this.chapter.getVideos().get(i)));
                                // The download path is tried first and the cache only when it is
                                // null. An empty, non-null download path skips the cache lookup
                                // and the video is dropped.
                                String filePath = ContentDatabase.getInstance().getDownloadPath(uri);
                                if (filePath == null) {
                                    filePath = VideoCacheUtil.getInstance(VideoActivity.this).getCachedPath(uri);
                                }
                                if (!TextUtils.isEmpty(filePath)) {
                                    videoItems.add(VideoActivity.this.chapter.getVideos().get(i));
                                }
                            } else {
                                videoItems.add(VideoActivity.this.chapter.getVideos().get(i));
                            }
                        }
                        result = new ChapterInfo();
                        result.setVideos(videoItems);
                    } else {
                        ChapterInfo package1 = ContentDatabase.getInstance()
                                .getChapterByPackageId(VideoActivity.this.packageId2);
                        List<VideoItem> videoItems = new ArrayList<>();
                        for (int i = 0; i < package1.getVideos().size(); i++) {
                            if (!TextUtils.isEmpty(package1.getVideos().get(i).getVideoUrl())) {
                                Uri uri = Uri.parse(VideoActivity.getPlaybackUrl(VideoActivity.this,
                                        package1.getVideos().get(i)));
                                String filePath = ContentDatabase.getInstance().getDownloadPath(uri);
                                if (filePath == null) {
                                    filePath = VideoCacheUtil.getInstance(VideoActivity.this).getCachedPath(uri);
                                }
                                if (!TextUtils.isEmpty(filePath)) {
                                    videoItems.add(package1.getVideos().get(i));
                                }
                            }
                        }
                        result = new ChapterInfo();
                        result.setVideos(videoItems);
                    }
                } else if (VideoActivity.this.isStandalonePackage) {
                    result = ContentDatabase.getInstance().getChapterByPackageId(VideoActivity.this.packageId2);
                    // Sync runs only when the stored chapter has at least one video and the
                    // network is up. isDataChanged is set before the sync starts.
                    if (result != null && result.getVideos() != null && result.getVideos().size() > 0
                            && Utils.isNetworkConnected()) {
                        VideoActivity.this.isDataChanged = true;
                        VideoActivity.this.syncVideoData(VideoActivity.this.packageId2, result, null,
                                VideoActivity.this.isStandalonePackage);
                    }
                } else {
                    // Sync still runs when no purchase status is stored, passing null for it.
                    PurchaseStatus package1 = ContentDatabase.getInstance()
                            .getPurchaseStatus(VideoActivity.this.packageId2);
                    if (Utils.isNetworkConnected()) {
                        VideoActivity.this.syncVideoData(VideoActivity.this.packageId2, null, package1,
                                VideoActivity.this.isStandalonePackage);
                    }
                    // The subject is matched ignoring case and the chapter name exactly. The first
                    // match wins and both loops stop once result is set.
                    if (package1 != null) {
                        try {
                            final List<SubjectItem> videoSubjectList = package1.getCatalog().getSubjects();
                            final String selectedSubject = VideoActivity.this.getIntent()
                                    .getStringExtra("selectedSubject");
                            for (int i = 0; i < videoSubjectList.size(); i++) {
                                if (videoSubjectList.get(i).getName().equalsIgnoreCase(selectedSubject)) {
                                    final List<ChapterInfo> topics = videoSubjectList.get(i).getChapters();
                                    for (int j = 0; j < topics.size(); j++) {
                                        if (topics.get(j).getName().equals(VideoActivity.this.chapter.getName())) {
                                            result = topics.get(j);
                                            break;
                                        }
                                    }
                                }
                                if (result != null) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            if (!Utils.isNetworkConnected()) {
                                AnalyticsTracker.logError("VideoActivity", e.getMessage(),
                                        "No Internet, Failed in method fetchLatestDataFromDb");
                            } else {
                                AnalyticsTracker.logError("VideoActivity", e.getMessage(),
                                        "Internet connected, Failed in method fetchLatestDataFromDb");
                            }
                        }
                    }
                }
                // A null is never emitted. When no source yields a chapter, an empty ChapterInfo
                // is sent, so the observer always receives a value.
                emitter.d(result == null ? new ChapterInfo() : result);
                // Completion is signalled only while a subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.a();
                }
                AnalyticsTracker.logDbTime("VideoActivity DBTime > fetchLatestDataFromDb",
                        (System.currentTimeMillis() - DBTimeStart));
            }

        })
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .w(new o10.a_2<ChapterInfo>() {
                    @Override
                    public void a() {
                        if (VideoActivity.this.fetchDisposable != null
                                && VideoActivity.this.fetchDisposable.isDisposed()) {
                            VideoActivity.this.fetchDisposable.dispose();
                        }
                    }

                    @Override
                    public void d(final ChapterInfo chapterInfo) {
                        // The result can arrive after the activity is destroyed. It is dropped
                        // then so no views are touched.
                        if (VideoActivity.this.isDestroyed()) {
                            return;
                        }
                        // chapter is replaced before onChapterLoaded so that call sees the new
                        // data. Autoplay starts only after that.
                        VideoActivity.this.chapter = chapterInfo;
                        VideoActivity.this.onChapterLoaded(true);
                        if (VideoActivity.shouldAutoPlay(VideoActivity.this)) {
                            VideoActivity.this.playCurrentVideo();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        AnalyticsTracker.logError("VideoActivity", e.getMessage(), "Failed in method fetchLatestDataFromDb");
                    }
                });
    }

    /**
     * This writes into the shared AppConfig2.INSTANCE, so each call overwrites the previous
     * settings. The title is always cleared.
     */
    public final void configureDownloadSettings(VideoItem video) {
        final AppConfig2 config = AppConfig2.INSTANCE;
        config.setFeedbackConfig(buildFeedbackConfig(video));
        config.setDataSettings(buildDataSettings());
        config.setTitle("");
        // Enabled and quality are overwritten only when AppConfig holds non-null values. Otherwise
        // the previous values stay.
        if (AppConfig.getInstance().getIvsAutoConfigEnabled() != null) {
            config.setEnabled(AppConfig.getInstance().getIvsAutoConfigEnabled());
        }
        if (AppConfig.getInstance().getIvsQualityName() != null) {
            config.setHighQuality(AppConfig.getInstance().getIvsQualityName());
        }
        config.setQualityIndex(MainApp.getInstance().getPageCount());
        config.setLanguage(LanguageUtils.getLocaleForLanguage(ExamDataHelper.getInstance()
                .getSelectedLanguageId()));
    }

    @Override
    public void y2(
            i1_2.a_2 eventTime, boolean isPlaying) {
        Log.d("VideoActivity", "isPlaying " + isPlaying);
        int index = playbackState;
        // Bit 0 tracks the playing state unless bit 1 is set
        if ((index & 2) != 0) {
        } else {
            int flags2 = Utils.setFlag(index, 0, isPlaying ?
                    1 : 0);
            // playbackState is written only when the computed flags differ from the current value.
            if (flags2 != index) {
                playbackState = flags2;
            }
        }
    }

    /**
     * Packages are loaded at most once. The block is skipped when hasLoadedPackages is true, and
     * the database is queried only if no MyPackages is held yet.
     */
    public final void fetchVideoPackageById(final int id) {
        z00.k_2
                .c(new z00.m_2<Boolean>() {
                    @Override
                    public void a(final z00.l_2<Boolean> emitter) {
                        if (!VideoActivity.hasLoadedPackages(VideoActivity.this)) {
                            long DBTimeStart = System.currentTimeMillis();
                            if (VideoActivity.getMyPackages(VideoActivity.this) == null) {
                                VideoActivity.setMyPackages(VideoActivity.this,
                                        ContentDatabase.getInstance().getMyPackagesById(id,
                                                VideoActivity.this.isStandalonePackage));
                            }
                            AnalyticsTracker.logDbTime("VideoActivity DBTime > getMyPackagesUsingId",
                                    (System.currentTimeMillis() - DBTimeStart));
                            // A value is emitted only when packages were found. Otherwise the
                            // stream completes empty, and the binding in d below does not run.
                            if (VideoActivity.getMyPackages(VideoActivity.this) != null) {
                                VideoActivity.this.isPackageLoaded = true;
                                emitter.d(Boolean.TRUE);
                            }
                        }
                        // This runs whether or not packages were found or already loaded, and it
                        // runs on the emitter's thread.
                        VideoActivity.this.loadPackageContent(id);
                        if (!emitter.isDisposed()) {
                            emitter.a();
                        }
                    }

                })
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .a(new o10.a_2<Boolean>() {

                    @Override
                    public void a() {

                    }

                    @Override
                    public void d(final Boolean loaded) {
                        if (VideoActivity.this.isDestroyed()) {
                            return;
                        }
                        if (VideoActivity.getMyPackages(VideoActivity.this) != null) {
                            VideoActivity.this.bindPackageDetails(
                                    VideoActivity.getMyPackages(VideoActivity.this),
                                    false);
                            VideoActivity.getVideoAdapter(VideoActivity.this).setPackageDetails(id,
                                    VideoActivity.this.packageTitle,
                                    VideoActivity.this.isStandalonePackage,
                                    VideoActivity.this.isPreviewMode,
                                    VideoActivity.shouldAutoPlay(VideoActivity.this),
                                    VideoActivity.getMyPackages(VideoActivity.this).getStatus());
                            VideoActivity.onPackagesBound(VideoActivity.this);
                        }
                        // A deep-linked video id with an empty adapter is handled here. This is
                        // reached only when a value was emitted above.
                        if (!Utils.isNullOrEmpty(VideoActivity.getDeepLinkVideoId(VideoActivity.this))
                                && VideoActivity.getVideoAdapter(VideoActivity.this).getItemCount() <= 0) {
                            VideoActivity.handleMissingVideo(VideoActivity.this);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        AnalyticsTracker.logError("VideoActivity", e.getMessage(),
                                "Failed in method fetchVideoPackageById attribute id is " + id);
                    }
                });
    }

    public final void updateToolbarAndThumbnail(final String currentTitle, final String thumbnail) {
        if (G2() != null) {
            G2().H(this.currentTitle);
        }
        ImageUrlUtils.loadImage(thumbnail, this.thumbnailView, 4);
    }

    /**
     * Only one dialog is kept at a time. Nothing happens while activeDialog is showing.
     */
    public void showUpdateAppDialog() {
        try {
            if (activeDialog != null && activeDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
            alertDialogBuilder.setTitle(getString(R.string.update_app));
            alertDialogBuilder.setMessage(getString(R.string.video_no_longer_available_on_this_app_version));
            // The dialog cannot be cancelled, so it closes only through one of the two buttons.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getString(R.string.update), (dialog, which) -> {
                onUpdateAppClicked(dialog, which);
            })
                    .setNegativeButton(getString(R.string.cancel).toUpperCase(), (dialog, which) -> dialog.dismiss());
            activeDialog = alertDialogBuilder.create();
            activeDialog.show();
        } catch (Exception e) {
            // ignored
        }
    }

    public final void applyPlaybackSpeed() {
        getPlaybackSpeed(playbackSpeedIndex);
        player.d(new v_2(getPlaybackSpeed(playbackSpeedIndex)));
    }

}
