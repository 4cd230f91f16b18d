/*
 * Gson envelope whose "data" array decodes into StorefrontQuizData items. @Keep stops the shrinker
 * from removing the class.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.storefront.model.StorefrontQuizData

@Keep
data class FixedMockResponse(
    @SerializedName("data")
    val data: List<StorefrontQuizData>? = null
)
