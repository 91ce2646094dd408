/*
 * Serves API data through a selected-proxy use case. Both the dependency graph and the initializer
 * are built once, lazily, behind synchronized locks. loadApis suspends until the initializer's
 * state completes, while getApis loads at once without waiting. init passes the dependencies to
 * the initializer, which forces the dependencies to be constructed.
 */
package com.yandex.mob

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import unnamed.ApiCatalog
import unnamed.ExternalDependencies
import unnamed.MobDataResponse
import unnamed.MobMainDependencies

internal class MobMainProcess(
    externalDependencies: ExternalDependencies
) : ApiCatalog {

    private val dependencies: MobMainDependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobMainDependenciesConstructor(externalDependencies = externalDependencies)
    }

    private val initializer: MobMainInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobMainInitializer()
    }

    // Waits for initialization to finish before loading the selected proxies
    override fun loadApis(vararg apiName: String): Flow<Map<String, MobDataResponse>> =
        flow { initializer.initState.await(); emit(Unit) }.flatMapMerge {
            // The outer flow emits once, so exactly one inner flow is merged, and the use case is
            // fetched on each collection.
            dependencies.selectedProxyUseCase().loadProxies(*apiName)
        }

    override fun getApis(vararg apiName: String): Map<String, MobDataResponse> =
        dependencies.selectedProxyUseCase().loadProxiesBlocking(*apiName)

    override fun init() = initializer.init(dependencies)
}
