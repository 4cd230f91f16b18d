/*
 * Notice row for the doubt feed. Its learnMoreView button, wired in the constructor, calls
 * openScreen, which opens the doubt detail screen through TimelineUtils.openDoubtDetail with the
 * fixed argument 5 and no data from any bound item.
 */
package app.doubt.ui;

import android.view.View;

import app.binding.DoubtFeedBlockedBinding;
import app.model3.TopicListener;

import com.torvador.modules.basecomponent.BaseActivity;

import app.timeline.expand.TimelineUtils;

public class NoticeHolder extends BaseDoubtHolder {

    public DoubtFeedBlockedBinding binding;

    public NoticeHolder(BaseActivity activity, DoubtFeedBlockedBinding binding, TopicListener listener) {
        super(activity, binding.getRoot(), listener);
        this.binding = binding;
        binding.learnMoreView.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        openScreen();
    }
    public void openScreen() {
           TimelineUtils.openDoubtDetail(activity, 5);
    }
}
