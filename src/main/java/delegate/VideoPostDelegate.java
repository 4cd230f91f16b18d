/*
 * Inflates the video layout into VideoViewHolder rows and forwards item, position and listener to
 * bindData.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.VideoTypeBinding;
import app.model.TimelineListener;
import app.quiz.timeline.VideoViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 2 in MultiTypeTimelineAdapter: a video post. */
public class VideoPostDelegate implements ItemDelegate<DataModel, VideoViewHolder> {
    public BaseActivity activity;

    /**
     * Stores the activity used for inflation and passed to every holder.
     */
    public VideoPostDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public VideoViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached on inflate; the parent lends its layout params and RecyclerView attaches
        // the view.
        return new VideoViewHolder(activity, VideoTypeBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull VideoViewHolder holder, int position, TimelineListener listener) {
        holder.bindData(item, position, listener);
    }
}
