package com.torvador.modules.storefront.model

import androidx.annotation.Keep

import hk.c_2

/**
 * A response without data leaves data null.
 */
@Keep
data class DTBStateResponse(
    @c_2("data")
    val `data`: DTBResponseData? = null
)
