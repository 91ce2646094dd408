/*
 * Decides whether voice messages are allowed, using the backend voice restrictions and the local
 * whitelist configuration. The chat check first applies the guid rules for bots, private and
 * saved-messages chats, then falls back to namespace rules for personal namespaces and non-private
 * chats.
 */
package unnamed

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.entities.ChatNamespaces

internal class VoiceMessagePermissions(
    private val backendConfigBridge: BackendConfigBridge,
    private val messagingConfiguration: MessagingConfiguration,
) {
    fun isVoiceAllowedInChat(chat: PersistentChat): Boolean {
        val restrictions =
            backendConfigBridge.currentConfig().voiceMessagesConfig.restrictions
        // A true result from the guid rules returns at once; namespace checks run only when those
        // rules refuse.
        if (isVoiceAllowedForGuid(chat.addresseeId ?: "", chat.isChatWithBot, chat.isPrivate, chat.isSavedMessages)) {
            return true
        } else if (chat.isPersonalNamespace) {
            return VoiceRestrictions.isChatNamespaceAllowed(
                restrictions,
                ChatNamespaces.namespaceOf(
                    chat.chatId
                )
            )
        } else if (!chat.isPrivate) {
            val corpWhitelist: List<Int> =
                messagingConfiguration.voiceMessagesWhitelist().namespaces()
            // && binds tighter than ||, so this is kindAllowed || (whitelisted && chatIdCheck): a
            // whitelisted namespace kind still needs the second restriction check to pass.
            if (VoiceRestrictions.isNamespaceKindAllowed(
                    restrictions,
                    chat.namespaceKind
                ) || corpWhitelist.contains(chat.namespaceKind) && VoiceRestrictions.isChatIdAllowed(
                    restrictions,
                    chat.namespaceKind
                )
            ) {
                return true
            }
        }
        return false
    }

    fun isVoiceAllowedForGuid(
        guid: String,
        isChatWithBot: Boolean,
        isPrivate: Boolean,
        isSavedMessages: Boolean,
    ): Boolean {
        val restrictions =
            backendConfigBridge.currentConfig().voiceMessagesConfig.restrictions
        val botWhitelist =
            messagingConfiguration.voiceMessagesWhitelist().botGuids()
        if (isChatWithBot) {
            // Same precedence here: a bot passes when bots are allowed generally, or when its guid
            // is whitelisted and whitelisted bot guids are allowed.
            return VoiceRestrictions.isBotAllowed(restrictions) || botWhitelist.contains(guid)
                    && VoiceRestrictions.isBotGuidAllowed(restrictions)
        } else if (isPrivate || isSavedMessages) {
            return VoiceRestrictions.isPrivateAllowed(restrictions)
        }
        // Non-bot chats that are neither private nor saved messages get false here;
        // isVoiceAllowedInChat then checks their namespace.
        return false
    }
}
