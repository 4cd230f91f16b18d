/*
 * Binds a list of YouTube videos for a player screen. A YouTubeVideoListPlayerHeader item becomes
 * a header row with a title, a subtitle, and bookmark and share controls. Every other item becomes
 * a video row with a thumbnail, a title and status views chosen by its event type.
 * selectedPosition marks the highlighted row, and setSelectedPosition moves it and rebinds
 * everything. Row taps, dotted-menu taps and live-share taps reach onClick through the view holder
 * and are forwarded to the listener with the holder's stored video id.
 */
package app.youtube.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.youtubevideos.player.IYoutubeVideo;
import com.torvador.modules.youtubevideos.player.YouTubeVideoListPlayerHeader;
import com.torvador.utils.DateUtils;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.base.BaseToolbarAdapter;
import app.font.FontManager;
import app.youtube.YoutubeUtils;

import java.text.DateFormat;
import java.util.List;

public class YouTubeVideoListAdapter
        extends BaseToolbarAdapter<IYoutubeVideo, YouTubeVideoViewHolder>
        implements View.OnClickListener {

    /**
     * The header row's click handlers call it without a null check, so it must be set whenever a
     * header can be tapped; onClick checks it for null.
     */
    public YouTubeVideoListener listener;
    /**
     * Index of the highlighted row; header callbacks also report this value as their position, not
     * the header's own index.
     */
    public int selectedPosition;
    /**
     * One formatter shared by all rows to show an upcoming video's scheduled time.
     */
    public final DateFormat dateFormat = DateUtils.getDateFormat("");
    /**
     * When this equals youtube_live, ignoring case, the header hides its bookmark control.
     */
    public String videoSource;
    /**
     * A non-empty value replaces the header item's own title.
     */
    public String headerTitle;

    public YouTubeVideoListAdapter(BaseActivity activity, List<IYoutubeVideo> data,
                                   int selectedPosition, YouTubeVideoListener listener,String videoSource,String headerTitle) {
        super(activity, data, -1);
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.videoSource  = videoSource;
        this.headerTitle = headerTitle;
    }

    @Override
    public void bindItem(final YouTubeVideoViewHolder holder, int listPosition,
                                  final IYoutubeVideo video, int viewType) {
        // Copied for every row type because the click callbacks read the id from the holder, not
        // from the list.
        holder.videoId = video.getId();

        if(viewType == 1){

            if(!TextUtils.isEmpty(headerTitle)){
                holder.titleView.setText(headerTitle);
            }
            else{
                holder.titleView.setText(video.getTitle());
            }
            // A header item with any non-null event type gets the live-videos subtitle; otherwise
            // it gets the generic one.
            holder.subTitleView.setText(video.getEventType() != null?  R.string.more_live_videos : R.string.more_videos);
            holder.videoId =video.getId();

            // Bookmarking is offered only for header items without an event type and outside the
            // youtube_live source.
            if (video.getEventType() != null || "youtube_live".equalsIgnoreCase(videoSource)) {
                holder.videoBookmarkImage.setVisibility(View.GONE);
            } else {
                holder.videoBookmarkImage.setSelected(video.isBookMarked());
                holder.videoBookmarkImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored flag and the view's selected state flip together, so the
                        // value passed on is the new state: tapping an unbookmarked video reports
                        // true.
                        video.setBookMarked(!v.isSelected());
                        v.setSelected(!v.isSelected());
                        listener.onBookmarkToggled(v, selectedPosition, holder.videoId, holder, v.isSelected());
                    }
                });
            }

            holder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClicked(view, selectedPosition, holder.videoId, holder);

                }
            });
            // Header rows end here; everything below binds regular video rows only.
            return;
        }
        String title = video.getTitle();
        long startTime = video.getStartTime();
        // thumb stays null when the video has no thumbnails, and that null is still passed to
        // loadImage.
        String thumb = null;
        if(video.getThumbnails() != null)
            thumb = video.getThumbnails().getDefaultThumbnail().getUrl();

        String duration = video.getDuration();

        holder.titleView.setText(title);

        // highlight playing media
        holder.itemView.setBackgroundColor(Utils.getColor(getActivity(),
                listPosition == selectedPosition ? R.color.colorPrimaryLight2 : R.color.transparent));

        // If anything in these branches throws, the date text is cleared, the start time and stack
        // trace are logged only in strict mode, and binding carries on with the title and
        // thumbnail.
        try {

            // Three states: "live" shows the live marker and live share icon; "upcoming" shows the
            // scheduled container and time; anything else, including null, shows date, duration
            // and the dotted menu.
            if("live".equals(video.getEventType())) {
                holder.durationView.setVisibility(View.GONE);
                holder.liveNowView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.GONE);
                holder.scheduledForContainer.setVisibility(View.GONE);
                holder.dottedMenuImage.setVisibility(View.GONE);
                holder.liveShareImage.setVisibility(View.VISIBLE);
            } else if("upcoming".equals(video.getEventType())) {
                holder.liveNowView.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.GONE);
                holder.dateView.setVisibility(View.GONE);
                holder.scheduledForContainer.setVisibility(View.VISIBLE);
                holder.scheduledTimeView.setText(dateFormat.format(video.getEndTime()));
                holder.dottedMenuImage.setVisibility(View.GONE);
                holder.liveShareImage.setVisibility(View.VISIBLE);
            }
            else  {
                holder.liveNowView.setVisibility(View.GONE);
                holder.dateView.setVisibility(View.VISIBLE);
                holder.scheduledForContainer.setVisibility(View.GONE);

                // With a start time of 0 or less, the date text is not set here.
                if(startTime > 0) {
                    holder.dateView.setText(YoutubeUtils.timeAgo(getActivity(), startTime));
                }

                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(YoutubeUtils.formatDuration(duration));
                holder.dottedMenuImage.setVisibility(View.VISIBLE);
                // The dotted menu's selected state mirrors the bookmark flag, and onClick reads
                // that state when it is tapped.
                holder.dottedMenuImage.setSelected(video.isBookMarked());
                holder.liveShareImage.setVisibility(View.GONE);
            }

            // The holder becomes the live share icon's tag so onClick can get back to the row from
            // the view it receives.
            holder.liveShareImage.setTag(holder);

        } catch (Exception e) {
            holder.dateView.setText("");
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("Youtube", "" + startTime);
                e.printStackTrace();
            }
        }


        // Colour and font are reapplied on every bind because holders are reused across rows.
        holder.titleView.setTextColor(Utils.getColor(getActivity(),R.color.videoItemTitleColor));
        FontManager fontProvider = FontManager.getInstance(getActivity());

        holder.titleView.setTypeface(fontProvider.getTypeface());

        ImageUrlUtils.loadImage(thumb, holder.thumbView, 17);
    }

    @Override
    public YouTubeVideoViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view;
        if(viewType == 1 ){
            // Header rows inflate their own layout, but both layouts share YouTubeVideoViewHolder,
            // whose lookups leave absent views null.
            view = inflater.inflate(R.layout.youtube_videos_list_player_tuple_header, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.youtube_videos_list_player_tuple, parent, false);
        }
        return new YouTubeVideoViewHolder(view, this);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds the whole list so that both the previously highlighted row and the new one are
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        // A dotted-menu tap flips the video's bookmark flag but leaves the icon's selected state
        // alone, so the bookmarked value passed on is the state before the tap.
        if(view.getId() == R.id.img_dotted){
            YouTubeVideoViewHolder holder = (YouTubeVideoViewHolder) view.getTag();
            if(holder != null) {
                IYoutubeVideo video = getItems().get(holder.position);
                video.setBookMarked(!view.isSelected());
                if (listener != null) {
                    listener.onDottedMenuToggled(view, holder.getPosition(), holder.videoId, holder, view.isSelected());
                }
            }
            return;
        }

        // Live share taps are forwarded to onShareClicked; the tag set in bindItem supplies the
        // holder.
        if(view.getId() == R.id.img_live_share){
            YouTubeVideoViewHolder holder = (YouTubeVideoViewHolder) view.getTag();
            if(holder != null) {
                IYoutubeVideo video = getItems().get(holder.position);
                video.setBookMarked(!view.isSelected());
                if (listener != null) {
                    listener.onShareClicked(view, holder.getPosition(), holder.videoId, holder);
                }
            }
            return;
        }

        // Any other click counts as a row tap; a holder whose position is 0 is not reported.
        if(listener != null) {
            YouTubeVideoViewHolder holder = (YouTubeVideoViewHolder) view.getTag();
            if(holder != null && holder.position != 0) {
                listener.onItemClicked(view, holder.getPosition(), holder.videoId, holder);
            }
        }
    }

    // 1 marks the header row, 2 a regular video row
    @Override
    public int getBaseItemViewType(int position, IYoutubeVideo item) {
        if(item instanceof YouTubeVideoListPlayerHeader){
            return 1;
        }
        return 2;
    }

    /**
     * Every callback receives the holder's stored video id as articleId; the two toggle callbacks
     * also get the bookmarked value computed at their call sites.
     */
    public interface YouTubeVideoListener {

        void onDottedMenuToggled(View view, int position, String articleId, YouTubeVideoViewHolder holder, boolean bookmarked);
        void onBookmarkToggled(View view, int position, String articleId, YouTubeVideoViewHolder holder, boolean bookmarked);
        void onShareClicked(View view, int position, String articleId, YouTubeVideoViewHolder holder);
        void onItemClicked(View view, int position, String articleId, YouTubeVideoViewHolder holder);
    }
}
