package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel

/**
 * Removes the local recently viewed entry stored for request.
 */
internal suspend fun MyContentRepositoryImpl.deleteConfirmedRecentlyViewedData(request: RecentlyViewedModel) {
    this.localDataSource.deleteSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
}
