/*
 * Builds one chat screen's timeline graph for an embedded chat. The Builder collects the fragment,
 * arguments, permission manager and config, checks that each was given, and passes the graph a
 * router made from the fragment. The TimelineGraph itself is built on first use, when
 * timelineBrick is first read; stateBrick, scope and botRequestUseCase are made when the graph is
 * constructed. The timeline gets scope as its activity host, so the screen and the timeline see
 * the same DeferredResultActivityHost.
 */
package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.domain.botrequest.ConnectedChatOpenBotRequestUseCase
import com.yandex.messaging.analytics.TimelineOpenLogger
import com.yandex.messaging.domain.botrequest.SendBotRequestUseCase
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.TimelineGraph
import com.yandex.messaging.ui.onboarding.MessagingOnboardingStatusProvider
import com.yandex.messaging.ui.onboarding.OnboardingProfileDependencies
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick
import unnamed.ConnectionStatusHolder
import unnamed.DeferredResultActivityHost
import unnamed.PluginsController
import unnamed.TimelineStateBrick
import unnamed.TranslationAvailability

/**
 * The isolated chat screen's timeline graph (IsolatedTimelineComponent's members), by hand: one per
 * MessengerChatFragment, built from the profile's graph for the hosting activity.
 */
class IsolatedTimelineGraph private constructor(
    profile: MessengerProfileComponent,
    activity: Activity,
    fragment: Fragment,
    router: IsolatedRouter,
    arguments: ChatTimelineParams,
    config: IsolatedChatConfig
) : IsolatedTimelineComponent {

    /**
     * The chat screen's graph over the fragment's router, with the embedded chat's view config (IsolatedChatModule's)
     * and hidden toolbar. No plugin module is in the tree, so the onboarding's dependencies are never asked for.
     */
    private val timeline by lazy {
        // Because this block runs lazily, after construction, its read of scope, declared further
        // down, finds the value already set.
        val sdk = profile.sdk
        val experimentConfig = sdk.configuration.experimentConfig
        // A new plugins controller, handed both to the timeline graph and to the onboarding status
        // provider, so both read the same controller.
        val plugins = PluginsController()
        TimelineGraph(
            profile,
            activity,
            fragment,
            router,
            arguments,
            TimelineOpenLogger(sdk.analytics, ConnectionStatusHolder(profile.userScopeBridge, sdk.clock), sdk.clock, sdk.linkParser),
            plugins,
            MessagingOnboardingStatusProvider(
                plugins,
                object : OnboardingProfileDependencies.Builder {
                    // Each build returns a new object that overrides nothing.
                    override fun build() = object : OnboardingProfileDependencies {}
                },
                experimentConfig
            ),
            IsolatedChatModule.provideChatViewConfig(config, TranslationAvailability(profile.backendConfigBridge, experimentConfig)),
            IsolatedChatModule.provideToolbarUi(),
            activityHost = scope
        )
    }

    /**
     * Read through the lazy timeline, so the first read builds the whole TimelineGraph and later
     * reads ask that same graph.
     */
    override val timelineBrick: TimelineFragmentBrick
        get() = timeline.getTimelineFragmentBrick()

    override val stateBrick = TimelineStateBrick()

    /**
     * The same host instance is passed to the timeline as activityHost.
     */
    override val scope = DeferredResultActivityHost(activity)

    /**
     * Bot requests for the chat named by the arguments, sent through SendBotRequestUseCase over
     * the profile's chat scope bridge.
     */
    override val botRequestUseCase = ConnectedChatOpenBotRequestUseCase(
        arguments,
        SendBotRequestUseCase(profile.dispatchers, profile.chatScopeBridge)
    )

    /**
     * createRouter runs once per build, with the fragment given to withFragment.
     */
    class Builder(
        private val profile: MessengerProfileComponent,
        private val activity: Activity,
        private val createRouter: (Fragment) -> IsolatedRouter
    ) : IsolatedTimelineComponent.IsolatedTimelineComponentBuilder {
        private var fragment: Fragment? = null
        private var arguments: ChatTimelineParams? = null
        private var permissionManager: PermissionManager? = null
        private var config: IsolatedChatConfig? = null

        override fun withFragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun withArguments(arguments: ChatTimelineParams) = apply { this.arguments = arguments }

        override fun withPermissionManager(permissionManager: PermissionManager) = apply {
            this.permissionManager = permissionManager
        }

        override fun withConfig(config: IsolatedChatConfig) = apply { this.config = config }

        // Checks run in order: fragment, permission manager, then arguments and config. Because
        // createRouter(fragment) comes before the last two in the argument list, a missing
        // argument or config still costs a router creation before the exception.
        override fun build(): IsolatedTimelineComponent {
            val fragment = checkNotNull(fragment) { "withFragment was not called" }
            checkNotNull(permissionManager) { "withPermissionManager was not called" }
            return IsolatedTimelineGraph(
                profile,
                activity,
                fragment,
                createRouter(fragment),
                checkNotNull(arguments) { "withArguments was not called" },
                checkNotNull(config) { "withConfig was not called" }
            )
        }
    }
}
