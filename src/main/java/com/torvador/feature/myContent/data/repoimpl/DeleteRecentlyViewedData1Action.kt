package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel

/**
 * Removes the local recently viewed entry matched by both packageId and parentPackageId.
 */
internal suspend fun MyContentRepositoryImpl.deleteRecentlyViewedData1Action(request: RecentlyViewedModel) {
    this.localDataSource.deleteRecentlyViewed(
        packageId = request.packageId,
        parentPackageId = request.parentPackageId
    )
}
