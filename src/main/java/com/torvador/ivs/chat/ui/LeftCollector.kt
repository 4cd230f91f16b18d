/*
 * Handles a leave event, acting only when it names the current user.
 */
package com.torvador.ivs.chat.ui

import com.torvador.ivs.player.ui.ElmeVioActivity

private class LeftCollector(private val chatFragment: ChatFragment): suspend (String) -> Unit {
    override suspend fun invoke(left: String){
        // Other users' ids are ignored.
        if(left == chatFragment.viewModel.userId){
            chatFragment.viewModel.sendMessage("Left")
            chatFragment.leaveChat()
            (chatFragment.requireActivity() as? ElmeVioActivity)?.showErrorState()
        }
    }
}
