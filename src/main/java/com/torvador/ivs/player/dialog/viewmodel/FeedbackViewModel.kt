/*
 * Holds feedback-submission state: init collects the repository's feedbackStatusFlow into
 * feedbackSubmitted, and postStudentFeedback only starts the repository call.
 */
package com.torvador.ivs.player.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import player.launchInScope
import app.requests.StudentFeedbackRequest
import com.torvador.ivs.player.networking.PlayerRepository
import kotlinx.coroutines.launch

class FeedbackViewModel(private var repository: PlayerRepository) : ViewModel(){
    val feedbackSubmitted = MutableLiveData<Boolean>()

    init {
        launchInScope {
            repository.feedbackStatusFlow.collect(FeedbackStateCollector(this@FeedbackViewModel))
        }
    }

    /**
     * Runs in viewModelScope, so the call is cancelled if the view model is cleared, and its
     * return value is ignored here.
     */
    fun postStudentFeedback(request: StudentFeedbackRequest) {
        viewModelScope.launch {
            repository.postStudentFeedback(request)
        }
    }

}
