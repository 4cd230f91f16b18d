/*
 * Copies each list emitted by the source into local storage. It clears the local data source,
 * converts every entry whose category is non-empty and not the books tag, and inserts those
 * entities. It then emits Unit to signal that storage has changed.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.RecentlyViewedPackageEntity
import app.domain.RecentlyViewedModel
import com.torvador.feature.myContent.data.mappings.PackageCategories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RecentlyViewedPackagesFlow(
	private val source: Flow<List<RecentlyViewedModel>>,
	private val impl: MyContentRepositoryImpl,
) : Flow<Unit> {

	override suspend fun collect(collector: FlowCollector<Unit>) {
		source.collect { list ->

			// clear subjects
			impl.localDataSource.clearAll()

			// An empty source list still clears storage, inserts nothing and emits.
			val recentlyViewedSubjects = mutableListOf<RecentlyViewedPackageEntity>()

			for (dto in list) {
				// map recently viewed packages, skipping books
				if (dto.category.isNotEmpty() && dto.category != PackageCategories.BOOKS.tag) {
					recentlyViewedSubjects.add(
						impl.recentlyViewedDbMapper.unmap(dto)
					)
				}
			}

			// save
			impl.localDataSource.insertSubjects(recentlyViewedSubjects)

			// notify
			collector.emit(Unit)
		}
	}
}
