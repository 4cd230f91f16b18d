/*
 * Converts a parent package database entity into its domain model on the IO dispatcher, using the
 * repository's database mapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.data.entity.ParentPackagesEntity
import app.domain.ParentPackageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyContentRepositoryImpl.mapParentPackage(
    parent: ParentPackagesEntity,
): ParentPackageModel = withContext(Dispatchers.IO) {
    parentPackageDbMapper.map(parent)
}
