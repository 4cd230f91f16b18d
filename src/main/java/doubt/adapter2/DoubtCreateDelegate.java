/*
 * Builds the create row of the doubt feed from its view binding and passes each model and position
 * to the resulting DoubtFeedHolder.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DoubtFeedCreateBinding;
import app.doubt.ui.DoubtFeedHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

public class DoubtCreateDelegate implements ItemDelegate<DoubtDataModel, DoubtFeedHolder> {

    public BaseActivity activity;
    public DoubtCreateDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public DoubtFeedHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        DoubtFeedCreateBinding binding = DoubtFeedCreateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Unlike the audio, image and text delegates, this passes no view type; the holder gets
        // only the activity, binding and listener.
        return new DoubtFeedHolder(activity, binding, listener);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, DoubtFeedHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
