package unnamed

/**
 * The client app's identity the Mob SDK sends with its requests and events.
 */
interface MobClientInfoProvider {
    fun provide(): MobClientInfo
}
