package com.yandex.messaging.sdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.messaging.auth.passport.PassportAuthApi
import com.yandex.messaging.internal.avatar.Yx360ImageLoaderImpl
import com.yandex.messaging.links.MessagingLinkParser
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileCreator
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.profile.ProfileManager
import com.yandex.messaging.profile.SdkComponentManager
import com.yandex.messaging.sync.CrossProfileChatUnreadCountUseCase
import com.yandex.messaging.sync.CrossProfileUnreadCountUseCase
import com.yandex.messaging.ui.profile.config.ProfileAccountStatusFactoryImpl
import com.yandex.messaging.ui.profile.config.ProfileDelegateImpl
import com.yandex.images.PlainImageManager
import dagger.internal.DoubleCheck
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
import unnamed.FrameRateMeter
import unnamed.ImageLoader
import unnamed.LazyStringHolder
import unnamed.LinkHandlerHolder
import unnamed.LogoutManager
import unnamed.MessagingConfiguration
import unnamed.HttpConfig
import unnamed.MessengerConfig
import unnamed.MessengerEnvironmentHolder
import unnamed.MessengerPreferences
import unnamed.NotificationCenter
import unnamed.ProfileDirectory
import unnamed.ProfileSaver
import unnamed.ScreenRowSizer
import unnamed.SdkConfiguration
import unnamed.StartupLogger
import unnamed.StartupTracker
import unnamed.Telemetry
import unnamed.UidListener
import unnamed.WorkspaceChangeDetector

/**
 * The SDK's root graph, built once per process by SdkComponentHolder from the host's configuration
 * (MessengerComponentProvider). Everything here lives as long as the process; the per-profile graph
 * is built by [MessengerProfileComponent] each time ProfileManager creates a profile.
 */
class MessengerSdkComponent private constructor(val configuration: SdkConfiguration) : SdkComponent {

    val context: Context = configuration.context.applicationContext

    override val coroutineDispatchers = CoroutineDispatchers()

    override val coroutineScopes = CoroutineScopeFactory(coroutineDispatchers)

    override val clock = Clock()

