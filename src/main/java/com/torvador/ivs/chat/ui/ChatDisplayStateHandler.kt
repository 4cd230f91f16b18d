/*
 * Switches the fragment's flipper to child index 2 when the flag is true, and to index 0
 * otherwise.
 */
package com.torvador.ivs.chat.ui

internal class ChatDisplayStateHandler(
    private val fragment: ChatFragment
) {

    suspend operator fun invoke(value: Boolean) {
        with(fragment) {
            if (value == true) {
                binding.flipper.displayedChild = 2
            } else
                binding.flipper.displayedChild = 0
        }
    }
}
