/*
 * Supplies the fixed-mock quiz screens with a paged list grouped by date, and copies registration
 * and test status from the server into the local content database. getFixedMockList wraps a
 * FixedMockPagingSource in a Pager, turns each quiz into a QuizDataItem and inserts a TextItem
 * date header wherever isNewerThanLast reports a change of creation time. The two status fetchers
 * keep only the quizzes in a given time window, send their mapping IDs as one comma-joined string,
 * and on success write "t_p_child_paid" rows and status updates. lastCreatedAt sits in the
 * companion object, so every instance shares it and it carries over from one header decision to
 * the next.
 */
package com.torvador.modules.quiz.usecase

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.di.factory.MultiApiInterface
import app.logging.CrashLogger
import com.torvador.app.MainApp
import com.torvador.db.ContentDatabase
import com.torvador.modules.gold.shared.net.ResponseWrapper
import com.torvador.modules.gold.shared.net.STATUS
import com.torvador.modules.quiz.FixedMockPagingSource
import com.torvador.modules.quiz.FixedMockRegisterStatusResponse
import com.torvador.modules.quiz.FixedMockStatusResponse
import com.torvador.modules.quiz.FixedMockTestStateResponse
import com.torvador.modules.quiz.viewmodels.FixedMockViewModel
import com.torvador.modules.storefront.model.StorefrontQuizData
import com.torvador.utils.DateUtils
import java.lang.System.currentTimeMillis
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import quiz.StorefrontItem
import retrofit2.Response

