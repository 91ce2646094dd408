/*
 * Hosts a chat timeline screen whose dependencies come from a per-fragment component built from
 * the activity component. The component is a lazily started deferred, so the first await (from
 * createBrick or from the view coroutines) builds it and every caller shares that one instance.
 * The lazily created activity host is both the saved brick and an input to the component builder.
 * Once the view exists, the fragment runs a one-shot chat-open notification use case and, while
 * started, reacts to organization changes with an optional onboarding sticker and a toast.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.extension.showToast
import com.yandex.messaging.navigation.MessengerFragment
import com.yandex.messaging.ui.onboarding.OnboardingShowingType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ChatSource
import unnamed.DeferredResultActivityHost
import unnamed.AsyncComponent
import unnamed.OnboardingArguments
import unnamed.StringResources
import unnamed.createLifecycleScope
import unnamed.createOpenChatAction

class TimelineFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>
) : MessengerFragment<ChatTimelineParams>(activity, activityComponentAsync) {

    /**
     * With LAZY start, createComponent runs only on the first await and later awaits get the same
     * result; cancelling the lifecycle scope cancels the build.
     */
    private val component: AsyncComponent<TimelineComponent> = createLifecycleScope().async(
        start = CoroutineStart.LAZY
    ) { createComponent() }

    override suspend fun createBrick(): TimelineFragmentBrick {
        return component.await().getTimelineFragmentBrick()
    }
    /**
     * The host is created once, so savedBrick and the component builder both get the same object.
     */
    private val lazyActivityHost = lazy { DeferredResultActivityHost(activity) }


    override val savedBrick: DeferredResultActivityHost
        get() = lazyActivityHost.value

    // The screen can be reused only for the same chat when no extra targets are requested.
    override fun restoreFrom(args: Bundle): Boolean {
        return args?.let {
            val newParams = ChatTimelineParams(it)
            val currentParams = ChatTimelineParams(requireArguments())
            // For example, the same chatRequest with a messageRef or initial text returns false,
            // so a new screen is used instead of reusing this one.
            newParams.chatRequest == currentParams.chatRequest &&
                    newParams.messageRef == null &&
                    newParams.initialText == null
        } ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This runs once per view and is cancelled when the view lifecycle ends.
        viewLifecycleOwner.createLifecycleScope().launch {
            val c = component.await()
            c.getConnectChatOpenNotificationUseCase().executeSuspend()
        }

        viewLifecycleOwner.createLifecycleScope().launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so toasts and stickers only appear while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val c = component.await()
                c.getObserveOrganizationChangesUseCase()(Unit).collect { organisation ->
                    if (c.getProfileStatusProvider().canShowOnboarding(OnboardingShowingType.OrganizationSwitch) && organisation.isGuest) {

                        // For a guest this opens the sticker, and the toast below is still shown
                        // afterwards.
                        c.getRouter().openSticker(
                            OnboardingArguments(
                                ChatSource.OrganizationSwitchOnboarding,
                                messengerArguments.createOpenChatAction()
                            )
                        )
                    }
                    val resId = if (organisation.isGuest) StringResources.organization_switch_guest_toast else StringResources.organization_switch_toast
                    requireActivity().showToast(requireActivity().getString(resId, organisation.organizationName))
                }
            }
        }
    }



    private suspend fun createComponent(): TimelineComponent {
        val activityComponent = activityComponentAsync.await()
        return activityComponent.timelineComponentBuilder.fragment(this)
            .setArguments(messengerArguments)
            .brick(savedBrick)
            .permissionManager(permissionManager)
            .build()
    }
}
