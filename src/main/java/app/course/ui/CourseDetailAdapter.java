/*
 * Shows a RecyclerView list of chapters, each row with its name, a pluralized video count, the
 * first video's thumbnail and a resume marker. setItems swaps in the list and triggers a full
 * rebind. onBindViewHolder fills each row and stores the chapter name as the row's tag. The shared
 * click handler reads that tag back and hands it to the ChapterSelectListener.
 */
package app.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.utils.ImageLoader;

import app.callbacks.ChapterSelectListener;
import app.content.ChapterInfo;
import app.content.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: one instance serves every row, and the row's tag tells which
 * chapter was tapped.
 */
public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.CourseDetailViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;

    /**
     * Starts empty so getItemCount returns 0 before data arrives; setItems replaces this reference
     * rather than copying into it.
     */
    public List<ChapterInfo> items = new ArrayList<>();

    public final ChapterSelectListener listener;

    public CourseDetailAdapter(Context context, ChapterSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public CourseDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.course_detail_item, parent, false);
        return new CourseDetailViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CourseDetailViewHolder holder, int position) {
        ChapterInfo item = items.get(position);
        // The chapter name, not the position, is what onClick passes on, so two chapters with the
        // same name report the same selection.
        holder.rootView.setTag(item.getName());
        holder.rootView.setOnClickListener(this);
        holder.titleView.setText(item.getName());

        // A null video list counts as zero videos, which skips the thumbnail load and picks the
        // zero plural form.
        int count = item.getVideos() == null ? 0 : item.getVideos().size();
        // The count is passed twice: once to choose the plural form, once as the format argument.
        holder.subtextView.setText(holder.rootView.getResources().getQuantityString(R.plurals.video, count, count));

        if (count > 0) {
            ImageLoader.loadImage(item.getVideos().get(0).getThumbnailImage(), holder.thumbnailView, 4);
        }

        // Offer resume when the video at the saved position was started but not finished
        if (item.getVideos() != null && item.getPosition() > 0 && item.getPosition() <= item.getVideos().size() && item.getVideos().get(item.getPosition() - 1).getWatchedTime() > 0
                && Math.abs(item.getVideos().get(item.getPosition() - 1).getDuration() - item.getVideos().get(item.getPosition() - 1).getWatchedTime()) > 1000) {
            // Position is 1-based: position 2 checks videos[1], and with duration 60000 and
            // watched 30000 the gap of 30000 exceeds 1000, so resume shows; watched 59500 leaves a
            // gap of 500 and hides it.
            holder.resumeView.setVisibility(View.VISIBLE);
        } else {
            // Needed because holders are recycled; a holder that once showed resume would
            // otherwise keep it for another chapter.
            holder.resumeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ChapterInfo> items) {
        // Holds the caller's list by reference, so later edits to that list appear only after
        // another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Reads back the chapter name stored as the tag in onBindViewHolder and forwards it to the
        // listener.
        String tag = (String) v.getTag();
        listener.onChapterSelected(tag);
    }

    /**
     * Looks up the row's child views once per holder, so binding does not repeat findViewById
     * calls.
     */
    public static class CourseDetailViewHolder extends RecyclerView.ViewHolder {


        public View rootView;
        public TextView titleView;
        public TextView subtextView;
        public TextView resumeView;
        public SimpleDraweeView thumbnailView;

        public CourseDetailViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.video_course_title_head);
            subtextView = itemView.findViewById(R.id.video_course_sub_text);
            resumeView = itemView.findViewById(R.id.resume_view);
            thumbnailView = itemView.findViewById(R.id.video_course_iv);
        }
    }
}
