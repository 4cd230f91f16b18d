/*
 * Converts each child-package item to a domain model with the repository's database mapper; the
 * mapping runs on the IO dispatcher and the emit runs back on the collector's own context.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ChildPackagesMappedDTO
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChildPackageDomainCollector<T>(
    private val downstream: FlowCollector<PackageDomainModel>,
    private val impl: MyContentRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type fail this cast with ClassCastException.
        val entity = value as ChildPackagesMappedDTO
        val mapped = withContext(Dispatchers.IO) {
            impl.childPackageDbMapper.map(entity)
        }
        downstream.emit(mapped)
    }
}
