/*
 * Converts each list from the source flow into package domain models with the repository's child
 * package mapper, then emits the converted list, once per source list.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ChildPackagesMappedDTO
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class PinnedChildPackagesFlow(
	private val source: Flow<List<ChildPackagesMappedDTO>>,
	private val impl: MyContentRepositoryImpl,
) : Flow<List<PackageDomainModel>> {

	override suspend fun collect(collector: FlowCollector<List<PackageDomainModel>>) {
		source.collect { mappedPackages ->
			val entities = mappedPackages.map {
				// Switches to IO separately for every element, so items are mapped one at a time.
				withContext(Dispatchers.IO) {
					impl.childPackageDbMapper.map(it)
				}
			}
			collector.emit(entities)
		}
	}
}
