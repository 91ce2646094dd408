/*
 * Pairs a nullable string with ExtraStringKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class ExtraStringValue(value: String?) : KeyedValue<String?>(ExtraStringKey, value)
