/*
 * Callback for a doubt timeline: it receives loaded OG data with its topic and URL, and response
 * metadata keyed by a timeline id.
 */
package app.callback2;

import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.doubt.model.OGData;
import com.torvador.modules.timeline.model.TopicData;

public interface DoubtTimelineListener {

    void onOgDataLoaded(OGData ogData, TopicData topicData, String url);

    void onResponseMetadata(String mTimelineId, ResponseMetadata metadata);
}
