/*
 * Base exception for call failures, built from a message alone.
 */
package com.yandex.messaging.calls.call.exceptions

open class CallException(message: String) : Exception(message)
