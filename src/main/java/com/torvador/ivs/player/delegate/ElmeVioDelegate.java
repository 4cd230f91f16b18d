package com.torvador.ivs.player.delegate;

import android.net.Uri;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.t_2;

import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerView;
import com.amazonaws.ivs.player.Quality;
import com.amazonaws.ivs.player.ResizeMode;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Every call goes through playerView.getPlayer(); methods k, m and s play, pause and release that
 * player.
 */
public final class ElmeVioDelegate implements g_2 {
    public final PlayerView playerView;

    public void configureView() {
        // Built-in controls are turned off; FIT keeps the whole frame visible inside the view.
        this.playerView.setControlsEnabled(false);
        this.playerView.setResizeMode(ResizeMode.FIT);
    }

    public void loadStream(String streamUrl) {
        this.playerView.getPlayer().load(Uri.parse(streamUrl));
        // Playback starts right after load, without waiting for any ready state.
        this.playerView.getPlayer().play();
    }

    public void enableAutoQuality() {
        this.playerView.getPlayer().setAutoQualityMode(true);
    }

    public List<Quality> getSortedQualities() {
        Set qualities = this.playerView.getPlayer().getQualities();
        // QualityBitrateComparator orders by bitrate, lowest first.
        return CollectionsKt___CollectionsKt.i0(CollectionsKt___CollectionsKt.n0(qualities, new QualityBitrateComparator()));
    }

    public void selectQuality(String name) {
        Iterable qualities = this.playerView.getPlayer().getQualities();
        Iterator iterator = qualities.iterator();

        Object match;
        while(true) {
            if (iterator.hasNext()) {
                match = iterator.next();
                // The first quality whose name equals the argument wins; with no match, the
                // current quality is left as is.
                if (!java.util.Objects.equals(((Quality)match).getName(), name)) {
                    continue;
                }
                break;
            }

            match = null;
            break;
        }

        Quality quality = (Quality)match;
        if (quality != null) {
            this.playerView.getPlayer().setQuality(quality);
        }

    }

    public void setVolume(Float volume) {
        // Null leaves the volume unchanged.
        if (volume != null) {
            this.playerView.getPlayer().setVolume(volume);
        }

    }

    public void removeListener(Player.Listener listener) {
        if (listener != null) {
            this.playerView.getPlayer().removeListener(listener);
        }

    }

    // Rebuffer to live once latency reaches 10 seconds
    public void checkLiveLatency(Function1<? super Boolean, Unit> setReBufferToLive) {
        // The callback receives the same flag given to the player, and is told before the player
        // is.
        setReBufferToLive.invoke(this.playerView.getPlayer().getLiveLatency() >= 10L);
        this.playerView.getPlayer().setRebufferToLive(this.playerView.getPlayer().getLiveLatency() >= 10L);
    }

    @Override
    public void r(t_2 owner) {
        f_2.f(this, owner);
    }

    @Override
    public void k(t_2 owner) {
        f_2.d(this, owner);
        this.playerView.getPlayer().play();
    }

    @Override
    public void m(t_2 owner) {
        f_2.c(this, owner);
        this.playerView.getPlayer().pause();
    }

    @Override
    public void b(t_2 owner) {
        f_2.a(this, owner);
    }

    @Override
    public void y(t_2 owner) {
        f_2.e(this, owner);
    }

    @Override
    public void s(t_2 owner) {
        f_2.b(this, owner);
        this.playerView.getPlayer().release();
    }

    public ElmeVioDelegate(PlayerView playerView) {
        this.playerView = playerView;
    }

    public final PlayerView getPlayerView() {
        return this.playerView;
    }
}
