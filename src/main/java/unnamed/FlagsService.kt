package unnamed

import com.yandex.xplat.xflags.FlagsStore

/** Asks the server for the flags (the mobile backend's `v1/flags`) and stores the set it sends. */
class FlagsService(private val network: HttpNetwork, private val store: FlagsStore) {
    fun fetchFlags(): Promise<FlagsSnapshot> = network.execute(FeatureFlagsRequest()).flatMap { store.save(it) }
}
