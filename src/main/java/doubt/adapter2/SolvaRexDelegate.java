/*
 * Builds and binds the text-binding row of the doubt feed, wrapping the inflated
 * DoubtFeedTextBinding in a LinkDoubtHolder along with the delegate's fixed viewType.
 */
package doubt.adapter2;

import android.view.ViewGroup;

import app.binding.DoubtFeedTextBinding;
import app.doubt.ui.LinkDoubtHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

public class SolvaRexDelegate implements ItemDelegate<DoubtDataModel, LinkDoubtHolder> {

    public int viewType;
    public BaseActivity activity;
    public SolvaRexDelegate(BaseActivity baseActivity, int viewType) {
        this.activity = baseActivity;
        this.viewType = viewType;
    }

    @Override
    public LinkDoubtHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        // Inflates through the activity's inflater with attachToRoot false.
        DoubtFeedTextBinding binding = DoubtFeedTextBinding.inflate(activity.getLayoutInflater(), parent, false);
        // itemType is ignored; the viewType given to the constructor is what the holder receives.
        return new LinkDoubtHolder(activity, binding, listener, viewType);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, LinkDoubtHolder holder, int position) {
        holder.bind(doubtDataModel, position);
    }
}
