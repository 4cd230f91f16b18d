/*
 * Publishes the view model's current section map via postValue, which may be called from any
 * thread.
 */
package com.torvador.feature.myContent.ui.listing.viewmodel

class UpdateSectionMapAction(
    private val viewModel: PackagesListingViewModel,
) {

    operator fun invoke() {
        viewModel._sectionMapLiveData.postValue(
            viewModel.sectionMap
        )
    }
}
