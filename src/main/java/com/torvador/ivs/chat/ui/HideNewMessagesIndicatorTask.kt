/*
 * When loading is set, suspends 300 ms and then clears the loading flag; otherwise returns at
 * once.
 */
package com.torvador.ivs.chat.ui

import kotlinx.coroutines.delay

internal class HideNewMessagesIndicatorTask(
    private val fragment: ChatFragment
) {

    suspend operator fun invoke() {
        with(fragment) {
            if (chatRoomViewModel.isLoading()) {
                delay(300)
                chatRoomViewModel.setLoading(false)
            }
        }
    }
}
