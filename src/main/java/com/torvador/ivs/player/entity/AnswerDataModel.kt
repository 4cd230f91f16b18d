/*
 * Serializable answer option: id and name plus mutable flags and figures.
 */
package com.torvador.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their defaults, and option_percentage is nullable, so an explicit null
 * stays null rather than becoming 0.0.
 */
@Serializable
@Keep
data class AnswerDataModel(val id: Int,
                         val name: String,
                         var isCorrect:Boolean = false,
                         var noOfStudentAnsweredPercentage: String = "0%",
                         var option_percentage: Double? = 0.0,
                         var isSubmitted: Boolean = false,
                         var isSelected: Boolean = false,
                         var isPublished: Boolean = false)
