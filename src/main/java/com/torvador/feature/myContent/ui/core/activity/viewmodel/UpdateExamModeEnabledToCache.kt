/*
 * Stores whether exam mode is enabled for one package by passing the package id and flag to the
 * view model's use case when run as a suspending block.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class UpdateExamModeEnabledToCache(
    private val viewModel: PurchaseActivityViewModel,
    private val packageId: Int,
    private val isExamModeEnabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used. Any failure from the use case reaches whoever runs this
        // block.
        viewModel.myContentUseCase.setPackageSelected(packageId, isExamModeEnabled)
    }

}
