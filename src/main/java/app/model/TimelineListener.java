package app.model;

import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;

/**
 * Row actions raised by the timeline. Each int is passed through as the caller supplies it.
 */
public interface TimelineListener {
    void onLikeClicked(int i);

    void onQuizSelected(StorefrontQuizData storefrontQuizData);

    void onShareClicked(int i);

    void onTopicClicked(DataModel dataModel, TopicData topicData, int i, String str);
}
