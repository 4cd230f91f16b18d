/*
 * Serializable poll question with mutable options, result, submission and timeout state.
 */
package com.torvador.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * When input omits startTime, it takes the current epoch milliseconds at construction.
 */
@Keep
@Serializable
data class PollQuestionModel(
    val id:Int,
    val poll_description: String = "",
    val poll_type: String,
    var options : MutableList<AnswerDataModel>,
    var publish_result : Boolean = false,
    var isSubmitted: Boolean = false,
    var timeout: Int,
    var startTime: Long = System.currentTimeMillis()
)
