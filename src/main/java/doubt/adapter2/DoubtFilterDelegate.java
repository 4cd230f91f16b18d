/*
 * Creates filter rows for the doubt feed, giving each holder the listener at creation and the item
 * with its position at bind.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import app.binding.DoubtFeedFilterBinding;
import app.doubt.ui.DoubtFilterHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

/**
 * Inflates the filter layout into a DoubtFilterHolder and passes it the view type fixed at
 * construction.
 */
public class DoubtFilterDelegate implements ItemDelegate<DoubtDataModel, DoubtFilterHolder> {

    /**
     * Final and set once in the constructor, so every holder this delegate creates gets the same
     * value.
     */
    public final int viewType;
    public BaseActivity activity;
    public DoubtFilterDelegate(BaseActivity baseActivity, int viewType) {
        this.activity = baseActivity;
        this.viewType = viewType;

    }

    @Override
    public DoubtFilterHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        DoubtFeedFilterBinding binding = DoubtFeedFilterBinding.inflate(activity.getLayoutInflater(), parent, false);
        // The itemType argument is not used; the stored viewType goes to the holder instead.
        return new DoubtFilterHolder(activity, binding, listener, viewType);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, DoubtFilterHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
