/*
 * Open Graph grab endpoint, ending in "url=" so the target address is appended.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface OpenGraphUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "og/grab?url=";
}
