/*
 * Builds a FeedbackRequestMetadata from the rating form values and submits it through
 * FeedbackUseCase in viewModelScope. It then publishes the response body to a LiveData that the
 * rating screen observes.
 */
package com.torvador.modules.basecomponent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.FeedbackRequestMetadata
import app.base.FeedbackResponseMetadata
import kotlinx.coroutines.launch
import app.logging.CrashLogger

class FeedbackViewModel(private val feedbackUseCase: FeedbackUseCase) : ViewModel() {
    private val resultLiveData = MutableLiveData<FeedbackResponseMetadata>()

    fun purchaseFeedback(        fileId: Int,
                                 rating: Int,
                                 feedbackType: Int,
                                 couponCode: String,
                                 responseText: String
    ) {
        val feedbackRequest = FeedbackRequestMetadata(
            fileId,
            rating,
            feedbackType,
            couponCode,
            responseText
        )

        viewModelScope.launch {
            try {
                // Failures arrive as a wrapper with null data, so nothing is posted for them. A
                // success with a null body also posts nothing, which leaves any earlier value in
                // place.
                feedbackUseCase.feedbackData(feedbackRequest).data?.let {
                    resultLiveData.value = it
                }
            } catch (e: Exception) {
                CrashLogger.getInstance().logException(e)
            }
        }

    }

    fun getResultLiveData(): MutableLiveData<FeedbackResponseMetadata> {
        return resultLiveData
    }
}
