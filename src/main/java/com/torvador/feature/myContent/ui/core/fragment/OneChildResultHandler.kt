/*
 * Turns a package's category-tag result into one navigation step. One tag starts a second fetch
 * for that child package and opens it. Several tags open the your-courses section, and none shows
 * a notice. While needsToSync is true or the fragment's navigation is locked, the navigation and
 * the notice are skipped, but the branch still calls completeLoading on the fragment. The
 * fragment's loadingOneChild flag is set before the child fetch starts.
 */
package com.torvador.feature.myContent.ui.core.fragment

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.PackageCategories
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import kotlinx.coroutines.flow.collectLatest
import result.Result

/**
 * Handles the category list fetched for a package:
 * - If the list has 1 item   → fetch that category's content and open it directly.
 * - If the list has >1 items → open the your-courses section.
 * - If the list has 0 items  → show the "book order" toast, no navigation.
 * Errors show a toast unless syncing.
 */
class OneChildResultHandler(
    private val fragment: MyContentFragment,
    private val needsToSync: Boolean,
    private val packagesModel: PackagesModel
) {

    /**
     * A result that is neither Success nor Error, or a Success whose data is null, matches no
     * branch, so there is no toast, no navigation and no completeLoading call.
     */
    suspend operator fun invoke(resultState: Result<List<String>>) {
        val isSuccess = resultState is Result.Success
        val isError = resultState is Result.Error

        if (isSuccess) {
            val tags = resultState.data
            // True only when exactly one tag came back; a list of two tags gives false here and
            // reaches the section branch below.
            val isNotEmpty = tags != null && tags.size == 1
            // If a one-child fetch is already running and a one-tag result arrives again, no when
            // branch matches, so the result is dropped without calling completeLoading.
            val canContinue = !fragment.loadingOneChild && isNotEmpty

            when {
                // ── Exactly one child → navigate directly ─────────────────────
                canContinue -> {
                    fragment.loadingOneChild = true
                    // The job is stored on the fragment and runs only while the fragment is at
                    // least started; nothing in this class clears loadingOneChild again.
                    fragment.oneChildJob = fragment.lifecycleScope.launchWhenStarted {
                        // The first tag picks the category, and a tag that fromTag cannot map
                        // falls back to LIVE_CLASS; collectLatest cancels handling of an earlier
                        // emission when a newer package item arrives.
                        fragment.viewModel.fetchOneChildPackage(
                            packagesModel.parentPackageId,
                            PackageCategories.Companion.fromTag(resultState.data!![0]) ?: PackageCategories.LIVE_CLASS
                        ).collectLatest { packageItem ->
                            if (!needsToSync && !fragment.isNavigationLocked) {
                                // A null intent means the item cannot be opened, so an error toast
                                // is shown instead.
                                val intent = packageItem.buildOpenIntent(fragment.requireContext())
                                if (intent != null) {
                                    fragment.requireActivity().startActivity(intent)
                                } else {
                                    ToastHelper.show(
                                        fragment.requireActivity(),
                                        fragment.requireActivity().resources.getString(R.string.something_went_wrong),
                                        ToastType.ERROR
                                    )
                                }
                            }
                            // Runs for every emitted item, even when syncing or a lock skipped the
                            // navigation.
                            fragment.completeLoading()
                        }
                    }
                }

                // ── More than one child → open the your-courses section ───────
                tags != null && tags.size > 1 -> {
                    if (!needsToSync && !fragment.isNavigationLocked) {
                        fragment.requireActivity().startActivity(
                            fragment.buildSectionIntent(SectionCategories.YOUR_COURSES, packagesModel)
                        )
                    }
                    fragment.completeLoading()
                }

                // ── No children → book order message ──────────────────────────
                tags != null && tags.isEmpty() -> {
                    if (!needsToSync && !fragment.isNavigationLocked) {
                        ToastHelper.showWithContext(fragment.requireContext(), fragment.getString(R.string.this_is_a_book_order), ToastType.DEFAULT)
                    }
                    fragment.completeLoading()
                }
            }
        } else if (isError) {
            if (!needsToSync) {
                // Picks the message by connectivity: with an active network the failure is
                // reported as a general error, otherwise as no internet connection.
                val message = if (Utils.hasActiveNetwork()) R.string.something_went_wrong
                else R.string.no_internet_connection
                ToastHelper.show(fragment.requireActivity(), fragment.requireActivity().resources.getString(message), ToastType.ERROR)
            }
            // Loading ends even when syncing suppressed the toast.
            fragment.completeLoading()
        }
    }
}
