/*
 * Declares what a timeline component hands out: the timeline fragment brick, an
 * organization-changes use case, the navigator, a connected-chat bot-request use case and an
 * onboarding status provider. Its nested builder collects an activity host, a fragment, optional
 * chat timeline parameters and a permission manager, and build() then produces the component.
 */
package com.yandex.messaging.ui.timeline

import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.domain.ObserveOrganizationChangesUseCase
import com.yandex.messaging.domain.botrequest.ConnectedChatOpenBotRequestUseCase
import com.yandex.messaging.ui.onboarding.MessagingOnboardingStatusProvider
import unnamed.DeferredResultActivityHost
import unnamed.MessengerNavigator

public interface TimelineComponent {
    fun getTimelineFragmentBrick(): TimelineFragmentBrick

    fun getObserveOrganizationChangesUseCase(): ObserveOrganizationChangesUseCase

    fun getRouter(): MessengerNavigator

    fun getConnectChatOpenNotificationUseCase(): ConnectedChatOpenBotRequestUseCase

    fun getProfileStatusProvider(): MessagingOnboardingStatusProvider

    /**
     * Each setter returns the builder so calls can be chained before build(); setArguments accepts
     * null when no ChatTimelineParams are given.
     */
    interface TimelineComponentBuilder {
        fun brick(brick: DeferredResultActivityHost): TimelineComponentBuilder

        fun fragment(fragment: Fragment): TimelineComponentBuilder

        fun setArguments(arguments: ChatTimelineParams?): TimelineComponentBuilder

        fun permissionManager(permissionManager: PermissionManager): TimelineComponentBuilder

        fun build(): TimelineComponent

    }

}
