/*
 * Unvote endpoint on getMDoubtApi, with a backup on getMLcsApis. ENDPOINT holds the same string as
 * url.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface UnvoteUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "voting/unvote";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "voting/unvote";
    String ENDPOINT = url;
}
