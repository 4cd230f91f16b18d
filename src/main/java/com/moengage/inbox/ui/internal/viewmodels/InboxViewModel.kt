package com.moengage.inbox.ui.internal.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executors
import com.moengage.inbox.core.model.InboxData
import com.moengage.core.internal.logger.Logger
import com.moengage.inbox.ui.internal.InboxRepository

/**
 * The view model for Inbox data.
 */
internal class InboxViewModel(
    private val inboxUiRepository: InboxRepository
) : ViewModel() {

    private val tag = "InboxUi_2.1.2_InboxViewModel"

    /**
     * A single thread runs loads one at a time in submission order, so the last requested filter's
     * result is posted last.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private val messagesLiveData: MutableLiveData<InboxData> = MutableLiveData()

    /**
     * Returns the [LiveData] which can be observed to get updates on inbox data.
     */
    fun getInboxMessagesLiveData(): LiveData<InboxData> {
        Logger.log {
            "$tag getInboxMessagesLiveData() : Will fetch messages."
        }

        return messagesLiveData
    }

    /**
     * Load inbox messages for given filter and post it to the [LiveData] object.
     * The [LiveData] is exposed by the view model.
     */
    fun loadInboxMessages(filter: String) {
        Logger.log {
            "$tag loadInboxMessages() : "
        }
        // This only catches a failed submission. Exceptions from the repository end up in the
        // discarded Future.
        try {
            executor.submit {
                // postValue is needed because this runs on the executor thread. If several values
                // are posted before the main thread handles them, observers get only the latest.
                messagesLiveData.postValue(
                    when {
                        // If no filter is given, return all messages
                        filter.isBlank() -> inboxUiRepository.getAllMessages()
                        // If a filter is given, only fetch the messages for the given filter
                        else -> inboxUiRepository.getFilteredMessages(filter)
                    }
                )
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag loadInboxMessages() : " }
        }
    }
}
