/*
 * Pairs a host string with HostKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class HostValue(host: String) : KeyedValue<String>(HostKey, host)
