package com.yandex.passport.sloth.dependencies

/** The cookies that sign a web page in for an account. */
data class SlothAuthCookie(val cookies: List<String>)
