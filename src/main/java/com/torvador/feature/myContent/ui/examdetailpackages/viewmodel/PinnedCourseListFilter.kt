package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

fun List<PackageDomainModel>.toUiModelList(
    viewModel: ExamDetailPackageListingViewModel
): List<PackagesModel> {

  // Only ids already in countList are dropped; ids added after this runs leave the returned list
  // unchanged.
  return this.map {
        viewModel.childPackageUIMapper.map(it)
      }
      // Skips packages whose ids were collected while mapping today's live classes.
      .filter {
        viewModel.countList.contains(it.packageId).not()
      }
}
