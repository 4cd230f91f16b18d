package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import e30.u0_2
import app.data.entity.ContinueLearningEntity
import kotlinx.coroutines.withContext

/**
 * Builds the package inside the context from u0_2.b(); the caller resumes in its own context
 * afterwards.
 */
internal suspend fun MyContentRepositoryImpl.continueLearningPackage(
    entity: ContinueLearningEntity,
): PackageDomainModel = withContext(u0_2.b()) { buildContinueLearningPackage(entity) }
