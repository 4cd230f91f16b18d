/*
 * Maps one continue-learning entity to a PackageDomainModel through continueLearningDbMapper, on
 * the caller's own thread or dispatcher.
 */
package com.torvador.feature.myContent.data.repoimpl

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.data.entity.ContinueLearningEntity

fun MyContentRepositoryImpl.toContinueLearningDomainModel(value: ContinueLearningEntity): PackageDomainModel {
    return continueLearningDbMapper.map(value)
}
