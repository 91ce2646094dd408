package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.ChatInfo

/**
 * The backend config as it applies to one chat: the config's restrictions matched against the
 * chat's namespace, as ThreadConfig and TranslationAvailability match theirs.
 */
class ChatBackendConfig(private val config: BackendConfig, private val chatInfo: ChatInfo) {

    /** The chat's participants count is not shown. */
    fun hideParticipantsCount(): Boolean = config.participantsCountConfig.restrictions.matches(chatInfo)

    /** The chat's invite link is not shown. */
    fun isChatLinkHidden(): Boolean = config.chatLinkConfig.restrictions.matches(chatInfo)

    /** Messages may be marked as important in the chat. */
    fun isMarkAsImportantEnabled(): Boolean = !config.markAsImportantConfig.restrictions.matches(chatInfo)
}
