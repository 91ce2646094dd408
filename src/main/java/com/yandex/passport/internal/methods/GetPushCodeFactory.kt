/*
 * Builds a Method.GetPushCode by handing the whole bundle to its constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetPushCodeFactory : (Bundle) -> Method.GetPushCode {
    override fun invoke(bundle: Bundle): Method.GetPushCode = Method.GetPushCode(bundle)
}
