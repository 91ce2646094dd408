package com.yandex.messaging.isolated

import androidx.fragment.app.Fragment
import com.yandex.messaging.sdk.SdkComponentHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A messenger screen a host app embeds in its own activity (MessengerLauncher's chat list and chat
 * fragments). It works on the current profile's isolated-chat graph, built for its activity.
 */
abstract class IsolatedFragment : Fragment() {

    /** The screen's name ("chat", "chat_list"). */
    abstract val screenName: String

    /** The isolated-chat graph of each profile once built, the latest first. */
    protected fun isolatedComponentFlow(): Flow<IsolatedChatComponent> {
        val activity = requireActivity()
        return SdkComponentHolder.initialize(activity).profileHolder.profileFlow()
            .map { profile -> profile.getIsolatedBuilder().withActivity(activity).build() }
    }
}
