package com.torvador.ivs.chat.ui

import app.resources.StringResources
import utils.hideKeyboard
import utils.setVisible

private class ChatDisableCollector(private val chatFragment: ChatFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(chatDisabled: Boolean){
        if(!chatDisabled){
            // When the flag is false, the keyboard is hidden and any typed draft discarded before
            // the other views are updated.
            chatFragment.hideKeyboard()
            chatFragment.binding.messageInput.text.clear()
        }
        chatFragment.binding.chatDisableBG.setVisible(!chatDisabled)

        chatFragment.binding.messageInput.hint = chatFragment.getString(if(!chatDisabled) StringResources.teacher_turned_off_chats else StringResources.hint_send_message)
    }
}
