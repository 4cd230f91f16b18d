/*
 * Sets up the feed's recent-videos section once for each holder. The constructor creates the card
 * adapter, attaches it with a horizontal layout to the binding's list and sends header taps to the
 * feed listener. After that, bindVideos only hands new data to the adapter.
 */
package app.youtube.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import java.util.List;

import app.base.ItemViewHolder;
import app.binding.YoutubeRecentVideosBinding;
import youtube.list.YoutubeFeedAdapter;
import youtube.list.YoutubeRecentVideosAdapter;

/**
 * The feed's row of recent videos: a header that opens the full recent list, over a horizontal
 * list of video cards.
 */
public class YoutubeRecentSectionViewHolder extends ItemViewHolder {
    public final YoutubeRecentVideosBinding binding;
    public final YoutubeRecentVideosAdapter adapter;

    public YoutubeRecentSectionViewHolder(YoutubeRecentVideosBinding binding, final YoutubeFeedAdapter.FeedClickListener listener, BaseActivity activity) {
        super(binding.getRoot());
        this.binding = binding;
        adapter = new YoutubeRecentVideosAdapter(activity, listener);
        // false keeps normal order, so the first video is at the start of the row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header passes only its view, with no position or video, because it stands
                // for the whole section.
                listener.onRecentHeaderClick(v);
            }
        });
    }

    public void bindVideos(List<YoutubeVideoData.Hit> videos) {
        adapter.setVideos(videos);
    }
}
