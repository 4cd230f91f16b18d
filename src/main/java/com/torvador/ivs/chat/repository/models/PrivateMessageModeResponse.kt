package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class uses kotlinx.serialization rather than Gson. A missing Attributes object gives an
 * empty map, so private mode reads as disabled.
 */
@Serializable
@Keep
data class PrivateMessageModeResponse(
    @SerialName("Attributes")
    val attributes: HashMap<String, String> = hashMapOf()
) {
    // Derived from the attributes map; only the map takes part in equality and copy
    val privateMode: String? = attributes["privatemode"]
    /**
     * Only the exact value "private_enable" turns private mode on. An absent value or any other
     * value gives false.
     */
    val isPrivateModeEnable: Boolean = privateMode == "private_enable"
}
