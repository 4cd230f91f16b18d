/*
 * Builds live-video holders from the activity's inflater and hands each bind straight to the
 * holder.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeLiveVideoBinding;
import app.model.TimelineListener;
import app.quiz.timeline.LiveVideoViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 3 in MultiTypeTimelineAdapter: a live class activity. */
public class ActivityDelegate implements ItemDelegate<DataModel, LiveVideoViewHolder> {
    public BaseActivity activity;

    public ActivityDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public LiveVideoViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds the view itself; viewType is not used.
        return new LiveVideoViewHolder(activity, ViewTypeLiveVideoBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull LiveVideoViewHolder holder, int position, TimelineListener listener) {
        // Item, position and listener go to bindData unchanged.
        holder.bindData(item, position, listener);
    }
}
