/*
 * Callback that reports whether an authenticator action succeeded or failed with an error.
 */
package com.yandex.quark.auth

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

public fun interface AuthenticatorActionCompletionListener {
    public fun onComplete(result: Result<Unit, out QuarkError>)
}
