/*
 * Holds the views of one video row or header row, looked up once by id when the holder is created.
 * Both layouts use this class, so a field whose id is absent from the inflated layout stays null.
 * Binding code must therefore touch only the views its row type has. The holder sets itself as the
 * tag of the row and, when present, of the dotted menu, so one shared click listener can get from
 * a clicked view back to its holder.
 */
package app.youtube.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class YouTubeVideoViewHolder extends ItemViewHolder {

    public View liveNowView;
    public TextView durationView;
    public View scheduledForContainer;
    public TextView scheduledTimeView;
    public SimpleDraweeView thumbView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView dateView;

    /**
     * Written during binding and read back by the click handling to name the video in listener
     * callbacks.
     */
    public String videoId;
    public ImageView dottedMenuImage;
    public ImageView videoBookmarkImage;
    public ImageView shareImage;
    public ImageView liveShareImage;

    public YouTubeVideoViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        findViews(itemView);
        // The row itself is made clickable and gets the shared listener, which then tells row taps
        // apart from icon taps by view id.
        itemView.setClickable(true);
        itemView.setTag(this);
        itemView.setOnClickListener(listener);

        // Only layouts containing the dotted menu get these listeners; the live share icon is
        // expected to exist whenever the dotted menu does, and its tag is set later during
        // binding.
        if (dottedMenuImage != null) {
            dottedMenuImage.setOnClickListener(listener);
            liveShareImage.setOnClickListener(listener);
            dottedMenuImage.setTag(this);
        }
    }

    public final void findViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        dateView = (TextView) view.findViewById(com.torvador.app.R.id.date);
        thumbView = (SimpleDraweeView) view.findViewById(com.torvador.app.R.id.thumb);
        durationView = (TextView) view.findViewById(com.torvador.app.R.id.duration);
        liveNowView = view.findViewById(com.torvador.app.R.id.liveNow);
        scheduledForContainer = view.findViewById(com.torvador.app.R.id.scheduledForContainer);
        scheduledTimeView = (TextView) view.findViewById(com.torvador.app.R.id.scheduledTime);
        dottedMenuImage = (ImageView) view.findViewById(com.torvador.app.R.id.img_dotted);
        videoBookmarkImage = (ImageView) view.findViewById(com.torvador.app.R.id.img_video_bookmark);
        shareImage = (ImageView) view.findViewById(com.torvador.app.R.id.img_share);
        liveShareImage = (ImageView) view.findViewById(com.torvador.app.R.id.img_live_share);
        subTitleView = (TextView) view.findViewById(com.torvador.app.R.id.sub_title);
    }
}
