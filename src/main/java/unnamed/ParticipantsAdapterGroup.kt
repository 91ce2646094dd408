/*
 * Groups several participant adapters into one concatenated adapter and forwards lifecycle and
 * chat-info changes to each of them. Null adapters are skipped, both when adding at construction
 * and in every notify loop. notifyShown starts loading, notifyHidden cancels loading and
 * notifyDestroyed clears the loaded participants.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsAdapter

abstract class ParticipantsAdapterGroup(vararg adapters: ParticipantsAdapter?) :
    ConcatenatingAdapter() {
    /**
     * Kept with its null slots, so every forwarding loop walks the same list the constructor
     * received.
     */
    private val adapters: Array<out ParticipantsAdapter?> = adapters

    init {
        for (adapter in adapters) {
            if (adapter != null) {
                addAdapter(adapter)
            }
        }
    }

    fun notifyShown() {
        for (adapter in adapters) {
            adapter?.loadParticipants()
        }
    }

    fun notifyHidden() {
        for (adapter in adapters) {
            adapter?.cancelLoading()
        }
    }

    fun notifyDestroyed() {
        for (adapter in adapters) {
            adapter?.clearParticipants()
        }
    }

    fun updateChatInfo(chatInfo: ChatInfo, admins: kotlin.collections.Set<String>) {
        for (adapter in adapters) {
            // Both chatInfo and admins are passed on unchanged.
            adapter?.updateChatInfo(chatInfo, admins)
        }
    }

    fun setUserCorporate(isUserCorporate: Boolean) {
        for (adapter in adapters) {
            adapter?.updateSubtitleMode(isUserCorporate)
        }
    }
}
