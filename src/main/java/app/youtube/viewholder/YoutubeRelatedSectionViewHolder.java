/*
 * Sets up the related-content section. The constructor makes the card adapter with an empty list
 * and the related-item listener, and lays it out horizontally in the binding's list. bindRelated
 * later supplies the cards.
 */
package app.youtube.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;

import java.util.ArrayList;
import java.util.List;

import app.base.ItemViewHolder;
import app.binding.YoutubeRelatedArticlesBinding;
import youtube.list.YoutubeFeedAdapter;
import youtube.list.YoutubeRelatedVideosAdapter;

/**
 * The feed's row of content related to the playing video, as a horizontal list of cards.
 */
public class YoutubeRelatedSectionViewHolder extends ItemViewHolder {
    public final YoutubeRelatedArticlesBinding binding;
    public final YoutubeRelatedVideosAdapter adapter;

    public YoutubeRelatedSectionViewHolder(YoutubeRelatedArticlesBinding binding, YoutubeFeedAdapter.RelatedClickListener listener, BaseActivity activity) {
        super(binding.getRoot());
        this.binding = binding;
        // Starting empty lets the list be attached before any related content arrives; bindRelated
        // fills it in.
        adapter = new YoutubeRelatedVideosAdapter(activity, new ArrayList<YoutubeRelatedData.Hit>(), listener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Unlike the recent section, this section has no header tap to wire.
        binding.recyclerView.setAdapter(adapter);
    }

    public void bindRelated(List<YoutubeRelatedData.Hit> related) {
        adapter.setRelatedVideos(related);
    }
}
