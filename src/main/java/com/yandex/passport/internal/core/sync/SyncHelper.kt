package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.yandex.passport.common.Clock

/**
 * The device account sync's settings, as CoreServicesModule builds it: the sync adapter's content
 * authority (a string resource) and the period between syncs in milliseconds. The accounts backup
 * turns the sync on for each account it gains.
 */
internal class SyncHelper(
    private val context: Context,
    val syncProviderAuthority: String,
    val syncPeriod: Long,
    private val clock: Clock,
) {
    /**
     * The system syncs the account through the SDK's sync adapter: on its own and every
     * [syncPeriod] ms.
     */
    fun enableSync(account: Account) {
        ContentResolver.setIsSyncable(account, syncProviderAuthority, 1)
        ContentResolver.setSyncAutomatically(account, syncProviderAuthority, true)
        ContentResolver.addPeriodicSync(account, syncProviderAuthority, Bundle.EMPTY, syncPeriod / 1000)
    }
}
