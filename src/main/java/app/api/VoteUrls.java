/*
 * Vote endpoint on getMDoubtApi, with a backup on getMLcsApis. ENDPOINT holds the same string as
 * url.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface VoteUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "voting/vote";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "voting/vote";
    String ENDPOINT = url;
}
