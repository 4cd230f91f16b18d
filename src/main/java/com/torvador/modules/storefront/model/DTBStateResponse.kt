/*
 * Response whose data key holds a DTBResponseData; data stays null when the key is absent.
 */
package com.torvador.modules.storefront.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DTBStateResponse(
    @SerializedName("data")
    val `data`: DTBResponseData? = null
)
