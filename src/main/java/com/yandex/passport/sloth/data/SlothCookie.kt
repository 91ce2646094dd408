package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.CommonEnvironment

/** A session cookie a web sign-in page hands over, for the environment it was issued in. */
data class SlothCookie(
    val environment: CommonEnvironment,
    val value: String,
    val url: String?,
)
