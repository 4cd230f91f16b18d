/*
 * Hands incoming package paging data straight to childPackagesAdapter, with no count or refresh
 * check.
 */
package com.torvador.feature.myContent.ui.examdetailpackages

import androidx.paging.PagingData
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitPackages(data: PagingData<PackagesModel>) {
  childPackagesAdapter.submitData(data)
}
