/*
 * Posts prefix on getMDoubtApi, with a backup on getMLcsApis.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface PostsUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "posts/";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "posts/";
}
