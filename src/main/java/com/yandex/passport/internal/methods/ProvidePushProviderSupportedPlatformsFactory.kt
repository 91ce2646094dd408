/*
 * Builds a Method.ProvidePushProviderSupportedPlatforms from a bundle, passing the bundle straight
 * to its constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object ProvidePushProviderSupportedPlatformsFactory :
    (Bundle) -> Method.ProvidePushProviderSupportedPlatforms {
    override fun invoke(bundle: Bundle): Method.ProvidePushProviderSupportedPlatforms =
        Method.ProvidePushProviderSupportedPlatforms(bundle)
}
