package com.torvador.feature.myContent.data.repoimpl

import androidx.paging.PagingData
import androidx.paging.map
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps every item of each emitted [PagingData] with the help of the repository.
 */
internal fun Flow<PagingData<PackageDomainModel>>.comingSoonWithExamFlow(
    repository: MyContentRepositoryImpl
): Flow<PagingData<PackageDomainModel>> = map { pagingData ->
    pagingData.map { entity -> entity.comingSoonWithExamItem(repository) }
}
