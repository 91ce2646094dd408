/*
 * Singleton string key stored under "host".
 */
package com.yandex.passport.internal.methods

internal object HostKey : StringKey("host")
