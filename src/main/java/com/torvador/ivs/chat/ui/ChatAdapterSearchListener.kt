/*
 * Passes each search query unchanged to the fragment's message filter.
 */
package com.torvador.ivs.chat.ui

internal class ChatAdapterSearchListener(
    private val fragment: ChatFragment
) : (String) -> Unit {

    override fun invoke(query: String) {
        fragment.filterMessages(query)
    }
}
