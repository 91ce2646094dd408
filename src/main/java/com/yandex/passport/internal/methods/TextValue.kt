/*
 * Pairs a nullable string with TextValueKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class TextValue(value: String?) : KeyedValue<String?>(TextValueKey, value)
