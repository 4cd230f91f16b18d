/*
 * Shows both the progress view and the input field when the flag is true, and removes both from
 * layout otherwise.
 */
package com.torvador.ivs.chat.ui

import android.view.View

internal class ChatLoaderVisibilityHandler(
    private val fragment: ChatFragment
) {

    suspend operator fun invoke(value: Boolean) {
        with(fragment) {
            binding.pr.visibility = if (value) View.VISIBLE else View.GONE
            binding.inputText.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
