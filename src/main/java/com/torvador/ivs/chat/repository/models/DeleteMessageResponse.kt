/*
 * Decodes a delete reply; a missing Attributes object falls back to a default
 * DeleteMessageAttributes instead of failing.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeleteMessageResponse (
    @SerialName("Attributes") val attributes: DeleteMessageAttributes = DeleteMessageAttributes()
)
