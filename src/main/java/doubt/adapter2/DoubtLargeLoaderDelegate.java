/*
 * Supplies the large loader row of the doubt feed as a DoubtSimpleHolder, picking its layout from
 * layoutType at creation time; binding does nothing, so the row shows only its inflated layout.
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

public class DoubtLargeLoaderDelegate implements ItemDelegate<DoubtDataModel, DoubtSimpleHolder> {

    public BaseActivity activity;
    /**
     * Not final, unlike the empty-data delegate's field, so a change after construction affects
     * only holders created later.
     */
    public int layoutType;

    public DoubtLargeLoaderDelegate(BaseActivity baseActivity, int layoutType) {
        this.activity = baseActivity;
        this.layoutType = layoutType;
    }

    @Override
    public DoubtSimpleHolder createViewHolder(ViewGroup parent, int itemType, TopicListener listener) {

        return new DoubtSimpleHolder(activity, inflateLargeLoaderView(parent),  listener);
    }

    public final View inflateLargeLoaderView(ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // layoutType 5 inflates doubt_feed_large_loader and any other value inflates
        // my_doubt_feed_large_loader, the same split the empty-data delegate uses.
        if (layoutType == 5) {
            return inflater.inflate(R.layout.doubt_feed_large_loader, parent, false);

        } else {
            return inflater.inflate(R.layout.my_doubt_feed_large_loader, parent, false);

        }
    }

    @Override
    public void bindViewHolder(DoubtDataModel doubtDataModel, DoubtSimpleHolder holder, int position) {

    }
}
