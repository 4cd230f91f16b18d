package com.torvador.feature.myContent.ui.examdetailpackages

import l4.c0_2
import app.model.live.PackagesModel

private suspend fun ExamDetailPackageListingFragment.submitChildPinnedList(list: List<PackagesModel>) {
  // The count is set before the list is submitted, so an empty list sets zero.
  setChildPinnedCount(list.size)
  childPinnedAdapter().W(c0_2.c.b(list))
}
