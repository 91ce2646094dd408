package com.yandex.passport.internal.core.sync

import android.content.Context
import com.yandex.passport.common.Clock

/**
 * The device account sync's settings, as CoreServicesModule builds it: the sync adapter's content
 * authority (a string resource) and the period between syncs in milliseconds.
 */
internal class SyncHelper(
    private val context: Context,
    val syncProviderAuthority: String,
    val syncPeriod: Long,
    private val clock: Clock,
)
