/*
 * Pairs a PushPlatform with PushPlatformKey, which writes its ordinal.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PushPlatform

internal class PushPlatformValue(pushPlatform: PushPlatform) : KeyedValue<PushPlatform>(PushPlatformKey, pushPlatform)
