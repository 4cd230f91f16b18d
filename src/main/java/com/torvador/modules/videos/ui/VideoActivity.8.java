package com.torvador.modules.videos.ui;

import store.address.AddressFormFragment;
import store.address.ContactDetailsSheet;
import app.course.ui.VideoAdapter;
import app.analytics.AnalyticsTracker;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.Gated;
import app.media.sync.LegacyVideoCacheManager;
import app.callbacks.DoneCallback;
import app.callbacks.IndexCallback;
import app.callbacks.NamedCountCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.feature.myContent.data.mappings.SectionCategories;
import com.torvador.ivs.player.ui.ElmeVioActivity;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.ExpiredPopupFragment;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.content.ChapterInfo;
import app.content.VideoItem;
import coupon.CouponFragment;
import app.exam.ExamDataHelper;
import app.listener.Refreshable;
import playback.DownloadCallback;
import session.LiveSessionConfig;
import tracking.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, DownloadCallback,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    public static final String TAG = VideoActivity.class.getSimpleName();

    /**
     * Compared against the SOURCE extra. It is not final, so changing it changes what counts as
     * another source.
     */
    public static int SOURCE_DEFAULT = 0;
    /**
     * -1 means no video is playing. onClickVideoPlay then falls back to the first playable index.
     */
    public int currentPlayPosition = -1;
    public final View.OnClickListener onBackClickListener;
    public View.OnClickListener onDownloadClickListener;
    public View.OnClickListener backClickListener;
    public View.OnClickListener menuClickListener;
    public AnalyticsManager analyticsHelper;
    /**
     * This array is registered in onCreate and unregistered in onDestroy, and both must use the
     * same names.
     */
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    public Handler handler = new Handler();
    public int playbackSpeedIndex = 1;//default value
    public int qualityIndex = 0;//default value
    public int sectionCategory = 0;
    public boolean isListReady = false;
    public int controlsTimeoutMs = 2000;
    /**
     * Restored from the playerVisibility key after recreation.
     */
    public int lastIndex = -1;
    public int playingState = 0;
    public boolean fromOtherSource = false;
    public int failureCount = 0;
    public String drmLicense = null;
    public int retryCount = 0;
    public Boolean manuallyPaused = Boolean.FALSE;
    public Boolean autoPlayEnabled = Boolean.FALSE;
    /**
     * Cleared when play is tapped and on destroy.
     */
    public HashSet<Integer> reportedPercentages = new HashSet<>();
    public boolean isTimeBarDragging = false;
    public boolean isBatch = false;
    public int mainParentPackageId = 0;
    public boolean isBackPressed = false;
    public int comingSoonParentPackageId = 0;
    public DefaultTimeBar timeBar;
    public ImageButton backButton;
    public ImageButton fastForwardButton;
    public FrameLayout emptyViewContainer;
    public FrameLayout contentContainer;
    public ContentLoadingProgressBar loadingBar;
    public TextView statusText;
    public ProgressBar progressBar;
    public ImageView thumbnailView2;
    public PlayerView playerView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatImageView fullscreenIcon;
    public View controlsContainer;
    public View playerContainer;
    public View containerView;
    public AppCompatImageView backButton2;
    public AppCompatImageView downloadButton;
    public AppCompatImageView shareButton;
    public AppCompatImageView lockButton;
    public SimpleDraweeView thumbnailView;
    public TextView playerviewState;
    public RelativeLayout controlsLayout;
    public RelativeLayout bottomLayout;
    public TextView currentTimeText;
    public TextView endTimeText;
    public TextView playingVideoTitle;
    public View bottomBar2;
    public View emptyStateView;
    public RelativeLayout bottomBar2container;
    public View customController;
    public View controlsLayout2;
    public TextView emptyText;
    public ImageView emptyImage;
    public TextView actionButton;
    public ImageButton pauseButton;
    public ImageButton playButton;
    public RelativeLayout bottomControls;
    public View fullscreenButton;
    public AppCompatImageView favoriteButton;
    public AppCompatImageView castButton;
    public AppCompatImageView fullscreenButton2;
    public AppCompatImageView downloadButton2;
    public AppCompatImageView shareButton2;
    public AppCompatImageView fullscreenEnterButton;
    public AppCompatImageView fullscreenExitButton;
    public TextView elapsedText;
    public TextView titleText;
    public String categoryName;
    public boolean isExpired;
    public VideoAdapter adapter;
    public String placeholderUrl;
    public boolean isAutoPlay;
    public a10.b_2 loadDisposable;
    public j_2 player;
    public Toolbar toolbar;
    public Menu optionsMenu;
    public List<VideoItem> videoList = new ArrayList<>();
    public int[] playbackTracks;
    public String contentType;
    public long sessionStartTime;
    public AppBarLayout appBarLayout;
    public a10.b_2 loadSubscription;
    public long lastSeekPosition;
    public androidx.appcompat.app.b_2 actionBar;
    public boolean isLiveClass;
    public String videoId;
    public boolean alreadyPurchased;
    public boolean childAlreadyPurchased;
    public boolean isPaused;
    public boolean cameFromRecentlyViewed;
    public boolean fromNative;
    public String lastVideoId;
    public String currentTitle;
    public boolean isCasting;
    public boolean fromNotification;
    public a10.b_2 playbackSubscription;
    public ChapterInfo chapter;
    public int packageId2;
    public int parentPackageId;
    public boolean autoPlayPending;
    public int pendingIndex;
    public String contentName;
    public long courseId;
    public androidx.activity.result.b_2<Intent> activityLauncher;
    public DoneCallback doneCallback;
    public IndexCallback indexCallback;
    public NamedCountCallback namedCountCallback;
    public DoneCallback secondDoneCallback;
    public VideoAdapter.CheckListener downloadStateListener;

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
            rememberVideo(videoItem);
            AnalyticsTracker.trackLiveSession("start_session_adda", LiveSessionConfig.INSTANCE.getFeedbackConfig(), null, getSectionViewType());
            activityLauncher.a(i);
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
        backButton2 = (AppCompatImageView) findViewById(R.id.playback_speed);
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
        bottomBar2 = findViewById(R.id.gradient_view);
        emptyStateView = findViewById(R.id.empty_state);
        bottomBar2container = (RelativeLayout) findViewById(R.id.video_container);
        customController = findViewById(R.id.custom_controller);
        controlsLayout2 = findViewById(R.id.liveNow);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        actionButton = (TextView) findViewById(R.id.tv_notify_me);
        pauseButton = (ImageButton) playerView.findViewById(R.id.exo_pause);
        playButton = (ImageButton) playerView.findViewById(R.id.exo_play);
        bottomControls = (RelativeLayout) findViewById(R.id.quality_options);
        fullscreenButton = findViewById(R.id.video_toolbar_land);
        favoriteButton = (AppCompatImageView) findViewById(R.id.playback_speed_land);
        castButton = (AppCompatImageView) findViewById(R.id.txt_stream_option_land);
        fullscreenButton2 = (AppCompatImageView) findViewById(R.id.exo_fullscreen_icon_land);
        downloadButton2 = (AppCompatImageView) findViewById(R.id.txt_stream_option_land_arr);
        shareButton2 = (AppCompatImageView) findViewById(R.id.playback_speed_land_arr);
        fullscreenEnterButton = (AppCompatImageView) findViewById(R.id.toolbar_back);
        fullscreenExitButton = (AppCompatImageView) findViewById(R.id.toolbar_back_land);
        elapsedText = (TextView) findViewById(R.id.user_email);
        titleText = (TextView) findViewById(R.id.user_phone);
        SharedPreferences preferences = MainApp.getInstance().getPreferences();
        elapsedText.setText(preferences.getString("cpuseremail", null));
        titleText.setText(preferences.getString("cpuserphone", null));
        fullscreenExitButton.setOnClickListener(view -> onLandscapeBackClick(view));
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
        findViewById(R.id.playback_speed).setOnClickListener(view -> onPlaybackSpeedClick(view));
        downloadButton.setOnClickListener(view -> onHandoutClick(view));
        shareButton.setOnClickListener(view -> onLandscapeHandoutClick(view));
        findViewById(R.id.exo_ffwd).setOnClickListener(view -> onNextClick(view));
        findViewById(R.id.exo_rew).setOnClickListener(view -> onPreviousClick(view));
        findViewById(R.id.video_iv).setOnClickListener(view -> onLockClick(view));
        findViewById(R.id.toolbar_back).setOnClickListener(view -> onBackButtonClick(view));
        findViewById(R.id.exo_fullscreen_icon).setOnClickListener(view -> onFullscreenClick(view));
        findViewById(R.id.txt_stream_option).setOnClickListener(view -> onStreamOptionClick(view));
        findViewById(R.id.top_lay).setOnClickListener(this::onClickVideoPlay);
        findViewById(R.id.empty_back).setOnClickListener(view -> onEmptyBackClick(view));
        findViewById(R.id.share_icon).setOnClickListener(view -> onShareIconClick(view));
        findViewById(R.id.info_icon).setOnClickListener(view -> onInfoClick(view));
        findViewById(R.id.playback_speed_land).setOnClickListener(view -> onLandscapePlaybackSpeedClick(view));
        findViewById(R.id.exo_fullscreen_icon_land).setOnClickListener(view -> onLandscapeFullscreenClick(view));
        findViewById(R.id.txt_stream_option_land).setOnClickListener(view -> onLandscapeStreamOptionClick(view));
        loadDisposable = new a10.a_2();
        Utils.setStatusBarColor(this, R.color.black);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // The app bar is sized to a 16:9 area matching the screen width. For example, a width of
        // 1080 gives 1080 * 9 / 16 = 607, because integer division drops the .5.
        appBarLayout.getLayoutParams().height = Utils.getScreenWidth() * 9 / 16;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        O2(toolbar);
        if (G2() != null) {
            G2().E(true);

            G2().w(true);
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
        loadVideoDetails(currentTitle, placeholderUrl);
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

        adapter = new VideoAdapter(this, chapter, downloadStateListener, indexCallback, doneCallback, secondDoneCallback,
                menuClickListener, backClickListener, onBackClickListener, onDownloadClickListener,
                videoList, -1, packageId2, placeholderUrl,
                isLiveClass, isExpired, childAlreadyPurchased,
                namedCountCallback, analyticsHelper);
        adapter.setRefreshOnSelect(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        initPlayer();

        setFullscreenMode(getResources().getConfiguration().orientation);
        initOrientationListener();
        setupPlayerTouch();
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
            restorePlaybackState();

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
        G2().C(R.drawable.ic_back);
        appBarLayout.d(new AppBarLayout.g_2() {
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the app bar has scrolled more than 180 px it gets a solid background.
                // Otherwise it gets the gradient with white title and back arrow. App mode 2 keeps
                // a white title when collapsed; other modes switch to a dark arrow and black
                // title.
                if (Math.abs(verticalOffset) > 180) {
                    getToolbar(VideoActivity.this).setBackground(getResources().getDrawable(R.color.app_bar_bg_color));
                    if (MainApp.getInstance().getAppMode() == 2) {
                        getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.white));
                    } else {
                        if (G2() != null) {
                            G2().C(R.drawable.ic_arrow_back_dark);
                        }
                        getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.adda_black));
                    }
                    setDownloadPending(VideoActivity.this, false);
                } else {
                    getToolbar(VideoActivity.this).setBackground(getResources().getDrawable(R.drawable.gradient_end_start));
                    getToolbar(VideoActivity.this).setTitleTextColor(getResources().getColor(R.color.white));
                    if (G2() != null) {
                        G2().C(R.drawable.ic_arrow_back);
                    }
                    setDownloadPending(VideoActivity.this, true);
                }
                // This rebuilds the options menu so it reflects the new collapsed or expanded
                // state.
                VideoActivity.this.invalidateOptionsMenu();
            }
        });

        timeBar.a(timeBarListener);
        // A live class that needs no sync hides the app bar, shows the loader and loads the
        // package's videos. The early return skips updateExpiryState for this path.
        if (isLiveClass && !needToSync) {
            appBarLayout.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            loadPackageVideos(packageId2);
            return;
        }
        updateExpiryState();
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
        LegacyVideoCacheManager.getInstance().cleanupCacheUsage().release();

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
        List<Fragment> fragments = getSupportFragmentManager().t0();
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

}
