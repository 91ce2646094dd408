/*
 * Suspends while fetching a push token for a platform and may return null.
 */
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

internal interface PushTokenSource {
    
    suspend fun fetchToken(platform: PushPlatform): String?
}
