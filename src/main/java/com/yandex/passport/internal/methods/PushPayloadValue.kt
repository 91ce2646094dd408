/*
 * Pairs a PushPayload with PushDataKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.PushPayload

internal class PushPayloadValue(pushPayload: PushPayload) : KeyedValue<PushPayload>(PushDataKey, pushPayload)
