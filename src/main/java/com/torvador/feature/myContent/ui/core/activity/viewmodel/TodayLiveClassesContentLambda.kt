package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

// Maps a single paged item to its UI model off the calling thread.
internal class TodayLiveClassesContentLambda(private val viewModel: PurchaseActivityViewModel) {
    /**
     * The caller resumes in its own context with the mapped model; mapping exceptions propagate to
     * it.
     */
    suspend operator fun invoke(model: PackageDomainModel): PackagesModel = withContext(Dispatchers.Default) {
        TodayLiveClassesItemMapping(viewModel, model)()
    }
}
