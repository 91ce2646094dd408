/*
 * Keeps at most one started RequestParametersProvider per endpoint id, and creates, replaces and
 * stops them on request. Every provider gets the shared binder, dispatcher, mob provider and
 * reporter.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import ru.yandex.yx_mob.pigeon.RequestParametersProvider
import ru.yandex.yx_mob.pigeon.RequestParametersProviderBinder

class RequestParametersProviderManager(
    private val binder: RequestParametersProviderBinder,
    private val dispatcher: CoroutineDispatcher,
    private val mobEventsReporter: AnalyticsReporter,
) : RequestParametersProviderApi {
    /**
     * setMobProvider must run before create, or reading this lateinit field throws.
     */
    private lateinit var mobProvider: MobProvider
    /**
     * Plain mutable map with no locking of its own.
     */
    private val providers: MutableMap<String, RequestParametersProvider> = mutableMapOf()

    override fun release(endpointId: String) {
        // Releasing an id that has no provider does nothing.
        providers.remove(endpointId)?.stop()
    }

    fun stopAll() {
        providers.values.forEach { it.stop() }
        providers.clear()
    }

    fun setMobProvider(mobProvider: MobProvider) {
        this.mobProvider = mobProvider
    }

    override fun create(endpointId: String) {
        // An existing provider for the same id is stopped before it is replaced.
        providers.remove(endpointId)?.stop()
        providers[endpointId] = RequestParametersProvider(
            endpointId,
            binder,
            dispatcher,
            mobProvider,
            mobEventsReporter,
        ).apply {
            start()
        }
    }
}
