/*
 * Describes one pinned chat event as Gson reads it from capitalised JSON keys: its type, ids,
 * text, optional attributes and sender.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only eventType and content are var, so only these two can be reassigned after parsing.
 */
@Keep
data class PinnedMessageResponse(
    @SerializedName("Type")
    var eventType: String = EventTypes.MESSAGE.value,
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("RequestId")
    val requestId: String = "",
    @SerializedName("Content")
    var content: String = "",
    @SerializedName("Attributes")
    val attributes: PinnedMessageAttributes? = null,
    @SerializedName("Sender")
    val sender: PinnedSender = PinnedSender()
)
