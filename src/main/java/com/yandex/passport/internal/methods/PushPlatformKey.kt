/*
 * Enum key that stores a PushPlatform as its ordinal under "push-platform-key".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PushPlatform

internal object PushPlatformKey : EnumKey<PushPlatform>("push-platform-key", PushPlatform::class)
