package unnamed

/**
 * Provider for Mob identifier
 * Extracts X-Mob-Id from Mob response headers
 */
public class MobIdentifierProvider : MobIdentifierProviderApi {

    /**
     * Reading this before loadMobId throws UninitializedPropertyAccessException.
     */
    private lateinit var mobIdentifier: String

    override fun getMobIdentifier(): String = mobIdentifier

    /**
     * Load Mob identifier from Mob response
     * 
     * @param mobProvider Mob provider containing responses
     */
    public fun loadMobId(mobProvider: MobProvider) {
        // A missing response or header yields "unknown_mob_id". A response of another type throws
        // ClassCastException.
        val response = mobProvider.mob.getApis("mob")["mob"]
        mobIdentifier = response?.headers?.get("X-Mob-Id") ?: "unknown_mob_id"
    }
}
