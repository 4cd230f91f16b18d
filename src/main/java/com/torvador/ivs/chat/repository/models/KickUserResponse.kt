package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent Attributes decode to an empty map, so userId is then null rather than an error.
 */
@Serializable
@Keep
data class KickUserResponse(
    @SerialName("Attributes")
    val attributes: HashMap<String, String> = HashMap()
) {
    // Taken from the "UserId" attribute unless the payload sets it directly
    val userId: String? = attributes["UserId"]
}
