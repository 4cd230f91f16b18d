package com.torvador.modules.videos.ui;

import ab.h1_2;
import ab.i1_2;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.content.ChapterInfo;
import app.content.PurchaseStatus;
import app.content.SubjectItem;
import app.content.VideoItem;
import app.course.ui.VideoAdapter;
import app.listener.Refreshable;
import app.media.sync.VideoCacheUtil;
import app.usecase.MyContentUseCase;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;

import gk.e_2;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import wc.f_2;

/**
 * Video player screen. It also receives player analytics events and download manager callbacks,
 * and handles refresh, policy acceptance and dialog cancel. Most fields are public or exposed
 * through static accessors so anonymous inner classes can reach them.
 */
public class VideoActivity extends BaseActivity implements
        PolicyDialogFragment.PolicyAcceptedListener, i1_2,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    public View playButton;
    public View nextButton;
    public RelativeLayout landscapeBottomView;
    public boolean fullscreen;
    public View detailsButton;
    public View controllerBottomView;
    public AppCompatImageView previousButton;
    public AppCompatImageView shareButton;
    public AppCompatImageView downloadButton;
    public AppCompatImageView lockButton;
    public AppCompatImageView downloadStatusButton;
    public AppCompatImageView secondaryLockButton;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView rotateButton;
    public AppCompatImageView portraitRotateButton;
    public AppCompatImageView landscapePlayButton;
    public VideoAdapter videoAdapter;
    public boolean policyAccepted;
    public f_2 trackSelector;
    public String subjectCode;
    public boolean audioOnly;
    public boolean resumed;
    public boolean playerReady;
    public boolean completed;
    public long watchStartTime;
    public ChapterInfo chapter;
    public long playbackPosition;
    public androidx.appcompat.app.b_2 dialog;
    public OrientationEventListener orientationListener;
    public ImageButton backButton;
    public j_2 player;
    public long lastSeekTime;
    public DefaultTimeBar timeBar;
    public ContentLoadingProgressBar loadingProgress;
    public String topic;
    public ProgressBar progressBar;
    public View controllerTopView;
    public ImageView backgroundView;
    public View downloadedTopView;
    public PlayerView playerView;
    public MyContentUseCase myContentUseCase;
    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public TextView shareLabel;
    public MyPackages myPackage;
    /**
     * -1 means no item has been picked yet. Code that reads the current index checks for -1 before
     * indexing into the list.
     */
    public int lastIndex = -1;
    public int skipSeconds = 15;
    /**
     * Index into getPlaybackSpeed; 1 maps to normal speed (1f).
     */
    public int speedIndex = 1;
    public int hideDelayMs = 2000;
    public int retryCount = 0;
    public boolean autoPlay = false;
    public int windowIndex = 0;

    public static j_2 getPlayer(VideoActivity activity) {
        return activity.player;
    }

    public static MyPackages getMyPackage(VideoActivity activity) {
        return activity.myPackage;
    }

    private void onPreviousClick(View view) {
        onPrevOrRewind();
    }

    public static Toolbar getToolbar(VideoActivity activity) {
        return activity.toolbar;
    }

    public static String getSubjectCode(VideoActivity activity) {
        return activity.subjectCode;
    }

    private void onShareClick(View view) {
        // Reads the schedule id that the touch listener placed in the tag.
        showHandoutsDialog((String) view.getTag());
    }

    public static boolean isFullscreen(VideoActivity activity) {
        return activity.fullscreen;
    }

    public static MyPackages setMyPackage(VideoActivity activity, MyPackages myPackage) {
        activity.myPackage = myPackage;
        return myPackage;
    }

    private void onDownloadClick(View view) {
        showHandoutsDialog((String) view.getTag());
    }

    public static VideoAdapter getVideoAdapter(VideoActivity activity) {
        return activity.videoAdapter;
    }

    public static String buildVideoKey(VideoActivity activity, VideoItem video) {
        return activity.buildVideoKey(video);
    }

    private void onNextClick(View view) {
        onNextOrForward();
    }

    public static void refreshState(VideoActivity activity) {
        activity.refreshState();
    }

    public static BaseActivity getBaseActivity(VideoActivity activity) {
        return activity.getSelf();
    }

    private void onPlayClick(View view) {
        updateOrientation();
    }

    public static BaseActivity getSelf(VideoActivity activity) {
        return activity.getSelf();
    }

    public static void updateInfo(VideoActivity activity, int index, String s, String s1, String state) {
        activity.updateInfo(index, s, s1, state);
    }

    private void onLockClick(View view) {
        refreshPlayer();
    }

    public static void refreshVideoState(VideoActivity activity) {
        activity.refreshVideoState();
    }

    public static BaseActivity getHostActivity(VideoActivity activity) {
        return activity.getSelf();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static boolean isPlayerReady(VideoActivity activity) {
        return activity.playerReady;
    }

    public static void playVideoAt(VideoActivity activity, int index, String url) {
        activity.playVideoAt(index, url);
    }

    private void onSpeedClick(View view) {
        showSpeedPicker();
    }

    public static BaseActivity getActivityContext(VideoActivity activity) {
        return activity.getSelf();
    }

    @Override
    public void A2(i1_2.a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        h1_2.o0(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void B0(i1_2.a_2 eventTime, q_2 mediaItem, int reason) {
        h1_2.I(this, eventTime, mediaItem, reason);
    }

    @Override
    public void C(i1_2.a_2 eventTime, int state) {
        h1_2.w(this, eventTime, state);
    }

    @Override
    public void C0(i1_2.a_2 eventTime, int state) {
        h1_2.N(this, eventTime, state);
    }

    @Override
    public void F0(i1_2.a_2 eventTime, boolean playWhenReady, int playbackState) {
        h1_2.L(this, eventTime, playWhenReady, playbackState);
    }

    @Override
    public void G(com.google.android.exoplayer2.offline.c_2 downloadManager, bc.c_2 download, Exception finalException) {}

    @Override
    public void H0(i1_2.a_2 eventTime, boolean playWhenReady, int reason) {
        h1_2.R(this, eventTime, playWhenReady, reason);
    }

    /**
     * Maps a picker position to a speed factor: 0→0.75, 1→1, 2→1.25, 3→1.5, 4→2. Any other value,
     * negative ones included, falls back to 1x, so the picker and this switch must keep the same
     * order.
     */
    public float getPlaybackSpeed(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                return 0.75f;
            case 1:
                return 1f;
            case 2:
                return 1.25f;
            case 3:
                return 1.5f;
            case 4:
                return 2f;
            default:
                return 1f;

        }
    }

    @Override
    public void J(com.google.android.exoplayer2.offline.c_2 downloadManager, boolean downloadsPaused) {
        bc.q_2.f(this, downloadManager, downloadsPaused);
    }

    @Override
    public void K0(i1_2.a_2 eventTime, Exception error) {
        h1_2.f0(this, eventTime, error);
    }

    @Override
    public void K1(i1_2.a_2 eventTime, dc.n_2 loadEventInfo, dc.o_2 mediaLoadData) {
        h1_2.E(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void L(i1_2.a_2 eventTime, cd.y_2 videoSize) {
        h1_2.p0(this, eventTime, videoSize);
    }

    @Override
    public void L0(i1_2.a_2 eventTime, int droppedFrames, long elapsedMs) {
        h1_2.z(this, eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void L1(i1_2.a_2 eventTime, boolean flag) {
        h1_2.H(this, eventTime, flag);
    }

    @Override
    public void M(i1_2.a_2 eventTime, Metadata metadata) {
        h1_2.K(this, eventTime, metadata);
    }

    @Override
    public void M0(i1_2.a_2 eventTime, v_2 playbackParameters) {
        h1_2.M(this, eventTime, playbackParameters);
    }

    @Override
    public void N(i1_2.a_2 eventTime, r_2 mediaMetadata) {
        h1_2.J(this, eventTime, mediaMetadata);
    }

    @Override
    public void O(i1_2.a_2 eventTime, dc.n_2 loadEventInfo, dc.o_2 mediaLoadData, IOException error, boolean wasCanceled) {
        h1_2.F(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void O1(com.google.android.exoplayer2.offline.c_2 downloadManager, Requirements requirements, int notMetRequirements) {
        bc.q_2.e(this, downloadManager, requirements, notMetRequirements);
    }

    @Override
    public void P1(i1_2.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        h1_2.h0(this, eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    /**
     * Reacts only when the device is held near 90° or 270°; readings near 0° and 180° are ignored.
     * If system auto-rotate is on, the sensor takes over orientation. Otherwise the screen is
     * pinned to whatever orientation the configuration already has, so tilting never rotates
     * against the user's rotation lock. This only builds the listener; it does nothing until
     * enabled elsewhere.
     */
    public final void initOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                if (isNearAngle(i, 90, 10) || isNearAngle(i, 270, 10)) {
                    if (Settings.System.getInt(VideoActivity.this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else {
                        if (VideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            VideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                }
            }

            // Both bounds are exclusive. For a target of 90 and a tolerance of 10, the angles 81
            // to 99 match, but 80 and 100 do not.
            public final boolean isNearAngle(int i, int i2, int i3) {
                if (i > i2 - i3 && i < i2 + i3) {
                    return true;
                }
                return false;
            }
        };

    }

    @Override
    public void R1(i1_2.a_2 eventTime, dc.o_2 mediaLoadData) {
        h1_2.r(this, eventTime, mediaLoadData);
    }

    /**
     * Tapping the player while the background view is shown lays out the controls for the current
     * orientation and consumes the touch. In every other case it returns false so the PlayerView
     * keeps its own touch handling.
     */
    public final void initPlayerTouchListener() {
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // With gestures locked, only the lock handling runs and the controls are not
                // rebuilt.
                if (VideoActivity.isGestureLocked(VideoActivity.this)) {
                    VideoActivity.handleGestureLock(VideoActivity.this);
                    return false;
                }
                if (VideoActivity.this.backgroundView.getVisibility() == View.VISIBLE) {
                    if (VideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        VideoActivity.this.playButton.setVisibility(View.GONE);
                        VideoActivity.this.controllerBottomView.setVisibility(View.VISIBLE);
                        VideoActivity.this.portraitRotateButton.setVisibility(View.GONE);
                        VideoActivity.this.landscapePlayButton.setVisibility(View.VISIBLE);
                    } else {
                        VideoActivity.this.playButton.setVisibility(View.VISIBLE);
                        VideoActivity.this.controllerBottomView.setVisibility(View.GONE);
                        VideoActivity.this.portraitRotateButton.setVisibility(View.VISIBLE);
                        VideoActivity.this.landscapePlayButton.setVisibility(View.GONE);
                    }
                    VideoActivity.this.landscapeBottomView.setVisibility(View.GONE);
                    VideoActivity.this.rotateButton.setVisibility(View.GONE);
                    VideoActivity.this.secondaryLockButton.setVisibility(View.GONE);

                    // Offline mode swaps in the downloaded-content top bar and hides previous and
                    // share, since these rely on online schedule data.
                    if (VideoActivity.isOfflineMode(VideoActivity.this)) {
                        VideoActivity.this.downloadedTopView.setVisibility(View.VISIBLE);
                        VideoActivity.this.controllerTopView.setVisibility(View.GONE);
                        VideoActivity.this.previousButton.setVisibility(View.GONE);
                        VideoActivity.this.shareButton.setVisibility(View.GONE);
                    } else {
                        VideoActivity.this.downloadedTopView.setVisibility(View.GONE);
                        VideoActivity.this.controllerTopView.setVisibility(View.VISIBLE);
                        VideoActivity.this.previousButton.setVisibility(View.VISIBLE);
                        // Share and download appear only when the current index is above 0,
                        // handouts are available and an external schedule id exists. These buttons
                        // are never hidden in this branch, so they keep whatever visibility they
                        // had before.
                        if (VideoActivity.getCurrentIndex(VideoActivity.this) > 0
                                && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                .get(VideoActivity.getCurrentIndex(VideoActivity.this))).isHandoutsAvailable()
                                && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getExternalScheduleId() != null) {
                            VideoActivity activity = VideoActivity.this;
                            // The schedule id is stored as the view tag. onShareClick and
                            // onDownloadClick cast that tag to String, so it must be a String or
                            // null.
                            activity.shareButton.setTag(((VideoItem) VideoActivity.getVideoList(activity)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getExternalScheduleId());
                            VideoActivity activity1 = VideoActivity.this;
                            activity1.downloadButton.setTag(((VideoItem) VideoActivity.getVideoList(activity1)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getExternalScheduleId());
                            VideoActivity.this.shareButton.setVisibility(View.VISIBLE);
                            VideoActivity.this.downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    public void S0(i1_2.a_2 eventTime, com.google.android.exoplayer2.m_2 format, eb.g_2 decoderReuseEvaluation) {
        h1_2.n0(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void S1(i1_2.a_2 eventTime) {
        h1_2.y(this, eventTime);
    }

    public final void setupRefresh() {
        // Swipe-to-refresh reloads the same package id the screen was opened with.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
            @Override
            public void z0() {
                VideoActivity activity = VideoActivity.this;
                VideoActivity.loadPackage(activity, VideoActivity.getPackageId(activity));
            }
        });
    }

    @Override
    public void T0(i1_2.a_2 eventTime, dc.n_2 loadEventInfo, dc.o_2 mediaLoadData) {
        h1_2.D(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VIDEO;
    }

    @Override
    public void U1(i1_2.a_2 eventTime, boolean flag) {
        h1_2.B(this, eventTime, flag);
    }

    @Override
    public void W0(i1_2.a_2 eventTime, int state) {
        h1_2.b0(this, eventTime, state);
    }

    @Override
    public void W1(i1_2.a_2 eventTime, w_2.b_2 availableCommands) {
        h1_2.l(this, eventTime, availableCommands);
    }

    @Override
    public void X0(i1_2.a_2 eventTime, eb.e_2 decoderCounters) {
        h1_2.e(this, eventTime, decoderCounters);
    }

    @Override
    public void X1(i1_2.a_2 eventTime, String decoderName, long initializationDurationMs) {
        h1_2.g0(this, eventTime, decoderName, initializationDurationMs);
    }

    // Persists the watch progress of the current list on a worker thread.
    public final void updateDataInDB() {
        // The whole body sits in one catch-all. Any exception silently drops the remaining writes
        // and skips the timing report. An empty list returns early with nothing written and
        // nothing timed. Exactly one of three paths runs: downloaded videos, course video, or
        // subject catalogue.
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (VideoActivity.getVideoList(VideoActivity.this).size() <= 0) {
                        return;
                    }
                    long t2 = System.currentTimeMillis();
                    boolean downloadMode = VideoActivity.isDownloadMode(VideoActivity.this);
                    int k = 0;
                    if (downloadMode) {
                        for (; k < VideoActivity.getVideoList(VideoActivity.this).size(); k++) {
                            // Items without a URL are skipped. They have no download key to look
                            // up.
                            if (!TextUtils.isEmpty(((VideoItem) VideoActivity.getVideoList(VideoActivity.this).get(k)).getUrl())) {
                                VideoActivity activity = VideoActivity.this;
                                Uri uri = Uri.parse(VideoActivity.buildVideoKey(activity, (VideoItem) VideoActivity.getVideoList(activity).get(k)));
                                // Stored metadata is preferred, with the download tracker's
                                // request data as the fallback. Only the watched time from the
                                // in-memory item is written back; every other stored field is
                                // kept.
                                String metaData = ContentDatabase.getInstance().getDownloadedMetadata(uri);
                                if (metaData == null) {
                                    metaData = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getRequestData(uri);
                                }
                                VideoItem video = VideoActivity.getJsonParser(VideoActivity.this).k(
                                        metaData,
                                        VideoItem.class);
                                video.setWatchedTime(((VideoItem) VideoActivity.getVideoList(VideoActivity.this).get(k)).getWatchedTime());
                                ContentDatabase.getInstance().updateDownloadedMetadata(uri,
                                        VideoActivity.getJsonParser(VideoActivity.this).u(video));
                            }
                        }
                    } else if (VideoActivity.isCourseVideo(VideoActivity.this)) {
                        // The chapter is reloaded from the database before the pending course is
                        // written over it. This way, a video already marked finished ("1") in
                        // storage stays finished.
                        VideoActivity.this.chapter = ContentDatabase.getInstance().getPackageDetails(VideoActivity.getPackageId(VideoActivity.this));
                        if (VideoActivity.this.chapter != null) {
                            for (int i = 0; i < VideoActivity.this.chapter.getVideos().size(); i++) {
                                // Matching is by position. The pending course must list its videos
                                // in the same order, and at least as many of them as the stored
                                // chapter. A shorter list throws, and the catch-all ends the whole
                                // update.
                                if (((VideoItem) VideoActivity.this.chapter.getVideos().get(i)).getWatchProgress().equals("1")) {
                                    ((VideoItem) VideoActivity.getPendingCourse(VideoActivity.this).getVideos().get(i)).setWatchProgress("1");
                                }
                            }
                        }
                        try {
                            // The current video counts as finished when duration and watched time
                            // differ by at most 1000. For example, duration 600000 and watched
                            // 599200 give a gap of 800, which counts as finished. A null class id
                            // skips marking.
                            if (VideoActivity.getCurrentIndex(VideoActivity.this) != -1
                                    && Math.abs(((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getDuration()
                                    - ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getWatchedTime()) <= 1000L
                                    && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getClassId() != null) {
                                VideoActivity activity = VideoActivity.this;
                                // The class id must parse as an int. A NumberFormatException is
                                // caught by the inner catch, so the course position is still saved
                                // below.
                                activity.myContentUseCase.markCompleted(((VideoItem) VideoActivity.getVideoList(activity)
                                                .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getPackageId(),
                                        Integer.parseInt(((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                                .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getClassId()),
                                        PackageCategories.LIVE_CLASS, new l20.c_2<h20.m_2>() {
                                            @Override
                                            public CoroutineContext getContext() {
                                                return null;
                                            }

                                            @Override
                                            public void u(Object o) {

                                            }
                                        }
                                );
                            } else if (VideoActivity.getCurrentIndex(VideoActivity.this) != -1
                                    && VideoActivity.getParentPackageId(VideoActivity.this) != 0
                                    && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getWatchedTime() > 0) {
                                VideoItem current = (VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                        .get(VideoActivity.getCurrentIndex(VideoActivity.this));
                                VideoActivity.this.myContentUseCase.saveRecentContent(new PackageDomainModel(false, false,
                                        Integer.parseInt(current.getPackageId()),
                                        VideoActivity.getParentPackageId(VideoActivity.this),
                                        PackageCategories.LIVE_CLASS.getTag(), current.getName(),
                                        current.getThumbnailImage(), 0L, false, null, "", false, false, false, false,
                                        0, 0L, Integer.parseInt(current.getClassId()), 0, new Date()));
                            }
                        } catch (Exception ignored) {
                        }
                        // This runs after the inner try, so the position and the video list are
                        // saved even when marking or recent-content saving throws.
                        VideoActivity.getPendingCourse(VideoActivity.this).setPosition(VideoActivity.getCurrentIndex(VideoActivity.this));
                        ContentDatabase.getInstance().saveLcPackageDetails(VideoActivity.getPackageId(VideoActivity.this),
                                VideoActivity.getPendingCourse(VideoActivity.this), false);
                        VideoActivity activity = VideoActivity.this;
                        activity.saveVideosToDb(VideoActivity.getPendingCourse(activity),
                                String.valueOf(VideoActivity.getPackageId(VideoActivity.this)));
                    } else {
                        // Catalogue path. The matching chapter inside the stored package is
                        // updated in place, and then the whole package is saved back.
                        PurchaseStatus temp = ContentDatabase.getInstance().getPackageDetails2(VideoActivity.getPackageId(VideoActivity.this));
                        if (temp != null) {
                            List<SubjectItem> sub = temp.getCatalog().getSubjects();
                            String selectedSubject = VideoActivity.this.getIntent().getStringExtra("selectedSubject");
                            boolean isCurrentSubject = false;
                            for (int i = 0; i < sub.size(); i++) {
                                // Subjects are matched to the "selectedSubject" extra ignoring
                                // case, while chapters are matched to the pending course by exact
                                // name. The first match wins and both loops stop there.
                                if (sub.get(i).getName().equalsIgnoreCase(selectedSubject)) {
                                    List<ChapterInfo> chapters = sub.get(i).getChapters();
                                    for (int j = 0; j < chapters.size(); j++) {
                                        ChapterInfo c = chapters.get(j);
                                        if (c == null) {
                                            // A null chapter is replaced by a new object that is
                                            // not part of the list, so changes to it never reach
                                            // the stored package.
                                            c = new ChapterInfo();
                                        }
                                        if (c.getName().equals(VideoActivity.getPendingCourse(VideoActivity.this).getName())) {
                                            // c is the actual list element, so these changes land
                                            // in temp and are persisted by savePackageDetails
                                            // below.
                                            c.setVideos(VideoActivity.getPendingCourse(VideoActivity.this).getVideos());
                                            c.setPosition(VideoActivity.getCurrentIndex(VideoActivity.this));
                                            isCurrentSubject = true;
                                            break;
                                        }
                                    }
                                }
                                if (isCurrentSubject) {
                                    break;
                                }
                            }
                            // Nothing is written when no subject and chapter matched.
                            if (isCurrentSubject) {
                                try {
                                    // Same 1000 threshold as the course path. On this path the URL
                                    // field is what gets parsed as the numeric content id, so a
                                    // non-numeric URL throws. The inner catch absorbs that, and
                                    // the package is still saved.
                                    if (VideoActivity.getCurrentIndex(VideoActivity.this) != -1
                                            && Math.abs(((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                            .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getDuration()
                                            - ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                            .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getWatchedTime()) <= 1000L
                                            && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                            .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getUrl() != null) {
                                        VideoActivity activity = VideoActivity.this;
                                        activity.myContentUseCase.markCompleted(((VideoItem) VideoActivity.getVideoList(activity)
                                                        .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getPackageId(),
                                                Integer.parseInt(((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                                        .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getUrl()),
                                                PackageCategories.VIDEO_COURSES, new l20.c_2<h20.m_2>() {
                                                    @Override
                                                    public CoroutineContext getContext() {
                                                        return null;
                                                    }

                                                    @Override
                                                    public void u(Object o) {

                                                    }
                                                }
                                        );
                                    } else if (VideoActivity.getCurrentIndex(VideoActivity.this) != -1
                                            && VideoActivity.getParentPackageId(VideoActivity.this) != 0
                                            && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                            .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getPackageId() != null
                                            && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                            .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getWatchedTime() > 0) {
                                        VideoItem current = (VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                                .get(VideoActivity.getCurrentIndex(VideoActivity.this));
                                        VideoActivity.this.myContentUseCase.saveRecentContent(new PackageDomainModel(false, false,
                                                Integer.parseInt(current.getPackageId()),
                                                VideoActivity.getParentPackageId(VideoActivity.this),
                                                PackageCategories.VIDEO_COURSES.getTag(), current.getName(),
                                                current.getThumbnailImage(), 0L, false, null, "", false, false, false, false,
                                                0, 0L, Integer.parseInt(current.getUrl()), 0, new Date()));
                                    }
                                } catch (Exception ignored) {
                                }
                                // The package is saved before the course progress. Both writes run
                                // only when a chapter matched.
                                ContentDatabase.getInstance().savePackageDetails(VideoActivity.getPackageId(VideoActivity.this), temp, false);
                                VideoActivity activity = VideoActivity.this;
                                VideoActivity.saveCourseProgress(activity, VideoActivity.getPendingCourse(activity));
                            }
                        }
                    }
                    // Reached only when no exception occurred, so failed runs never show up in the
                    // timing metric.
                    AnalyticsTracker.trackResponseTime("VideoActivity DBTime > updateDataInDB", System.currentTimeMillis() - t2);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void Y(i1_2.a_2 eventTime, Exception error) {
        h1_2.x(this, eventTime, error);
    }
}
