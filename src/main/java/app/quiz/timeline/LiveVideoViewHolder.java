/*
 * Shows a timeline video row and reacts to its taps. bindData fills in the type label, title,
 * optional duration, thumbnail and bookmark icon from the YouTube video data on the DataModel. A
 * header bookmark-icon tap flips the bookmarked flag, saves it to ContentDatabase, then updates
 * the icon, shows a toast and logs an event. Container and description taps play the video in a
 * YoutubePlayerFragment. A share-button tap calls DeepLinkHandler and opens a ShareBottomSheet,
 * using the live video's id and title when one is present.
 */
package app.quiz.timeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.binding.ViewTypeLiveVideoBinding;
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
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.util.List;

public class LiveVideoViewHolder extends TopicViewHolder {

    public ViewTypeLiveVideoBinding binding;
    public List<Material> materials;

    /**
     * The container and the description both open the player. The header bookmark icon toggles the
     * bookmark, and the share button runs startDownload.
     */
    public LiveVideoViewHolder(BaseActivity activity, ViewTypeLiveVideoBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        materials = ExamDataHelper.getInstance().getAllMaterials();
        binding.viewTypeHeader.bookmarkIcon.setOnClickListener(this::onHeaderClick);
        binding.viewContainer.setOnClickListener(this::handleCountClick);
        binding.description.setOnClickListener(this::handleCommentClick);
        binding.likeCommentShare.shareButton.setOnClickListener(this::handleMessageClick);
    }

    /**
     * If a visible YoutubePlayerFragment is already on screen, it gets the new video id as its
     * arguments and loads it, and no transaction runs. Otherwise a fragment tagged
     * "CustomYouTubePlayer" is reused, or a new one is created, and it replaces the contents of
     * R.id.drawer_layout.
     */
    public void showYouTubePlayer() {
        // Reuse the player if it is already visible
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if ((fragments != null) && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    if (fragment instanceof YoutubePlayerFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", dataModel.getYoutubeVideoData().getVideoId());
                        fragment.setArguments(bundle);
                        ((YoutubePlayerFragment) fragment).loadVideo(dataModel.getYoutubeVideoData().getVideoId());
                        return;
                    }
                }
            }
        }

        YoutubePlayerFragment fragment = (YoutubePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("CustomYouTubePlayer");
        if (fragment == null) {
            fragment = new YoutubePlayerFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("id", dataModel.getYoutubeVideoData().getVideoId());
            fragment.setArguments(arguments);
        }

        // Runs on both the reused and the new fragment before the replace transaction is
        // committed.
        fragment.loadVideo(dataModel.getYoutubeVideoData().getVideoId());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.drawer_layout, fragment).commit();
    }


    /**
     * Despite its name, this runs the share flow. It needs a connection, then resolves the id
     * through getTopicId and the title from the live video, falling back to the YouTube data.
     */
    public void startDownload() {
        if (!Utils.isInternetAvailable()) {
            ToastUtils.showToast(activity, activity.getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }

        String value = dataModel.getDataType();
        String topicId = getTopicId();
        if (!TextUtils.isEmpty(topicId)) {

            String title = dataModel.getLiveVideo() != null ? dataModel.getLiveVideo().getTitle() : dataModel.getYoutubeVideoData().getTitle();
            DeepLinkHandler.openSharedContent(activity, value, topicId, title, "ws", "detail_page", null, false, "");
            ShareBottomSheet fragment = new ShareBottomSheet();
            fragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Picks the filled or the outline drawable for the inherited bookMarks view.
     */
    public final void updateBookmarkIcon(boolean isBookmarked) {
        if (isBookmarked) {
            bookMarks.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bookmarked));
        } else {
            bookMarks.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_bookmark));
        }
    }

    @Override
    public void bindData(DataModel dataModel, int position, TimelineListener timelineListener) {
        super.bindData(dataModel, position, timelineListener);
        binding.likeCommentShare.shareLayout.setVisibility(View.VISIBLE);
        bookMarks.setVisibility(View.GONE);
        shareLinkView.setVisibility(View.VISIBLE);
        viewTypeText.setText(TimelineUtils.findMaterialName(dataModel.getDataType(), activity.getResources().getString(R.string.view_type_video_live_video), materials));
        viewIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_nav_videos));
        binding.description.setText(dataModel.getYoutubeVideoData().getTitle());

        // When the duration is empty, the duration view is not set here and keeps any text it
        // already shows.
        if (!TextUtils.isEmpty(dataModel.getYoutubeVideoData().getDuration()))
            binding.duration.setText(YoutubeUtils.formatDuration(dataModel.getYoutubeVideoData().getDuration()));

        ImageUrlUtils.loadImage(dataModel.getYoutubeVideoData().getThumbnails().getHighThumbnail().getUrl(), binding.thumbnail, 5);

        // The icon follows the bookmarked flag stored on the sync data.
        updateBookmarkIcon(dataModel.getSyncData().isBookmarked());
        showHeaderFtue();
    }

    @Override
    public String getTopicId() {
        // Fall back to the synced item's id when there is no live video
        if (dataModel.getLiveVideo() == null)
            return dataModel.getSyncData().getId();
        else
            return dataModel.getLiveVideo().getVideoId();
    }

    /**
     * The "is_bookmark" extra carries the state after the toggle.
     */
    public final void logBookmarkEvent(boolean added) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_bookmark", added);
        AnalyticsLogger.logPositionEvent(activity,
                R.string.AE_Timeline,
                position,
                R.string.AE_Timeline_Video_BookMark_Click,
                R.string.AC_VIDEO,
                R.string.A_EventType_ListEvent,
                bundle);
    }

    /**
     * The in-memory flag is flipped first, and every later step reads the flipped value. For
     * example, false becomes true: true is written to "t_youtube_videos_v2" for the sync id, the
     * filled icon and the "added" toast appear, and the event is logged with is_bookmark true. The
     * database write is timed and reported to AnalyticsTracker.
     */
    public void toggleBookmark() {
        dataModel.getSyncData().setBookmarked(!dataModel.getSyncData().isBookmarked());
        long currentTime = System.currentTimeMillis();
        ContentDatabase.getInstance().setBookmarked("t_youtube_videos_v2", dataModel.getSyncData().getId(), BookMarkSyncHelper.youtubeType, dataModel.getSyncData().isBookmarked());
        AnalyticsTracker.trackResponseTime("LiveVideoViewHolderDBTime > setBookmark", System.currentTimeMillis() - currentTime);
        updateBookmarkIcon(dataModel.getSyncData().isBookmarked());

        if (dataModel.getSyncData().isBookmarked()) {
            Toast.makeText(activity, activity.getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.removed_from_bookmark), Toast.LENGTH_SHORT).show();
        }

        logBookmarkEvent(dataModel.getSyncData().isBookmarked());
    }

    private void onHeaderClick(View v) {
        toggleBookmark();
    }

    private void handleCountClick(View v) {
        showYouTubePlayer();
    }

    private void handleCommentClick(View v) {
        showYouTubePlayer();
    }

    private void handleMessageClick(View v) {
        startDownload();
    }

}
