/*
 * Gson envelope whose "data" array decodes into a nullable list of MagazineData items, defaulting
 * to null.
 */
package com.torvador.modules.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torvador.modules.magazine.model.MagazineData

@Keep
data class FreeContentData(
    @SerializedName("data")
    val data: List<MagazineData>? = null
)
