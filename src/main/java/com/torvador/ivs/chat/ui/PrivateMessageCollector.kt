package com.torvador.ivs.chat.ui

import utils.setVisible

private class PrivateMessageCollector(private val chatFragment: ChatFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(privateMessageChatDisabled: Boolean){
        // Title and bottom view share one flag, so they always toggle together.
        chatFragment.binding.titlePrivateMessage.setVisible(privateMessageChatDisabled)
        chatFragment.binding.bottomView.setVisible(privateMessageChatDisabled)
    }
}
