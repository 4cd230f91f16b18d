/*
 * Describes one poll option: its name and a nullable percentage read from the option_percentage
 * key.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsOptionsData(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("option_percentage")
    val option_percentage: Int?
)
