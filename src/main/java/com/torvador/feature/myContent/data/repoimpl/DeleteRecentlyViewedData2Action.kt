package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel

/**
 * Same body as deleteRecentlyViewedData1Action: removes the entry stored for request.
 */
internal suspend fun MyContentRepositoryImpl.deleteRecentlyViewedData2Action(request: RecentlyViewedModel) {
    this.localDataSource.deleteSubjects(listOf(recentlyViewedDbMapper.unmap(request)))
}
