/*
 * Keeps a replaceable list of push platforms, empty until assigned.
 */
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

internal class PushPlatformsHolder {
    
    var platforms = listOf<PushPlatform>()
}
