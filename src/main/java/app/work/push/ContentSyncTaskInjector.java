/*
 * Static helpers that fill two fields of a ContentSyncTask: injectDatabase sets goldAddaDatabase
 * and injectApi sets apiInterface. Neither reads the other's field, so they can be called in
 * either order.
 */
package app.work.push;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.retrofit.APIInterface;
import com.torvador.workmanager.ContentSyncTask;

public final class ContentSyncTaskInjector {

  public static void injectDatabase(ContentSyncTask instance,
      GoldAddaDatabase db) {
    instance.goldAddaDatabase = db;
  }

  public static void injectApi(ContentSyncTask instance,
      APIInterface api) {
    instance.apiInterface = api;
  }
}
