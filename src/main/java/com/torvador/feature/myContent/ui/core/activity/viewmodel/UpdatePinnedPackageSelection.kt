/*
 * Suspending extension that hands a package selection, with its course, exam and exam-mode values,
 * to the purchase view model's content use case.
 */
package com.torvador.feature.myContent.ui.core.activity.viewmodel

import com.torvador.feature.myContent.data.mappings.PackageCategories

internal suspend fun PurchaseActivityViewModel.updatePinnedPackageSelection(
	category: PackageCategories,
	parentPackageId: Int,
	packageId: Int,
	isCourseSelected: Boolean,
	examId: String,
	isExamModeEnabled: Boolean
) {
	// Arguments go through unchanged and in declared order; nothing is validated here.
	myContentUseCase.updatePackagesCategory(
		category,
		parentPackageId,
		packageId,
		isCourseSelected,
		examId,
		isExamModeEnabled
	)
}
