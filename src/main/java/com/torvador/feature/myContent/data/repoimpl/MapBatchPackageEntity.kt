/*
 * Converts a stored batch package entity into its domain model by delegating to the repository's
 * batchPackageDbMapper.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchPackageDomainModel
import app.batch.BatchPackageEntity

internal suspend fun MyContentRepositoryImpl.mapBatchPackageEntity(entity: BatchPackageEntity): BatchPackageDomainModel {
    return this.batchPackageDbMapper.map(entity)
}
