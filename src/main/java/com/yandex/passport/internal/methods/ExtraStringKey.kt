package com.yandex.passport.internal.methods

/**
 * The optional extra string of a method call.
 */
internal object ExtraStringKey : NamedKey("extra-string")
