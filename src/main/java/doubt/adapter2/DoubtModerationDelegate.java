/*
 * Supplies the moderation row of the doubt feed by inflating doubt_feed_moderation with the
 * activity's inflater into a BaseDoubtHolder.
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

public class DoubtModerationDelegate implements ItemDelegate<DoubtDataModel, BaseDoubtHolder> {

    public BaseActivity activity;

    public DoubtModerationDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public BaseDoubtHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {

        return new BaseDoubtHolder(activity, inflateModerationView(parent), listener);
    }

    public final View inflateModerationView(ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false; the RecyclerView adds the view to parent itself.
        return inflater.inflate(R.layout.doubt_feed_moderation, parent, false);
    }

    /**
     * Binding is empty, so the model and position are ignored and the row shows only what the
     * moderation layout contains.
     */
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, BaseDoubtHolder holder, int position) {

    }
}
