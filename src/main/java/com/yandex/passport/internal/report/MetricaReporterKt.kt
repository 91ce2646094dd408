@file:JvmName("MetricaReporterKt")

package com.yandex.passport.internal.report

import android.content.Context
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporterYandex

/**
 * The SDK's own analytics reporter, under its API key.
 */
fun createReporter(context: Context): IReporterYandex =
    AppMetricaYandex.getReporter(context.applicationContext, API_KEY)

private const val API_KEY = "passport"
