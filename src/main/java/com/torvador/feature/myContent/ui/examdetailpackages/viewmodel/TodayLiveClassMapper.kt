package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

suspend fun PackageDomainModel.toUiModel(viewModel: ExamDetailPackageListingViewModel): PackagesModel {
    // Both the countList add and the mapper call run on the kotlinx.coroutines.Dispatchers.Default context.
    return withContext(kotlinx.coroutines.Dispatchers.Default){
        this@toUiModel.toTodayLiveClassPackage(viewModel = viewModel)
    }
}
