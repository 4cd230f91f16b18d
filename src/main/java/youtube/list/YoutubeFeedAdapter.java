/*
 * Renders one RecyclerView list that mixes video hits with marker items: a loading footer, a
 * recent-videos section, a related section and a recommended header. getItemViewType maps each
 * marker class to a view type, and onCreateViewHolder builds the matching holder. The items list
 * comes from the caller and is changed in place. A full reload in updateVideos adds the header at
 * 0, the recent section at 2 and the related section at 0, in that order. So [v0, v1, ...] becomes
 * [related, header, v0, recent, v1, ...] when every condition holds.
 */
package youtube.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;
import app.binding.YoutubeRecentVideosBinding;
import app.binding.YoutubeRelatedArticlesBinding;
import app.pelvazo.ui.PlainViewHolder;
import app.youtube.viewholder.VideoViewHolder;
import app.youtube.viewholder.YoutubeBaseViewHolder;
import app.youtube.viewholder.YoutubeRecentSectionViewHolder;
import app.youtube.viewholder.YoutubeRelatedSectionViewHolder;
import app.youtube.viewholder.YoutubeRelatedViewHolder;
import app.youtube.viewholder.YoutubeVideoViewHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import quiz.ListItem;

import java.util.ArrayList;
import java.util.List;

