package com.torvador.modules.downloadVideos.ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.downloadVideos.repo.VideoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.videos.viewModel.VideoDownloadViewModel;
import com.torvador.modules.gold.shared.net.STATUS;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.content.ChapterInfo;
import app.content.VideoItem;
import app.injection.VideoDownloadComponent;
import app.media.sync.LegacyVideoCacheManager;
import app.media.sync.VideoCacheUtil;
import videos.adapter.VideoListAdapter;

/**
 * The downloaded videos of one package (the MyPackages in the "alraZoDetails" extra): plays them
 * offline above their list, keeps their watch times, deletes one after a confirm, and opens a live
 * class's PDF once its policy is accepted.
 */
public class VideoDownloadActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener {

    /** Set by VideoDownloadComponent before the view model is made. */
    public VideoDownloadUseCase videoDownloadUseCase;

    public VideoDownloadViewModel viewModel;
    public MyPackages myPackages;
    public VideoListAdapter adapter;
    public PlayerView playerView;
    public ExoPlayer player;
    public TextView speedView;
    public TextView emptyView;
    /** The adapter's rows: the header, the videos and the "ask a doubt" row. */
    public List<VideoItem> videoList = new ArrayList<>();
    /** The package's stored videos, which the policy dialog's positions index. */
    public ChapterInfo chapterInfo;
    public int playingIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoDownloadComponent.builder().appComponent(MainApp.getInstance().getAppComponent()).build().inject(this);
        setContentView(R.layout.activity_video_download);
        myPackages = (MyPackages) getIntent().getSerializableExtra("alraZoDetails");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle(myPackages.getTitle());
        playerView = findViewById(R.id.video_view);
        speedView = findViewById(R.id.playback_speed);
        emptyView = findViewById(R.id.emptyViewMessage);
        speedView.setOnClickListener(view -> showSpeedPicker());

        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new VideoDownloadViewModel(videoDownloadUseCase, myPackages);
            }
        }).get(VideoDownloadViewModel.class);

        adapter = new VideoListAdapter(this::onCourseClick, this::playVideo, this::showDeleteDialog,
                () -> Utils.startActivitySafely(this, IntentFactory.createDoubtIntent(this, 0), -1),
                myPackages, (name, count) -> { });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        viewModel.getDownloadVideoListLiveData().observe(this, list -> {
            videoList = new ArrayList<>(list);
            adapter.submitList(new ArrayList<>(list));
        });
        viewModel.getVideoListLiveData().observe(this, chapter -> chapterInfo = chapter);
        viewModel.getStatusData().observe(this, status -> {
            // After a delete, the playing row stops if it was the deleted one, or moves up.
            if (viewModel.getActionSuccess()) {
                if (viewModel.getSelectedPosition() == playingIndex) {
                    stopPlayer();
                } else if (viewModel.getSelectedPosition() < playingIndex) {
                    playingIndex--;
                    adapter.updateSelectedIndex(playingIndex);
                }
            }
            // Nothing loaded, or no video row left: nothing downloaded to show.
            emptyView.setVisibility(hasVideos() ? View.GONE : View.VISIBLE);
        });
        viewModel.getDownloadVideoList(String.valueOf(myPackages.getId()));
        viewModel.getVideolistFromDb(myPackages.getId());
    }

    /**
     * Plays the row offline: a legacy download from its own folder, a newer one from the
     * download cache, starting where it was left.
     */
    public final void playVideo(int position) {
        saveWatchedTime();
        VideoItem item = videoList.get(position);
        Uri uri = Uri.parse(item.getUri());
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
        }
        DownloadRequest request = VideoCacheUtil.getDownloadTracker(this).getDownloadRequest(uri);
        if (VideoCacheUtil.getDownloadTracker(this).getLegacyDownloads().get(uri) != null) {
            player.setMediaSource(LegacyVideoCacheManager.getInstance().createExternalHlsFactory(uri).createMediaSource(MediaItem.fromUri(uri)));
        } else if (request != null) {
            player.setMediaSource(new DefaultMediaSourceFactory(VideoCacheUtil.getDataSourceFactory(this)).createMediaSource(request.toMediaItem()));
        } else {
            player.setMediaSource(LegacyVideoCacheManager.getInstance().createLocalHlsFactory(uri).createMediaSource(MediaItem.fromUri(uri)));
        }
        player.prepare();
        player.seekTo(item.getWatchedTime());
        player.play();
        playingIndex = position;
        playerView.setVisibility(View.VISIBLE);
        speedView.setVisibility(View.VISIBLE);
        adapter.setPlaying(true);
        adapter.updateSelectedIndex(position);
    }

    /** Whether a row is a video, not the header or the "ask a doubt" row. */
    public final boolean hasVideos() {
        for (VideoItem item : videoList) {
            if (!item.isHeader() && !"ask a doubt".equalsIgnoreCase(item.getName())) return true;
        }
        return false;
    }

    /** Keeps the playing video's position as its watched time. */
    public final void saveWatchedTime() {
        if (player != null && playingIndex > -1 && playingIndex < videoList.size()) {
            videoList.get(playingIndex).setWatchedTime((int) player.getCurrentPosition());
        }
    }

    public final void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingIndex = -1;
        playerView.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        adapter.setPlaying(false);
        adapter.updateSelectedIndex(-1);
    }

    public final void showSpeedPicker() {
        ArrayList<String> labels = viewModel.getSpeedLabels();
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.playback_speed)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (player != null) {
                        player.setPlaybackParameters(new PlaybackParameters(viewModel.getSpeedMultiplier(which)));
                    }
                    speedView.setText(labels.get(which));
                })
                .show();
    }

    public final void showDeleteDialog(int position) {
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(getString(R.string.delete_video))
                .setMessage(getString(R.string.delete_video_desc))
                .setPositiveButton(getString(R.string.delete).toUpperCase(Locale.getDefault()), (dialog, which) -> {
                    dialog.dismiss();
                    viewModel.deleteDownloadedVideo(videoList, position);
                })
                .setNegativeButton(getString(R.string.cancel).toUpperCase(Locale.getDefault()), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The row's ebook opens the live class's PDF, after the policy dialog while its policy is not
     * accepted; its description shows in a dialog; its download icon deletes it.
     */
    public final void onCourseClick(View view, int position) {
        VideoItem item = videoList.get(position);
        if (view.getId() == R.id.ebooks) {
            int index = chapterIndexOf(item);
            if (index < 0) return;
            if ("0".equals(chapterInfo.getVideos().get(index).getPolicyStatus())) {
                showDialogFragment(PolicyDialogFragment.newInstance(index, myPackages.getId(), item.getVideoId()), "ebook_policy_dialog_fragment");
            } else {
                onPolicyAccepted(index);
            }
        } else if (view.getId() == R.id.description) {
            new AlertDialog.Builder(this, R.style.AlertDialog).setTitle(item.getName()).setMessage(item.getDescription()).show();
        } else {
            showDeleteDialog(position);
        }
    }

    /** The row's position in the stored package's videos, matched by video id; -1 if none. */
    public final int chapterIndexOf(VideoItem item) {
        if (chapterInfo == null || chapterInfo.getVideos() == null) return -1;
        for (int i = 0; i < chapterInfo.getVideos().size(); i++) {
            if (item.getVideoId() != null && item.getVideoId().equalsIgnoreCase(chapterInfo.getVideos().get(i).getVideoId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * position indexes the stored package's videos: that class's PDF opens in a viewer.
     */
    @Override
    public void onPolicyAccepted(int position) {
        VideoItem item = chapterInfo.getVideos().get(position);
        String url = EnvironmentManager.INSTANCE.getStoreUrl() + "live-class-pdf?file=" + item.getPdfFileName() + "&param=" + Utils.shuffleText(MainApp.getInstance().getToken());
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (viewIntent.resolveActivity(getPackageManager()) != null) {
            Utils.startActivitySafely(this, viewIntent, -1);
        }
    }

    @Override
    public void onPause() {
        saveWatchedTime();
        if (player != null) player.pause();
        viewModel.updateCurrentPlayTimeDb(videoList);
        // The watch times also go into the stored package, so its screens show them.
        if (isFinishing()) {
            viewModel.fetchMyPackageDataUpdateWatchTime(videoList);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
