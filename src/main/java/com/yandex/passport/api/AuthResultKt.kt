/*
 * Converts an AuthResult into an ActivityResult whose result code identifies the variant and whose
 * Bundle carries that variant's fields. It also turns a SlothHostException into an AuthResult.
 */
package com.yandex.passport.api

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.util.createResult
import com.yandex.passport.sloth.SlothHostException

/**
 * The result codes are RESULT_CANCELED for Cancelled with no extras, 13 for Failed, RESULT_OK for
 * SuccessItem and 42 for SuccessUrl, so a receiver must pick the bundle keys that match the code.
 */
fun AuthResult.toActivityResult(): ActivityResult {
    return when (this) {
        AuthResult.Cancelled -> createResult(
             RESULT_CANCELED
        )
        is AuthResult.Failed -> createResult(
             13,
            failureToBundle()
        )
        is AuthResult.SuccessItem -> createResult(
             RESULT_OK,
            successItemToBundle()
        )
        is AuthResult.SuccessUrl -> createResult(
            42,
            successUrlToBundle()
        )
    }
}

fun AuthResult.SuccessUrl.successUrlToBundle(): Bundle = bundleOf("url" to url, "purpose" to purpose)

/**
 * params may be null, and it is then stored as a null entry under the "params" key.
 */
fun AuthResult.SuccessItem.successItemToBundle(): Bundle = bundleOf("item" to item, "params" to params)

/**
 * The throwable goes into the bundle under "exception" as a Serializable value.
 */
fun AuthResult.Failed.failureToBundle(): Bundle = bundleOf("exception" to throwable)

/**
 * If results is non-empty and its first entry is successful, the exception counts as a cancel.
 * Otherwise, including when the list is empty, every result is wrapped in a
 * PassportHostProcessedException.
 */
fun SlothHostException.fromSlothResult(): AuthResult {
    val hostExceptionFirstPart = results.firstOrNull()
    return if (hostExceptionFirstPart != null && hostExceptionFirstPart.isSuccessful) {
        AuthResult.Cancelled
    } else {
        AuthResult.Failed(PassportHostProcessedException.of(results))
    }
}
