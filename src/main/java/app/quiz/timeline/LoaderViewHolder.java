/*
 * Timeline row holder that only passes the activity and view to its base.
 */
package app.quiz.timeline;

import android.view.View;

import com.torvador.modules.basecomponent.BaseActivity;

public class LoaderViewHolder extends TimelineViewHolder {
    public LoaderViewHolder(BaseActivity activity, View view) {
        super(activity, view);
    }
}
