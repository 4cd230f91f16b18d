/*
 * Wraps the error-view layout in TimelineItemHolder rows, and binds each row with its item and the
 * listener. One instance serves every holder it creates.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ErrorViewBinding;
import app.model.TimelineListener;
import app.quiz.timeline.TimelineItemHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 11 in MultiTypeTimelineAdapter: a prompt card (text, drawable and button from DataModel's six-argument constructor). */
public class ProfileDelegate implements ItemDelegate<DataModel, TimelineItemHolder> {
    public BaseActivity activity;

    public ProfileDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public TimelineItemHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated detached from parent, as RecyclerView attaches rows itself; viewType is unused
        // here.
        return new TimelineItemHolder(activity, ErrorViewBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull TimelineItemHolder holder, int position, TimelineListener listener) {
        // bindItem takes only the item and listener; the position argument is not passed on.
        holder.bindItem(item, listener);
    }
}
