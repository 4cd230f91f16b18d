/*
 * Holds the sender of a pinned message: a user id and a string attribute map that is empty by
 * default.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedSender (
    @SerializedName("UserId")
    val id: String = "",
    @SerializedName("Attributes")
    val attributes: Map<String, String> = emptyMap(),
)
