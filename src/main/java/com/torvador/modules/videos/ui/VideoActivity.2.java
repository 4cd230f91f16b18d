package com.torvador.modules.videos.ui;
import downloads.DownloadCallback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import config.LanguageOption;
import content.MyContentUseCase;
import app.logging.CrashLogger;
import drm.DrmHelper;
import storefront.adapter.VideoCourseViewHolder;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import listeners.OnBuyClickListener;
import listeners.OnItemClickListener;
import listeners.ProgressListener;
import pdf.PdfOptions;
import app.listener.Refreshable;
import session.UserSession;
import app.course.ui.VideoAdapter;
import app.content.ChapterInfo;
import app.content.DownloadState;
import app.content.VideoItem;
import warnings.WarningDialog;

import z00.l_2;

/**
 * Screen that lists a package's videos and handles their playback, downloads, DRM licenses,
 * ebooks, links and notification subscriptions. It also registers for the download, refresh and
 * cancel callbacks declared above.
 */
public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, DownloadCallback,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
    public View overlayView;
    public View controlsPanel;
    public RelativeLayout filterBar;
    public AppCompatImageView backIcon;
    public boolean awaitingDownloadStates;
    public AppCompatImageView menuIcon;
    public boolean awaitingLicense;
    public AppCompatImageView filterIcon;
    public SimpleDraweeView thumbnailView;
    public VideoAdapter videoAdapter;
    public boolean isPlayerInitialized;
    public boolean isInPipMode;
    public long lastSeekPosition;
    public ChapterInfo chapterInfo;
    public HandoutsDialog handoutsDialog;
    public ImageButton downloadButton;
    public j_2 mainPlayer;
    public int packageId;
    public FrameLayout coreRootView;
    public ContentLoadingProgressBar mainLoader;
    public String selectedName;
    public RelativeLayout emptyStateLayout;
    public PlayerView playerView;
    public TextView emptyText;
    public MyContentUseCase myContentUseCase;
    public RecyclerView recyclerView;
    public TextView subscribeText;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView emptyImage;
    public MyPackages myPackages;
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
    public Handler handler = new Handler();
    public int currentPage = 1;
    public int selectedTab = 0;
    public boolean isUpdatingList = false;
    public List<VideoItem> videoList = new ArrayList<>();
    /**
     * Delay in milliseconds, so 2000 is two seconds.
     */
    public int refreshDelayMs = 2000;
    public String drmLicense = null;
    public Boolean isAutoPlayEnabled;
    /**
     * The chained assignment starts both hasUserSelected and isAutoPlayEnabled as Boolean.FALSE,
     * so neither is null when unboxed.
     */
    public Boolean hasUserSelected = isAutoPlayEnabled = Boolean.FALSE;
    public int lastPlayedIndex = -1;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public OnItemClickListener onVideoClickListener;
    public OnBuyClickListener onBuyClickListener;
    public ProgressListener progressListener;
    public OnItemClickListener onDeleteClickListener;
    public View.OnClickListener onEbookClickListener;
    public final View.OnClickListener onTagClickListener;
    public View.OnClickListener onLinkClickListener;
    public int pendingIndex;
    public View.OnClickListener onDownloadClickListener;
    public VideoAdapter.CheckListener checkListener;

    public VideoActivity() {
        VideoActivity activity = this;
        // The result launcher is registered while the activity is being constructed.
        // registerForActivityResult must be called before the activity reaches STARTED.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activity.onActivityResultReceived(result));
        onVideoClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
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
                    activity.playVideo(position);
                    VideoActivity activity1 = VideoActivity.this;
                    // lastPlayedIndex is only updated at the end of this method, so the highlight
                    // uses the index played before this click. If nothing has been played yet, it
                    // falls back to the default index.
                    int lastIndex = activity1.lastPlayedIndex;
                    if (lastIndex == -1) {
                        activity1.highlightItem(VideoActivity.getDefaultIndex(activity1));
                    } else {
                        activity1.highlightItem(lastIndex);
                    }
                    if (VideoActivity.getVideos(VideoActivity.this) != null && VideoActivity.getVideos(VideoActivity.this).size() > 0) {
                        VideoItem item = (VideoItem) VideoActivity.getVideos(VideoActivity.this).get(position);
                        // The flag is set just above and cleared right after logging, so each
                        // click sends at most one watch event.
                        if (VideoActivity.shouldLogWatch(VideoActivity.this)) {
                            // Both durations are sent in whole seconds. For example, 90500 ms
                            // becomes 90.
                            AnalyticsTracker.logVideoWatched("inapp", item.isFree() ? "free_Demo" : "paid", "" + VideoActivity.getPackageId(VideoActivity.this),
                                    "" + VideoActivity.getCategoryId(VideoActivity.this), VideoActivity.getCategoryName(VideoActivity.this),
                                    VideoActivity.getSubjectName(VideoActivity.this), UserSession.getInstance().getUserId(),
                                    VideoActivity.isLiveClass(VideoActivity.this) ? "liveClass_recordedvideo_watched"
                                    : "video_watched", VideoActivity.getCourseName(VideoActivity.this), item.getTitle(), UserSession.getInstance().getUserType(),
                                    VideoActivity.getVideoLogId(VideoActivity.this, item),
                                    VideoActivity.this.getIntent().getStringExtra("selectedSubject"), "",
                                    VideoActivity.isLiveClass(VideoActivity.this) ? "live_videos" : "my_videos", true,
                                    "purchased", item.getPlayedDuration() / 1000L, VideoActivity.getPlayer(VideoActivity.this).W() / 1000L, "",
                                    "videoActivity", item.getVideoUrl(), null);
                            VideoActivity.setShouldLogWatch(VideoActivity.this, false);
                        }
                        // A play event is logged only for streamed items, meaning those without a
                        // local download path.
                        if (TextUtils.isEmpty(item.getDownloadPath())) {
                            AnalyticsTracker.logVideoPlay(VideoActivity.getVideoLogId(VideoActivity.this, item), "Auto", "VideoListClick");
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
        onBuyClickListener = new OnBuyClickListener() {
            @Override
            public void onBuyClick() {
                Utils.openPurchasePage(VideoActivity.this);
                AnalyticsTracker.logBuyClick(VideoActivity.getPackageId(VideoActivity.this), VideoActivity.getCourseName(VideoActivity.this),
                        VideoActivity.isLiveClass(VideoActivity.this) ? "live_class" : "video_course");
            }
        };
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(String id, int percentage) {
                Logger2.debugLog("Percentage reached:  ", String.valueOf(percentage));
            }
        };
        onDeleteClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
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
                    if (((VideoItem) VideoActivity.this.chapterInfo.getVideos().get(i)).getEbookId() != null
                            && ((VideoItem) VideoActivity.this.chapterInfo.getVideos().get(i)).getEbookId().equals(ebookId)) {
                        ebookIndex = i;
                        break;
                    }
                }
                // "0" means the ebook policy has not been accepted yet
                if (((VideoItem) VideoActivity.this.chapterInfo.getVideos().get(ebookIndex)).getPolicyStatus().equals("0")) {
                    VideoActivity.logEbookEvent(VideoActivity.this, intValue, "open_ebook_clicked");
                    VideoActivity activity = VideoActivity.this;
                    activity.showDialogFragment(PolicyDialogFragment.newInstance(ebookIndex, VideoActivity.getPackageId(activity), ""), "ebook_policy_dialog_fragment");
                } else {
                    VideoActivity.logEbookEvent(VideoActivity.this, intValue, "open_ebook_clicked");
                    VideoActivity.this.openEbook(ebookIndex);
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
                VideoActivity.this.handleTagClick(tag);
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
                int intValue = (Integer) tag.positionView.getTag();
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
                    if (TextUtils.isEmpty(((VideoItem) VideoActivity.getVideos(VideoActivity.this).get(intValue)).getVideoUrl())) {
                        Activity activity = VideoActivity.this;
                        ToastUtils.show(activity, activity.getString(R.string.recorded_video_will_be_comming_soon),
                                ToastType.SUCCESS);
                        return;
                    }
                }
                // 0 is View.VISIBLE. A visible progress view means a download already exists for
                // this row.
                if (tag.progressView.getVisibility() == 0) {
                    // The progress view's Boolean tag is true while the download is actively
                    // progressing. Otherwise the user is offered to stop it.
                    if ((Boolean) tag.progressView.getTag()) {
                        Activity activity = VideoActivity.this;
                        Toast.makeText(activity, activity.getString(R.string.already_in_progress), 0).show();
                    } else {
                        VideoActivity.showConfirmDialog(VideoActivity.this, (Integer) tag.positionView.getTag(),
                                VideoActivity.this.getString(R.string.stop_download),
                                VideoActivity.this.getString(R.string.stop_video_desc),
                                VideoActivity.this.getString(R.string.confirm));
                    }
                } else {
                    // The icon's resource id is stored under R.id.res_id and decides the action. A
                    // missing tag or any other icon does nothing.
                    Object iconTag = tag.downloadIcon.getTag(R.id.res_id);
                    if (iconTag != null) {
                        switch ((Integer) iconTag) {
                            case R.drawable.ic_video_download:
                            case R.drawable.ic_video_failed:
                                {
                                    // Both a fresh download and a retry of a failed one are
                                    // refused when storage is low.
                                    if (VideoActivity.isMemoryLow(VideoActivity.this)) {
                                        Activity activity = VideoActivity.this;
                                        ToastUtils.show(activity, activity.getString(R.string.memory_low), ToastType.DEFAULT);
                                        return;
                                    }
                                    VideoItem item = (VideoItem) VideoActivity.getVideos(VideoActivity.this).get((Integer) tag.positionView.getTag());
                                    // prepareDownload runs before startDownload for the same item.
                                    VideoActivity.prepareDownload(VideoActivity.this, item);
                                    VideoActivity.startDownload(VideoActivity.this, item);
                                    break;
                                }
                            // A finished download can only be deleted from here, after
                            // confirmation.
                            case R.drawable.ic_video_downloaded:
                                VideoActivity.showConfirmDialog(VideoActivity.this, (Integer) tag.positionView.getTag(),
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

    private Unit openPdf(String url, String fileName, PdfOptions options) {
        // The controls panel slides out only if it is currently visible (0 is View.VISIBLE).
        if (controlsPanel.getVisibility() == 0) {
            controlsPanel.startAnimation(createSlideAnimation(false));
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pdfFragmentContainer);
        // The container is shown and loaded only when it already hosts a PDFViewerFragment. The
        // dismiss, pause and layout steps below run either way.
        if (fragment instanceof PDFViewerFragment) {
            findViewById(R.id.pdfFragmentContainer).setVisibility(0);
            ((PDFViewerFragment) fragment).loadDocument(url, fileName, options);
        }
        // The allowing-state-loss variant avoids an IllegalStateException if this runs after the
        // activity has saved its state.
        handoutsDialog.dismissAllowingStateLoss();
        pausePlayback();
        updateLayout(0);
        return null;
    }

    private void onTabChecked(RadioGroup group, int tab) {
        this.selectedTab = tab;
        applyFilter();
        // 8 is View.GONE. The radio-group path also hides the filter bar and icon, which the
        // index-based onTabSelected does not.
        filterBar.setVisibility(8);
        filterIcon.setVisibility(8);
        updateLayout(0);
    }

    private Unit onTabSelected(Integer tab) {
        selectedTab = tab;
        applyFilter();
        updateLayout(0);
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
                    if (videoList.get(index).isDrmProtected()) {
                        // DRM items are matched by media URL against the state id,
                        // case-insensitively.
                        if (videoList.get(index).getMediaUrl() == null || !videoList.get(index).getMediaUrl().equalsIgnoreCase(state.getId())) {
                            continue;
                        }
                        videoList.get(index).setDownloadState(state.getState());
                        // The expiring flag is only ever set to true here. It is set when a stored
                        // license has 300 seconds or less left and the item's language index has a
                        // non-exempt option.
                        if (licenses != null && !licenses.isEmpty()) {
                            String license = findLicense(licenses, videoList.get(index).getContentId(), videoList.get(index).getLanguageIndex());
                            List<LanguageOption> languageOptions = AppConfig.getInstance().getLanguageOptions();
                            // mark licenses that expire within 300 seconds
                            if (license != null && getLicenseRemainingSeconds(videoList.get(index), license) <= 300L && languageOptions.size() > videoList.get(index).getLanguageIndex()
                                    && !languageOptions.get(videoList.get(index).getLanguageIndex()).isExempt()) {
                                videoList.get(index).setLicenseExpiring(true);
                            }
                        }
                    } else {
                        // Non-DRM items are matched by the download key derived from the video
                        // URL.
                        if (videoList.get(index).getVideoUrl() == null || Utils.getDownloadKey(videoList.get(index).getVideoUrl()) == null
                                || !Utils.getDownloadKey(videoList.get(index).getVideoUrl()).equalsIgnoreCase(state.getId())) {
                            continue;
                        }
                        int progress = ContentDatabase.getInstance().getDownloadProgress(String.valueOf(packageId), state.getId());
                        videoList.get(index).setDownloadProgress(progress);
                        videoList.get(index).setDownloadState(state.getState());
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
        // The adapter refresh is skipped while a list update is in progress, but onListLoaded
        // always runs.
        if (!isUpdatingList) {
            refreshList();
        }
        onListLoaded(isResume);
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
                        if (((VideoItem) videos.get(index)).isDrmProtected()) {
                            if (!((VideoItem) videos.get(index)).getMediaUrl().equalsIgnoreCase(state.getId())) {
                                continue;
                            }
                            ((VideoItem) videos.get(index)).setDownloadState(state.getState());
                            if (licenses != null && !licenses.isEmpty()) {
                                String license = findLicense(licenses, ((VideoItem) videos.get(index)).getContentId(), ((VideoItem) videos.get(index)).getLanguageIndex());
                                List<LanguageOption> languageOptions = AppConfig.getInstance().getLanguageOptions();
                                // mark licenses that expire within 300 seconds
                                if (license != null && getLicenseRemainingSeconds((VideoItem) videos.get(index), license) <= 300L
                                        && languageOptions.size() > ((VideoItem) videos.get(index)).getLanguageIndex()
                                        && !languageOptions.get(((VideoItem) videos.get(index)).getLanguageIndex()).isExempt()) {
                                    ((VideoItem) videos.get(index)).setLicenseExpiring(true);
                                }
                            }
                        } else {
                            if (((VideoItem) videos.get(index)).getVideoUrl() == null || state.getId() == null
                                    || !((VideoItem) videos.get(index)).getVideoUrl().equalsIgnoreCase(state.getId())) {
                                continue;
                            }
                            int progress = ContentDatabase.getInstance().getDownloadProgress(String.valueOf(packageId), state.getId());
                            ((VideoItem) videos.get(index)).setDownloadProgress(progress);
                            ((VideoItem) videos.get(index)).setDownloadState(state.getState());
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
            refreshList();
        }
        onListLoaded(isResume);
    }

    private void onRedownloadConfirmed(VideoItem item, DialogInterface dialog, int which) {
        removeDownload(item);
        // The old download is removed before a new request is built with the true flag and
        // started.
        DrmHelper.getInstance(this).startDownload(this, getSupportFragmentManager(), buildDownloadRequest(item, true), item);
    }

    private void onDeleteAndPlayConfirmed(VideoItem item, DialogInterface dialog, int which) {
        removeDownload(item);
        int index = currentIndex;
        // Playback restarts only if a video is current.
        if (index != -1) {
            playVideo(index);
        }
        dialog.dismiss();
    }

    private void onRetryDownloadClicked(VideoItem item, DialogInterface dialog, int which) {
        if (Utils.isInternetConnected()) {
            retryDownload(item);
        } else {
            dialog.dismiss();
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    private void onRetrySuccess(String logId, Boolean result) throws Throwable {
        AnalyticsTracker.logVideoPlay(logId, "Auto", "Retry");
        // DRM items get a renewed license instead of a direct prepare. Non-DRM items are prepared
        // and then resumed at the last seek position.
        if (videoList.get(currentIndex).isDrmProtected()) {
            renewLicense(videoList.get(currentIndex));
        } else {
            preparePlayer(videoList.get(currentIndex));
            mainPlayer.seekTo(lastSeekPosition);
        }
    }

    private void onRetryFailed(Throwable error) throws Throwable {
        CrashLogger.getInstance().record(error);
        if (!Utils.isInternetConnected()) {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
            AnalyticsTracker.logError("VideoActivity", error.getMessage(), "No Internet,Failed in method retry");
        } else {
            AnalyticsTracker.logError("VideoActivity", error.getMessage(), "Internet connected,Failed in method retry");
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
            if (getLicenseRemainingSeconds(item, this.drmLicense) >= 300L) {
                item.setLicense(this.drmLicense);
            } else {
                renewLicense(item);
            }
        } else {
            renewLicense(item);
        }
        // Playback starts whichever branch ran above.
        playWithLicense(item, index);
    }

    private void onConfirmDialogPositive(int index, String confirmText, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The list may have changed while the dialog was open, so the index is checked again.
        if (index < videoList.size()) {
            VideoItem item = videoList.get(index);
            // A result other than 0 (PERMISSION_GRANTED) defers the delete until the storage
            // permission request returns.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                requestStoragePermission("deleteVideo", item);
                return;
            }
            // Any button label other than the delete label passes true. The stop-download dialog
            // uses the confirm label, so it takes this path.
            deleteVideo(item, !confirmText.equals(getString(R.string.delete)));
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
            subscribeText.setVisibility(8);
            videoAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    private void onSubscribeDialogClicked(AlertDialog dialog, View view) {
        if (Utils.isInternetConnected()) {
            ContentDatabase.getInstance().setSubscribeNotification(String.valueOf(packageId), 1);
            setNotificationsEnabled(packageId, true);
            videoAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this, getString(R.string.internet_is_not_connected), ToastType.ERROR);
        }
        dialog.dismiss();
    }

    /**
     * Downloads an offline Widevine license for the item's DASH manifest and stores it encoded on
     * the item. The emitter receives the item whether the download succeeds or fails.
     */
    private void fetchOfflineLicense(VideoItem item, l_2 emitter) throws Throwable {
        OfflineLicenseHelper licenseHelper = OfflineLicenseHelper.newWidevineInstance(
                DrmHelper.buildLicenseUrl(item.getLicenseType(), item.hasKeyId(), true, item.hasKeyId() ? item.getKeyId() : item.getVideoUrl(), item.getLanguageIndex()),
                DrmHelper.buildHttpDataSourceFactory(MainApp.getInstance()),
                new DrmSessionEventListener.EventDispatcher());
        try {
            DashManifest manifest = DashUtil.loadManifest(DrmHelper.buildDataSource(), Uri.parse(item.getMediaUrl()));
            // Falls back to the item id when there is no key id. This value is only used in the
            // logged URL.
            String keyId = item.hasKeyId() ? item.getKeyId() : String.valueOf(item.getId());
            Logger2.debugLog("VideoActivity", "media Url->>" + item.getMediaUrl());
            Logger2.debugLog("VideoActivity", "license Url->>" + DrmHelper.buildLicenseUrl(item.getLicenseType(), item.hasKeyId(), true, keyId, item.getLanguageIndex()));
            // Only the first period's DRM init data is used to request the license.
            byte[] keySetId = licenseHelper.downloadLicense(DashUtil.loadFormatWithDrmInitData(DrmHelper.buildDataSource(), manifest.getPeriod(0)));
            // The helper is released on both the success path and the failure path.
            licenseHelper.release();
            // The license is written to both the current list entry and the passed item. These are
            // separate writes in case the two are not the same object.
            videoList.get(currentIndex).setLicense(VideoClassUtil.encodeLicense(keySetId));
            item.setLicense(VideoClassUtil.encodeLicense(keySetId));
            // On failure the item is emitted without a new license, after onLicenseError has run.
            emitter.d(item);
        } catch (Exception e) {
            licenseHelper.release();
            CrashLogger.getInstance().record(e);
            onLicenseError(e, item);
            emitter.d(item);
        }
    }
}
