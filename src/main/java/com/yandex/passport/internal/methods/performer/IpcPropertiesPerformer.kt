/*
 * Stores the push platforms carried by the method into the shared PushPlatformsHolder, replacing
 * the held value. A throw during assignment becomes a failed Result; otherwise the result is
 * success with Unit.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.provider.communication.PushPlatformsHolder
import kotlin.Result

internal class IpcPropertiesPerformer(private val ipcPropertiesHolder: PushPlatformsHolder) :
    Performer<Unit, Method.ProvidePushProviderSupportedPlatforms> {

    override fun perform(method: Method.ProvidePushProviderSupportedPlatforms): Result<Unit> = runCatching {
        ipcPropertiesHolder.platforms = method.platforms
    }
}
