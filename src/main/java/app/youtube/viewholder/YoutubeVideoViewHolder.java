/*
 * Binds one recent-video card and turns a tap into a play request. bind keeps the source and its
 * YouTube id, then fills the card through VideoViewHolder.bindVideo. onClick passes that id, the
 * position and this holder to the feed listener.
 */
package app.youtube.viewholder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import app.base.ItemViewHolder;
import youtube.list.YoutubeFeedAdapter;

/**
 * One card of the horizontal recent-videos row; a tap plays that video.
 */
public class YoutubeVideoViewHolder extends ItemViewHolder implements View.OnClickListener {
    public final YoutubeFeedAdapter.FeedClickListener listener;
    public final BaseActivity activity;
    public final SimpleDraweeView thumbView;
    public final TextView titleView;
    public final TextView durationView;
    public YoutubeVideoData.Source source;
    public String videoId;

    public YoutubeVideoViewHolder(View view, YoutubeFeedAdapter.FeedClickListener listener, BaseActivity activity) {
        super(view);
        this.listener = listener;
        this.activity = activity;
        thumbView = view.findViewById(R.id.thumb);
        titleView = view.findViewById(R.id.title);
        durationView = view.findViewById(R.id.duration);
        view.setOnClickListener(this);
    }

    public void bind(YoutubeVideoData.Source source) {
        this.source = source;
        // The id is kept in its own field, so onClick reads it without going back to the source.
        this.videoId = source.getYoutubeVideoId();
        // Renders the card the same way as the feed's video rows. If a layout has no duration
        // view, the duration is skipped.
        VideoViewHolder.bindVideo(source, titleView, thumbView, durationView);
    }

    public YoutubeVideoData.Source getSource() {
        return source;
    }

    @Override
    public void onClick(View v) {
        if (source != null && listener != null) {
            listener.onRecentVideoClick(v, position, videoId, this);
        }
    }
}
