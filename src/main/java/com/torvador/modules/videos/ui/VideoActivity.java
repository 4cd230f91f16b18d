package com.torvador.modules.videos.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaCodec;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.DoneCallback;
import app.callbacks.IndexCallback;
import app.callbacks.NamedCountCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.PlayerDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import app.logging.CrashLogger;
import json.JsonCodec;
import app.content.ChapterInfo;
import app.content.VideoItem;
import offline.OfflineTrackerController;
import playback.DownloadCallback;
import reactive.Disposable;
import app.listener.Refreshable;
import reporting.ErrorReporter;
import selection.StreamSelectionFactory;
import selection.TrackSelections;
import source.TrackGroupArray;
import sync.SyncManager;
import usecase.MyContentUseCase;
import app.course.ui.VideoAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Screen that plays a list of course videos in an ExoPlayer view. It saves and reports watch
 * progress, retries protected videos once, and switches its controls between portrait and
 * landscape. It also receives policy, download, refresh and dialog-cancel callbacks.
 */
public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, DownloadCallback,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    /**
     * Static, so it is shared by every instance of this screen for the life of the process.
     */
    public static HashMap<String, Long> lastPositions;
    public static final String TAG = VideoActivity.class.getSimpleName();
    public static int SOURCE_DEFAULT = 0;
    public static int SOURCE_ALTERNATE = 1;
    public static long elapsedBaseMs = 0L;
    public View controlsContainer;
    public TextView activationMessageText;
    public boolean isListReady;
    public View playerContainer;
    public RelativeLayout bottomControls;
    public boolean isActivityResumed;
    public View emptyStateView;
    public View bottomBar;
    public boolean isCompleted;
    public AppCompatImageView backButton;
    public AppCompatImageView fullscreenIcon;
    public boolean isExpired;
    public AppCompatImageView downloadButton;
    public AppCompatImageView landscapePlayButton;
    public boolean cameFromRecentlyViewed;
    public AppCompatImageView shareButton;
    public AppCompatImageView favoriteButton;
    public boolean childAlreadyPurchased;
    public AppCompatImageView playOptionButton;
    public AppCompatImageView lockButton;
    public boolean alreadyPurchased;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView backButton2;
    public String contentName;
    public AppCompatImageView fullscreenEnterButton;
    public boolean autoPlayPending;
    public AppCompatImageView fullscreenExitButton;
    public boolean isAutoPlay;
    public VideoAdapter videoAdapter;
    public boolean fromNative;
    public StreamSelectionFactory trackSelector;
    public String contentType;
    public boolean isFullscreen;
    public String lastVideoId;
    public boolean isLiveClass;
    public String placeholderUrl;
    public int[] playbackTracks;
    public boolean fromNotification;
    public boolean isPlayerShown;
    public int bitrateIndex;
    public boolean isScreenRecording;
    public long currentPosition;
    public boolean isLoadingTopics;
    public long lastSeekPosition;
    public ChapterInfo selectedChapter;
    public long alreadyViewed;
    public Disposable loadSubscription;
    public AlertDialog loggedOutDialog;
    public Disposable loadDisposable;
    public AlertDialog alertDialog2;
    public Disposable playbackSubscription;
    public AlertDialog alertDialog3;
    public PlayerDialog playerDialog;
    public AlertDialog activeDialog;
    public HandoutsDialog handoutsDialog;
    public HandoutsLandscapeDialog handoutsLandscapeDialog;
    public OrientationEventListener orientationListener;
    public ImageButton replayButton;
    public ImageButton forwardButton;
    public j_2 player;
    public int packageId2;
    public ChapterInfo currentCourse;
    public TextView titleText;
    public String playingVideoTitle;
    public long courseId;
    public RelativeLayout controlsLayout;
    public DefaultTimeBar timeBar;
    public RelativeLayout bottomLayout;
    public ImageButton playButton;
    public TextView durationText;
    public ImageButton fastForwardButton;
    public TextView elapsedText;
    public int parentPackageId;
    public FrameLayout playerFrame;
    public TextView currentTimeText;
    public String categoryName;
    public FrameLayout contentContainer;
    public View headerView;
    public Menu optionsMenu;
    public ContentLoadingProgressBar loadingBar;
    public View footerView;
    public String currentTitle;
    public TextView statusText;
    public RelativeLayout controlsLayout2;
    public boolean isPaused;
    public ProgressBar progressBar;
    public View customController;
    public ImageView errorImage;
    public View emptyView;
    public AppBarLayout appBarLayout;
    public OfflineTrackerController offlineController;
    public PlayerView playerView;
    public TextView endTimeText;
    public boolean isBackPressed;
    public MyContentUseCase analyticsHelper;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public Toolbar toolbar;
    public EnvironmentManager environmentManager;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView emptyImage;
    public long lastPosition;
    public AppCompatImageView closeButton;
    public TextView emptyText2;
    public MyPackages myPackages;
    /**
     * Stays -1 until a package is set.
     */
    public int packageId = -1;
    public int qualityIndex = 0;
    public boolean autoPlayEnabled = true;
    /**
     * Stays -1 until an item has played.
     */
    public int lastPlayedIndex = -1;
    public int bufferSeconds = 15 * 1;
    public long resumePosition = -1L;
    public long startTime = 0L;
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so every runnable
     * posted here runs on that thread.
     */
    public Handler handler = new Handler();
    public JsonCodec compositeDisposable = new JsonCodec();
    public int playbackSpeedIndex = 1;
    public int retryCount = 0;
    public int failureCount = 0;
    public boolean isDataChanged = false;
    public boolean isRetrying = false;
    public List<VideoItem> videoList = new ArrayList<>();
    public int progressInterval = 2000;
    public int currentGoalId = -1;
    public int requestedIndex = 0;
    public boolean isApiCalled = false;
    public int failureCount2 = 0;
    public boolean hasPlaybackError = false;
    public String drmLicense = null;
    public int drmRetryCount = 0;
    public boolean isClosing = false;
    public Boolean drmInvalid = Boolean.FALSE;
    public Boolean exitTrackingEnabled = Boolean.FALSE;
    /**
     * Holds each marker from progressMarkers that has already been reported for this viewing. It
     * is cleared when playback ends and pruned when the position moves back before a marker.
     */
    public HashSet<Integer> reportedPercentages = new HashSet<>();
    // Playback percentages that are reported once per viewing
    public List<Integer> progressMarkers = Arrays.asList(10, 50, 90);
    public int packageId3 = -1;
    public boolean isBatch = false;
    public boolean shouldReturnResult = false;
    public int failureCount3 = 0;
    public boolean gestureLocked = false;
    public int retryDelayMs = 0;
    public boolean audioOnlyMode = false;
    public final Runnable showBufferingRunnable = new Runnable() {
        @Override
        public void run() {
            // This check runs when the runnable fires, not when it is posted. The status text
            // appears only if the loading bar is still visible at that moment.
            if (loadingBar.getVisibility() == View.VISIBLE) {
                statusText.setVisibility(View.VISIBLE);
            }
        }
    };
    // Saves the current position, reports progress markers and reschedules itself
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Both bounds are checked, because -1 means no item is selected and the list can
            // shrink after a refresh.
            if (getCurrentIndex(VideoActivity.this) != -1
                    && getCurrentIndex(VideoActivity.this) < getVideoList(VideoActivity.this).size()) {
                setStartTime(VideoActivity.this, getPlayer(VideoActivity.this).W());
                if (playerContainer.getVisibility() == View.VISIBLE) {
                    refreshPlayer(VideoActivity.this);
                }
                // A zero start time does not overwrite the item's stored last position.
                if (getStartTime(VideoActivity.this) != 0L) {
                    ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this)))
                            .setLastPosition((int) getStartTime(VideoActivity.this));
                    setLoadState(VideoActivity.this, (int) getPlayer(VideoActivity.this).getDuration());
                }

                // Integer division, so a marker fires only when the computed value equals it
                // exactly. For example, 45,000 of 90,000 gives 50 and 44,999 gives 49.
                final int percent = (int) ((getStartTime(VideoActivity.this) * 100L)
                        / getPlayer(VideoActivity.this).getDuration());

                final String message = "Reached " + percent + "%";
                // The set is checked first so that a marker is reported at most once until it is
                // pruned or cleared.
                if (!reportedPercentages.contains(percent) && progressMarkers.contains(percent)) {
                    reportedPercentages.add(percent);
                    trackVideoWatched(message,
                            getSessionStart() / 1000L,
                            getPlayer(VideoActivity.this).W() / 1000L);
                }
            }
            // This reschedules itself even when no valid item is selected. The loop stops only
            // when the callback is removed from the handler.
            getHandler(VideoActivity.this).postDelayed(getProgressRunnable(VideoActivity.this), getRetryDelay(VideoActivity.this));
            getVideoAdapter(VideoActivity.this).updateProgress();
        }
    };
    public PlayerControlView.VisibilityListener controllerListener = new PlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            // While gestures are locked, the lock handling takes over and none of the control
            // visibilities below change.
            if (isGestureLocked(VideoActivity.this)) {
                handleGestureLock(VideoActivity.this);
                return;
            }
            // Landscape uses bottomBar and portrait uses controlsContainer. Whichever one is not
            // in use is always hidden.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controlsContainer.setVisibility(View.GONE);
                bottomBar.setVisibility(visibility);
                fullscreenEnterButton.setVisibility(View.GONE);
                fullscreenExitButton.setVisibility(View.VISIBLE);
            } else {
                controlsContainer.setVisibility(visibility);
                bottomBar.setVisibility(View.GONE);
                fullscreenEnterButton.setVisibility(View.VISIBLE);
                fullscreenExitButton.setVisibility(View.GONE);
            }
            bottomControls.setVisibility(View.GONE);
            backButton2.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            if (isAudioOnly(VideoActivity.this)) {
                emptyView.setVisibility(visibility);
                customController.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                customController.setVisibility(visibility);
                backButton.setVisibility(visibility);
                // Download and share are updated only when the index is above 0 and the item is
                // downloadable with a non-null id. Otherwise they keep their previous visibility.
                if (getCurrentIndex(VideoActivity.this) > 0) {
                    if (getVideoList(VideoActivity.this) != null) {
                        if (getVideoList(VideoActivity.this).size() > getCurrentIndex(VideoActivity.this) && ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).isDownloadable()) {
                            if (((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getVideoId() != null) {
                                // The video id is stored as the tag so that the click handlers can
                                // tell which item to act on.
                                downloadButton.setTag(((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getVideoId());
                                shareButton.setTag(((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getVideoId());
                                downloadButton.setVisibility(visibility);
                                shareButton.setVisibility(visibility);
                            }
                        }
                    }
                }
            }
        }
    };
    public com.google.android.exoplayer2.ui.b_2.a_2 scrubListener = new com.google.android.exoplayer2.ui.b_2.a_2() {
        @Override
        public void u(com.google.android.exoplayer2.ui.b_2 bar, long position) {
            if (getPlayer(VideoActivity.this).A()) {
                getRequestedIndex(VideoActivity.this);
                getPlayer(VideoActivity.this).W();
            }
            // The session start is reset when a scrub starts and again when it stops. Watched time
            // reported later is then measured from the new spot, not the old one.
            setSessionStart(getPlayer(VideoActivity.this).W());
        }

        @Override
        public void j(com.google.android.exoplayer2.ui.b_2 bar, long position) {
        }

        @Override
        public void n(com.google.android.exoplayer2.ui.b_2 bar, long position, boolean canceled) {
            setSessionStart(getPlayer(VideoActivity.this).W());
        }
    };
    public w_2.c_2 playerListener = new w_2.c_2() {
        @Override
        public void O(boolean isLoading) {
            setPlaying(VideoActivity.this, isLoading);
            Log.d(VideoActivity.getTag(), "onLoadingChanged isLoading " + isLoading);
        }

        @Override
        public void Q(PlaybackException error) {
            CrashLogger.getInstance().logException(error);
            if (getCurrentIndex(VideoActivity.this) != -1
                    && getCurrentIndex(VideoActivity.this) < getVideoList(VideoActivity.this).size()) {
                if (((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).isDrmProtected()) {
                    VideoActivity activity = VideoActivity.this;
                    // A protected video is retried once before the error is shown
                    if (++activity.drmRetryCount <= 1) {
                        activity.hasPlaybackError = true;
                        // The item details are reloaded only when the codec reports a missing key.
                        // Other errors on the first try only set the error flag, which the idle
                        // state later shows.
                        if (error instanceof ExoPlaybackException && error.getCause() instanceof MediaCodec.CryptoException
                                && ((MediaCodec.CryptoException) error.getCause()).getErrorCode() == MediaCodec.CryptoException.ERROR_NO_KEY) {
                            loadVideoDetail(VideoActivity.this,
                                    (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this)));
                        }
                    } else {
                        setStartTime(activity, getPlayer(activity).W());
                        progressBar.setVisibility(View.GONE);
                        errorImage.setVisibility(View.VISIBLE);
                        // The error image is already shown here, so the flag is cleared to keep
                        // the idle state from handling it again.
                        hasPlaybackError = false;
                    }
                } else {
                    setStartTime(VideoActivity.this, getPlayer(VideoActivity.this).W());
                    hasPlaybackError = true;
                    // When the paywall applies, the method returns before the connectivity check,
                    // so no toast is shown.
                    if (shouldShowPaywall(VideoActivity.this)) {
                        ErrorReporter.logFailure("VideoActivity", error.getMessage(),
                                "Failed in method onPlayerError, old video download failed");
                        return;
                    }
                    if (!Utils.isInternetConnected()) {
                        ToastHelper.show(VideoActivity.this, getResources().getString(R.string.internet_is_not_connected),
                                ToastType.ERROR);
                        ErrorReporter.logFailure("VideoActivity", error.getMessage(), "No Internet,Failed in method onPlayerError");
                        if (isFirstLoad2(VideoActivity.this)) {
                            setFirstLoad(VideoActivity.this, false);
                        }
                    } else {
                        // When online, the sync scheduler is restarted after the failure is
                        // logged.
                        SyncManager.getInstance().getScheduler().restart();
                        ErrorReporter.logFailure("VideoActivity", error.getMessage(), "Internet connected,Failed in method onPlayerError");
                    }
                }
            }
        }

        @Override
        public void r(int state) {
            if (state == 1) {
                // idle
                progressBar.setVisibility(View.GONE);
                if (hasPlaybackError) {
                    playerView.u();
                    errorImage.setVisibility(View.VISIBLE);
                }
            } else if (state == 2) {
                // buffering
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
            } else if (state == 3) {
                // ready
                if (isLoading2(VideoActivity.this)) {
                    setLoading(VideoActivity.this, false);
                    if (getLoadState(VideoActivity.this) != 0 && !isPlayerBusy(VideoActivity.this)) {
                        getHandler(VideoActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPlayerBusy(VideoActivity.this)) {
                                    Log.d(VideoActivity.getTag(), "Fail to set Stream");
                                }
                            }
                        }, 1000L);
                    }
                }
                setFirstLoad(VideoActivity.this, true);
                hasPlaybackError = false;
                // The button is hidden only when its tag is Boolean true. A missing or non-Boolean
                // tag shows it.
                if (playOptionButton.getTag() instanceof Boolean && (Boolean) playOptionButton.getTag()) {
                    playOptionButton.setVisibility(View.GONE);
                } else {
                    playOptionButton.setVisibility(View.VISIBLE);
                }
                if (landscapePlayButton.getTag() instanceof Boolean && (Boolean) landscapePlayButton.getTag()) {
                    landscapePlayButton.setVisibility(View.GONE);
                } else {
                    landscapePlayButton.setVisibility(View.VISIBLE);
                }
                long position = getPlayer(VideoActivity.this).W();
                if (getPlayer(VideoActivity.this).A()) {
                    // The session start is updated only past the first second, and only while the
                    // progress bar is hidden.
                    if (position > 1000L && progressBar.getVisibility() != View.VISIBLE) {
                        setSessionStart(getPlayer(VideoActivity.this).W());
                    }
                } else {
                    long sessionSeconds = getSessionStart() / 1000L;
                    long positionSeconds = getPlayer(VideoActivity.this).W() / 1000L;
                }
                // Forget reported markers that lie beyond the current position, e.g. after seeking back
                if (reportedPercentages.size() > 0
                        && getVideoList(VideoActivity.this).size() > getCurrentIndex(VideoActivity.this)
                        && getCurrentIndex(VideoActivity.this) != -1
                        && ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getDuration() > 0) {
                    // The int cast applies to W() alone, before the multiplication, and the result
                    // is divided by the item's own duration.
                    int percent = (int) getPlayer(VideoActivity.this).W() * 100
                            / ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getDuration();
                    Logger2.debugLog("Percentage removed:  ", String.valueOf(percent));
                    Iterator<Integer> iterator = reportedPercentages.iterator();
                    while (iterator.hasNext()) {
                        int value = iterator.next();
                        // The comparison is strict, so a marker equal to the current percent is
                        // kept. For example, with {10, 50} reported and a percent of 30, 50 is
                        // removed and 10 stays, so 50 can be reported again.
                        if (percent < value) {
                            iterator.remove();
                            Logger2.debugLog("Percentage removed 2 : ", String.valueOf(value));
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                setBarVisible(VideoActivity.this, false);
            } else if (state == 4) {
                // ended
                handleBackPressed(true);
                // Clearing the markers lets the next viewing report 10, 50 and 90 again.
                reportedPercentages.clear();
                exitTrackingEnabled = Boolean.FALSE;
                setBarVisible(VideoActivity.this, true);
                progressBar.setVisibility(View.GONE);
                Log.d(VideoActivity.getTag(), "STATE_ENDED -> play option gone");
                playOptionButton.setVisibility(View.GONE);
                landscapePlayButton.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                // This must run before the session start is reset to 0 on the next line, because
                // the report uses the session start.
                trackVideoWatched("video_finished", getSessionStart() / 1000L,
                        getPlayer(VideoActivity.this).W() / 1000L);
                setSessionStart(0L);
            }
        }

        @Override
        public void C0(int value) {
        }

        @Override
        public void M(int value) {
        }

        @Override
        public void N(TrackGroupArray trackGroups, TrackSelections trackSelections) {
        }

        @Override
        public void P() {
        }

        @Override
        public void i(v_2 parameters) {
        }

        @Override
        public void v(boolean value) {
        }
    };
    public ActivityResultLauncher<Intent> activityLauncher;
    public IndexCallback addDownloadListener;
    public NamedCountCallback toolbarController;
    public DoneCallback doneCallback;
    public IndexCallback deleteListener;
    public View.OnClickListener onBackClickListener;
    public final View.OnClickListener onDownloadClickListener;
    public View.OnClickListener backClickListener;
    public int mDownloadState;
    public View.OnClickListener downloadClickHandler;
    public VideoAdapter.CheckListener downloadStateListener;
}
