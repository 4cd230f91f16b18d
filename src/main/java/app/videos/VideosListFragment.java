package app.videos;

import app.youtube.YoutubeVideosListFragment;

/**
 * The bookmarked-videos tab of the bookmarks screen: the videos that YoutubeVideosListFragment
 * lists from the content database.
 */
public class VideosListFragment extends YoutubeVideosListFragment {
}
