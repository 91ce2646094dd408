package com.yandex.passport.internal.entities

import kotlinx.serialization.json.JsonObject

/** What a sign-in track carries for the app (a web page left it under a process tag), as the backend gave it. */
data class TrackPayload(
    val payload: JsonObject,
)
