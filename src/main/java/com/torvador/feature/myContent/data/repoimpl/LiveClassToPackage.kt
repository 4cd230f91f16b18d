/*
 * Refreshes the stored packages for one live-class entity under the live-class category tag, then
 * maps that same entity to a domain model through the repository's mapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity

suspend fun refreshAndMapLiveClass(repo: MyContentRepositoryImpl, entity: LiveClassesPackagesEntity): PackageDomainModel {
    repo.localDataSource.refreshPackages(
        entity.packageId,
        PackageCategories.LIVE_CLASS.tag,
        entity.examIds,
    )
    // The refresh must finish first; the mapper still gets the entity passed in, not a re-read
    // copy.
    return repo.liveClassesPackagesDbMapper.map(entity)
}
