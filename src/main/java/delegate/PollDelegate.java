/*
 * Inflates the loader layout by resource id into a plain View, not a binding class, and wraps that
 * view in a LoaderViewHolder.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.TimelineListener;
import app.quiz.timeline.LoaderViewHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 10 in MultiTypeTimelineAdapter: the "LD" loading row that ends a page. */
public class PollDelegate implements ItemDelegate<DataModel, LoaderViewHolder> {
    public BaseActivity activity;

    public PollDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public LoaderViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent gives the root its layout params, while false leaves attaching to
        // RecyclerView.
        return new LoaderViewHolder(activity, activity.getLayoutInflater().inflate(R.layout.view_type_loader, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull LoaderViewHolder holder, int position, TimelineListener listener) {
        // Only the item and position reach the holder; the listener is dropped.
        holder.bind(item, position);
    }
}
