/*
 * Clears the view model's sticker flag shortly after the input gains focus.
 */
package com.torvador.ivs.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class FocusDelayCollector(private val chatFragment: ChatFragment,private val isFocused: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens unless stickers are showing and the field is focused.
        if(!chatFragment.viewModel.isShowingStickers || !isFocused) return
        delay(300)
        chatFragment.viewModel.isShowingStickers = false
    }
}
