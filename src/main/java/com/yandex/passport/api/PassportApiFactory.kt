/*
 * Builds a ready-to-use PassportApi by running a fixed sequence. It creates a reporter,
 * initializes reporting through a HostReporter and runs the library initialization. It then
 * installs the push-token performer provider and constructs the implementation.
 */
package com.yandex.passport.api

import android.content.Context
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ReporterInitializer
import com.yandex.passport.internal.impl.KPassportApiImpl
import com.yandex.passport.internal.provider.communication.HostPushTokenPerformerFactory
import com.yandex.passport.internal.provider.communication.PerformerProviderHolder
import com.yandex.passport.internal.report.HostReporter
import com.yandex.passport.internal.report.createReporter

object PassportApiFactory {

    /**
     * Creates instance of [PassportApi].
     *
     * @param context is [Context].
     *
     * @return new instance of [PassportApi] that ready to work.
     */
    fun createApi(context: Context): PassportApi {
        val reporter = createReporter(context)

        HostReporter(context, reporter).also {
            ReporterInitializer(it).initialize()
        }

        // The same reporter instance is shared by reporting setup, initialization and the returned
        // implementation.
        PassportInitialization.initialize(context, reporter)
        // provider is set on a holder, not on one instance, so each createApi call replaces the
        // previous value.
        PerformerProviderHolder.provider = HostPushTokenPerformerFactory.create()

        // The application context is passed instead of the given context, so an Activity context
        // is not retained by the API.
        return KPassportApiImpl(context.applicationContext, reporter)
    }
}
