/*
 * Builds on DoubtAnswerHolder: its bind runs first, and this class then adds the title, the
 * thumbnail height and the image load. Click listeners are set once in the constructor, while bind
 * runs again every time the row is reused, so each bind must reset every view it touches.
 * openDetail reads the inherited doubt field when clicked, so it uses whatever doubt that field
 * holds at that moment.
 */
package app.doubt.ui;

import android.text.TextUtils;
import android.view.View;

import app.binding.DoubtFeedImageBinding;
import app.model3.TopicListener;
import app.timeline.expand.TimelineUtils;

import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ImageUrlUtils;

import doubt.util.DoubtUtils;

/**
 * Image doubt row: the doubt's title over its image, sized by the image's rotation as on the
 * detail screen; both open the doubt's detail screen.
 */
public class DoubtImageHolder extends DoubtAnswerHolder {

    public DoubtFeedImageBinding binding;

    public DoubtImageHolder(BaseActivity activity, DoubtFeedImageBinding binding, TopicListener listener, int listType) {
        super(activity, binding.getRoot(), listener, listType);
        this.binding = binding;
        binding.thumbnail.setOnClickListener(v -> openDetail());
        binding.description.setOnClickListener(v -> openDetail());
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        TopicData topic = doubt.getTopicData();
        // A null or empty title hides the view, so a reused row does not keep the previous doubt's
        // title.
        if (!TextUtils.isEmpty(topic.getTitle())) {
            binding.description.setText(topic.getTitle());
            binding.description.setVisibility(View.VISIBLE);
        } else {
            binding.description.setVisibility(View.GONE);
        }
        // The existing layout params are changed in place, so requestLayout is needed for the new
        // height to be measured.
        binding.thumbnail.getLayoutParams().height = TimelineUtils.getCardHeight(topic.getRotation());
        binding.thumbnail.requestLayout();
        // The same rotation drives both the height above and this argument: 11 for a portrait
        // rotation, 12 otherwise.
        ImageUrlUtils.loadImage(topic.getUrl(), binding.thumbnail, TimelineUtils.isPortraitRotation(topic.getRotation()) ? 11 : 12);
    }

    public void openDetail() {
        DoubtUtils.openDoubtDetails(activity, doubt.getTopicData());
    }
}
