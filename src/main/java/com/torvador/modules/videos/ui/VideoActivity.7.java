package com.torvador.modules.videos.ui;

import player.DownloadCallback;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import app.course.ui.VideoAdapter;
import app.analytics.AnalyticsTracker;
import bandwidth.BandwidthEstimator;
import config.ApiUrls;
import app.content.ChapterInfo;
import app.content.DownloadRecord;
import content.PackageDetail;
import app.content.SubjectItem;
import app.content.VideoItem;
import app.content.WatchProgress;
import download.MediaSourceProvider;
import app.media.sync.VideoCacheUtil;
import downloads.DownloadStatus2;
import app.listener.Refreshable;
import loading.BufferPolicy;
import app.logging.CrashLogger;
import app.di.factory.MultiApiInterface;
import observers.ResponseObserver;
import permissions.PermissionHelper;
import reactive.IoScheduler;
import reactiveandroid.MainThreadScheduler;
import repository.ContentRepository;
import trackselection.AdaptiveSelection;
import trackselection.StreamSelectionFactory;
import usecase.MyContentUseCase;
import util.BytesUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.SingleViewResponse;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.PlayerDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, DownloadCallback,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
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
    public AppCompatImageView downloadButton;
    public AppCompatImageView settingsBackButton;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView settingsCloseButton;
    public String targetVideoId;
    public boolean openByTitle;
    public boolean matchByVideoId;
    public VideoAdapter videoAdapter;
    public StreamSelectionFactory trackSelector;
    public boolean keepQualitySelection;
    public String placeholderUrl;
    public String selectedSubjectName;
    public int defaultIndex;
    public boolean isHls;
    public long lastViewCheckTime;
    public long liveSessionStartTime;
    public PlayerDialog playerDialog;
    public HandoutsDialog handoutsDialog;
    public HandoutsLandscapeDialog handoutsLandscapeDialog;
    public ImageButton settingsButton;
    public j_2 player;
    public int packageId;
    public ChapterInfo currentChapter;
    public TextView playButtonText;
    public String targetTitle;
    public long startTimeMs;
    public RelativeLayout expiredLayout;
    public DefaultTimeBar timeBar;
    public TextView expiredText;
    public TextView topicTitleText;
    public FrameLayout contentContainer;
    public View playLayout;
    public ContentLoadingProgressBar loadingBar;
    public String subjectId;
    public boolean isLiveClass;
    public TextView statusText;
    public ProgressBar bufferingBar;
    public View downloadView;
    public ImageView playIcon;
    public View qualityView;
    public MultiApiInterface apiService;
    public PlayerView playerView;
    public boolean isExpired;
    public MyContentUseCase downloadsUseCase;
    public long expiryDate;
    public MyPackages myPackages;
    public int currentIndex = -1;
    public long videoId = -1L;
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    public Handler handler = new Handler();
    public int playbackSpeedIndex = 1;
    public int qualityIndex = 0;
    public int retryCount = 0;
    public boolean isListReady = false;
    public boolean isClosing = false;
    public List<VideoItem> videoList = new ArrayList<>();
    public int refreshIntervalMs = 2000;
    public int pendingIndex = -1;
    public boolean isSeeking = false;
    public int downloadSource = 0;
    public boolean isErrorHandled = false;
    public Boolean isResumable;
    public Boolean trackExit = isResumable = Boolean.FALSE;
    public boolean isPlayerPaused = false;
    public ContentRepository contentRepository;

    // Copies newer watch progress into the package detail and the current playlist, then stores the detail.
    public final void mergeWatchProgress(int detailId, PackageDetail detail, List<WatchProgress> progressList) {
        List<SubjectItem> subjects = detail.getData().getSubjects();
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
                                // A video is keyed by videoId, or altVideoId when videoId is
                                // empty. The URL falls back to altUrl the same way.
                                if (TextUtils.isEmpty(videos.get(k).getVideoId())) {
                                    id = videos.get(k).getAltVideoId();
                                } else {
                                    id = videos.get(k).getVideoId();
                                }
                                String url;
                                if (TextUtils.isEmpty(videos.get(k).getUrl())) {
                                    url = videos.get(k).getAltUrl();
                                } else {
                                    url = videos.get(k).getUrl();
                                }
                                // A progress entry is copied only if it is strictly newer. With
                                // equal lastWatchedAt values (for example 100 and 100) the video
                                // is left alone; 101 over 100 replaces both watched time and
                                // timestamp. The URL match is tried only when the id match fails,
                                // under the same newer-only rule.
                                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(progressList.get(p).getVideoId())
                                        && id.equalsIgnoreCase(progressList.get(p).getVideoId())
                                        && progressList.get(p).getLastWatchedAt() > videos.get(k).getLastWatchedAt()) {
                                    videos.get(k).setWatchedTime(progressList.get(p).getWatchedTime());
                                    videos.get(k).setLastWatchedAt(progressList.get(p).getLastWatchedAt());
                                } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(progressList.get(p).getUrl())
                                        && progressList.get(p).getLastWatchedAt() > videos.get(k).getLastWatchedAt()) {
                                    videos.get(k).setWatchedTime(progressList.get(p).getWatchedTime());
                                    videos.get(k).setLastWatchedAt(progressList.get(p).getLastWatchedAt());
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
                    id = videoList.get(i).getAltVideoId();
                } else {
                    id = videoList.get(i).getVideoId();
                }
                String url;
                if (TextUtils.isEmpty(videoList.get(i).getUrl())) {
                    url = videoList.get(i).getAltUrl();
                } else {
                    url = videoList.get(i).getUrl();
                }
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(progressList.get(j).getVideoId())
                        && id.equalsIgnoreCase(progressList.get(j).getVideoId())
                        && progressList.get(j).getLastWatchedAt() > videoList.get(i).getLastWatchedAt()) {
                    videoList.get(i).setWatchedTime(progressList.get(j).getWatchedTime());
                    videoList.get(i).setLastWatchedAt(progressList.get(j).getLastWatchedAt());
                } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(progressList.get(j).getUrl())
                        && progressList.get(j).getLastWatchedAt() > videoList.get(i).getLastWatchedAt()) {
                    videoList.get(i).setWatchedTime(progressList.get(j).getWatchedTime());
                    videoList.get(i).setLastWatchedAt(progressList.get(j).getLastWatchedAt());
                }
            }
        }
        // Only the database insert is timed and reported.
        long currentTimeMillis = System.currentTimeMillis();
        ContentDatabase.getInstance().insertPackageDetail(detailId, detail, false);
        AnalyticsTracker.logDuration("VideoCourseViewModelDBTime > insertPackageDetail2", System.currentTimeMillis() - currentTimeMillis);
    }

    public void showHandoutsDialog(String chapterName) {
        // Playback is released before the handouts dialog opens over the player.
        releasePlayerIfActive();
        updateControlTints(3);
        // Landscape uses the landscape dialog with the PDF viewer callback. Portrait uses the
        // regular dialog with the PDF fragment callback.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().m();
            handoutsLandscapeDialog = HandoutsLandscapeDialog.Companion.newInstance(chapterName);
            handoutsLandscapeDialog.show(transaction, "HandoutsLandscapeDialog_Tag");
            handoutsLandscapeDialog.setCallback(this::showPdfViewer);
        } else {
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().m();
            handoutsDialog = HandoutsDialog.Companion.newInstance(chapterName);
            handoutsDialog.show(transaction, "HandoutsDialog_Tag");
            handoutsDialog.setDownloadCallback(this::showPdfFragment);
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
            logVideoEvent("video_exit", watchedDurationMs / 1000L, player.W() / 1000L);
        }
        videoOverlay.setVisibility(View.GONE);
        releasePlayerIfActive();
        // Rebinding restores the Play/Resume label and thumbnail for the current video after the
        // overlay closes.
        bindTopic(currentIndex);
        videoAdapter.setPlaying(false);
    }

    public final void saveWatchedVideos(ChapterInfo chapter) {
        if (chapter != null && chapter.getVideos() != null) {
            for (int i = 0; i < chapter.getVideos().size(); i++) {
                // Only videos with some watched time and a URL are saved. The package id is
                // stamped on each before insert.
                if (((VideoItem) chapter.getVideos().get(i)).getWatchedTime() != 0 && ((VideoItem) chapter.getVideos().get(i)).getUrl() != null) {
                    ((VideoItem) chapter.getVideos().get(i)).setPackageId(String.valueOf(packageId));
                    // Live classes store the YouTube id as the video code. Other videos store the
                    // URL, their name as title and the subject from the "selectedSubject" extra.
                    if (isLiveClass) {
                        ((VideoItem) chapter.getVideos().get(i)).setVideoCode(Utils.getYoutubeVideoId(((VideoItem) chapter.getVideos().get(i)).getUrl()));
                    } else {
                        ((VideoItem) chapter.getVideos().get(i)).setVideoCode(((VideoItem) chapter.getVideos().get(i)).getUrl());
                        ((VideoItem) chapter.getVideos().get(i)).setTitle(((VideoItem) chapter.getVideos().get(i)).getName());
                        ((VideoItem) chapter.getVideos().get(i)).setSubject(getIntent().getStringExtra("selectedSubject"));
                    }
                    ContentDatabase.getInstance().insertVideo((VideoItem) chapter.getVideos().get(i));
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
        apiService.volleyProcess(String.valueOf(videoId)).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get())
                .subscribe(new ResponseObserver<SingleViewResponse>() {
                    @Override
                    public void onResult(SingleViewResponse response) {
                        VideoActivity.setLastUpdate(VideoActivity.this, System.currentTimeMillis());
                        if (response.isSuccess()) {
                            VideoActivity.setLastSeek(VideoActivity.this, response.getViewTime());
                        } else {
                            // A failed check stops playback and shows the play icon again, after
                            // storing the start time from the player.
                            VideoActivity.onViewLimitReached(VideoActivity.this);
                            VideoActivity activity = VideoActivity.this;
                            VideoActivity.setStartTime(activity, VideoActivity.getPlayer(activity).W());
                            VideoActivity.this.playIcon.setVisibility(View.VISIBLE);
                            VideoActivity.this.bufferingBar.setVisibility(View.GONE);
                            try {
                                VideoActivity.this.playerView.u();
                                VideoActivity.getPlayer(VideoActivity.this).stop();
                            } catch (Exception ignored) {
                                // The player may already be released.
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        VideoActivity.setLastUpdate(VideoActivity.this, System.currentTimeMillis());
                        // Errors are only logged, tagged with whether the device was online;
                        // nothing is retried here.
                        if (!Utils.isInternetAvailable()) {
                            AnalyticsTracker.logError("VideoActivity", error.getMessage(),
                                    "No Internet,Failed in method volleyProcess attribute url " + ApiUrls.BASE_URL);
                        } else {
                            AnalyticsTracker.logError("VideoActivity", error.getMessage(),
                                    "Internet connected, Failed in method volleyProcess attribute url " + ApiUrls.BASE_URL);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    public final void releasePlayerIfActive() {
        // Does nothing once isErrorHandled is set.
        if (!isErrorHandled) {
            player.l(false);
            player.K();
        }
    }

    @Override
    public void onEventReceived(String event, Object data) {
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
                                VideoActivity.reloadPackageDetails(VideoActivity.this);
                            }
                            return;
                        }
                        if (data instanceof DownloadRequest) {
                            DownloadRequest request = (DownloadRequest) data;
                            DownloadRecord record = VideoActivity.getEventBus(VideoActivity.this)
                                    .fromJson(BytesUtil.toUtf8String(request.g), DownloadRecord.class);
                            // Download events for a package other than the intent's "packageId"
                            // extra (default 0) are ignored.
                            if (VideoActivity.this.getIntent().getIntExtra("packageId", 0) != record.getPackageId()) {
                                return;
                            }
                            try {
                                // Parsed only to validate the stored video metadata.
                                VideoItem video = VideoActivity.getEventBus(VideoActivity.this).fromJson(record.getVideoJson(), VideoItem.class);
                            } catch (Exception e) {
                                CrashLogger.getInstance().logException("Parsing Video resource meta data ", e);
                                if (!Utils.isInternetAvailable()) {
                                    AnalyticsTracker.logError("VideoActivity", e.getMessage(),
                                            "No Internet, Failed in method onEventReceived");
                                } else {
                                    AnalyticsTracker.logError("VideoActivity", e.getMessage(),
                                            "Internet connected, Failed in method onEventReceived");
                                }
                                // A record whose stored video JSON fails to parse is logged and
                                // the event is dropped.
                                return;
                            }
                        } else if (data instanceof DownloadStatus2 && "video_download_state".equals(event)) {
                            DownloadStatus2 download = (DownloadStatus2) data;
                            // The last argument stays true while progress is below 100.
                            VideoActivity.updateDownloadState(VideoActivity.this, download, download.state, true,
                                    download.getProgress() < 100.0F);
                        }
                    }
                });
                return;
            }
            logLiveClassEvent("liveclass_end_session", (String) data, System.currentTimeMillis() - liveSessionStartTime);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoActivity.getAppBar(VideoActivity.this).setElevation(0.0F);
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
            group.setOnCheckedChangeListener(this::onTabSelected);
        } else {
            // Portrait shows the quality list in a dialog instead of the inline landscape panel.
            final FragmentTransaction transaction = getSelf().getSupportFragmentManager().m();
            playerDialog = PlayerDialog.Companion.newInstance(qualityIndex, getQualityOptions(), getString(R.string.video_quality));
            playerDialog.show(transaction, "PlayerDialog_Tag");
            playerDialog.setOnQualitySelected(this::onFilterChanged);
        }
    }

    public final void playVideoAndSetUrl(VideoItem video) {
        String url = getVideoUrl(video);
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (Uri.parse(url) == null) {
            return;
        }
        // A download counts as complete when its state is 3 or its progress is 100.
        DownloadStatus2 download = (DownloadStatus2) VideoCacheUtil.getDownloadTracker(this).getDownloads().get(uri);
        boolean isOffline = true;
        boolean isDownloaded;
        if (download != null && (download.state == 3 || download.getProgress() == 100.0F)) {
            // Playing a complete download first needs storage permission. Without it, the
            // permission is requested with this video and playback stops here.
            if (PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                requestStoragePermission("playVideoAndSetUrl", video);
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
        video.setPlayUrl(url);
        // Encrypted videos and any source type other than 1 go through buildMediaItem. For those,
        // isOffline follows the completed-download check.
        if (video.isEncrypted()) {
            player.z(buildMediaItem(video, false));
            isOffline = isDownloaded;
        } else if (video.getSourceType() == 1) {
            // For source type 1, a legacy download wins over everything else (downloadSource 1)
            // and leaves isOffline true. Otherwise a completed download plays from the newer
            // folder and anything else streams online.
            if (VideoCacheUtil.getDownloadTracker(this).getLegacyDownloads().get(uri) != null) {
                downloadSource = 1;
                player.f(MediaSourceProvider.getInstance().forLegacyDownload(uri).i(uri));
                Log.d("VideoActivity", "Load from old folder");
            } else {
                if (!isDownloaded) {
                    player.f(MediaSourceProvider.getInstance().forOnline().i(uri));
                    downloadSource = 0;
                    Log.d("VideoActivity", "Load from online");
                } else {
                    player.f(MediaSourceProvider.getInstance().forDownload(uri).i(uri));
                    downloadSource = 0;
                    Log.d("VideoActivity", "Load from latest folder");
                }
                isOffline = isDownloaded;
            }
        } else {
            player.z(buildMediaItem(video, false));
            isOffline = isDownloaded;
        }
        // Both download buttons carry isOffline as a Boolean tag.
        downloadButton.setTag(Boolean.valueOf(isOffline));
        landscapeDownloadButton.setTag(Boolean.valueOf(isOffline));
        // The resume position is read from videoList at currentIndex, not from the video argument,
        // so currentIndex must already point at this video. Playback starts from 0 when the
        // watched time is not below the duration or is within 1000 of the end. With duration
        // 600000, watched 599500 starts at 0, while watched 300000 seeks to 300000.
        player.seekTo(videoList.get(currentIndex).getWatchedTime() < videoList.get(currentIndex).getDuration()
                && Math.abs(videoList.get(currentIndex).getDuration() - videoList.get(currentIndex).getWatchedTime()) > 1000L
                ? videoList.get(currentIndex).getWatchedTime() : 0L);
        player.a();
    }

    public final void initPlayer() {
        BandwidthEstimator bandwidthMeter = new BandwidthEstimator.Builder(MainApp.getInstance().getApplicationContext()).build();
        AdaptiveSelection.Factory selectionFactory = new AdaptiveSelection.Factory(10000, 25000, 25000, 2.3F);
        trackSelector = new StreamSelectionFactory(MainApp.getInstance().getApplicationContext(), selectionFactory);
        BufferPolicy loadControl = new BufferPolicy();
        (player = new j_2.b_2(this).D(trackSelector).z(loadControl).y(bandwidthMeter).C(15000L).B(15000L)
                .A(new com.google.android.exoplayer2.source.d_2(VideoCacheUtil.getDataSourceFactory(this))).l()).U(this);
        playerView.setPlayer(player);
        player.l(false);
        // 16:9 player sized to the screen width
        playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, Utils.getScreenWidth() * 9 / 16));
        playerView.setControllerVisibilityListener(controllerVisibilityListener);
        player.F(playerListener);
    }

    public final void setupContent() {
        // Ready data reloads the package. Otherwise the list is rebuilt from currentChapter and
        // pushed to the adapter.
        if (isDataReady) {
            loadPackageContent();
        } else {
            buildVideoList(true);
        }
        if (isExpired) {
            expiredLayout.setVisibility(View.VISIBLE);
            expiredText.setText(getString(R.string.this_product_expired_on, Utils.formatDate(expiryDate)));
            topicTitleText.setText("");
            playLayout.setVisibility(View.GONE);
            playButtonText.setVisibility(View.GONE);
            if (getTitleBar() != null) {
                getTitleBar().setTitle("");
            }
            ChapterInfo chapter = currentChapter;
            // The app bar is set up here only when the expired package has no videos in the
            // current chapter.
            if (chapter == null || chapter.getVideos() == null || currentChapter.getVideos().size() == 0) {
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
            for (int i = 0; i < currentChapter.getVideos().size(); i++) {
                if (Utils.isLiveToday((VideoItem) currentChapter.getVideos().get(i))) {
                    liveToday.add((VideoItem) currentChapter.getVideos().get(i));
                } else {
                    otherClasses.add((VideoItem) currentChapter.getVideos().get(i));
                }
                // Any class live right now halves refreshIntervalMs to 1000. Nothing in this
                // method raises it back to 2000.
                if (Utils.isLiveNow((VideoItem) currentChapter.getVideos().get(i))) {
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
                List<VideoItem> sortedLive = sortLiveVideos(liveToday);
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
            // isLoadingDownloads is set before observing the package's downloads. The observer is
            // tied to this activity's lifecycle and receives the saved videos read just above.
            isLoadingDownloads = true;
            downloadsUseCase.getDownloads(String.valueOf(packageId)).observe(this, downloads -> applyDownloadStates(savedVideos, refresh, downloads));
        } else {
            ChapterInfo chapter = currentChapter;
            if (chapter != null && chapter.getVideos() != null) {
                this.videoList.add(0, new VideoItem(getString(R.string.all_videos), true));
                // The chapter's videos are copied, so the later list building works on its own
                // list.
                List chapterVideos = new ArrayList<>(currentChapter.getVideos());
                List savedVideos = ContentDatabase.getInstance().getSavedVideos(String.valueOf(packageId), isLiveClass);
                isLoadingDownloads = true;
                downloadsUseCase.getDownloads(String.valueOf(packageId)).observe(this,
                        downloads -> appendVideoList(chapterVideos, savedVideos, refresh, downloads));
            }
        }
    }

    public final void showVideoList(boolean refresh) {
        if (refresh) {
            videoAdapter.setVideos(this.videoList);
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
                                    videoAdapter.setSelectedPosition(i);
                                    return;
                                }
                            } else if (this.videoList.get(i).getUrl() != null && this.videoList.get(i).getUrl().equals(targetVideoId)) {
                                playVideoAt(i);
                                videoAdapter.setSelectedPosition(i);
                                return;
                            }
                        } else if (this.videoList.get(i).getUrl() != null && this.videoList.get(i).getUrl().equals(targetVideoId)) {
                            playVideoAt(i);
                            videoAdapter.setSelectedPosition(i);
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
                    videoAdapter.setSelectedPosition(index);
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
                videoAdapter.setSelectedPosition(defaultIndex);
                return;
            }
        }
        bindTopic(currentIndex);
        updatePlayerUi();
    }
}
