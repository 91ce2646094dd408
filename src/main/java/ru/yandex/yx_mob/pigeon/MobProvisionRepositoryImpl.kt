/*
 * Pushes endpoint provisions to a ProvisionRepositoryObserver. setup stores the provider, attaches
 * the scope delegate and launches a flow that turns each emitted endpoint set into mob.loadApis
 * results. flatMapLatest and collectLatest drop work for a set once a newer one arrives. Each
 * result map is converted to pigeon models and sent to the observer on the main scope, together
 * with a config id. detach stops the delegate's work.
 */
package ru.yandex.yx_mob.pigeon

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AnalyticsReporter
import unnamed.MobDataResponse
import unnamed.MobProvider
import unnamed.DefaultScopeDelegate
import unnamed.EndpointsHolder
import unnamed.toPigeonModel

class MobProvisionRepositoryImpl(
    private val mobProvisionRepositoryObserver: ProvisionRepositoryObserver,
    private val supportedEndpointsHolder: EndpointsHolder,
    private val dispatcher: CoroutineDispatcher,
    mobEventsReporter: AnalyticsReporter,
) {
    /**
     * Assigned only in setup; readConfigId reads it, and notify runs only from the flow that setup
     * launches.
     */
    private lateinit var mobProvider: MobProvider

    private val provisionLifecycle = DefaultScopeDelegate(dispatcher = { dispatcher }, analyticsReporter = mobEventsReporter)
    private val coroutineScope = MainScope()

    fun detach() {
        provisionLifecycle.detach()
    }

    fun setup(mobProvider: MobProvider) {
        this.mobProvider = mobProvider
        
        val mob = mobProvider.mob

        provisionLifecycle.attach()
        provisionLifecycle.launch {
            supportedEndpointsHolder
                .getEndpointsFlow()
                .flatMapLatest { currentManaged ->
                    val currentEndpoints = currentManaged.toTypedArray()
                    // Each endpoint list is spread into varargs, so an empty list calls loadApis
                    // with no endpoints.
                    mob.loadApis(*currentEndpoints).onStart {
                        mob.getApis(*currentEndpoints)
                    }
                }
                .collectLatest { proxies ->
                    notify(proxies)
                }
        }
    }

    private fun notify(proxies: Map<String, MobDataResponse>) {
        // Observer calls run on the main scope, which detach does not cancel, and the reply
        // callback does nothing.
        coroutineScope.launch {
            mobProvisionRepositoryObserver.didUpdateEndpointProvision(
                configId = readConfigId(),
                provisions = proxies.map { entry -> entry.key to entry.value.provision.toPigeonModel() }.toMap()
            ) {
                // nothing to do
            }
        }
    }

    /**
     * Reads the "mobcf" param from the "mob" api's config; a null at any step yields
     * "unknown_config_id".
     */
    private fun readConfigId(): String {
        return mobProvider
            .mob
            .getApis("mob")["mob"]
            ?.config
            ?.params
            ?.toMap()
            ?.get("mobcf")
            ?: "unknown_config_id"
    }

}
