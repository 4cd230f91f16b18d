/*
 * Forwards the pinned-chat input text to the fragment's sendInput.
 */
package com.torvador.ivs.chat.ui

private class PinChatInputHandler(private val chatFragment: ChatFragment): (String) -> Unit {
    override fun invoke(original: String){
        chatFragment.sendInput(original)
    }
}
