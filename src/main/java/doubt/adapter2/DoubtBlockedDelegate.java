/*
 * Builds blocked-notice rows for the doubt feed; the listener reaches the holder when the holder
 * is created, not at bind.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DoubtFeedBlockedBinding;
import app.doubt.ui.NoticeHolder;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

/**
 * Creates a NoticeHolder over the blocked-feed layout. Binding is empty, so the row never reflects
 * the item's data.
 */
public class DoubtBlockedDelegate implements ItemDelegate<DoubtDataModel, NoticeHolder> {

    public BaseActivity activity;

    public DoubtBlockedDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public NoticeHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {
        // Uses the parent's context for the inflater rather than the activity; the row is not
        // attached, which leaves that to RecyclerView.
        DoubtFeedBlockedBinding binding = DoubtFeedBlockedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // itemType is ignored, so every row this creates is built the same way.
        return new NoticeHolder(activity, binding, listener);
    }
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, NoticeHolder holder, int position) {

    }
}
