/*
 * Converts a BatchPackageEntity to a BatchPackageDomainModel using the repository's
 * batchPackageDbMapper, and can be passed wherever a suspend mapping function is expected.
 */
package com.torvador.feature.myContent.data.repoimpl

import app.batch.BatchPackageDomainModel
import app.batch.BatchPackageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class BatchPackageLoader(
    private val repository: MyContentRepositoryImpl,
) : suspend (BatchPackageEntity) -> BatchPackageDomainModel {
    override suspend fun invoke(entity: BatchPackageEntity): BatchPackageDomainModel {
        // The mapping runs on the IO dispatcher, not the caller's thread.
        return withContext(Dispatchers.IO) {
            repository.batchPackageDbMapper.map(entity)
        }
    }
}
