package com.yandex.messaging.core.net.entities

/**
 * The user's chat folders bucket: its version and, per organization, the main folder's settings
 * and the custom folders in their order.
 */
class FoldersBucket(
    @JvmField var version: Long = 0L,
) {
    @JvmField var orgFolders: Map<Long, OrganizationFoldersData> = emptyMap()

    /** One organization's folders. */
    class OrganizationFoldersData {
        @JvmField var mainFolder: MainFolderConfig = MainFolderConfig()
        @JvmField var customFolders: List<FolderData>? = null
    }

    /** The main (all chats) folder: the custom folders whose chats it leaves out. */
    class MainFolderConfig {
        @JvmField var excludedFolderIds: List<String>? = null
    }

    /** A custom folder: its chats and chat-list filters, included and excluded. */
    class FolderData {
        @JvmField var id: String = ""
        @JvmField var name: String = ""
        @JvmField var icon: FolderIcon? = null
        @JvmField var includedChatIds: List<String>? = null
        @JvmField var excludedChatIds: List<String>? = null
        @JvmField var includedFilterIds: List<String>? = null
        @JvmField var excludedFilterIds: List<String>? = null
    }

    /** A folder's icon, by number. */
    class FolderIcon {
        @JvmField var value: Int = 0
    }
}
