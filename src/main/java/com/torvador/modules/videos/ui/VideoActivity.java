package com.torvador.modules.videos.ui;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.coroutines.Continuation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoSize;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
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
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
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
import app.content.ChapterInfo;
import app.content.VideoItem;
import app.listener.Refreshable;
import sync.SyncManager;
import usecase.MyContentUseCase;
import app.course.ui.VideoAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.Toast;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastUtils;
import app.analytics.AnalyticsTracker;
import config.LanguageOption;
import storefront.adapter.VideoCourseViewHolder;
import kotlin.Unit;
import session.UserSession;
import app.content.DownloadState;
import warnings.WarningDialog;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import androidx.activity.result.ActivityResult;
import androidx.cardview.widget.CardView;
import app.content.FacultyInfo;
import app.media.sync.VideoCacheUtil;
import app.drm.DrmProvider;
import app.exam.ExamDataHelper;
import app.handouts.HandoutsEntity;
import model.AuthCred;
import model.ClassMetaData;
import app.navigation.DeepLinkHandler;
import app.youtube.YoutubeUtils;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.torvador.app.model.DrmProviderMappingType;
import com.torvador.modules.pdf.PDFActivity;
import java.util.Objects;
import android.media.MediaDrm;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import app.data.entity.DrmVideoLicenceEntity;
import app.feed.ShareBottomSheet;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import java.util.UUID;
import android.Manifest;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import app.api.LiveClassesUrls;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.downloadEbooks.repo.db.ContentDownloadTags;
import com.torvador.modules.videos.pojos.VideoSyncResponse;
import com.torvador.modules.webview.WebViewActivity;
import app.content.PurchaseStatus;
import app.domain.RecentlyViewedModel;
import java.util.Date;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;
import androidx.work.ExistingWorkPolicy;
import com.google.android.exoplayer2.offline.StreamKey;
import com.torvador.workmanager.VideoSyncTask;
import app.content.WatchProgress;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import androidx.fragment.app.FragmentTransaction;
import app.content.DownloadRecord;
import app.content.SubjectItem;
import app.di.factory.MultiApiInterface;
import com.torvador.modules.videos.SingleViewResponse;
import com.torvador.utils.ImageUrlUtils;
import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;
import android.content.SharedPreferences;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.base.Gated;
import app.media.sync.LegacyVideoCacheManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvador.ivs.player.ui.ElmeVioActivity;
import coupon.CouponFragment;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import app.logging.AnalyticsLogger;
import media.ReadinessChecker;
import app.purchase.PurchaseController;
import app.base.RateAppBottomSheet;
import app.language.LanguageUtils;
import android.view.MotionEvent;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;
import java.io.IOException;
import kotlin.coroutines.CoroutineContext;
/**
 * Screen that plays a list of course videos in an ExoPlayer view. It saves and reports watch
 * progress, retries protected videos once, and switches its controls between portrait and
 * landscape. It also receives policy, download, refresh and dialog-cancel callbacks.
 */
