/*
 * Serializable model with one metadata type field, which input may omit.
 */
package com.torvador.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MetaDataBaseModel(
    val meta_data_type: String = ""
)
