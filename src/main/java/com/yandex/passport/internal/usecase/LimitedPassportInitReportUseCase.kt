package com.yandex.passport.internal.usecase

import android.content.Context
import com.yandex.passport.common.CurrentTimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.PassportInitReporter

/**
 * The SDK start's report for a process without the full graph (over [PassportInitReporter]), as its
 * factory builds it; no file calls a member of it.
 */
internal class LimitedPassportInitReportUseCase(
    context: Context,
    coroutineDispatchers: CoroutineDispatchers,
    environment: CurrentTimeProvider,
    reporter: PassportInitReporter,
)
