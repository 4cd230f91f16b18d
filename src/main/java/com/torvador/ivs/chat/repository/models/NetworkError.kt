package com.torvador.ivs.chat.repository.models

/**
 * Chat failures published on the error flows. RAW_ERROR carries the server's (or the socket's)
 * own text and code in rawError and rawCode, set by whoever emits it.
 */
enum class NetworkError {
    CONNECTION_FAILED,
    MESSAGE_RECEIVE_FAILED,
    MESSAGE_SEND_FAILED,
    RAW_ERROR;

    var rawError: String? = null
    var rawCode: Int? = null
}
