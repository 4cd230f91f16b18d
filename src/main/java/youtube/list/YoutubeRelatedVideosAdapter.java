/*
 * Fills the list inside the feed's related section, binding each related hit to a
 * YoutubeRelatedViewHolder built from one binding layout. The holders receive the feed's
 * RelatedClickListener. relatedVideos is set by the constructor or setRelatedVideos and is read
 * directly by getItemCount and onBindViewHolder.
 */
package youtube.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;
import app.binding.YtRelatedArticleItemBinding;
import app.youtube.viewholder.YoutubeRelatedViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;
import com.torvador.utils.Utils;

import java.util.List;

public class YoutubeRelatedVideosAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public List<YoutubeRelatedData.Hit> relatedVideos;
    public YoutubeFeedAdapter.RelatedClickListener listener;
    public BaseActivity activity;

    public YoutubeRelatedVideosAdapter(BaseActivity activity, List<YoutubeRelatedData.Hit> relatedVideos, YoutubeFeedAdapter.RelatedClickListener listener) {
        this.activity = activity;
        this.relatedVideos = relatedVideos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        YoutubeRelatedViewHolder relatedViewHolder = ((YoutubeRelatedViewHolder) holder);
        relatedViewHolder.bind(relatedVideos.get(position));
        relatedViewHolder.setPosition(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = Utils.getLayoutInflater(activity);
        YtRelatedArticleItemBinding binding = YtRelatedArticleItemBinding.inflate(inflater, parent, false);
        return new YoutubeRelatedViewHolder(binding, listener, activity);
    }


    /**
     * The list is stored as given and every row is redrawn.
     */
    public void setRelatedVideos(List<YoutubeRelatedData.Hit> relatedVideos) {
        this.relatedVideos = relatedVideos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // relatedVideos must be non-null here, because size() is called without a check.
        return relatedVideos.size();
    }
}
