/*
 * Pairs a nullable string with StringValueKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class StringValue(value: String?) : KeyedValue<String?>(StringValueKey, value)
