/*
 * Callback for timeline row actions: like and share clicks by position, a chosen storefront quiz,
 * and a topic click with its data model, topic, position and content id.
 */
package app.model;

import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.TopicData;

public interface TimelineListener {
    void onLikeClicked(int position);

    void onQuizSelected(StorefrontQuizData storefrontQuizData);

    void onShareClicked(int position);

    void onTopicClicked(DataModel dataModel, TopicData topicData, int position, String contentId);
}
