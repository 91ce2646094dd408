/*
 * Error reason type whose one case wraps an exception of unknown kind.
 */
package com.yandex.quark.lite.errors

import com.yandex.quark.errors.QuarkError

sealed class QuarkLightErrors : QuarkError.InternalClientError.AbstractReason {
    data class UnknownError(val ex: Exception) : QuarkLightErrors()
}
