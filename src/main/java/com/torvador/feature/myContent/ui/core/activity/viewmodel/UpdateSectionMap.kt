/*
 * Pushes the view model's current section map into its LiveData for observers.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

internal suspend fun PurchaseActivityViewModel.updateSectionMap() {
	// Assigning LiveData value works only on the main thread.
	sectionMapLiveData.value = this.sectionMap
}
