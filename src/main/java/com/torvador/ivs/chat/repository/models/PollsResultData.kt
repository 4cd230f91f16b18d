/*
 * Wraps the poll options read from the newRecords key, and the list may be null.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsResultData(
    @SerializedName("newRecords")
    val newRecords: List<PollsOptionsData>?
)
