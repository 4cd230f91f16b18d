/*
 * A shared Json instance that encodes defaults, skips unknown keys and parses leniently.
 */
package com.torvador.ivs.common

import kotlinx.serialization.json.Json

val json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    isLenient = true
}
