/*
 * Supplies the static empty-state row of the doubt feed by inflating doubt_feed_empty into a plain
 * BaseDoubtHolder.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.doubt.ui.BaseDoubtHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

import app.model3.TopicListener;

public class DoubtEmptyStateDelegate implements ItemDelegate<DoubtDataModel, BaseDoubtHolder> {

    public BaseActivity activity;

    public DoubtEmptyStateDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
    @Override
    public BaseDoubtHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {

        return new BaseDoubtHolder(activity, inflateEmptyView(parent), listener);
    }

    public final View inflateEmptyView(ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        return inflater.inflate(R.layout.doubt_feed_empty, parent, false);
    }

    /**
     * Binding is left empty: no model data reaches this row, so its look comes only from the
     * inflated layout.
     */
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, BaseDoubtHolder holder, int position) {

    }
}
