package com.yandex.messaging.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.AsyncComponent
import unnamed.Features
import unnamed.OnboardingArguments

class OnboardingFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<MessengerComponent>,
) : MessengerFragment<OnboardingArguments>(activity, activityComponentAsync) {

    /**
     * Insets are returned untouched instead of being applied to this view.
     */
    override fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return insets
    }

    /**
     * Throws IllegalStateException when the controller has no brick, as with NullController.
     */
    override suspend fun createBrick(): Brick {
        val component = activityComponentAsync.await()
        return component
            .onboardingComponentBuilder()
            .withFragment(this)
            .build()
            .controller
            .brick
            ?: error("onboarding is not available")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        return if (Features.Onboarding.isAvailable()) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            // Onboarding feature is missing: report it and carry out the arguments' action with an empty view
            if (!Assertions.isDisabled()) {
                Assertions.fail("onboarding not available")
            }
            // The action still runs even though no onboarding UI is shown. This waits for the
            // component and is tied to the fragment lifecycle.
            lifecycleScope.launch {
                activityComponentAsync.await().messengerNavigator.performAction(messengerArguments.source, messengerArguments.action)
            }
            // An empty view is returned so the fragment still has something to host.
            FrameLayout(requireContext())
        }
    }
}
