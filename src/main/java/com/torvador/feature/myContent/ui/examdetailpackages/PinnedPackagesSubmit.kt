package com.torvador.feature.myContent.ui.examdetailpackages

import l4.c0_2
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitPackages(data: c0_2<PackagesModel>) {
  // Passes data through with no loading check, unlike the coming-soon update.
  listAdapter().W(data)
}
