/*
 * Binds an empty or error row from a DataModel, filling the title, message, button text and image,
 * and the button tap passes the model's tag to the listener's onShareClicked.
 */
package app.quiz.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ErrorViewBinding;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.DataModel;

import app.model.TimelineListener;

public class TimelineItemHolder extends RecyclerView.ViewHolder {
    public ErrorViewBinding binding;
    public TimelineListener listener;


    public TimelineItemHolder(BaseActivity activity, ErrorViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindItem(DataModel model, TimelineListener listener) {
        this.listener = listener; // Store the listener
        binding.emptyViewMessageTitle.setText(model.getDescriptionTxt());
        binding.emptyViewMessage.setText(model.getSubDescriptionTxt());
        binding.reloadView.setText(model.getButtonTxt());
        // The tag is stored on the button as an Integer.
        binding.reloadView.setTag(Integer.valueOf(model.getTag()));
        // The drawable resource id comes from the model and is resolved through the application
        // context.
        binding.thumbnail.setBackground(MainApp.getInstance().getApplicationContext().getDrawable(model.getDrawable()));
        // A new click listener is set on each bind; it reports the tag of the model bound at that
        // time.
        binding.reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClicked(model.getTag() );
            }
        });
    }
}
