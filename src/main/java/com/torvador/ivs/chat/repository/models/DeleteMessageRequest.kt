/*
 * Request body for deleting a message: only id must be supplied, while action and reason fall back
 * to fixed defaults.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import com.torvador.ivs.chat.models.Actions
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DeleteMessageRequest(
    val id: String,
    val action: String = Actions.DELETE_MESSAGE.value,
    val reason: String = "Deleted by moderator"
)
