/*
 * Defines a plain exception type whose message is the given reason string.
 */
package com.yandex.messaging.internal.authorized.sync

class PushTokenValidationException(reason: String) : Exception(reason)
