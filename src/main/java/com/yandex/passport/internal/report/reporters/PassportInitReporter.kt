package com.yandex.passport.internal.report.reporters

import android.content.Context
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.push.PushAvailabilityDetector
import com.yandex.passport.internal.report.EventReporter

/**
 * The SDK start's report, over the sources it describes (accounts on the device, push availability,
 * token tombstones); no file reports through it yet.
 */
internal class PassportInitReporter(
    context: Context,
    accountManagerHelper: AndroidAccountManagerHelper,
    accountsRepository: BootstrapAccountsProvider,
    pushAvailabilityDetector: PushAvailabilityDetector,
    tombstoneManager: MasterTokenTombstoneManager,
    eventReporter: EventReporter,
    features: FeatureFlags,
) : BaseReporter(eventReporter)
