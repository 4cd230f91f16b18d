/*
 * Holds a single integer identifier constant named ayp_youtube_player.
 */
package youtube.player.ids;

/** Integer identifiers. */
public final class YouTubePlayerIds {
  public static final int ayp_youtube_player = 2131886080;
}
