/*
 * Supplies the empty-data row of the doubt feed, choosing one of two layouts by layoutType and
 * passing that same layoutType on to the EmptyStateHolder, which receives each model and position
 * on bind.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.doubt.ui.EmptyStateHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

import app.model3.TopicListener;

public class DoubtEmptyDataDelegate implements ItemDelegate<DoubtDataModel, EmptyStateHolder> {

    public BaseActivity activity;

    public final int layoutType;
    public DoubtEmptyDataDelegate(BaseActivity baseActivity, int layoutType) {
        this.activity = baseActivity;
        this.layoutType = layoutType;
    }

    @Override
    public EmptyStateHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {

        return new EmptyStateHolder(activity, inflateEmptyDataView(parent), listener, layoutType);
    }

    public final View inflateEmptyDataView(ViewGroup parent) {
        // Inflation uses the activity's inflater rather than one from the parent's context, and
        // attachToRoot is false so the RecyclerView can add the view itself.
        LayoutInflater inflater = activity.getLayoutInflater();
        // layoutType 5 selects doubt_feed_empty_data; every other value, including 0 or a negative
        // one, falls through to my_doubt_feed_empty_data.
        if (layoutType == 5) {
            return inflater.inflate(R.layout.doubt_feed_empty_data, parent, false);

        } else {
            return inflater.inflate(R.layout.my_doubt_feed_empty_data, parent, false);

        }
    }

    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, EmptyStateHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
