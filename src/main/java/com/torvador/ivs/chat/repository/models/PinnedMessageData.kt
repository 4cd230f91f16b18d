/*
 * Wraps the pinned messages read from the androidPinMessages key, and the list itself may be null.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedMessageData(
    @SerializedName("androidPinMessages")
    val androidPinMessages: List<PinnedMessageResponse>?
)
