package com.yandex.passport.internal.util

import android.content.pm.PackageManager
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder

/** The SDK's debug information sources, as CoreServicesModule builds it (its callers only build it). */
internal class DebugInfoUtil(
    private val packageName: String,
    private val packageManager: PackageManager,
    private val analyticsHelper: AnalyticsHelper,
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val experimentsHolder: ExperimentsHolder,
)
