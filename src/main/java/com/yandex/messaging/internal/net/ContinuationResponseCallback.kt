/*
 * Turns an AuthorizedApiCalls response callback into the result of a suspended coroutine: a
 * response resumes it with Success, and an error code resumes it with Failure(ApiError(code)).
 * Neither resumes once the coroutine's Job is no longer active.
 */
package com.yandex.messaging.internal.net

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import unnamed.ApiError
import com.yandex.quark.utils.Result as Result2

class ContinuationResponseCallback<T>(
    private val cont: Continuation<Result2<T, ApiError>>
) : AuthorizedApiCalls.ResponseCallback<T> {

    override fun onSuccess(response: T) {
        if (cont.context.isActive) {
            cont.resume(Result2.Success(response))
        }
    }

    override fun onError(code: Int): Boolean {
        if (cont.context.isActive) {
            cont.resume(Result2.Failure(ApiError(code)))
        }
        // Returns true for every error code.
        return true
    }
}
