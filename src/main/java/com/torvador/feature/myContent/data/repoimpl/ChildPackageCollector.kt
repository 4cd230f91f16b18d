/*
 * Maps each ChildPackagesMappedDTO from upstream to a PackageDomainModel with the repository's
 * childPackageDbMapper and forwards it to the wrapped collector.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ChildPackagesMappedDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal class ChildPackageCollector<T>(
    private val collector: FlowCollector<PackageDomainModel>,
    private val repository: MyContentRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the mapping switches to IO. The emit happens back in the collecting context, as
        // Flow requires.
        collector.emit(
            withContext(Dispatchers.IO) {
                // A value that is not a ChildPackagesMappedDTO fails this cast.
                repository.childPackageDbMapper.map((value as ChildPackagesMappedDTO))
            },
        )
    }
}
