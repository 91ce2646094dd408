package unnamed

/**
 * Gives the bridge the Mob SDK instance the app set up or configured.
 */
interface MobProvider {
    val mob: ApiCatalog
}
