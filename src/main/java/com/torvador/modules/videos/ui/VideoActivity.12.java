package com.torvador.modules.videos.ui;

import ab.h1_2;
import ab.i1_2;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.storefront.ui.PolicyDialogFragment;
import com.torvador.modules.videos.pojos.MyPackages;
import dc.n0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listener.Refreshable;
import wc.n_2;

import app.content.VideoItem;

public class VideoActivity extends BaseActivity implements PolicyDialogFragment.PolicyAcceptedListener, i1_2,
        com.google.android.exoplayer2.offline.c_2.d_2, Refreshable, DialogInterface.OnCancelListener {

    public androidx.appcompat.app.b_2 alertDialog;
    public androidx.appcompat.app.b_2 activeDialog;
    public int packageId;
    public TextView actionButton;
    public RelativeLayout controlsLayout;
    public DefaultTimeBar timeBar;
    public RelativeLayout bottomLayout;
    public ImageButton playButton;
    public TextView currentTimeText;
    public TextView durationText;
    public String currentTitle;
    public View emptyView;
    /*Loading Bar*/
    public ContentLoadingProgressBar loadingBar;
    public String categoryName;
    public RelativeLayout controllerLayout;
    public View bottomBar;
    public ImageView thumbnailView;
    public View customController;
    public PlayerView playerView;
    public boolean isExpired;
    public TextView playingVideoTitle;
    /*Toolbar*/
    public Toolbar toolbar;
    public long courseId;
    public long currentVideoId = -1L;
    public long elapsedMs = 0L;
    /*
     * Event Names
     * */
    public String[] eventNames = {"app_bar_elevation", "video_download_add", "live_class_end", "video_download_remove",
            "video_download_change", "pckd_data_changed", "check_coins", "video_download_state", "drm_license_updated"};
    public int playbackSpeedIndex = 1;
    public int qualityIndex = 0;
    public int downloadState = 0;
    public List<VideoItem> videoList = new ArrayList<>();
    //Retry Count
    public int retryCount = 0;
    // Track Data Changed
    public boolean isDataChanged = false;
    public Boolean autoPlayEnabled;
    // Both flags start as false
    public Boolean exitTrackingEnabled = autoPlayEnabled = Boolean.FALSE;
    /**
     * Arrays.asList returns a fixed-size list. set works, but add or remove throws
     * UnsupportedOperationException, so the number of markers can only change by replacing the
     * whole list.
     */
    public List<Integer> progressMarkers = Arrays.asList(10, 50, 90);
    public int lastDrmError = -1;
    public boolean isBatch = false;
    public int comingSoonParentPackageId = 0;
    public boolean isAudioOnly = false;

    /**
     * Every callback from here down to the nested class forwards to a static method on h1_2. It
     * passes this first and the remaining arguments unchanged and in order, and keeps no state of
     * its own. Behaviour for one event changes only by editing that callback's own body.
     */
    @Override
    public void Y0(i1_2.a_2 downloadTask, long time, int count) {
        h1_2.l0(this, downloadTask, time, count);
    }

    @Override
    public void Z(i1_2.a_2 downloadTask, int state) {
        h1_2.O(this, downloadTask, state);
    }

    @Override
    public void a0(i1_2.a_2 downloadTask) {
        h1_2.t(this, downloadTask);
    }

    @Override
    public void a1(i1_2.a_2 downloadTask, int type, long first, long second) {
        h1_2.m(this, downloadTask, type, first, second);
    }

    @Override
    public void b0(i1_2.a_2 downloadTask, String name) {
        h1_2.i0(this, downloadTask, name);
    }

    @Override
    public void c0(i1_2.a_2 downloadTask, eb.e_2 counters) {
        h1_2.f(this, downloadTask, counters);
    }

    @Override
    public void c1(i1_2.a_2 downloadTask, com.google.android.exoplayer2.m_2 format) {
        h1_2.g(this, downloadTask, format);
    }

    @Override
    public void d1(i1_2.a_2 downloadTask, int type, eb.e_2 counters) {
        h1_2.o(this, downloadTask, type, counters);
    }

    @Override
    public void e1(i1_2.a_2 downloadTask, eb.e_2 counters) {
        h1_2.k0(this, downloadTask, counters);
    }

    /**
     * This callback, along with n2, t2 and u1, forwards to bc.q_2 instead of h1_2, passing this
     * first and then the manager and any remaining arguments.
     */
    @Override
    public void g2(com.google.android.exoplayer2.offline.c_2 manager) {
        bc.q_2.c(this, manager);
    }

    /**
     * Public entry point that only calls startPlayback2. onCancel below calls startPlayback, a
     * different method, so the two ways of resuming do not share a path.
     */
    public void resumePlayback() {
        startPlayback2();
    }

    @Override
    public void h0(i1_2.a_2 downloadTask, w_2.f_2 oldPosition, w_2.f_2 newPosition, int reason) {
        h1_2.T(this, downloadTask, oldPosition, newPosition, reason);
    }

    @Override
    public void h2(i1_2.a_2 downloadTask, PlaybackException playbackException) {
        h1_2.P(this, downloadTask, playbackException);
    }

    @Override
    public void i(i1_2.a_2 downloadTask, long time) {
        h1_2.i(this, downloadTask, time);
    }

    @Override
    public void i1(i1_2.a_2 downloadTask, int state) {
        h1_2.V(this, downloadTask, state);
    }

    @Override
    public void j1(i1_2.a_2 downloadTask, n0_2 trackGroups, n_2 selections) {
        h1_2.c0(this, downloadTask, trackGroups, selections);
    }

    @Override
    public void k1(i1_2.a_2 downloadTask, int type, String name, long time) {
        h1_2.p(this, downloadTask, type, name, time);
    }

    @Override
    public void k2(i1_2.a_2 downloadTask) {
        h1_2.u(this, downloadTask);
    }

    @Override
    public void l0(i1_2.a_2 downloadTask, int reason) {
        h1_2.S(this, downloadTask, reason);
    }

    @Override
    public void l2(i1_2.a_2 downloadTask, com.google.android.exoplayer2.m_2 format, eb.g_2 evaluation) {
        h1_2.h(this, downloadTask, format, evaluation);
    }

    @Override
    public void m0(i1_2.a_2 downloadTask) {
        h1_2.v(this, downloadTask);
    }

    @Override
    public void m1(i1_2.a_2 downloadTask, int type, long first, long second) {
        h1_2.k(this, downloadTask, type, first, second);
    }

    @Override
    public void n(i1_2.a_2 downloadTask, dc.n_2 loadInfo, dc.o_2 mediaData) {
        h1_2.G(this, downloadTask, loadInfo, mediaData);
    }

    @Override
    public void n0(i1_2.a_2 downloadTask, int type, eb.e_2 counters) {
        h1_2.n(this, downloadTask, type, counters);
    }

    @Override
    public void n2(com.google.android.exoplayer2.offline.c_2 manager, bc.c_2 downloadStatus2) {
        bc.q_2.a(this, manager, downloadStatus2);
    }

    @Override
    public void o(i1_2.a_2 downloadTask, Exception exception) {
        h1_2.a(this, downloadTask, exception);
    }

    @Override
    public void o0(i1_2.a_2 downloadTask) {
        h1_2.X(this, downloadTask);
    }

    @Override
    public void o2(i1_2.a_2 downloadTask) {
        h1_2.W(this, downloadTask);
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
    public void q0(i1_2.a_2 downloadTask) {
        h1_2.Q(this, downloadTask);
    }

    @Override
    public void q1(i1_2.a_2 downloadTask, boolean enabled) {
        h1_2.Y(this, downloadTask, enabled);
    }

    @Override
    public void q2(i1_2.a_2 downloadTask, int first, int second) {
        h1_2.a0(this, downloadTask, first, second);
    }

    @Override
    public void r0(i1_2.a_2 downloadTask, f0_2 tracks) {
        h1_2.d0(this, downloadTask, tracks);
    }

    @Override
    public void s(i1_2.a_2 downloadTask, int type, com.google.android.exoplayer2.m_2 format) {
        h1_2.q(this, downloadTask, type, format);
    }

    @Override
    public void s1(i1_2.a_2 downloadTask, eb.e_2 counters) {
        h1_2.j0(this, downloadTask, counters);
    }

    @Override
    public void t0(i1_2.a_2 downloadTask, String name, long time) {
        h1_2.b(this, downloadTask, name, time);
    }

    @Override
    public void t2(com.google.android.exoplayer2.offline.c_2 manager) {
        bc.q_2.d(this, manager);
    }

    @Override
    public void u0(w_2 player, i1_2.b_2 events) {
        h1_2.A(this, player, events);
    }

    @Override
    public void u1(com.google.android.exoplayer2.offline.c_2 manager, boolean enabled) {
        bc.q_2.b(this, manager, enabled);
    }

    @Override
    public void u2(i1_2.a_2 downloadTask) {
        h1_2.s(this, downloadTask);
    }

    @Override
    public void v(i1_2.a_2 downloadTask, boolean enabled) {
        h1_2.Z(this, downloadTask, enabled);
    }

    @Override
    public void v0(i1_2.a_2 downloadTask, Object output, long time) {
        h1_2.U(this, downloadTask, output, time);
    }

    @Override
    public void w(i1_2.a_2 downloadTask, Exception exception) {
        h1_2.j(this, downloadTask, exception);
    }

    @Override
    public void w1(i1_2.a_2 downloadTask, String name) {
        h1_2.d(this, downloadTask, name);
    }

    @Override
    public void x0(i1_2.a_2 downloadTask, dc.o_2 mediaData) {
        h1_2.e0(this, downloadTask, mediaData);
    }

    @Override
    public void x1(i1_2.a_2 downloadTask, String name, long first, long second) {
        h1_2.c(this, downloadTask, name, first, second);
    }

    @Override
    public void y1(i1_2.a_2 downloadTask, com.google.android.exoplayer2.m_2 format) {
        h1_2.m0(this, downloadTask, format);
    }

    /**
     * Static nested class, so it holds no reference to the enclosing activity and can be created
     * without one.
     */
    public static class ResponsePackageList extends ResponseMetadata {
        @hk.c_2("data")
        public MyPackages data;
    }
}
