/*
 * Shows a full-screen video player for the address passed in the launching intent's "url" extra,
 * with a toolbar and an up arrow. onCreate inflates the layout, binds the toolbar and VideoView
 * through their setters, attaches a MediaController and asks the view to play. The prepared
 * listener passes the MediaPlayer to showControlsWhenPrepared, which makes the video view visible
 * once a positive duration is known. The up arrow and the back key both end the activity. The
 * getters throw if they are called before onCreate has assigned the views.
 */
package com.torvador.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvador.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FlutterVideoActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public FlutterVideoActivity() {
    }


    public VideoView videoView;
    public Toolbar toolbar;


    /**
     * Returns the toolbar bound in onCreate; if it was never set, the Intrinsics call throws
     * instead of handing back null.
     */
    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        return null;
    }


    public final VideoView getVideoView() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            return videoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoView");
        return null;
    }


    public final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.toolbar = toolbar;
    }

    public final void setVideoView(VideoView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.videoView = view;
    }

    /**
     * Static, so it takes the activity explicitly from the prepared listener; a duration of 0 or
     * less, as for unknown length, leaves the view's visibility unchanged.
     */
    public static final void showControlsWhenPrepared(FlutterVideoActivity this$0, MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (mediaPlayer.getDuration() > 0)
            this$0.getVideoView().setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout must hold views with ids toolbarView and videoView, because the casts below
        // assume those types.
        setContentView(R.layout.activity_sample_video_player);
        View toolbarView = findViewById(R.id.toolbarView);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(R.id.toolbarView)");
        setToolbar((Toolbar) toolbarView);
        setSupportActionBar(getToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        View playerView = findViewById(R.id.videoView);
        Intrinsics.checkNotNullExpressionValue(playerView, "findViewById(R.id.videoView)");
        setVideoView((VideoView) playerView);
        Uri videoUri = Uri.parse(getIntent().getStringExtra("url"));
        Intrinsics.checkNotNullExpressionValue(videoUri, "parse(intent.getStringExtra(\"url\"))");
        getVideoView().setVideoURI(videoUri);
        MediaController mediaController = new MediaController(this);
        // The anchor sets where the controller bar is placed, and setMediaPlayer lets its play,
        // pause and seek buttons drive this VideoView.
        mediaController.setAnchorView(getVideoView());
        mediaController.setMediaPlayer(getVideoView());
        getVideoView().setMediaController(mediaController);
        getVideoView().start();
        getVideoView().setOnPreparedListener(mediaPlayer -> showControlsWhenPrepared(this, mediaPlayer));
    }
}
