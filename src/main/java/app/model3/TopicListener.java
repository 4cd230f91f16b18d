/*
 * Callback receiving a topic and its list position when one is clicked.
 */
package app.model3;

import com.torvador.modules.timeline.model.TopicData;

public interface TopicListener {
    void onTopicClick(TopicData topicData, int position);
}
