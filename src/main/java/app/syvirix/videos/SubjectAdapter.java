package app.syvirix.videos;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.syvirix.video.model.PaidVideosChapter;
import com.torvador.modules.syvirix.video.model.PaidVideosSubject;
import com.torvador.utils.Utils;
import com.torvador.utils.ImageUrlUtils;

import app.base.BaseToolbarAdapter;
import app.syvirix.SyviRixAuth;

import java.util.List;

/**
 * Lists subjects with their chapter count, total video count and thumbnail. Clicks are passed on
 * through subjectClickListener using the holder stored in the row's tag.
 */
public class SubjectAdapter extends BaseToolbarAdapter<PaidVideosSubject, SubjectHolder> implements View.OnClickListener {
    public OnSubjectClickListener subjectClickListener;

    public SubjectAdapter(BaseActivity activity, List<PaidVideosSubject> mList) {
        super(activity, mList, -1);
    }

    @Override
    public void bindItem(SubjectHolder holder, int position, PaidVideosSubject paidVideosSubject, int viewType) {
        String subjectName=paidVideosSubject.getName();
        // Sums the videos across all chapters of the subject. For example, chapters with 4, 0 and
        // 3 videos give 7; a subject with no chapters gives 0.
        int videoCount=0;
        for (PaidVideosChapter paidVideosChapter:paidVideosSubject.getChapterList()){
            videoCount+=paidVideosChapter.getVideoList().size();
        }

        holder.title.setText(subjectName);

        // The format arguments are the chapter count first and the total video count second.
        holder.description.setText(Utils.getStringWithArgs(R.string.paid_video_subject_description,paidVideosSubject.getChapterList().size(),videoCount));

        loadThumbnail(paidVideosSubject, holder.thumbnail);
    }

    @Override
    public SubjectHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.paid_videos_subject_tuple, parent, false);

        return new SubjectHolder(view, this);
    }

    /**
     * Loading is skipped when the subject has no thumbnail path. Otherwise the path goes through
     * SyviRixAuth.getFileUrl before the image is loaded.
     */
    public final void loadThumbnail(PaidVideosSubject paidVideosSubject, SimpleDraweeView thumbnail) {
        if (!TextUtils.isEmpty(paidVideosSubject.getThumbnail())) {
            ImageUrlUtils.loadImage(SyviRixAuth.getFileUrl(paidVideosSubject.getThumbnail()), thumbnail, 8);
        }
    }

    /**
     * Registers a callback to be invoked when a subject is clicked.
     *
     * @param onSubjectClickListener The callback that will be invoked.
     */
    public void setSubjectClickListener(OnSubjectClickListener onSubjectClickListener) {
        this.subjectClickListener = onSubjectClickListener;
    }

    /**
     * Clicks are dropped when no listener is set or the view has no holder tag. The position is
     * read from the holder at click time.
     */
    @Override
    public void onClick(View v) {
        if (subjectClickListener != null) {
            SubjectHolder holder = (SubjectHolder) v.getTag();
            if (holder != null) {
                subjectClickListener.onSubjectClick(v, holder.getBoundPosition(), holder);
            }
        }
    }

    /**
     * Interface definition for a callback to be invoked when a subject in a {@link SubjectAdapter} is
     * clicked.
     */
    public interface OnSubjectClickListener {
        /**
         * Called when a subject has been clicked.
         *
         * @param v        The view that was clicked.
         * @param position The position of the view in the list.
         */
        void onSubjectClick(View v, int position, SubjectHolder holder);
    }


}
