/*
 * Wraps the API endpoint from networkClient for the player. Lookups and submits return their
 * result directly, and any thrown exception or unsuccessful response becomes null or false. Issue
 * reports and student feedback are sent inside launchInBackground instead, and their outcome is
 * written into two private flows that are exposed as read-only StateFlows, so callers observe the
 * result rather than awaiting it. PDF bytes bypass the client and come from a plain HTTPS
 * connection on the IO dispatcher.
 */
package com.torvador.ivs.player.networking

import utils.createEventFlow
import utils.launchInBackground
import app.requests.IssueReportRequest
import app.requests.StudentFeedbackRequest
import app.requests.SubmitPollRequest
import app.requests.UserLeftRequest
import com.torvador.ivs.chat.repository.models.StreamingResponse
import com.torvador.ivs.chat.repository.models.UserBlockedResponse
import com.torvador.ivs.chat.repository.networking.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class PlayerRepository(private val networkClient: NetworkClient) {
    // States for values updation
    private val feedbackStatus = createEventFlow()
    /**
     * Read-only view of feedbackStatus. Because it is a StateFlow, writing the same Boolean twice
     * in a row does not notify collectors again.
     */
    val feedbackStatusFlow = feedbackStatus.asStateFlow()

    private val issueReportStatus = createEventFlow()
    val issueReportStatusFlow = issueReportStatus.asStateFlow()

    // Suspend Types
    suspend fun checkIsUserBlockedByTeacher(
        teacherId: String,
        userId: String
    ): UserBlockedResponse? {
        try {
            val result = networkClient.getApiEndpoint().checkIsUserBlockedByTeacher(teacherId, userId)
            // A successful response can still carry a null body, so null here stands for HTTP
            // errors, thrown exceptions and empty bodies alike.
            return if (result.isSuccessful) result.body() else null
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun getStreamingData(teacherId: String): StreamingResponse? {
        try {
            val result = networkClient.getApiEndpoint().getStreamingData(teacherId)
            return if (result.isSuccessful) result.body() else null
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun getStreamingMetaData(teacherId: String): StreamingResponse? {
        try {
            val result = networkClient.getApiEndpoint().getStreamingMetaData(teacherId)
            return if (result.isSuccessful) result.body() else null
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun postIssueReport(
        issueReportRequest: IssueReportRequest
    ) {
        // The call returns once the background work is started. The outcome arrives later through
        // issueReportStatusFlow.
        launchInBackground {
            try {
                val result = networkClient.getApiEndpoint().postIssueReport(issueReportRequest)
                // True only when both checks pass. For example, a 200 response whose body has
                // success = false gives false, and a null body makes the comparison with true
                // fail.
                issueReportStatus.value = result.isSuccessful && result.body()?.success == true
            } catch (e: Exception) {
                issueReportStatus.value = false
            }
        }
    }

    suspend fun postStudentFeedback(
        studentFeedbackRequest: StudentFeedbackRequest
    ) {
        launchInBackground {
            try {
                val result = networkClient.getApiEndpoint().postStudentFeedback(studentFeedbackRequest)
                feedbackStatus.value = result.isSuccessful && result.body()?.success == true
            } catch (e: Exception) {
                feedbackStatus.value = false
            }
        }
    }

    suspend fun submitPoll(pollRequest: SubmitPollRequest): Boolean {
        try {
            val result = networkClient.getApiEndpoint().submitPoll(pollRequest)
            // Only the HTTP status is checked here, and the body is never read, unlike the report
            // and feedback posts.
            return result.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

    suspend fun syncUserLeft(userLeftRequest: UserLeftRequest): Boolean {
        try {
            val result = networkClient.getApiEndpoint().syncUserLeft(userLeftRequest)
            return result.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

    // Returns null on any failure, including non-HTTPS URLs and non-200 responses
    suspend fun fetchPdfStreamData(pdfUrl: String): InputStream? {
        // Opening the connection and reading responseCode block the thread, so the work runs on
        // Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                val url = URL(pdfUrl)
                val connection = url.openConnection() as HttpsURLConnection
                // Only exactly 200 yields a stream. The returned stream is never closed here, so
                // the caller must close it.
                return@withContext if (connection.responseCode == HttpURLConnection.HTTP_OK) BufferedInputStream(connection.getInputStream()) else null
            } catch (e: Exception) {
                null
            }
        }
    }
}