public class YoutubeFeedAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * These hits feed the recent-videos section, not the main rows.
     */
    public List<YoutubeVideoData.Hit> videoItems = new ArrayList<>();
    public List<YoutubeRelatedData.Hit> relatedItems = new ArrayList<>();
    public List<ListItem> items;
    public BaseActivity activity;
    public FeedClickListener feedClickListener;
    public RelatedClickListener relatedClickListener;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public boolean showRecommendedHeader;
    /**
     * The recent section is inserted only when this is above 10.
     */
    public int videoCount;

    public YoutubeFeedAdapter(BaseActivity activity, List<ListItem> items, FeedClickListener feedClickListener, RelatedClickListener relatedClickListener) {
        this.activity = activity;
        this.items = items;
        this.feedClickListener = feedClickListener;
        this.relatedClickListener = relatedClickListener;
    }

    /**
     * This appends a footer marker; removeLoadingItem removes it only while it is still the last
     * item.
     */
    public void addLoadingItem() {
        items.add(new LoadingItem());
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The section is inserted only after at least three items, when recent videos exist and
     * videoCount is above 10. Checking index 2 keeps it from being inserted twice; with videoCount
     * 10 it is not inserted.
     */
    public final void insertVideoList() {
        if (items != null && !items.isEmpty() && videoItems != null && !videoItems.isEmpty()
                && items.size() > 2 && (!(items.get(2) instanceof VideoListItem))
                && videoCount > 10) {
            items.add(2, new VideoListItem());
            notifyItemInserted(2);
        }
    }

    /**
     * This does not notify the adapter and relies on the caller's notifyDataSetChanged, as
     * updateVideos does.
     */
    public final void addRecommendedHeader() {
        if (showRecommendedHeader) {
            items.add(0, new RecommendedHeaderItem());
        }
    }

    /**
     * Checking position 0 keeps the related section from being added twice.
     */
    public final void addRelatedSection() {
        if (items != null && !items.isEmpty() && relatedItems != null && !relatedItems.isEmpty()
                && (!(items.get(0) instanceof RelatedSectionItem))) {
            items.add(0, new RelatedSectionItem());
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Marker items that are not sections need no binding. The section casts rely on
        // getItemViewType having created the matching holder.
        ListItem item = items.get(position);
        if (item instanceof YoutubeVideoData.Hit) {
            YoutubeVideoData.Source source = (((YoutubeVideoData.Hit) item).getSource());
            if (source != null && holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.setPosition(position);
                videoViewHolder.bind(source);
                // Only the row at selectedPosition gets the highlight colour, and the others are
                // reset to transparent because holders are recycled.
                holder.itemView.setBackgroundColor(Utils.getThemeColor(activity, selectedPosition == position ? R.color.colorPrimaryLight2 : R.color.transparent));
            }
        } else if (item instanceof VideoListItem && videoItems != null) {
            ((YoutubeRecentSectionViewHolder) holder).bindVideos(videoItems);
        } else if (item instanceof RelatedSectionItem && relatedItems != null) {
            ((YoutubeRelatedSectionViewHolder) holder).bindRelated(relatedItems);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = Utils.getLayoutInflater(activity);
        // These view-type numbers must match getItemViewType. Type 1, or any unknown value, builds
        // a video row.
        if (viewType == 2) {
            View v = inflater.inflate(R.layout.view_type_empty, parent, false);
            return new PlainViewHolder(v);
        } else if (viewType == 3) {
            YoutubeRecentVideosBinding recentBinding = YoutubeRecentVideosBinding.inflate(inflater, parent, false);
            return new YoutubeRecentSectionViewHolder(recentBinding, feedClickListener, activity);
        } else if (viewType == 4) {
            YoutubeRelatedArticlesBinding relatedBinding = YoutubeRelatedArticlesBinding.inflate(inflater, parent, false);
            return new YoutubeRelatedSectionViewHolder(relatedBinding, relatedClickListener, activity);
        } else if (viewType == 5) {
            View v = inflater.inflate(R.layout.yt_recommended_header, parent, false);
            return new YoutubeBaseViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.youtube_videos_tuple_revamp, parent, false);
            return new VideoViewHolder(v, feedClickListener, activity);
        }
    }

    public void removeLoadingItem() {
        if (items.size() > 0 && ((ListItem)items.get(items.size() - 1)) instanceof LoadingItem) {
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the index that was removed.
            notifyItemRemoved(items.size());
        }
    }

    public void setVideos(List<YoutubeVideoData.Hit> videos) {
        this.videoItems = videos;
        insertVideoList();
    }

    public void setRelatedVideos(List<YoutubeRelatedData.Hit> relatedVideos) {
        this.relatedItems = relatedVideos;
        addRelatedSection();
    }

    /**
     * With load true, the next page is appended without re-adding markers. With load false, the
     * list is replaced and the markers are rebuilt.
     */
    public void updateVideos(List<YoutubeVideoData.Hit> videos, boolean load) {
        if (load) {
            items.addAll(videos);
        } else {
            items.clear();
            items.addAll(videos);
            addRecommendedHeader();
            insertVideoList();
            addRelatedSection();
        }
        notifyDataSetChanged();
    }

    /**
     * A full refresh redraws both the previously highlighted row and the newly highlighted one.
     */
    public void setSelectedPosition(int position, boolean notify) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        if (item instanceof LoadingItem) {
            return 2;
        } else if (item instanceof VideoListItem) {
            return 3;
        } else if (item instanceof RelatedSectionItem) {
            return 4;
        } else if (item instanceof RecommendedHeaderItem) {
            return 5;
        } else {
            // Video hits and any other item type fall through to the plain video row.
            return 1;
        }
    }

    /**
     * This returns the same list the adapter renders, so changes made to it need a notify call to
     * show.
     */
    public List<ListItem> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setShowRecommendedHeader(boolean showRecommendedHeader) {
        this.showRecommendedHeader = showRecommendedHeader;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface FeedClickListener {
        void onVideoClick(View v, int pos, String type, VideoViewHolder holder);

        void onRecentVideoClick(View v, int pos, String type, YoutubeVideoViewHolder holder);

        void onVideoAction(View v, int pos, String type, VideoViewHolder holder);

        void onRecentHeaderClick(View v);
    }

    public interface RelatedClickListener {
        void onRelatedItemClick(View v, int pos, YoutubeRelatedViewHolder holder);
    }

    /**
     * These marker classes carry no data and are recognised only by instanceof.
     */
    public class RelatedSectionItem implements ListItem {
    }

    public class VideoListItem implements ListItem {
    }

    public class RecommendedHeaderItem implements ListItem {
    }

    public class LoadingItem implements ListItem {
    }
}
