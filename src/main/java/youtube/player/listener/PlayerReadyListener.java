package youtube.player.listener;

import uq.a_2;

/**
 * Receives the player object when it reports ready.
 */
public interface PlayerReadyListener {
    void onPlayerReady(a_2 player);
}
