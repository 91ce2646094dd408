/*
 * Singleton string key stored under "service".
 */
package com.yandex.passport.internal.methods

internal object ServiceKey : StringKey("service")
