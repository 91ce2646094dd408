/*
 * Pairs a nullable push id with PushIdKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class PushIdValue(pushId: String?) : KeyedValue<String?>(PushIdKey, pushId)
