/*
 * Maps any bundle to Method.GetSavedPushPayload, ignoring the bundle's contents.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object GetSavedPushPayloadProvider : (Bundle) -> Method<*> {
    override fun invoke(bundle: Bundle): Method<*> = Method.GetSavedPushPayload
}
