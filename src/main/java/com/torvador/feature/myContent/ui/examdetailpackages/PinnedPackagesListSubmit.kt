package com.torvador.feature.myContent.ui.examdetailpackages

import l4.c0_2
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitPinnedList(list: List<PackagesModel>) {
  // Same order as the child variant: count first, then the list to pinnedAdapter.
  setPinnedCount(list.size)
  pinnedAdapter().W(c0_2.c.b(list))
}
