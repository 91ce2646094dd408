/*
 * Runs the provider's mob init once per instance, guarded by a flag.
 */
package unnamed

class MobInitializer(private val mobProvider: MobProvider) : SdkInitializer {
    private var initialized = false

    override fun initialize() {
        if (initialized) return
        initialized = true
        mobProvider.mob.init()
    }
}
