package com.yandex.passport.internal.methods

/**
 * The optional string value of a method call.
 */
internal object StringValueKey : NamedKey("string-value")
