/*
 * Wires the inner list inside the first row of the content list and makes clicks on its package
 * items open that package. It suspends in the fragment's awaitLayout, finds row 0, adds spacing
 * once under the fragment's decorationAdded flag, then attaches the fragment's packages adapter.
 * Two observers bound to the fragment's started state are then launched. On click it fetches the
 * parent package, handles only the first result, and builds the open intent from the clicked
 * model.
 */
package com.torvador.feature.myContent.ui.core.fragment

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import app.ui.list2.SpacingItemDecoration
import kotlinx.coroutines.flow.first
import result.Result

/**
 * Once the content list has laid out, sets up the inner list of its first item
 * and opens a package when "continue learning" is clicked.
 */
class RecyclerSetup(private val fragment: MyContentFragment) {

    suspend operator fun invoke() {
        val container = fragment.binding.rvMyContent
        // If row 0 or its commonRv is still missing after this call, setup returns with nothing
        // attached.
        fragment.awaitLayout(container, 0)

        val vholder = fragment.binding.rvMyContent.layoutManager?.findViewByPosition(0)
        val rv = vholder?.findViewById<RecyclerView>(R.id.commonRv) ?: return

        // The flag is set before the adapter check, so a later call returns here even if an
        // earlier call stopped because no packages adapter existed yet.
        if (fragment.decorationAdded) return
        fragment.decorationAdded = true
        rv.addItemDecoration(SpacingItemDecoration(0, 0, 3, null))

        if (!fragment.adapterHolder.hasPackagesAdapter()) return

        rv.adapter = fragment.adapterHolder.packagesAdapter
        // Both observers run side by side and pause while the fragment is below started.
        fragment.lifecycleScope.launchWhenStarted { observeAdapterItems(fragment, rv) }
        fragment.lifecycleScope.launchWhenStarted { observeFetchStatus(fragment) }
        // Each click records an analytics event with source continue_learning, using 0 when the
        // model has no packageId.
        fragment.adapterHolder.packagesAdapter.setOnItemClick { model ->
            AnalyticsTracker.trackChildPackageClicked(
                model.packageId ?: 0, model.title, model.primaryCategory,
                "continue_learning",
                true
            )

            // Each click starts its own coroutine, which fetches by the clicked item's parent
            // package id.
            fragment.lifecycleScope.launchWhenStarted {
                // Only the first emitted result is handled
                fragment.viewModel.getPackageDataUsingId(model.parentPackageId).first { resultState ->
                    when (resultState) {
                        is Result.Success -> {
                            val data = resultState.data
                            // With null data the lambda returns true, so collection ends without
                            // opening anything or showing a toast.
                            if (data == null) return@first true
                            // The published flag of the fetched package is copied onto the model
                            // before its intent is built.
                            model.isPublished = data.isPublished
                            val intent = model.buildOpenIntent(fragment.requireContext())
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
                        is Result.Error -> {
                            // On error the intent is built from the model as it stands, without
                            // updating isPublished.
                            val intent = model.buildOpenIntent(fragment.requireContext())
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
                        else -> Unit
                    }
                    // Returning true for every result, including those that are neither Success
                    // nor Error, makes first stop after exactly one emission.
                    true
                }
            }
        }
    }
}
