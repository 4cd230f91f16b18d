/*
 * Runnable that pairs a magazine response list with the observer that requested it; run reads the
 * observer's request settings and hands them, with the list, to SyncDataHelper.processSyncList.
 */
package com.torvador.modules.sync;

import com.torvador.utils.Utils;

import java.util.HashMap;
import java.util.Random;

public class MagazineSyncTask implements Runnable {
   public final MagazineSyncObserver observer;
   public final SyncDataHelper.ResponseMagazineList list;

   public MagazineSyncTask(MagazineSyncObserver observer, SyncDataHelper.ResponseMagazineList list) {
      this.observer = observer;
      this.list = list;
   }

   @Override
   public void run() {
      new Random();
      // Observer fields are read when the task runs, not in the constructor, so later changes are
      // picked up.
      MagazineSyncObserver owner = this.observer;
      boolean isForward = owner.isForward;
      boolean notifyNewItems = owner.notifyNewItems;
      String tag = owner.tag;
      HashMap params = owner.params;
      String apiName = owner.apiName;
      // Request tag is built from the table name in the observer's config, passed through
      // Utils.appendTimestamp.
      String requestTag = Utils.appendTimestamp(SyncDataHelper.SyncTableConfig.getTableName(owner.config));
      long requestStart = System.currentTimeMillis();
      SyncDataHelper.processSyncList(isForward, notifyNewItems, tag, params, apiName, requestTag, requestStart, this.list, owner.tableIndex, owner.context);
   }
}
