/*
 * Timeline-by-id endpoint, built on the timeline URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TimelineUrls {
    String url = EnvironmentManager.INSTANCE.getTimelineUrl() + "getTimeLineById";
}
