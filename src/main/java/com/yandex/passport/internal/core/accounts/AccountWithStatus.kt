/*
 * Pairs an Android account with a boolean result of its addition.
 */
package com.yandex.passport.internal.core.accounts

import android.accounts.Account

class AccountWithStatus(
    val account: Account,
    /**
     * Статус добавления аккаунта
     */
    val isAdded: Boolean
)
