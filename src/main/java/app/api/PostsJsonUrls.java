/*
 * Posts JSON endpoint on getMDoubtApi, with a backup built on getMLcsApis.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface PostsJsonUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "posts.json";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "posts.json";
}
