/*
 * Binds a timeline row for a YouTube video on top of the topic bar: title, duration, thumbnail, a
 * material name looked up in a list loaded once per holder, and a bookmark icon whose placement
 * depends on tablet or phone. Taps on the container or the title open the video in a player
 * fragment, reusing a visible one when present. The share button builds a deep link, and bookmark
 * taps flip the stored flag. The inherited comment-screen entry is wrapped so that players pause
 * first, and getTopicId prefers the YouTube video id.
 */
package app.quiz.timeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.binding.VideoTypeBinding;
import app.comment.YoutubePlayerFragment;
import app.exam.ExamDataHelper;
import app.feed.ShareBottomSheet;
import app.logging.AnalyticsLogger;
import app.model.TimelineListener;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;
import app.youtube.YoutubeUtils;

import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;
import com.torvador.modules.exam.model.Material;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.List;

public class VideoViewHolder extends TopicViewHolder {
    /**
     * Loaded once in the constructor and reused on every bind to name the row's data type.
     */
    public List<Material> materials6;
    public VideoTypeBinding binding;

    public VideoViewHolder(BaseActivity baseActivity, VideoTypeBinding binding) {
        super(baseActivity, binding.getRoot());
        this.binding = binding;
        materials6 = ExamDataHelper.getInstance().getAllMaterials();

        // These private handlers do not override the same-named private ones in TopicViewHolder,
        // so both sets of listeners stay wired. Here the container and the title open the player,
        // the msg view shares, and both bookmark views toggle the bookmark.
        this.binding.viewContainer.setOnClickListener(v -> VideoViewHolder.this.onHeaderClick(v));
        this.binding.viewTypeImageDescription.title.setOnClickListener(v -> VideoViewHolder.this.handleCountClick(v));
        this.binding.includeViewType.bookmark.setOnClickListener(v -> VideoViewHolder.this.handleCommentClick(v));
        this.binding.likeCommentShareRevamp.msg.setOnClickListener(v -> VideoViewHolder.this.handleMessageClick(v));
        this.binding.likeCommentShareRevamp.bookmark.setOnClickListener(v -> VideoViewHolder.this.onBookmarkClick(v));

    }

    @Override
    public void bindData(DataModel dataModel, int position, TimelineListener listener) {
        // The parent bind runs first, so the listener and the like bar are set before the video
        // fields below are filled.
        super.bindData(dataModel, position, listener);
        binding.likeCommentShareRevamp.shareContainer.setVisibility(View.VISIBLE);

        // On tablets only the header bookmark shows; on phones both bookmark views are hidden,
        // though updateBookmarkIcon still sets the bar icon.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            binding.includeViewType.bookmark.setVisibility(View.VISIBLE);
            binding.likeCommentShareRevamp.bookmark.setVisibility(View.GONE);
        } else {
            binding.likeCommentShareRevamp.bookmark.setVisibility(View.GONE);
            binding.includeViewType.bookmark.setVisibility(View.GONE);
        }

