/*
 * Creates ad holders from the activity's inflater, and asks each holder to load its ad when it is
 * bound.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.AdsViewTypeBinding;
import app.model.TimelineListener;
import app.quiz.timeline.AdViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 4 in MultiTypeTimelineAdapter: a native ad. */
public class AdDelegate implements ItemDelegate<DataModel, AdViewHolder> {
    public BaseActivity activity;

    public AdDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public AdViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false: the parent only supplies layout params, and
        // RecyclerView attaches the row.
        return new AdViewHolder(activity, AdsViewTypeBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull AdViewHolder holder, int position, TimelineListener listener) {
        // Binding calls loadAd with the item, its position and the listener.
        holder.loadAd(item, position, listener);
    }
}
