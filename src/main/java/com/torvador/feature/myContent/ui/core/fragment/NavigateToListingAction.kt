/*
 * Decides where a tapped package leads: it opens a listing whose section category comes from the
 * first image-size value, the child count and exam mode, or it refreshes categories, loads them,
 * or shows an empty listing. Unless categories were missing, it then collects child packages when
 * exam mode is on.
 */
package com.torvador.feature.myContent.ui.core.fragment

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.SectionCategories.MANAGE_EXAMS
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_COURSES
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_EXAMS
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import kotlinx.coroutines.flow.collectLatest
import app.model.live.PackagesModel

private suspend fun MyContentFragment.navigateToListingAction(packagesModel: PackagesModel, imageSize: Pair<Int?, Int?>) {
    when {
        // Checked before categories, so a first value of 2 or more opens a listing even when
        // categories is null; for example, 25 children give YOUR_EXAMS, and 10 children with exam
        // mode off give YOUR_COURSES_WITH_MANAGE_EXAM.
        imageSize.first != null && imageSize.first!! >= 2 -> {
            requireActivity().startActivity(
                buildListingIntent(
                    this, when {
                        packagesModel.childPackagesCount >= 20 -> YOUR_EXAMS

                        packagesModel.childPackagesCount < 20 -> when (packagesModel.isExamModeEnabled) {
                            false -> YOUR_COURSES_WITH_MANAGE_EXAM
                            true  -> YOUR_EXAMS
                        }

                        else -> YOUR_EXAMS
                    }, packagesModel
                )
            )
        }

        // Reached only when the first value is null, 0 or 1; the refresh is launched without
        // waiting, so this call returns at once.
        packagesModel.categories == null -> {
            if (Utils.hasActiveNetwork()) {
                lifecycleScope.launch { refreshCategories(packagesModel) }
            }
            else {
                ToastHelper.showError(
                    requireActivity(),
                    if (Utils.hasActiveNetwork()) requireActivity().resources.getString(R.string.something_went_wrong)
                    else requireActivity().resources.getString(R.string.no_internet_connection),
                    ToastType.ERROR
                )
            }
            // No listing was opened, so child packages are not fetched.
            return
        }

        // Awaits the refresh before launching the load, and hands the new job to setCategoryJob.
        packagesModel.categories!!.size == 1 && packagesModel.childPackagesCount == 1 -> {
            awaitCategoryRefresh(true, packagesModel)
            lifecycleScope.launch { loadCategories(packagesModel) }.also(::setCategoryJob)
        }
        
        packagesModel.categories!!.isEmpty() -> {
            ToastHelper.showDefault(requireContext(), getString(R.string.this_is_a_book_order), ToastType.DEFAULT)
            showEmptyListing()
        }

        else -> requireActivity().startActivity(
            buildListingIntent(
                this, when {
                    // Checked first, so 20 or fewer children give YOUR_COURSES whatever the image
                    // sizes; with 30 children, a first value of 0 and a second of 1 or more give
                    // MANAGE_EXAMS.
                    packagesModel.childPackagesCount <= 20 -> YOUR_COURSES
                    
                    imageSize.first == 0 && (imageSize.second ?: 0) > 1     -> MANAGE_EXAMS
                    imageSize.first == 0 && imageSize.second == 1           -> MANAGE_EXAMS
                    
                    !packagesModel.isExamModeEnabled -> YOUR_COURSES_WITH_MANAGE_EXAM
                    else                                -> YOUR_EXAMS

                }, packagesModel
            )
        )
    }

    // collectLatest suspends here, so this function keeps running until the child package flow
    // ends or its coroutine is cancelled.
    if (packagesModel.isExamModeEnabled) {
        viewModel.childPackages(packagesModel.parentPackageId, packagesModel.childPackagesCount).collectLatest { handleChildPackages() }
    }
}
