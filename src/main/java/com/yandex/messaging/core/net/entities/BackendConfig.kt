package com.yandex.messaging.core.net.entities

import com.yandex.messaging.internal.ChatInfo
import unnamed.PersistentChat
import unnamed.SuggestConfig
import unnamed.VoiceRestrictions

/**
 * The messenger's backend config: the chat-list filters (by id) that chat folders may include, and
 * where threads, translations and voice messages are restricted.
 */
class BackendConfig {
    @JvmField var folders: FoldersConfig = FoldersConfig()

    /** The chats where threads are not offered (ThreadConfig). */
    @JvmField var threadsConfig: ThreadsConfig = ThreadsConfig()

    /** The chats whose messages are not translated (TranslationAvailability). */
    @JvmField var translationsConfig: TranslationsConfig = TranslationsConfig()

    /** Where voice messages may be sent (VoiceMessagePermissions). */
    @JvmField var voiceMessagesConfig: VoiceMessagesConfig = VoiceMessagesConfig()

    /** The chats whose participants count is hidden, whose invite link is hidden, and where messages
     *  may not be marked as important (ChatBackendConfig). */
    @JvmField var participantsCountConfig: RestrictionsConfig = RestrictionsConfig()
    @JvmField var chatLinkConfig: RestrictionsConfig = RestrictionsConfig()
    @JvmField var markAsImportantConfig: RestrictionsConfig = RestrictionsConfig()

    /** Whether messages offer reactions (the message menu), and which (ids, in the order shown); off until the backend sends them. */
    @JvmField var reactionsEnabled: Boolean = false
    @JvmField var reactions: List<Int> = emptyList()

    /** The text suggest's bounds (TextSuggestConfig); SuggestConfig's until the backend sends its own (0 would ask with an empty tail). */
    @JvmField var textSuggest: TextSuggest = TextSuggest()

    /** The chat namespaces a new database stores in hidden_namespaces. */
    @JvmField var hiddenNamespaces: List<Int> = emptyList()

    /** The chat namespaces a new database stores in no_phone_namespaces. */
    @JvmField var noPhoneNamespaces: List<Int> = emptyList()

    /** The backend's chat-list filters, keyed by filter id. */
    class FoldersConfig {
        @JvmField var filters: Map<String, Filter> = emptyMap()
    }

    /** One chat-list filter: its name and avatar path, and the chat types and namespaces it takes in. */
    class Filter {
        @JvmField var name: String = ""
        @JvmField var avatarUrl: String = ""
        @JvmField var chatTypes: List<Int> = emptyList()
        @JvmField var namespaces: List<Int> = emptyList()
    }

    class TextSuggest {
        @JvmField var min: Int = SuggestConfig().wordsCount
        @JvmField var max: Int = SuggestConfig().symbolsCount
    }

    class ThreadsConfig {
        @JvmField var restrictions: Restrictions = Restrictions()
    }

    class RestrictionsConfig {
        @JvmField var restrictions: Restrictions = Restrictions()
    }

    class TranslationsConfig {
        @JvmField var restrictions: Restrictions = Restrictions()
    }

    class VoiceMessagesConfig {
        @JvmField var restrictions: VoiceRestrictions = VoiceRestrictions()
    }

    /** The chat namespaces a feature is restricted in; none by default. */
    class Restrictions {
        @JvmField var namespaces: List<Int> = emptyList()

        fun matches(chatInfo: ChatInfo): Boolean = chatInfo.namespace in namespaces

        fun allowsTranslation(chat: PersistentChat): Boolean = chat.namespaceKind !in namespaces

        fun allowsChatTranslation(chatInfo: ChatInfo): Boolean = !matches(chatInfo)
    }

    companion object {
        /** The config a new database starts with, before the backend sends its own. */
        fun createDefault(): BackendConfig = BackendConfig()
    }
}
