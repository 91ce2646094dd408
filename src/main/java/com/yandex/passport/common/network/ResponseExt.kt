package com.yandex.passport.common.network

import okhttp3.Response

/**
 * The reply's body as text (empty when it has none); reading it consumes the body.
 */
fun Response.readBodyString(): String = body?.string().orEmpty()
