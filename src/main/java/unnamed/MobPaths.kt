package unnamed

/**
 * The Mob server's request paths (on the selected "mob" proxy's host).
 */
object MobPaths {
    const val PING = "ping"
    const val CONFIG = "config"
    const val NOTIFICATIONS = "notifications"
    const val NOTIFY = "notifications/notify"
}
