/*
 * Handles the exam list result for a purchase screen section. On success it fills the exam list
 * adapter, records the section's item count in the view model and installs a click handler; on
 * error it records the count and shows an error toast. Clicking an exam launches a coroutine in
 * the activity's lifecycle scope that requests that exam's packages. The first record returned
 * then decides between opening the package listing screen and the batch screen, and the batch path
 * stores the built package list in the view model before starting that screen.
 */
package com.torvador.feature.myContent.ui.core.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.domain.ExamModel
import app.list.adapter.DisplayItemAdapter
import com.torvador.app.R
import com.torvador.feature.myContent.data.batch.Packages
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.feature.myContent.ui.examdetailpackages.ExamDetailPackagesListingActivity
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import result.Result

/**
 * Handles the result event for the Exams section.
 *
 * Success Result:
 *   - Submits the received exams to the adapter (when not empty)
 *   - Updates the section header state
 *   - Sets the exam click listener, which loads the exam's packages and opens
 *     either the package listing or the batch screen
 *
 * Error Result:
 *   - Updates the section header state
 *   - Shows an error toast
 */
internal suspend fun PurchaseActivity.handleExamSectionResult(
    recyclerView: RecyclerView,
    parentPackageId: Int,
    result: Result<List<ExamModel>>
) {
    // Any other Result case falls to the else branch and leaves the UI untouched.
    when (result) {
        // Success State
        is Result.Success -> {
            // A null or empty list skips submission, so the adapter keeps whatever it already
            // showed, but the header state below is still updated from the current item count.
            val examModels = result.data

            // Submit fetched Data
            if (!examModels.isNullOrEmpty()) {
                // Because of the safe cast, a RecyclerView with no adapter or with a different
                // adapter type gets nothing submitted, and no exception is thrown.
                val adapter = recyclerView.adapter as? DisplayItemAdapter
                adapter?.submitList(examModels)
            }

            // Update section header state
            viewModel.setSectionState(
                SectionCategories.YOUR_EXAMS,
                yourExamsAdapter.getDisplayAdapter().itemCount
            )

            // Click listener
            yourExamsAdapter.getDisplayAdapter().setClickListener { manageExamModel ->
                lifecycleScope.launch {
                    // cancel() stops this launched job after the first emission, so each click
                    // navigates at most once. The rest of the block still runs because nothing
                    // after cancel() suspends.
                    viewModel.getPackagesByExam(parentPackageId, manageExamModel.examId.toInt())
                        .collectLatest { res ->
                            cancel()
                            // Only the first element of a non-empty success list drives
                            // navigation. An empty list ends the click without opening any screen.
                            if (res is Result.Success) {
                                val resList = res.data
                                // A new list is built on every click, so packages from an earlier
                                // click never carry over.
                                val packages = arrayListOf<Packages>()

                                if (!resList.isNullOrEmpty()) {
                                    // No sub parents
                                    if (resList[0].subParentCount == 0) {
                                        // A subParentCount of zero means the exam has no sub
                                        // parents. The click is tracked and the listing screen
                                        // opens with only the parent id, exam name and exam id.
                                        AnalyticsTracker.trackExamIconClicked(parentPackageId, parentPackageName)
                                        startActivity(
                                            Intent(
                                                this@handleExamSectionResult,
                                                ExamDetailPackagesListingActivity::class.java
                                            )
                                                .putExtra("PARENT_PACKAGE_ID", parentPackageId)
                                                .putExtra("EXAM_NAME", manageExamModel.name)
                                                .putExtra("EXAM_ID", manageExamModel.examId.toInt())
                                        )
                                    }

                                    // With sub parents
                                    else {
                                        // A package id of zero marks an absent slot, and that slot
                                        // is skipped. For example, packageId1 = 12 and packageId2
                                        // = 0 give a one-element list holding package 12, while
                                        // two non-zero ids give two elements with slot one first.
                                        // Inserting at index 0 into the still-empty list has the
                                        // same effect as appending.
                                        if (resList[0].packageId1 != 0)
                                            packages.add(
                                                0,
                                                Packages(
                                                    parentPackageId,
                                                    manageExamModel.examId.toInt(),
                                                    resList[0].packageId1,
                                                    resList[0].title1,
                                                    resList[0].thumbnail1,
                                                    resList[0].categories1!!
                                                )
                                            )

                                        // The second slot is appended after the first, so the list
                                        // order matches the slot order.
                                        if (resList[0].packageId2 != 0)
                                            packages.add(
                                                Packages(
                                                    parentPackageId,
                                                    manageExamModel.examId.toInt(),
                                                    resList[0].packageId2,
                                                    resList[0].title2,
                                                    resList[0].thumbnail2,
                                                    resList[0].categories2!!
                                                )
                                            )

                                        // The view model receives the same list that is passed as
                                        // the PKG extra, and it receives it before the screen
                                        // starts.
                                        viewModel.setPackages(packages)
                                        // The content counts and the sub parent count from the
                                        // first record are passed as extras along with the package
                                        // list.
                                        startActivity(
                                            Intent(this@handleExamSectionResult, BatchActivity::class.java)
                                                .putExtra("PARENT_PACKAGE_ID", parentPackageId)
                                                .putExtra("EXAM_NAME", manageExamModel.name)
                                                .putExtra("EXAM_ID", manageExamModel.examId.toInt())
                                                .putExtra("IMG_URL", manageExamModel.thumbnailUrl)
                                                .putExtra("VIDEOS", resList[0].video)
                                                .putExtra("EBOOKS", resList[0].ebook)
                                                .putExtra("ONLINE_LIVE_CLASSES", resList[0].liveClass)
                                                .putExtra("TEST_SERIES", resList[0].testSeries)
                                                .putParcelableArrayListExtra("PKG", packages)
                                                .putExtra("SUB_PARENT", resList[0].subParentCount)
                                                .putExtra("EXAM_ID", manageExamModel.examId.toInt())
                                        )
                                    }
                                }
                            }

                            // Handle error
                            else if (res is Result.Error) {
                                // Without an active network this error is ignored and the screen
                                // stays as it was. With a network, the shared empty layout
                                // replaces the content.
                                if (Utils.hasActiveNetwork()) {
                                    // Hide loader
                                    getBinding().emptyLayout.progressBar.setVisibility(View.GONE)

                                    // Assign error message text
                                    getBinding().emptyLayout.messageText.text = resources.getText(R.string.no_content_found)

                                    // Set fallback Empty/Error state (Index 4)
                                    getBinding().viewFlipper.setDisplayedChild(4)
                                }
                            }

                            // No Data
                            else {
                                // This branch runs for any result that is neither a success nor an
                                // error. It opens the listing screen with the same extras as the
                                // no-sub-parent path.
                                AnalyticsTracker.trackExamIconClicked(parentPackageId, parentPackageName)
                                startActivity(
                                    Intent(this@handleExamSectionResult, ExamDetailPackagesListingActivity::class.java)
                                        .putExtra("PARENT_PACKAGE_ID", parentPackageId)
                                        .putExtra("EXAM_NAME", manageExamModel.name)
                                        .putExtra("EXAM_ID", manageExamModel.examId.toInt())
                                )
                            }
                        }
                }
            }
        }

        // Error State → Show message
        is Result.Error -> {
            // Update section header state
            viewModel.setSectionState(
                SectionCategories.YOUR_EXAMS,
                yourExamsAdapter.getDisplayAdapter().itemCount
            )

            // The section-level error shows only a toast and does not switch the view flipper,
            // unlike the error path inside the click handler.
            ToastHelper.showToast(
                this,
                resources.getString(R.string.something_went_wrong),
                ToastType.ERROR
            )
        }

        else -> Unit
    }
}
