package unnamed

/**
 * The permission that guards the messenger's own broadcasts between the app's processes (call
 * voting) and the sign-in's announcement of changed accounts: the app declares it at signature
 * level and holds it, so only apps signed with the app's key send and receive them.
 */
class BroadcastPermissions {
    companion object {
        fun permission(): String = "com.yango.driver.beta.permission.MESSAGING_BROADCAST"
    }
}
