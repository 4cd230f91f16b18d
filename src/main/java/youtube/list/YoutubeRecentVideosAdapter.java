/*
 * Fills the horizontal strip inside the feed's recent-videos section. Each video hit is bound to a
 * YoutubeVideoViewHolder built from a single layout, which receives the feed's FeedClickListener.
 * videos stays null until setVideos is called, and getItemCount returns 0 until then, so no
 * binding happens before data arrives.
 */
package youtube.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;
import app.youtube.viewholder.YoutubeVideoViewHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;
import com.torvador.utils.Utils;

import quiz.ListItem;

import java.util.List;

public class YoutubeRecentVideosAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public BaseActivity activity;
    public YoutubeFeedAdapter.FeedClickListener listener;
    public List<YoutubeVideoData.Hit> videos;

    public YoutubeRecentVideosAdapter(BaseActivity activity, YoutubeFeedAdapter.FeedClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Items that are not video hits, or hits without a source, are left unbound.
        ListItem item = videos.get(position);
        if (item instanceof YoutubeVideoData.Hit) {
            YoutubeVideoData.Source source = (((YoutubeVideoData.Hit) item).getSource());
            if (source != null) {
                // The cast holds because onCreateViewHolder always returns this holder type.
                YoutubeVideoViewHolder videoViewHolder = (YoutubeVideoViewHolder) holder;
                videoViewHolder.setPosition(position);
                videoViewHolder.bind(source);
            }

        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = Utils.getLayoutInflater(activity).inflate(R.layout.youtube_recent_videos_tuple, parent, false);
        return new YoutubeVideoViewHolder(v, listener, activity);
    }

    /**
     * The list is stored as given and the whole strip is redrawn.
     */
    public void setVideos(List<YoutubeVideoData.Hit> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return videos == null ? 0 : videos.size();
    }
}
