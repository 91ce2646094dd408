package unnamed

/** The host's messenger settings that the profile reads: the workspace the messenger runs in (null: the default one). */
interface MessengerConfig {
    fun getWorkspaceId(): String?
}
