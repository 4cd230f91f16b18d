/*
 * Converts one live class entity into a package domain model, after refreshing its packages in the
 * local data source under the live class category tag.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TodayLiveClassesRefresher(private val repo: MyContentRepositoryImpl) {

    suspend operator fun invoke(liveClassesEntity: LiveClassesPackagesEntity): PackageDomainModel {
        // Both steps run on the IO dispatcher, and the refresh finishes before mapping starts.
        return withContext(Dispatchers.IO) {
            repo.localDataSource.refreshPackages(liveClassesEntity.packageId, PackageCategories.LIVE_CLASS.tag, liveClassesEntity.examIds)
            repo.liveClassesPackagesDbMapper.map(liveClassesEntity)
        }
    }

}
