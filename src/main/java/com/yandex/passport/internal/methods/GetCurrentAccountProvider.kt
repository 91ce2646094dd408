/*
 * Maps any bundle to Method.GetCurrentAccount, ignoring the bundle's contents.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetCurrentAccountProvider : (Bundle) -> Method<*> {
    override fun invoke(bundle: Bundle): Method<*> = Method.GetCurrentAccount
}
