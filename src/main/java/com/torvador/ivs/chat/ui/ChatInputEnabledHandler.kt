/*
 * Enables or disables the chat input field to match the given flag.
 */
package com.torvador.ivs.chat.ui

internal class ChatInputEnabledHandler(
    private val fragment: ChatFragment
) {

    suspend operator fun invoke(value: Boolean) {
        with(fragment) {
            binding.inputText.isEnabled = value
        }
    }
}
