/*
 * Keeps the live class packages whose shifted start and end times surround the current moment. It
 * refreshes each kept package in the local source under the live class tag, then passes the mapped
 * domain models to the downstream collector.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Date

private class SelectPinnedChildLiveClassesCollector(
	private val downstream: FlowCollector<List<PackageDomainModel>>,
	private val impl: MyContentRepositoryImpl
) : FlowCollector<List<LiveClassesPackagesEntity>> {

	override suspend fun emit(value: List<LiveClassesPackagesEntity>) {

		val packages = value
			.filter {
				// check time of the package compared to current time
				val startTime = (it.startTime ?: 0L) - 1.98E7
				val endTime = (it.endTime ?: 0L) - 1.98E7
				// A new Date is created for each comparison, so the two checks can use slightly
				// different instants.
				startTime <= Date().time && endTime >= Date().time
			}
			.map {
				withContext(Dispatchers.IO) {
					impl.localDataSource.refreshPackages(
						it.packageId,
						PackageCategories.LIVE_CLASS.tag,
						it.examIds
					)
					impl.liveClassesPackagesDbMapper.map(it)
				}
			}
		downstream.emit(packages)
	}
}
