package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import app.data.entity.ContinueLearningEntity
import kotlinx.coroutines.withContext

/**
 * Builds the package inside the context from Dispatchers.Default; the caller resumes in its own context
 * afterwards.
 */
internal suspend fun MyContentRepositoryImpl.continueLearningPackage(
    entity: ContinueLearningEntity,
): PackageDomainModel = withContext(Dispatchers.Default) { continueLearningDbMapper.map(entity) }
