/*
 * Topic prefix on getMDoubtApi. Callers append the part after "t/".
 */
package app.api;

import com.torvador.app.AppConfig;

public interface TopicUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "t/";
}
