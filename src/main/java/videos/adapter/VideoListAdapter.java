/*
 * Shows VideoItem rows in a RecyclerView as section headers, "ask a doubt" entries or video rows.
 * ListAdapter diffs each submitted list with DiffCallback, getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to that
 * holder. Video rows show a thumbnail, the remaining time and a progress bar, and send their
 * clicks to the callbacks given to the constructor. selectedIndex and playing are shared state
 * that mark the playing row. They change that row's label and icon, and they gate the
 * watch-progress reports sent to moeListener.
 */
package videos.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.AskDoubtBinding;
import app.binding.HeaderItemBinding;
import app.binding.VideoItemBinding;

import app.content.VideoItem;
import app.callbacks.DoneCallback;
import app.callbacks.IndexCallback;
import app.callbacks.NamedCountCallback;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.videos.pojos.MyPackages;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import storefront.adapter.BaseViewHolder;
import storefront.adapter.PdfViewHolder;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class VideoListAdapter extends ListAdapter<VideoItem, BaseViewHolder> {
    public static final Companion Companion = new Companion();
    public static final int SPAN_COUNT = 8;
    public final OnCourseClickListener courseClickListener;
    public final IndexCallback videoClickListener;
    public final IndexCallback longCourseClickListener;
    public final DoneCallback postDoubtClickListener;
    public final MyPackages myPackages;
    public final NamedCountCallback moeListener;
    /**
     * Adapter position of the selected row; updateSelectedIndex treats -1 as no selection. Java
     * sets it to 0 at the start, so row 0 counts as selected until a caller sets it.
     */
    public int selectedIndex;
    public int selectedPosition;
    /**
     * setPlaying does not notify, so a change shows only once the affected rows are bound again,
     * for example through setSelectedIndex or updateSelectedIndex.
     */
    public boolean playing;

    public static final class Companion {
        public Companion() {
        }
    }


    public interface OnCourseClickListener {
        void onClick(View view, int i);
    }

    public VideoListAdapter(OnCourseClickListener mCourseClick, IndexCallback mVideoClickListener, IndexCallback mLongCourseClick, DoneCallback iPostDoubtClick, MyPackages myPackages, NamedCountCallback moeListener) {
        // ListAdapter uses DiffCallback to work out which rows changed when a new list is
        // submitted.
        super(new DiffCallback());
        this.courseClickListener = mCourseClick;
        this.videoClickListener = mVideoClickListener;
        this.longCourseClickListener = mLongCourseClick;
        this.postDoubtClickListener = iPostDoubtClick;
        this.myPackages = myPackages;
        this.moeListener = moeListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // getItemViewType has already chosen the holder kind. "Ask a doubt" rows bind no item
        // data, only a click that fires postDoubtClickListener. Any other holder is cast to
        // VideoViewHolder, which holds because onCreateViewHolder builds only these three kinds.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindTitle((VideoItem) getItem(position));
        } else if (holder instanceof PdfViewHolder) {
            holder.itemView.setOnClickListener(view -> this.postDoubtClickListener.onDone());
        } else {
            ((VideoViewHolder) holder).bindVideo((VideoItem) getItem(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // The case numbers must match getItemViewType. Type 2, and any other unknown type, falls
        // to the default case and becomes a video row.
        switch (viewType) {
            case 1:
                HeaderItemBinding headerBinding = HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new TitleViewHolder(headerBinding);
                break;
            case 3:
                AskDoubtBinding askDoubtBinding = AskDoubtBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new PdfViewHolder(askDoubtBinding);
                break;
            default:
                VideoItemBinding videoBinding = VideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new VideoViewHolder(videoBinding);
                break;
        }
        return viewHolder;
    }

    /**
     * Sets the watch label and the progress bar for one video row. Example: duration 600000 and
     * watched 150000 give progress 25 and a label of the formatted remaining 450000 followed by
     * the upper-cased "left" string.
     */
    public final void bindVideoItem(VideoItemBinding videoItemBinding, VideoItem videoItem, int position) {
        String strLeft;
        // Uses the package image when the item has no thumbnail of its own.
        ImageUrlUtils.loadImage(TextUtils.isEmpty(videoItem.getThumbnailImage()) ? this.myPackages.getImageUrl() : videoItem.getThumbnailImage(), videoItemBinding.videoCourseIv, 8);
        videoItemBinding.joinLive.setVisibility(View.GONE);
        // An unwatched item shows its full duration and no progress bar.
        if (videoItem.getWatchedTime() == 0) {
            strLeft = Utils.formatDurationMillis(MainApp.getInstance(), videoItem.getDuration() - videoItem.getWatchedTime());
            videoItemBinding.progress.setVisibility(View.GONE);
        } else if (videoItem.getDuration() - videoItem.getWatchedTime() <= 0 || Math.abs(videoItem.getDuration() - videoItem.getWatchedTime()) <= 1000) {
            strLeft = MainApp.getInstance().getString(R.string.watched);
            videoItemBinding.progress.setVisibility(View.VISIBLE);
            videoItemBinding.progress.setProgress(100);
        } else {
            String left = Utils.formatDurationMillis(MainApp.getInstance(), videoItem.getDuration() - videoItem.getWatchedTime());
            String string = MainApp.getInstance().getResources().getString(R.string.left);
            Locale locale = Locale.getDefault();
            String upperCase = string.toUpperCase(locale);
            strLeft = left + " " + upperCase;
            videoItemBinding.progress.setVisibility(View.VISIBLE);
            // This is int arithmetic, so the division truncates, as in 150000 * 100 / 600000 = 25.
            // A watched time above Integer.MAX_VALUE / 100 overflows before the division.
            int progress = (videoItem.getWatchedTime() * 100) / videoItem.getDuration();
            videoItemBinding.progress.setProgress(progress);
            if (!this.playing) {
                videoItemBinding.watchTime.setText((CharSequence) strLeft);
            }
            // selectedPosition holds the last progress bound for the selected, playing row, so only
            // that row reports milestones, and only when its progress changes.
            if (this.selectedIndex == position && this.playing && progress != this.selectedPosition) {
                this.selectedPosition = progress;
                // Report each 10% watch milestone once
                if (progress == 10 || progress == 20 || progress == 30 || progress == 40 || progress == 50 || progress == 60 || progress == 70 || progress == 80 || progress == 90 || progress == 100) {
                    this.moeListener.onNameCount("Reached " + progress + "%", progress);
                }
            }
        }
        // While the selected row is playing a non-YouTube URI, the "playing" label replaces
        // whatever the three branches above chose.
        if (this.selectedIndex == position && videoItem.getUri() != null && Utils.isNonYoutubeUrl(videoItem.getUri().toString()) && this.playing) {
            strLeft = MainApp.getInstance().getString(R.string.playing);
        }
        videoItemBinding.watchTime.setText((CharSequence) strLeft);
    }

    /**
     * Refreshes only the new row. The previously selected row keeps its playing label and icon
     * until it is bound again.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyItemChanged(index);
    }

    /**
     * Rebinds both the old row and the new one, skipping -1, so the old row loses its playing
     * state. Moving from 3 to 5, for example, notifies rows 3 and 5.
     */
    public final void updateSelectedIndex(int index) {
        int old = this.selectedIndex;
        this.selectedIndex = index;
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (this.selectedIndex != -1) {
            notifyItemChanged(this.selectedIndex);
        }
    }

    // 1 = header, 3 = "ask a doubt" entry, 2 = video
    @Override
    public int getItemViewType(int position) {
        // Headers are checked first, so a header named "ask a doubt" stays a header.
        if (getItem(position).isHeader()) {
            return 1;
        }
        String videoName = getItem(position).getName();
        // The match ignores case, so "Ask A Doubt" also gives type 3.
        boolean matchesAskDoubt = kotlin.text.StringsKt.equals(videoName, "ask a doubt", true);
        return matchesAskDoubt ? 3 : 2;
    }

    public final boolean getPlaying() {
        return this.playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Two items are the same row when both the video id and the name match, and null ids or names
     * compare as equal. Contents count as unchanged when the hash codes are equal, so a change
     * that leaves VideoItem.hashCode unchanged is not redrawn.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<VideoItem> {

        @Override
        public boolean areContentsTheSame(VideoItem oldItem, VideoItem newItem) {
            return oldItem.hashCode() == newItem.hashCode();
        }

        @Override
        public boolean areItemsTheSame(VideoItem oldItem, VideoItem newItem) {
            return Objects.equals(oldItem.getVideoId(), newItem.getVideoId()) && Objects.equals(oldItem.getName(), newItem.getName());
        }
    }

    /**
     * Inner class, so its bind code and click listeners can read and write the adapter's selection
     * state and callbacks.
     */
    public final class VideoViewHolder extends BaseViewHolder {

        public final VideoItemBinding binding;

        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills the fixed row fields first, then calls bindVideoItem for the label and progress,
         * then picks the play icon, and attaches the listeners last.
         */
        public final void bindVideo(VideoItem videoData) {
            VideoItemBinding this_apply = this.binding;
            VideoListAdapter videoListAdapter = VideoListAdapter.this;
            // itemView and description are tagged with the position at bind time. The listeners
            // below do not read these tags.
            itemView.setTag(getAdapterPosition());
            this_apply.videoCourseTitleHead.setText(videoData.getName());
            this_apply.stateLayout.setTag(this.binding);
            TextView textView = this_apply.videoCourseSubText;
            String format = "by %s";
            Object[] objArr = {videoData.getFacultyName()};
            String subText = String.format(format, Arrays.copyOf(objArr, objArr.length));
            textView.setText(subText);
            ImageUrlUtils.loadImage(videoData.getThumbnailImage(), this_apply.videoCourseIv, 8);
            this_apply.imageView.setBackgroundResource(R.drawable.ic_video_downloaded);
            this_apply.progressBar.setVisibility(View.GONE);
            this_apply.imageView.setVisibility(View.VISIBLE);
            // stateLayout carries two tags: the binding as its plain tag, and the downloaded
            // drawable's id under R.id.res_id.
            this_apply.stateLayout.setTag(R.id.res_id, Integer.valueOf(R.drawable.ic_video_downloaded));
            this_apply.description.setTag(getAdapterPosition());
            TextView expiredText = this_apply.videoExpiredTv;
            // The expired text is shown only for watched items.
            if (expiredText != null) {
                expiredText.setVisibility(videoData.isWatched() ? View.VISIBLE : View.GONE);
            }
            CharSequence uri = videoData.getUri();
            boolean isEmpty = uri == null || uri.length() == 0;
            if (!isEmpty) {
                this_apply.videoCourseIvIcon.setVisibility(View.VISIBLE);
            } else {
                this_apply.videoCourseIvIcon.setVisibility(View.GONE);
            }
            CharSequence description = videoData.getDescription();
            boolean descriptionEmpty = description == null || description.length() == 0;
            if (!descriptionEmpty) {
                this_apply.description.setVisibility(View.VISIBLE);
            } else {
                this_apply.description.setVisibility(View.GONE);
                this_apply.description.setOnClickListener(null);
            }
            CharSequence pdfFileName = videoData.getPdfFileName();
            boolean pdfNameEmpty = pdfFileName == null || pdfFileName.length() == 0;
            // The ebooks button appears only for live classes that have a PDF file name.
            if (!pdfNameEmpty && videoData.isLiveClass()) {
                this_apply.ebooks.setVisibility(View.VISIBLE);
            } else {
                this_apply.ebooks.setVisibility(View.GONE);
                this_apply.ebooks.setOnClickListener(null);
            }
            videoListAdapter.bindVideoItem(this_apply, videoData, getAdapterPosition());
            // The selected, playing, non-YouTube row gets the playing icon. Other rows get the
            // play icon, except a live class whose icon was hidden above for an empty URI, which
            // stays hidden.
            if (videoListAdapter.selectedIndex == getAdapterPosition() && Utils.isNonYoutubeUrl(videoData.getUri()) && videoListAdapter.getPlaying()) {
                this_apply.videoCourseIvIcon.setImageResource(R.drawable.ic_list_playing);
            } else if (!videoData.isLiveClass() || this_apply.videoCourseIvIcon.getVisibility() != View.GONE) {
                this_apply.videoCourseIvIcon.setImageResource(R.drawable.ic_list_play);
            } else {
                this_apply.videoCourseIvIcon.setVisibility(View.GONE);
            }
            // Every click listener calls getAdapterPosition() when the click happens, not when the
            // row is bound.
            this_apply.ebooks.setOnClickListener(view -> videoListAdapter.courseClickListener.onClick(this_apply.ebooks, getAdapterPosition()));
            this_apply.description.setOnClickListener(view -> videoListAdapter.courseClickListener.onClick(this_apply.description, getAdapterPosition()));
            this_apply.stateLayout.setOnClickListener(view -> videoListAdapter.courseClickListener.onClick(this_apply.stateLayout, getAdapterPosition()));
            // Returning true consumes the long press, so the root click listener does not fire as
            // well.
            itemView.setOnLongClickListener(view -> {
                videoListAdapter.longCourseClickListener.onPositionSelected(getAdapterPosition());
                return true;
            });
            // Sets selectedIndex directly without notifying any rows; the video listener receives
            // the new index.
            this_apply.getRoot().setOnClickListener(view -> {
                videoListAdapter.selectedIndex = getAdapterPosition();
                videoListAdapter.videoClickListener.onPositionSelected(videoListAdapter.selectedIndex);
            });
        }
    }

    /**
     * Header rows show only the item's name.
     */
    public final class TitleViewHolder extends BaseViewHolder {

        public final HeaderItemBinding binding;

        public TitleViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindTitle(VideoItem videoData) {
            this.binding.title.setText(videoData.getName());
        }
    }
}
