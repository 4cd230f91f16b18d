/*
 * Loads a channel's handouts through the use case and exposes them as UI state. On creation, the
 * channel id from the arguments starts a fetch. The view model then collects the use case's
 * handout stream into a private mutable state flow, storing each list or adding an error when a
 * list is empty. A public flow maps that state to its UI form, and download progress is passed
 * straight to the use case.
 */
package com.torvador.modules.videos.recordedvideos.handouts.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvador.app.R
import handouts.HandoutsState
import handouts.HandoutsViewModelState
import com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase
import result.ErrorMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

class HandoutsViewModel(
    private val useCase: RecordedVideosUseCase,
    arguments: Bundle?
) : ViewModel() {

    /**
     * Starts with no handouts, the boolean flag true and no error messages.
     */
    private val _uiState = MutableStateFlow(
        HandoutsViewModelState(null, true, emptyList())
    )

    /**
     * Shared eagerly, with an initial value taken from the current state, so collectors get a
     * value at once.
     */
    val handouts: StateFlow<HandoutsState> = _uiState
        .map { state -> state.toUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _uiState.value.toUiState()
        )

    init {
        val channelId = arguments?.getString("CHANNEL_ID")
        getHandOutMessages(channelId)
    }

    fun getHandOutMessages(channelId: String?) {
        _uiState.update { it.copy(it.handouts, true, it.errorMessages) }
        viewModelScope.launch {
            // With a null id, the flag is set to true and nothing else runs.
            if (channelId != null) {
                useCase.getHandOutMessages(channelId = channelId)
            }

            if (channelId != null) {
                useCase.observeHandoutMessages(
                    channelId = channelId
                )?.distinctUntilChanged()?.collectLatest { list ->
                    if (list.isEmpty()) {
                        // An empty list keeps the current handouts and adds an error with a random
                        // id, so each empty emission adds one more error.
                        _uiState.update { current ->
                            current.copy(
                                current.handouts,
                                false,
                                current.errorMessages + ErrorMessage(
                                    UUID.randomUUID().mostSignificantBits,
                                    R.string.something_went_wrong
                                )
                            )
                        }
                    } else {
                        // Short pause before each attempt to publish the loaded list
                        _uiState.update { current ->
                            delay(300)
                            // If a newer list arrives during the pause, collectLatest cancels this
                            // update, so only the newest list is stored.
                            current.copy(list, false, current.errorMessages)
                        }
                    }
                }
            }
        }
    }

    fun updateHandoutDownloadingProgress(
        tag: String,
        progress: Int,
        downloadingId: Int
    ) {
        // Progress is only forwarded to the use case; the state flow is not changed here.
        viewModelScope.launch {
            useCase.updateHandOutDownloadingProgress(
                tag,
                progress,
                downloadingId
            )
        }
    }
}
