/*
 * url uses getMDoubtApi and backupUrl uses getMLcsApis. Both end in "t.json?" so query parameters
 * can follow.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface ContentJsonUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "t.json?";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "t.json?";
}
