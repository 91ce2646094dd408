package com.yandex.passport.internal

import android.content.Context
import com.yandex.passport.api.PassportClientConfiguration
import com.yandex.passport.internal.properties.PassportProperties
import io.appmetrica.analytics.IReporterYandex

/**
 * Holds the process's SDK core. setup() at app start gives the settings; the API objects built
 * later share the same core.
 */
object PassportInitialization {
    @Volatile
    private var properties: PassportProperties? = null

    @Volatile
    private var core: PassportCore? = null

    @Volatile
    private var appContext: Context? = null

    @Volatile
    var reporter: IReporterYandex? = null
        private set

    fun initialize(context: Context, reporter: IReporterYandex) {
        this.reporter = reporter
        com.yandex.passport.internal.di.DiGraphHolder.install(context)
    }

    fun setup(context: Context, configuration: PassportClientConfiguration) {
        synchronized(this) {
            properties = configuration as? PassportProperties ?: PassportProperties.Builder()
            appContext = context.applicationContext
            core = null
        }
        com.yandex.passport.internal.di.DiGraphHolder.install(context)
    }

    /**
     * Before setup() the core runs with empty settings (no client credentials). After setup() it
     * runs on the application that set it up.
     */
    fun core(context: Context): PassportCore = core ?: synchronized(this) {
        core ?: PassportCore(appContext ?: context.applicationContext, properties ?: PassportProperties.Builder()).also { core = it }
    }

    object EnabledLocal {
        @JvmStatic
        fun initialize(context: Context, reporter: IReporterYandex) = PassportInitialization.initialize(context, reporter)

        @JvmStatic
        fun setup(context: Context, configuration: PassportClientConfiguration) = PassportInitialization.setup(context, configuration)
    }
}
