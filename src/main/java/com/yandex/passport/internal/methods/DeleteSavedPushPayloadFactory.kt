/*
 * Builds a Method.DeleteSavedPushPayload from a bundle by passing the whole bundle to its
 * constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object DeleteSavedPushPayloadFactory : (Bundle) -> Method.DeleteSavedPushPayload {
    override fun invoke(bundle: Bundle): Method.DeleteSavedPushPayload = Method.DeleteSavedPushPayload(bundle)
}
