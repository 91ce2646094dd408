package unnamed

/**
 * The permission that guards the messenger's own broadcasts between the app's processes (call
 * voting): the app declares it at signature level and holds it, so only the app's processes send
 * and receive them.
 */
class BroadcastPermissions {
    companion object {
        fun permission(): String = "com.yango.driver.beta.permission.MESSAGING_BROADCAST"
    }
}