class FixedMockUseCase(private val apiRepository: MultiApiInterface) {
    companion object {
        /**
         * Header text shows the weekday, day, short month and year; this single formatter is
         * shared by every instance.
         */
        private val dateFormat: DateFormat = DateUtils.createFormat("EEEE, dd MMM yyyy")
        /**
         * Overwritten for every non-null item that isNewerThanLast sees, so each header decision
         * depends on the order in which separators are computed.
         */
        private var lastCreatedAt = 0L
    }
    fun getFixedMockList(
        fixedMockViewModel: FixedMockViewModel
    ): Flow<PagingData<StorefrontItem>> {
        // A null initial key leaves the choice of the first page to the paging source; each page
        // asks for 20 items.
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = {
                FixedMockPagingSource(apiRepository = apiRepository)
            },
            initialKey = null
        ).flow.map {
            // The separator lambda runs for each pair of neighbouring items, with before null at
            // the start of the list and after null at the end; returning null inserts nothing.
            it.map { quizData -> StorefrontItem.QuizDataItem(quizData) }.insertSeparators { before, after ->
                if (isNewerThanLast(before, after)) {
                    // after is non-null here, because isNewerThanLast returns false whenever after
                    // is null.
                    StorefrontItem.TextItem((dateFormat.format(after?.item?.createdAt)))
                } else {
                    null
                }
            }
        }.cachedIn(scope = fixedMockViewModel.viewModelScope)
            .catch {
                // Errors are only logged; the flow completes without rethrowing, so the list stops
                // updating and the collector gets no exception.
                CrashLogger.getInstance().logException(it)
            }
    }

    // Decides whether a date header goes before [after]; remembers the last seen creation time.
    private fun isNewerThanLast(
            before: StorefrontItem.QuizDataItem?,
            after: StorefrontItem.QuizDataItem?
    ) : Boolean {
        // Example: with lastCreatedAt 0, the pair (null, A) gives true if A's time differs from 0,
        // and then (A, B) with the same time gives false while lastCreatedAt moves to B.
        var result = false
        if (after != null) {
            // A new time always earns a header and becomes the value that later items are compared
            // against.
            if (!DateUtils.isSameTime(lastCreatedAt, after.item.createdAt)) {
                result = true
                lastCreatedAt = after.item.createdAt
            } else {
                // Same time as the last item seen, but at the top of the list, so a header is
                // still needed.
                if (before == null) {
                    lastCreatedAt = after.item.createdAt
                    result = true
                } else {
                    // No header between two items with the same time, but the tracked time still
                    // follows the list.
                    lastCreatedAt = after.item.createdAt
                }
            }
        }

        return result
    }

    suspend fun fetchRegistrationTestState(
            quizList: List<StorefrontQuizData>?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Asks only about quizzes that have not started yet and have no paid-child row
                // yet.
                val filterCondition = quizList?.filter {
                    System.currentTimeMillis() < it.fixedMockTestStartTime &&
                            ContentDatabase.getInstance()
                                    .countPaidChild(it.mappingId, it.fixedMockPkgId) == 0
                }?.map { it.mappingId }
                // A null list, or nothing to ask about, returns false without a network call.
                if (filterCondition.isNullOrEmpty()) {
                    return@withContext false
                }
                // For example, mapping IDs 12 and 15 are sent as "12,15".
                val mappingIds = filterCondition.joinToString(",")
                val response: Response<FixedMockRegisterStatusResponse> =
                        apiRepository.fetchFixedMockRegisterStatus(mappingIds)
                if (response.isSuccessful) {
                    // quizList cannot be null here, since a null list returned above. The row
                    // count is checked again so that a quiz already marked is not inserted twice.
                    for (quizData in quizList!!) {
                        for (registeredStatus in response.body()?.data ?: emptyList()) {
                            if (quizData.mappingId == registeredStatus.mappingId &&
                                    registeredStatus.isRegistered == true &&
                                    ContentDatabase.getInstance()
                                            .countPaidChild(quizData.mappingId, quizData.fixedMockPkgId) == 0
                            ) {
                                ContentDatabase.getInstance()
                                    .insertQuizMappingRow("t_p_child_paid",
                                        quizData.fixedMockPkgId, quizData.mappingId, 1
                                    )
                            }
                        }
                    }
                    // true means only that the request succeeded, whether or not any row was
                    // written.
                    return@withContext true
                }
            } catch (ee: Exception) {
            }
            // Reached on an HTTP error or any exception, which is swallowed.
            return@withContext false
        }
    }

    suspend fun fetchTestState(queryMap: HashMap<String, String>?): ResponseWrapper<FixedMockTestStateResponse?> {
        return withContext(Dispatchers.IO) {
            try {
                // The stored token is passed as is, even when the preference is missing and it is
                // null.
                val utoken256 = MainApp.getInstance().getStringPref("cptoken256", null)
                val response: Response<FixedMockTestStateResponse> =
                    apiRepository.fetchFixedMockTestState(
                        utoken256, queryMap
                    )
                // A successful response can still carry a null body inside the success wrapper.
                if (response.isSuccessful) {
                    ResponseWrapper(
                        STATUS.SuccessStatus.INSTANCE,
                        response.body()
                    )
                } else {
                    ResponseWrapper(
                        STATUS.FailureStatus.INSTANCE,
                        null
                    )
                }
            } catch (ee: Exception) {
                // Any exception becomes the same failure wrapper as an HTTP error.
                ResponseWrapper(STATUS.FailureStatus.INSTANCE, null)
            }
        }

    }

    suspend fun fetchTestStatus(quizList: List<StorefrontQuizData>?): List<StorefrontQuizData>? {
        return withContext(Dispatchers.IO) {
            try {
                // Keeps quizzes whose test has started but whose result time has not yet come.
                var filterCondition = quizList?.filter {
                    it.fixedMockResultTime > System.currentTimeMillis() &&
                            it.fixedMockTestStartTime < System.currentTimeMillis()
                }?.map { it.mappingId }
                if (filterCondition.isNullOrEmpty()) {
                    // Returns an empty list, not null, when no quiz falls in the window.
                    return@withContext emptyList()
                }
                val strMappingIds = filterCondition.joinToString(",")
                val response: Response<FixedMockStatusResponse> =
                        apiRepository.fetchFixedMockTestStatus(strMappingIds)
                if (response.isSuccessful) {
                    // Statuses are written onto the caller's own objects, and the same list is
                    // returned.
                    for (quizData in quizList!!) {
                        response.body()?.data?.let { fixedMockStatusList ->
                            for (fixedMockStatus in fixedMockStatusList) {
                                if (quizData.mappingId == fixedMockStatus.mappingId) {
                                    quizData.status = fixedMockStatus.testState
                                    // A status reply for a quiz also records it as paid if no row
                                    // exists yet.
                                    if (ContentDatabase.getInstance()
                                            .countPaidChild(
                                                quizData.mappingId,
                                                quizData.fixedMockPkgId
                                            ) == 0) {
                                        ContentDatabase.getInstance()
                                            .insertQuizMappingRow(
                                                "t_p_child_paid", quizData.fixedMockPkgId,
                                                quizData.mappingId, 1
                                            )
                                    }


                                    // Server time if reported, otherwise local time; the offset is stored for later use.
                                    val currentTimeMillis = if(fixedMockStatus.currentTimeMillis != null)
                                        fixedMockStatus.currentTimeMillis!!.toLong() else currentTimeMillis()
                                    // Example: server time 1,000,500 against local time 1,000,000
                                    // stores 500, so a positive value means the server is ahead;
                                    // with no server time the stored offset is 0.
                                    if(currentTimeMillis == currentTimeMillis()) {
                                        MainApp.getInstance().saveLong("LOCAL_TO_SERVER_TIME_DIFF", 0)
                                    } else {
                                        MainApp.getInstance().saveLong("LOCAL_TO_SERVER_TIME_DIFF", currentTimeMillis - currentTimeMillis())
                                    }
                                    val quizStatus = ContentDatabase.getInstance().getPackageStatus(quizData.mappingId, quizData.fixedMockPkgId)
                                    // A quiz already marked COMPLETED locally keeps its status
                                    // whatever the server reports.
                                    if(quizStatus != "COMPLETED") {
                                        // For INCOMPLETE states the server's user start time is
                                        // stored; if the server sends none, nothing is updated.
                                        if(fixedMockStatus.testState?.contains("INCOMPLETE") == true) {
                                            fixedMockStatus.userStartTime?.let {
                                                ContentDatabase.getInstance()
                                                    .updateQuizStatus(
                                                        quizData.mappingId, quizData.fixedMockPkgId,
                                                        fixedMockStatus.testState,
                                                        it.toLong(), currentTimeMillis, quizData.timeLimitMinutes
                                                    )
                                            }
                                        } else{
                                            // Other states are stored with a start time of 0.
                                            ContentDatabase.getInstance()
                                                .updateQuizStatus(
                                                    quizData.mappingId, quizData.fixedMockPkgId,
                                                    fixedMockStatus.testState, 0, currentTimeMillis, quizData.timeLimitMinutes
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return@withContext quizList
                }
            } catch (ee: Exception) {
            }
            // Failures and exceptions return an empty list, the same as having nothing to ask
            // about.
            return@withContext emptyList()
        }
    }

}
