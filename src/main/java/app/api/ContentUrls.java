/*
 * Content endpoint prefix on getMLcsApis. Callers append the path after "content/".
 */
package app.api;

import com.torvador.app.AppConfig;

public interface ContentUrls {
    String url = AppConfig.getInstance().getMLcsApis() + "content/";
}
