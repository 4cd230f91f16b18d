/*
 * Sends a feedback request through MultiApiInterface on the IO dispatcher and turns the outcome
 * into a ResponseWrapper. A successful response gives a success status with the response body, and
 * anything else gives a failure status with null data.
 */
package com.torvador.modules.basecomponent

import com.torvador.modules.gold.shared.net.ResponseWrapper
import com.torvador.modules.gold.shared.net.STATUS
import app.base.FeedbackRequestMetadata
import app.base.FeedbackResponseMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.factory.MultiApiInterface

class FeedbackUseCase(private val feedbackApi: MultiApiInterface) {
    suspend fun feedbackData(feedbackRequestMetadata: FeedbackRequestMetadata):
            ResponseWrapper<FeedbackResponseMetadata?> =
        withContext(Dispatchers.IO) {
            try {
                val response = feedbackApi.feedbackResponse(feedbackRequestMetadata)
                if (response.isSuccessful()) {
                    ResponseWrapper(STATUS.SuccessStatus.INSTANCE, response.body())
                } else {
                    ResponseWrapper<FeedbackResponseMetadata?>(
                        STATUS.FailureStatus.INSTANCE, null
                    )
                }
            } catch (e: Exception) {
                // Exceptions from the call are caught here and become the same failure wrapper as
                // an unsuccessful response, so callers get a result instead of a thrown error.
                ResponseWrapper<FeedbackResponseMetadata?>(
                    STATUS.FailureStatus.INSTANCE, null)
            }
        }
}
