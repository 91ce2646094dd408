/*
 * Turns a token response callback into a MasterToken built from the response's token, or throws
 * the exception mapped from the backend error.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.ErrorData
import com.yandex.passport.common.network.RequestCallback
import com.yandex.passport.data.models.TokenResponse

internal fun <T : TokenResponse> RequestCallback<T, ErrorData.RequestError>.toMasterToken(): MasterToken =
    when (this) {
        is RequestCallback.Success -> MasterToken.from(value.token)
        is RequestCallback.Failure -> {
            val errorList = errorData.errors
            errorList.forEach { it.throwBackendError() }
            // Reached only if the error list is empty, since throwBackendError never returns; this
            // throws IllegalStateException.
            error("Internal error: Can't throw exception for error list $errorList")
        }
    }

internal fun <T : TokenResponse> RequestCallback<T, ErrorData.SingleError>.toMasterTokenOrThrow(): MasterToken =
    when (this) {
        is RequestCallback.Success -> MasterToken.from(value.token)
        is RequestCallback.Failure -> {
            // This branch always throws, since throwBackendError never returns.
            errorData.error.throwBackendError()
        }
    }
