/*
 * Singleton named key stored under "device-name".
 */
package com.yandex.passport.internal.methods

internal object DeviceNameKey : NamedKey("device-name")
