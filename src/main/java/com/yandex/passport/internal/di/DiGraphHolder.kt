package com.yandex.passport.internal.di

import android.content.Context
import com.yandex.passport.internal.PassportCore
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl

/**
 * Holds the process's component, built when the SDK is initialised (PassportApiFacade.create /
 * PassportApiFactory.createApi / setup).
 */
internal object DiGraphHolder {
    @Volatile
    private var component: PassportProcessGlobalComponent? = null

    fun install(context: Context) {
        val appContext = context.applicationContext
        component = object : PassportProcessGlobalComponent {
            override val core: PassportCore get() = PassportInitialization.core(appContext)
            override val credentialManagerInterface: CredentialManagerInterface by lazy { GoogleCredentialManagerImpl() }
        }
    }

    fun getPassportProcessGlobalComponent(): PassportProcessGlobalComponent =
        component ?: throw IllegalStateException("Passport is not initialized")
}
