/*
 * Shared JSON settings that skip unknown keys and accept non-strict input.
 */
package com.yandex.passport.data.network.core

import kotlinx.serialization.json.Json

internal val jsonFormat = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
