package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.domain.botrequest.ConnectedChatOpenBotRequestUseCase
import com.yandex.messaging.domain.botrequest.SendBotRequestUseCase
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick
import unnamed.DeferredResultActivityHost
import unnamed.TimelineStateBrick

/**
 * The isolated chat screen's timeline graph (IsolatedTimelineComponent's members), by hand: one per
 * MessengerChatFragment, built from the profile's graph for the hosting activity.
 */
class IsolatedTimelineGraph private constructor(
    profile: MessengerProfileComponent,
    activity: Activity,
    arguments: ChatTimelineParams
) : IsolatedTimelineComponent {

    /**
     * The timeline screen's brick takes TimelineFragmentViewController, whose 32 arguments (its bricks, the
     * timeline's rows over TimelineDependencies) nothing builds yet: it fails when used, naming it.
     */
    override val timelineBrick: TimelineFragmentBrick
        get() = throw UnsupportedOperationException("the timeline screen's arguments (TimelineFragmentViewController) are not built")

    override val stateBrick = TimelineStateBrick()

    override val scope = DeferredResultActivityHost(activity)

    override val botRequestUseCase = ConnectedChatOpenBotRequestUseCase(
        arguments,
        SendBotRequestUseCase(profile.dispatchers, profile.chatScopeBridge)
    )

    class Builder(
        private val profile: MessengerProfileComponent,
        private val activity: Activity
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

        override fun build(): IsolatedTimelineComponent {
            checkNotNull(fragment) { "withFragment was not called" }
            checkNotNull(permissionManager) { "withPermissionManager was not called" }
            checkNotNull(config) { "withConfig was not called" }
            return IsolatedTimelineGraph(profile, activity, checkNotNull(arguments) { "withArguments was not called" })
        }
    }
}
