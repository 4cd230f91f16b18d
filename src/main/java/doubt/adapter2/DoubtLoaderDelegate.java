/*
 * Supplies the loader row of the doubt feed: createViewHolder inflates the single
 * doubt_feed_loader layout into a DoubtSimpleHolder, and bindViewHolder does nothing.
 */
package doubt.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.doubt.ui.DoubtSimpleHolder;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

import app.model3.TopicListener;

public class DoubtLoaderDelegate implements ItemDelegate<DoubtDataModel, DoubtSimpleHolder> {

    public BaseActivity activity;
    public DoubtLoaderDelegate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public DoubtSimpleHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {

        return new DoubtSimpleHolder(activity, inflateLoaderView(parent),  listener);
    }
    public final View inflateLoaderView(ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        return inflater.inflate(R.layout.doubt_feed_loader, parent, false);
    }

    /**
     * No model data is bound here, so this delegate leaves nothing to reset on recycled holders
     * and the row looks the same at every position.
     */
    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, DoubtSimpleHolder holder, int position) {

    }
}
