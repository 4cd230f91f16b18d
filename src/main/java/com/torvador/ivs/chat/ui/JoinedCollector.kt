/*
 * Announces a join when the joined flow emits true.
 */
package com.torvador.ivs.chat.ui

private class JoinedCollector(private val chatFragment: ChatFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(joined: Boolean){
        if(joined){
            chatFragment.viewModel.sendMessage("Joined")
            // The empty observer is bound to viewLifecycleOwner, so observation stops with the
            // view.
            chatFragment.viewModel.syncUserJoined().observe(chatFragment.viewLifecycleOwner){}
        }
    }
}
