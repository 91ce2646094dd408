/*
 * Helper that wraps an InternalClientError in Result.Failure; JvmName fixes the Java class name as
 * QuarkErrorKt.
 */
@file:JvmName("QuarkErrorKt")

package com.yandex.quark.errors

import com.yandex.quark.utils.Result

fun internalClientError(reason: QuarkError.InternalClientError.AbstractReason, message: String = ""):
        Result.Failure<QuarkError.InternalClientError> =
    Result.Failure(QuarkError.InternalClientError(reason, message))
