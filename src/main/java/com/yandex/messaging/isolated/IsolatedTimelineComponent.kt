/*
 * Declares the isolated timeline graph. A builder collects the fragment, chat params, permission
 * manager and isolated config, and build produces the timeline and state bricks, the result host
 * and the bot request use case.
 */
package com.yandex.messaging.isolated

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.domain.botrequest.ConnectedChatOpenBotRequestUseCase
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineFragmentBrick
import unnamed.DeferredResultActivityHost
import unnamed.TimelineStateBrick

interface IsolatedTimelineComponent {

    val timelineBrick: TimelineFragmentBrick

    val stateBrick: TimelineStateBrick

    val scope: DeferredResultActivityHost

    val botRequestUseCase: ConnectedChatOpenBotRequestUseCase

    /**
     * Each with-call returns the builder for chaining; build is called once all inputs are
     * supplied.
     */
    interface IsolatedTimelineComponentBuilder {

        fun withFragment(fragment: Fragment): IsolatedTimelineComponentBuilder

        fun withArguments(arguments: ChatTimelineParams): IsolatedTimelineComponentBuilder

        fun withPermissionManager(permissionManager: PermissionManager): IsolatedTimelineComponentBuilder

        fun withConfig(config: IsolatedChatConfig): IsolatedTimelineComponentBuilder

        fun build(): IsolatedTimelineComponent
    }
}
