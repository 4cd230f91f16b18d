package com.torvador.feature.myContent.ui.examdetailpackages.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.model.live.PackagesModel
import com.torvador.feature.myContent.domain.entities.PackageDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Single-Responsibility: Transforms a coming-soon-live-class paging flow
 * from domain models to UI models.
 */
internal class FetchComingSoonLiveClassesFlow(
    private val viewModel: ExamDetailPackageListingViewModel
) {
    /**
     * Maps each [PackageDomainModel] in every page of [source] to a [PackagesModel] UI model.
     *
     * @param source The paged flow emitting [PackageDomainModel] items.
     * @return A flow that emits [PagingData] of [PackagesModel].
     */
    fun mapPages(source: Flow<PagingData<PackageDomainModel>>): Flow<PagingData<PackagesModel>> =
        source.map { pagingData ->
            pagingData.map { model ->
                val mapper = FetchComingSoonLiveClassesMapper(viewModel)
                // A new mapper is built for every item; it holds only the view model reference.
                // Each call switches to Dispatchers.IO, so every item in a page is mapped off the
                // collector's dispatcher.
                mapper.mapLiveClassPackage(model)
            }
        }
}
