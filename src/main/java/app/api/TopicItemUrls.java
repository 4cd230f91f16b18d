/*
 * Topic item prefix on getMDoubtApi. Callers append the part after "t/".
 */
package app.api;

import com.torvador.app.AppConfig;

public interface TopicItemUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "t/";
}
