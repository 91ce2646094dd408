package unnamed

/**
 * Supplies the Mob SDK's debug settings.
 */
fun interface MobDebugInfoProvider {
    fun getDebugInfo(): MobDebugInfo
}