        shareLinkView.setVisibility(View.VISIBLE);
        String defaultTitle = activity.getResources().getString(R.string.view_type_video_lecture);
        viewTypeText.setText(TimelineUtils.findMaterialName(dataModel.getDataType(), defaultTitle, materials6));
        viewIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_nav_videos));
        binding.viewTypeImageDescription.title.setText(dataModel.getYoutubeVideoData().getTitle());
        binding.duration.setText(YoutubeUtils.formatDuration(dataModel.getYoutubeVideoData().getDuration()));
        // Assumes the video data carries a high thumbnail with a URL.
        ImageUrlUtils.loadImage(dataModel.getYoutubeVideoData().getThumbnails().getHighThumbnail().getUrl(), binding.thumbnail, 5);
        updateBookmarkIcon(dataModel.getSyncData().isBookMarked());
        showHeaderFtue();

        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            binding.likeCommentShareRevamp.lcsBackground.setBackgroundTintList(activity.getResources().getColorStateList(R.color.va_clr_c));
        }
    }

    private void onBookmarkClick(View view) {
        toggleBookmark();
    }

    private void onHeaderClick(View view) {
        openVideoPlayer();
    }

    private void handleCountClick(View v) {
        openVideoPlayer();
    }

    private void handleMessageClick(View v) {
        shareVideo();
    }

    private void handleCommentClick(View v) {
        toggleBookmark();
    }

    /**
     * Reuses the first visible YoutubePlayerFragment by giving it the new id and loading it. Only
     * when none is visible does it take the tagged player or create one, load the video, log the
     * open and put it in drawer_layout.
     */
    public void openVideoPlayer() {
        YoutubePlayerFragment playerFragment = null;
        boolean isPlayerOpen = false;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }

                if (fragment.isVisible() && fragment instanceof YoutubePlayerFragment) {
                    playerFragment = (YoutubePlayerFragment) fragment;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataModel.getYoutubeVideoData().getVideoId());
                    playerFragment.setArguments(bundle);
                    ((YoutubePlayerFragment) playerFragment).loadVideo(dataModel.getYoutubeVideoData().getVideoId());
                    isPlayerOpen = true;
                    break;
                }
            }
        }

        // Analytics and the fragment transaction happen only on this path, so switching videos in
        // an already visible player logs nothing.
        if (!isPlayerOpen) {
            playerFragment = (YoutubePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomYouTubePlayer");

            if (playerFragment == null) {
                playerFragment = new YoutubePlayerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", dataModel.getYoutubeVideoData().getVideoId());
                playerFragment.setArguments(bundle);
            }
            playerFragment.loadVideo(dataModel.getYoutubeVideoData().getVideoId());
            AnalyticsTracker.trackYoutubeVideoOpenedFromList("feed", "yt_feed_video_played", dataModel.getYoutubeVideoData());
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.drawer_layout, playerFragment).commit();
            AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Video_Item_Click,
                    R.string.AC_VIDEO, R.string.A_EventType_ListEvent, null);
        }
    }

    /**
     * Flips the flag in memory, then writes it to the t_youtube_videos_v2 table on the calling
     * thread and times the write for analytics. The icon, the toast and the event all use the new
     * value.
     */
    public void toggleBookmark() {
        dataModel.getSyncData().setBookMarked(!dataModel.getSyncData().isBookMarked());
        long startTimeOfDBOperation = System.currentTimeMillis();
        ContentDatabase.getInstance().setBookmarked("t_youtube_videos_v2", dataModel.getSyncData().getId(), BookMarkSyncHelper.youtubeType, dataModel.getSyncData().isBookMarked());
        long endTimeOfDBOperation = System.currentTimeMillis() - startTimeOfDBOperation;
        AnalyticsTracker.trackResponseTime("VideoViewHolderDBTime > setBookmark", endTimeOfDBOperation);
        updateBookmarkIcon(dataModel.getSyncData().isBookMarked());

        if (dataModel.getSyncData().isBookMarked()) {
            Toast.makeText(activity, activity.getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.removed_from_bookmark), Toast.LENGTH_SHORT).show();
        }
        trackBookmarkEvent(dataModel.getSyncData().isBookMarked());
    }

    public void shareVideo() {
        if (Utils.hasActiveNetwork()) {

            // The sheet is shown before the link is built, so it still appears when the id is
            // empty and no link is generated.
            new ShareBottomSheet().show(activity.getSupportFragmentManager(), "");

            String type = dataModel.getDataType();
            String id = getTopicId();
            // With type YT and id abc, the query becomes link=youtube_video/yt_video/abc and
            // yt_video/abc is also passed as the id; any other type appends just /abc.
            String shareLink = "http://share.app.example" + "/" + "install" + "?";
            shareLink += "link=" + "youtube_video";
            if (!TextUtils.isEmpty(id)) {
                if ("YT".equals(type)) {
                    shareLink += "/" + "yt_video" + "/" + id;
                    DeepLinkHandler.generateShareLink(activity, shareLink, dataModel.getSyncData().getTitle(), null, null, type, "yt_video" + "/" + id, "detail_page", null, "free", "");
                } else {
                    shareLink += "/" + id;
                    DeepLinkHandler.generateShareLink(activity, shareLink, dataModel.getSyncData().getTitle(), null, null, null, id, "detail_page", null, null, "");
                }
            }
        } else
            ToastHelper.showToast(activity, R.string.no_internate_connection, ToastType.ERROR);
    }

    /**
     * Tablets update the inherited bookMarks view, phones the bar bookmark.
     */
    public final void updateBookmarkIcon(boolean isBookmark) {
        if (this.activity.getResources().getBoolean(R.bool.isTablet)) {
            if (isBookmark)
                bookMarks.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_bookmarked));
            else
                bookMarks.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_bookmark));

        } else {
            if (isBookmark)
                binding.likeCommentShareRevamp.bookmark.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_bookmarked));
            else
                binding.likeCommentShareRevamp.bookmark.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_bookmark));
        }
    }

    /**
     * Falls back to the sync id when the row has no YouTube data; the share link and the parent's
     * listener calls use this value.
     */
    @Override
    public String getTopicId() {
        if (dataModel.getYoutubeVideoData() == null) {
            return dataModel.getSyncData().getId();
        } else {
            return dataModel.getYoutubeVideoData().getVideoId();
        }
    }

    /**
     * Any exception from pausing or opening is printed and swallowed, so a failed tap does nothing
     * instead of crashing.
     */
    @Override
    public void openTopicDetail(String latestCommentId, boolean shouldFetchMoreComments, boolean isReplyMode) {
        try {
            pauseOtherPlayers();
            super.openTopicDetail(latestCommentId, shouldFetchMoreComments, isReplyMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses every YoutubePlayerFragment, visible or not; an exception is printed and skips the
     * rest of the loop.
     */
    public final void pauseOtherPlayers() {
        try {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof YoutubePlayerFragment) {
                        ((YoutubePlayerFragment) fragment).pauseVideo();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the new bookmark state under is_bookmark with the row's position.
     */
    public final void trackBookmarkEvent(boolean isBookmark) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_bookmark", isBookmark);
        AnalyticsLogger.logPositionEvent(activity, R.string.AE_Timeline, position, R.string.AE_Timeline_Video_BookMark_Click,
                R.string.AC_VIDEO, R.string.A_EventType_ListEvent, bundle);
    }
}
