package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.TimelineListener;
import app.quiz.timeline.PlaceholderViewHolder2;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 10 in MultiTypeTimelineAdapter: the "LD" loading row that ends a page. */
public class PollDelegate implements ItemDelegate<DataModel, PlaceholderViewHolder2> {
    public BaseActivity activity;

    public PollDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PlaceholderViewHolder2 createViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder2(activity, activity.getLayoutInflater().inflate(R.layout.view_type_loader, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull PlaceholderViewHolder2 holder, int position, TimelineListener listener) {
        holder.bind(item, position);
    }
}
