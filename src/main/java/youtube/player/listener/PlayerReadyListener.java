/*
 * Callback interface with one method that is handed a YouTubePlayer instance.
 */
package youtube.player.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface PlayerReadyListener {
    void onPlayerReady(YouTubePlayer player);
}
