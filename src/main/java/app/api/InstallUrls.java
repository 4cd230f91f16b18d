package app.api;

import com.torvador.app.AppConfig;

/**
 * Install endpoint. Unlike the others, this adds a leading slash to AppConfig.baseUrl.
 */
public interface InstallUrls {

    String url = AppConfig.baseUrl + "/install";

}
