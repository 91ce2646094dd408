/*
 * Hosts the group-call settings screen inside the messenger's Compose fragment base. ScreenRoot
 * draws the screen, while the view-model factory it uses is built asynchronously from the profile
 * component.
 */
package com.yandex.messaging.ui.settings.groupCalls

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.settings.groupCalls.components.GroupCallsSettingsScreen
import unnamed.AsyncComponent
import unnamed.GroupCallsSettingsScreen as GroupCallsSettingsArguments

internal class GroupCallsSettingsFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<out ProfileComponent>
) : ComposeMessengerFragment<GroupCallsSettingsArguments>(
    activity = activity,
    activityComponentAsync = activityComponentAsync,
) {

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        GroupCallsSettingsScreen(modifier = modifier)
    }

    /**
     * Suspends until the profile component is ready, then builds a per-screen component from this
     * fragment's arguments and returns its factory; the cast expects messengerArguments to hold
     * this screen's argument type.
     */
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        return profileComponentAsync.await()
            .getEventBuilder()
            .create(messengerArguments as GroupCallsSettingsArguments)
            .viewModelFactory
    }
}
