/*
 * Drops the locally stored data for the given parent package id.
 */
package com.torvador.feature.myContent.data.repoimpl

internal suspend fun MyContentRepositoryImpl.refreshManageExamsData(parentPackageId: Int) {
    localDataSource.clearPackage(parentPackageId)
}
