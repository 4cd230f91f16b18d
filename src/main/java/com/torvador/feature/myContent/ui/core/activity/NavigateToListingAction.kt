/*
 * Decides where a tap on a parent package leads and opens it. invoke picks one of four paths from
 * the pair's first count, whether categories is null, and the category and child counts. It then
 * either starts PurchaseListingActivity with a section category, fetches the single child package
 * first, or runs the activity's inline one-parent-one-child flow. Several paths then collect the
 * view model's manage-exams flow for the same parent, and invoke suspends until that flow
 * completes.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.torvador.feature.myContent.data.mappings.SectionCategories.MANAGE_EXAMS
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_COURSES
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_COURSES_WITH_MANAGE_EXAM
import com.torvador.feature.myContent.data.mappings.SectionCategories.YOUR_EXAMS
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import com.torvador.utils.Utils
import kotlinx.coroutines.flow.collectLatest
import com.torvador.app.R
import timber.log.Timber
import app.model.live.PackagesModel
import paging.ResourceWrapper

/**
 * Each instance acts on one tapped package. The activity supplies the context for intents and
 * toasts, its view model and its lifecycle scope.
 */
internal class NavigateToListingAction(
    private val activity: PurchaseListingActivity,
    private val packagesModel: PackagesModel
) {
    suspend operator fun invoke(pair: Pair<Int?, Int?>) {
        // A null first count is read as 0, so (null, x) skips this branch. With a first count of 2
        // or more the screen opens at once. For example, 25 children gives YOUR_EXAMS. With 5
        // children it gives YOUR_EXAMS when exam mode is on and YOUR_COURSES_WITH_MANAGE_EXAM when
        // it is off.
        if (pair.component1() ?:0 >= 2) {
            activity.startActivity(
                PurchaseListingActivity.createPurchaseIntentFor(
                    activity,
                    when {
                        packagesModel.childPackagesCount >= 20 -> YOUR_EXAMS
                        !packagesModel.isExamModeEnabled -> YOUR_COURSES_WITH_MANAGE_EXAM
                        else -> YOUR_EXAMS
                    }, packagesModel
                )
            )
            // collectLatest with an empty body only drives the flow for its upstream work, and
            // invoke does not return until that flow completes.
            if (packagesModel.isExamModeEnabled)
                activity.activityViewModel()
                    .getManageExamsDataOnClickParentPackage(packagesModel.parentPackageId, packagesModel.childPackagesCount)
                    .collectLatest { }

        } else if (packagesModel.categories == null) {
            // With no connection nothing is requested, and only the error toast is shown.
            if (Utils.isInternetAvailable()) {
                // The fetch runs in the activity's lifecycle scope, so invoke returns before the
                // child package arrives, and the work stops if that scope is cancelled.
                activity.lifecycleScope.launch {
                    activity.activityViewModel()
                        .getSingleChildPackage(
                            packagesModel.title.formatToSlug(),
                            packagesModel.childPackagesCount,
                            isOnBoarding = false, packagesModel.parentPackageId
                        ).also {resource->
                            when (resource) {
                                is ResourceWrapper.Success -> {
                                    // A Success carrying null data throws at this !!.
                                    val model = resource.data!!
                                    activity.startActivity(
                                        PurchaseListingActivity.createPurchaseIntentFor(
                                            activity,
                                            when {
                                                // The fetched child picks its section from its own
                                                // exam mode alone, with no child-count test.
                                                model.isExamModeEnabled -> YOUR_EXAMS
                                                else -> YOUR_COURSES
                                            }, model
                                        )
                                    )
                                    // Unlike the other branches, this collection runs whether or
                                    // not exam mode is on, and it uses the fetched model's ids
                                    // rather than the tapped package's.
                                    activity.activityViewModel()
                                        .getManageExamsDataOnClickParentPackage(model.parentPackageId, model.childPackagesCount)
                                        .collectLatest { }
                                }
                                is ResourceWrapper.Error -> {
                                    Timber.tag("abc-myContent").e(resource.errorMessage.toString())
                                    // The message is chosen by checking connectivity again at the
                                    // time of the error.
                                    ToastUtils.showToast(
                                        activity,
                                        if (Utils.isInternetAvailable())
                                            activity.getString(R.string.something_went_wrong)
                                        else activity.getString(R.string.no_internet_connection),ToastType.ERROR)
                                }
                                else -> {
                                    
                                }
                            }
                        }
                }
            } else {
                ToastUtils.showToast(
                    activity,
                    if (Utils.isInternetAvailable())
                        activity.resources.getString(R.string.something_went_wrong)
                    else activity.resources.getString(R.string.no_internet_connection),ToastType.ERROR)
            }

        } else if (packagesModel.categories!!.size == 1 && packagesModel.childPackagesCount == 1) {
            // categories is non-null past the branch above. A single child at level 1 takes the
            // inline flow instead of opening a new screen.
            PurchaseListingActivity.oneParentOneChildFlow(
                activity, true, packagesModel
            )
            // Observation runs in its own coroutine so that invoke can go on to the exam fetch.
            // Its Job is kept in navigationJob on the activity.
            activity.navigationJob = activity.lifecycleScope.launch {
                PurchaseListingActivity.observeChildPackages(activity, packagesModel)
            }
            if (packagesModel.isExamModeEnabled)
                activity.activityViewModel()
                    .getManageExamsDataOnClickParentPackage(packagesModel.parentPackageId, packagesModel.childPackagesCount)
                    .collectLatest { }
        } else {
            // A non-null but empty list opens the listing with no section and with the
            // NO_CONTENT_AVAILABLE extra set.
            if (packagesModel.categories!!.isEmpty()) {
                activity.startActivity(
                    PurchaseListingActivity.createPurchaseIntentFor(activity, null, packagesModel)
                        .putExtra("NO_CONTENT_AVAILABLE", true)
                )
                // This runs after the new screen is started and before the exam fetch.
                PurchaseListingActivity.cancelJobsOf(activity)
                if (packagesModel.isExamModeEnabled)
                    activity.activityViewModel()
                        .getManageExamsDataOnClickParentPackage(packagesModel.parentPackageId, packagesModel.childPackagesCount)
                        .collectLatest { }
            } else {
                activity.startActivity(
                    PurchaseListingActivity.createPurchaseIntentFor(
                        activity,
                        // Only levels above 20 are split by the counts in the pair
                        when {
                            // Trace for more than 20 children: (0, 3) gives MANAGE_EXAMS and (0,
                            // 1) gives YOUR_COURSES. (1, 0), (0, 0) or (null, 0) falls through to
                            // the exam-mode test, because a null first count never equals 0 here.
                            // With exactly 20 children or fewer, the result is YOUR_COURSES
                            // whatever the pair holds.
                            packagesModel.childPackagesCount > 20 -> {
                                when {
                                    pair.component1()==0 && (pair.component2()?:0)>1-> {
                                        MANAGE_EXAMS
                                    }
                                    pair.component1() == 0 && pair.component2()==1-> {
                                        YOUR_COURSES
                                    }
                                    !packagesModel.isExamModeEnabled -> YOUR_COURSES_WITH_MANAGE_EXAM
                                    else -> {
                                        YOUR_EXAMS
                                    }
                                }
                            }
                            else -> YOUR_COURSES
                        },
                        packagesModel
                    )
                )
                if (packagesModel.isExamModeEnabled)
                    activity.activityViewModel()
                        .getManageExamsDataOnClickParentPackage(packagesModel.parentPackageId, packagesModel.childPackagesCount)
                        .collectLatest { }
            }
        }
    }

}
