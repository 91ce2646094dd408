/*
 * Singleton string key that stores account names under "account-name".
 */
package com.yandex.passport.internal.methods

internal object AccountNameKey : StringKey("account-name")
