/*
 * Creates quiz carousel rows for timeline data models. createViewHolder inflates the carousel
 * binding with the activity's inflater and wraps it in a StorefrontQuizHolder. The holder receives
 * its quiz content from the adapter's bindQuizzes call, not from this delegate's bind.
 */
package timeline.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.FixedMockCarouselBinding;
import app.model.TimelineListener;
import app.quiz.timeline.StorefrontQuizHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

import delegate.ItemDelegate;

public class DataModelDelegate implements ItemDelegate<DataModel, StorefrontQuizHolder> {
    public BaseActivity activity;

    public DataModelDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public StorefrontQuizHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout parameters.
        FixedMockCarouselBinding storefrontQuizItemBinding = FixedMockCarouselBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new StorefrontQuizHolder(activity, storefrontQuizItemBinding);
    }

    /**
     * Leaves the holder unchanged; MultiTypeTimelineAdapter passes quiz data to
     * StorefrontQuizHolder rows before delegating here.
     */
    @Override
    public void bindViewHolder(@NonNull DataModel dataModel, @NonNull StorefrontQuizHolder holder, int position, TimelineListener listener) {

    }
}
