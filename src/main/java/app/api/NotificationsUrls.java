/*
 * Notifications endpoint on getMDoubtApi, with a matching backupUrl built on getMLcsApis.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface NotificationsUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "v2/notifications.json";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "v2/notifications.json";
}
