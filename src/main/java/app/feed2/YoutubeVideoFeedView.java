/*
 * Home-feed widget with two horizontal rows, one for live or upcoming YouTube broadcasts and one
 * for recent uploads. The constructor stores the activity and both lists, and initView inflates
 * the combined layout and sets the section titles; the rows are filled only by showLiveVideos and
 * showRecentVideos. Each of those hides its section on empty input, or else rebuilds its row and
 * replaces the stored list. Each card's tag indexes the stored list, and onClick routes card taps
 * to onVideoItemClick or onLiveItemClick. Those two pick a player by event type or an AppConfig
 * setting, while view-all taps open the video screen. onDestroy clears the activity.
 */
package app.feed2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.modules.youtubeRevamp.player.YouTubeVideoListPlayerActivityRevamp;
import com.torvador.modules.youtubevideos.model.Thumbnails;
import com.torvador.modules.youtubevideos.model.YoutubeLiveVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.utils.DateUtils;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.logging.AnalyticsLogger;
import app.youtube.YoutubeUtils;

import java.text.DateFormat;
import java.util.List;

public class YoutubeVideoFeedView extends LinearLayout implements View.OnClickListener, Destroyable {
    /**
     * Used for intents, analytics and inflation; it is null after onDestroy, and showLiveVideos
     * then returns early.
     */
    public BaseActivity activity;
    /**
     * Indexed by the recent-card tags; replaced by each non-empty showRecentVideos call.
     */
    public List<YoutubeVideoData> videos;
    /**
     * Indexed by the live-card tags, which are positions in this full list, including entries the
     * row skipped.
     */
    public List<YoutubeLiveVideoData> liveVideos;

    /**
     * Overwritten by whichever show method last ran with a non-empty list.
     */
    public String source;
    /**
     * Formats the start time shown on upcoming-broadcast cards.
     */
    public final DateFormat dateFormat = DateUtils.getDateFormat("");

    public YoutubeVideoFeedView(BaseActivity activity) {
        this(activity, null, null, null);
    }

    /**
     * The lists are stored here, but no cards exist until the show methods run.
     */
    public YoutubeVideoFeedView(BaseActivity activity, List<YoutubeLiveVideoData> liveVideos, List<YoutubeVideoData> videos, String source) {
        super(activity.getApplicationContext());

        this.activity = activity;
        this.liveVideos = liveVideos;
        this.videos = videos;

        initView(liveVideos, videos, source);
    }

    /**
     * Inflates the shared layout as a child of this view and sets both section headings; both rows
     * stay empty until the show methods fill them.
     */
    public final void initView(List<YoutubeLiveVideoData> liveVideos, List<YoutubeVideoData> videos, String source) {
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = Utils.getLayoutInflater(getActivity());

        View header = layoutInflater.inflate(R.layout.feed_home_item_videos, this);
        ((TextView) header.findViewById(R.id.title)).setText(R.string.live_videos);
        ((TextView) header.findViewById(R.id.title_recent_video)).setText(R.string.recent_videos);
    }


    /**
     * The bounds check drops taps whose tag is past the end of the current list. A
     * case-insensitive "live" event type opens through YoutubeUtils. Otherwise player type 0 uses
     * the in-app list player, and any other value also goes through YoutubeUtils.
     */
    public final void onVideoItemClick(View v) {
        int pos = (Integer) v.getTag();
        if (videos != null && pos < videos.size()) {


            if ("live".equalsIgnoreCase(videos.get(pos).getEventType())) {
                YoutubeUtils.openYoutubeVideo(activity, videos.get(pos).getVideoId(), R.string.AE_Home_Feed_YoutubeVideo_Widget_OnItemClick);
            } else if (AppConfig.getInstance().getVideoPlayerType() == 0) {

                YouTubeVideoListPlayerActivityRevamp.launchDeeplinkDefault(activity, pos, videos.get(pos).getVideoId(), R.string.AE_Home_Feed_YoutubeVideo_Widget_OnItemClick);
            } else {
                YoutubeUtils.openYoutubeVideo(activity, videos.get(pos).getVideoId(), R.string.AE_Home_Feed_YoutubeVideo_Widget_OnItemClick);
            }


            // Logged only when the bounds check passes, that is, only when a video was opened.
            AnalyticsLogger.logItemClick(activity, R.string.AE_Home_Feed_YoutubeVideo_Widget_OnItemClick, getAnalyticCategory(), null, pos);
        }
    }


