/*
 * Serializable wrapper pairing one poll question with a mutable, nullable update flag.
 */
package com.torvador.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PollDataModel(
    val data: PollQuestionModel,
    var updateFlag: Boolean? = false
)
