package com.yandex.passport.internal.methods

/**
 * The optional text value of a method call.
 */
internal object TextValueKey : NamedKey("text-value")
