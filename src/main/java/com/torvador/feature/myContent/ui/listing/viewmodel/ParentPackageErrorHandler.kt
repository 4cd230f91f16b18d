/*
 * Catch-style error handler for parent package paging flows: it records the throwable with the
 * crash logger and emits no replacement value to the collector.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import app.logging.CrashLogger
import app.model.live.PackagesModel

class ParentPackageErrorHandler : suspend (FlowCollector<PagingData<PackagesModel>>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<PagingData<PackagesModel>>, th: Throwable) {
    CrashLogger.getInstance().recordException(th)
  }

}
