/*
 * Pairs a list of push platforms with PushPlatformListKey, which writes their names.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PushPlatform

internal class PushPlatformListValue(platforms: List<PushPlatform>) : KeyedValue<List<PushPlatform>>(PushPlatformListKey, platforms)
