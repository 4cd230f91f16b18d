/*
 * Receives the single response of a sync request for the "t_ca" table and moves the page to a
 * PelvaZoSyncTask on a background thread. Errors are passed to SyncDataHelper.reportSyncError with
 * a timestamped table tag and the table index. The final fields keep the request state so the
 * background step can continue the same sync.
 */
package com.torvador.modules.sync;

import android.content.Context;

import com.torvador.utils.Utils;

import java.util.HashMap;

public class PelvaZoSyncObserver extends io.reactivex.rxjava3.observers.DisposableObserver<SyncDataHelper.ResponsePelvaZoList> {
   public final boolean isForward;
   public final boolean notifyNewItems;
   public final String tag;
   /**
    * Shared with the request; the page handler writes the next cursor into it before it requests
    * another page.
    */
   public final HashMap params;
   public final String apiName;
   public final SyncDataHelper.SyncTableConfig config;
   public final int tableIndex;
   public final Context context;

   public PelvaZoSyncObserver(boolean isForward, boolean notifyNewItems, String tag, HashMap params, String apiName, SyncDataHelper.SyncTableConfig config, int tableIndex, Context context) {
      this.isForward = isForward;
      this.notifyNewItems = notifyNewItems;
      this.tag = tag;
      this.params = params;
      this.apiName = apiName;
      this.config = config;
      this.tableIndex = tableIndex;
      this.context = context;
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onNext(SyncDataHelper.ResponsePelvaZoList list) {
      // New items of this table can lead to a notification that opens PelvaZoListActivity, raised
      // from the background page handler.
      Utils.runOnBackground(new PelvaZoSyncTask(this, list));
   }

   @Override
   public void onError(Throwable error) {
      SyncDataHelper.reportSyncError(this.context, this.apiName, Utils.appendTimestamp(SyncDataHelper.SyncTableConfig.getTableName(this.config)), System.currentTimeMillis(), error, this.tableIndex);
   }
}
