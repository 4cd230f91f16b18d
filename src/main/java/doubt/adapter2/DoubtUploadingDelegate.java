/*
 * Builds rows for doubts being uploaded. The listener is fixed in each holder when it is created,
 * and bind passes only the item and position.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import app.binding.DoubtFeedUploadingBinding;
import app.doubt.ui.PostActionHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

/**
 * Inflates the uploading layout into a PostActionHolder and binds each item with its position.
 */
public class DoubtUploadingDelegate implements ItemDelegate<DoubtDataModel, PostActionHolder> {

    public BaseActivity activity;
    /**
     * The activity is the only state and is shared by every holder created.
     */
    public DoubtUploadingDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public PostActionHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        // Inflated from the activity's inflater and not attached, as RecyclerView attaches rows;
        // itemType is ignored.
        DoubtFeedUploadingBinding binding = DoubtFeedUploadingBinding.inflate(activity.getLayoutInflater(), parent, false);
        return new PostActionHolder(activity, binding, listener);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, PostActionHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
