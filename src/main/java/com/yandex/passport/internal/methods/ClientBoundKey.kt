/*
 * Singleton boolean key stored under the name "client-bound".
 */
package com.yandex.passport.internal.methods

internal object ClientBoundKey : BooleanKey("client-bound")
