/*
 * Creates text post holders on the text layout and passes each bind to bindData unchanged.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeTextBinding;
import app.model.TimelineListener;
import app.quiz.timeline.MotivationViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 0 in MultiTypeTimelineAdapter: a text post. */
public class TextPostDelegate implements ItemDelegate<DataModel, MotivationViewHolder> {
    public BaseActivity activity;

    /**
     * The only state is the activity, used for its LayoutInflater and handed to each holder.
     */
    public TextPostDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MotivationViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView adds the row; the viewType argument is ignored.
        return new MotivationViewHolder(activity, ViewTypeTextBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull MotivationViewHolder holder, int position, TimelineListener listener) {
        holder.bindData(item, position, listener);
    }
}