    /**
     * The SDK's events and errors go to the host's event sink, which hands them on to Dart: a value
     * Dart's codec can't carry (a ChatSource, a request) goes as its text.
     */
    override val analytics: MessengerAnalytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) =
            configuration.eventSink.onEvent(event, params.mapValues { (_, v) -> if (v == null || v is String || v is Number || v is Boolean) v else v.toString() })

        override fun reportError(message: String, error: Throwable) =
            configuration.eventSink.onError(message, error)
    }

    val preferences = MessengerPreferences(context)

    /** The environment of the signed-in account as the host resolves it (no uid before sign-in). */
    val environmentHolder = MessengerEnvironmentHolder(configuration.environmentResolver.resolve(null))

    val sdkComponentManager = SdkComponentManager()

    override val profileHolder = ProfileHolder(coroutineScopes)

    override val appFeatures = AppFeatures(context)

    override val linkParser: MessagingLinkParser = MessagingLinkParser { environmentHolder.environment }

    override val authService: AuthService by lazy { PassportAuthApi(context) }

    /** The host's sign-in is the host's own (its headers): the uid resets reach nobody else. */
    override val logoutManager = LogoutManager(null as UidListener?, coroutineDispatchers, analytics)

    override val screenRowSizer = ScreenRowSizer()

    override val startupLogger = StartupLogger(analytics, LazyStringHolder(context), FrameRateMeter(context))

    override val imageLoader: ImageLoader = Yx360ImageLoaderImpl(DoubleCheck.lazy { PlainImageManager(context) })

    override val messagingConfiguration: MessagingConfiguration = HostMessagingConfiguration(configuration)

    override val profileManager: ProfileManager by lazy {
        ProfileManager(
            coroutineScopes,
            profileHolder,
            ProfileCreator(
                ProfileCreator.ProfileIdGenerator(),
                MessengerProfileComponent.Builder(this),
                coroutineDispatchers,
                coroutineScopes,
                ProfileSaver(preferences),
                preferences,
                ProfileDirectory(context),
                environmentHolder
            ),
            logoutManager,
            environmentHolder,
            // The workspace is the host's API host (the session's workspace id).
            WorkspaceChangeDetector(context, object : MessengerConfig {
                override fun getWorkspaceId(): String? = configuration.apiConfig.host.ifEmpty { null }
            }),
            sdkComponentManager
        )
    }

    override val profileDelegate by lazy { ProfileDelegateImpl(coroutineScopes, profileHolder, context) }

    override val profileAccountStatusFactory by lazy { ProfileAccountStatusFactoryImpl(coroutineScopes, profileHolder) }

    override val crossProfileUnreadCountUseCase = CrossProfileUnreadCountUseCase(profileHolder)

    override val crossProfileChatUnreadCountUseCase = CrossProfileChatUnreadCountUseCase(profileHolder)

    /** No call of the first commit asks the factory, the link holder or the notification center for a member. */
    override val chatOpenerFactory = object : ChatOpener.Factory {}

    override val linkHandlerHolder = object : LinkHandlerHolder {}

    override val notificationCenter = object : NotificationCenter {}

    /** The calls backend is an outside service the host does not give: no calls. */
    override val callApi = object : CallApi {}

    override val activityComponentBuilder: SdkComponent.SdkDependencies.ActivityComponentBuilder
        get() = ActivityDependenciesBuilder()

    /** The first commit shows no work of the SDK's own on the messenger activity's steps. */
    override fun activityLifecycleController(): ActivityLifecycleController = object : ActivityLifecycleController {
        override fun onCreate(savedInstanceState: Bundle?) = Unit
        override fun onStart() = Unit
        override fun onResume() = Unit
        override fun onPause() = Unit
        override fun onStop() = Unit
        override fun onDestroy() = Unit
        override fun onSaveInstanceState(outState: Bundle) = Unit
    }

    override fun activityConfigurator(): ActivityConfigurator = object : ActivityConfigurator {
        override fun apply(activity: Activity) = Unit
    }

    /** The first frame ends the startup measurement; a screen destroyed before it cancels it. */
    override fun firstFrameTracker(): FirstFrameTracker = object : FirstFrameTracker {
        override fun onFirstPreDraw() = startupLogger.scheduleReport()
        override fun onDestroy() = startupLogger.cancel()
    }

    /** A logout from the messenger screen signs the SDK out of the account. */
    override fun authLogoutHandler(): AuthLogoutHandler = object : AuthLogoutHandler {
        override fun onLoggedOut() = logoutManager.forceLogout()
    }

    /** The host gives no sign-in flow of its own (its session's headers sign the requests in). */
    override fun authFlowLauncher(): AuthFlowLauncher? = null

    private class ActivityDependenciesBuilder : SdkComponent.SdkDependencies.ActivityComponentBuilder {
        override fun withActivityComponent(activityComponent: AppCompatActivity) = this

        override fun build(): SdkComponent.SdkDependencies = object : SdkComponent.SdkDependencies {
            override val telemetry = object : Telemetry {}
            override fun startupTracker() = object : StartupTracker {
                override fun onActivityCreate() = Unit
            }
        }
    }

    /**
     * The messenger's settings for a Flutter host: the SDK runs embedded (isolated chats and lists),
     * logging as the host's API config says, the optional screens and features off.
     */
    private class HostMessagingConfiguration(private val configuration: SdkConfiguration) : MessagingConfiguration {
        override val isNewLayoutEnabled = false
        override val useBottomSheetMessenger = false
        override val isLoggingEnabled get() = configuration.apiConfig.isLoggingEnabled
        override val sceneTransitions = object : MessagingConfiguration.SceneTransitions {
            override val isEnabled = false
        }
        override fun skipsWindowInsets() = false
        override fun areInsetsConsumed() = false
        override fun isAuthNotRequired() = false
        override fun isIsolation() = true
        override fun settingsConfig() = object : MessagingConfiguration.SettingsConfig {
            override fun isOrganizationsEnabled() = false
            override fun isAboutAppEnabled() = false
            override fun isDebugPanelEnabled() = false
        }
        override fun experimentsConfig() = object : MessagingConfiguration.ExperimentsConfig {
            override fun experimentNames() = null
        }
        override fun voiceMessagesWhitelist() = object : MessagingConfiguration.VoiceMessagesWhitelist {
            override fun namespaces() = emptyList<Int>()
            override fun botGuids() = emptyList<String>()
        }
        override fun restrictions(): MessagingConfiguration.Restrictions? = null
        override fun imageViewerSettings() = object : MessagingConfiguration.ImageViewerSettings {
            override fun shouldPostponeEnterTransition() = false
        }
        override val httpConfig = object : HttpConfig {}
    }

    class Builder internal constructor() : SdkComponent.SdkComponentBuilder {
        private var configuration: SdkConfiguration? = null

        override fun withConfiguration(configuration: SdkConfiguration): Builder = apply {
            this.configuration = configuration
        }

        override fun build(): SdkComponent =
            MessengerSdkComponent(checkNotNull(configuration) { "withConfiguration was not called" })
    }

    companion object {
        fun createBuilder(): Builder = Builder()
    }
}
