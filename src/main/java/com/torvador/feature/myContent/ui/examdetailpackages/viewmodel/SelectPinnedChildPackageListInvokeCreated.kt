/*
 * Converts each domain package into a UI package model through the view model's child package
 * mapper, keeping list order.
 */
package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import app.model.live.PackagesModel

internal suspend fun invokeCreated(
    list: List<PackageDomainModel>,
    viewModel: ExamDetailPackageListingViewModel
): List<PackagesModel> {
    val pkgList = list.map { viewModel.childPackageUIMapper.map(it) }
    return pkgList
}
