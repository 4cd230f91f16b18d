/*
 * Sets the goldAddaDatabase field of a ContentDownloadMappingLogoutSyncTask to the given
 * GoldAddaDatabase, replacing any value it held.
 */
package app.work.push;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.workmanager.ContentDownloadMappingLogoutSyncTask;

public final class ContentDownloadMappingLogoutSyncTaskInjector {

  public static void injectDatabase(ContentDownloadMappingLogoutSyncTask instance,
      GoldAddaDatabase db) {
    instance.goldAddaDatabase = db;
  }
}
