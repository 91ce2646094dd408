/*
 * Pairs a from-value string with FromValueKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class FromValueValue(fromValue: String) : KeyedValue<String>(FromValueKey, fromValue)
