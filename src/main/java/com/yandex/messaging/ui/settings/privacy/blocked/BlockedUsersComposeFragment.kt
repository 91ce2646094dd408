/*
 * Hosts the blocked users Compose screen. The view model factory comes asynchronously from the
 * profile graph: each call builds a privacy component through the profile's builder and takes its
 * factory.
 */
package com.yandex.messaging.ui.settings.privacy.blocked

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.settings.privacy.blocked.components.BlockedUsersScreen
import unnamed.AsyncComponent
import unnamed.BlockedUsersNavArgs

/** The blocked users list in Compose; its view models come from the profile's privacy graph. */
class BlockedUsersComposeFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<out ProfileComponent>
) : ComposeMessengerFragment<BlockedUsersNavArgs>(activity, activityComponentAsync) {

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        // The modifier is passed through unchanged.
        BlockedUsersScreen(modifier = modifier)
    }

    /**
     * Waits for the profile component. Each call then goes through getPrivacyBuilder().build()
     * again rather than reusing an earlier component.
     */
    override suspend fun getViewModelFactory(): ViewModelProvider.Factory {
        return profileComponentAsync.await().getPrivacyBuilder().build().getViewModelFactory()
    }
}
