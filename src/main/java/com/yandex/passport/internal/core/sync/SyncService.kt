package com.yandex.passport.internal.core.sync

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.core.accounts.AccountSynchronizer

/**
 * The service the system binds to run the device's sync of the SDK's accounts (declared in the
 * manifest with the sync adapter's settings): it hands out the binder of a [SyncAdapter] over the
 * SDK's [AccountSynchronizer].
 */
class SyncService() : Service() {
    private var accountSynchronizer: AccountSynchronizer? = null
    private var syncAdapter: SyncAdapter? = null

    /** The service built for [context] with its synchronizer given (as its factory builds it). */
    constructor(context: Context, accountSynchronizer: AccountSynchronizer) : this() {
        attachBaseContext(context)
        this.accountSynchronizer = accountSynchronizer
    }

    override fun onBind(intent: Intent?): IBinder = adapter().syncAdapterBinder

    private fun adapter(): SyncAdapter = synchronized(this) {
        syncAdapter ?: SyncAdapter(
            applicationContext,
            accountSynchronizer ?: PassportInitialization.core(applicationContext).accountSynchronizer,
        ).also { syncAdapter = it }
    }
}
