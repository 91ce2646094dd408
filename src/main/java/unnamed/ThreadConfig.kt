/*
 * Decides whether threads are available, from an experiment flag or a testing environment, and
 * whether a chat is restricted for threads.
 */
package unnamed

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge

class ThreadConfig(
    private val backendConfigBridge: BackendConfigBridge,
    private val experimentConfig: ExperimentConfig,
    private val environment: MessengerEnvironment
) {
    fun isChatRestricted(chatInfo: ChatInfo): Boolean {
        // && short-circuits, so the backend config is read only when threads are available.
        return isThreadsAvailable() &&
                backendConfigBridge.currentConfig().threadsConfig.restrictions.matches(chatInfo)
    }

    fun isThreadsAvailable(): Boolean {
        return experimentConfig.isEnabled(MessagingFlags.messengerTheThreads) || environment.isTesting()
    }
}
