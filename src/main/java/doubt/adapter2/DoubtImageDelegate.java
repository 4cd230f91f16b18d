/*
 * Builds and binds the image row of the doubt feed, wrapping the inflated image binding in a
 * DoubtImageHolder that also receives the delegate's fixed viewType.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import app.binding.DoubtFeedImageBinding;
import app.doubt.ui.DoubtImageHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

public class DoubtImageDelegate implements ItemDelegate<DoubtDataModel, DoubtImageHolder> {

    public BaseActivity activity;
    public int viewType;
    public DoubtImageDelegate(BaseActivity baseActivity, int viewType) {
        this.activity = baseActivity;
        this.viewType = viewType;
    }

    @Override
    public DoubtImageHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        // The inflater comes from the activity, not from the parent's context as in the audio
        // delegate.
        DoubtFeedImageBinding binding = DoubtFeedImageBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new DoubtImageHolder(activity, binding, listener, viewType);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, DoubtImageHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