    /**
     * The tag is an index into liveVideos, set from indexOf in showLiveVideos. Player type 0 uses
     * the in-app list player, 1 uses YoutubeUtils, and any other value opens the watch page, with
     * the video id appended, in the in-app web view.
     */
    public final void onLiveItemClick(View v) {
        int pos = (Integer) v.getTag();
        if (liveVideos != null && pos < liveVideos.size()) {


            if (AppConfig.getInstance().getLiveVideoPlayerType() == 0) {
                YouTubeVideoListPlayerActivityRevamp.launchDeeplinkDefault(activity, pos, liveVideos.get(pos).getVideoId(), R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);
            } else if (AppConfig.getInstance().getLiveVideoPlayerType() == 1) {
                YoutubeUtils.openYoutubeVideo(activity, liveVideos.get(pos).getVideoId(), R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick);

            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("intent_webpage_title", "");
                intent.putExtra("intent_webpage_url", "https://www.youtube.com/watch?v=" + liveVideos.get(pos).getVideoId());
                activity.startActivity(intent);
            }


            // Unlike recent-video clicks, this log also carries the video id.
            AnalyticsLogger.logItemClick(activity, R.string.AE_YoutubeVideo_Playlist_Page_Widget_OnItemClick, getAnalyticCategory(), liveVideos.get(pos).getVideoId(), pos);
        }
    }


    @Override
    public void onClick(View v) {
        // Ids that match no case are ignored.
        switch (v.getId()) {
            // Header views click events
            case R.id.header_view_all:
                openVideoActivity(v, R.string.AE_Home_Feed_YoutubeVideo_Widget_ViewAll);
                break;

            case R.id.view_all:
                openVideoActivity(v, R.string.AE_Home_Feed_YoutubeVideo_Widget_List_ViewAll);
                break;

            // List item click event
            case R.id.widget_list_item:
                onVideoItemClick(v);
                break;

            case R.id.widget_list_live_item:
                onLiveItemClick(v);
                break;
        }
    }

