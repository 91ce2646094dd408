/*
 * Pairs an account name with AccountNameKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class AccountNameValue(accountName: String) : KeyedValue<String>(AccountNameKey, accountName)
