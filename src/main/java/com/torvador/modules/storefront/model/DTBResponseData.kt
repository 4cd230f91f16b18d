/*
 * Gson-mapped data carrying the signedUrl and tempS3Url strings, either of which may be null.
 */
package com.torvador.modules.storefront.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DTBResponseData(
    @SerializedName("signedUrl")
    val signedUrl: String?,
    @SerializedName("tempS3Url")
    val tempS3Url: String?
)
