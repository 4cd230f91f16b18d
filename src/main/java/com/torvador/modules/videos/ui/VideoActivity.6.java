package com.torvador.modules.videos.ui;

import ab.i1_2;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ExistingWorkPolicy;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.modules.videos.recordedvideos.PlayerDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.workmanager.VideoSyncTask;

import app.analytics.AnalyticsTracker;
import app.content.ChapterInfo;
import app.content.VideoItem;
import app.content.WatchProgress;
import app.course.ui.VideoAdapter;
import app.listener.Refreshable;
import app.logging.CrashLogger;
import app.media.sync.VideoCacheUtil;

import dc.l0_2;
import dc.n0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import wc.f_2;

public class VideoActivity extends BaseActivity implements
        PolicyDialogFragment.PolicyAcceptedListener, i1_2, com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {
    /**
     * Static, so the position base is shared by every instance. It is set after each forward or
     * rewind seek.
     */
    public static long elapsedBaseMs = 0L;
    public View controlsContainer;
    public View playerContainer;
    public RelativeLayout bottomControls;
    public View containerView;
    public View bottomBar;
    public AppCompatImageView backButton;
    public AppCompatImageView fullscreenButton2;
    public SimpleDraweeView thumbnailView;
    public AppCompatImageView backButton2;
    public AppCompatImageView fullscreenEnterButton;
    public AppCompatImageView fullscreenExitButton;
    public VideoAdapter adapter;
    public f_2 trackSelector;
    public boolean isFullscreen;
    public int[] playbackTracks;
    public ChapterInfo currentCourse;
    public PlayerDialog playerDialog;
    public HandoutsDialog handoutsDialog;
    public HandoutsLandscapeDialog handoutsLandscapeDialog;
    public ImageButton backButton3;
    public j_2 player;
    public int packageId2;
    public ChapterInfo chapter;
    public TextView durationText;
    public long startTimeMs;
    public RelativeLayout controlsLayout;
    public DefaultTimeBar timeBar;
    public RelativeLayout bottomLayout;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public TextView endTimeText;
    public TextView playingVideoTitle;
    public View bottomBar2;
    public Menu optionsMenu;
    public String currentTitle;
    public boolean isLiveClass;
    public ProgressBar progressBar;
    public ImageView thumbnailView2;
    public View emptyView;
    public AppBarLayout appBarLayout;
    public PlayerView playerView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatImageView fullscreenIcon;
    public MyPackages myPackages;
    /**
     * -1 means no video is selected yet.
     */
    public int currentIndex = -1;
    // seconds skipped by the forward and rewind buttons
    public int bufferSeconds = 15;
    public long currentVideoId = -1L;
    public long elapsedMs = 0L;
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    /**
     * Index into getSpeedOptions; 1 is the normal speed entry.
     */
    public int playbackSpeedIndex = 1;
    public List<VideoItem> videoList = new ArrayList<>();
    public int failureCount = 0;
    public boolean pendingAction = false;

        public final boolean showPlaybackErrorDialog() {
        // Shown only on the first failure, and true is returned only then. Each button looks up
        // the current video again at click time, so it acts on whatever index is current when
        // tapped.
        if (failureCount == 1) {
            androidx.appcompat.app.b_2.a_2 alertDialog = new androidx.appcompat.app.b_2.a_2(this, R.style.AlertDialog);
            alertDialog.setTitle("Fail to play the video");
            // Both branches offer the same two actions. Only the message differs when there is no
            // network.
            if (!Utils.hasActiveNetwork()) {
                alertDialog.g("Oops! Look like there some problem with video. you can download it again. Download started when internet connected")
                        .k("Re Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse(resolveVideoUrl(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                bc.c_2 downloadStatus = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadStatus(uri);
                                // Re-download happens only if the tracker already knows this uri.
                                // Otherwise the tap just closes the dialog.
                                if (downloadStatus != null) {
                                    VideoCacheUtil.getDownloadTracker(VideoActivity.this).addDownload(downloadStatus.a);
                                }
                            }
                        }).i("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Uri uri = Uri.parse(resolveVideoUrl(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                VideoCacheUtil.getDownloadTracker(VideoActivity.this).deleteDownload(uri);
                            }
                        });
            } else {
                alertDialog.g("Oops! Look like there some problem with video. you can download it again or delete")
                        .k("Re Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Uri uri = Uri.parse(resolveVideoUrl(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                bc.c_2 downloadStatus = VideoCacheUtil.getDownloadTracker(VideoActivity.this).getDownloadStatus(uri);
                                if (downloadStatus != null) {
                                    VideoCacheUtil.getDownloadTracker(VideoActivity.this).addDownload(downloadStatus.a);
                                }
                            }
                        }).i("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Uri uri = Uri.parse(resolveVideoUrl(VideoActivity.this, (VideoItem) getVideoList(VideoActivity.this).get(getCurrentIndex(VideoActivity.this))));
                                VideoCacheUtil.getDownloadTracker(VideoActivity.this).deleteDownload(uri);
                            }
                        });
            }
            alertDialog.b(false);
            alertDialog.o();
            return true;
        }
        return false;
    }

        // true when 20 MB or less is free on external storage
        public final boolean isLowStorage() {
        boolean z = false;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Block size times available blocks gives bytes, and dividing by 1048576 gives whole
            // MiB (rounded down).
            if ((statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1048576 <= 20) {
                z = true;
            }
            return z;
        } catch (Exception unused) {
            return false;
        }
    }

        public final ArrayList<String> getSpeedOptions() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getPlaybackSpeed(0) + "x");
        // Entry 1 is labelled normal, which matches the default playbackSpeedIndex of 1. Five
        // entries, indexes 0 to 4.
        arrayList.add(this.getPlaybackSpeed(1) + "x " + this.getString(R.string.normal).toUpperCase(Locale.ROOT));
        arrayList.add(this.getPlaybackSpeed(2) + "x");
        arrayList.add(this.getPlaybackSpeed(3) + "x");
        arrayList.add(this.getPlaybackSpeed(4) + "x");
        return arrayList;
    }

        public final void enqueueLiveClassSync() {
        try {
            // The unique name plus KEEP means an already queued sync is never replaced. Any
            // failure is logged, never thrown.
            if (!VideoClassUtil.hasActiveWork("LIVE-CLASSES")) {
                androidx.work.b_2.a_2 dataBuilder = new androidx.work.b_2.a_2();
                // The package id goes in the input data, and the live-class flag is stored under
                // the same "LIVE-CLASSES" key used as the work name and tag.
                dataBuilder.f("packageId", this.packageId2);
                dataBuilder.e("LIVE-CLASSES", this.isLiveClass);
                androidx.work.c_2 builderWork = new androidx.work.c_2.a_2(VideoSyncTask.class).g(dataBuilder.a()).a("LIVE-CLASSES").b();
                e5.n_2.j(this).a("LIVE-CLASSES", ExistingWorkPolicy.KEEP, builderWork).a();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().logError("WorkManager Video issue ", e);
        }
    }

        public final ArrayList<String> getQualityOptions() {
        ArrayList<String> strArr = new ArrayList<>();
        strArr.add("Auto");
        wc.l_2.a_2 mappedTrackInfo = trackSelector.k();
        // With no mapped track info yet, the result is just "Auto" and playbackTracks keeps its
        // previous value.
        if (mappedTrackInfo != null) {
            n0_2 trackGroups = mappedTrackInfo.e(0);
            List arrayList = new ArrayList();
            l0_2 trackGroup = trackGroups.c(0);
            for (int i = 0; i < trackGroup.a; i++) {
                com.google.android.exoplayer2.m_2 format = trackGroup.c(i);
                StreamKey streamKey = new StreamKey(0, 0, i);
                arrayList.add(new Pair(format, streamKey));
            }
            // Sorts ascending by h, and the reverse below turns it into descending order. Only
            // renderer 0 and group 0 are inspected.
            Collections.sort(arrayList, new Comparator<Pair<com.google.android.exoplayer2.m_2, StreamKey>>() {
                public int compare(Pair<com.google.android.exoplayer2.m_2, StreamKey> a, Pair<com.google.android.exoplayer2.m_2, StreamKey> b) {
                    return a.first.h - b.first.h;
                }
            });
            Collections.reverse(arrayList);
            // maps each track index to its position in the sorted list
            playbackTracks = new int[trackGroups.c(0).a];
            for (int i2 = 0; i2 < trackGroups.c(0).a; i2++) {
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    if (trackGroups.c(0).c(i2).r == ((com.google.android.exoplayer2.m_2) ((Pair) arrayList.get(i3)).first).r) {
                        playbackTracks[i2] = i3;
                        break;
                    }
                }
                int currentQuality = trackGroups.c(0).c(i2).r;
                // Labels are picked by the original index counted from the end, not by the sorted
                // position. With 3 tracks, i2 = 0, 1, 2 take labels 2, 1, 0. Entry 0 of the result
                // is "Auto", so the label for track i2 sits at i2 + 1.
                strArr.add("" + MainApp.getInstance().getResources().getString(Utils.getResolutionLabel((arrayList.size() - i2) - 1)));
                Log.d("VideoActivity", "currentQuality " + currentQuality);
                Log.d("VideoActivity", "currentQuality--> " + trackGroups.c(0).c(i2).toString());
                Log.d("VideoActivity", "QualityIndex " + i2);
            }
        }
        return strArr;
    }

        public final void updateDownloadState(bc.c_2 downloadStatus, int i, boolean z, boolean z2) {
        int index = 0;
        while (true) {
            if (index >= this.videoList.size()) {
                index = -1;
                break;
            }
            // Matches a video to the download by its built key against the request uri, ignoring
            // case. Only the first match is updated, and a null status or key just skips ahead.
            if (downloadStatus == null || buildVideoKey(this.videoList.get(index)) == null || downloadStatus.a.b == null || !buildVideoKey(this.videoList.get(index)).equalsIgnoreCase(downloadStatus.a.b.toString())) {
                index++;
                continue;
            }
            // Download state codes: 0 queued, 2 downloading, 3 completed, 4 failed, 5 removed. For
            // 5, z2 tells a cancel from a delete, which changes only the toast. Any other code
            // leaves the item unchanged.
            if (i == 3) {
                this.videoList.get(index).setDownloadStatus("COMPLETED");
                ToastHelper.show(this, this.getString(R.string.video_downloaded), ToastType.DEFAULT);
            } else if (i == 5 && z2) {
                this.videoList.get(index).setDownloadStatus(null);
                ToastHelper.show(this, this.getString(R.string.downloading_cancelled), ToastType.DEFAULT);
            } else if (i == 5) {
                this.videoList.get(index).setDownloadStatus(null);
                ToastHelper.show(this, this.getString(R.string.video_deleted), ToastType.DEFAULT);
            } else if (i == 0) {
                this.videoList.get(index).setDownloadStatus("QUEUED");
                ToastHelper.show(this, this.getString(R.string.added_to_queue), ToastType.DEFAULT);
            } else if (i == 2) {
                this.videoList.get(index).setDownloadStatus("DOWNLOADING");
            } else if (i == 4) {
                this.videoList.get(index).setDownloadStatus("FAILED");
            }
            break;
        }
        // The row is redrawn only when the caller asks for it through z.
        if (z) {
            this.adapter.refreshItem(index);
        }
    }

    public void onNextOrForward() {
        // The button's tag, not its image, picks the mode. The same button means next video or
        // forward 15 s depending on the drawable id stored in it.
        if (this.nextButton.getTag() != null && ((Integer) this.nextButton.getTag()).intValue() == R.drawable.ic_skip_next) {
            // Skips over an "ask a doubt" entry unless it is the last item. If it is last, it gets
            // played.
            if (this.currentIndex + 1 < this.videoList.size() - 1 && this.videoList.get(this.currentIndex + 1).getName().equals("ask a doubt")) {
                playVideoAt(this.currentIndex + 2);
            } else {
                playVideoAt(this.currentIndex + 1);
            }
            this.adapter.setPlayingPosition(this.currentIndex);
        } else if (this.nextButton.getTag() != null && ((Integer) this.nextButton.getTag()).intValue() == R.drawable.ic_forward15) {
            // The forward seek is clamped to the duration. At 50 s of a 60 s video, a 15 s step
            // lands on 60 s, not 65 s.
            this.player.seekTo(Math.min(this.player.W() + this.bufferSeconds * 1000L, this.player.getDuration()));
            // Read back after the seek, so the shared base holds the position the player actually
            // took.
            elapsedBaseMs = this.player.W();
        }
    }

        public final void startDownload(VideoItem videoItem) {
        View view2 = this.playerContainer;
        view2.setVisibility(0);
        // The spinner is shown and every control is hidden until the fetch ends. On error only a
        // toast is shown.
        this.progressBar.setVisibility(View.VISIBLE);
        this.controlsContainer.setVisibility(View.GONE);
        this.bottomControls.setVisibility(View.GONE);
        this.backButton2.setVisibility(View.GONE);
        this.fullscreenButton2.setVisibility(View.GONE);
        this.thumbnailView2.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        // The status is looked up once, before the license fetch, and the callback uses that
        // captured value.
        bc.c_2 downloadStatus = VideoCacheUtil.getDownloadTracker(this).findDownload(Uri.parse(videoItem.getUri()));
        z00.k_2.c(emitter -> fetchDrmLicense(videoItem, emitter))
                .v(q10.a_2.c()).n(y00.b_2.c())
                .w(new o10.a_2<VideoItem>() {
                    @Override
                    public void d(VideoItem videoItem2) {
                        // Rebuilds the stored request with the decoded download url. All other
                        // fields of the tracked status are copied over unchanged.
                        DownloadRequest request = downloadStatus.a.b(VideoClassUtil.decodeBase64(videoItem2.getDownloadUrl()));
                        VideoCacheUtil.getDownloadTracker(VideoActivity.this).updateDownload(Uri.parse(videoItem2.getUri()), new bc.c_2(request, downloadStatus.b, downloadStatus.c, downloadStatus.d, downloadStatus.e, downloadStatus.f, downloadStatus.g));
                        // Playback starts 1000 ms after the tracker update rather than straight
                        // away.
                        MainApp.getInstance().getHandler().postDelayed(() -> playDownloaded(videoItem2), 1000);
                    }

                    private void playDownloaded(VideoItem videoItem2) {
                        View view2 = VideoActivity.this.playerContainer;
                        view2.setVisibility(0);
                        // The requested position is the stored watched time, so playback resumes
                        // where the user left off.
                        setRequestedIndex(VideoActivity.this, videoItem2.getWatchedTime());
                        showPlayer(VideoActivity.this);
                        setPlayerState(VideoActivity.this, getCurrentIndex(VideoActivity.this));
                        getVideoAdapter(VideoActivity.this).setPlaying(true);
                        setSessionStart(videoItem2.getWatchedTime());
                        // 19800000 ms is 5.5 hours
                        videoItem2.setTimestamp((long) (System.currentTimeMillis() - 1.98E07));
                        // Sync state 0 together with the shifted timestamp is saved through the
                        // calls below.
                        videoItem2.setSyncState(0);
                        onVideoSelected(VideoActivity.this, videoItem2);
                        updateVideoProgress(VideoActivity.this, videoItem2, getCurrentIndex(VideoActivity.this));
                    }

                    @Override
                    public void onError(Throwable th) {
                        ToastHelper.show(VideoActivity.this, VideoActivity.this.getString(R.string.something_went_wrong), ToastType.ERROR);
                    }

                    @Override
                    public void a() {
                    }
                });
    }

    public void onPrevOrRewind() {
        if (this.prevButton.getTag() != null && ((Integer) this.prevButton.getTag()).intValue() == R.drawable.ic_prev_enable) {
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
        } else if (this.prevButton.getTag() != null && ((Integer) this.prevButton.getTag()).intValue() == R.drawable.ic_backward15) {
            // Within the first 15 s the rewind goes to 0 rather than a negative position. At 10 s
            // it seeks to 0, and at 40 s it seeks to 25 s.
            if (this.player.W() <= this.bufferSeconds * 1000L) {
                this.player.seekTo(0L);
            } else {
                this.player.seekTo(this.player.W() - this.bufferSeconds * 1000L);
            }
            elapsedBaseMs = this.player.W();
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
            this.bottomBar2.setVisibility(View.GONE);
            this.durationText.setVisibility(View.GONE);
            setupAppBar();
            return;
        }
        this.swipeRefresh.setVisibility(View.VISIBLE);
        this.bottomBar2.setVisibility(View.VISIBLE);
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
            backButton2.setVisibility(View.VISIBLE);
            fullscreenButton2.setVisibility(View.GONE);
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
            androidx.fragment.app.s_2 fragmentTransaction = this.getSelf().getSupportFragmentManager().m();
            playerDialog = PlayerDialog.Companion.newInstance(this.playbackSpeedIndex, this.getSpeedOptions(), this.getString(R.string.playback_speed));
            playerDialog.show(fragmentTransaction, "PlayerDialog_Tag");
            playerDialog.setOnSelectListener(this::onIndexSelected);
        }
    }

        public final void mergePackageDownloads(int i, ChapterInfo chapterInfo, List<WatchProgress> list) {
        List<VideoItem> videos = chapterInfo.getVideos();
        for (int i2 = 0; i2 < videos.size(); i2++) {
            for (int i3 = 0; i3 < list.size(); i3++) {
                String uri;
                if (TextUtils.isEmpty(videos.get(i2).getVideoKey())) {
                    uri = videos.get(i2).getAltVideoKey();
                } else {
                    uri = videos.get(i2).getVideoKey();
                }
                String downloadUrl;
                if (TextUtils.isEmpty(videos.get(i2).getLinkKey())) {
                    downloadUrl = videos.get(i2).getAltLinkKey();
                } else {
                    downloadUrl = videos.get(i2).getLinkKey();
                }
                // The video key (falling back to the alt key) is tried first, then the link key
                // (falling back to the alt link key). Both compare case-insensitively. A record
                // applies only if its timestamp is newer, so after the inner loop the newest
                // matching record has won, whatever the list order.
                if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(list.get(i3).getVideoKey()) && uri.equalsIgnoreCase(list.get(i3).getVideoKey()) && list.get(i3).getTimestamp() > videos.get(i2).getTimestamp()) {
                    videos.get(i2).setProgress(list.get(i3).getProgress());
                    videos.get(i2).setTimestamp(list.get(i3).getTimestamp());
                } else if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.equalsIgnoreCase(list.get(i3).getLinkKey()) && list.get(i3).getTimestamp() > videos.get(i2).getTimestamp()) {
                    videos.get(i2).setProgress(list.get(i3).getProgress());
                    videos.get(i2).setTimestamp(list.get(i3).getTimestamp());
                }
            }
        }
        // Applies the same merge to the on-screen list, so the adapter rows match what is saved
        // below.
        for (int i4 = 0; i4 < videoList.size(); i4++) {
            for (int i5 = 0; i5 < list.size(); i5++) {
                String uri2;
                if (TextUtils.isEmpty(videoList.get(i4).getVideoKey())) {
                    uri2 = videoList.get(i4).getAltVideoKey();
                } else {
                    uri2 = videoList.get(i4).getVideoKey();
                }
                String downloadUrl2;
                if (TextUtils.isEmpty(videoList.get(i4).getLinkKey())) {
                    downloadUrl2 = videoList.get(i4).getAltLinkKey();
                } else {
                    downloadUrl2 = videoList.get(i4).getLinkKey();
                }
                if (!TextUtils.isEmpty(uri2) && !TextUtils.isEmpty(list.get(i5).getVideoKey()) && uri2.equalsIgnoreCase(list.get(i5).getVideoKey()) && list.get(i5).getTimestamp() > videoList.get(i4).getTimestamp()) {
                    videoList.get(i4).setProgress(list.get(i5).getProgress());
                    videoList.get(i4).setTimestamp(list.get(i5).getTimestamp());
                } else if (!TextUtils.isEmpty(downloadUrl2) && downloadUrl2.equalsIgnoreCase(list.get(i5).getLinkKey()) && list.get(i5).getTimestamp() > videoList.get(i4).getTimestamp()) {
                    videoList.get(i4).setProgress(list.get(i5).getProgress());
                    videoList.get(i4).setTimestamp(list.get(i5).getTimestamp());
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        currentCourse = ContentDatabase.getInstance().getPackageDetails(i);
        if (currentCourse != null) {
            // carry the stored "1" flags over to the new package detail
            for (int i6 = 0; i6 < currentCourse.getVideos().size(); i6++) {
                if (((VideoItem) currentCourse.getVideos().get(i6)).getWatchProgress().equals("1")) {
                    ((VideoItem) chapterInfo.getVideos().get(i6)).setWatchProgress("1");
                }
            }
        }
        // The timing sent below covers both the database read and this save.
        ContentDatabase.getInstance().saveLcPackageDetails(i, chapterInfo, false);
        AnalyticsTracker.trackResponseTime("VideoCourseViewModelDBTime > insertPackageDetail 3", System.currentTimeMillis() - currentTimeMillis);
    }

        public final void setFullscreenMode(int i) {
        updateControlTints(0);
        if (i == Configuration.ORIENTATION_LANDSCAPE) {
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
            playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            appBarLayout.getLayoutParams().height = Utils.getScreenHeight();
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar in
            // landscape and is cleared for portrait.
            getWindow().setFlags(1024, 1024);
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
        playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, (Utils.getScreenWidth() * 9) / 16));
        appBarLayout.getLayoutParams().height = (Utils.getScreenWidth() * 9) / 16;
        getWindow().clearFlags(1024);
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

}
