/*
 * Builds daily-quiz holders on the small-image layout, and forwards each bind to bindData with
 * item, position and listener.
 */
package delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.ViewTypeSmallImageBinding;
import app.model.TimelineListener;
import app.quiz.timeline.DailyQuizViewHolder;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

/** Timeline row of view type 9 in MultiTypeTimelineAdapter: a daily quiz. */
public class QuizDelegate implements ItemDelegate<DataModel, DailyQuizViewHolder> {
    public BaseActivity activity;

    /**
     * The activity serves as the inflater source and is given to every holder.
     */
    public QuizDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public DailyQuizViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params only; RecyclerView attaches the row, hence false.
        return new DailyQuizViewHolder(activity, ViewTypeSmallImageBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull DataModel item, @NonNull DailyQuizViewHolder holder, int position, TimelineListener listener) {
        holder.bindData(item, position, listener);
    }
}
