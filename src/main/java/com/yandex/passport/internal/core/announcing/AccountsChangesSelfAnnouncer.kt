package com.yandex.passport.internal.core.announcing

import android.content.Context

/**
 * Tells this app's own receivers of account changes: broadcasts limited to this app's package.
 */
internal class AccountsChangesSelfAnnouncer(private val context: Context) {

    fun announce(event: AccountsChangeEvent) {
        context.sendBroadcast(event.toIntent().setPackage(context.packageName))
    }

    fun announceAll(events: List<AccountsChangeEvent>) = events.forEach { announce(it) }
}
