/*
 * Decides what to do with the list of category tags returned for a package's parent. A single tag
 * on the first load starts OneChildSyncCollector in a job stored on the activity; several tags
 * open the purchase screen for your courses; no tags show a book-order toast; errors show a
 * network-aware error toast. User-facing actions happen only when no sync is needed, and the
 * multi-tag, empty and error branches end with cancelJobsOf.
 */
package com.torvador.feature.myContent.ui.core.activity

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.model.live.PackagesModel
import com.torvador.app.R
import com.torvador.feature.myContent.data.mappings.SectionCategories
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import com.torvador.utils.Utils
import result.Result

class OneParentResultHandler(
    private val activity: PurchaseListingActivity,
    private val needsToSync: Boolean,
    private val packagesModel: PackagesModel
) {

    fun handle(result: Result<List<String>>) {

        when(result){

            is Result.Success->{

                val list=result.data

                if(list?.size==1
                    && !activity.isInitialLoadOf()
                ){

                    // Set before launching, so a later one-tag result falls to the else branch
                    // below, where no case matches and nothing happens.
                    activity.setInitialLoad(true)

                    val job=activity.lifecycleScope.launch {

                        OneChildSyncCollector(
                            activity,
                            packagesModel,
                            result,
                            needsToSync
                        ).start()

                    }

                    activity.setRecentJob(job)

                }else{

                    // A null list matches neither case, so nothing runs, not even cancelJobsOf; a
                    // list of size 3 gives 3 > 1 and opens the purchase screen.
                    when{

                        (list?.size ?: 0) > 1->{

                            if(!needsToSync
                                && !activity.isRenderPendingOf()
                            ){

                                activity.startActivity(
                                    activity.createPurchaseIntentFor(
                                        SectionCategories.YOUR_COURSES,
                                        packagesModel
                                    )
                                )

                            }

                            activity.cancelJobsOf()

                        }

                        list?.isEmpty()==true->{

                            if(!needsToSync
                                && !activity.isRenderPendingOf()
                            ){

                                ToastUtils.show(
                                    activity,
                                    activity.getString(R.string.this_is_a_book_order),
                                    ToastType.DEFAULT
                                )

                            }

                            activity.cancelJobsOf()

                        }

                    }

                }

            }

            is Result.Error->{

                if(!needsToSync){

                    // With an active network the generic error is shown, otherwise the
                    // no-connection message; during sync the toast is skipped.
                    ToastUtils.show(
                        activity,
                        if(Utils.hasActiveNetwork())
                            activity.resources.getString(R.string.something_went_wrong)
                        else
                            activity.resources.getString(R.string.no_internet_connection),
                        ToastType.ERROR
                    )

                }

                activity.cancelJobsOf()

            }

            else->{}

        }

    }

}
