/*
 * Inflates the medium-image layout into content holders, and passes item, position and listener to
 * bindData on each bind.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeMediumImageBinding;
import app.model.TimelineListener;
import app.quiz.timeline.ContentViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 6 in MultiTypeTimelineAdapter: a content post with its preview image. */
public class LinkPreviewDelegate implements ItemDelegate<DataModel, ContentViewHolder> {
    public BaseActivity activity;

    /**
     * The activity is stored in a public field and is the only state; one instance serves every
     * holder it creates.
     */
    public LinkPreviewDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ContentViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached on inflate, since RecyclerView attaches rows; the viewType argument plays
        // no part.
        return new ContentViewHolder(activity, ViewTypeMediumImageBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull ContentViewHolder holder, int position, TimelineListener listener) {
        holder.bindData(item, position, listener);
    }
}
