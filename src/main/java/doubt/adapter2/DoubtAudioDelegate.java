/*
 * Builds and binds the audio row of the doubt feed: createViewHolder inflates the audio binding
 * and wraps it in an AudioDoubtHolder, and bindViewHolder hands the model and position to that
 * holder.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DoubtFeedAudioBinding;
import app.doubt.ui.AudioDoubtHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

public class DoubtAudioDelegate implements ItemDelegate<DoubtDataModel, AudioDoubtHolder> {

    public BaseActivity activity;
    public int viewType;
    public DoubtAudioDelegate(BaseActivity baseActivity, int viewType) {
        this.activity = baseActivity;
        this.viewType = viewType;
    }

    @Override
    public AudioDoubtHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        DoubtFeedAudioBinding binding = DoubtFeedAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the viewType stored at construction, not the itemType argument, so one
        // delegate instance always passes the same value.
        return new AudioDoubtHolder(activity, binding, listener, viewType);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, AudioDoubtHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
