/*
 * A vertical LinearLayout for live videos. It builds its header and list when constructed and
 * starts hidden. onClick sends the header's view-all to the full list screen and live list items
 * to onItemClick. onItemClick tracks the open, then picks one of several routes from two config
 * flags. videos, activity and screenName are read at click time, and activity has no setter here,
 * only the public field.
 */
package com.torvador.modules.youtubevideos.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.modules.youtubevideos.YouTubeVideoListActivity;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.player.YouTubeVideoListPlayerActivity;
import com.torvador.utils.Utils;
import com.torvador.utils.DateUtils;

import app.analytics.AnalyticsTracker;

import app.exam.ExamDataHelper;

import app.logging.AnalyticsLogger;

import app.navigation.DeepLinkHandler;

import app.youtube.YoutubeUtils;

import java.text.DateFormat;
import java.util.List;

public class YouTubeLiveVideosView extends LinearLayout implements View.OnClickListener
{
    public BaseActivity activity;
    public List<YoutubeLiveVideoData> videos;
    public String screenName;
    public final DateFormat dateFormat = DateUtils.getDateFormat("");

    public YouTubeLiveVideosView(Context context) {
        super(context);
        init();
    }

    public YouTubeLiveVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_latest_videos_header, this);

        // The header layout is inflated first so that the title view exists, and its text is
        // replaced with the live videos string.
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(R.string.live_videos);

        // The list layout is appended below the header in the same vertical layout.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_latest_videos, this);

        // The widget starts hidden and takes no space until its visibility is changed.
        setVisibility(View.GONE);
    }

    public final void onItemClick(View view) {
        // The tag must hold an Integer position, or the cast throws. A null list or a position at
        // or past its size, such as 5 with five videos, makes the click do nothing.
        int position = (int) view.getTag();
        if (videos != null && position < videos.size()) {
            final YoutubeLiveVideoData videoData = videos.get(position);
            // Builds the link with the l_video path where the latest widget uses yt_video, and
            // tracks it under the live_videos category.
            String webLink = DeepLinkHandler.buildWebUrl("", "l_video/" + videoData.getVideoId());
            AnalyticsTracker.trackVideoEvent("youtube", "free", "", "",
                    "", "", screenName, "video_opened",
                    "", videoData.getTitle(), ExamDataHelper.getInstance().getSelectedLanguageId(),
                    videoData.getVideoId(), "", "", "live_videos",
                    true, "", 0, 0, webLink,
                    "YoutubeList", videoData.getVideoId(), null);

            // Live items read getOpenLYoutubeExt. A value of 0 launches
            // YouTubeVideoListPlayerActivity with list type 2, and 1 uses the external YouTube
            // opener. Any other value, such as 2, loads the YouTube watch page for the video id in
            // WebViewActivity with an empty title.
            if ("live".equals(videoData.getEventType())) {
                if (AppConfig.getInstance().getOpenLYoutubeExt() == 0)
                {
                    YouTubeVideoListPlayerActivity.launchPlayer(getActivity(), position, videos.get(position).getVideoId(), 2, R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
                } else if (AppConfig.getInstance().getOpenLYoutubeExt() == 1)
                {
                    YoutubeUtils.openYoutubeVideo((BaseActivity)activity, videos.get(position).getVideoId(),R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
                } else
                {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("intent_webpage_title", "");
                    intent.putExtra("intent_webpage_url", "https://www.youtube.com/watch?v=" + videos.get(position).getVideoId());
                    activity.startActivity(intent);
                }
            } else
            {
                // Non-live items read the other flag, getOpenYoutubeExt. A value of 0 uses the
                // in-app player with list type 2, and any other value uses the external opener.
                if (AppConfig.getInstance().getOpenYoutubeExt() == 0)
                {
                    YouTubeVideoListPlayerActivity.launchPlayer(getActivity(), position, videos.get(position).getVideoId(), 2, R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
                } else
                {
                    YoutubeUtils.openYoutubeVideo((BaseActivity)activity, videos.get(position).getVideoId(),R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
                }
            }
            // Logged after navigation, with the video id as the item id.
            AnalyticsLogger.logListItemEvent(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick,
                    getAnalyticCategory(), videos.get(position).getVideoId(), position);
        }
    }

    /**
     * Opens the full list screen with no extras, then logs the view-all event under the live
     * category.
     */
    public final void onViewAllClick(View v) {
        Intent intent = new Intent(activity, YouTubeVideoListActivity.class);
        Utils.startActivitySafely(activity, intent, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll);

        AnalyticsLogger.logSimpleEvent(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll,
                getAnalyticCategory());
    }
    private int getAnalyticCategory() {
        return R.string.AC_YoutubeVideoLive;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the header view-all and live list items are handled; any other id is ignored.
        if (id == R.id.header_view_all) {
            onViewAllClick(v);
        } else if (id == R.id.widget_list_live_item) {
            onItemClick(v);
        }
    }

    /**
     * Returns the public activity field, the same value passed to launchPlayer.
     */
    public BaseActivity getActivity()
    {
        return activity;
    }
}
