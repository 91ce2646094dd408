/*
 * Creates a new AccountList on each call, with accounts still null.
 */
package com.yandex.passport.internal.provider.communication

internal object AccountListFactory {
    
    fun create(): AccountList = AccountList()
}
