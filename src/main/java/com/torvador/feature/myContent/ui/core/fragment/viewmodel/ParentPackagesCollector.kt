package com.torvador.feature.myContent.ui.core.fragment.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import app.domain.ParentPackageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.live.PackagesModel

// Maps every item of each paging page to its UI model before passing it downstream.
class ParentPackagesCollector<T>(
    private val collector: FlowCollector<PagingData<PackagesModel>>,
    private val viewModel: MyContentFragmentViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as PagingData<ParentPackageModel>).map {
                withContext(Dispatchers.IO, ParentPackageMapping(viewModel, it))
            }
        )
    }
}
