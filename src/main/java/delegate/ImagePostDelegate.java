/*
 * Creates full-image post holders through the activity's inflater and forwards each bind to
 * bindData.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeFullImageBinding;
import app.model.TimelineListener;
import app.quiz.timeline.FeedItemViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 8 in MultiTypeTimelineAdapter: a full-image post. */
public class ImagePostDelegate implements ItemDelegate<DataModel, FeedItemViewHolder> {
    public BaseActivity activity;

    /**
     * Keeps the activity both as the inflater source and as the first argument of each holder's
     * constructor.
     */
    public ImagePostDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public FeedItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false, so RecyclerView adds the row itself; the parent only sets its
        // layout params.
        return new FeedItemViewHolder(activity, ViewTypeFullImageBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull FeedItemViewHolder holder, int position, TimelineListener listener) {
        holder.bindData(item, position, listener);
    }
}
