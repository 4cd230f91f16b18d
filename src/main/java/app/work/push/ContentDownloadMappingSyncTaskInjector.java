/*
 * Sets the goldAddaDatabase field of a ContentDownloadMappingSyncTask to the given
 * GoldAddaDatabase, replacing any value it held.
 */
package app.work.push;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.workmanager.ContentDownloadMappingSyncTask;

public final class ContentDownloadMappingSyncTaskInjector {

  public static void injectDatabase(ContentDownloadMappingSyncTask instance,
      GoldAddaDatabase db) {
    instance.goldAddaDatabase = db;
  }
}
