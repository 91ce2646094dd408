package com.yandex.messaging.core.net

/** A backend call that failed: [error] is the error code it answered (ApiError's code). */
class NetworkException(val error: Int) : Exception("backend call failed: $error")
