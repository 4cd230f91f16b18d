package com.torvador.modules.storefront.model

import androidx.annotation.Keep

import hk.c_2

/**
 * fileSize is sent as a String, not a number.
 */
@Keep
data class DTBStateRequest(
    @c_2("bucket")
    val bucket: String,
    @c_2("fileSize")
    val fileSize: String
)
