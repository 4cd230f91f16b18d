/*
 * Chat sender decoded with kotlinx.serialization from UserId and Attributes; name, avatar and role
 * are read from attribute keys at construction.
 */
package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Sender(
    @SerialName("UserId") val id: String = "",
    @SerialName("Attributes") val attributes: Map<String, String> = emptyMap()
) {
    var userName: String? = attributes["username"]
    val avatarSrc: String? = attributes["avatar"]
    val roleKey: String? = attributes["role"]

    /**
     * True when the avatar is absent or empty.
     */
    fun isUserAvatarIsEmptyOrNull() = avatarSrc?.isEmpty() ?: true
    /**
     * Takes the first character of a non-empty name, so "alice" yields "a"; otherwise returns an
     * empty string.
     */
    fun getUserPlaceholderText() = userName?.takeIf { it.isNotEmpty() }?.substring(0, 1) ?: ""
}
