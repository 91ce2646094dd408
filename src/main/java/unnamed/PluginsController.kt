package unnamed

/** Builds the messenger's optional features (see [Features]) where their plugin is present. */
class PluginsController {

    fun isAvailable(feature: Features<*, *>): Boolean = feature.isAvailable()

    fun <D, T> create(feature: Features<D, T>, deps: () -> D): T? = feature.create(deps)
}
