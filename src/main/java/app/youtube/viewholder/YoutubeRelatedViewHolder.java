/*
 * Shows one related card and reports taps on it. bind stores the hit and fills the title and
 * thumbnail from its source. onClick passes the card's position and this holder to the
 * related-item listener, and getHit gives back the item.
 */
package app.youtube.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeRelatedData;

import app.base.ItemViewHolder;
import app.binding.YtRelatedArticleItemBinding;
import youtube.list.YoutubeFeedAdapter;

/**
 * One card of the related-content row (an article, job alert or current affair); a tap opens it.
 */
public class YoutubeRelatedViewHolder extends ItemViewHolder implements View.OnClickListener {
    public final YtRelatedArticleItemBinding binding;
    public final YoutubeFeedAdapter.RelatedClickListener listener;
    public final BaseActivity activity;
    public YoutubeRelatedData.Hit hit;

    public YoutubeRelatedViewHolder(YtRelatedArticleItemBinding binding, YoutubeFeedAdapter.RelatedClickListener listener, BaseActivity activity) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.activity = activity;
        binding.getRoot().setOnClickListener(this);
    }

    public void bind(YoutubeRelatedData.Hit hit) {
        this.hit = hit;
        YoutubeRelatedData.Source source = hit.getSource();
        // With no source, the card keeps the title and image it showed last, although the hit is
        // still stored. onClick then ignores taps on it.
        if (source == null) {
            return;
        }
        binding.titleTextView.setText(source.getTitle());
        // An empty thumbnail also leaves the previous image in place on a recycled card.
        if (!TextUtils.isEmpty(source.getThumbnail())) {
            binding.thumbnail.setImageURI(source.getThumbnail());
        }
    }

    public YoutubeRelatedData.Hit getHit() {
        return hit;
    }

    @Override
    public void onClick(View v) {
        if (hit != null && hit.getSource() != null && listener != null) {
            listener.onRelatedItemClick(v, position, this);
        }
    }
}
