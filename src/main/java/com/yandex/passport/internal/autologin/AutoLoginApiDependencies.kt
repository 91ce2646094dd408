/*
 * Bundles an InternalPassportApi and an IReporterYandex as private constructor fields, with no
 * members of its own.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.internal.InternalPassportApi
import io.appmetrica.analytics.IReporterYandex

class AutoLoginApiDependencies(
    private val passportApi: InternalPassportApi,
    private val reporter: IReporterYandex,
)
