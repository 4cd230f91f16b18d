package com.torvador.feature.myContent.data.repoimpl

import app.domain.RecentlyViewedModel

/**
 * Same body as deleteRecentlyViewedData1Action: deletes by packageId and parentPackageId together.
 */
internal suspend fun MyContentRepositoryImpl.deleteRecentlyViewedData2Action(request: RecentlyViewedModel) {
    this.localDataSource.deleteRecentlyViewed(
        packageId = request.packageId,
        parentPackageId = request.parentPackageId
    )
}
