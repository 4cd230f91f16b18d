/*
 * Reacts to the chat-disabled flag by hiding the keyboard, clearing input, toggling the blocking
 * background and swapping the input hint.
 */
package com.torvador.ivs.chat.ui

import app.resources.StringResources
import utils.hideKeyboard
import app.ui.bindingadapters.ViewExtensionsKt.setVisible

private class ChatDisableCollector(private val chatFragment: ChatFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(chatDisabled: Boolean){
        // Only a false flag hides the keyboard and discards typed text; true leaves both alone.
        if(!chatDisabled){
            chatFragment.hideKeyboard()
            chatFragment.binding.inputText.text.clear()
        }
        // Background shows when the flag is false.
        setVisible(chatFragment.binding.chatDisableBackground, !chatDisabled)

        chatFragment.binding.inputText.hint = chatFragment.getString(if(!chatDisabled) StringResources.teacher_turned_off_chats else StringResources.hint_send_message)
    }
}
