/*
 * Refreshes the stored packages for one live class package, using its id, the live-class category
 * tag and its exam ids, then maps that entity to a domain model, all on the IO dispatcher.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.LiveClassesPackagesEntity
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyContentRepositoryImpl.refreshLiveClassPackage(
    pkg: LiveClassesPackagesEntity,
): PackageDomainModel = withContext(Dispatchers.IO) {
    // Finishes before mapping starts; the result is built from the passed entity.
    localDataSource.refreshPackages(
        pkg.packageId,
        PackageCategories.LIVE_CLASS.tag,
        pkg.examIds,
    )
    liveClassesPackagesDbMapper.map(pkg)
}
