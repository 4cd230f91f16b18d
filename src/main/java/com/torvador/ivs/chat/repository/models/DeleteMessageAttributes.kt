/*
 * kotlinx.serialization maps the JSON key MessageID to messageId, which holds the ID of a deleted
 * message.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("Attributes")
data class DeleteMessageAttributes(
    @SerialName("MessageID") val messageId: String = ""
)
