/*
 * Builds a Method.GetToken by passing the whole bundle to its constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetTokenFactory : (Bundle) -> Method.GetToken {
    override fun invoke(bundle: Bundle): Method.GetToken = Method.GetToken(bundle)
}
