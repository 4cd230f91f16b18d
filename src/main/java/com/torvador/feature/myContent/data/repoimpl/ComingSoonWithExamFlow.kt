package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.entity.LiveClassesPackagesEntity

/**
 * Maps every cached live class of each emitted [PagingData] to its domain model with the
 * repository's mapper.
 */
internal fun Flow<PagingData<LiveClassesPackagesEntity>>.comingSoonWithExamFlow(
    repository: MyContentRepositoryImpl
): Flow<PagingData<PackageDomainModel>> = map { pagingData ->
    pagingData.map { entity -> entity.comingSoonWithExamItem(repository) }
}

// A cached coming-soon live class as its domain model.
private fun LiveClassesPackagesEntity.comingSoonWithExamItem(repository: MyContentRepositoryImpl): PackageDomainModel =
    repository.liveClassesPackagesDbMapper.map(this)
