/*
 * Loads fixed mock tests for the selected exam and language, 20 per page, as a Paging source keyed
 * by page index starting at 0. Before it returns each page, it syncs local state. Upcoming tests
 * with no paid row get one registration check, and registered ones are inserted into
 * t_p_child_paid. Tests that have started but whose result time has not passed get one
 * attempt-status call, which sets each item's status, marks it paid, saves a server time offset
 * and updates the stored quiz status. Only then are items sorted newest first and narrowed to
 * published ones.
 */
package com.torvador.modules.quiz

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.di.factory.MultiApiInterface
import com.torvador.app.MainApp
import com.torvador.db.ContentDatabase
import com.torvador.modules.storefront.model.StorefrontQuizData
import app.exam.ExamDataHelper
import retrofit2.HttpException
import java.io.IOException

class FixedMockPagingSource(private val apiRepository: MultiApiInterface) :
        PagingSource<Int, StorefrontQuizData>() {

    /**
     * Every failure, whether an unsuccessful response or a thrown exception, comes back as
     * LoadResult.Error rather than a thrown exception, so the pager can show an error and retry.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StorefrontQuizData> {
        return try {
            // The first load has no key, so it requests page 0.
            val pageIndex = params.key ?: 0
            val queryMap = hashMapOf<String, String>()
            queryMap["examId"] = ExamDataHelper.getInstance().selectedExamId
            queryMap["language"] = ExamDataHelper.getInstance().selectedLanguageId
            queryMap["page"] = pageIndex.toString()
            // The size is fixed here and params.loadSize is never read, so the server returns at
            // most this many items whatever the Paging config asks for.
            queryMap["size"] = "20"
            val response =
                    apiRepository.fetchFixedMockTest(queryMap)
            // HttpException wraps the failed response, and the load returns before any database
            // write.
            if (!response.isSuccessful) return LoadResult.Error(HttpException(response))

            // ── Check registration status for upcoming fixed mocks that aren't already paid ──
            val notPaidUpcomingIds =
                    response.body()?.data
                            ?.filter { fixedMock ->
                                val isUpcoming =
                                        System.currentTimeMillis() < fixedMock.fixedMockTestStartTime
                                // An item qualifies only if it has not started yet and the local
                                // database has no paid row for its mapping and package ids. A null
                                // body or data gives an empty list, so no registration request is
                                // sent.
                                isUpcoming &&
                                        ContentDatabase.getInstance()
                                                .countPaidChild(
                                                        fixedMock.mappingId,
                                                        fixedMock.fixedMockPkgId
                                                ) == 0
                            }
                            ?.map { it.mappingId }
                            ?: emptyList()

            // All qualifying ids go in one request as a comma-joined string; for example, ids 11
            // and 42 become "11,42".
            if (notPaidUpcomingIds.isNotEmpty()) {
                val mappingIds = notPaidUpcomingIds.joinToString(",")
                val registeredResponse =
                        apiRepository.fetchFixedMockRegisterStatus(mappingIds)
                // A failed registration call is skipped without error, and the page still loads.
                if (registeredResponse.isSuccessful) {
                    // Every item is compared with every status entry by mappingId. isRegistered is
                    // compared to true so that a null value counts as not registered. The paid
                    // count is checked again right before each insert.
                    response.body()?.data?.forEach { fixedMock ->
                        registeredResponse.body()?.data?.forEach { registerStatus ->
                            if (fixedMock.mappingId == registerStatus.mappingId &&
                                            registerStatus.isRegistered == true &&
                                            ContentDatabase.getInstance()
                                                    .countPaidChild(
                                                            fixedMock.mappingId,
                                                            fixedMock.fixedMockPkgId
                                                    ) == 0
                            ) {
                                // ── User has registered — insert into t_p_child_paid ──
                                ContentDatabase.getInstance()
                                        .insertQuizMappingRow(
                                                "t_p_child_paid",
                                                fixedMock.fixedMockPkgId,
                                                fixedMock.mappingId,
                                                1
                                        )
                            }
                        }
                    }
                }
            }
            // ── Fetch attempt status for started fixed mocks whose result time hasn't passed ──
            val notAttemptedStartedIds =
                    response.body()
                            ?.data
                            ?.filter { fixedMock ->
                                fixedMock.fixedMockResultTime > System.currentTimeMillis() &&
                                        fixedMock.fixedMockTestStartTime <
                                                System.currentTimeMillis()
                            }
                            ?.map { it.mappingId }
                            ?: emptyList()

            // This list holds tests whose start time is already past and whose result time is
            // still ahead; both bounds are strict, so a test at either exact instant is left out.
            if (notAttemptedStartedIds.isNotEmpty()) {
                val mappingIds = notAttemptedStartedIds.joinToString(",")
                val attemptedStatusResponse =
                        apiRepository.fetchFixedMockTestStatus(mappingIds)
                // As with registration, a failed status call leaves items and database untouched.
                if (attemptedStatusResponse.isSuccessful) {
                    // The status is written onto the item object itself, so the page returned
                    // below carries it.
                    response.body()?.data?.forEach { fixedMock ->
                        attemptedStatusResponse.body()?.data?.forEach { attemptedStatus ->
                            if (fixedMock.mappingId == attemptedStatus.mappingId) {
                                // ── User has attempted hence store the test status ──
                                fixedMock.status = attemptedStatus.testState

                                // ── User has Attempted hence store in db for paid test ──
                                if (ContentDatabase.getInstance()
                                                .countPaidChild(
                                                        fixedMock.mappingId,
                                                        fixedMock.fixedMockPkgId
                                                ) == 0
                                ) {
                                    // Any matching attempt entry marks the test paid locally,
                                    // whether or not it passed the registration step above.
                                    ContentDatabase.getInstance()
                                            .insertQuizMappingRow(
                                                    "t_p_child_paid",
                                                    fixedMock.fixedMockPkgId,
                                                    fixedMock.mappingId,
                                                    1
                                            )
                                }

                                // The server's current time is used when sent; otherwise the local
                                // clock is used.
                                val currentTime =
                                        attemptedStatus
                                                .currentTimeMillis?.toLong()
                                                ?: System.currentTimeMillis()
                                if (currentTime == System.currentTimeMillis()) {
                                    MainApp.getInstance()
                                            .saveLong(
                                                    "LOCAL_TO_SERVER_TIME_DIFF",
                                                    0L
                                            )
                                } else {
                                    // The saved value is server minus local time; for example, a
                                    // server time of 1,000,500 against a local time of 1,000,000
                                    // saves 500. It is written once per matching entry, so the
                                    // last match on the page wins.
                                    MainApp.getInstance()
                                            .saveLong(
                                                    "LOCAL_TO_SERVER_TIME_DIFF",
                                                    currentTime - System.currentTimeMillis()
                                            )
                                }
                                // ── Do not update the used attempt status if test is completed ──
                                if (ContentDatabase.getInstance()
                                                .getPackageStatus(
                                                        fixedMock.mappingId,
                                                        fixedMock.fixedMockPkgId
                                                ) != "COMPLETED"
                                ) {
                                    // An INCOMPLETE state is stored only when the server gives a
                                    // user start time; without one, the local status is left
                                    // unchanged.
                                    if (attemptedStatus.testState?.contains("INCOMPLETE") == true) {
                                        val userStartTime = attemptedStatus.userStartTime
                                        if (userStartTime != null) {
                                            ContentDatabase.getInstance()
                                                    .updateQuizStatus(
                                                            fixedMock.mappingId,
                                                            fixedMock.fixedMockPkgId,
                                                            attemptedStatus.testState,
                                                            userStartTime.toLong(),
                                                            currentTime,
                                                            fixedMock.timeLimitMinutes
                                                    )
                                        }
                                    } else {
                                        // Every other state, including a null testState, is stored
                                        // with a start time of 0.
                                        ContentDatabase.getInstance()
                                                .updateQuizStatus(
                                                        fixedMock.mappingId,
                                                        fixedMock.fixedMockPkgId,
                                                        attemptedStatus.testState,
                                                        0L,
                                                        currentTime,
                                                        fixedMock.timeLimitMinutes
                                                )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Sorting applies only within this page, not across pages.
            val sortedData: List<StorefrontQuizData> =
                    response.body()?.data?.sortedWith(DescendingDateComparator()) ?: emptyList()
            // Filtering happens after all the database writes, so unpublished tests still get
            // registration and attempt data stored.
            val publishedList: List<StorefrontQuizData> =
                    sortedData.filter {
                        it.isPublished
                    }//filter published items only and then return

            // nextKey checks the raw server list, not publishedList, so a page whose items are all
            // unpublished still advances. Paging ends only when the server returns an empty list.
            LoadResult.Page(
                    data = publishedList,
                    prevKey = if (pageIndex == 0) null else pageIndex - 1,
                    nextKey = if (response.body()?.data?.isEmpty() == true) null else 1 + pageIndex
            )
        } catch (e: IOException) {
            // The narrower catches come first because Exception would also match them; every
            // branch passes the throwable through unchanged.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Rebuilds the key of the page nearest the anchor from its neighbours. For example, prevKey 2
     * and nextKey 4 give 3; on the last page nextKey is null, so prevKey + 1 is used. With no
     * anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, StorefrontQuizData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.nextKey?.minus(1) ?: anchorPage?.prevKey?.plus(1)
        }
    }

    private class DescendingDateComparator : Comparator<StorefrontQuizData> {
        override fun compare(p0: StorefrontQuizData, p1: StorefrontQuizData): Int {
            // The arguments are swapped so that later createdAt values come first.
            return compareValues(p1.createdAt, p0.createdAt)
        }
    }
}
