/*
 * Builds a Method.SetCurrentAccount by handing the whole bundle to its constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object SetCurrentAccountFactory : (Bundle) -> Method.SetCurrentAccount {
    override fun invoke(bundle: Bundle): Method.SetCurrentAccount = Method.SetCurrentAccount(bundle)
}
