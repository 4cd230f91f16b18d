package app.youtube.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubeRevamp.model.YoutubeVideoData;

import app.base.ItemViewHolder;
import app.youtube.YoutubeUtils;
import youtube.list.YoutubeFeedAdapter;

/**
 * One video row of the YouTube feed: thumbnail, title and duration. A tap on the row plays
 * the video; a tap on the menu anchor opens the bookmark/share menu under it.
 */
public class VideoViewHolder extends ItemViewHolder implements View.OnClickListener {
    public final YoutubeFeedAdapter.FeedClickListener listener;
    public final BaseActivity activity;
    public final SimpleDraweeView thumbView;
    public final TextView titleView;
    public final TextView durationView;
    public final View anchorView;
    public YoutubeVideoData.Source source;

    public VideoViewHolder(View view, YoutubeFeedAdapter.FeedClickListener listener, BaseActivity activity) {
        super(view);
        this.listener = listener;
        this.activity = activity;
        thumbView = view.findViewById(R.id.thumb);
        titleView = view.findViewById(R.id.title);
        durationView = view.findViewById(R.id.duration);
        anchorView = view.findViewById(R.id.video_action);
        view.setOnClickListener(this);
        anchorView.setOnClickListener(this);
    }

    public void bind(YoutubeVideoData.Source source) {
        this.source = source;
        bindVideo(source, titleView, thumbView, durationView);
    }

    public YoutubeVideoData.Source getSource() {
        return source;
    }

    @Override
    public void onClick(View v) {
        if (source == null || listener == null) {
            return;
        }
        if (v == anchorView) {
            listener.onVideoAction(v, position, source.getYoutubeVideoId(), this);
        } else {
            listener.onVideoClick(v, position, source.getYoutubeVideoId(), this);
        }
    }

    /**
     * Shared by the feed rows and the recent-video cards. The thumbnail is the alternative one when
     * set, else YouTube's own still of the video.
     */
    public static void bindVideo(YoutubeVideoData.Source source, TextView titleView,
                                 SimpleDraweeView thumbView, TextView durationView) {
        titleView.setText(TextUtils.isEmpty(source.getAltTitle()) ? source.getTitle() : source.getAltTitle());
        thumbView.setImageURI(TextUtils.isEmpty(source.getAltThumbnail())
                ? "https://i3.ytimg.com/vi/" + source.getYoutubeVideoId() + "/hqdefault.jpg"
                : source.getAltThumbnail());
        if (durationView != null) {
            durationView.setText(YoutubeUtils.formatDuration(String.valueOf(source.getDuration())));
        }
    }
}
