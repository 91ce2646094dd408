/*
 * Single-object reason type to pass into QuarkError.InternalClientError.
 */
package com.yandex.quark.errors

sealed class OknyxReason : QuarkError.InternalClientError.AbstractReason {
    object AccessibilityNotSupported : OknyxReason()
}
