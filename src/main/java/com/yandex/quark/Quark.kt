/*
 * Controls the core's lifecycle asynchronously: start, stop and prepare each return a Future
 * wrapping a Result, so failures come back as a QuarkError value. Only start yields
 * QuarkCapabilities. Modules, endpoints and lifecycle observers are registered here, and pausing
 * and resuming come from PauseResumeControl.
 */
package com.yandex.quark

import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.internal.endpoint.Endpoint
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.PauseResumeControl
import com.yandex.quark.utils.Result
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

interface Quark : PauseResumeControl {

    /*
     * Provides bridge to quark's internals.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun start(): Future<Result<QuarkCapabilities, QuarkError>>

    fun stop(): Future<Result<Unit, QuarkError>>

    @Throws(InterruptedException::class, ExecutionException::class)
    fun prepare(): Future<Result<Unit, QuarkError>>

    @Throws(InterruptedException::class, ExecutionException::class)
    fun addModule(module: QuarkModule)

    fun addEndpoint(endpoint: Endpoint)

    /**
     * Removes the endpoint with this id.
     */
    fun removeEndpoint(endpointId: String)

    fun addLifecycleObserver(observer: QuarkLifecycleObserver)
}
