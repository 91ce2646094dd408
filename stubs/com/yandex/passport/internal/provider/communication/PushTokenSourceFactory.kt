// Stand-in for the SDK's host-side push token source, which asks the push services the host app
// ships (Firebase, HMS, RuStore: outside services) for their tokens. No push service runs here, so
// there is no token for any platform unless a test's own call puts one in [tokens].
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

internal object PushTokenSourceFactory {
    /** The tokens the push services would give, by platform: none unless a test sets one. */
    val tokens = java.util.concurrent.ConcurrentHashMap<PushPlatform, String>()

    fun create(): PushTokenSource = object : PushTokenSource {
        override suspend fun fetchToken(platform: PushPlatform): String? = tokens[platform]
    }
}
