/*
 * A vertical LinearLayout that shows the latest-videos header and turns clicks into navigation.
 * onClick routes by view id: the view-all header opens the full video list, and a list item opens
 * its video. videos, activity and screenName are read only at click time, so the host assigns them
 * before clicks arrive. Every item open is tracked with the screen name before navigating and
 * logged afterwards.
 */
package com.torvador.modules.youtubevideos.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;
import com.torvador.modules.youtubevideos.YouTubeVideoListActivity;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;

import app.exam.ExamDataHelper;

import app.logging.AnalyticsLogger;

import app.navigation.DeepLinkHandler;

import app.youtube.YoutubeUtils;

import java.util.List;

public class LatestVideosView extends LinearLayout implements View.OnClickListener {

    public List<YoutubeVideoData> videos;
    public String screenName;
    public BaseActivity activity;

    public LatestVideosView(Context context) {
        super(context);
        init();
    }

    public LatestVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_latest_videos_header, this);
    }

    /**
     * The clicked view's tag must hold an Integer list position. Another tag type throws
     * ClassCastException, and a missing tag throws NullPointerException on unboxing. A position at
     * or past the end, for example 3 with three videos, does nothing, as does a null list.
     */
    public final void onItemClick(View view) {
        int position = (int) view.getTag();
        if (videos != null && position < videos.size()) {
            final YoutubeVideoData videoData = videos.get(position);
            // The web link and the tracked event are built before any route is chosen, so every
            // route is tracked the same way.
            String webLink = DeepLinkHandler.buildWebUrl("", "yt_video/" + videoData.getVideoId());
            AnalyticsTracker.trackVideoEvent("youtube", "free", "", "",
                    "", "", screenName, "video_opened",
                    "", videoData.getTitle(), ExamDataHelper.getInstance().getSelectedLanguageId(),
                    videoData.getVideoId(), "", "", "videos",
                    true, "", 0, 0, webLink,
                    "YoutubeList", videoData.getVideoId(), null);
            // Live videos always go to the external YouTube opener. Otherwise, config value 0
            // picks the in-app revamped player and any other value also uses the external opener.
            if("live".equals(videos.get(position).getEventType())) {
                    YoutubeUtils.openYoutubeVideo(activity, videos.get(position).getVideoId(), R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
            } else if (AppConfig.getInstance().getOpenYoutubeExt() == 0) {
                YouTubeVideoListPlayerActivityRevamp.launchDeeplinkDefault(getActivity(), position, videos.get(position).getVideoId(),
                        R.string.AE_YouTube_Video_Notification);
            } else {
                YoutubeUtils.openYoutubeVideo(activity, videos.get(position).getVideoId(),
                        R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
            }

            // Logs the item's getId() as the item id, while the live widget logs the video id.
            AnalyticsLogger.logListItemEvent(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick,
                    getAnalyticCategory(), videos.get(position).getId(), position);
        }
    }

    /**
     * Opens YouTubeVideoListActivity with no extras and logs the view-all event under the same
     * category as item clicks.
     */
    public final void onViewAllClick() {
        Intent intent = new Intent(activity, YouTubeVideoListActivity.class);
        Utils.startActivitySafely(activity, intent, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll);

        AnalyticsLogger.logSimpleEvent(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_List_ViewAll,
                getAnalyticCategory());
    }

    private int getAnalyticCategory() {
        return R.string.AC_YoutubeVideo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from views with any other id fall through and are ignored.
        if (id == R.id.header_view_all) {
            onViewAllClick();
        } else if (id == R.id.widget_list_item) {
            onItemClick(v);
        }
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
