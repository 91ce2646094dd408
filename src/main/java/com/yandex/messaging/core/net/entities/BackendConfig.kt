package com.yandex.messaging.core.net.entities

/**
 * The messenger's backend config: the chat-list filters (by id) that chat folders may include.
 */
class BackendConfig {
    @JvmField var folders: FoldersConfig = FoldersConfig()

    /** The backend's chat-list filters, keyed by filter id. */
    class FoldersConfig {
        @JvmField var filters: Map<String, Filter> = emptyMap()
    }

    /** One chat-list filter: its name and avatar path. */
    class Filter {
        @JvmField var name: String = ""
        @JvmField var avatarUrl: String = ""
    }
}
