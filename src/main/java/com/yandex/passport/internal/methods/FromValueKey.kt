/*
 * Singleton string key stored under "from-value-key".
 */
package com.yandex.passport.internal.methods

internal object FromValueKey : StringKey("from-value-key")
