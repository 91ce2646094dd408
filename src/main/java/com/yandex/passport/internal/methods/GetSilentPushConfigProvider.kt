/*
 * Maps any bundle to Method.GetSilentPushConfig, ignoring the bundle's contents.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetSilentPushConfigProvider : (Bundle) -> Method<*> {
    override fun invoke(bundle: Bundle): Method<*> = Method.GetSilentPushConfig
}
