/*
 * Pairs the client-bound flag with ClientBoundKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class ClientBoundValue(isClientBound: Boolean) : KeyedValue<Boolean>(ClientBoundKey, isClientBound)
