/*
 * Builds InboxViewModel instances for ViewModelProvider, and each one gets the same
 * InboxRepository. Any other requested class, or a failure while constructing, falls through to
 * the default Factory.create.
 */
package com.moengage.inbox.ui.internal.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.moengage.core.internal.logger.Logger
import com.moengage.inbox.ui.internal.InboxRepository

/**
 * Creates [InboxViewModel] instances.
 */
internal class InboxViewModelFactory(
    private val inboxUiRepository: InboxRepository
) : ViewModelProvider.Factory {

    private val tag = "InboxUi_2.1.2_InboxViewModelFactory"

    /**
     * The unchecked cast holds because the assignability test below ensures an InboxViewModel is a
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            when {
                modelClass.isAssignableFrom(InboxViewModel::class.java) -> {
                    return InboxViewModel(
                        inboxUiRepository
                    ) as T
                }
            }
        } catch (e: Exception) {
            Logger.log(1, e) { "$tag create() : " }
        }
        return super.create(modelClass)
    }
}
