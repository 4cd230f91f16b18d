/*
 * Wraps an IVS PlayerView and drives its player for a screen. The built-in controls are hidden and
 * the video is fit to the view, streams load and start at once, and quality can be listed by
 * bitrate or picked by name. Volume and listener removal ignore null input. Live latency decides
 * whether the player rebuffers to the live edge, and the caller is told the same decision.
 */
package com.torvador.ivs.player.delegate;

import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.amazonaws.ivs.player.Player;
import com.amazonaws.ivs.player.PlayerView;
import com.amazonaws.ivs.player.Quality;
import com.amazonaws.ivs.player.ResizeMode;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Every call goes through playerView.getPlayer(); onResume, onPause and onDestroy play, pause and
 * release that player.
 */
public final class ElmeVioDelegate implements DefaultLifecycleObserver {
    public final PlayerView playerView;

    public void configureView() {
        this.playerView.setControlsEnabled(false);
        this.playerView.setResizeMode(ResizeMode.FIT);
    }

    public void loadStream(String streamUrl) {
        // Playback starts right after load, with no wait for the player to become ready.
        this.playerView.getPlayer().load(Uri.parse(streamUrl));
        this.playerView.getPlayer().play();
    }

    public void enableAutoQuality() {
        this.playerView.getPlayer().setAutoQualityMode(true);
    }

    public List<Quality> getSortedQualities() {
        Set qualities = this.playerView.getPlayer().getQualities();
        // Sorted by ascending bitrate, so the first element is the lowest quality.
        return CollectionsKt.toList(CollectionsKt.sortedWith(qualities, new QualityBitrateComparator<Quality>()));
    }

    public void selectQuality(String name) {
        Iterable qualities = this.playerView.getPlayer().getQualities();
        Iterator iterator = qualities.iterator();

        Object match;
        while(true) {
            if (iterator.hasNext()) {
                match = iterator.next();
                // The first quality whose name equals the argument wins. A null name matches only
                // a quality whose name is null.
                if (!java.util.Objects.equals(((Quality)match).getName(), name)) {
                    continue;
                }
                break;
            }

            match = null;
            break;
        }

        Quality quality = (Quality)match;
        // If no name matches, the current quality and mode are left unchanged.
        if (quality != null) {
            this.playerView.getPlayer().setQuality(quality);
        }

    }

    public void setVolume(Float volume) {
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
        // The callback runs before the player is updated. Latency is read separately for each, so
        // the two could disagree if it changes between reads. A latency of 12 sends true to both,
        // and 9 sends false and turns the setting off.
        setReBufferToLive.invoke(this.playerView.getPlayer().getLiveLatency() >= 10L);
        this.playerView.getPlayer().setRebufferToLive(this.playerView.getPlayer().getLiveLatency() >= 10L);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        this.playerView.getPlayer().play();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        this.playerView.getPlayer().pause();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.playerView.getPlayer().release();
    }

    public ElmeVioDelegate(PlayerView playerView) {
        this.playerView = playerView;
    }

    public final PlayerView getPlayerView() {
        return this.playerView;
    }
}
