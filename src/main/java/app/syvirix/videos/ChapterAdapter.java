package app.syvirix.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.video.model.PaidVideosChapter;
import com.torvador.utils.Utils;

import app.base.BaseToolbarAdapter;

import java.util.List;

/**
 * Lists chapters with their name and video count. One adapter instance is the click listener for
 * every row and passes clicks on to chapterClickListener.
 */
public class ChapterAdapter extends BaseToolbarAdapter<PaidVideosChapter, ChapterHolder> implements View.OnClickListener {
    public OnChapterClickListener chapterClickListener;

    public ChapterAdapter(BaseActivity activity, List<PaidVideosChapter> mList) {
        super(activity, mList, -1);
    }

    @Override
    public void bindItem(ChapterHolder holder, int position, PaidVideosChapter paidVideosChapter, int viewType) {
        String chapterName=paidVideosChapter.getName();

        int videoCount=paidVideosChapter.getVideoList().size();

        // Uses the singular string only for exactly one video; zero and any larger count use the
        // plural string.
        String chapterVideoCount=(videoCount==1)?Utils.getStringWithArgs(R.string.count_video,videoCount)
                :Utils.getStringWithArgs(R.string.count_videos,videoCount);


        holder.title.setText(chapterName);

        holder.description.setText(chapterVideoCount);
    }

    @Override
    public ChapterHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.paid_videos_chapter_tuple, parent, false);

        return new ChapterHolder(view, this);
    }

    /**
     * Registers a callback to be invoked when a chapter is clicked.
     *
     * @param onChapterClickListener The callback that will be invoked.
     */
    public void setChapterClickListener(OnChapterClickListener onChapterClickListener) {
        this.chapterClickListener = onChapterClickListener;
    }

    /**
     * Clicks are dropped when no listener is set or the view has no holder tag. The position is
     * read from the holder at click time, not when the row was bound.
     */
    @Override
    public void onClick(View v) {
        if (chapterClickListener != null) {
            // The tag is set to the holder by the ChapterHolder constructor.
            ChapterHolder holder = (ChapterHolder) v.getTag();
            if (holder != null) {
                chapterClickListener.onChapterClick(v, holder.getBoundPosition(), holder);
            }
        }
    }

    /**
     * Interface definition for a callback to be invoked when a chapter in a {@link ChapterAdapter} is
     * clicked.
     */
    public interface OnChapterClickListener {
        /**
         * Called when a chapter has been clicked.
         *
         * @param v        The view that was clicked.
         * @param position The position of the view in the list.
         */
        void onChapterClick(View v, int position, ChapterHolder holder);
    }


}
