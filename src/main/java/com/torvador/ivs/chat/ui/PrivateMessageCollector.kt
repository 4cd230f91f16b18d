/*
 * Shows the private-message title and bottom view only while the private-message flag is true.
 */
package com.torvador.ivs.chat.ui

import app.ui.bindingadapters.ViewExtensionsKt.setVisible

private class PrivateMessageCollector(private val chatFragment: ChatFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(privateMessageChatDisabled: Boolean){
        setVisible(chatFragment.binding.titlePrivateMessage, privateMessageChatDisabled)
        setVisible(chatFragment.binding.bottomView, privateMessageChatDisabled)
    }
}
