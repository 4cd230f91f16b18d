/*
 * Converts one live-class package entity into a PackageDomainModel by running the repository's
 * liveClassesPackagesDbMapper on the IO dispatcher, suspending the caller until it finishes.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.LiveClassesPackagesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MyContentRepositoryImpl.toComingSoonPackageDomainModel(dbItem: LiveClassesPackagesEntity): PackageDomainModel {
    val result = withContext(Dispatchers.IO) {
        liveClassesPackagesDbMapper.map(dbItem)
    }
    return result
}
