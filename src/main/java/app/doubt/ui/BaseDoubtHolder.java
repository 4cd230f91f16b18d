/*
 * Base RecyclerView holder for doubt feed rows: the constructor keeps the activity and
 * TopicListener, and bind stores the item and its adapter position, which each subclass reads
 * later from its click handlers after calling super.bind.
 */
package app.doubt.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;

public class BaseDoubtHolder extends RecyclerView.ViewHolder {

    public DoubtDataModel doubt;
    public BaseActivity activity;
    public TopicListener listener;
    public int position;

    public BaseDoubtHolder(BaseActivity activity, View itemView, TopicListener listener) {
        super(itemView);
        this.activity = activity;
        this.listener = listener;
    }

    public void bind(DoubtDataModel doubt, int position) {
        this.position = position;
        this.doubt = doubt;
    }

}
