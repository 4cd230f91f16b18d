/*
 * Binds a list of YoutubeVideoData to rows. Loader entries get an empty layout with nothing bound,
 * and other entries get a video row showing title, duration, relative date, bookmark state and
 * thumbnail. The adapter is also the click listener for every row and favourite button. It
 * recovers the holder from the view tag and forwards the click through OnVideoActionListener. It
 * keeps its own reference to the item list, which setItems keeps aligned with the superclass, so
 * clicks can look items up by position.
 */
package app.youtube;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.ApiConfig;
import app.base.ItemViewHolder;
import app.font.FontManager;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.sync.SyncListAdapter;
import com.torvador.modules.youtubevideos.model.YoutubeVideoData;
import com.torvador.modules.youtubevideos.model.YoutubeVideoLoaderData;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.List;

public class YoutubeVideosAdapter extends SyncListAdapter<YoutubeVideoData, ItemViewHolder> implements View.OnClickListener {
    private static final int VIEW_TYPE_VIDEO_ITEM = 1;
    private static final int VIEW_TYPE_VIDEO_LOADER = 2;
    public OnVideoActionListener listener;
    public List<YoutubeVideoData> items;

    public YoutubeVideosAdapter(BaseActivity activity, List<YoutubeVideoData> items) {
        super(activity, items, -2);
        // Kept alongside the superclass copy so onClick can bounds-check positions and read video
        // ids.
        this.items = items;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Loader entries get an empty layout with their own holder type.
        if (viewType == VIEW_TYPE_VIDEO_LOADER) {
            View view = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new YoutubeLiveVideoViewHolder(view);
        }
        View view = inflater.inflate(R.layout.youtube_videos_tuple, parent, false);
        // The adapter itself is passed as the click listener, so onClick receives both row and
        // favourite clicks.
        return new YoutubeVideoViewHolder(view, this);
    }


    @Override
    public void setItems(List<YoutubeVideoData> items) {
        super.setItems(items);
        // Both references must be updated together, or onClick would check positions against an
        // outdated list.
        this.items = items;
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, int position, YoutubeVideoData data, int viewType) {
        if (viewType == VIEW_TYPE_VIDEO_LOADER) {
            // Loader rows have nothing to bind.
            return;
        }
        String id = data.getId();
        String title = data.getTitle();
        String thumbnailUrl = null;
        long publishedAt = data.getStartTime();
        if (data.getThumbnails() != null) {
            thumbnailUrl = data.getThumbnails().getDefaultThumbnail().getUrl();
        }
        YoutubeVideoViewHolder holder = (YoutubeVideoViewHolder) itemViewHolder;
        // Holders are recycled, so visibility is reset on every bind to keep a previous row's
        // state from showing.
        holder.scheduledContainer.setVisibility(View.GONE);
        holder.liveNowView.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.VISIBLE);
        String duration = data.getDuration();
        holder.titleView.setText(title);
        String durationStr = YoutubeUtils.formatDuration(duration);
        // The duration is hidden only when formatDuration returns an empty string, which happens
        // for a plain "0"; an unparseable value shows "0:00".
        if(TextUtils.isEmpty(durationStr)) {
            holder.durationView.setVisibility(View.GONE);
        }
        else {
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(durationStr);
        }
        // If the age cannot be computed, the date is left blank; the details are logged only in
        // strict mode.
        try {
            holder.dateView.setText(YoutubeUtils.timeAgo(getActivity(), publishedAt));
        } catch (Exception e) {
            holder.dateView.setText("");
            if(AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("Youtube", ""+publishedAt);
                e.printStackTrace();
            }
        }
        // The holder stores data.getId(), which is what favourite clicks report, while row clicks
        // read getVideoId() from the list.
        holder.videoId = id;
        holder.titleView.setTextColor(Utils.getColor(getActivity(), R.color.videoItemTitleColor));
        holder.titleView.setTypeface(FontManager.getInstance(getActivity()).getTypeface());
        holder.favouriteButton.setSelected(data.isBookMarked());
        // Without a thumbnails object, the URL is built from the video id; if that is also empty,
        // loadImage receives null.
        if (thumbnailUrl == null) {
            String videoId = data.getVideoId();
            if (videoId != null && !TextUtils.isEmpty(videoId)) {
                thumbnailUrl = ApiConfig.getYoutubeThumbnailUrl(videoId);
            }
        }
        ImageUrlUtils.loadImage(thumbnailUrl, holder.thumbView, 17);
    }

    @Override
    public int getBaseItemViewType(int position, YoutubeVideoData data) {
        // The row type is chosen by the item's runtime class.
        if (data instanceof YoutubeVideoLoaderData) {
            return VIEW_TYPE_VIDEO_LOADER;
        } else {
            return VIEW_TYPE_VIDEO_ITEM;
        }
    }

    @Override
    public void onClick(View view) {
        // Favourite clicks are recognised by view id; isSelected() reports the bookmark state set
        // at bind time, before any change.
        if (view.getId() == R.id.favourite) {
            if (listener != null) {
                YoutubeVideoViewHolder holder = (YoutubeVideoViewHolder) view.getTag();
                if (holder != null) {
                    listener.onFavouriteClicked(view, holder.getPosition(), holder.videoId, holder, view.isSelected());
                }
            }
        } else {
            if (listener != null) {
                YoutubeVideoViewHolder holder = (YoutubeVideoViewHolder) view.getTag();
                // The click is dropped for a holder with no valid position, such as -1, or when
                // the list is missing or shorter than the position.
                if (items == null || holder == null || holder.getPosition() < 0 || holder.getPosition() >= items.size()) return;
                listener.onItemClicked(view, holder.getPosition(), items.get(holder.getPosition()).getVideoId(), holder);
            }
        }
    }

    public void setListener(OnVideoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receivers of row clicks and favourite clicks, each given the clicked view, the row position,
     * a video id and the holder.
     */
    public interface OnVideoActionListener {
        public void onItemClicked(View view, int position, String videoId, YoutubeVideoViewHolder holder);

        public void onFavouriteClicked(View view, int position, String videoId, YoutubeVideoViewHolder holder, boolean b);
    }

}
