package com.torvador.modules.videos.ui;

import ab.i1_2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.content.ChapterInfo;
import app.content.FacultyInfo;
import app.content.VideoItem;
import app.media.sync.VideoCacheUtil;
import app.drm.DrmProvider;
import app.exam.ExamDataHelper;
import app.handouts.HandoutsEntity;
import app.listener.Refreshable;
import model.AuthCred;
import model.ClassMetaData2;
import mycontent.MyContentUseCase;
import app.navigation.DeepLinkHandler;
import app.course.ui.VideoAdapter;
import app.youtube.YoutubeUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.model.DrmProviderMappingType;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pdf.PDFActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import wc.f_2;

/**
 * Screen that plays a package's video list and handles the player card, stream quality, speed, DRM
 * licenses and live-class join links. The list, the current index and the package ids in its
 * fields drive every path below.
 */
public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, i1_2,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
    public static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every instance of this screen. It is set from the item's
     * watched time when playback starts, and from the player when resuming with autoPlayEnabled.
     */
    public static long elapsedBaseMs = 0L;

    public View playerContainer;
    public RelativeLayout bottomControls;
    public View containerView;
    public AppCompatImageView downloadButton;
    public AppCompatImageView shareButton;
    public boolean isDownloading;
    public AppCompatImageView headerIcon;
    public AppCompatImageView fullscreenButton2;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView backButton2;
    public VideoAdapter adapter;
    public f_2 dataSourceFactory;
    public String contentType;
    public boolean isFullscreen;
    public String lastVideoId;
    public int[] playbackTracks;
    public HandoutsLandscapeDialog handoutsLandscapeDialog;
    public ImageButton extraControlButton;
    public ImageButton playButton;
    public j_2 player;
    public int packageId2;
    public ChapterInfo chapter;
    public String contentName;
    public long currentPosition;
    public DefaultTimeBar timeBar;
    public ImageButton playButton2;
    public ImageButton fastForwardButton;
    public int parentPackageId;
    public FrameLayout playerFrame;
    public String categoryName;
    public ContentLoadingProgressBar loadingBar;
    public String currentTitle;
    public boolean isLiveClass;
    public ImageView lockButton;
    public PlayerView playerView;
    public MyContentUseCase analyticsHelper;
    public RecyclerView recyclerView;
    public EnvironmentManager environmentManager;
    public SwipeRefreshLayout swipeRefresh;
    public MyPackages myPackages;
    /**
     * -1 means no item is selected; playVideoAt returns at once for it.
     */
    public int currentIndex = -1;
    public int packageId = -1;
    public Handler handler = new Handler();
    public int playbackSpeedIndex = 1;
    /**
     * 0 means Auto and passes all playbackTracks; a value n of 1 or more selects playbackTracks[n
     * - 1].
     */
    public int qualityIndex = 0;
    public List<VideoItem> videoList = new ArrayList<>();
    public boolean isErrorHandled = false;
    /**
     * Stays null until a license arrives. startVideo also treats the literal string "null" as
     * having no license.
     */
    public String drmLicense = null;
    public int retryCount = 0;
    public Boolean autoPlayEnabled;
    /**
     * This chained assignment is the only place autoPlayEnabled gets a value. It is unboxed in
     * onPlayButtonClick, so leaving it null would throw there.
     */
    public Boolean exitTrackingEnabled = autoPlayEnabled = Boolean.FALSE;
    public boolean isBackPressed = false;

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
            backButton2.setVisibility(View.GONE);
            startPlayback();
        } else {
            qualityIndex = (Integer) button.getTag();
            applyStreamSelection();
            bottomControls.setVisibility(View.GONE);
            fullscreenButton2.setVisibility(View.GONE);
            startPlayback();
        }
    }

    private void onSettingsDialogClick(DialogInterface dialog, int which) {
        startActivity(Utils.getAppSettingsIntent(getApplicationContext()));
    }

    private void onActivityResultOk(ActivityResult result) {
        // Only an OK result shows the refresh spinner and reloads packageId2.
        if (result.b() == RESULT_OK) {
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
        backButton2.setVisibility(View.GONE);

        updateControlTints(0);
    }

    private h20.m_2 onIndexSelected(Integer index) {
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
                elapsedBaseMs = player.W();
            }
        }
    }

    private h20.m_2 showPdfViewer(String pdfUrl, String secondType, HandoutsEntity handoutsEntity) {
        // Passing false sets isFullscreen to true and animates the card toward the container size.
        if (playerContainer.getVisibility() == View.VISIBLE) {
            playerContainer.startAnimation(createPlayerCardAnimation(false));
        }

        Fragment fragment = getSupportFragmentManager().h0(R.id.pdfFragmentContainer);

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

                    playerContainer.setLayoutParams(new androidx.coordinatorlayout.widget.CoordinatorLayout.e_2(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    androidx.coordinatorlayout.widget.CoordinatorLayout.e_2 params =
                            (androidx.coordinatorlayout.widget.CoordinatorLayout.e_2) playerContainer.getLayoutParams();
                    params.c = Gravity.TOP;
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

                    androidx.coordinatorlayout.widget.CoordinatorLayout.e_2 layoutParams =
                            (androidx.coordinatorlayout.widget.CoordinatorLayout.e_2) playerContainer.getLayoutParams();
                    layoutParams.height = (int) (startHeight);
                    layoutParams.width = (int) (startWidth);
                    layoutParams.c = Gravity.BOTTOM;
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
            playButton.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_rewind, null));
            playButton.setTag(R.drawable.ic_rewind);

            // Next is disabled when currentIndex is at or past the last index. For example, with 5
            // items, index 4 disables it.
            if (currentIndex >= videoList.size() - 1 &&
                    (currentIndex + 1 >= videoList.size() - 1 || !videoList.get(currentIndex + 1).getName().equals("ask a doubt"))) {
                fastForwardButton.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_skip_next_disable, null));
                fastForwardButton.setTag(R.drawable.ic_skip_next_disable);
            } else {
                fastForwardButton.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_skip_next, null));
                fastForwardButton.setTag(R.drawable.ic_skip_next);
            }

            // Previous is enabled only from index 2 upward, so indices 0 and 1 both show it
            // disabled.
            if (currentIndex > 1) {
                playButton2.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_prev_enable, null));
                playButton2.setTag(R.drawable.ic_prev_enable);
            } else {
                playButton2.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_prev_disable, null));
                playButton2.setTag(R.drawable.ic_prev_disable);
            }
        } else {
            // Resetting the play tag away from ic_rewind makes the play button resume instead of
            // seeking to 0.
            fastForwardButton.setTag(R.drawable.ic_forward15);
            playButton2.setTag(R.drawable.ic_backward15);
            playButton.setTag(R.drawable.ic_play_button);

            fastForwardButton.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_forward15, null));
            playButton2.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_backward15, null));
            playButton.setImageDrawable(c3.h_2.f(getResources(), R.drawable.ic_play_button, null));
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
     * dataSourceFactory.k() is null or when anything throws, which includes a currentIndex of -1.
     * For example, qualityIndex 2 selects playbackTracks[1] and logs the label for quality index
     * 1.
     */
    public final boolean applyStreamSelection() {
        try {
            Log.d(TAG, "Setting the stream");

            if (dataSourceFactory.k() != null) {

                VideoItem video = videoList.get(currentIndex);
                if (qualityIndex == 0) { // Auto (Default)
                    dataSourceFactory.W(dataSourceFactory.t().p0(
                            0,
                            dataSourceFactory.k().e(0),
                            new f_2.f_3(0, playbackTracks)
                    ));
                    AnalyticsTracker.trackVideoQualityChange(buildVideoKey(video), "Auto", "VideoStreamChange");
                } else {
                    dataSourceFactory.W(dataSourceFactory.t().p0(
                            0,
                            dataSourceFactory.k().e(0),
                            new f_2.f_3(0, playbackTracks[qualityIndex - 1])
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

        runOnWorkerThread(() -> notifyProgressListener(externalScheduleId, enabled));

        MainApp.getInstance().getAppComponent().getApiService()
                .switchNotifications(paramMap, new gk.m_2())
                .v(q10.a_2.c())
                .n(y00.b_2.c())
                .s();
    }

    /**
     * Only the first faculty entry is used, and the faculty is null when the list is null or
     * empty.
     */
    public final ClassMetaData2 buildDownloadRequest(VideoItem item) {
        String faculty = null;

        if (item.getFaculty() != null && item.getFaculty().size() > 0) {
            faculty = ((FacultyInfo) item.getFaculty().get(0)).getName();
        }

        return new ClassMetaData2(item.getExternalScheduleId(), item.getPackageId(), currentTitle, faculty,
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
                    video.setDownloadUrl(VideoClassUtil.encodeBase64(videoRequest.e));
                }

                // With under 300 left on the license, playback does not start here. Online the
                // item is downloaded again; offline the renew dialog is shown.
                if (videoRequest != null && getLicenseTimeRemaining(video, VideoClassUtil.encodeBase64(videoRequest.e)) < 300L) {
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
                playVideo(video);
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
                // onLicenseReceived with this item and index.
                retryCount = 0;
                isDownloading = true;

                analyticsHelper.getDrmLicense(String.valueOf(packageId2), video.getDrmProviderId(), contentId).i(this, dataResult -> onLicenseReceived(video, index, dataResult));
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
                    hidePlayerAndReset();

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
                    Utils.launchActivity(getSelf(), YoutubeUtils.getYoutubeIntent(getSelf(), video.getUrl()), -1);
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
                    playVideo(video);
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
                playVideo(video);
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
            hidePlayerAndReset();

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

}