    public final void openVideoActivity(View v, int eventAction) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // The tracking event fires before the launch is attempted, so it is recorded even if the
        // screen fails to open.
        AnalyticsTracker.trackEvent("old_feed_hp", "yt_entry_button_clicked", null);
        intent.putExtra("",
                ExamDataHelper.getInstance().getExamData());
        Utils.startActivitySafely(activity, intent, eventAction);
        AnalyticsLogger.logViewAllClick(activity, eventAction, getAnalyticCategory());
    }


    /**
     * Once the activity is cleared, nothing changes. A null or empty list hides the live title and
     * row; otherwise both are shown and rebuilt.
     */
    public void showLiveVideos(List<YoutubeLiveVideoData> liveVideos, String source) {
        if (getActivity() == null) return;

        if (ListUtils.isEmpty(liveVideos)) {
            findViewById(R.id.title).setVisibility(View.GONE);
            findViewById(R.id.container_live_video).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.title).setVisibility(View.VISIBLE);
        findViewById(R.id.container_live_video).setVisibility(View.VISIBLE);


        this.source = source;
        this.liveVideos = liveVideos;

        ViewGroup container = (ViewGroup) findViewById(R.id.container_live_video);
        container.removeAllViews();

        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        int pos = 0;
        // Caps rendered cards, not list entries. Skipped or null entries do not advance pos, so up
        // to ten live or upcoming cards appear even when the list is longer.
        int MAX_ITEM_COUNT = 10;
        int feed_item_single_width = (int) getResources().getDimension(R.dimen.latest_video_thumb_width);
        for (YoutubeLiveVideoData video : liveVideos) {
            if (pos == MAX_ITEM_COUNT) {
                break;
            }
            // Null entries are skipped without counting toward the cap.
            if (video != null) {

                // Only the exact, case-sensitive types "live" and "upcoming" get a card; all
                // others are skipped.
                if (!("live".equals(video.getEventType()) || "upcoming".equals(video.getEventType()))) {

                    continue;

                }
                View itemView = inflater.inflate(R.layout.feed_youtube_live_videos_item_single, null);

                itemView.setOnClickListener(this);
                // Uses the entry's index in the full list rather than pos, because skipped entries
                // shift the render order. For the list [completed, live], the only card gets tag
                // 1, so onLiveItemClick reads liveVideos.get(1). indexOf returns the first equal
                // element, so equal duplicates share one index.
                itemView.setTag(liveVideos.indexOf(video));


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(feed_item_single_width, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.feed_jobalert_item_left_margin), 0);
                itemView.setLayoutParams(layoutParams);

                container.addView(itemView);

                ((TextView) itemView.findViewById(R.id.title)).setText(video.getTitle());
                View liveNow = itemView.findViewById(R.id.liveNow);
                View scheduledForContainer = itemView.findViewById(R.id.scheduledForContainer);

                // A live broadcast shows the live badge; an upcoming one hides it and shows its
                // formatted start time instead.
                if ("live".equals(video.getEventType())) {
                    liveNow.setVisibility(View.VISIBLE);
                    scheduledForContainer.setVisibility(GONE);
                } else {
                    liveNow.setVisibility(GONE);
                    scheduledForContainer.setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.scheduledTime)).setText(dateFormat.format(video.getStartTime()));
                }

                // The thumbnail loads only when both the thumbnails object and its default entry
                // are present; otherwise the image view is left as inflated.
                if (video.getThumbnails() != null && video.getThumbnails().getDefaultThumbnail() != null) {
                    ImageUrlUtils.loadImage(video.getThumbnails().getDefaultThumbnail().getUrl(), (SimpleDraweeView) itemView.findViewById(R.id.thumb), 14);
                }

                ++pos;
            }
        }

        // The whole widget becomes visible even when every entry was filtered out, which leaves
        // the live title and an empty row showing.
        setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list hides the recent title and row. Otherwise the row is rebuilt and every
     * entry gets a card, with no cap and no filtering, so tags equal list indices.
     */
    public void showRecentVideos(List<YoutubeVideoData> videos, String source) {
        if (ListUtils.isEmpty(videos)) {
            findViewById(R.id.title_recent_video).setVisibility(View.GONE);
            findViewById(R.id.container_recent_video).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.title_recent_video).setVisibility(View.VISIBLE);
        findViewById(R.id.container_recent_video).setVisibility(View.VISIBLE);


        this.source = source;
        this.videos = videos;

        ViewGroup container = (ViewGroup) findViewById(R.id.container_recent_video);
        container.removeAllViews();

        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        int pos = 0;
        int feed_item_single_width = (int) getResources().getDimension(R.dimen.latest_video_thumb_width);
        for (YoutubeVideoData video : videos) {
            View itemView = inflater.inflate(R.layout.feed_videos_item_single, null);

            itemView.setOnClickListener(this);
            itemView.setTag(pos);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(feed_item_single_width, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.feed_jobalert_item_left_margin), 0);
            itemView.setLayoutParams(layoutParams);

            container.addView(itemView);

            ((TextView) itemView.findViewById(R.id.title)).setText(video.getTitle());
            TextView durationText = (TextView) itemView.findViewById(R.id.duration);
            // The raw duration value is turned into display text by YoutubeUtils.formatDuration.
            durationText.setText(YoutubeUtils.formatDuration(video.getDuration()));
            Thumbnails thumbnails = video.getThumbnails();
            if (thumbnails != null && thumbnails.getDefaultThumbnail() != null) {
                ImageUrlUtils.loadImage(thumbnails.getDefaultThumbnail().getUrl(), (SimpleDraweeView) itemView.findViewById(R.id.thumb), 14);
            }

            ++pos;
        }

        // Also shows the whole widget, so either row can make it visible on its own.
        setVisibility(View.VISIBLE);
    }

    public void onPause() {

    }

    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // After this, showLiveVideos returns early and click handlers pass null as the activity.
        activity = null;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Every analytics call from this widget uses this category.
     */
    private int getAnalyticCategory() {
        return R.string.AC_YoutubeVideo;
    }
}