public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, AnalyticsListener,
        DownloadManager.Listener, Refreshable, DialogInterface.OnCancelListener {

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
    public ImageView backButton;
    public AppCompatImageView fullscreenIcon;
    public boolean isExpired;
    public ImageView downloadButton;
    public AppCompatImageView landscapePlayButton;
    public boolean cameFromRecentlyViewed;
    public AppCompatImageView shareButton;
    public AppCompatImageView favoriteButton;
    public boolean childAlreadyPurchased;
    public AppCompatImageView playOptionButton;
    public ImageView lockButton;
    public boolean alreadyPurchased;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView playbackSpeedButton;
    public String contentName;
    public AppCompatImageView fullscreenEnterButton;
    public boolean autoPlayPending;
    public AppCompatImageView fullscreenExitButton;
    public boolean isAutoPlay;
    public VideoAdapter videoAdapter;
    public boolean fromNative;
    public DefaultTrackSelector trackSelector;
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
    private boolean blockDialogShown;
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
    public AlertDialog downloadDeleteDialog;
    public PlayerDialog playerDialog;
    public AlertDialog activeDialog;
    public HandoutsDialog handoutsDialog;
    public HandoutsLandscapeDialog handoutsLandscapeDialog;
    public OrientationEventListener orientationListener;
    public ImageButton replayButton;
    public ImageButton forwardButton;
    public ExoPlayer player;
    public int packageId2;
    public ChapterInfo currentCourse;
    public TextView titleText;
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
    public View controlsLayout2;
    public boolean isPaused;
    public ProgressBar progressBar;
    public View customController;
    public ImageView errorImage;
    public View emptyView;
    public AppBarLayout appBarLayout;
    public app.resource.VideoDownloadTracker offlineController;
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
    public Boolean autoPlayEnabled = true;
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
    public Gson compositeDisposable = new Gson();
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
                setStartTime(VideoActivity.this, getPlayer(VideoActivity.this).getCurrentPosition());
                if (playerContainer.getVisibility() == View.VISIBLE) {
                    checkViewLimit();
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
                            elapsedBaseMs / 1000L,
                            getPlayer(VideoActivity.this).getCurrentPosition() / 1000L);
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
            playbackSpeedButton.setVisibility(View.GONE);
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
    public TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubStart(TimeBar bar, long position) {
            if (getPlayer(VideoActivity.this).isPlaying()) {
                getRequestedIndex(VideoActivity.this);
                getPlayer(VideoActivity.this).getCurrentPosition();
            }
            // The session start is reset when a scrub starts and again when it stops. Watched time
            // reported later is then measured from the new spot, not the old one.
            elapsedBaseMs = getPlayer(VideoActivity.this).getCurrentPosition();
        }

        @Override
        public void onScrubMove(TimeBar bar, long position) {
        }

        @Override
        public void onScrubStop(TimeBar bar, long position, boolean canceled) {
            elapsedBaseMs = getPlayer(VideoActivity.this).getCurrentPosition();
        }
    };
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            setPlaying(VideoActivity.this, isLoading);
            Log.d(VideoActivity.TAG, "onLoadingChanged isLoading " + isLoading);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            CrashLogger.getInstance().logException(error);
            if (getCurrentIndex(VideoActivity.this) != -1
                    && getCurrentIndex(VideoActivity.this) < getVideoList(VideoActivity.this).size()) {
                if (((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).isDrmEnabled()) {
                    VideoActivity activity = VideoActivity.this;
                    // A protected video is retried once before the error is shown
                    if (++activity.drmRetryCount <= 1) {
                        activity.hasPlaybackError = true;
                        // The item details are reloaded only when the codec reports a missing key.
                        // Other errors on the first try only set the error flag, which the idle
                        // state later shows.
                        if (error instanceof ExoPlaybackException && error.getCause() instanceof MediaCodec.CryptoException
                                && ((MediaCodec.CryptoException) error.getCause()).getErrorCode() == MediaCodec.CryptoException.ERROR_NO_KEY) {
                            loadDrmLicense(
                                    (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this)));
                        }
                    } else {
                        setStartTime(activity, getPlayer(activity).getCurrentPosition());
                        progressBar.setVisibility(View.GONE);
                        errorImage.setVisibility(View.VISIBLE);
                        // The error image is already shown here, so the flag is cleared to keep
                        // the idle state from handling it again.
                        hasPlaybackError = false;
                    }
                } else {
                    setStartTime(VideoActivity.this, getPlayer(VideoActivity.this).getCurrentPosition());
                    hasPlaybackError = true;
                    // When the re-download/delete dialog for a failed downloaded video is shown,
                    // the method returns before the connectivity check, so no toast is shown.
                    if (VideoActivity.this.showPlaybackErrorDialog()) {
                        AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(),
                                "Failed in method onPlayerError, old video download failed");
                        return;
                    }
                    if (!Utils.isInternetConnected()) {
                        ToastHelper.show(VideoActivity.this, getResources().getString(R.string.internet_is_not_connected),
                                ToastType.ERROR);
                        AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(), "No Internet,Failed in method onPlayerError");
                        if (isFirstLoad(VideoActivity.this)) {
                            setFirstLoad(VideoActivity.this, false);
                        }
                    } else {
                        // When online, the sync scheduler is restarted after the failure is
                        // logged.
                        SyncManager.getInstance().getScheduler().restart();
                        AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(), "Internet connected,Failed in method onPlayerError");
                    }
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == 1) {
                // idle
                progressBar.setVisibility(View.GONE);
                if (hasPlaybackError) {
                    playerView.hideController();
                    errorImage.setVisibility(View.VISIBLE);
                }
            } else if (state == 2) {
                // buffering
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
            } else if (state == 3) {
                // ready
                if (isLoading(VideoActivity.this)) {
                    setLoading(VideoActivity.this, false);
                    if (getLoadState(VideoActivity.this) != 0 && !isPlayerBusy(VideoActivity.this)) {
                        getHandler(VideoActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isPlayerBusy(VideoActivity.this)) {
                                    Log.d(VideoActivity.TAG, "Fail to set Stream");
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
                long position = getPlayer(VideoActivity.this).getCurrentPosition();
                if (getPlayer(VideoActivity.this).isPlaying()) {
                    // The session start is updated only past the first second, and only while the
                    // progress bar is hidden.
                    if (position > 1000L && progressBar.getVisibility() != View.VISIBLE) {
                        elapsedBaseMs = getPlayer(VideoActivity.this).getCurrentPosition();
                    }
                } else {
                    long sessionSeconds = elapsedBaseMs / 1000L;
                    long positionSeconds = getPlayer(VideoActivity.this).getCurrentPosition() / 1000L;
                }
                // Forget reported markers that lie beyond the current position, e.g. after seeking back
                if (reportedPercentages.size() > 0
                        && getVideoList(VideoActivity.this).size() > getCurrentIndex(VideoActivity.this)
                        && getCurrentIndex(VideoActivity.this) != -1
                        && ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))).getDuration() > 0) {
                    // The int cast applies to getCurrentPosition() alone, before the
                    // multiplication, and the result is divided by the item's own duration.
                    int percent = (int) getPlayer(VideoActivity.this).getCurrentPosition() * 100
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
                Log.d(VideoActivity.TAG, "STATE_ENDED -> play option gone");
                playOptionButton.setVisibility(View.GONE);
                landscapePlayButton.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                // This must run before the session start is reset to 0 on the next line, because
                // the report uses the session start.
                trackVideoWatched("video_finished", elapsedBaseMs / 1000L,
                        getPlayer(VideoActivity.this).getCurrentPosition() / 1000L);
                elapsedBaseMs = 0L;
            }
        }

        @Override
        public void onRepeatModeChanged(int value) {
        }

        @Override
        public void onPositionDiscontinuity(int value) {
        }

        public void N(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        public void P() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean value) {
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
    public View overlayView;
    public View controlsPanel;
    public RelativeLayout filterBar;
    public AppCompatImageView backIcon;
    public boolean awaitingDownloadStates;
    public AppCompatImageView menuIcon;
    public boolean awaitingLicense;
    public AppCompatImageView filterIcon;
    public boolean isPlayerInitialized;
    public boolean isInPipMode;
    public ChapterInfo chapterInfo;
    public ExoPlayer mainPlayer;
    public FrameLayout coreRootView;
    public ContentLoadingProgressBar mainLoader;
    public String selectedName;
    public RelativeLayout emptyStateLayout;
    public MyContentUseCase myContentUseCase;
    public TextView subscribeText;
    /**
     * -1 means no video is current. Code that indexes videoList with it, such as the retry and
     * license paths, expects a real index.
     */
    public int currentIndex = -1;
    /**
     * Event names this screen listens for.
     */
    public String[] observedEvents = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    public int currentPage = 1;
    public int selectedTab = 0;
    public boolean isUpdatingList = false;
    /**
     * Delay in milliseconds, so 2000 is two seconds.
     */
    public int refreshDelayMs = 2000;
    public Boolean isAutoPlayEnabled;
    /**
     * The chained assignment starts both hasUserSelected and isAutoPlayEnabled as Boolean.FALSE,
     * so neither is null when unboxed.
     */
    public Boolean hasUserSelected = isAutoPlayEnabled = Boolean.FALSE;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public IndexCallback onVideoClickListener;
    public DoneCallback onBuyClickListener;
    public NamedCountCallback progressListener;
    public IndexCallback onDeleteClickListener;
    public View.OnClickListener onEbookClickListener;
    public final View.OnClickListener onTagClickListener;
    public View.OnClickListener onLinkClickListener;
    public int pendingIndex;
    public VideoAdapter.CheckListener checkListener;

    public VideoActivity() {
        VideoActivity activity = this;
        // The result launcher is registered while the activity is being constructed.
        // registerForActivityResult must be called before the activity reaches STARTED.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activity.onActivityResultOk(result));
        onVideoClickListener = new IndexCallback() {
            @Override
            public void onPositionSelected(int position) {
                // Every click listener here runs this blocked check first. The warning dialog is
                // shown the first time. Once it has been shown, handleBlockedPlayback takes over
                // instead.
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForPlayClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                // A position of -1, the RecyclerView "no position" value, is ignored.
                if (position != -1) {
                    VideoActivity.setShouldLogWatch(VideoActivity.this, true);
                    VideoActivity activity = VideoActivity.this;
                    activity.hasUserSelected = Boolean.TRUE;
                    activity.playVideoAt(position);
                    VideoActivity activity1 = VideoActivity.this;
                    // lastPlayedIndex is only updated at the end of this method, so the highlight
                    // uses the index played before this click. If nothing has been played yet, it
                    // falls back to the default index.
                    int lastIndex = activity1.lastPlayedIndex;
                    if (lastIndex == -1) {
                        activity1.adapter.setPlayingPosition(VideoActivity.getDefaultIndex(activity1));
                    } else {
                        activity1.adapter.setPlayingPosition(lastIndex);
                    }
                    if (VideoActivity.getVideos(VideoActivity.this) != null && VideoActivity.getVideos(VideoActivity.this).size() > 0) {
                        VideoItem item = (VideoItem) VideoActivity.getVideos(VideoActivity.this).get(position);
                        // The flag is set just above and cleared right after logging, so each
                        // click sends at most one watch event.
                        if (VideoActivity.shouldLogWatch(VideoActivity.this)) {
                            // Both durations are sent in whole seconds. For example, 90500 ms
                            // becomes 90.
                            AnalyticsTracker.trackVideoEvent("inapp", item.isFree() ? "free_Demo" : "paid", "" + VideoActivity.getPackageId(VideoActivity.this),
                                    "" + VideoActivity.getParentPackageId(VideoActivity.this), VideoActivity.getCategoryName(VideoActivity.this),
                                    VideoActivity.getSubjectName(VideoActivity.this), UserSession.getInstance().getUserId(),
                                    VideoActivity.isLiveClass(VideoActivity.this) ? "liveClass_recordedvideo_watched"
                                    : "video_watched", VideoActivity.getCourseName(VideoActivity.this), item.getName(), UserSession.getInstance().getUserType(),
                                    VideoActivity.buildVideoKey(VideoActivity.this, item),
                                    VideoActivity.this.getIntent().getStringExtra("selectedSubject"), "",
                                    VideoActivity.isLiveClass(VideoActivity.this) ? "live_videos" : "my_videos", true,
                                    "purchased", item.getPlayedDuration() / 1000L, VideoActivity.getPlayer(VideoActivity.this).getCurrentPosition() / 1000L, "",
                                    "videoActivity", item.getUrl(), null);
                            VideoActivity.setShouldLogWatch(VideoActivity.this, false);
                        }
                        // A play event is logged only for streamed items, meaning those without a
                        // local download path.
                        if (TextUtils.isEmpty(item.getDownloadPath())) {
                            AnalyticsTracker.logVideoPlay(VideoActivity.buildVideoKey(VideoActivity.this, item), "Auto", "VideoListClick");
                            VideoActivity.this.isAutoPlayEnabled.booleanValue();
                        }
                    }
                    VideoActivity activity2 = VideoActivity.this;
                    if (activity2.lastPlayedIndex != position) {
                        activity2.lastPlayedIndex = position;
                    }
                }
            }
        };
        onBuyClickListener = new DoneCallback() {
            @Override
            public void onDone() {
                Utils.openPurchasePage(VideoActivity.this);
                AnalyticsTracker.logBuyClick(VideoActivity.getPackageId(VideoActivity.this), VideoActivity.getCourseName(VideoActivity.this),
                        VideoActivity.isLiveClass(VideoActivity.this) ? "live_class" : "video_course");
            }
        };
        progressListener = new NamedCountCallback() {
            @Override
            public void onNameCount(String id, int percentage) {
                Logger2.debugLog("Percentage reached:  ", String.valueOf(percentage));
            }
        };
        onDeleteClickListener = new IndexCallback() {
            @Override
            public void onPositionSelected(int position) {
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForDeleteClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                VideoActivity activity = VideoActivity.this;
                VideoActivity.showConfirmDialog(activity, position, activity.getString(R.string.delete_video),
                        VideoActivity.this.getString(R.string.delete_video_desc),
                        VideoActivity.this.getString(R.string.delete));
            }
        };
        onEbookClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForEbookClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                // The view tag holds the adapter position as an Integer. The bounds check below
                // guards against the list having shrunk since binding.
                int intValue = (Integer) view.getTag();
                // Package details are read again from the database on every click, so policy
                // status reflects the latest acceptance.
                VideoActivity.this.chapterInfo = ContentDatabase.getInstance().getPackageDetails(VideoActivity.getPackageId(VideoActivity.this));
                if (VideoActivity.getVideos(VideoActivity.this).size() <= intValue) {
                    return;
                }
                String ebookId = ((VideoItem) VideoActivity.getVideos(VideoActivity.this).get(intValue)).getEbookId();
                int ebookIndex = 0;
                // The ebook is looked up in the package's own video list. If no entry has a
                // matching ebook id, ebookIndex stays 0 and the first entry is used.
                for (int i = 0; i < VideoActivity.this.chapterInfo.getVideos().size(); i++) {
                    if (VideoActivity.this.chapterInfo.getVideos().get(i).getEbookId() != null
                            && VideoActivity.this.chapterInfo.getVideos().get(i).getEbookId().equals(ebookId)) {
                        ebookIndex = i;
                        break;
                    }
                }
                // "0" means the ebook policy has not been accepted yet
                if (VideoActivity.this.chapterInfo.getVideos().get(ebookIndex).getPolicyStatus().equals("0")) {
                    VideoActivity.this.openLiveClassPdf(intValue, "open_ebook_clicked");
                    VideoActivity activity = VideoActivity.this;
                    activity.showDialogFragment(PolicyDialogFragment.newInstance(ebookIndex, VideoActivity.getPackageId(activity), ""), "ebook_policy_dialog_fragment");
                } else {
                    VideoActivity.this.openLiveClassPdf(intValue, "open_ebook_clicked");
                    VideoActivity.this.onPolicyAccepted(ebookIndex);
                }
            }
        };
        onTagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForTagClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                String tag = (String) view.getTag();
                VideoActivity.this.showHandoutsDialog(tag);
            }
        };
        onLinkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForLinkClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                int intValue = (Integer) view.getTag();
                if (intValue >= VideoActivity.getVideos(VideoActivity.this).size()) {
                    return;
                }
                VideoActivity activity = VideoActivity.this;
                VideoActivity.openLink(activity, ((VideoItem) VideoActivity.getVideos(activity).get(intValue)).getLink());
            }
        };
        pendingIndex = -1;
        onDownloadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read before the blocked check, so the view must always carry a
                // VideoCourseViewHolder tag.
                VideoCourseViewHolder tag = (VideoCourseViewHolder) view.getTag();
                int intValue = (Integer) tag.rootView.getTag();
                if (VideoActivity.isPlaybackBlocked(VideoActivity.this)) {
                    if (!VideoActivity.isBlockDialogShown(VideoActivity.this)) {
                        WarningDialog.show(VideoActivity.getContextForDownloadClick(VideoActivity.this));
                    } else {
                        VideoActivity.handleBlockedPlayback(VideoActivity.this);
                    }
                    return;
                }
                // For live classes, an empty video URL means the recording is not yet available,
                // so only a message is shown.
                if (VideoActivity.isLiveClass(VideoActivity.this)) {
                    if (intValue >= VideoActivity.getVideos(VideoActivity.this).size()) {
                        return;
                    }
                    if (TextUtils.isEmpty(((VideoItem) VideoActivity.getVideos(VideoActivity.this).get(intValue)).getUrl())) {
                        Activity activity = VideoActivity.this;
                        ToastUtils.show(activity, activity.getString(R.string.recorded_video_will_be_comming_soon),
                                ToastType.SUCCESS);
                        return;
                    }
                }
                // 0 is View.VISIBLE. A visible progress view means a download already exists for
                // this row.
                if (tag.progressBarContainer.getVisibility() == View.VISIBLE) {
                    // The progress view's Boolean tag is true while the download is actively
                    // progressing. Otherwise the user is offered to stop it.
                    if ((Boolean) tag.progressBarContainer.getTag()) {
                        Activity activity = VideoActivity.this;
                        Toast.makeText(activity, activity.getString(R.string.already_in_progress), Toast.LENGTH_SHORT).show();
                    } else {
                        VideoActivity.showConfirmDialog(VideoActivity.this, (Integer) tag.rootView.getTag(),
                                VideoActivity.this.getString(R.string.stop_download),
                                VideoActivity.this.getString(R.string.stop_video_desc),
                                VideoActivity.this.getString(R.string.confirm));
                    }
                } else {
                    // The icon's resource id is stored under R.id.res_id and decides the action. A
                    // missing tag or any other icon does nothing.
                    Object iconTag = tag.stateLayout.getTag(R.id.res_id);
                    if (iconTag != null) {
                        switch ((Integer) iconTag) {
                            case R.drawable.ic_video_download:
                            case R.drawable.ic_video_failed:
                                {
                                    // Both a fresh download and a retry of a failed one are
                                    // refused when storage is low.
                                    if (VideoActivity.this.isLowStorage()) {
                                        Activity activity = VideoActivity.this;
                                        ToastUtils.show(activity, activity.getString(R.string.memory_low), ToastType.DEFAULT);
                                        return;
                                    }
                                    VideoItem item = (VideoItem) VideoActivity.getVideos(VideoActivity.this).get((Integer) tag.rootView.getTag());
                                    // prepareDownload runs before startDownload for the same item.
                                    VideoActivity.prepareDownload(VideoActivity.this, item);
                                    VideoActivity.startDownload(VideoActivity.this, item);
                                    break;
                                }
                            // A finished download can only be deleted from here, after
                            // confirmation.
                            case R.drawable.ic_video_downloaded:
                                VideoActivity.showConfirmDialog(VideoActivity.this, (Integer) tag.rootView.getTag(),
                                        VideoActivity.this.getString(R.string.delete_video),
                                        VideoActivity.this.getString(R.string.delete_video_desc),
                                        VideoActivity.this.getString(R.string.delete));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
        checkListener = new VideoAdapter.CheckListener() {
            @Override
            public void onCheckedChanged(int index, boolean notificationState) {
                VideoActivity.this.setNotificationsEnabled(index, notificationState);
            }
        };
    }

    private Unit openPdf(String url, String fileName, HandoutsEntity options) {
        // The controls panel slides out only if it is currently visible (0 is View.VISIBLE).
        if (controlsPanel.getVisibility() == View.VISIBLE) {
            controlsPanel.startAnimation(createPlayerCardAnimation(false));
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pdfFragmentContainer);
        // The container is shown and loaded only when it already hosts a PDFViewerFragment. The
        // dismiss, pause and layout steps below run either way.
        if (fragment instanceof PDFViewerFragment) {
            findViewById(R.id.pdfFragmentContainer).setVisibility(View.VISIBLE);
            ((PDFViewerFragment) fragment).loadDocument(url, fileName, options);
        }
        // The allowing-state-loss variant avoids an IllegalStateException if this runs after the
        // activity has saved its state.
        handoutsDialog.dismissAllowingStateLoss();
        pausePlayback();
        updateControlTints(0);
        return null;
    }

    private void onTabChecked(RadioGroup group, int tab) {
        this.qualityIndex = tab;
        applyStreamSelection();
        // 8 is View.GONE. The radio-group path also hides the filter bar and icon, which the
        // index-based onTabSelected does not.
        filterBar.setVisibility(View.GONE);
        filterIcon.setVisibility(View.GONE);
        updateControlTints(0);
    }

    private Unit onTabSelected(Integer tab) {
        qualityIndex = tab;
        applyStreamSelection();
        updateControlTints(0);
        return null;
    }

    private void onDownloadStatesLoaded(List states, boolean isResume, List licenses) {
        // Only the first result after a request is applied. The flag is cleared before processing,
        // so a late or duplicate callback returns here.
        if (!awaitingDownloadStates) {
            return;
        }
        int index = 0;
        awaitingDownloadStates = false;
        if (!ListUtils.isEmpty(states) && states.size() > 0) {
            for (; index < videoList.size(); index++) {
                // Every item is cleared first, so an item with no matching state ends up with
                // none.
                videoList.get(index).setDownloadState(null);
                for (DownloadState state : (List<DownloadState>) states) {
                    if (videoList.get(index).isDrmEnabled()) {
                        // DRM items are matched by DASH URL against the state id,
                        // case-insensitively.
                        if (videoList.get(index).getDashUrl() == null || !videoList.get(index).getDashUrl().equalsIgnoreCase(state.getContentId())) {
                            continue;
                        }
                        videoList.get(index).setDownloadState(state.getDownloadState());
                        // The expiring flag is only ever set to true here. It is set when a stored
                        // license has 300 seconds or less left and the item's language index has a
                        // non-exempt option.
                        if (licenses != null && !licenses.isEmpty()) {
                            String license = findStoredLicenseKey(licenses, videoList.get(index).getContentId(), videoList.get(index).getDrmProviderId());
                            List<LanguageOption> languageOptions = AppConfig.getInstance().getLanguageOptions();
                            // mark licenses that expire within 300 seconds
                            if (license != null && getLicenseTimeRemaining(videoList.get(index), license) <= 300L && languageOptions.size() > videoList.get(index).getDrmProviderId()
                                    && !languageOptions.get(videoList.get(index).getDrmProviderId()).isExempt()) {
                                videoList.get(index).setLicenseExpiring(true);
                            }
                        }
                    } else {
                        // Non-DRM items are matched by the download key derived from the video
                        // URL.
                        if (videoList.get(index).getUrl() == null || Utils.getDownloadKey(videoList.get(index).getUrl()) == null
                                || !Utils.getDownloadKey(videoList.get(index).getUrl()).equalsIgnoreCase(state.getContentId())) {
                            continue;
                        }
                        int progress = ContentDatabase.getInstance().getOldVideoDownload(String.valueOf(packageId), state.getContentId());
                        videoList.get(index).setDownloadProgress(progress);
                        videoList.get(index).setDownloadState(state.getDownloadState());
                    }
                    // The first matching state wins, and later states for the same item are
                    // skipped.
                    break;
                }
            }
        } else {
            for (; index < videoList.size(); index++) {
                videoList.get(index).setDownloadState(null);
            }
        }
        // The adapter refresh is skipped while a list update is in progress, but showVideoList
        // always runs.
        if (!isUpdatingList) {
            adapter.notifyDataSetChanged();
        }
        showVideoList(isResume);
    }

    private void onVideosLoaded(List videos, List states, boolean isResume, List licenses) {
        if (!awaitingDownloadStates) {
            return;
        }
        awaitingDownloadStates = false;
        // Download states are applied to the new batch before it is appended, using the same
        // first-match rule as onDownloadStatesLoaded.
        if (!ListUtils.isEmpty(videos) && videos.size() > 0) {
            if (!ListUtils.isEmpty(states) && states.size() > 0) {
                for (int index = 0; index < videos.size(); index++) {
                    ((VideoItem) videos.get(index)).setDownloadState(null);
                    for (DownloadState state : (List<DownloadState>) states) {
                        if (((VideoItem) videos.get(index)).isDrmEnabled()) {
                            if (!((VideoItem) videos.get(index)).getDashUrl().equalsIgnoreCase(state.getContentId())) {
                                continue;
                            }
                            ((VideoItem) videos.get(index)).setDownloadState(state.getDownloadState());
                            if (licenses != null && !licenses.isEmpty()) {
                                String license = findStoredLicenseKey(licenses, ((VideoItem) videos.get(index)).getContentId(), ((VideoItem) videos.get(index)).getDrmProviderId());
                                List<LanguageOption> languageOptions = AppConfig.getInstance().getLanguageOptions();
                                // mark licenses that expire within 300 seconds
                                if (license != null && getLicenseTimeRemaining((VideoItem) videos.get(index), license) <= 300L
                                        && languageOptions.size() > ((VideoItem) videos.get(index)).getDrmProviderId()
                                        && !languageOptions.get(((VideoItem) videos.get(index)).getDrmProviderId()).isExempt()) {
                                    ((VideoItem) videos.get(index)).setLicenseExpiring(true);
                                }
                            }
                        } else {
                            if (((VideoItem) videos.get(index)).getUrl() == null || state.getContentId() == null
                                    || !((VideoItem) videos.get(index)).getUrl().equalsIgnoreCase(state.getContentId())) {
                                continue;
                            }
                            int progress = ContentDatabase.getInstance().getOldVideoDownload(String.valueOf(packageId), state.getContentId());
                            ((VideoItem) videos.get(index)).setDownloadProgress(progress);
                            ((VideoItem) videos.get(index)).setDownloadState(state.getDownloadState());
                        }
                        break;
                    }
                }
            } else {
                for (int index = 0; index < videos.size(); index++) {
                    ((VideoItem) videos.get(index)).setDownloadState(null);
                }
            }
            // insert the "ask a doubt" entry as the third item, or the second for short lists
            if (videos.size() >= 2) {
                // With 5 videos the entry lands at index 2 and the batch becomes 6. With 1 video
                // it is appended at index 1, which is valid because the batch is non-empty here.
                videos.add(2, new VideoItem("ask a doubt", false));
            } else {
                videos.add(1, new VideoItem("ask a doubt", false));
            }
            // The batch is appended, so entries already in videoList are kept.
            videoList.addAll(videos);
        }
        if (!isUpdatingList) {
            adapter.notifyDataSetChanged();
        }
        showVideoList(isResume);
    }

    private void onRedownloadConfirmed(VideoItem item, DialogInterface dialog, int which) {
        removeDownload(item, false);
        // The old download is removed before a new request is built with the true flag and
        // started.
        VideoCacheUtil.getDownloadTracker(this).startDownload(this, getSupportFragmentManager(), buildMediaItem(item, true), item);
    }

    private void onDeleteAndPlayConfirmed(VideoItem item, DialogInterface dialog, int which) {
        removeDownload(item, false);
        int index = currentIndex;
        // Playback restarts only if a video is current.
        if (index != -1) {
            playVideoAt(index);
        }
        dialog.dismiss();
    }

    private void onRetryDownloadClicked(VideoItem item, DialogInterface dialog, int which) {
        if (Utils.isInternetConnected()) {
            downloadVideo(item);
        } else {
            dialog.dismiss();
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    private void onRetrySuccess(String logId, Boolean result) throws Throwable {
        AnalyticsTracker.logVideoPlay(logId, "Auto", "Retry");
        // DRM items get a renewed license instead of a direct prepare. Non-DRM items are prepared
        // and then resumed at the last seek position.
        if (videoList.get(currentIndex).isDrmEnabled()) {
            loadDrmLicense(videoList.get(currentIndex));
        } else {
            playVideoAndSetUrl(videoList.get(currentIndex));
            mainPlayer.seekTo(lastSeekPosition);
        }
    }

    private void onRetryFailed(Throwable error) throws Throwable {
        CrashLogger.getInstance().record(error);
        if (!Utils.isInternetConnected()) {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
            AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(), "No Internet,Failed in method retry");
        } else {
            AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(), "Internet connected,Failed in method retry");
        }
    }

    private void onNotificationToggled(int index, boolean enabled) {
        MyContentUseCase myContentUseCase = this.myContentUseCase;
        if (myContentUseCase != null) {
            myContentUseCase.setNotificationState(index, enabled);
        }
    }

    private void onLicenseFound(VideoItem item, int index, String license) {
        if (!awaitingLicense) {
            return;
        }
        awaitingLicense = false;
        this.drmLicense = license;
        // A literal "null" string counts as no license. A stored license with exactly 300 seconds
        // left is reused here, even though the list marks the same item as expiring.
        if (license != null && !license.equalsIgnoreCase("null")) {
            // reuse the stored license only while at least 300 seconds remain
            if (getLicenseTimeRemaining(item, this.drmLicense) >= 300L) {
                item.setDownloadUrl(this.drmLicense);
            } else {
                loadDrmLicense(item);
            }
        } else {
            loadDrmLicense(item);
        }
        // Playback starts whichever branch ran above.
        playVideoAndSetUrl(item);
        startVideo(item, index);
    }

    private void onConfirmDialogPositive(int index, String confirmText, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The list may have changed while the dialog was open, so the index is checked again.
        if (index < videoList.size()) {
            VideoItem item = videoList.get(index);
            // A result other than 0 (PERMISSION_GRANTED) defers the delete until the storage
            // permission request returns.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                requestPermissionAndRun("deleteVideo", item);
                return;
            }
            // Any button label other than the delete label passes true. The stop-download dialog
            // uses the confirm label, so it takes this path.
            removeDownload(item, !confirmText.equals(getString(R.string.delete)));
        }
    }

    private void onSubscribeClicked(View view) {
        if (Utils.isInternetConnected()) {
            // 1 marks the package as subscribed before the in-memory toggle and the empty-state
            // text are updated.
            ContentDatabase.getInstance().setSubscribeNotification(String.valueOf(packageId), 1);
            setNotificationsEnabled(packageId, true);
            emptyText.setText(R.string.empty_notif_msg);
            emptyImage.setImageResource(R.drawable.ic_notification_disable);
            subscribeText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    private void onSubscribeDialogClicked(AlertDialog dialog, View view) {
        if (Utils.isInternetConnected()) {
            ContentDatabase.getInstance().setSubscribeNotification(String.valueOf(packageId), 1);
            setNotificationsEnabled(packageId, true);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
        dialog.dismiss();
    }

    /**
     * Downloads an offline Widevine license for the item's DASH manifest and stores it encoded on
     * the item. The emitter receives the item whether the download succeeds or fails.
     */
    private void fetchOfflineLicense(VideoItem item, ObservableEmitter emitter) throws Throwable {
        OfflineLicenseHelper licenseHelper = OfflineLicenseHelper.newWidevineInstance(
                VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(), item.isLiveClass(), true, item.isLiveClass() ? item.getClassId() : item.getUrl(), item.getDrmProviderId()),
                VideoCacheUtil.getHttpDataSourceFactory(MainApp.getInstance()),
                new DrmSessionEventListener.EventDispatcher());
        try {
            DashManifest manifest = DashUtil.loadManifest(VideoCacheUtil.getHttpDataSource(), Uri.parse(item.getDashUrl()));
            // A live class is keyed by its class id, any other video by its id. This value is only used in the
            // logged URL.
            String keyId = item.isLiveClass() ? item.getClassId() : String.valueOf(item.getId());
            Logger2.debugLog("VideoActivity", "media Url->>" + item.getDashUrl());
            Logger2.debugLog("VideoActivity", "license Url->>" + VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(), item.isLiveClass(), true, keyId, item.getDrmProviderId()));
            // Only the first period's DRM init data is used to request the license.
            byte[] keySetId = licenseHelper.downloadLicense(DashUtil.loadFormatWithDrmInitData(VideoCacheUtil.getHttpDataSource(), manifest.getPeriod(0)));
            // The helper is released on both the success path and the failure path.
            licenseHelper.release();
            // The license is written to both the current list entry and the passed item. These are
            // separate writes in case the two are not the same object.
            videoList.get(currentIndex).setDownloadUrl(VideoClassUtil.encodeBase64(keySetId));
            item.setDownloadUrl(VideoClassUtil.encodeBase64(keySetId));
            // On failure the item is emitted without a new license, after handleDrmException has run.
            emitter.onNext(item);
        } catch (Exception e) {
            licenseHelper.release();
            CrashLogger.getInstance().record(e);
            handleDrmException(e, item);
            emitter.onNext(item);
        }
    }
    public View containerView;
    public boolean isDownloading;
    public AppCompatImageView headerIcon;
    public AppCompatImageView landscapeFullscreenIcon;
    public VideoAdapter adapter;
    public DefaultTrackSelector dataSourceFactory;
    public ImageButton extraControlButton;
    public ChapterInfo chapter;
    public ImageButton playButton2;
    public boolean isErrorHandled = false;

    /**
     * The button tag must be an Integer index; the casts below fail on any other tag. The option
     * list is rebuilt with the new selection before the index field changes.
     */
    private void onTrackOptionSelected(RadioGroup dialogView, final ArrayList<String> quality_arraylist, Boolean isPlaybackSpeedClicked, CompoundButton button, boolean ischeck) {
        dialogView.removeAllViews();

        populateQualityOptions(quality_arraylist, (Integer) button.getTag(), dialogView, isPlaybackSpeedClicked);
        if (isPlaybackSpeedClicked) {
            playbackSpeedIndex = (Integer) button.getTag();
            applyPlaybackSpeed();

            bottomControls.setVisibility(View.GONE);
            playbackSpeedButton.setVisibility(View.GONE);
            startPlayback();
        } else {
            qualityIndex = (Integer) button.getTag();
            applyStreamSelection();
            bottomControls.setVisibility(View.GONE);
            landscapeFullscreenIcon.setVisibility(View.GONE);
            startPlayback();
        }
    }

    private void onSettingsDialogClick(DialogInterface dialog, int which) {
        startActivity(Utils.getAppSettingsIntent(getApplicationContext()));
    }

    private void onActivityResultOk(ActivityResult result) {
        // Only an OK result shows the refresh spinner and reloads packageId2.
        if (result.getResultCode() == RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            fetchPackageDetails(packageId2);
        }
    }

    /**
     * The checked id is used directly as the speed index, so the radio button ids must equal the
     * index values.
     */
    private void onRadioOptionChanged(RadioGroup group, int checkedId) {
        this.playbackSpeedIndex = checkedId;
        applyPlaybackSpeed();

        bottomControls.setVisibility(View.GONE);
        playbackSpeedButton.setVisibility(View.GONE);

        updateControlTints(0);
    }

    private Unit onIndexSelected(Integer index) {
        playbackSpeedIndex = index;
        applyPlaybackSpeed();
        updateControlTints(0);
        return null;
    }

    private void onPlayButtonClick(View v) {
        // The ic_rewind tag is set only when playback has ended, so a press then restarts from 0
        // instead of resuming. The null check guards the unboxing cast.
        if (playButton.getTag() != null && (int) playButton.getTag() == R.drawable.ic_rewind) {
            player.seekTo(0L);
        } else {
            exitTrackingEnabled = true;
            player.play();

            // After an error, a press with the network back reloads the current item and reapplies
            // the chosen quality. Without a network it only shows a toast.
            if (currentIndex != -1 && Utils.isNetworkAvailable() && isErrorHandled) {
                playVideoAt(currentIndex);

                applyStreamSelection();
            } else if (!Utils.isNetworkAvailable() && isErrorHandled) {
                ToastHelper.showToast(VideoActivity.this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
            }

            if (autoPlayEnabled) {
                elapsedBaseMs = player.getCurrentPosition();
            }
        }
    }

    private Unit showPdfViewer(String pdfUrl, String secondType, HandoutsEntity handoutsEntity) {
        // Passing false sets isFullscreen to true and animates the card toward the container size.
        if (playerContainer.getVisibility() == View.VISIBLE) {
            playerContainer.startAnimation(createPlayerCardAnimation(false));
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pdfFragmentContainer);

        // Only a PDFViewerFragment in the container loads the document. The dialog is still
        // dismissed and playback resumed when none is present.
        if (fragment instanceof PDFViewerFragment) {
            findViewById(R.id.pdfFragmentContainer).setVisibility(View.VISIBLE);

            ((PDFViewerFragment) fragment).loadDocument(pdfUrl, secondType, handoutsEntity);
        }

        // Allowing state loss lets this run after the activity state has been saved without
        // throwing.
        handoutsLandscapeDialog.dismissAllowingStateLoss();

        startPlayback();
        updateControlTints(0);
        return null;
    }

    public final Animation createPlayerCardAnimation(final boolean expand) {

        // isFullscreen is always the opposite of expand.
        isFullscreen = !expand;

        if (isFullscreen) {
            setFullscreenLayout();
        }

        Animation yourAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation
                    t) {
                super.applyTransformation(interpolatedTime, t);

                View cardView = findViewById(R.id.playerCard);

                if (expand) {
                    ((CardView) cardView).setRadius(getResources().getDimension(R.dimen.dimen_0dp));
                    timeBar.setVisibility(View.VISIBLE);
                    findViewById(R.id.exo_position).setVisibility(View.VISIBLE);
                    findViewById(R.id.exo_duration).setVisibility(View.VISIBLE);

                    // In portrait the player takes a 16:9 height from the screen width with
                    // integer division. For example, 1080 px wide gives 1080 * 9 / 16 = 607 px.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        playerView.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ));
                    } else {
                        playerView.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (Utils.getScreenWidth() * 9) / 16
                        ));
                    }

                    playerContainer.setLayoutParams(new CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    CoordinatorLayout.LayoutParams params =
                            (CoordinatorLayout.LayoutParams) playerContainer.getLayoutParams();
                    params.gravity = Gravity.TOP;
                    params.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_0dp);
                    params.leftMargin = (int) getResources().getDimension(R.dimen.dimen_0dp);
                } else {
                    ((CardView) cardView).setRadius(getResources().getDimension(R.dimen.dimen_5dp));
                    // The gap is read from the current laid-out size on every frame, so each step
                    // is taken from the last layout rather than a fixed start. At interpolatedTime
                    // 1 the size equals the container. For example, a 1000 px container, a 400 px
                    // card and t = 0.5 give 700 px.
                    float height = containerView.getHeight() - playerContainer.getHeight();
                    float width = containerView.getWidth() - playerContainer.getWidth();

                    float startHeight = playerContainer.getHeight() + (height * interpolatedTime);
                    float startWidth = playerContainer.getWidth() + (width * interpolatedTime);

                    CoordinatorLayout.LayoutParams layoutParams =
                            (CoordinatorLayout.LayoutParams) playerContainer.getLayoutParams();
                    layoutParams.height = (int) (startHeight);
                    layoutParams.width = (int) (startWidth);
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_20dp);
                    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dimen_20dp);
                }
                playerContainer.setElevation(16f);
                playerContainer.requestLayout();
            }
        };
        // Both directions last 500 ms.
        yourAnimation.setDuration(500);
        return yourAnimation;
    }

    /**
     * Tags mirror the drawables so click handlers can read the control state from the tag. The
     * rewind tag changes what the play button does.
     */
    public final void updatePlaybackControls(boolean
                                                isPlaybackEnded) {
        if (isPlaybackEnded) {
            playButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_rewind, null));
            playButton.setTag(R.drawable.ic_rewind);

            // Next is disabled when currentIndex is at or past the last index. For example, with 5
            // items, index 4 disables it.
            if (currentIndex >= videoList.size() - 1 &&
                    (currentIndex + 1 >= videoList.size() - 1 || !videoList.get(currentIndex + 1).getName().equals("ask a doubt"))) {
                fastForwardButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_skip_next_disable, null));
                fastForwardButton.setTag(R.drawable.ic_skip_next_disable);
            } else {
                fastForwardButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_skip_next, null));
                fastForwardButton.setTag(R.drawable.ic_skip_next);
            }

            // Previous is enabled only from index 2 upward, so indices 0 and 1 both show it
            // disabled.
            if (currentIndex > 1) {
                backButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_prev_enable, null));
                backButton.setTag(R.drawable.ic_prev_enable);
            } else {
                backButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_prev_disable, null));
                backButton.setTag(R.drawable.ic_prev_disable);
            }
        } else {
            // Resetting the play tag away from ic_rewind makes the play button resume instead of
            // seeking to 0.
            fastForwardButton.setTag(R.drawable.ic_forward15);
            backButton.setTag(R.drawable.ic_backward15);
            playButton.setTag(R.drawable.ic_play_button);

            fastForwardButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_forward15, null));
            backButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_backward15, null));
            playButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play_button, null));
        }
    }

    public final AuthCred buildOfflineManager() {
        return new AuthCred(
                MainApp.getInstance().getToken(),
                10,
                environmentManager.getLiveClUrl(),
                environmentManager.getIvsChatUrl()
        );
    }

    /**
     * Returns true only when the selection was applied. It returns false when
     * trackSelector.getCurrentMappedTrackInfo() is null or when anything throws, which includes a
     * currentIndex of -1. For example, qualityIndex 2 selects playbackTracks[1] and logs the label
     * for quality index 1.
     */
    public final boolean applyStreamSelection() {
        try {
            Log.d(TAG, "Setting the stream");

            if (trackSelector.getCurrentMappedTrackInfo() != null) {

                VideoItem video = videoList.get(currentIndex);
                if (qualityIndex == 0) { // Auto (Default)
                    trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(
                            0,
                            trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0),
                            new DefaultTrackSelector.SelectionOverride(0, playbackTracks)
                    ));
                    AnalyticsTracker.trackVideoQualityChange(buildVideoKey(video), "Auto", "VideoStreamChange");
                } else {
                    trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(
                            0,
                            trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0),
                            new DefaultTrackSelector.SelectionOverride(0, playbackTracks[qualityIndex - 1])
                    ));
                    String trackName = MainApp.getInstance().getResources().getString(Utils.getQualityLabelRes(qualityIndex - 1));
                    AnalyticsTracker.trackVideoQualityChange(buildVideoKey(video), trackName, "VideoStreamChange");
                }
                Log.d(TAG, "set the stream");
                return true;
            } else {
                Log.d(TAG, "Fail to set the stream");
                return false;
            }

        } catch (Exception exp) {

        }

        return false;
    }

    /**
     * Only spaces are encoded, as %20. The parent segment appears only when parentPackageId is
     * non-zero. For example, parent 12, package 34, subject "Maths A" and chapter "Ch 1" give
     * "PPkg_12/CPkg_34/SUB_Maths%20A/CHPT_Ch%201". Without a subject or chapter name the path
     * stops at the package.
     */
    public final String buildContentPath() {
        if (parentPackageId != 0) {
            if (lastVideoId != null && chapter != null && chapter.getName() != null) {

                return "PPkg_" + parentPackageId + "/CPkg_" + packageId2 + "/SUB_" + lastVideoId.replaceAll(" ", "%20") + "/CHPT_" + chapter.getName().replaceAll(" ", "%20");
            } else {

                return "PPkg_" + parentPackageId + "/CPkg_" + packageId2;
            }
        } else {
            if (lastVideoId != null && chapter != null && chapter.getName() != null) {

                return "CPkg_" + packageId2 + "/SUB_" + lastVideoId.replaceAll(" ", "%20") + "/CHPT_" + chapter.getName().replaceAll(" ", "%20");
            } else {

                return "CPkg_" + packageId2;
            }
        }
    }

    /**
     * The "packageId" key carries the schedule id, and the flag is sent as "true" or "false". The
     * local listener is notified on a worker thread without waiting for the request.
     */
    public void setNotificationsEnabled(int externalScheduleId, boolean enabled) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("packageId", "" + externalScheduleId);
        paramMap.put("flag", "" + enabled);

        runOnWorkerThread(() -> onNotificationToggled(externalScheduleId, enabled));

        MainApp.getInstance().getAppComponent().getApiService()
                .switchNotifications(paramMap, new JsonObject()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Only the first faculty entry is used, and the faculty is null when the list is null or
     * empty.
     */
    public final ClassMetaData buildDownloadRequest(VideoItem item) {
        String faculty = null;

        if (item.getFaculty() != null && item.getFaculty().size() > 0) {
            faculty = ((FacultyInfo) item.getFaculty().get(0)).getName();
        }

        return new ClassMetaData(item.getExternalScheduleId(), item.getPackageId(), currentTitle, faculty,
                item.getName(), item.getStartTime(), item.getEndTime(), 0L, 0L, 0L, null, null, null, null, null);
    }

    /**
     * A null list or an out-of-range index is ignored silently. The item's package id is
     * overwritten from the intent extra and becomes "0" when the extra is absent.
     */
    public void playVideoAt(int index) {
        if (index == -1 || this.videoList == null || index >= this.videoList.size()) {
            return;
        }

        currentIndex = index;
        VideoItem video = this.videoList.get(index);
        int intentPackageId = getIntent().getIntExtra("packageId", 0);
        video.setPackageId("" + intentPackageId);

        // Index 0 never shows handout buttons. The tags carry the schedule id for their click
        // handlers.
        if (currentIndex > 0 && this.videoList.get(currentIndex).isHandoutsAvailable() &&
                this.videoList.get(currentIndex).getExternalScheduleId() != null) {
            downloadButton.setTag(this.videoList.get(currentIndex).getExternalScheduleId());
            shareButton.setTag(this.videoList.get(currentIndex).getExternalScheduleId());
            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }

        if (video.isDrmEnabled()) {
            if (video.isDrmEnabled()) {
                video.setUri(video.getDashUrl());
            } else {
                video.setUri(buildVideoKey(video));
            }

            // A local URL of "COMPLETED" marks a finished download. That item plays from the
            // download tracker's request instead of fetching a license.
            if (video.getLocalUrl() != null && video.getLocalUrl().equalsIgnoreCase("COMPLETED")) {
                if (video.isWatched()) {
                    showExpiredDialog(video);
                }

                final DownloadRequest videoRequest = VideoCacheUtil.getDownloadTracker(this).getDownloadRequest(Uri.parse(video.getUri()));
                if (videoRequest != null) {
                    video.setDownloadUrl(VideoClassUtil.encodeBase64(videoRequest.keySetId));
                }

                // With under 300 left on the license, playback does not start here. Online the
                // item is downloaded again; offline the renew dialog is shown.
                if (videoRequest != null && getLicenseTimeRemaining(video, VideoClassUtil.encodeBase64(videoRequest.keySetId)) < 300L) {
                    if (Utils.isNetworkAvailable()) {
                        startDownload(video);
                    } else {
                        showRenewLicenseDialog(video);
                    }
                    return;
                }

                playerContainer.setVisibility(View.VISIBLE);
                this.packageId = video.getWatchedTime();
                startPlayback();
                bindTopic(currentIndex);
                adapter.setPlaying(true);
                elapsedBaseMs = video.getWatchedTime();
                // The double arithmetic is cast back to long. For example, a now of
                // 1,000,000,000,000 stores 999,980,200,000.
                video.setTimestamp((long) (System.currentTimeMillis() - 1.98E07));
                video.setSyncState(0);
                currentIndex = index;
                playVideoAndSetUrl(video);
                startVideo(video, index);
            } else {
                // The content id is cleared when the provider index is out of range or the
                // provider maps at package level. In that case the license is requested for the
                // package alone.
                String contentId = video.isLiveClass() ? video.getClassId() : String.valueOf(video.getId());
                List<DrmProvider> providers = AppConfig.getInstance().getDrmProvidersList();

                if (providers.size() <= video.getDrmProviderId() ||
                        providers.get(video.getDrmProviderId()).getProviderMappingType() ==
                                DrmProviderMappingType.PACKAGE_LEVEL.getValue()) {
                    contentId = "";
                }

                // The retry count is reset before each license request. The result is handled in
                // onLicenseFound with this item and index.
                retryCount = 0;
                isDownloading = true;

                myContentUseCase.getVideoUrl(String.valueOf(packageId2), video.getDrmProviderId(), contentId).observe(this, dataResult -> onLicenseFound(video, index, dataResult));
            }
        } else {
            startVideo(video, index);
        }
    }

    /**
     * Returns "" when the item has no URL. For non-live items lastVideoId must be non-null. A
     * missing chapter name becomes an empty segment.
     */
    public final String buildVideoPath(VideoItem video) {

        String referenceName = (chapter != null && !TextUtils.isEmpty(chapter.getName())) ? chapter.getName() : "";
        String path = "";

        if (isLiveClass && video.getUrl() != null) {
            if (parentPackageId != 0) {
                path = "PPkg_" + parentPackageId + "/CPkg_" + packageId2 + "/VID_" + video.getUrl();
            } else {
                path = "CPkg_" + packageId2 + "/VID_" + video.getUrl();
            }
            path = DeepLinkHandler.buildWebUrl("LIVE-CLASSES", path);
        } else if (!isLiveClass && video.getUrl() != null) {
            if (parentPackageId != 0) {
                path = "PPkg_" + parentPackageId + "/CPkg_" + packageId2 + "/SUB_" + lastVideoId.replaceAll(" ", "%20") + "/CHPT_" + referenceName.replaceAll(" ", "%20") + "/VID_" + video.getUrl();
            } else {
                path = "CPkg_" + packageId2 + "/SUB_" + lastVideoId.replaceAll(" ", "%20") + "/CHPT_" + referenceName.replaceAll(" ", "%20") + "/VID_" + video.getUrl();
            }
            path = DeepLinkHandler.buildWebUrl("STORE_VIDEOS", path);
        }

        return path;
    }

    public final void startVideo(VideoItem video, int index) {
        String videoPath = buildVideoPath(video);

        // The in-app open event is sent only for items without their own join URL.
        if (TextUtils.isEmpty(video.getJoinUrl())) {
            AnalyticsTracker.trackVideoEvent(
                    "inapp",
                    video.isFree() ? "free_Demo" : "paid",
                    "" + packageId2,
                    "" + parentPackageId,
                    categoryName,
                    currentTitle,
                    ExamDataHelper.getInstance().getSelectedExamId(),
                    isLiveClass ? "liveClassVideo_opened" : "video_opened",
                    contentType,
                    video.getName(),
                    ExamDataHelper.getInstance().getSelectedLanguageDisplayName(),
                    buildVideoKey(video),
                    chapter == null ? null : chapter.getName(),
                    "",
                    isLiveClass ? "live_videos" : "my_videos",
                    true,
                    "purchased",
                    -1L,
                    -1L,
                    videoPath,
                    "videoActivity",
                    video.getUrl(),
                    null
            );
        }

        if (!TextUtils.isEmpty(video.getUrl()) || !TextUtils.isEmpty(video.getDemoUrl())) {
            // The main URL wins over the demo URL when both are set.
            String url = TextUtils.isEmpty(video.getUrl()) ? video.getDemoUrl() : video.getUrl();

            // These checks match anywhere in the string, not only at the start.
            if (url.contains("https://") || url.contains("http://")) {
                if (url.contains("https://youtu") || url.contains("https://www.youtube.com")) {
                    // YouTube links leave this screen: the player is hidden and released before
                    // the external intent starts.
                    closePlayer();

                    AnalyticsTracker.trackVideoEvent(
                            "youtube",
                            video.isFree() ? "free_Demo" : "paid",
                            "" + packageId2,
                            "" + parentPackageId,
                            categoryName,
                            "",
                            ExamDataHelper.getInstance().getSelectedExamId(),
                            isLiveClass ? "liveClassVideo_opened" : "video_opened",
                            contentType,
                            video.getName(),
                            ExamDataHelper.getInstance().getSelectedLanguageDisplayName(),
                            url,
                            getIntent() != null ? getIntent().getStringExtra("selectedSubject") : null,
                            "",
                            isLiveClass ? "live_videos" : "my_videos",
                            true,
                            "purchased",
                            -1L,
                            -1L,
                            videoPath,
                            "videoActivity",
                            video.getUrl(),
                            null
                    );

                    releasePlayerIfActive();
                    Utils.launchActivity(getSelf(), YoutubeUtils.youtubeUrlIntent(getSelf(), video.getUrl()), -1);
                    return;
                } else if (url.contains(".m3u8")) {
                    playerContainer.setVisibility(View.VISIBLE);
                    this.packageId = video.getWatchedTime();
                    startPlayback();
                    currentIndex = index;
                    bindTopic(index);
                    adapter.setPlaying(true);
                    elapsedBaseMs = video.getWatchedTime();
                    video.setTimestamp((long) (System.currentTimeMillis() - 1.98E07));
                    video.setSyncState(0);
                    playVideoAndSetUrl(video);
                    return;
                }
            }

            currentIndex = index;
            // && binds tighter than ||. Non-DRM items always play. DRM items need both a license
            // and a download URL, neither null nor the string "null".
            if (!video.isDrmEnabled() || drmLicense != null && video.getDownloadUrl() != null &&
                    !drmLicense.equalsIgnoreCase("null") &&
                    !video.getDownloadUrl().equalsIgnoreCase("null")) {
                playerContainer.setVisibility(View.VISIBLE);
                packageId = video.getWatchedTime();
                startPlayback();
                bindTopic(currentIndex);
                adapter.setPlaying(true);
                elapsedBaseMs = video.getWatchedTime();
                video.setTimestamp((long) (System.currentTimeMillis() - 1.98E07));
                video.setSyncState(0);
                playVideoAndSetUrl(video);
            }
            // Returns even when the DRM condition fails, so such an item shows nothing here.
            return;
        }

        // From here on the item has no URL; chapter must be non-null for the checks below.
        if (Utils.isClassUpcoming(video)) {
            ToastHelper.showToast(VideoActivity.this, getString(R.string.class_will_be_soon), ToastType.INFO);
        } else if (video.getEndTime() < System.currentTimeMillis()) {
            ToastHelper.showToast(VideoActivity.this, getString(R.string.recorded_video_will_be_comming_soon), ToastType.SUCCESS);
        } else if (TextUtils.isEmpty(chapter.getJoinUrl())) {
            ToastHelper.showToast(VideoActivity.this, getString(R.string.we_are_sorry_for_delay), ToastType.SUCCESS);
        } else if (chapter.getJoinUrl().contains("https://global.gotowebinar.com")) {
            // The work scheduled for this class start time is cancelled before handing off to the
            // webinar app.
            VideoClassUtil.cancelPackageWork(video.getStartTime(), packageId2);
            closePlayer();

            Intent webinarIntent = new Intent(Intent.ACTION_VIEW);
            webinarIntent.setData(Uri.parse(chapter.getJoinUrl()));
            // Restricting the intent to this package sends users to its store listing when the app
            // is absent.
            webinarIntent.setPackage("com.logmein.gotowebinar");
            PackageManager packageManager1 = MainApp.getInstance().getPackageManager();

            AnalyticsTracker.trackVideoEvent(
                    "gtw",
                    video.isFree() ? "free_Demo" : "paid",
                    "" + packageId2,
                    "" + parentPackageId,
                    categoryName,
                    currentTitle,
                    ExamDataHelper.getInstance().getSelectedExamId(),
                    isLiveClass ? "LiveClass_video_watch" : "video_opened",
                    contentType,
                    video.getName(),
                    ExamDataHelper.getInstance().getSelectedLanguageDisplayName(),
                    video.getUrl(),
                    getIntent() != null ? getIntent().getStringExtra("selectedSubject") : null,
                    "",
                    isLiveClass ? "live_videos" : "my_videos",
                    true,
                    "purchased",
                    -1L,
                    -1L,
                    videoPath,
                    "videoActivity",
                    video.getUrl(),
                    null
            );

            if (webinarIntent.resolveActivity(packageManager1) != null) {
                Utils.launchActivity(getSelf(), webinarIntent, -1);
            } else {
                Utils.launchActivity(getSelf(), Utils.getPlayStoreIntent(this, "com.logmein.gotowebinar"), -1);
            }
        } else {
            try {
                String joinUrl = video.getJoinUrl();
                int viewType = video.getViewType();

                // Falling back to the chapter's join URL also takes the chapter's view type, so
                // the two always come from the same source.
                if (TextUtils.isEmpty(joinUrl)) {
                    joinUrl = chapter.getJoinUrl();
                    viewType = chapter.getViewType();
                }

                String sessionName = video.getName();
                if (TextUtils.isEmpty(sessionName)) {
                    // Sessions without a name are opened as "StudyHub".
                    sessionName = "StudyHub";
                }

                if (TextUtils.isEmpty(joinUrl)) {
                    ToastHelper.showToast(VideoActivity.this, getString(R.string.something_went_wrong), ToastType.ERROR);
                } else {
                    // View type 1 opens the link externally, 2 opens a live player or web page,
                    // and 3 opens a PDF; any other value shows an error toast.
                    if (viewType == 1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(joinUrl));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            Utils.launchActivity(getSelf(), intent, -1);
                        } else {
                            ToastHelper.showToast(VideoActivity.this, getString(R.string.something_went_wrong), ToastType.ERROR);
                        }

                        trackVideoView("liveclass_start_session", joinUrl, 0L);
                    } else if (viewType == 2) {
                        // A null olcType or "Impartus" opens the web page, and "AddaLive" plays
                        // the IVS channel. Any other olcType does nothing.
                        if (video.getOlcType() != null && !Objects.equals(video.getOlcType(), "Impartus")) {
                            if (video.getOlcType() != null && Objects.equals(video.getOlcType(), "AddaLive")) {
                                playIvsChannel(video);
                            }
                        } else {
                            openWebPage(joinUrl, sessionName);
                        }
                    } else if (viewType == 3) {
                        PDFActivity.launch(getSelf(), joinUrl, R.string.A_NONE);
                        trackVideoView("liveclass_start_session", joinUrl, 0L);
                    } else {
                        ToastHelper.showToast(VideoActivity.this, getString(R.string.something_went_wrong), ToastType.ERROR);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    public int downloadState;
    public TextView actionButton;
    public ImageButton backButton3;
    public View gradientView;
    public ImageView thumbnailView2;
    public AppCompatImageView playIconView;
    public long expiryTime;
    public AlertDialog actionBar;

    public boolean fromOtherSource = false;
    public boolean isBackPressedFlag = false;

    /**
     * The URL is compared case-insensitively and the package id exactly. The first match wins, and
     * null means no stored licence.
     */
    public final String findStoredLicenseKey(List<DrmVideoLicenceEntity> licenses, String videoDownloadUrl, int packageId) {
        for (DrmVideoLicenceEntity license : licenses) {
            if (license.getVideoId().equalsIgnoreCase(videoDownloadUrl) && String.valueOf(packageId).equals(license.getPackageId())) {
                return license.getLicence();
            }
        }
        return null;
    }

    public final void showDialogAndLog() {

        String contentId = buildContentPath();

        ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
        shareBottomSheet.show(getSupportFragmentManager(), "");

        String id = "ws";
        // The share target is "LIVE-CLASSES" for live classes and "STORE_VIDEOS" otherwise.
        String title = isLiveClass ? "LIVE-CLASSES" : "STORE_VIDEOS";
        String name = "VideoActivity";
        DeepLinkHandler.openSharedContent(getSelf(), title, contentId, currentTitle, id, name, null, false, "");
    }

    /**
     * Items with a null or empty URL are skipped. Returns -1 for a null list, an empty list, or a
     * list with no playable item.
     */
    public final int findFirstPlayableIndex() {
        if (videoList == null)
            return -1;
        for (int j = 0; j < videoList.size(); j++) {
            if (!TextUtils.isEmpty(videoList.get(j).getUrl()))
                return j;
        }
        return -1;
    }

    /**
     * Nothing happens while the previous dialog is still showing or when the id is the -1
     * sentinel. ownerId becomes the title, canDelete the message and canDownload the confirm
     * label.
     */
    public final void showDownloadDeleteDialog(final int linkedMaterialId, final String ownerId, String canDelete, String canDownload) {
        if (downloadDeleteDialog != null) {
            if (downloadDeleteDialog.isShowing())
                return;
        }
        if (linkedMaterialId == -1) {
            return;
        }
        // Any result other than 0 defers the dialog. The four arguments are packed under fixed
        // keys and handed to requestPermissionAndRun as "showDeleteDialog".
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("chapterId", linkedMaterialId);
            params.put("titleText", ownerId);
            params.put("descriptionTxt", canDelete);
            params.put("buttonTxt", canDownload);
            requestPermissionAndRun("showDeleteDialog", params);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(ownerId);
            builder.setMessage(canDelete).setPositiveButton(canDownload.toUpperCase(),
                    (dialog, which) -> onConfirmDialogPositive(linkedMaterialId, canDownload, dialog, which)).setNegativeButton(getString(R.string.cancel).toUpperCase(),
                    (dialog, which) -> dialog.dismiss());
            builder.setCancelable(true);
            downloadDeleteDialog = builder.show();
        }
    }

    public final void showDescriptionPopup(String desc) {
        DescriptionPopupFragment descriptionPopup = new DescriptionPopupFragment();
        // The app bar elevation is cleared before the popup is placed in the video container.
        appBarLayout.setElevation(0F);
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("title", getString(R.string.about_course));
        descriptionPopup.setArguments(bundle);
        getSelf().getSupportFragmentManager().beginTransaction().replace(R.id.video_container, descriptionPopup).commit();
    }

    /**
     * The licence URL uses the class id for live classes and the item URL otherwise.
     * shouldRefreshLicense is passed straight through to it.
     */
    public final MediaItem buildMediaItem(VideoItem item, boolean shouldRefreshLicense) {
        DownloadRequest downloadRequest = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadRequest(Uri.parse(item.getUri()));

        MediaItem.Builder builder = new MediaItem.Builder()
                .setUri(item.getUri()).setMediaMetadata(new MediaMetadata.Builder().setTitle("Test Media").build());

        if (item.isDrmEnabled()) {
            String packageOrClassId = item.isLiveClass() ? item.getClassId() : item.getUrl();
            String licenseUrl = VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(),
                    item.isLiveClass(), shouldRefreshLicense,
                    packageOrClassId, item.getDrmProviderId());
            // Widevine DRM scheme
            builder.setDrmUuid(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")).setDrmLicenseUri(licenseUrl).setDrmKeySetId(VideoClassUtil.decodeBase64(item.getDownloadUrl()));

        } else {
            // Items without DRM are always given the HLS MIME type.
            builder.setMimeType("application/x-mpegURL");
        }

        // When the download tracker already holds a request for this URI, its fields are applied
        // last, after the DRM settings.
        if (downloadRequest != null) {
            builder.setMediaId(downloadRequest.id).setUri(downloadRequest.uri).setCustomCacheKey(downloadRequest.customCacheKey).setStreamKeys(downloadRequest.streamKeys).setDrmKeySetId(downloadRequest.keySetId);
        }
        return builder.build();
    }

    public final void showLoggedOutDialog() {
        // Shown only after completion. It is skipped when the player container is gone or this
        // dialog is already showing.
        if (isCompleted) {
            if (playerContainer.getVisibility() == View.GONE)
                return;
            if (loggedOutDialog != null && loggedOutDialog.isShowing())
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(getString(R.string.video_paused));
            builder.setMessage(getString(R.string.video_logged_out)).setPositiveButton(getString(R.string.retry).toUpperCase(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry both dismisses the dialog and reloads the video.
                            resumePlayback();
                        }
                    });
            builder.setCancelable(true);
            loggedOutDialog = builder.show();

        }
    }

    public final void loadDrmLicense(VideoItem item) {

        playerContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        controlsContainer.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        playbackSpeedButton.setVisibility(View.GONE);
        landscapeFullscreenIcon.setVisibility(View.GONE);
        thumbnailView2.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        Observable.create(new ObservableOnSubscribe<VideoItem>() {
            @Override
            public void subscribe(ObservableEmitter<VideoItem> emitter) {

                OfflineLicenseHelper drmSession = VideoCacheUtil.buildOfflineLicenseHelper(item, Boolean.FALSE);

                try {
                    DashManifest factory = DashUtil.loadManifest(VideoCacheUtil.getHttpDataSource(), Uri.parse(item.getDashUrl()));
                    Format format = DashUtil.loadFormatWithDrmInitData(VideoCacheUtil.getHttpDataSource(), factory.getPeriod(0));
                    String licenseKey;
                    if (item.isLiveClass()) {
                        licenseKey = item.getClassId();
                    } else {
                        licenseKey = String.valueOf(item.getId());
                    }
                    Logger2.debugLog(TAG, "media Url->>" + item.getDashUrl());
                    Logger2.debugLog(TAG, "license Url->>" + VideoCacheUtil.buildDrmLicenseUrl(item.getPackageId(),
                            item.isLiveClass(), false,
                            licenseKey, item.getDrmProviderId()));
                    // Only a non-null key set is saved and emitted; with a null key set nothing
                    // reaches d, so the views stay as set at the top of this method.
                    byte[] keySets = drmSession.downloadLicense(format);
                    if (keySets != null) {
                        boolean isPackageBasedProvider = false;
                        List<DrmProvider> list = AppConfig.getInstance().getDrmProvidersList();
                        // A provider id past the end of the list counts as package based. With 3
                        // providers, id 5 takes the else branch. A negative id passes this check,
                        // throws in list.get and lands in the catch below.
                        if (list.size() > item.getDrmProviderId()) {

                            if (list.size() > item.getDrmProviderId()) {
                                DrmProvider drmProvider = list.get(item.getDrmProviderId());
                                if (drmProvider.getProviderMappingType() == DrmProviderMappingType.PACKAGE_LEVEL.getValue()) {
                                    isPackageBasedProvider = true;
                                }
                            }
                        } else {
                            isPackageBasedProvider = true;
                        }
                        String videoId;
                        // Package-level providers store the licence with an empty video id. All
                        // others store licenseKey, which is the class id for live classes and the
                        // numeric video id otherwise.
                        if (isPackageBasedProvider) {
                            videoId = "";
                        } else {
                            videoId = licenseKey;
                        }
                        // The same base64 key set is written to the stored entity, to the current
                        // list item and to the emitted item. buildMediaItem decodes getDownloadUrl
                        // back into bytes, so for DRM items that field must hold this base64 key
                        // set and not a URL.
                        myContentUseCase.insertRecord(new DrmVideoLicenceEntity(String.valueOf(getPackageId(VideoActivity.this)),
                                item.getDrmProviderId(), VideoClassUtil.encodeBase64(keySets), videoId));
                        ((VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this)))
                                .setDownloadUrl(VideoClassUtil.encodeBase64(keySets));
                        item.setDownloadUrl(VideoClassUtil.encodeBase64(keySets));
                        emitter.onNext(item);
                    }
                } catch (Exception ex) {

                    handleDrmException(ex, item);
                    emitter.onError(ex.getCause());
                }

                if (!emitter.isDisposed())
                    emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VideoItem>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(final VideoItem item) {
                // The activity may be gone by the time the licence arrives; touching its views
                // then is skipped.
                if (isDestroyed())
                    return;
                playerContainer.setVisibility(View.VISIBLE);
                setRequestedIndex(VideoActivity.this, item.getWatchedTime());
                VideoActivity.this.startPlayback();
                VideoActivity.this.bindTopic(getCurrentIndex(VideoActivity.this));
                getVideoAdapter(VideoActivity.this).setPlaying(true);
                elapsedBaseMs = item.getWatchedTime();
                // shifts the timestamp back by 5.5 hours
                item.setTimestamp((long) (System.currentTimeMillis() - 1.98e7));
                item.setSyncState(0);
                playVideoAndSetUrl(item);
            }

            @Override
            public void onError(Throwable e) {
                CrashLogger.getInstance().recordException(e);
                progressBar.setVisibility(View.GONE);
                thumbnailView2.setVisibility(View.VISIBLE);
                // The flag is reset so later playback errors are handled again.
                isErrorHandled = false;
                AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(), "Failed to get drm license data");

            }
        });

    }

    public final void updateLiveClassState(boolean isLive) {
        if (isLive) {
            appBarLayout.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
            //notification status
            int notifIntStatus = ContentDatabase.getInstance().getSubscribeNotification(String.valueOf(packageId2));
            // Status 0 shows the pending message. A positive currentPosition is formatted as the
            // start date, replacing the generic text.
            if (notifIntStatus == 0) {
                emptyText.setText(R.string.your_live_class_available_soon);
                if (currentPosition > 0) {
                    String date = Utils.formatDateWithComma(currentPosition);
                    String s = getString(R.string.your_live_class_starts_on, date);
                    emptyText.setText(s);
                }
                actionButton.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.ic_no_purchase);
                actionButton.setOnClickListener(this::onSubscribeClicked);
            } else {
                emptyText.setText(R.string.empty_notif_msg);
                emptyImage.setImageResource(R.drawable.ic_notification_disable);
                actionButton.setVisibility(View.GONE);
            }
        } else {
            appBarLayout.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure returns 0, so a 0 result cannot tell an expired licence from an error. A null
     * second value in the pair also ends here through the unboxing.
     */
    public final long getLicenseTimeRemaining(VideoItem item, String downloadUrl) {
        try {
            OfflineLicenseHelper drmSessionManager = VideoCacheUtil.buildOfflineLicenseHelper(item, Boolean.FALSE);
            long timeRemaining = (Long) drmSessionManager.getLicenseDurationRemainingSec(VideoClassUtil.decodeBase64(downloadUrl)).second;

            Logger2.debugLog(TAG, "license time remaining ->> " + timeRemaining);
            return timeRemaining;
        } catch (MediaDrm.MediaDrmStateException e) {
            e.printStackTrace();
        } catch (DrmSession.DrmSessionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void showEmptyContentState() {
        appBarLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        statusText.setVisibility(View.INVISIBLE);
        playerFrame.setVisibility(View.VISIBLE);
        // Old children are cleared first so repeated calls do not stack layouts in the frame.
        playerFrame.removeAllViews();
        // When offline, only the no-internet view is shown and the empty-content layout is never
        // inflated.
        if (!Utils.isNetworkConnected(getSelf())) {
            //show internet connection error UI
            showNoInternetView(playerFrame);
            return;
        }

        Utils.getInflater(getSelf()).inflate(R.layout.empty_ebook_package_list, playerFrame, true);
        ImageView imageView = playerFrame.findViewById(R.id.emptyImageView);
        imageView.setImageResource(R.drawable.ic_update_failed);
        TextView textView = playerFrame.findViewById(R.id.emptyViewMessageTitle);
        textView.setText(getString(R.string.content_will_be_added_soon));
        textView.setTextColor(getResources().getColor(R.color.adda_black));

        TextView messageTxt = playerFrame.findViewById(R.id.emptyViewMessage);
        messageTxt.setText(getString(R.string.content_is_not_available_right_now));

        TextView buttonTxt = playerFrame.findViewById(R.id.emptyViewBuy);
        buttonTxt.setText(getString(R.string.retry));

        playerFrame.findViewById(R.id.emptyViewBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppBarLayout(VideoActivity.this).setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                playerFrame.removeAllViews();
                MainApp.getInstance().getHandler().removeCallbacks(showBufferingRunnable);
                MainApp.getInstance().getHandler().postDelayed(showBufferingRunnable, 5 * 1000);
                fetchPackageDetails(getPackageId(VideoActivity.this));
            }
        });
    }

    public final String getSectionViewType() {

        String sectionViewType = "package_view";

        // A downloadState that matches none of the categories falls back to "package_view", the
        // same value as YOUR_COURSES.
        if (downloadState == SectionCategories.LIVE_CLASSES_MATERIAL.getId()) {
            sectionViewType = "tupple";
        } else if (downloadState == SectionCategories.YOUR_COURSES.getId()) {
            sectionViewType = "package_view";
        } else if (downloadState == SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM.getId()) {
            sectionViewType = "package_m_view";
        } else if (downloadState == SectionCategories.YOUR_EXAMS.getId()) {
            sectionViewType = "exam_view";
        }
        return sectionViewType;
    }

    public final void showExpiryPopup() {
        // Nothing is shown unless the package was already purchased. For fromNative only a toast
        // is shown.
        if (alreadyPurchased) {
            if (fromNative) {
                ToastHelper.show(getSelf(), getSelf().getResources().getString(R.string.purchase_the_product), ToastType.ERROR);
                return;
            }
            ExpiredPopupFragment expiredPopupFragment = (ExpiredPopupFragment) getSelf().getSupportFragmentManager().findFragmentByTag("ExpirePopupFragment");
            if (expiredPopupFragment == null) {
                expiredPopupFragment = new ExpiredPopupFragment();
            }
            Bundle bundle = new Bundle();
            // When not expired, the popup gets an empty bundle. When expired but the package is
            // missing from both memory and the database, no popup is shown.
            if (isExpired) {
                long time = System.currentTimeMillis();
                // The package is read from the database once and then cached in myPackages; the
                // read time is reported.
                if (myPackages == null) {
                    myPackages = ContentDatabase.getInstance().getMyPackage(packageId2, isLiveClass);
                }
                AnalyticsTracker.trackResponseTime("VideoActivity DBTime > showExpirePopup", System.currentTimeMillis() - time);
                if (myPackages == null) {
                    return;
                }
                bundle.putString("package_id", String.valueOf(packageId2));
                bundle.putString("parent_package_id", String.valueOf(parentPackageId));
                bundle.putString("expire_title", getString(R.string.expired_on) + Utils.formatDateWithYear(expiryTime));
                // The popup type is 4 for live classes and 2 otherwise.
                if (isLiveClass) {
                    bundle.putInt("type", 4);
                } else {
                    bundle.putInt("type", 2);
                }
            }
            expiredPopupFragment.setArguments(bundle);
            // The app bar elevation is cleared here too, before the popup is placed in the video
            // container.
            appBarLayout.setElevation(0F);
            getSelf().getSupportFragmentManager().beginTransaction().replace(R.id.video_container, expiredPopupFragment).commit();
        }
    }

    public final String buildVideoKey(VideoItem item) {
        // 0 means the package id is not set yet. If the intent carries no "packageId" extra
        // either, it stays 0.
        if (packageId2 == 0) {
            packageId2 = getIntent().getIntExtra("packageId", 0);
        }
        return VideoClassUtil.buildPackageUrl(packageId2, item, isLiveClass);
    }

    public final void showNoInternetView(FrameLayout frameLayout) {
        // A pending buffering post is dropped so the status text hidden below cannot reappear over
        // the offline view.
        MainApp.getInstance().getHandler().removeCallbacks(showBufferingRunnable);
        progressBar.setVisibility(View.GONE);
        playIconView.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        Log.d(TAG, "showInternetConnError -> play option gone");
        statusText.setVisibility(View.INVISIBLE);
        Utils.getInflater(getSelf()).inflate(R.layout.internet_not_connected, frameLayout, true);
        frameLayout.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on retry; while still offline only a toast is
                // shown and the offline view stays.
                if (Utils.isNetworkConnected(getActivityContextTwo(VideoActivity.this))) {
                    frameLayout.removeAllViews();
                    contentContainer.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                    // Any pending hide is removed before reposting, so only one hide is ever
                    // queued, 5 * 1000 = 5000 ms ahead.
                    MainApp.getInstance().getHandler().removeCallbacks(showBufferingRunnable);
                    MainApp.getInstance().getHandler().postDelayed(showBufferingRunnable, 5 * 1000);
                    fetchPackageDetails(getPackageId(VideoActivity.this));
                } else {
                    ToastHelper.show(getActivityContextFour(VideoActivity.this), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                }
            }
        });
    }

    /**
     * Only the causes are examined, never ex itself. The walk stops at the first
     * InvalidResponseCodeException or at a cause that is not an Exception. If no HTTP code is
     * found, nothing is shown.
     */
    public final void handleDrmException(Exception ex, VideoItem item) {
        int responseCode;
        while (ex.getCause() != null && ex.getCause() instanceof Exception) {
            if (ex.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                responseCode = ((HttpDataSource.InvalidResponseCodeException) ex.getCause()).responseCode;
                switch (responseCode) {
                    // A 406 retries the licence on the main thread. A 404 is only logged. A 410
                    // asks for an app update. Any other code shows a generic error toast.
                    case 406: //HTTP_NOT_ACCEPTABLE
                        Logger2.debugLog(TAG, "DRMException code ->> 406");
                        Utils.runOnMainThread(() -> loadDrmLicense(item));
                        break;
                    case 404:
                        Logger2.debugLog(TAG, "DRMException code ->> 404");
                        break;
                    case 410:
                        Utils.runOnMainThread(this::showUpdateAppDialog);
                        Logger2.debugLog(TAG, "DRMException code ->> 410");
                        break;
                    default:
                        ToastHelper.show(this, getString(R.string.something_went_wrong), ToastType.ERROR);
                        break;
                }
                // Only the first response code found in the chain is handled.
                break;
            } else {
                ex = (Exception) ex.getCause();
            }
        }
    }

    public final void showNotificationPopup() {
        // The popup is marked as shown before it appears, so it counts as shown whatever the user
        // picks.
        ContentDatabase.getInstance().setNotifPopupShown(String.valueOf(packageId2));
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View alertView = LayoutInflater.from(this).inflate(R.layout.notif_popup, null);
        TextView notifyTxt = alertView.findViewById(R.id.tv_title);
        TextView messageTxt = alertView.findViewById(R.id.tv_message);
        TextView yesNotify = alertView.findViewById(R.id.tv_notify_yes);
        TextView noNotify = alertView.findViewById(R.id.tv_notify_no);
        notifyTxt.setText(R.string.turn_on_notif);
        messageTxt.setText(R.string.notif_popup_msg);
        yesNotify.setText(R.string.yes_notify_me);
        builder.setView(alertView);
        AlertDialog notificationDialog = builder.create();
        notificationDialog.show();

        noNotify.setOnClickListener(view -> notificationDialog.dismiss());

        yesNotify.setOnClickListener(view -> {
            onSubscribeDialogClicked(notificationDialog, view);
        });
    }

    public final void setFullscreenLayout() {

        controlsContainer.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        fullscreenEnterButton.setVisibility(View.GONE);
        fullscreenExitButton.setVisibility(View.GONE);
        timeBar.setVisibility(View.GONE);

        if (player.getPlayWhenReady()) {
            backButton3.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.exo_position).setVisibility(View.GONE);
        findViewById(R.id.exo_duration).setVisibility(View.GONE);

        // The sizes come from containerView as laid out now; before its first layout both are 0.
        playerView.getLayoutParams().height = containerView.getHeight();
        playerView.getLayoutParams().width = containerView.getWidth();
    }

    public final void showPermissionDialog(boolean showVideoPermission) {
        if (actionBar != null) {
            if (actionBar.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(getString(R.string.permission));
        builder.setMessage(getString(showVideoPermission ? R.string.permission_dialog : R.string.permission_storage_dialog)).setPositiveButton(getString(R.string.settings).toUpperCase(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI opens this app's own details page in system settings.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // No dialog is created for a finishing activity, since attaching a window to it can fail.
        // Only one such dialog is shown at a time.
        if (!isFinishing()) {
            actionBar = builder.show();
            actionBar.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Response wrapper whose "data" JSON field holds the package returned by fetchPackageDetails;
     * a null there is treated as "nothing to show".
     */
    public static class ResponsePackageList extends ResponseMetadata {
        @SerializedName("data")
        public MyPackages data;
    }

    public long elapsedMs = 0L;
    public View fullscreenButton;
    public int lastIndex = -1;
    public int playbackState = 0;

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
     * Stores the accepted policy on the stored package's video at position: on its video row, and
     * in the cached package details. It reads only the database, so any instance can run it.
     */
    public void updateVideoPolicyStatus(int policyStatus, int position, int packageId) {
        ChapterInfo coursePackage = ContentDatabase.getInstance().getPackageDetails(packageId);
        if (coursePackage != null && position < coursePackage.getVideos().size()) {
            VideoItem videoItem = coursePackage.getVideos().get(position);
            ContentDatabase.getInstance().updateVideoShowCw(policyStatus, packageId, videoItem.getVideoId());
            videoItem.setWatchProgress(policyStatus + "");
            ContentDatabase.getInstance().saveLcPackageDetails(packageId, coursePackage);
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
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionAndRun("startDownloadByVideoResource", item);
            return;
        }
        // DRM videos are keyed by their DASH URL and others by their plain URL. Non-DRM live
        // classes use only the last path segment, so this key must match what
        // markDownloadCompleted stores.
        String uriSource = item.isDrmEnabled() ? item.getDashUrl() : item.getUrl();

        if (!item.isDrmEnabled() && item.isLiveClass()) {
            uriSource = Utils.getLastPathSegment(item.getUrl());
        }

        // If another user already downloaded the same source, no new download starts. The per-type
        // flag is set, the mapping is saved as COMPLETED, and the UI gets state 3 from the
        // tracker's existing entry.
        if (ContentDatabase.getInstance().isDownloadedByOtherUser(uriSource, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()))) {
            if (item.isLiveClass()) {
                MainApp.getInstance().saveBoolean("live_class_video_downloaded", true);
            } else {
                MainApp.getInstance().saveBoolean("video_course_video_downloaded", true);
            }
            markDownloadCompleted(uriSource);
            updateDownloadState((Download) VideoCacheUtil.getDownloadTracker(this).getDownloads(false).get(Uri.parse(buildVideoKey(item))), 3, true, false);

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
        player.setPlayWhenReady(true);
        player.prepare();
    }

    // Holds playback while a handout is open over the player.
    public final void pausePlayback() {
        player.setPlayWhenReady(false);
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
                params.setScrollFlags(4);
            }
        } catch (Exception ignored) {
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }


    /**
     * Loads the package from the server and applies it. The database work and the adapter update
     * then run as a second stream, whose disposable is kept so it can be disposed once the adapter
     * is updated.
     */
    public final void fetchPackageDetails(final int packageId) {
        String url = LiveClassesUrls.url + "/" + packageId;
        MainApp.getInstance().getApiProvider().getApiService().syncCall(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponsePackageList>() {

                    @Override
                    public void onNext(ResponsePackageList response) {
                        swipeRefresh.setRefreshing(false);
                        MyPackages packages = response.data;

                        // A response without package data stops playback instead of applying an
                        // empty package.
                        if (packages == null) {
                            showEmptyContentState();
                            return;
                        }
                        setPackage(packages, true);

                        // The DRM license is requested after setPackage, because the package
                        // id is read from the package that call stores.
                        myContentUseCase.getVideoUrl(getMyPackage(VideoActivity.this).getId() + "", 0, "")
                                .observe(VideoActivity.this, this::applyDrmLicense);

                        setFetchDisposable(VideoActivity.this, Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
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
                                        MainApp.getInstance().getAppHelper().postEvent("pckd_data_changed", getPackageId(VideoActivity.this));
                                    }
                                    AnalyticsTracker.trackResponseTime("VideoActivity DBTime > SyncCall", System.currentTimeMillis() - startTime);
                                }
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                                new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onComplete() {
                                        // The same configuration the adapter was built with:
                                        // package, placeholder, live mode, expiry and purchase.
                                        getVideoAdapter(VideoActivity.this).setConfig(getPackageId(VideoActivity.this),
                                                VideoActivity.this.placeholderUrl,
                                                isLiveClass(VideoActivity.this),
                                                VideoActivity.this.isExpired,
                                                VideoActivity.this.childAlreadyPurchased, getMyPackage(VideoActivity.this).getChapter());
                                        // A package with no chapter or no video list hides the
                                        // content container and shows controls; otherwise playback
                                        // resumes.
                                        if (getMyPackage(VideoActivity.this).getChapter() == null
                                                || getMyPackage(VideoActivity.this).getChapter().getVideos() == null) {
                                            contentContainer.setVisibility(View.GONE);
                                            playerView.showController();
                                        } else {
                                            VideoActivity.this.resumePlayback();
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
                                                showEmptyContentState();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }
                                }));
                    }

                    @Override
                    public void onComplete() {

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
                                        showEmptyContentState();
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
            myContentUseCase.insertRecentlyViewed(new RecentlyViewedModel(packages.getId(), parentPackageId,
                    packages.getExpiryDate(), packages.getTitle(),
                    packages.getImageUrl(), new Date(),
                    PackageCategories.LIVE_CLASS.getTag(), false))
                    .observe(this, VideoActivity::onRecentlyViewedInserted);
        }

        // An online sync that finds the package expired or unpurchased removes it from recently
        // viewed, but only when the screen was opened from there.
        if (isLiveClass && syncNet && Utils.hasActiveNetwork() && (packages.hasExpired() || !packages.isPurchased()) && cameFromRecentlyViewed) {
            myContentUseCase.deleteRecentlyViewed(new RecentlyViewedModel(packages.getId(), parentPackageId,
                    packages.getExpiryDate(), packages.getTitle(),
                    packages.getImageUrl(), new Date(),
                    PackageCategories.LIVE_CLASS.getTag(), false)).observe(this, VideoActivity::onRecentlyViewedDeleted);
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

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(currentTitle);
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

        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(
                            final ObservableEmitter<Boolean> e) throws Exception {
                        // The call runs synchronously inside the stream, which is subscribed on
                        // Schedulers.io().
                        retrofit2.Response<VideoSyncResponse> syncCall = MainApp.getInstance().getApiProvider().getApiService().syncVideoDataWithServer(packageId + "").execute();
                        long start = System.currentTimeMillis();
                        // Completion is signalled only for a successful response; merging also
                        // requires a non-empty server list and non-empty local data.
                        if (syncCall.isSuccessful()) {
                            // The flag picks the merge target: the chapter's videos, or the
                            // purchase catalog items.
                            if (needChapterInApiCall) {
                                if (syncCall.body() != null && syncCall.body().getList() != null
                                        && syncCall.body().getList().size() != 0) {
                                    if (chapterInfo != null && chapterInfo.getVideos() != null && chapterInfo.getVideos().size() != 0) {
                                        mergePackageDownloads(packageId, chapterInfo, syncCall.body().getList());
                                    }
                                }
                            } else {
                                if (syncCall.body() != null && syncCall.body().getList() != null && syncCall.body().getList().size() != 0) {
                                    if (purchaseStatus != null && purchaseStatus.getCatalog() != null && purchaseStatus.getCatalog().getSubjects() != null && purchaseStatus.getCatalog().getSubjects().size() != 0) {
                                        mergeWatchProgress(packageId, purchaseStatus, syncCall.body().getList());
                                    }
                                }
                            }
                            AnalyticsTracker.trackResponseTime("VideoCourseViewModelDBTime > getPackageDetail", System.currentTimeMillis() - start);
                            e.onComplete();
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).subscribe();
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
                adapter.setPlaying(true);
        }

        Log.d("VideoActivity", "playerState -> " + playbackState);
        // Bit 1 of playbackState resumes playback and exactly 0 pauses it. Any other value with
        // bit 1 clear, such as 2, leaves play-when-ready unchanged.
        if ((playbackState & 1) > 0) {
            player.setPlayWhenReady(true);
            Log.d("VideoActivity", "setPlayWhenReady(true)::state --1");
        } else if (playbackState == 0) {
            player.setPlayWhenReady(false);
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
            landscapeFullscreenIcon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
            favoriteButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg)));
        } else {
            landscapeFullscreenIcon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.custom_controls_bg_light)));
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
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                // Null or empty addresses save nothing, but the stream still completes.
                if (address != null && !Utils.isNullOrEmpty(address)) {
                    ContentDatabase.getInstance().saveDownloadMapping(address, "COMPLETED", ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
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
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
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
                    finalPlayList.addAll(filterLiveChannels(todayPlayList));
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

                        contentValues.put("uri", buildVideoKey(VideoActivity.this, finalPlayList.get(i)));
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
                    e.onComplete();
                } else if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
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
    public long startTimeMs;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public TextView playingVideoTitle;
    public long currentVideoId = -1L;
    public boolean pendingAction = false;

        public final boolean showPlaybackErrorDialog() {
        // Shown only on the first failure, and true is returned only then. Each button looks up
        // the current video again at click time, so it acts on whatever index is current when
        // tapped.
        if (failureCount == 1) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
            alertDialog.setTitle("Fail to play the video");
            // Both branches offer the same two actions. Only the message differs when there is no
            // network.
            if (!Utils.hasActiveNetwork()) {
                alertDialog.setMessage("Oops! Look like there some problem with video. you can download it again. Download started when internet connected")
                        .setPositiveButton("Re Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse(buildVideoKey(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                Download downloadStatus = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadStatus(uri);
                                // Re-download happens only if the tracker already knows this uri.
                                // Otherwise the tap just closes the dialog.
                                if (downloadStatus != null) {
                                    VideoCacheUtil.getDownloadTracker(VideoActivity.this).addDownload(downloadStatus.request);
                                }
                            }
                        }).setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                Uri uri = Uri.parse(buildVideoKey(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                VideoCacheUtil.getDownloadTracker(VideoActivity.this).deleteDownload(uri);
                            }
                        });
            } else {
                alertDialog.setMessage("Oops! Look like there some problem with video. you can download it again or delete")
                        .setPositiveButton("Re Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse(buildVideoKey(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                Download downloadStatus = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadStatus(uri);
                                if (downloadStatus != null) {
                                    VideoCacheUtil.getDownloadTracker(VideoActivity.this).addDownload(downloadStatus.request);
                                }
                            }
                        }).setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                Uri uri = Uri.parse(buildVideoKey(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                VideoCacheUtil.getDownloadTracker(VideoActivity.this).deleteDownload(uri);
                            }
                        });
            }
            alertDialog.setCancelable(false);
            alertDialog.show();
            return true;
        }
        return false;
    }

        // true when 20 MB or less is free on external storage
        public final boolean isLowStorage() {
        boolean lowStorage = false;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Block size times available blocks gives bytes, and dividing by 1048576 gives whole
            // MiB (rounded down).
            if ((statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1048576 <= 20) {
                lowStorage = true;
            }
            return lowStorage;
        } catch (Exception unused) {
            return false;
        }
    }

        public final ArrayList<String> getSpeedOptions() {
        ArrayList<String> speedOptions = new ArrayList<>();
        speedOptions.add(getPlaybackSpeed(0) + "x");
        // Entry 1 is labelled normal, which matches the default playbackSpeedIndex of 1. Five
        // entries, indexes 0 to 4.
        speedOptions.add(this.getPlaybackSpeed(1) + "x " + this.getString(R.string.normal).toUpperCase(Locale.ROOT));
        speedOptions.add(this.getPlaybackSpeed(2) + "x");
        speedOptions.add(this.getPlaybackSpeed(3) + "x");
        speedOptions.add(this.getPlaybackSpeed(4) + "x");
        return speedOptions;
    }

        public final void enqueueLiveClassSync() {
        try {
            // The unique name plus KEEP means an already queued sync is never replaced. Any
            // failure is logged, never thrown.
            if (!VideoClassUtil.hasActiveWork("LIVE-CLASSES")) {
                androidx.work.Data.Builder dataBuilder = new androidx.work.Data.Builder();
                // The package id goes in the input data, and the live-class flag is stored under
                // the same "LIVE-CLASSES" key used as the work name and tag.
                dataBuilder.putInt("packageId", this.packageId2);
                dataBuilder.putBoolean("LIVE-CLASSES", this.isLiveClass);
                androidx.work.OneTimeWorkRequest builderWork = new androidx.work.OneTimeWorkRequest.Builder(VideoSyncTask.class).setInputData(dataBuilder.build()).addTag("LIVE-CLASSES").build();
                androidx.work.WorkManager.getInstance(this).beginUniqueWork("LIVE-CLASSES", ExistingWorkPolicy.KEEP, builderWork).enqueue();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("WorkManager Video issue ", e);
        }
    }

        public final ArrayList<String> getQualityOptions() {
        ArrayList<String> qualityLabels = new ArrayList<>();
        qualityLabels.add("Auto");
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // With no mapped track info yet, the result is just "Auto" and playbackTracks keeps its
        // previous value.
        if (mappedTrackInfo != null) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(0);
            List tracks = new ArrayList();
            TrackGroup trackGroup = trackGroups.get(0);
            for (int i = 0; i < trackGroup.length; i++) {
                Format format = trackGroup.getFormat(i);
                StreamKey streamKey = new StreamKey(0, 0, i);
                tracks.add(new Pair(format, streamKey));
            }
            // Sorts ascending by bitrate, and the reverse below turns it into descending order. Only
            // renderer 0 and group 0 are inspected.
            Collections.sort(tracks, new Comparator<Pair<Format, StreamKey>>() {
                public int compare(Pair<Format, StreamKey> a, Pair<Format, StreamKey> b) {
                    return a.first.bitrate - b.first.bitrate;
                }
            });
            Collections.reverse(tracks);
            // maps each track index to its position in the sorted list
            playbackTracks = new int[trackGroups.get(0).length];
            for (int trackIndex = 0; trackIndex < trackGroups.get(0).length; trackIndex++) {
                for (int sortedIndex = 0; sortedIndex < tracks.size(); sortedIndex++) {
                    if (trackGroups.get(0).getFormat(trackIndex).height == ((Format) ((Pair) tracks.get(sortedIndex)).first).height) {
                        playbackTracks[trackIndex] = sortedIndex;
                        break;
                    }
                }
                int currentQuality = trackGroups.get(0).getFormat(trackIndex).height;
                // Labels are picked by the original index counted from the end, not by the sorted
                // position. With 3 tracks, trackIndex = 0, 1, 2 take labels 2, 1, 0. Entry 0 of the result
                // is "Auto", so the label for trackIndex sits at trackIndex + 1.
                qualityLabels.add("" + MainApp.getInstance().getResources().getString(Utils.getResolutionLabel((tracks.size() - trackIndex) - 1)));
                Log.d("VideoActivity", "currentQuality " + currentQuality);
                Log.d("VideoActivity", "currentQuality--> " + trackGroups.get(0).getFormat(trackIndex).toString());
                Log.d("VideoActivity", "QualityIndex " + trackIndex);
            }
        }
        return qualityLabels;
    }

        public final void updateDownloadState(Download downloadStatus, int state, boolean notifyRow, boolean cancelled) {
        int index = 0;
        while (true) {
            if (index >= this.videoList.size()) {
                index = -1;
                break;
            }
            // Matches a video to the download by its built key against the request uri, ignoring
            // case. Only the first match is updated, and a null status or key just skips ahead.
            if (downloadStatus == null || buildVideoKey(this.videoList.get(index)) == null || downloadStatus.request.uri == null || !buildVideoKey(this.videoList.get(index)).equalsIgnoreCase(downloadStatus.request.uri.toString())) {
                index++;
                continue;
            }
            // Download state codes: 0 queued, 2 downloading, 3 completed, 4 failed, 5 removed. For
            // 5, cancelled tells a cancel from a delete, which changes only the toast. Any other code
            // leaves the item unchanged.
            if (state == 3) {
                this.videoList.get(index).setDownloadStatus("COMPLETED");
                ToastHelper.show(this, this.getString(R.string.video_downloaded), ToastType.DEFAULT);
            } else if (state == 5 && cancelled) {
                this.videoList.get(index).setDownloadStatus(null);
                ToastHelper.show(this, this.getString(R.string.downloading_cancelled), ToastType.DEFAULT);
            } else if (state == 5) {
                this.videoList.get(index).setDownloadStatus(null);
                ToastHelper.show(this, this.getString(R.string.video_deleted), ToastType.DEFAULT);
            } else if (state == 0) {
                this.videoList.get(index).setDownloadStatus("QUEUED");
                ToastHelper.show(this, this.getString(R.string.added_to_queue), ToastType.DEFAULT);
            } else if (state == 2) {
                this.videoList.get(index).setDownloadStatus("DOWNLOADING");
            } else if (state == 4) {
                this.videoList.get(index).setDownloadStatus("FAILED");
            }
            break;
        }
        // The row is redrawn only when the caller asks for it through notifyRow.
        if (notifyRow) {
            this.adapter.notifyItemChanged(index);
        }
    }

    public void onNextOrForward() {
        // The button's tag, not its image, picks the mode. The same button means next video or
        // forward 15 s depending on the drawable id stored in it.
        if (this.fastForwardButton.getTag() != null && ((Integer) this.fastForwardButton.getTag()).intValue() == R.drawable.ic_skip_next) {
            // Skips over an "ask a doubt" entry unless it is the last item. If it is last, it gets
            // played.
            if (this.currentIndex + 1 < this.videoList.size() - 1 && this.videoList.get(this.currentIndex + 1).getName().equals("ask a doubt")) {
                playVideoAt(this.currentIndex + 2);
            } else {
                playVideoAt(this.currentIndex + 1);
            }
            this.adapter.setPlayingPosition(this.currentIndex);
        } else if (this.fastForwardButton.getTag() != null && ((Integer) this.fastForwardButton.getTag()).intValue() == R.drawable.ic_forward15) {
            // The forward seek is clamped to the duration. At 50 s of a 60 s video, a 15 s step
            // lands on 60 s, not 65 s.
            this.player.seekTo(Math.min(this.player.getCurrentPosition() + this.bufferSeconds * 1000L, this.player.getDuration()));
            // Read back after the seek, so the shared base holds the position the player actually
            // took.
            elapsedBaseMs = this.player.getCurrentPosition();
        }
    }

        public final void startDownload(VideoItem videoItem) {
        this.playerContainer.setVisibility(View.VISIBLE);
        // The spinner is shown and every control is hidden until the fetch ends. On error only a
        // toast is shown.
        this.progressBar.setVisibility(View.VISIBLE);
        this.controlsContainer.setVisibility(View.GONE);
        this.bottomControls.setVisibility(View.GONE);
        this.playbackSpeedButton.setVisibility(View.GONE);
        this.landscapeFullscreenIcon.setVisibility(View.GONE);
        this.thumbnailView2.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        // The status is looked up once, before the license fetch, and the callback uses that
        // captured value.
        Download downloadStatus = VideoCacheUtil.getDownloadTracker(this).findDownload(Uri.parse(videoItem.getUri()));
        Observable.<VideoItem>create(emitter -> fetchOfflineLicense(videoItem, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VideoItem>() {
                    @Override
                    public void onNext(VideoItem videoItem2) {
                        // Rebuilds the stored request with the decoded download url. All other
                        // fields of the tracked status are copied over unchanged.
                        DownloadRequest request = downloadStatus.request.copyWithKeySetId(VideoClassUtil.decodeBase64(videoItem2.getDownloadUrl()));
                        VideoCacheUtil.getDownloadTracker(VideoActivity.this).updateDownload(Uri.parse(videoItem2.getUri()), new Download(request, downloadStatus.state, downloadStatus.startTimeMs, downloadStatus.updateTimeMs, downloadStatus.contentLength, downloadStatus.stopReason, downloadStatus.failureReason));
                        // Playback starts 1000 ms after the tracker update rather than straight
                        // away.
                        MainApp.getInstance().getHandler().postDelayed(() -> playDownloaded(videoItem2), 1000);
                    }

                    private void playDownloaded(VideoItem videoItem2) {
                        VideoActivity.this.playerContainer.setVisibility(View.VISIBLE);
                        // The requested position is the stored watched time, so playback resumes
                        // where the user left off.
                        setRequestedIndex(VideoActivity.this, videoItem2.getWatchedTime());
                        VideoActivity.this.startPlayback();
                        VideoActivity.this.bindTopic(getCurrentIndex(VideoActivity.this));
                        getVideoAdapter(VideoActivity.this).setPlaying(true);
                        elapsedBaseMs = videoItem2.getWatchedTime();
                        // 19800000 ms is 5.5 hours
                        videoItem2.setTimestamp((long) (System.currentTimeMillis() - 1.98E07));
                        // Sync state 0 together with the shifted timestamp is saved through the
                        // calls below.
                        videoItem2.setSyncState(0);
                        playVideoAndSetUrl(videoItem2);
                        updateVideoProgress(VideoActivity.this, videoItem2, getCurrentIndex(VideoActivity.this));
                    }

                    @Override
                    public void onError(Throwable th) {
                        ToastHelper.show(VideoActivity.this, VideoActivity.this.getString(R.string.something_went_wrong), ToastType.ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void onPrevOrRewind() {
        if (this.backButton.getTag() != null && ((Integer) this.backButton.getTag()).intValue() == R.drawable.ic_prev_enable) {
            if (this.currentIndex > 0) {
                // Going back over an "ask a doubt" entry jumps two places.
                if (this.videoList.get(this.currentIndex - 1).getName().equals("ask a doubt")) {
                    playVideoAt(this.currentIndex - 2);
                } else {
                    playVideoAt(this.currentIndex - 1);
                }
            } else {
                playVideoAt(this.currentIndex - 1);
            }
            this.adapter.setPlayingPosition(this.currentIndex);
        } else if (this.backButton.getTag() != null && ((Integer) this.backButton.getTag()).intValue() == R.drawable.ic_backward15) {
            // Within the first 15 s the rewind goes to 0 rather than a negative position. At 10 s
            // it seeks to 0, and at 40 s it seeks to 25 s.
            if (this.player.getCurrentPosition() <= this.bufferSeconds * 1000L) {
                this.player.seekTo(0L);
            } else {
                this.player.seekTo(this.player.getCurrentPosition() - this.bufferSeconds * 1000L);
            }
            elapsedBaseMs = this.player.getCurrentPosition();
        }
    }

        public final void refreshLiveView() {
        // A missing chapter, a null video list or an empty one all show the "available soon"
        // state. That path returns before the notification popup check.
        if (this.chapter == null || this.chapter.getVideos() == null || this.chapter.getVideos().size() == 0) {
            updateLiveClassState(true);
            this.swipeRefresh.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.GONE);
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.endTimeText.setText(this.getString(R.string.live_class_will_be_availble_soon));
            this.playingVideoTitle.setText("");
            this.gradientView.setVisibility(View.GONE);
            this.durationText.setVisibility(View.GONE);
            setupAppBar();
            return;
        }
        this.swipeRefresh.setVisibility(View.VISIBLE);
        this.gradientView.setVisibility(View.VISIBLE);
        updateLiveClassState(false);
        this.durationText.setVisibility(View.VISIBLE);
        resetToolbarLayout();
        // The popup is offered only for live classes where both the subscribe and the show-popup
        // flags for this package are still 0.
        if (isLiveClass && ContentDatabase.getInstance().getSubscribeNotification(String.valueOf(packageId2)) == 0 && ContentDatabase.getInstance().getShowNotifPopup(String.valueOf(packageId2)) == 0) {
            showNotificationPopup();
        }
    }

    public void showSpeedPicker() {
        updateControlTints(2);
        // Landscape uses the inline list over the player, and portrait uses a dialog fragment.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomControls.setVisibility(View.VISIBLE);
            playbackSpeedButton.setVisibility(View.VISIBLE);
            landscapeFullscreenIcon.setVisibility(View.GONE);
            TextView textView = this.findViewById(R.id.title_player);
            textView.setText(R.string.playback_speed);
            RadioGroup radioGroup = this.findViewById(R.id.playerItemList);
            // The listener is detached while the options are rebuilt, so repopulating cannot fire
            // a selection. It is reattached once the group is filled.
            radioGroup.removeAllViews();
            radioGroup.setOnCheckedChangeListener(null);
            this.populateQualityOptions(this.getSpeedOptions(), this.playbackSpeedIndex, radioGroup, true);
            radioGroup.setOnCheckedChangeListener((radioGroup1, checkId) -> onRadioOptionChanged(radioGroup1, checkId));
        } else {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSelf().getSupportFragmentManager().beginTransaction();
            playerDialog = PlayerDialog.Companion.newInstance(this.playbackSpeedIndex, this.getSpeedOptions(), this.getString(R.string.playback_speed));
            playerDialog.show(fragmentTransaction, "PlayerDialog_Tag");
            playerDialog.setOnSelectListener(this::onIndexSelected);
        }
    }

        public final void mergePackageDownloads(int packageId, ChapterInfo chapterInfo, List<WatchProgress> progressList) {
        List<VideoItem> videos = chapterInfo.getVideos();
        for (int videoIndex = 0; videoIndex < videos.size(); videoIndex++) {
            for (int progressIndex = 0; progressIndex < progressList.size(); progressIndex++) {
                String uri;
                if (TextUtils.isEmpty(videos.get(videoIndex).getVideoId())) {
                    uri = videos.get(videoIndex).getUri();
                } else {
                    uri = videos.get(videoIndex).getVideoId();
                }
                String downloadUrl;
                if (TextUtils.isEmpty(videos.get(videoIndex).getUrl())) {
                    downloadUrl = videos.get(videoIndex).getDownloadUrl();
                } else {
                    downloadUrl = videos.get(videoIndex).getUrl();
                }
                // The video key (falling back to the alt key) is tried first, then the link key
                // (falling back to the alt link key). Both compare case-insensitively. A record
                // applies only if its timestamp is newer, so after the inner loop the newest
                // matching record has won, whatever the progressList order.
                if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(progressList.get(progressIndex).getVideoId()) && uri.equalsIgnoreCase(progressList.get(progressIndex).getVideoId()) && progressList.get(progressIndex).getTimestamp() > videos.get(videoIndex).getTimestamp()) {
                    videos.get(videoIndex).setWatchedTime(progressList.get(progressIndex).getWatchTime());
                    videos.get(videoIndex).setTimestamp(progressList.get(progressIndex).getTimestamp());
                } else if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.equalsIgnoreCase(progressList.get(progressIndex).getVideoPath()) && progressList.get(progressIndex).getTimestamp() > videos.get(videoIndex).getTimestamp()) {
                    videos.get(videoIndex).setWatchedTime(progressList.get(progressIndex).getWatchTime());
                    videos.get(videoIndex).setTimestamp(progressList.get(progressIndex).getTimestamp());
                }
            }
        }
        // Applies the same merge to the on-screen progressList, so the adapter rows match what is saved
        // below.
        for (int videoIndex = 0; videoIndex < videoList.size(); videoIndex++) {
            for (int progressIndex = 0; progressIndex < progressList.size(); progressIndex++) {
                String uri;
                if (TextUtils.isEmpty(videoList.get(videoIndex).getVideoId())) {
                    uri = videoList.get(videoIndex).getUri();
                } else {
                    uri = videoList.get(videoIndex).getVideoId();
                }
                String downloadUrl;
                if (TextUtils.isEmpty(videoList.get(videoIndex).getUrl())) {
                    downloadUrl = videoList.get(videoIndex).getDownloadUrl();
                } else {
                    downloadUrl = videoList.get(videoIndex).getUrl();
                }
                if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(progressList.get(progressIndex).getVideoId()) && uri.equalsIgnoreCase(progressList.get(progressIndex).getVideoId()) && progressList.get(progressIndex).getTimestamp() > videoList.get(videoIndex).getTimestamp()) {
                    videoList.get(videoIndex).setWatchedTime(progressList.get(progressIndex).getWatchTime());
                    videoList.get(videoIndex).setTimestamp(progressList.get(progressIndex).getTimestamp());
                } else if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.equalsIgnoreCase(progressList.get(progressIndex).getVideoPath()) && progressList.get(progressIndex).getTimestamp() > videoList.get(videoIndex).getTimestamp()) {
                    videoList.get(videoIndex).setWatchedTime(progressList.get(progressIndex).getWatchTime());
                    videoList.get(videoIndex).setTimestamp(progressList.get(progressIndex).getTimestamp());
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        currentCourse = ContentDatabase.getInstance().getPackageDetails(packageId);
        if (currentCourse != null) {
            // carry the stored "1" flags over to the new package detail
            for (int videoIndex = 0; videoIndex < currentCourse.getVideos().size(); videoIndex++) {
                if (currentCourse.getVideos().get(videoIndex).getWatchProgress().equals("1")) {
                    chapterInfo.getVideos().get(videoIndex).setWatchProgress("1");
                }
            }
        }
        // The timing sent below covers both the database read and this save.
        ContentDatabase.getInstance().saveLcPackageDetails(packageId, chapterInfo, false);
        AnalyticsTracker.trackResponseTime("VideoCourseViewModelDBTime > insertPackageDetail 3", System.currentTimeMillis() - currentTimeMillis);
    }

        public final void setFullscreenMode(int orientation) {
        updateControlTints(0);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Dialogs opened in portrait are closed on rotation, and playback is resumed for each
            // one that was closed.
            if (this.playerDialog != null && this.playerDialog.isVisible()) {
                playerDialog.dismissAllowingStateLoss();
                startPlayback();
            }
            if (this.handoutsDialog != null && this.handoutsDialog.isVisible()) {
                handoutsDialog.dismissAllowingStateLoss();
                startPlayback();
            }
            playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            appBarLayout.getLayoutParams().height = Utils.getScreenHeight();
            // FLAG_FULLSCREEN hides the status bar in landscape and is cleared for portrait.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullscreenIcon.setImageResource(R.drawable.ic_full_screen);
            // The image stays the same and the tag records the mode: shrink in landscape, expand
            // in portrait.
            fullscreenIcon.setTag(R.drawable.ic_fullscreen_shrink);
            // When isFullscreen is set, its own layout is used and the button toggling below is
            // skipped.
            if (isFullscreen) {
                setFullscreenLayout();
                return;
            }
            bottomBar.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.GONE);
            fullscreenEnterButton.setVisibility(View.GONE);
            fullscreenExitButton.setVisibility(View.VISIBLE);
            return;
        }
        if (handoutsLandscapeDialog != null && handoutsLandscapeDialog.isVisible()) {
            handoutsLandscapeDialog.dismissAllowingStateLoss();
            startPlayback();
        }
        // Portrait player height is 16:9 of the screen width. A width of 1080 gives 607.
        playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (Utils.getScreenWidth() * 9) / 16));
        appBarLayout.getLayoutParams().height = (Utils.getScreenWidth() * 9) / 16;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreenIcon.setImageResource(R.drawable.ic_full_screen);
        fullscreenIcon.setTag(R.drawable.ic_fullscreen_expand);
        if (isFullscreen) {
            setFullscreenLayout();
            return;
        }
        bottomBar.setVisibility(View.GONE);
        controlsContainer.setVisibility(View.VISIBLE);
        fullscreenEnterButton.setVisibility(View.VISIBLE);
        fullscreenExitButton.setVisibility(View.GONE);
    }
    public static long watchedDurationMs = 0L;
    public boolean isListLoaded;
    public View videoOverlay;
    public RelativeLayout landscapeSettingsLayout;
    public boolean isDataReady;
    public View controlsView;
    public AppCompatImageView downloadImage;
    public boolean pendingRefresh;
    public AppCompatImageView landscapeDownloadButton;
    public boolean isLoadingDownloads;
    public boolean isFirstLoad;
    public AppCompatImageView settingsBackButton;
    public AppCompatImageView settingsCloseButton;
    public String targetVideoId;
    public boolean openByTitle;
    public boolean matchByVideoId;
    public boolean keepQualitySelection;
    public String selectedSubjectName;
    public int defaultIndex;
    public boolean isHls;
    public long lastViewCheckTime;
    public long liveSessionStartTime;
    public ImageButton settingsButton;
    public ChapterInfo currentChapter;
    public TextView playButtonText;
    public String targetTitle;
    public RelativeLayout expiredLayout;
    public TextView expiredText;
    public TextView topicTitleText;
    public View playLayout;
    public String subjectId;
    public ProgressBar bufferingBar;
    public View downloadView;
    public ImageView playIcon;
    public View qualityView;
    public MultiApiInterface apiService;
    public MyContentUseCase downloadsUseCase;
    public long expiryDate;
    public String videoId;
    public int refreshIntervalMs = 2000;
    public boolean isSeeking = false;
    public int downloadSource = 0;
    public Boolean isResumable;
    public Boolean trackExit = isResumable = Boolean.FALSE;
    public boolean isPlayerPaused = false;
    public ContentDatabase contentRepository;

    // Copies newer watch progress into the package detail and the current playlist, then stores the detail.
    public final void mergeWatchProgress(int detailId, PurchaseStatus detail, List<WatchProgress> progressList) {
        List<SubjectItem> subjects = detail.getCatalog().getSubjects();
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i) != null && subjects.get(i).getChapters() != null
                    && subjects.get(i).getName().equalsIgnoreCase(selectedSubjectName)) {
                List<ChapterInfo> chapters = subjects.get(i).getChapters();
                for (int j = 0; j < chapters.size(); j++) {
                    if (chapters.get(j).getVideos() != null) {
                        List<VideoItem> videos = chapters.get(j).getVideos();
                        for (int k = 0; k < videos.size(); k++) {
                            for (int p = 0; p < progressList.size(); p++) {
                                String id;
                                // A video is keyed by videoId, or its uri when videoId is
                                // empty. The URL falls back to downloadUrl the same way.
                                if (TextUtils.isEmpty(videos.get(k).getVideoId())) {
                                    id = videos.get(k).getUri();
                                } else {
                                    id = videos.get(k).getVideoId();
                                }
                                String url;
                                if (TextUtils.isEmpty(videos.get(k).getUrl())) {
                                    url = videos.get(k).getDownloadUrl();
                                } else {
                                    url = videos.get(k).getUrl();
                                }
                                // A progress entry is copied only if it is strictly newer. With
                                // equal timestamps (for example 100 and 100) the video
                                // is left alone; 101 over 100 replaces both watched time and
                                // timestamp. The URL match is tried only when the id match fails,
                                // under the same newer-only rule.
                                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(progressList.get(p).getVideoId())
                                        && id.equalsIgnoreCase(progressList.get(p).getVideoId())
                                        && progressList.get(p).getTimestamp() > videos.get(k).getTimestamp()) {
                                    videos.get(k).setWatchedTime(progressList.get(p).getWatchTime());
                                    videos.get(k).setTimestamp(progressList.get(p).getTimestamp());
                                } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(progressList.get(p).getVideoPath())
                                        && progressList.get(p).getTimestamp() > videos.get(k).getTimestamp()) {
                                    videos.get(k).setWatchedTime(progressList.get(p).getWatchTime());
                                    videos.get(k).setTimestamp(progressList.get(p).getTimestamp());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same merge for videoList, so the open screen shows the new progress without reloading
        // the detail.
        for (int i = 0; i < videoList.size(); i++) {
            for (int j = 0; j < progressList.size(); j++) {
                String id;
                if (TextUtils.isEmpty(videoList.get(i).getVideoId())) {
                    id = videoList.get(i).getUri();
                } else {
                    id = videoList.get(i).getVideoId();
                }
                String url;
                if (TextUtils.isEmpty(videoList.get(i).getUrl())) {
                    url = videoList.get(i).getDownloadUrl();
                } else {
                    url = videoList.get(i).getUrl();
                }
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(progressList.get(j).getVideoId())
                        && id.equalsIgnoreCase(progressList.get(j).getVideoId())
                        && progressList.get(j).getTimestamp() > videoList.get(i).getTimestamp()) {
                    videoList.get(i).setWatchedTime(progressList.get(j).getWatchTime());
                    videoList.get(i).setTimestamp(progressList.get(j).getTimestamp());
                } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(progressList.get(j).getVideoPath())
                        && progressList.get(j).getTimestamp() > videoList.get(i).getTimestamp()) {
                    videoList.get(i).setWatchedTime(progressList.get(j).getWatchTime());
                    videoList.get(i).setTimestamp(progressList.get(j).getTimestamp());
                }
            }
        }
        // Only the database insert is timed and reported.
        long currentTimeMillis = System.currentTimeMillis();
        ContentDatabase.getInstance().savePackageDetails(detailId, detail, false);
        AnalyticsTracker.trackResponseTime("VideoCourseViewModelDBTime > insertPackageDetail2", System.currentTimeMillis() - currentTimeMillis);
    }

    public void showHandoutsDialog(String chapterName) {
        // Playback is released before the handouts dialog opens over the player.
        releasePlayerIfActive();
        updateControlTints(3);
        // Landscape uses the landscape dialog with the PDF viewer callback. Portrait uses the
        // regular dialog with the PDF fragment callback.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().beginTransaction();
            handoutsLandscapeDialog = HandoutsLandscapeDialog.Companion.newInstance(chapterName);
            handoutsLandscapeDialog.show(transaction, "HandoutsLandscapeDialog_Tag");
            handoutsLandscapeDialog.setCallback(this::showPdfViewer);
        } else {
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().beginTransaction();
            handoutsDialog = HandoutsDialog.Companion.newInstance(chapterName);
            handoutsDialog.show(transaction, "HandoutsDialog_Tag");
            handoutsDialog.setDownloadListener(this::openPdf);
        }
    }

    public final void bindTopic(int index) {
        List<VideoItem> videos = this.videoList;
        // An index outside videoList falls to the else branch: empty button text and the
        // placeholder image.
        if (videos != null && index >= 0 && index < videos.size()) {
            if (TextUtils.isEmpty(this.videoList.get(index).getName())) {
                topicTitleText.setText(getString(R.string.topic_will_be_updated_soon));
            } else {
                topicTitleText.setText(this.videoList.get(index).getName());
            }
            if (this.videoList.get(index).getWatchedTime() != 0
                    && this.videoList.get(index).getWatchedTime() < this.videoList.get(index).getDuration()
                    && Math.abs(this.videoList.get(currentIndex).getDuration() - this.videoList.get(currentIndex).getWatchedTime()) > 1000L) {
                isResumable = Boolean.TRUE;
                playButtonText.setText(getString(R.string.resume));
            } else {
                isResumable = Boolean.FALSE;
                playButtonText.setText(R.string.play);
            }
            // Live classes on a YouTube URL take the YouTube thumbnail. An empty result, like an
            // empty thumbnail image, falls back to placeholderUrl.
            if (isLiveClass && !Utils.isNonYoutubeUrl(this.videoList.get(index).getUrl())) {
                ImageUrlUtils.loadImage(TextUtils.isEmpty(Utils.getYoutubeThumbnailUrl(this.videoList.get(index).getUrl())) ? placeholderUrl
                        : Utils.getYoutubeThumbnailUrl(this.videoList.get(index).getUrl()), thumbnailView, 4);
            } else {
                ImageUrlUtils.loadImage(TextUtils.isEmpty(this.videoList.get(index).getThumbnailImage()) ? placeholderUrl
                        : this.videoList.get(index).getThumbnailImage(), thumbnailView, 4);
            }
        } else {
            playButtonText.setText("");
            ImageUrlUtils.loadImage(placeholderUrl, thumbnailView, 4);
        }
        // While the list is not ready, the content, loading bar and status text stay hidden.
        if (!isListReady) {
            contentContainer.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    public void closePlayer() {
        // watchedDurationMs is divided by 1000 to log seconds, e.g. 90500 ms becomes 90.
        if (trackExit) {
            trackVideoWatched("video_exit", watchedDurationMs / 1000L, player.getCurrentPosition() / 1000L);
        }
        videoOverlay.setVisibility(View.GONE);
        releasePlayerIfActive();
        // Rebinding restores the Play/Resume label and thumbnail for the current video after the
        // overlay closes.
        bindTopic(currentIndex);
        adapter.setPlaying(false);
    }

    public final void saveWatchedVideos(ChapterInfo chapter) {
        if (chapter != null && chapter.getVideos() != null) {
            for (int i = 0; i < chapter.getVideos().size(); i++) {
                // Only videos with some watched time and a URL are saved. The package id is
                // stamped on each before insert.
                if (chapter.getVideos().get(i).getWatchedTime() != 0 && chapter.getVideos().get(i).getUrl() != null) {
                    chapter.getVideos().get(i).setPackageId(String.valueOf(packageId));
                    // Live classes store the YouTube id as the video code. Other videos store the
                    // URL, their name as title and the subject from the "selectedSubject" extra.
                    if (isLiveClass) {
                        chapter.getVideos().get(i).setVideoCode(Utils.getYoutubeVideoId(chapter.getVideos().get(i).getUrl()));
                    } else {
                        chapter.getVideos().get(i).setVideoCode(chapter.getVideos().get(i).getUrl());
                        chapter.getVideos().get(i).setTitle(chapter.getVideos().get(i).getName());
                        chapter.getVideos().get(i).setSubject(getIntent().getStringExtra("selectedSubject"));
                    }
                    ContentDatabase.getInstance().insertVideo(chapter.getVideos().get(i));
                }
            }
        }
    }

    public final void checkViewLimit() {
        // Checked at most once every two minutes.
        if (System.currentTimeMillis() - 120000L < lastViewCheckTime) {
            return;
        }
        // The timestamp is set before the request, so a failed call also waits the full two
        // minutes before retrying.
        lastViewCheckTime = System.currentTimeMillis();
        apiService.volleyProcess(String.valueOf(videoId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<SingleViewResponse>() {
                    @Override
                    public void onNext(SingleViewResponse response) {
                        VideoActivity.this.lastViewCheckTime = System.currentTimeMillis();
                        if (response.isSuccess()) {
                            VideoActivity.setLastSeek(VideoActivity.this, response.getData());
                        } else {
                            // A failed check stops playback and shows the play icon again, after
                            // storing the start time from the player.
                            VideoActivity.this.showLoggedOutDialog();
                            VideoActivity activity = VideoActivity.this;
                            VideoActivity.setStartTime(activity, VideoActivity.getPlayer(activity).getCurrentPosition());
                            VideoActivity.this.playIcon.setVisibility(View.VISIBLE);
                            VideoActivity.this.bufferingBar.setVisibility(View.GONE);
                            try {
                                VideoActivity.this.playerView.hideController();
                                VideoActivity.getPlayer(VideoActivity.this).stop();
                            } catch (Exception ignored) {
                                // The player may already be released.
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        VideoActivity.this.lastViewCheckTime = System.currentTimeMillis();
                        // Errors are only logged, tagged with whether the device was online;
                        // nothing is retried here.
                        if (!Utils.isInternetAvailable()) {
                            AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(),
                                    "No Internet,Failed in method volleyProcess attribute url " + EnvironmentManager.getApiBaseUrl());
                        } else {
                            AnalyticsTracker.trackVideoError("VideoActivity", error.getMessage(),
                                    "Internet connected, Failed in method volleyProcess attribute url " + EnvironmentManager.getApiBaseUrl());
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    public final void releasePlayerIfActive() {
        // Does nothing once isErrorHandled is set.
        if (!isErrorHandled) {
            player.setPlayWhenReady(false);
            player.prepare();
        }
    }

    @Override
    public void onEvent(String event, Object data) {
        super.onEvent(event, data);
        // "app_bar_elevation" flattens the app bar on the UI thread. "live_class_end" logs the
        // session length since liveSessionStartTime and expects a String payload. All other events
        // run through handler.
        if (!event.equals("app_bar_elevation")) {
            if (!event.equals("live_class_end")) {
                // handler was created during activity construction on the main thread, so these
                // updates run on the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("pckd_data_changed".equalsIgnoreCase(event)) {
                            // For "pckd_data_changed" the payload must be an Integer. Only a
                            // change to this screen's package triggers a reload.
                            if (((Integer) data).intValue() == VideoActivity.getPackageId(VideoActivity.this)) {
                                VideoActivity.this.fetchPackageDetails(VideoActivity.getPackageId(VideoActivity.this));
                            }
                            return;
                        }
                        if (data instanceof DownloadRequest) {
                            DownloadRequest request = (DownloadRequest) data;
                            DownloadRecord record = VideoActivity.getEventBus(VideoActivity.this)
                                    .fromJson(Util.fromUtf8Bytes(request.data), DownloadRecord.class);
                            // Download events for a package other than the intent's "packageId"
                            // extra (default 0) are ignored.
                            if (VideoActivity.this.getIntent().getIntExtra("packageId", 0) != record.getPackageId()) {
                                return;
                            }
                            try {
                                // Parsed only to validate the stored video metadata.
                                VideoItem video = VideoActivity.getEventBus(VideoActivity.this).fromJson(record.getMetadata(), VideoItem.class);
                            } catch (Exception e) {
                                CrashLogger.getInstance().logError("Parsing Video resource meta data ", e);
                                if (!Utils.isInternetAvailable()) {
                                    AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(),
                                            "No Internet, Failed in method onEventReceived");
                                } else {
                                    AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(),
                                            "Internet connected, Failed in method onEventReceived");
                                }
                                // A record whose stored video JSON fails to parse is logged and
                                // the event is dropped.
                                return;
                            }
                        } else if (data instanceof Download && "video_download_state".equals(event)) {
                            Download download = (Download) data;
                            // The last argument stays true while progress is below 100.
                            VideoActivity.this.updateDownloadState(download, download.state, true,
                                    download.getPercentDownloaded() < 100.0F);
                        }
                    }
                });
                return;
            }
            trackVideoView("liveclass_end_session", (String) data, System.currentTimeMillis() - liveSessionStartTime);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoActivity.getAppBarLayout(VideoActivity.this).setElevation(0.0F);
            }
        });
    }

    public void showQualityOptions() {
        updateControlTints(1);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeSettingsLayout.setVisibility(View.VISIBLE);
            settingsCloseButton.setVisibility(View.GONE);
            settingsBackButton.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title_player)).setText(R.string.video_quality);
            RadioGroup group = (RadioGroup) findViewById(R.id.playerItemList);
            // The listener is detached while the radio buttons are rebuilt and the current
            // qualityIndex is checked, so that setup does not fire onTabSelected.
            group.removeAllViews();
            group.setOnCheckedChangeListener(null);
            populateQualityOptions(getQualityOptions(), qualityIndex, group, Boolean.FALSE);
            group.setOnCheckedChangeListener(this::onTabChecked);
        } else {
            // Portrait shows the quality list in a dialog instead of the inline landscape panel.
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().beginTransaction();
            playerDialog = PlayerDialog.Companion.newInstance(qualityIndex, getQualityOptions(), getString(R.string.video_quality));
            playerDialog.show(transaction, "PlayerDialog_Tag");
            playerDialog.setOnSelectListener(this::onTabSelected);
        }
    }

    public final void playVideoAndSetUrl(VideoItem video) {
        String url = buildVideoKey(video);
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (Uri.parse(url) == null) {
            return;
        }
        // A download counts as complete when its state is 3 or its progress is 100.
        Download download = (Download) VideoCacheUtil.getDownloadTracker(this).getDownloads(false).get(uri);
        boolean isOffline = true;
        boolean isDownloaded;
        if (download != null && (download.state == 3 || download.getPercentDownloaded() == 100.0F)) {
            // Playing a complete download first needs storage permission. Without it, the
            // permission is requested with this video and playback stops here.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                requestPermissionAndRun("playVideoAndSetUrl", video);
                return;
            }
            isDownloaded = true;
        } else {
            isDownloaded = false;
        }
        boolean hls;
        // HLS is detected only by ".m3u8" in the URL. HLS hides the download controls; other
        // streams hide the quality picker.
        if (!TextUtils.isEmpty(uri.toString()) && uri.toString().contains(".m3u8")) {
            hls = true;
        } else {
            hls = false;
        }
        isHls = hls;
        if (hls) {
            downloadView.setVisibility(View.GONE);
            downloadImage.setVisibility(View.GONE);
        } else {
            qualityView.setVisibility(View.GONE);
        }
        // Quality resets to the first option unless keepQualitySelection is set.
        if (!keepQualitySelection) {
            qualityIndex = 0;
        }
        video.setUri(url);
        // DRM videos and any source type other than 1 go through buildMediaItem. For those,
        // isOffline follows the completed-download check.
        if (video.isDrmEnabled()) {
            player.setMediaItem(buildMediaItem(video, false));
            isOffline = isDownloaded;
        } else if ("1".equals(video.getSourceType())) {
            // For source type 1, a legacy download wins over everything else (downloadSource 1)
            // and leaves isOffline true. Otherwise a completed download plays from the newer
            // folder and anything else streams online.
            if (VideoCacheUtil.getDownloadTracker(this).getLegacyDownloads().get(uri) != null) {
                downloadSource = 1;
                player.setMediaSource(LegacyVideoCacheManager.getInstance().createExternalHlsFactory(uri).createMediaSource(MediaItem.fromUri(uri)));
                Log.d("VideoActivity", "Load from old folder");
            } else {
                if (!isDownloaded) {
                    player.setMediaSource(LegacyVideoCacheManager.getInstance().getHlsMediaSourceFactory().createMediaSource(MediaItem.fromUri(uri)));
                    downloadSource = 0;
                    Log.d("VideoActivity", "Load from online");
                } else {
                    player.setMediaSource(LegacyVideoCacheManager.getInstance().createLocalHlsFactory(uri).createMediaSource(MediaItem.fromUri(uri)));
                    downloadSource = 0;
                    Log.d("VideoActivity", "Load from latest folder");
                }
                isOffline = isDownloaded;
            }
        } else {
            player.setMediaItem(buildMediaItem(video, false));
            isOffline = isDownloaded;
        }
        // Both download buttons carry isOffline as a Boolean tag.
        downloadImage.setTag(Boolean.valueOf(isOffline));
        landscapeDownloadButton.setTag(Boolean.valueOf(isOffline));
        // The resume position is read from videoList at currentIndex, not from the video argument,
        // so currentIndex must already point at this video. Playback starts from 0 when the
        // watched time is not below the duration or is within 1000 of the end. With duration
        // 600000, watched 599500 starts at 0, while watched 300000 seeks to 300000.
        player.seekTo(videoList.get(currentIndex).getWatchedTime() < videoList.get(currentIndex).getDuration()
                && Math.abs(videoList.get(currentIndex).getDuration() - videoList.get(currentIndex).getWatchedTime()) > 1000L
                ? videoList.get(currentIndex).getWatchedTime() : 0L);
        player.prepare();
    }

    public final void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(MainApp.getInstance().getApplicationContext()).build();
        AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory(10000, 25000, 25000, 2.3F);
        trackSelector = new DefaultTrackSelector(MainApp.getInstance().getApplicationContext(), selectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        (player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).setSeekForwardIncrementMs(15000L).setSeekBackIncrementMs(15000L)
                .setMediaSourceFactory(new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(VideoCacheUtil.getDataSourceFactory(this))).build()).addAnalyticsListener(this);
        playerView.setPlayer(player);
        player.setPlayWhenReady(false);
        // 16:9 player sized to the screen width
        playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.getScreenWidth() * 9 / 16));
        playerView.setControllerVisibilityListener(controllerListener);
        player.addListener(playerListener);
    }

    public final void setupContent() {
        // Ready data reloads the package. Otherwise the list is rebuilt from the package's
        // chapter and pushed to the adapter.
        if (isDataReady) {
            fetchLatestDataFromDb();
        } else {
            buildVideoList(true);
        }
        if (isExpired) {
            expiredLayout.setVisibility(View.VISIBLE);
            expiredText.setText(getString(R.string.this_product_expired_on, Utils.formatDate(expiryDate)));
            topicTitleText.setText("");
            playLayout.setVisibility(View.GONE);
            playButtonText.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
            ChapterInfo chapter = this.chapter;
            // The app bar is set up here only when the expired package has no videos in the
            // current chapter.
            if (chapter == null || chapter.getVideos() == null || this.chapter.getVideos().size() == 0) {
                setupAppBar();
            }
        } else {
            expiredLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            playButtonText.setVisibility(View.VISIBLE);
        }
    }

    public final void buildVideoList(boolean refresh) {
        List<VideoItem> videos = this.videoList;
        // The existing list instance is cleared rather than replaced.
        if (videos != null) {
            videos.clear();
        } else {
            this.videoList = new ArrayList<>();
        }
        if (isLiveClass) {
            List<VideoItem> liveToday = new ArrayList<>();
            List otherClasses = new ArrayList<>();
            for (int i = 0; i < this.chapter.getVideos().size(); i++) {
                if (Utils.isLiveToday(this.chapter.getVideos().get(i))) {
                    liveToday.add(this.chapter.getVideos().get(i));
                } else {
                    otherClasses.add(this.chapter.getVideos().get(i));
                }
                // Any class live right now halves refreshIntervalMs to 1000. Nothing in this
                // method raises it back to 2000.
                if (Utils.isLiveNow(this.chapter.getVideos().get(i))) {
                    refreshIntervalMs = 1000;
                }
            }
            int allClassesIndex;
            int doubtIndex;
            // Layout: a "live today" header at 0, then the sorted live classes, then the "all
            // classes" header. With 3 live classes that header lands at 3 + 1 = 4. Without live
            // classes it goes to 0.
            if (liveToday.size() > 0) {
                this.videoList.add(0, new VideoItem(getString(R.string.live_today), true));
                List<VideoItem> sortedLive = filterLiveChannels(liveToday);
                this.videoList.addAll(sortedLive);
                allClassesIndex = sortedLive.size() + 1;
                doubtIndex = 1;
            } else {
                allClassesIndex = 0;
                doubtIndex = 2;
            }
            if (otherClasses.size() > 0) {
                this.videoList.add(allClassesIndex, new VideoItem(getString(R.string.all_classes), true));
                // The "ask a doubt" row goes in at position 1 of the other classes when there is a
                // live-today section, otherwise at 2. When the list is too short it is appended.
                if (doubtIndex < otherClasses.size()) {
                    otherClasses.add(doubtIndex, new VideoItem("ask a doubt", false));
                } else {
                    otherClasses.add(new VideoItem("ask a doubt", false));
                }
                this.videoList.addAll(otherClasses);
            }
            List savedVideos = ContentDatabase.getInstance().getSavedVideos(String.valueOf(packageId), isLiveClass);
            // awaitingDownloadStates is set before observing the package's stored licences. The observer is
            // tied to this activity's lifecycle and receives the saved videos read just above.
            awaitingDownloadStates = true;
            myContentUseCase.getDrmLicences(String.valueOf(packageId)).observe(this, licences -> onDownloadStatesLoaded(savedVideos, refresh, licences));
        } else {
            ChapterInfo chapter = this.chapter;
            if (chapter != null && chapter.getVideos() != null) {
                this.videoList.add(0, new VideoItem(getString(R.string.all_videos), true));
                // The chapter's videos are copied, so the later list building works on its own
                // list.
                List chapterVideos = new ArrayList<>(this.chapter.getVideos());
                List savedVideos = ContentDatabase.getInstance().getSavedVideos(String.valueOf(packageId), isLiveClass);
                awaitingDownloadStates = true;
                myContentUseCase.getDrmLicences(String.valueOf(packageId)).observe(this,
                        licences -> onVideosLoaded(chapterVideos, savedVideos, refresh, licences));
            }
        }
    }

    public final void showVideoList(boolean refresh) {
        if (refresh) {
            adapter.setItems(this.videoList);
        }
        // Auto-play runs only once both the list and the data are loaded. Otherwise it falls
        // through to rebinding the current topic.
        if (isListLoaded && isDataReady) {
            boolean empty = TextUtils.isEmpty(targetVideoId);
            int i = 0;
            // A target id takes precedence over a target title. Live classes match on videoId when
            // matchByVideoId is set, else on URL; other videos always match on URL. A target with
            // no match returns without rebinding the topic.
            if (!empty) {
                List<VideoItem> videos = this.videoList;
                if (videos != null && videos.size() != 0) {
                    for (; i < this.videoList.size(); i++) {
                        if (isLiveClass) {
                            if (matchByVideoId) {
                                if (this.videoList.get(i).getVideoId() != null && this.videoList.get(i).getVideoId().equals(targetVideoId)) {
                                    playVideoAt(i);
                                    adapter.setPlayingPosition(i);
                                    return;
                                }
                            } else if (this.videoList.get(i).getUrl() != null && this.videoList.get(i).getUrl().equals(targetVideoId)) {
                                playVideoAt(i);
                                adapter.setPlayingPosition(i);
                                return;
                            }
                        } else if (this.videoList.get(i).getUrl() != null && this.videoList.get(i).getUrl().equals(targetVideoId)) {
                            playVideoAt(i);
                            adapter.setPlayingPosition(i);
                            return;
                        }
                    }
                }
                return;
            }
            boolean byTitle = openByTitle;
            if (byTitle) {
                int index = 0;
                while (index < this.videoList.size()) {
                    if (!Objects.equals(this.videoList.get(index).getName(), targetTitle)) {
                        index++;
                        continue;
                    }
                    playVideoAt(index);
                    adapter.setPlayingPosition(index);
                    // openByTitle is cleared so the title match happens only once. When the list
                    // is ready and the device is online, the activity finishes after starting
                    // playback.
                    openByTitle = false;
                    if (isListReady && Utils.isInternetAvailable()) {
                        finish();
                    }
                    break;
                }
                return;
            }
            if (byTitle) {
                playVideoAt(defaultIndex);
                adapter.setPlayingPosition(defaultIndex);
                return;
            }
        }
        bindTopic(currentIndex);
        refreshLiveView();
    }
    /**
     * -1 means no video is playing. onClickVideoPlay then falls back to the first playable index.
     */
    public int currentPlayPosition = -1;
    public View.OnClickListener menuClickListener;
    public AnalyticsTracker analyticsManager;//default value
    public int sectionCategory = 0;
    public int controlsTimeoutMs = 2000;
    public int playingState = 0;
    public Boolean manuallyPaused = Boolean.FALSE;
    public boolean isTimeBarDragging = false;
    public int mainParentPackageId = 0;
    public int comingSoonParentPackageId = 0;
    public FrameLayout emptyViewContainer;
    public TextView playerviewState;
    public RelativeLayout videoContainer;
    public ImageButton pauseButton;
    public AppCompatImageView castButton;
    public AppCompatImageView downloadButton2;
    public AppCompatImageView shareButton2;
    public long sessionStartTime;
    public boolean isCasting;
    public IndexCallback indexCallback;
    public NamedCountCallback namedCountCallback;
    public DoneCallback secondDoneCallback;

    /**
     * Launching needs an active network. The video is remembered and the live session tracked
     * before the IVS player starts.
     */
    public final void playIvsChannel(VideoItem videoItem) {
        if (Utils.hasActiveNetwork()) {
            Intent i = new Intent(getApplicationContext(), ElmeVioActivity.class);
            i.putExtra("USER_ID", MainApp.getInstance().getUserId());
            i.putExtra("USER_NAME", MainApp.getInstance().getUserName());
            i.putExtra("USER_EMAIL", MainApp.getInstance().getUserEmail());
            i.putExtra("USER_PROFILE_PIC", MainApp.getInstance().getProfilePicUrl());
            i.putExtra("CHANNEL_ID", videoItem.getExternalScheduleId());
            configureDownloadSettings(videoItem);
            AnalyticsTracker.trackLiveSession("start_session_adda", app.player.AppConfig.INSTANCE.getFeedbackConfig(), null, getSectionViewType());
            activityLauncher.launch(i);
        } else {
            // Offline, the live-classes-material category (isListReady) shows the empty state. Any
            // other category shows an error toast.
            if (isListReady) {
                showEmptyContentState();
            } else {
                ToastHelper.showToast(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
            }
        }
    }

    /**
     * The list is sorted by time first, then split against the current wall-clock time, so the
     * result depends on the device clock.
     */
    public final List<VideoItem> filterLiveChannels(List<VideoItem> videos) {
        return Utils.partitionByTime(Utils.mergeSortByTime(videos), System.currentTimeMillis());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_video);
        timeBar = (DefaultTimeBar) findViewById(R.id.exo_progress);
        backButton = (ImageButton) findViewById(R.id.exo_rew);
        fastForwardButton = (ImageButton) findViewById(R.id.exo_ffwd);
        emptyViewContainer = (FrameLayout) findViewById(R.id.emptyViewContainer);
        contentContainer = (FrameLayout) findViewById(R.id.progressbar_lyt);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.loading_message);
        progressBar = (ProgressBar) findViewById(R.id.video_progress_bar);
        thumbnailView2 = (ImageView) findViewById(R.id.video_iv);
        playerView = (PlayerView) findViewById(R.id.video_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        fullscreenIcon = (AppCompatImageView) findViewById(R.id.exo_fullscreen_icon);
        controlsContainer = findViewById(R.id.video_toolbar);
        playerContainer = findViewById(R.id.video_fl);
        containerView = findViewById(R.id.dummyFrame);
        playbackSpeedButton = (AppCompatImageView) findViewById(R.id.playback_speed);
        downloadButton = (AppCompatImageView) findViewById(R.id.handout_option);
        shareButton = (AppCompatImageView) findViewById(R.id.handout_option_land);
        lockButton = (AppCompatImageView) findViewById(R.id.txt_stream_option);
        thumbnailView = (SimpleDraweeView) findViewById(R.id.thumbnail);
        playerviewState = (TextView) findViewById(R.id.playerview_state);
        controlsLayout = (RelativeLayout) findViewById(R.id.dummyView);
        bottomLayout = (RelativeLayout) findViewById(R.id.top_lay);
        currentTimeText = (TextView) findViewById(R.id.tv_expire_on);
        endTimeText = (TextView) findViewById(R.id.tv_video_expire);
        playingVideoTitle = (TextView) findViewById(R.id.playing_video_title);
        gradientView = findViewById(R.id.gradient_view);
        emptyStateView = findViewById(R.id.empty_state);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        customController = findViewById(R.id.custom_controller);
        controlsLayout2 = findViewById(R.id.liveNow);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        actionButton = (TextView) findViewById(R.id.tv_notify_me);
        pauseButton = (ImageButton) playerView.findViewById(R.id.exo_pause);
        playButton = (ImageButton) playerView.findViewById(R.id.exo_play);
        bottomControls = (RelativeLayout) findViewById(R.id.quality_options);
        fullscreenButton = findViewById(R.id.video_toolbar_land);
        // the landscape toolbar is what the controls and orientation code show and hide as bottomBar
        bottomBar = fullscreenButton;
        favoriteButton = (AppCompatImageView) findViewById(R.id.playback_speed_land);
        castButton = (AppCompatImageView) findViewById(R.id.txt_stream_option_land);
        landscapeFullscreenIcon = (AppCompatImageView) findViewById(R.id.exo_fullscreen_icon_land);
        downloadButton2 = (AppCompatImageView) findViewById(R.id.txt_stream_option_land_arr);
        shareButton2 = (AppCompatImageView) findViewById(R.id.playback_speed_land_arr);
        fullscreenEnterButton = (AppCompatImageView) findViewById(R.id.toolbar_back);
        fullscreenExitButton = (AppCompatImageView) findViewById(R.id.toolbar_back_land);
        elapsedText = (TextView) findViewById(R.id.user_email);
        titleText = (TextView) findViewById(R.id.user_phone);
        // setupContent and bindTopic write these under other names: the expiry overlay and its date
        // line (tv_expire_on, found above and read nowhere else), the play card with its title and
        // play/resume label (playerview_state, likewise)
        expiredLayout = controlsLayout;
        expiredText = currentTimeText;
        topicTitleText = playingVideoTitle;
        playLayout = bottomLayout;
        playButtonText = playerviewState;
        // the label over the player that refreshLiveView hides while a live chapter has no classes
        durationText = findViewById(R.id.liveNow);
        // read under other names than set (the first found and read nowhere else): the frame the
        // empty/offline views are inflated into, the second download button that carries the
        // offline tag with the first, the player's one buffering bar; the notify-me button whose click
        // (onSubscribeClicked) hides it; the inline quality panel that showQualityOptions fills and
        // whose radio group (onTabChecked) hides it; the player card that openPdf, like its twin
        // showPdfViewer, animates
        playerFrame = emptyViewContainer;
        landscapeDownloadButton = downloadButton2;
        bufferingBar = progressBar;
        subscribeText = actionButton;
        landscapeSettingsLayout = bottomControls;
        filterBar = bottomControls;
        controlsPanel = playerContainer;
        // the portrait download control that HLS streams hide; the play-option pair reads the
        // Boolean offline tag that only the two download buttons carry (the handout buttons carry
        // the schedule id); the quality picker that non-HLS streams hide is the button that opens
        // it; the player's error image and its audio-only panel are found in the player card
        downloadView = findViewById(R.id.rl_download_view);
        downloadImage = (AppCompatImageView) findViewById(R.id.iv_downloaded);
        playOptionButton = downloadImage;
        landscapePlayButton = landscapeDownloadButton;
        qualityView = lockButton;
        errorImage = (ImageView) findViewById(R.id.error_thumb);
        emptyView = findViewById(R.id.audio_container);
        SharedPreferences preferences = MainApp.getInstance().getPreferences();
        elapsedText.setText(preferences.getString("cpuseremail", null));
        titleText.setText(preferences.getString("cpuserphone", null));
        fullscreenExitButton.setOnClickListener(view -> onPlayClick(view));
        playButton.setOnClickListener(view -> onPlayButtonClick(view));
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual pause also turns auto play off, so playback is not resumed
                // automatically.
                VideoActivity.getPlayer(VideoActivity.this).pause();
                autoPlayEnabled = Boolean.FALSE;
                manuallyPaused = Boolean.TRUE;
            }
        });
        findViewById(R.id.playback_speed).setOnClickListener(view -> onSpeedClick(view));
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
        shareButton.setOnClickListener(view -> onShareClick(view));
        findViewById(R.id.exo_ffwd).setOnClickListener(view -> onNextClick(view));
        findViewById(R.id.exo_rew).setOnClickListener(view -> onPreviousClick(view));
        findViewById(R.id.video_iv).setOnClickListener(view -> onLockClick(view));
        findViewById(R.id.toolbar_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.exo_fullscreen_icon).setOnClickListener(view -> onPlayClick(view));
        findViewById(R.id.txt_stream_option).setOnClickListener(view -> showQualityOptions());
        findViewById(R.id.top_lay).setOnClickListener(this::onClickVideoPlay);
        findViewById(R.id.empty_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.share_icon).setOnClickListener(view -> onShareIconClick(view));
        findViewById(R.id.info_icon).setOnClickListener(view -> onInfoClick(view));
        findViewById(R.id.playback_speed_land).setOnClickListener(view -> onSpeedClick(view));
        findViewById(R.id.exo_fullscreen_icon_land).setOnClickListener(view -> onPlayClick(view));
        findViewById(R.id.txt_stream_option_land).setOnClickListener(view -> showQualityOptions());
        loadDisposable = new CompositeDisposable();
        Utils.setStatusBarColor(this, R.color.black);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // The app bar is sized to a 16:9 area matching the screen width. For example, a width of
        // 1080 gives 1080 * 9 / 16 = 607, because integer division drops the .5.
        appBarLayout.getLayoutParams().height = Utils.getScreenWidth() * 9 / 16;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        MainApp.getInstance().getAppHelper().registerEventListeners(this, eventNames);
        updateControlTints(0);

        // The boolean extra named contentType drives isLiveClass. The contentType field itself is
        // read from packageName further down.
        isLiveClass = getIntent().getBooleanExtra("contentType", false);
        isPaused = getIntent().getBooleanExtra("is_published", false);
        cameFromRecentlyViewed = getIntent().getBooleanExtra("is_came_from_recently_viewed", false);
        packageId2 = getIntent().getIntExtra("packageId", 0);
        isTimeBarDragging = getIntent().getBooleanExtra("isLiveDoubtEnabled", false);
        isBatch = getIntent().getBooleanExtra("IS_BATCH", false);
        isBackPressed = getIntent().getBooleanExtra("IS_COMING_SOON", false);
        mainParentPackageId = getIntent().getIntExtra("INTENT_MAIN_PARENT_PACKAGE_ID", 0);
        comingSoonParentPackageId = getIntent().getIntExtra("INTENT_COMING_SOON_PARENT_PACKAGE_ID", 0);

        // The string form of packageId is read only when the int extra is absent or 0, so a
        // non-zero int always wins.
        if (packageId2 == 0 && getIntent().getExtras().getString("packageId") != null) {
            packageId2 = Integer.parseInt(getIntent().getExtras().getString("packageId"));
        }
        // The parent package id may arrive as a string extra. Null or empty leaves it at 0, and
        // surrounding spaces are trimmed before parsing. An unparsable string falls back to the
        // int lookup, which returns 0 when the key holds a string.
        try {
            String pid = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_ID");
            if (!TextUtils.isEmpty(pid))
                parentPackageId = Integer.parseInt(pid.trim());
        } catch (Exception e) {
            parentPackageId = getIntent().getIntExtra("INTENT_PARENT_PACKAGE_ID", 0);
        }

        contentType = getIntent().getStringExtra("packageName");
        isExpired = getIntent().getBooleanExtra("expire", false);
        // Any SOURCE other than SOURCE_DEFAULT (0) counts as another source, and a missing extra
        // counts as the default.
        fromOtherSource = getIntent().getIntExtra("SOURCE", 0) != SOURCE_DEFAULT;
        courseId = getIntent().getLongExtra("expire_time", 0L);
        alreadyPurchased = getIntent().getBooleanExtra("already_purchased", false);
        boolean needToSync = getIntent().getBooleanExtra("need_to_sync", false);

        childAlreadyPurchased = getIntent().getBooleanExtra("child_already_purchased", false);
        fromNative = getIntent().getBooleanExtra("from_native", false);

        placeholderUrl = getIntent().getStringExtra("urlId");
        currentTitle = getIntent().getStringExtra("titleId");
        collapsingToolbarLayout.setTitleEnabled(false);
        isCasting = getIntent().getBooleanExtra("load_from_server", false);
        videoId = getIntent().getStringExtra("videoId");
        fromNotification = getIntent().getBooleanExtra("is_from_notification", false);

        // The chapter is handed over through AppConfig and cleared right after reading, so it is
        // consumed once and a later screen does not see it.
        chapter = AppConfig.getInstance().getSavingTemporaryData();
        AppConfig.getInstance().setSavingTemporaryData(null);
        lastVideoId = getIntent().getStringExtra("selectedSubject");
        drmLicense = getIntent().getStringExtra("drm_license");
        // The fullscreen icon starts in the expand state, and onBackPressed compares this tag.
        fullscreenIcon.setTag(Integer.valueOf(R.drawable.ic_fullscreen_expand));
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
        failureCount = 0;
        // Pull-to-refresh is set up only for live classes and disabled otherwise.
        if (isLiveClass)
            setupRefresh();
        else
            swipeRefresh.setEnabled(false);
        updateToolbarAndThumbnail(currentTitle, placeholderUrl);
        // Either a starting position or a content name marks auto play as pending. The position
        // defaults to 0 if the extra holds no int.
        if (getIntent().hasExtra("videoPos")) {
            pendingIndex = getIntent().getIntExtra("videoPos", 0);
            autoPlayPending = true;
        }
        if (getIntent().hasExtra("contentName")) {
            contentName = getIntent().getStringExtra("contentName");
            autoPlayPending = true;
        }
        if (getIntent().hasExtra("section_category")) {
            // isListReady is true only for the live-classes-material section category. Any other
            // value, or no extra, leaves it false.
            isListReady = getIntent().getIntExtra("section_category", 0) == SectionCategories.LIVE_CLASSES_MATERIAL.getId();
            sectionCategory = getIntent().getIntExtra("section_category", 0);
        }

        // A missing chapter is replaced with an empty one, so getName and the adapter never
        // receive null.
        if (chapter == null) {
            chapter = new ChapterInfo();
        }
        // A non-empty chapter name overrides the title passed in the intent.
        if (!TextUtils.isEmpty(chapter.getName())) {
            currentTitle = chapter.getName();
        }

        adapter = new VideoAdapter(this, chapter, checkListener, onBuyClickListener, onVideoClickListener, onDeleteClickListener,
                onDownloadClickListener, onEbookClickListener, onTagClickListener, onLinkClickListener,
                videoList, -1, packageId2, placeholderUrl,
                isLiveClass, isExpired, childAlreadyPurchased,
                progressListener, myContentUseCase);
        adapter.setRefreshOnSelect(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        initPlayer();

        setFullscreenMode(getResources().getConfiguration().orientation);
        initOrientationListener();
        initPlayerTouchListener();
        // keeps the screen on and blocks screenshots and screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SECURE);
        // These keys must match the ones written when the state was saved, spelling included, or
        // the values silently come back as defaults. Missing ints read as 0, except playing_state,
        // which reads as -1. A missing track array reads as null.
        if (savedInstanceState != null) {
            isAutoPlay = true;
            lastSeekPosition = savedInstanceState.getLong("currentMillis");
            sessionStartTime = savedInstanceState.getLong("session_start_time");
            currentPlayPosition = savedInstanceState.getInt("currentPlayPos");
            playbackSpeedIndex = savedInstanceState.getInt("palybackSpeedIndex");
            qualityIndex = savedInstanceState.getInt("palybackQualityIndex");
            playbackTracks = savedInstanceState.getIntArray("palybackTracks");
            lastIndex = savedInstanceState.getInt("playerVisibility");
            // A missing key yields -1 here, unlike the field's initial 0.
            playingState = savedInstanceState.getInt("playing_state", -1);
            restorePlayerState();

        }

        if (chapter == null) {
            chapter = new ChapterInfo();
        }

        Log.d("VideoActivity", "playerState.." + playingState);
        // This runs after the bundle restore, so a restored currentPlayPosition is already in
        // place when the initial video is chosen and the adapter highlight is set.
        selectInitialVideo();
        adapter.setPlayingPosition(currentPlayPosition);
        // progressRunnable first runs after controlsTimeoutMs, which is 2000 ms unless changed
        // before this point.
        handler.postDelayed(progressRunnable, controlsTimeoutMs);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the app bar has scrolled more than 180 px it gets a solid background.
                // Otherwise it gets the gradient with white title and back arrow. App mode 2 keeps
                // a white title when collapsed; other modes switch to a dark arrow and black
                // title.
                if (Math.abs(verticalOffset) > 180) {
                    getToolbar(VideoActivity.this).setBackground(getResources().getDrawable(R.color.app_bar_bg_color));
                    if (MainApp.getInstance().getAppMode() == 2) {
                        getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.white));
                    } else {
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_dark);
                        }
                        getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.adda_black));
                    }
                    VideoActivity.this.isActivityResumed = false;
                } else {
                    getToolbar(VideoActivity.this).setBackground(getResources().getDrawable(R.drawable.gradient_end_start));
                    getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.white));
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                    }
                    VideoActivity.this.isActivityResumed = true;
                }
                // This rebuilds the options menu so it reflects the new collapsed or expanded
                // state.
                VideoActivity.this.invalidateOptionsMenu();
            }
        });

        timeBar.addListener(scrubListener);
        // A live class that needs no sync hides the app bar, shows the loader and loads the
        // package's videos. The early return skips updateExpiryState for this path.
        if (isLiveClass && !needToSync) {
            appBarLayout.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            fetchVideoPackageById(packageId2);
            return;
        }
        setupContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the fullscreen layout for the new orientation. onCreate applies the same for
        // the starting orientation.
        super.onConfigurationChanged(newConfig);
        setFullscreenMode(newConfig.orientation);
    }

    @Override
    public void onDestroy() {
        // Teardown order matters here. Pending handler callbacks are removed before the player is
        // released, so progressRunnable cannot touch a released player.
        player.stop();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        if (playbackSubscription != null && !playbackSubscription.isDisposed()) {
            playbackSubscription.dispose();
        }

        // The same eventNames array that onCreate registers is unregistered here, so the two lists
        // cannot drift apart.
        MainApp.getInstance().getAppHelper().unregisterEventListeners(this, eventNames);
        // A null token removes every pending callback and message on this handler, not only
        // progressRunnable.
        handler.removeCallbacksAndMessages(null);
        player.release();
        LegacyVideoCacheManager.getInstance().cleanupCacheUsage().subscribe();

        // Adapter timers are paused and the adapter detached so its items stop updating after the
        // activity is gone.
        if (adapter != null && recyclerView != null) {
            adapter.pauseTimers();
            recyclerView.setAdapter(null);
        }
        reportedPercentages.clear();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While controlsLayout is visible no menu is inflated, and optionsMenu keeps whatever it
        // held before.
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        getMenuInflater().inflate(R.menu.menu_video_detail, menu);
        this.optionsMenu = menu;
        return true;
    }

    @Override
    public void onBackPressed() {
        // A visible popup of one of these types takes the back press only when its canProceed()
        // returns true. Every listed type must implement Gated, or the cast throws.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null &&
                        fragment.isVisible() &&
                        (fragment instanceof DescriptionPopupFragment ||
                                fragment instanceof ExpiredPopupFragment ||
                                fragment instanceof ContactDetailsSheet ||
                                fragment instanceof AddressFormFragment ||
                                fragment instanceof CouponFragment) &&
                        ((Gated) fragment).canProceed()) {
                    appBarLayout.setElevation(16f);
                    return;
                }
            }
        }
        // The tag is set to the expand drawable in onCreate and must stay an Integer for this
        // cast. While it shows the shrink drawable, back leaves fullscreen instead of closing the
        // screen.
        if ((Integer) fullscreenIcon.getTag() == R.drawable.ic_fullscreen_shrink) {
            updateOrientation();
        } else if (findViewById(R.id.pdfFragmentContainer).getVisibility() == View.VISIBLE) {
            if (playerContainer.getVisibility() == View.VISIBLE)
                playerContainer.startAnimation(createPlayerCardAnimation(true));
            findViewById(R.id.pdfFragmentContainer).setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    public void onClickVideoPlay(View v) {

        // Expired content ignores the play tap entirely.
        if (isExpired) {
            return;
        }
        // -1 means nothing has played yet, so the first playable index is used. Nothing plays
        // unless the child purchase flag is set, the list is non-empty and an index was found.
        int currentVideoIndex = currentPlayPosition == -1 ? findFirstPlayableIndex() : currentPlayPosition;
        if (childAlreadyPurchased && videoList != null && currentVideoIndex != -1 && videoList.size() > 0) {
            // Clearing the reported percentages lets progress milestones be reported again for
            // this playback. Auto play is re-enabled and the retry counter reset.
            reportedPercentages.clear();
            autoPlayEnabled = Boolean.TRUE;
            retryCount = 0;
            playVideoAt(currentVideoIndex);
            adapter.setPlayingPositionSilently(currentVideoIndex);
            adapter.setPlaying(true);
            // The analytics event is sent only for live classes and only when currentPlayPosition
            // is a valid list index.
            if (currentPlayPosition != -1 && currentPlayPosition < videoList.size()) {
                VideoItem item = videoList.get(currentPlayPosition);
                if (isLiveClass) {
                    AnalyticsTracker.trackVideoEvent("gtw", item.isFree() ? "free_Demo" : "paid", "" + packageId2, "" + parentPackageId, categoryName, currentTitle, ExamDataHelper.getInstance().getSelectedExamId(),
                            isLiveClass ? "liveClassVideo_opened" : "video_opened", contentType, item.getName(), ExamDataHelper.getInstance().getSelectedLanguageDisplayName(), item.getUrl(), getIntent() == null ? null : getIntent().getStringExtra("selectedSubject"), "",
                            isLiveClass ? "live_videos" : "my_videos", true, "purchased", -1L, -1L, "", "videoActivity", item.getUrl(), null);
                }
            }
        }
    }
    public boolean isAudioOnly;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While IS_DIALOG_OPEN is set, home skips the watch recording and prompt and just
        // finishes. Otherwise the activity is finished whenever handleBackPressed reports no
        // prompt was shown.
        if (item.getItemId() == android.R.id.home && !MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
            if (!handleBackPressed(false))
                finish();
            return true;

        } else {
            finish();
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is captured only when both a chapter and a player exist. That captured
        // value is what onSaveInstanceState later writes as "currentMillis".
        if (chapter != null && player != null) {
            chapter.setPosition(currentIndex);
            playbackState = Utils.setBit(playbackState, 1, true);
            overridePendingTransition(0, 0);
            lastSeekPosition = player.getCurrentPosition();
            updateDataInDB();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before the menu exists, nothing is added. The resumed and non-resumed branches differ
        // only in the click handlers attached.
        if (optionsMenu == null) {
            return true;
        }
        if (isActivityResumed) {
            if (!fromNative && childAlreadyPurchased) {
                if (isLiveClass)
                    optionsMenu.add(getString(R.string.description)).setIcon(R.drawable.ic_info_recorded_videos).setOnMenuItemClickListener(this::onDescriptionSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                optionsMenu.add(getString(R.string.share)).setIcon(R.drawable.ic_share).setOnMenuItemClickListener(this::onShareSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } else {
            if (!fromNative && childAlreadyPurchased) {
                if (isLiveClass)
                    optionsMenu.add(getString(R.string.description)).setIcon(R.drawable.ic_info_recorded_videos).setOnMenuItemClickListener(this::onDescriptionSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                optionsMenu.add(getString(R.string.share)).setIcon(R.drawable.ic_share).setOnMenuItemClickListener(this::onShareSelected).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            }
        }
        return super.onPrepareOptionsMenu(optionsMenu);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These key strings, including the "palyback" spelling, must match the ones used when the
        // state is read back. Renaming one on only one side drops that value.
        outState.putInt("currentPlayPos", currentIndex);
        outState.putLong("currentMillis", lastSeekPosition);
        outState.putLong("session_start_time", sessionStartTime);
        outState.putInt("palybackSpeedIndex", playbackSpeedIndex);
        outState.putInt("palybackQualityIndex", qualityIndex);
        outState.putIntArray("palybackTracks", playbackTracks);
        outState.putInt("playerVisibility", playerContainer.getVisibility());
        // Only bit 0 is saved, reduced to 1 or 0.
        int ps = playbackState & 1;
        Log.d("VideoActivity", "playerState -> " + playbackState + " ps " + ps);
        outState.putInt("playing_state", ps > 0 ? 1 : 0);
        // The chapter is stashed in AppConfig with the current position, alongside the Bundle.
        if (chapter != null) {
            chapter.setPosition(currentIndex);
            AppConfig.getInstance().setSavingTemporaryData(chapter);

        }

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        isCompleted = true;
        restorePlayerState();

    }

    @Override
    public void onStop() {
        isCompleted = false;
        // The time spent is now minus elapsedMs, so elapsedMs must hold a start timestamp by this
        // point. At its initial 0, the logged figure is the whole epoch time.
        AnalyticsLogger.logItemEvent(this, R.string.AE_User_spent_time,
                R.string.AC_VIDEO, String.valueOf(System.currentTimeMillis() - elapsedMs));
        // orientationListener must have been created before the first onStop.
        orientationListener.disable();
        releasePlayerIfActive();
        if (Utils.hasActiveNetwork()) {
            enqueueLiveClassSync();
        }

        super.onStop();
    }

    @Override
    public void onBaseHook() {
        PurchaseController purchaseController = PurchaseController.getInstance();
        // A full discount skips the payment screen and goes straight to order confirmation.
        if (purchaseController.hasFullDiscount()) {
            openOrderConfirm(2, purchaseController.getProduct(), purchaseController.getCouponCode(), -1);
        } else {
            purchaseController.showPaymentFragment(controlsLayout2);
        }
    }

    /**
     * The action string picks what runs once the permission is granted, and an unknown action does
     * nothing. On denial, only whether the action was a download start is passed on.
     */
    public final void requestPermissionAndRun(String action, Object data) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // This flag is set on every grant, before the chosen action runs.
                        VideoCacheUtil.initialized = true;
                        if ("showDeleteDialog".equals(action)) {
                            // For "showDeleteDialog", data must be a HashMap with an Integer
                            // "chapterId" and String "titleText", "descriptionTxt" and
                            // "buttonTxt". Anything else throws ClassCastException.
                            HashMap<String, Object> map = (HashMap<String, Object>) data;
                            Integer id = (Integer) map.get("chapterId");
                            String titleText = (String) map.get("titleText");
                            String descriptionTxt = (String) map.get("descriptionTxt");
                            String buttonTxt = (String) map.get("buttonTxt");
                            showDownloadDeleteDialog(id, titleText, descriptionTxt, buttonTxt);
                        } else if ("retry".equals(action)) {
                            retryPlayback();
                        } else if ("playVideoAndSetUrl".equals(action)) {
                            playVideoAndSetUrl((VideoItem) data);
                        } else if ("startDownloadByVideoResource".equals(action)) {
                            downloadVideo((VideoItem) data);
                        } else if ("deleteVideo".equals(action))
                            removeDownload((VideoItem) data, false);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        boolean startDownload = "startDownloadByVideoResource".equals(action);
                        setPaused(VideoActivity.this, startDownload);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Only one dialog is shown at a time through activeDialog. It is not cancelable, so one of the
     * two buttons must be chosen. Any exception while building or showing leaves no dialog.
     */
    public void showExpiredDialog(VideoItem videoItem) {
        try {
            if (activeDialog != null && activeDialog.isShowing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(this.getString(R.string.video_expired));
            builder.setMessage(this.getString(R.string.downloaded_video_expired));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.download_again), (dialog, which) ->
                    onRedownloadConfirmed(videoItem, dialog, which)
                  )
                    .setNegativeButton(this.getString(R.string.play_online), (dialog, which) ->
                            onDeleteAndPlayConfirmed(videoItem, dialog, which)
                    );

            activeDialog = builder.create();
            activeDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * A video counts as watched when getWatchedTime() * 100 / lastPlayedIndex is at least 80, with
     * integer division. For example, 40 of 50 gives 80 and counts, while 39 of 50 gives 78 and
     * does not. The lastPlayedIndex > 0 test guards against division by zero.
     */
    public void recordWatchAndPrompt(int itemListPosition) {
        if (itemListPosition != -1 && itemListPosition < videoList.size()) {
            VideoItem recordedVideoActivity = videoList.get(itemListPosition);
            lastPositions = MainApp.getInstance().loadLongMap("key_video_hash_map");
            if (lastPlayedIndex > 0 && recordedVideoActivity.getWatchedTime() * 100 / lastPlayedIndex >= 80) {
                // RECORDED_VIDEO_TOTAL_WATCH_COUNT only grows the first time a name crosses the
                // threshold. Later passes only overwrite the stored time. Videos sharing a name
                // share one entry and count once.
                if (!lastPositions.containsKey(recordedVideoActivity.getName())) {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);
                    MainApp.getInstance().saveInt("RECORDED_VIDEO_TOTAL_WATCH_COUNT", (MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) + 1);
                } else {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);

                }

            }

            // IS_DIALOG_OPEN is cleared only when it is set and PREVIOUS_DATE falls on a different
            // day. A missing PREVIOUS_DATE defaults to now, which is the same day, so the flag
            // then stays set.
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))

                if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (!Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
                        MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                    }
                }
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))
                if (!MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    // The watch target defaults to 10. The first time it is reached,
                    // google_app_rating is flipped and the in-app update flow runs. After that,
                    // the rate sheet is offered instead. Nothing here sets IS_DIALOG_OPEN, so the
                    // prompt repeats on every call while the count stays at or above the target.
                    if (((MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) >= MainApp.getInstance().getIntPref("WATCHED_VIDEO_TARGET_KEY", 10))) {
                        if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                            MainApp.getInstance().saveBoolean("google_app_rating", false);
                            Utils.showInAppUpdate(getSelf());
                        } else {
                            RateAppBottomSheet rateAppBottomSheet = new RateAppBottomSheet();
                            String material = "VIDEOS";
                            Bundle args = new Bundle();
                            args.putString("material", material);
                            rateAppBottomSheet.setArguments(args);
                            // Showing a fragment on a finishing or destroyed activity would throw,
                            // so the sheet is skipped then.
                            if (!isFinishing() && !isDestroyed())
                                rateAppBottomSheet.show(getSupportFragmentManager(), rateAppBottomSheet.getTag());
                        }
                    }
                }
        }
    }

    public final void deleteDownloadedVideo(VideoItem videoItem) {
        // A non-zero result from this check routes the delete through requestPermissionAndRun.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            requestPermissionAndRun("deleteVideo", videoItem);
        } else {
            removeDownload(videoItem, false);
            // The spinner is shown and package details are refetched so the list reflects the
            // removal.
            swipeRefresh.setRefreshing(true);
            fetchPackageDetails(packageId2);
        }
    }

    /**
     * This repeats the watch recording and prompt logic of recordWatchAndPrompt. It returns true
     * only when a prompt was shown, and the activity stays open then. Every other path returns
     * false.
     */
    public boolean handleBackPressed(boolean keepBackgroundState) {
        if (currentIndex != -1 && currentIndex < videoList.size()) {
            VideoItem recordedVideoActivity = videoList.get(currentIndex);
            lastPositions = MainApp.getInstance().loadLongMap("key_video_hash_map");
            if (lastPlayedIndex > 0 && recordedVideoActivity.getWatchedTime() * 100 / lastPlayedIndex >= 80) {
                if (!lastPositions.containsKey(recordedVideoActivity.getName())) {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);
                    MainApp.getInstance().saveInt("RECORDED_VIDEO_TOTAL_WATCH_COUNT", (MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) + 1);
                } else {
                    lastPositions.put(recordedVideoActivity.getName(), (((long) recordedVideoActivity.getWatchedTime())));
                    MainApp.getInstance().saveLongMap("key_video_hash_map", lastPositions);

                }

            }

            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))

                if (MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (!Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis()))) {
                        MainApp.getInstance().saveBoolean("IS_DIALOG_OPEN", false);
                    }
                }
            if (Utils.isWithinDaysRange(new Date(MainApp.getInstance().getLongPref("PREVIOUS_DATE", System.currentTimeMillis())), new Date(System.currentTimeMillis())))
                if (!MainApp.getInstance().getBooleanPref("IS_DIALOG_OPEN", false)) {
                    if (((MainApp.getInstance().getIntPref("RECORDED_VIDEO_TOTAL_WATCH_COUNT", 0)) >= MainApp.getInstance().getIntPref("WATCHED_VIDEO_TARGET_KEY", 10))) {
                        if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                            MainApp.getInstance().saveBoolean("google_app_rating", false);
                            Utils.showInAppUpdate(getSelf());
                        } else {
                            RateAppBottomSheet rateAppBottomSheet = new RateAppBottomSheet();
                            String material = "VIDEOS";
                            Bundle args = new Bundle();
                            args.putString("material", material);
                            rateAppBottomSheet.setArguments(args);
                            // Failures while showing the sheet are logged, and true is still
                            // returned.
                            try {
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                ft.commit();
                                if (!isFinishing() && !isDestroyed())
                                    rateAppBottomSheet.show(ft, rateAppBottomSheet.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                }
            // With keepBackgroundState true, back is not forwarded and the caller decides. When
            // currentIndex is -1 or out of range, nothing is recorded and false is returned.
            if (!keepBackgroundState)
                super.onBackPressed();
            else
                return false;
        }
        return false;
    }

    public void showRenewLicenseDialog(VideoItem videoItem) {
        try {
            if (activeDialog != null && activeDialog.isShowing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
            builder.setTitle(this.getString(R.string.renew_playing_license));
            builder.setMessage(this.getString(R.string.renew_license_description));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.renew_license),
                    (dialog, which) -> onRetryDownloadClicked(videoItem, dialog, which
                            )
                    ).setNegativeButton(this.getString(R.string.cancel), (dialog, which) -> dialog.dismiss()
            );
            activeDialog = builder.create();
            activeDialog.show();
        } catch (Exception e) {
        }
    }


    @SuppressLint("InflateParams")
    public final void populateQualityOptions(final ArrayList<String> options, final int p, final RadioGroup list, Boolean isAudioOnly) {
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < options.size(); i++) {
            View layout = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.video_quality_liveitem, null, false);
            RadioButton radioButton = layout.findViewById(R.id.type);
            TextView superScript = layout.findViewById(R.id.super_script);
            TextView subScript = layout.findViewById(R.id.sub_script);
            radioButton.setText(options.get(i));
            radioButton.setTag(i);
            if (!isAudioOnly) {
                // Video labels work like this. The last entry is marked data saver, and position 1
                // is marked HD only when there are more than 3 entries. With 4 entries, index 1 is
                // HD and index 3 is data saver. With a single entry, index 0 is data saver.
                if (i == options.size() - 1) {
                    subScript.setVisibility(View.VISIBLE);
                    subScript.setText(getString(R.string.data_saver).toUpperCase(Locale.ROOT));
                    superScript.setVisibility(View.GONE);
                } else {
                    if (i == 1 && options.size() > 3) {
                        superScript.setVisibility(View.VISIBLE);
                        superScript.setText(R.string.hd);
                        subScript.setVisibility(View.GONE);
                    } else {
                        superScript.setVisibility(View.GONE);
                        subScript.setVisibility(View.GONE);
                    }

                }

            } else {
                // In audio-only mode, position 1 always gets the x1_0 text and a NORM label,
                // replacing whatever options held at that position.
                if (i == 1) {
                    subScript.setVisibility(View.VISIBLE);
                    radioButton.setText(R.string.x1_0);
                    subScript.setText(getString(R.string.norm).toUpperCase(Locale.ROOT));
                } else {
                    subScript.setVisibility(View.GONE);
                }

            }
            if (i == p)
                radioButton.setChecked(true);

            radioButton.setOnCheckedChangeListener((btn, isChecked) -> onTrackOptionSelected(list, options, isAudioOnly, btn, isChecked));
            list.addView(layout);
        }
    }


    public final void retryPlayback() {
        if (currentIndex != -1 && currentIndex < videoList.size()) {
            // The connection check comes before the download lookup, so this path stops with a
            // toast while offline even when a local copy exists.
            if (!Utils.hasActiveNetwork()) {
                ToastHelper.show(VideoActivity.this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
                return;
            }
            VideoItem videoItem = videoList.get(currentIndex);
            String videoKey = buildVideoKey(videoItem);
            if (videoKey == null)
                return;
            Uri uri = Uri.parse(videoKey);
            if (Uri.parse(videoKey) == null)
                return;
            // a finished download is played from storage, which needs the storage permission
            Download downloadStatus2 = VideoCacheUtil.getDownloadTracker(this).getDownloads(false).get(uri);

            // A download counts as finished when its state is 3 or its progress is exactly 100.
            // The storage permission is then required, and the method returns after asking for it.
            if (downloadStatus2 != null && (downloadStatus2.state == 3 || downloadStatus2.getPercentDownloaded() == 100.0F)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    requestPermissionAndRun("retry", null);
                    return;
                }
            }

            // These are reset before each load so retries and resume positions start fresh for the
            // new video.
            currentVideoId = -1;
            lastPosition = 0;
            retryCount = 0;
            checkViewLimit();

            loadSubscription = ReadinessChecker.getInstance().checkReady()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            success -> onRetrySuccess(videoKey, success),
                            error -> onRetryFailed(error)
                    );

        }
    }

    public final void removeDownload(VideoItem video, boolean callDelete) {
        // The tag must be built the same way the download was recorded. DRM items use the DASH
        // URL, live classes use the last path segment of the URL, and everything else uses the
        // plain URL.
        String tag = video.isDrmEnabled() ? video.getDashUrl() : (video.isLiveClass() ? Utils.getLastPathSegment(video.getUrl()) : video.getUrl());
        final ContentDatabase database = ContentDatabase.getInstance();
        boolean isOwnedByOtherUser = database.isDownloadedByOtherUser(tag, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));

        // The tracker entry is removed only when the database does not report this tag as
        // downloaded by another user. This user's mapping and old-download record are cleared in
        // both cases.
        if (!isOwnedByOtherUser) {
            if (buildVideoKey(video) != null) {
                VideoCacheUtil.getDownloadTracker(this).remove(Uri.parse(buildVideoKey(video)));
            }
        }
        if (buildVideoKey(video) != null) {
            updateDownloadState(VideoCacheUtil.getDownloadTracker(this).getDownloads(false).get(Uri.parse(buildVideoKey(video))), 5, isOwnedByOtherUser, callDelete);
        }

        ContentDatabase.getInstance().deleteDownloadMapping(tag, ContentDownloadTags.Companion.nameForId(ContentDownloadTags.VIDEO_DOWNLOAD.getId()));
        ContentDatabase.getInstance().resetOldVideoDownload(tag, String.valueOf(packageId2));
    }


    public final void openLiveClassPdf(int chapterId, String screenName) {
        // chapterId is used as a position in videoList, so it must be in range or this throws.
        final VideoItem videoItem = videoList.get(chapterId);
        final String packageID = packageId2 + "";
        final String webEBooksURL = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + videoItem.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
        String url = DeepLinkHandler.buildWebUrl("LV-E-BOOKS", videoItem.getPdfFileName());
        // A parentPackageId of 0 or less is sent as null.
        AnalyticsTracker.trackEbookEvent(parentPackageId > 0 ? String.valueOf(parentPackageId) : null,
                categoryName, "ONLINE_LIVE_CLASSES", "paid", packageID, "", currentTitle, videoItem.getPdfFileName(), webEBooksURL, screenName, "VideoActivity", "", "", "browser", "", "", true, url, null);

    }

    /**
     * Shows the current title in a description popup.
     */
    public final void refreshTitle() {
        // A null or empty title shows no popup.
        if (!TextUtils.isEmpty(currentTitle)) {
            showDescriptionPopup(currentTitle);
        }
    }

    public final void trackVideoView(String url, String location, long duration) {

        // With an empty list, sessionStartTime is not reset. Only the first item whose join URL
        // matches location, ignoring case, is tracked.
        if (videoList != null && !(videoList.size() == 0)) {
            sessionStartTime = System.currentTimeMillis();
            for (VideoItem videoItem : videoList) {

                if (location.equalsIgnoreCase(videoItem.getJoinUrl())) {

                    String speaker = null;

                    // The speaker is the first faculty member's name, or null when there is none.
                    if (videoItem.getFaculty() != null && videoItem.getFaculty().size() > 0) {
                        FacultyInfo facultyInfo = videoItem.getFaculty().get(0);
                        speaker = facultyInfo.getName();
                    }
                    // With no parent, the path ends in CPkg_<child>. Otherwise it is
                    // PPkg_<parent>/CPkg_<child>, for example PPkg_5/CPkg_12.
                    String packageURI = (parentPackageId == 0) ?
                            "https://www.liveclasses.example/my-live-class/CPkg_" + packageId2 :
                            "https://www.liveclasses.example/my-live-class/PPkg_" + parentPackageId +
                                    "/CPkg_" + packageId2;
                    AnalyticsTracker.trackLiveClassScheduled(url, parentPackageId, packageId2, currentTitle, speaker, packageURI, location, videoItem.getStartTime(), duration);
                    break;

                }

            }

        }
    }


    public final void resetToolbarLayout() {
        invalidateOptionsMenu();
        try {
            // Every app bar child gets scroll and exit-until-collapsed flags. A failure here is
            // ignored so the title is still set.
            for (int i = 0; i < appBarLayout.getChildCount(); i++) {
                ((AppBarLayout.LayoutParams) appBarLayout.getChildAt(i).getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
        } catch (Exception e) {
        }
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(currentTitle);
    }

    public void trackVideoWatched(String source, long fromPosition, long toPosition) {

        if (currentIndex != -1 && currentIndex < videoList.size()) {
            // Only forward ranges are reported. For example, 30000 to 10000 or 5000 to 5000 are
            // skipped.
            if (fromPosition == toPosition || fromPosition > toPosition)
                return;
            VideoItem videoItem = videoList.get(currentIndex);
            String currentTime = buildVideoPath(videoItem);
            String videoType = videoItem.isFree() ? "free_Demo" : "paid";
            String isPartialPurchase = "purchased";
            // Audio-only playback is never reported.
            if (!isAudioOnly) {
                AnalyticsTracker.trackVideoEvent("inapp", videoType, packageId2 + "", parentPackageId + "", categoryName, currentTitle, ExamDataHelper.getInstance().getSelectedExamId(), isLiveClass ? "liveClass_recordedvideo_watched" : "video_watched", contentType,
                        videoItem.getName(), ExamDataHelper.getInstance().getSelectedLanguageDisplayName(), buildVideoKey(videoItem), getIntent().getStringExtra("selectedSubject"),
                        source, isLiveClass ? "live_videos" : "my_videos",
                        false, isPartialPurchase, fromPosition, toPosition, currentTime, "videoActivity", videoItem.getUrl(), null);

            }

        }


    }

    public void updateOrientation() {
        //Check whether orientation is locked from device settings
        if (android.provider.Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // The icon tag must be an Integer drawable id, and a null tag throws on unboxing. The
            // expand icon selects landscape, and any other tag selects portrait.
            if ((int) fullscreenIcon.getTag() == R.drawable.ic_fullscreen_expand)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            if ((int) fullscreenIcon.getTag() == R.drawable.ic_fullscreen_expand)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }
    /**
     * This field is static, so the value is shared by every instance and survives recreation of
     * the activity within the process.
     */
    public static long lastPlaybackTime = 0L;
    public boolean isPlayerReady;
    public AppCompatImageView actionIcon;
    public boolean isSeekInProgress;
    public boolean isControllerVisible;
    public String packageTitle;
    public Disposable fetchDisposable;
    public AlertDialog settingsDialog;
    public boolean isStandalonePackage;
    public boolean isPreviewMode;
    /**
     * Starts at -1, below any valid list index.
     */
    public int selectedIndex = -1;
    public boolean isPackageLoaded = false;
    public video.VideoPlayerController videoController;

    /**
     * One download click logs two analytics events: a video event and a download event.
     */
    public final void logDownloadClick(VideoItem video) {
        String videoIdentifier = buildVideoKey(video);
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
        String label = video.getName();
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
                videoIdentifier, "videoActivity", video.getUrl(),
                null);

        // The intent extras may be absent, in which case null is passed on to the event.
        String subject = (getIntent() == null ? null : getIntent()
                .getStringExtra("selectedSubject"));
        String topicName = video.getName();

        String url = video.getUrl();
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
        fetchDisposable = Observable.create(new ObservableOnSubscribe<ChapterInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterInfo> emitter) {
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
                            if (!TextUtils.isEmpty(VideoActivity.this.chapter.getVideos().get(i).getUrl())) {
                                Uri uri = Uri.parse(VideoActivity.buildVideoKey(VideoActivity.this,
                                        VideoActivity.this.chapter.getVideos().get(i)));
                                // The download path is tried first and the cache only when it is
                                // null. An empty, non-null download path skips the cache lookup
                                // and the video is dropped.
                                String filePath = ContentDatabase.getInstance().getDownloadPath(uri);
                                if (filePath == null) {
                                    filePath = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getCachedPath(uri);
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
                            if (!TextUtils.isEmpty(package1.getVideos().get(i).getUrl())) {
                                Uri uri = Uri.parse(VideoActivity.buildVideoKey(VideoActivity.this,
                                        package1.getVideos().get(i)));
                                String filePath = ContentDatabase.getInstance().getDownloadPath(uri);
                                if (filePath == null) {
                                    filePath = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getCachedPath(uri);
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
                                AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(),
                                        "No Internet, Failed in method fetchLatestDataFromDb");
                            } else {
                                AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(),
                                        "Internet connected, Failed in method fetchLatestDataFromDb");
                            }
                        }
                    }
                }
                // A null is never emitted. When no source yields a chapter, an empty ChapterInfo
                // is sent, so the observer always receives a value.
                emitter.onNext(result == null ? new ChapterInfo() : result);
                // Completion is signalled only while a subscriber is still attached.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                AnalyticsTracker.trackResponseTime("VideoActivity DBTime > fetchLatestDataFromDb",
                        (System.currentTimeMillis() - DBTimeStart));
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChapterInfo>() {
                    @Override
                    public void onComplete() {
                        if (VideoActivity.this.fetchDisposable != null
                                && VideoActivity.this.fetchDisposable.isDisposed()) {
                            VideoActivity.this.fetchDisposable.dispose();
                        }
                    }

                    @Override
                    public void onNext(final ChapterInfo chapterInfo) {
                        // The result can arrive after the activity is destroyed. It is dropped
                        // then so no views are touched.
                        if (VideoActivity.this.isDestroyed()) {
                            return;
                        }
                        // chapter is replaced before the list is rebuilt so that it shows the new
                        // data. Autoplay starts only after that.
                        VideoActivity.this.chapter = chapterInfo;
                        VideoActivity.this.buildVideoList(true);
                        if (VideoActivity.shouldAutoPlay(VideoActivity.this)) {
                            VideoActivity.this.onClickVideoPlay(null);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(), "Failed in method fetchLatestDataFromDb");
                    }
                });
    }

    /**
     * This writes into the shared app.player.AppConfig.INSTANCE, so each call overwrites the previous
     * settings. The title is always cleared.
     */
    public final void configureDownloadSettings(VideoItem video) {
        final app.player.AppConfig config = app.player.AppConfig.INSTANCE;
        config.setFeedbackConfig(buildDownloadRequest(video));
        config.setDataSettings(buildOfflineManager());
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
    public void onIsPlayingChanged(
            AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        Log.d("VideoActivity", "isPlaying " + isPlaying);
        int index = playbackState;
        // Bit 0 tracks the playing state unless bit 1 is set
        if ((index & 2) != 0) {
        } else {
            int flags2 = Utils.setBit(index, 0, isPlaying);
            // playbackState is written only when the computed flags differ from the current value.
            if (flags2 != index) {
                playbackState = flags2;
            }
        }
    }

    /**
     * Packages are loaded at most once. The block is skipped when isPackageLoaded is true, and
     * the database is queried only if no MyPackages is held yet.
     */
    public final void fetchVideoPackageById(final int id) {
        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) {
                        if (!VideoActivity.this.isPackageLoaded) {
                            long DBTimeStart = System.currentTimeMillis();
                            if (VideoActivity.getMyPackages(VideoActivity.this) == null) {
                                VideoActivity.setMyPackages(VideoActivity.this,
                                        ContentDatabase.getInstance().getMyPackagesById(id,
                                                VideoActivity.this.isStandalonePackage));
                            }
                            AnalyticsTracker.trackResponseTime("VideoActivity DBTime > getMyPackagesUsingId",
                                    (System.currentTimeMillis() - DBTimeStart));
                            // A value is emitted only when packages were found. Otherwise the
                            // stream completes empty, and the binding in d below does not run.
                            if (VideoActivity.getMyPackages(VideoActivity.this) != null) {
                                VideoActivity.this.isPackageLoaded = true;
                                emitter.onNext(Boolean.TRUE);
                            }
                        }
                        // This runs whether or not packages were found or already loaded, and it
                        // runs on the emitter's thread.
                        VideoActivity.this.fetchLatestDataFromDb();
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(final Boolean loaded) {
                        if (VideoActivity.this.isDestroyed()) {
                            return;
                        }
                        if (VideoActivity.getMyPackages(VideoActivity.this) != null) {
                            VideoActivity.this.setPackage(
                                    VideoActivity.getMyPackages(VideoActivity.this),
                                    false);
                            // The configuration the adapter was built with: package, placeholder,
                            // live mode, expiry, purchase and the package's chapter.
                            VideoActivity.getVideoAdapter(VideoActivity.this).setConfig(id,
                                    VideoActivity.this.placeholderUrl,
                                    VideoActivity.this.isLiveClass,
                                    VideoActivity.this.isExpired,
                                    VideoActivity.this.childAlreadyPurchased,
                                    VideoActivity.getMyPackages(VideoActivity.this).getChapter());
                            VideoActivity.getVideoAdapter(VideoActivity.this).notifyDataSetChanged();
                        }
                        // A deep-linked video id with an empty adapter is handled here. This is
                        // reached only when a value was emitted above.
                        if (!Utils.isNullOrEmpty(VideoActivity.getDeepLinkVideoId(VideoActivity.this))
                                && VideoActivity.getVideoAdapter(VideoActivity.this).getItemCount() <= 0) {
                            VideoActivity.this.showEmptyContentState();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        AnalyticsTracker.trackVideoError("VideoActivity", e.getMessage(),
                                "Failed in method fetchVideoPackageById attribute id is " + id);
                    }
                });
    }

    public final void updateToolbarAndThumbnail(final String currentTitle, final String thumbnail) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.currentTitle);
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
                dialog.dismiss();
                Utils.startAppUpdate(this);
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
        player.setPlaybackParameters(new PlaybackParameters(getPlaybackSpeed(playbackSpeedIndex)));
    }
    public RelativeLayout landscapeBottomView;
    public boolean fullscreen;
    public View detailsButton;
    public View controllerBottomView;
    public AppCompatImageView previousButton;
    public AppCompatImageView downloadStatusButton;
    public AppCompatImageView secondaryLockButton;
    public AppCompatImageView rotateButton;
    public AppCompatImageView portraitRotateButton;
    public boolean policyAccepted;
    public String subjectCode;
    public boolean audioOnly;
    public boolean resumed;
    public boolean playerReady;
    public boolean completed;
    public long watchStartTime;
    public long playbackPosition;
    public AlertDialog dialog;
    public long lastSeekTime;
    public ContentLoadingProgressBar loadingProgress;
    public String topic;
    public View controllerTopView;
    public ImageView backgroundView;
    public View downloadedTopView;
    public TextView shareLabel;
    public MyPackages myPackage;
    public int skipSeconds = 15;
    /**
     * Index into getPlaybackSpeed; 1 maps to normal speed (1f).
     */
    public int speedIndex = 1;
    public int hideDelayMs = 2000;
    public boolean autoPlay = false;
    public int windowIndex = 0;

    public static ExoPlayer getPlayer(VideoActivity activity) {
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

    private boolean onDescriptionSelected(MenuItem item) {
        refreshTitle();
        return true;
    }

    private boolean onShareSelected(MenuItem item) {
        showDialogAndLog();
        return true;
    }

    private void onShareIconClick(View view) {
        showDialogAndLog();
    }

    private void onInfoClick(View view) {
        refreshTitle();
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
        return activity.adapter;
    }

    public static String buildVideoKey(VideoActivity activity, VideoItem video) {
        return activity.buildVideoKey(video);
    }

    private void onNextClick(View view) {
        onNextOrForward();
    }

    // A row's link opens in the app's web page under the screen's title.
    public static void openLink(VideoActivity activity, String url) {
        activity.openWebPage(url, activity.currentTitle);
    }

    public static void refreshState(VideoActivity activity) {
        activity.refresh();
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
        activity.bindTopic(index);
    }

    private void onLockClick(View view) {
        resumePlayback();
    }

    public static void refreshVideoState(VideoActivity activity) {
        activity.fetchLatestDataFromDb();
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
        activity.playVideoAt(index);
    }

    private void onSpeedClick(View view) {
        showSpeedPicker();
    }

    /** The screen lists only downloaded videos (opened from another source than the store). */
    public static boolean isDownloadMode(VideoActivity activity) {
        return activity.fromOtherSource;
    }

    /** A standalone course package, whose chapter is kept in the database. */
    public static boolean isCourseVideo(VideoActivity activity) {
        return activity.isStandalonePackage;
    }

    /** The current video plays from its download: both download buttons carry that as their tag. */
    public static boolean isOfflineMode(VideoActivity activity) {
        return Boolean.TRUE.equals(activity.downloadImage.getTag());
    }

    /** While gestures are locked, a touch only brings back the lock button that unlocks them. */
    public static void handleGestureLock(VideoActivity activity) {
        activity.secondaryLockButton.setVisibility(View.VISIBLE);
    }

    /** Puts the item back at its place in the list and saves the list's watch progress. */
    public static void updateVideoProgress(VideoActivity activity, VideoItem item, int index) {
        if (index >= 0 && index < activity.videoList.size()) {
            activity.videoList.set(index, item);
        }
        activity.updateDataInDB();
    }

    // Static accessors that the listeners and callbacks above read and write this screen through.
    public static int getCurrentIndex(VideoActivity activity) {
        return activity.currentIndex;
    }

    public static List<VideoItem> getVideoList(VideoActivity activity) {
        return activity.videoList;
    }

    public static int getPackageId(VideoActivity activity) {
        return activity.packageId;
    }

    public static MyPackages getMyPackages(VideoActivity activity) {
        return activity.myPackages;
    }

    public static void setStartTime(VideoActivity activity, long value) {
        activity.startTime = value;
    }

    public static boolean isLiveClass(VideoActivity activity) {
        return activity.isLiveClass;
    }

    public static int getParentPackageId(VideoActivity activity) {
        return activity.parentPackageId;
    }

    public static long getStartTime(VideoActivity activity) {
        return activity.startTime;
    }

    public static boolean shouldAutoPlay(VideoActivity activity) {
        return activity.autoPlay;
    }

    public static void setRequestedIndex(VideoActivity activity, int value) {
        activity.requestedIndex = value;
    }

    public static boolean isGestureLocked(VideoActivity activity) {
        return activity.gestureLocked;
    }

    public static Handler getHandler(VideoActivity activity) {
        return activity.handler;
    }

    public static Disposable getFetchDisposable(VideoActivity activity) {
        return activity.fetchDisposable;
    }

    public static void setFetchDisposable(VideoActivity activity, Disposable value) {
        activity.fetchDisposable = value;
    }

    public static boolean isAudioOnly(VideoActivity activity) {
        return activity.audioOnly;
    }

    public static int getRequestedIndex(VideoActivity activity) {
        return activity.requestedIndex;
    }

    public static Runnable getProgressRunnable(VideoActivity activity) {
        return activity.progressRunnable;
    }

    public static int getDefaultIndex(VideoActivity activity) {
        return activity.defaultIndex;
    }

    public static String getCategoryName(VideoActivity activity) {
        return activity.categoryName;
    }

    public static AppBarLayout getAppBarLayout(VideoActivity activity) {
        return activity.appBarLayout;
    }

    public static BaseActivity getContextForTagClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getContextForPlayClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static boolean isPlaybackBlocked(VideoActivity activity) {
        return activity.isScreenRecording;
    }

    /** True once the blocked-playback warning has been shown; the first call records the showing. */
    public static boolean isBlockDialogShown(VideoActivity activity) {
        boolean shown = activity.blockDialogShown;
        activity.blockDialogShown = true;
        return shown;
    }

    public static void handleBlockedPlayback(VideoActivity activity) {
        Toast.makeText(activity, R.string.playback_blocked_message, Toast.LENGTH_SHORT).show();
    }

    public static BaseActivity getContextForLinkClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getContextForEbookClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getContextForDownloadClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getContextForDeleteClick(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getActivityContextTwo(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getActivityContextFour(VideoActivity activity) {
        return activity.getSelf();
    }

    public static BaseActivity getActivityContextAlt(VideoActivity activity) {
        return activity.getSelf();
    }

    public static List<VideoItem> getVideos(VideoActivity activity) {
        return activity.videoList;
    }

    // Flags that the player listener and the package loader set and read through the accessors
    // below: the first successful load, a pending load, the loaded duration, whether the next
    // list click logs a watch event, and whether the player reports it is loading.
    public boolean firstLoad;
    public boolean loading;
    public int loadState;
    public boolean shouldLogWatch;
    public boolean playerLoading;

    public static void setFirstLoad(VideoActivity activity, boolean value) {
        activity.firstLoad = value;
    }

    public static boolean isFirstLoad(VideoActivity activity) {
        return activity.firstLoad;
    }

    public static void setLoading(VideoActivity activity, boolean value) {
        activity.loading = value;
    }

    public static boolean isLoading(VideoActivity activity) {
        return activity.loading;
    }

    public static void setLoadState(VideoActivity activity, int value) {
        activity.loadState = value;
    }

    public static int getLoadState(VideoActivity activity) {
        return activity.loadState;
    }

    public static void setShouldLogWatch(VideoActivity activity, boolean value) {
        activity.shouldLogWatch = value;
    }

    public static boolean shouldLogWatch(VideoActivity activity) {
        return activity.shouldLogWatch;
    }

    public static void setPlaying(VideoActivity activity, boolean isLoading) {
        activity.playerLoading = isLoading;
    }

    public static boolean isPlayerBusy(VideoActivity activity) {
        return activity.playerLoading;
    }

    public static void setPaused(VideoActivity activity, boolean value) {
        activity.isPaused = value;
    }

    public static Gson getEventBus(VideoActivity activity) {
        return activity.compositeDisposable;
    }

    public static MyPackages setMyPackages(VideoActivity activity, MyPackages myPackages) {
        activity.myPackages = myPackages;
        return myPackages;
    }

    // The progress runnable reschedules itself at the progress interval.
    public static long getRetryDelay(VideoActivity activity) {
        return activity.progressInterval;
    }

    public static void setLastSeek(VideoActivity activity, long position) {
        activity.lastSeekPosition = position;
    }

    // Set when playback ends and cleared once it is ready again.
    public static void setBarVisible(VideoActivity activity, boolean completed) {
        activity.isCompleted = completed;
    }

    // The video a deep link or notification asked for ("videoId" extra).
    public static String getDeepLinkVideoId(VideoActivity activity) {
        return activity.videoId;
    }

    // The course name arrives in the "packageName" extra.
    public static String getCourseName(VideoActivity activity) {
        return activity.contentType;
    }

    // The subject name arrives in the "selectedSubject" extra.
    public static String getSubjectName(VideoActivity activity) {
        return activity.lastVideoId;
    }

    // Asks before a download is stopped or a video deleted; the confirm label tells the two apart.
    public static void showConfirmDialog(VideoActivity activity, int index, String title, String message, String confirmText) {
        activity.showDownloadDeleteDialog(index, title, message, confirmText);
    }

    public static void prepareDownload(VideoActivity activity, VideoItem item) {
        activity.configureDownloadSettings(item);
    }

    public static void startDownload(VideoActivity activity, VideoItem item) {
        activity.downloadVideo(item);
    }

    // The recently-viewed writes need no follow-up here, as in CourseDetailActivity.
    public static void onRecentlyViewedInserted(Boolean inserted) {
    }

    public static void onRecentlyViewedDeleted(Boolean deleted) {
    }

    public static BaseActivity getActivityContext(VideoActivity activity) {
        return activity.getSelf();
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onMediaItemTransition(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    @Override
    public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
    }

    @Override
    public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, playbackState);
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {}

    @Override
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, reason);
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
    public void onWaitingForRequirementsChanged(DownloadManager downloadManager, boolean downloadsPaused) {
        DownloadManager.Listener.super.onWaitingForRequirementsChanged(downloadManager, downloadsPaused);
    }

    @Override
    public void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception error) {
        AnalyticsListener.super.onVideoCodecError(eventTime, error);
    }

    @Override
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
        AnalyticsListener.super.onLoadingChanged(eventTime, flag);
    }

    @Override
    public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
        DownloadManager.Listener.super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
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
            public void onOrientationChanged(int orientation) {
                if (isNearAngle(orientation, 90, 10) || isNearAngle(orientation, 270, 10)) {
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
            public final boolean isNearAngle(int angle, int target, int tolerance) {
                if (angle > target - tolerance && angle < target + tolerance) {
                    return true;
                }
                return false;
            }
        };

    }

    @Override
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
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
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    public final void setupRefresh() {
        // Swipe-to-refresh reloads the same package id the screen was opened with.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                VideoActivity activity = VideoActivity.this;
                activity.fetchPackageDetails(VideoActivity.getPackageId(activity));
            }
        });
    }

    @Override
    public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_VIDEO;
    }

    @Override
    public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean flag) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, flag);
    }

    @Override
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onTimelineChanged(eventTime, state);
    }

    @Override
    public void onAvailableCommandsChanged(AnalyticsListener.EventTime eventTime, Player.Commands availableCommands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, availableCommands);
    }

    @Override
    public void onAudioDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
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
                                VideoItem video = VideoActivity.this.compositeDisposable.fromJson(
                                        metaData,
                                        VideoItem.class);
                                video.setWatchedTime(((VideoItem) VideoActivity.getVideoList(VideoActivity.this).get(k)).getWatchedTime());
                                ContentDatabase.getInstance().updateDownloadedMetadata(uri,
                                        VideoActivity.this.compositeDisposable.toJson(video));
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
                                if (VideoActivity.this.chapter.getVideos().get(i).getWatchProgress().equals("1")) {
                                    VideoActivity.this.chapterInfo.getVideos().get(i).setWatchProgress("1");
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
                                        PackageCategories.LIVE_CLASS, new Continuation<Unit>() {
                                            @Override
                                            public CoroutineContext getContext() {
                                                return null;
                                            }

                                            @Override
                                            public void resumeWith(Object o) {

                                            }
                                        }
                                );
                            } else if (VideoActivity.getCurrentIndex(VideoActivity.this) != -1
                                    && VideoActivity.getParentPackageId(VideoActivity.this) != 0
                                    && ((VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                    .get(VideoActivity.getCurrentIndex(VideoActivity.this))).getWatchedTime() > 0) {
                                VideoItem current = (VideoItem) VideoActivity.getVideoList(VideoActivity.this)
                                        .get(VideoActivity.getCurrentIndex(VideoActivity.this));
                                VideoActivity.this.myContentUseCase.savePackage(new PackageDomainModel(false, false,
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
                        VideoActivity.this.chapterInfo.setPosition(VideoActivity.getCurrentIndex(VideoActivity.this));
                        ContentDatabase.getInstance().saveLcPackageDetails(VideoActivity.getPackageId(VideoActivity.this),
                                VideoActivity.this.chapterInfo, false);
                        VideoActivity activity = VideoActivity.this;
                        activity.saveVideosToDb(activity.chapterInfo,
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
                                        if (c.getName().equals(VideoActivity.this.chapterInfo.getName())) {
                                            // c is the actual list element, so these changes land
                                            // in temp and are persisted by savePackageDetails
                                            // below.
                                            c.setVideos(VideoActivity.this.chapterInfo.getVideos());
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
                                                PackageCategories.VIDEO_COURSES, new Continuation<Unit>() {
                                                    @Override
                                                    public CoroutineContext getContext() {
                                                        return null;
                                                    }

                                                    @Override
                                                    public void resumeWith(Object o) {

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
                                        VideoActivity.this.myContentUseCase.savePackage(new PackageDomainModel(false, false,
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
                                activity.saveWatchedVideos(activity.chapterInfo);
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
    public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception error) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, error);
    }

    public AlertDialog alertDialog;
    public RelativeLayout controllerLayout;
    public int lastDrmError = -1;

    /**
     * Every callback from here down to the nested class forwards to the listener's default
     * method, passing the arguments unchanged and in order, and keeps no state of its own. Behaviour for one event changes only by editing that callback's own body.
     */
    @Override
    public void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long time, int count) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, time, count);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, state);
    }

    @Override
    public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int type, long first, long second) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, type, first, second);
    }

    @Override
    public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String name) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, name);
    }

    @Override
    public void onAudioEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        AnalyticsListener.super.onAudioEnabled(eventTime, counters);
    }

    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format);
    }

    public void d1(AnalyticsListener.EventTime eventTime, int type, DecoderCounters counters) {
    }

    @Override
    public void onVideoEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, counters);
    }

    /**
     * This callback, along with onDownloadRemoved, onInitialized and onDownloadsPausedChanged,
     * forwards to the DownloadManager.Listener default rather than the AnalyticsListener one.
     */
    @Override
    public void onIdle(DownloadManager manager) {
        DownloadManager.Listener.super.onIdle(manager);
    }

    /**
     * Public entry point that only calls retryPlayback. onCancel below calls startPlayback, a
     * different method, so the two ways of resuming do not share a path.
     */
    public void resumePlayback() {
        retryPlayback();
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
        AnalyticsListener.super.onPlayerError(eventTime, playbackException);
    }

    @Override
    public void onAudioPositionAdvancing(AnalyticsListener.EventTime eventTime, long time) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime, time);
    }

    @Override
    public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, state);
    }

    public void j1(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray selections) {
    }

    public void k1(AnalyticsListener.EventTime eventTime, int type, String name, long time) {
    }

    @Override
    public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, evaluation);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int type, long first, long second) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, type, first, second);
    }

    @Override
    public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadInfo, mediaData);
    }

    public void n0(AnalyticsListener.EventTime eventTime, int type, DecoderCounters counters) {
    }

    @Override
    public void onDownloadRemoved(DownloadManager manager, Download downloadStatus2) {
        DownloadManager.Listener.super.onDownloadRemoved(manager, downloadStatus2);
    }

    @Override
    public void onAudioCodecError(AnalyticsListener.EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onAudioCodecError(eventTime, exception);
    }

    @Override
    public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    public void o2(AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Android calls this only when a dialog is cancelled (back press, outside touch or cancel()),
     * not on a plain dismiss(). Dismissing a dialog this listens to will therefore not restart
     * playback.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        startPlayback();
    }

    /**
     * Android requires the call to super.onResume(); leaving it out throws
     * SuperNotCalledException. Nothing else runs here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPlayerReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean enabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, enabled);
    }

    @Override
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, first, second);
    }

    @Override
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        AnalyticsListener.super.onTracksChanged(eventTime, tracks);
    }

    public void s(AnalyticsListener.EventTime eventTime, int type, Format format) {
    }

    @Override
    public void onVideoDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters counters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, counters);
    }

    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String name, long time) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, name, time);
    }

    @Override
    public void onInitialized(DownloadManager manager) {
        DownloadManager.Listener.super.onInitialized(manager);
    }

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager manager, boolean enabled) {
        DownloadManager.Listener.super.onDownloadsPausedChanged(manager, enabled);
    }

    @Override
    public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean enabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, enabled);
    }

    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long time) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, time);
    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onAudioSinkError(eventTime, exception);
    }

    @Override
    public void onAudioDecoderReleased(AnalyticsListener.EventTime eventTime, String name) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, name);
    }

    @Override
    public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaData);
    }

    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String name, long first, long second) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, name, first, second);
    }

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }
}
