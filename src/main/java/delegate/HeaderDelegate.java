/*
 * Creates strip holders from the activity's inflater. Binding passes the item and position, then
 * fills the strips.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.StripCardBinding;
import app.model.TimelineListener;
import app.quiz.timeline.StripViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 1 in MultiTypeTimelineAdapter: the header strip of content types. */
public class HeaderDelegate implements ItemDelegate<DataModel, StripViewHolder> {
    public BaseActivity activity;

    public HeaderDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public StripViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is not attached to parent, because RecyclerView attaches it; viewType
        // is ignored.
        return new StripViewHolder(activity, StripCardBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull StripViewHolder holder, int position, TimelineListener listener) {
        // The listener argument is not passed on; bind runs before bindStrips on every bind.
        holder.bind(item, position);
        holder.bindStrips();
    }
}
