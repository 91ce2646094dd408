package com.yandex.passport.internal.entities

import com.yandex.passport.internal.Environment

/** A sign-in track the backend opened ([value]), in the environment whose backend holds it. */
data class TrackId(val value: String, val environment: Environment)
