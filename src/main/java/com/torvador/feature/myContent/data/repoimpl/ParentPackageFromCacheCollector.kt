/*
 * Maps each cached ParentPackagesEntity to a ParentPackageModel through
 * ParentPackageFromCacheLambda, which calls impl.parentPackageDbMapper, and then emits the model.
 * The mapping runs on Dispatchers.Default.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.ParentPackageModel
import kotlinx.coroutines.Dispatchers
import app.data.entity.ParentPackagesEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ParentPackageFromCacheCollector<T>(
    val downstream: FlowCollector<ParentPackageModel>,
    val impl: MyContentRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val p = value.let {
            it as ParentPackagesEntity
            // Map the cached entity off the collecting coroutine's dispatcher
            withContext(Dispatchers.Default) {
                ParentPackageFromCacheLambda(
                    impl,
                    it
                ).invoke()
            }
        }
        // The emit sits outside withContext, so it runs in the collector's own context, as Flow
        // requires; emitting inside withContext would break context preservation.
        downstream.emit(p)
    }
}
