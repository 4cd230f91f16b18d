/*
 * Holds one entity and impl so that the mapping can be run later as a suspend call that returns
 * the result of impl.parentPackageDbMapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.domain.ParentPackageModel
import app.data.entity.ParentPackagesEntity

internal class ParentPackageFromCacheLambda(
    val impl: MyContentRepositoryImpl,
    val parentPackage: ParentPackagesEntity
) {
    suspend operator fun invoke(): ParentPackageModel {
        return impl.parentPackageDbMapper.map(parentPackage)
    }
}
