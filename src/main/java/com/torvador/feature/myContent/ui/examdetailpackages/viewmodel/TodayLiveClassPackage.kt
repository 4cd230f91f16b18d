/*
 * Maps one package for today's live classes and, as a side effect, records its child package id in
 * countList.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

fun PackageDomainModel.toTodayLiveClassPackage(
    viewModel: ExamDetailPackageListingViewModel
): PackagesModel {

  // A null childPackageId records nothing.
  childPackageId?.let { viewModel.countList.add(it) }

  return viewModel.liveClassesPackageUIMapper.map(this)
}
