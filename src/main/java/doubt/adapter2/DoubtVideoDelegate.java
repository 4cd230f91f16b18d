/*
 * Creates video rows for the doubt feed. Each holder gets the activity, the listener and the
 * delegate's viewType when created, then the item and position at bind.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import app.binding.DoubtFeedVideoBinding;
import app.doubt.ui.VideoDoubtHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

/**
 * Inflates the video feed layout into a VideoDoubtHolder that carries the view type given at
 * construction.
 */
public class DoubtVideoDelegate implements ItemDelegate<DoubtDataModel, VideoDoubtHolder> {

    public BaseActivity activity;
    /**
     * Public and not final, so it can change after construction. The int is passed by value into
     * each holder at creation, so a change affects only holders made later.
     */
    public int viewType;
    public DoubtVideoDelegate(BaseActivity baseActivity, int viewType) {
        this.activity = baseActivity;
        this.viewType = viewType;

    }

    @Override
    public VideoDoubtHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        DoubtFeedVideoBinding binding = DoubtFeedVideoBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new VideoDoubtHolder(activity, binding, listener, viewType);
    }

    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, VideoDoubtHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
