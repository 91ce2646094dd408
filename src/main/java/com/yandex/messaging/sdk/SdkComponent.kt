/*
 * Lists the services the messenger SDK exposes once built, from analytics and profiles to
 * coroutine scopes, calls and image loading. SdkComponentBuilder makes one: withConfiguration is
 * given an SdkConfiguration, then build returns the component. Per-activity dependencies come
 * separately through activityComponentBuilder. It takes the AppCompatActivity and builds an
 * SdkDependencies that holds telemetry and a startup tracker.
 */
package com.yandex.messaging.sdk

import androidx.appcompat.app.AppCompatActivity
import com.yandex.messaging.links.MessagingLinkParser
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.profile.ProfileManager
import com.yandex.messaging.sync.CrossProfileChatUnreadCountUseCase
import com.yandex.messaging.sync.CrossProfileUnreadCountUseCase
import com.yandex.messaging.ui.profile.config.ProfileAccountStatusFactoryImpl
import com.yandex.messaging.ui.profile.config.ProfileDelegateImpl
import unnamed.ActivityConfigurator
import unnamed.ActivityLifecycleController
import unnamed.MessengerAnalytics
import unnamed.AppFeatures
import unnamed.AuthFlowLauncher
import unnamed.AuthLogoutHandler
import unnamed.AuthService
import unnamed.CallApi
import unnamed.ChatOpener
import unnamed.Clock
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.FirstFrameTracker
import unnamed.ImageLoader
import unnamed.LinkHandlerHolder
import unnamed.LogoutManager
import unnamed.MessagingConfiguration
import unnamed.NotificationCenter
import unnamed.SdkConfiguration
import unnamed.ScreenRowSizer
import unnamed.StartupTracker
import unnamed.StartupLogger
import unnamed.Telemetry

interface SdkComponent {
    /**
     * SdkComponentHolder calls analytics.initialize() inside its startup coroutine.
     */
    val analytics: MessengerAnalytics
    
    val profileHolder: ProfileHolder
    
    /**
     * SdkComponentHolder calls refreshProfile once during its startup coroutine, after the row
     * sizer update.
     */
    val profileManager: ProfileManager

    val linkParser: MessagingLinkParser
    
    val profileDelegate: ProfileDelegateImpl
    
    val profileAccountStatusFactory: ProfileAccountStatusFactoryImpl

    val appFeatures: AppFeatures

    val authService: AuthService

    val chatOpenerFactory: ChatOpener.Factory

    val linkHandlerHolder: LinkHandlerHolder

    val logoutManager: LogoutManager

    val clock: Clock

    val coroutineDispatchers: CoroutineDispatchers

    /**
     * SdkComponentHolder uses createScope for its startup coroutine and scope for collecting
     * profile changes.
     */
    val coroutineScopes: CoroutineScopeFactory

    /**
     * Its isLoggingEnabled flag decides whether SdkComponentHolder turns Logger on at startup.
     */
    val messagingConfiguration: MessagingConfiguration

    val notificationCenter: NotificationCenter

    val callApi: CallApi

    /**
     * SdkComponentHolder passes the application context to updateMinCellSize as the first startup
     * step.
     */
    val screenRowSizer: ScreenRowSizer

    val startupLogger: StartupLogger

    val imageLoader: ImageLoader

    /**
     * Builds per-activity dependencies from an activity component (its AppCompatActivity).
     */
    val activityComponentBuilder: SdkDependencies.ActivityComponentBuilder

    val crossProfileUnreadCountUseCase: CrossProfileUnreadCountUseCase

    val crossProfileChatUnreadCountUseCase: CrossProfileChatUnreadCountUseCase

    /** What the messenger activity tells of its lifecycle, theme, first frame and logout. */
    fun activityLifecycleController(): ActivityLifecycleController

    fun activityConfigurator(): ActivityConfigurator

    fun firstFrameTracker(): FirstFrameTracker

    fun authLogoutHandler(): AuthLogoutHandler

    /** The host app's sign-in flow; null when it gives none. */
    fun authFlowLauncher(): AuthFlowLauncher?
    
    interface SdkComponentBuilder {

        // Returns a builder so that calls chain. SdkComponentHolder passes a configuration created
        // by MessengerComponentProvider for the application context.
        fun withConfiguration(configuration: SdkConfiguration): SdkComponentBuilder

        fun build(): SdkComponent
    }

    interface SdkDependencies {

        val telemetry: Telemetry

        fun startupTracker(): StartupTracker

        interface ActivityComponentBuilder {
            /**
             * Returns the builder so that build can follow in the same chain.
             */
            fun withActivityComponent(activityComponent: AppCompatActivity): ActivityComponentBuilder
            fun build(): SdkDependencies
        }
    }
}
