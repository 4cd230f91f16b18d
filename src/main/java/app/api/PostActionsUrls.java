/*
 * Post actions prefix on getMDoubtApi, with a backup on getMLcsApis.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface PostActionsUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "post_actions/";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "post_actions/";
}
