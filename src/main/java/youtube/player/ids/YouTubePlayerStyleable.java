/*
 * Lists the YouTubePlayerView attribute ids in a fixed order, with an index constant for each
 * position.
 */
package youtube.player.ids;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

/**
 * IDs of entities in the style sheet, rather than their values.
 */
public final class YouTubePlayerStyleable {
  /**
   * The order must match the index constants below: videoId is fourth, so it is read at index 3.
   */
  public static final int[] YouTubePlayerView = new int[] {
    R.attr.autoPlay,
    R.attr.enableAutomaticInitialization,
    R.attr.handleNetworkEvents,
    R.attr.videoId
  };
  public static final int YouTubePlayerView_autoPlay = 0;
  public static final int YouTubePlayerView_enableAutomaticInitialization = 1;
  public static final int YouTubePlayerView_handleNetworkEvents = 2;
  public static final int YouTubePlayerView_videoId = 3;
}
