package com.torvador.ivs.chat.repository.models

import androidx.annotation.Keep
import hk.c_2

/**
 * classMetaData is nullable, so callers must handle a response without it.
 */
@Keep
data class StreamingResponse(
    @c_2("data") val classMetaData: ClassMetaData?
) : BaseResponse()
