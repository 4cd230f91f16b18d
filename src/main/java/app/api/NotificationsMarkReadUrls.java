/*
 * Mark-read endpoint on getMDoubtApi, with a backup on getMLcsApis. URL and BACKUP_URL hold the
 * same two strings under other names.
 */
package app.api;

import com.torvador.app.AppConfig;

public interface NotificationsMarkReadUrls {
    String url = AppConfig.getInstance().getMDoubtApi() + "notifications/mark-read.json";
    String backupUrl = AppConfig.getInstance().getMLcsApis() + "notifications/mark-read.json";
    String URL = url;
    String BACKUP_URL = backupUrl;
}
