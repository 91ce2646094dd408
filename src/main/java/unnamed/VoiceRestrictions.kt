package unnamed

/**
 * Where the backend lets voice messages be sent (BackendConfig's voice messages config), read by
 * VoiceMessagePermissions. The first commit holds no values: by default private and saved chats
 * and bots allow them, and no group namespace does.
 */
class VoiceRestrictions {
    /** Private chats and saved messages. */
    @JvmField var privateChats: Boolean = true

    /** Every bot. */
    @JvmField var bots: Boolean = true

    /** The bots the app whitelists (MessagingConfiguration.voiceMessagesWhitelist). */
    @JvmField var whitelistedBots: Boolean = true

    /** Chat namespaces (kinds) allowed for every chat of the kind. */
    @JvmField var namespaces: List<Int> = emptyList()

    /** Chat namespaces (kinds) allowed for the kinds the app whitelists. */
    @JvmField var whitelistedNamespaces: List<Int> = emptyList()

    companion object {
        @JvmStatic
        fun isPrivateAllowed(restrictions: VoiceRestrictions): Boolean = restrictions.privateChats

        @JvmStatic
        fun isBotAllowed(restrictions: VoiceRestrictions): Boolean = restrictions.bots

        @JvmStatic
        fun isBotGuidAllowed(restrictions: VoiceRestrictions): Boolean = restrictions.whitelistedBots

        @JvmStatic
        fun isChatNamespaceAllowed(restrictions: VoiceRestrictions, namespace: Int): Boolean =
            namespace in restrictions.namespaces

        @JvmStatic
        fun isNamespaceKindAllowed(restrictions: VoiceRestrictions, kind: Int): Boolean =
            kind in restrictions.namespaces

        @JvmStatic
        fun isChatIdAllowed(restrictions: VoiceRestrictions, kind: Int): Boolean =
            kind in restrictions.whitelistedNamespaces
    }
}
