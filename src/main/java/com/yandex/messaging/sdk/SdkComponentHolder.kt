/*
 * Keeps one SDK component for the process and builds it on first use. initialize stores the
 * application context and returns the component. Building the component reads that context, so
 * initialize must be the first entry point. Building also starts a coroutine that runs the startup
 * steps in order, and the component is returned without waiting for them.
 */
package com.yandex.messaging.sdk

import android.content.Context
import com.yandex.messaging.extension.flow.launchInAction
import kotlinx.coroutines.launch
import unnamed.ImageLoaderConfigurator
import unnamed.LoggingConfig
import unnamed.LoggingConfigurator
import unnamed.Logger
import unnamed.MessengerComponentProvider
import unnamed.initialize
import unnamed.lazyProperty

object SdkComponentHolder {

    private val sdkComponent by lazyProperty { createSdkComponent() }

    @Volatile
    private lateinit var applicationContext: Context

    fun initialize(context: Context): SdkComponent {
        // Stored before sdkComponent is read, because creating the component reads this lateinit
        // field, which throws if it is still unset.
        applicationContext = context.applicationContext
        return sdkComponent
    }

    private fun createSdkComponent(): SdkComponent {
        val component = MessengerSdkComponent.createBuilder()
            .withConfiguration(MessengerComponentProvider(applicationContext).createComponent())
            .build()

        return launchInit(component)
    }

    private fun launchInit(component: SdkComponent): SdkComponent {
        // The component is returned before these steps finish, so callers may get it before the
        // profile, logging and image loading are set up.
        component.coroutineScopes.createScope().launch {
            component.screenRowSizer.updateMinCellSize(applicationContext)
            component.profileManager.refreshProfile()
            component.startLogging()
            component.startImageLoader()
            component.analytics.initialize()
            if (component.messagingConfiguration.isLoggingEnabled) {
                Logger.enable()
            }
        }
        return component
    }

    private fun SdkComponent.startLogging() {
        LoggingConfigurator.configure(
            LoggingConfig(
                profileDelegate,
                profileDelegate,
                profileAccountStatusFactory = profileAccountStatusFactory
            )
        )
    }

    private fun SdkComponent.startImageLoader() {
        profileHolder.profileFlow()
            .launchInAction(sdkComponent.coroutineScopes.scope()) {
                ImageLoaderConfigurator.configure(it.getAvatarImageLoader())
            }
    }
}
