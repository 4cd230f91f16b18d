package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel

/**
 * Same body as deleteConfirmedRecentlyViewedData: removes the entry stored for request.
 */
internal suspend fun MyContentRepositoryImpl.deleteRecentlyViewedDataOnError(request: RecentlyViewedModel) {
    this.localDataSource.deleteSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
}
