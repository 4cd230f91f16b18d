/*
 * Suspending extension that passes a package id and its section category straight to the content
 * use case.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.data.mappings.SectionCategories

internal suspend fun PurchaseActivityViewModel.updateSectionCategoryToCache(
	packageId: Int,
	sectionCategory: SectionCategories
) {
	myContentUseCase.setSectionCategory(packageId, sectionCategory)
}
