/*
 * Bundles a KPassportLimitedApiImpl and an IReporterYandex as private constructor fields, with no
 * members of its own.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.internal.impl.KPassportLimitedApiImpl
import io.appmetrica.analytics.IReporterYandex

class AutoLoginLimitedDependencies(
    private val passportApi: KPassportLimitedApiImpl,
    private val reporter: IReporterYandex,
)
