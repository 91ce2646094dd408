package com.yandex.quark.fakes

import com.yandex.quark.Quark
import com.yandex.quark.QuarkCapabilities
import com.yandex.quark.QuarkLifecycleObserver
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.contracts.internal.endpoint.Endpoint
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

abstract class FakeQuark : Quark {
    override fun addModule(module: QuarkModule) {
    }

    override fun prepare(): Future<Result<Unit, QuarkError>> {
        return CompletableFuture.completedFuture(Result.Success(Unit))
    }

    override fun start(): Future<Result<QuarkCapabilities, QuarkError>> {
        // Each call builds a new FakeQuarkCapabilities.Base, so two starts give two distinct
        // capabilities objects.
        return CompletableFuture.completedFuture(Result.Success(FakeQuarkCapabilities.Base()))
    }

    override fun stop(): Future<Result<Unit, QuarkError>> {
        return CompletableFuture.completedFuture(Result.Success(Unit))
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun addLifecycleObserver(observer: QuarkLifecycleObserver) {
    }

    override fun addEndpoint(endpoint: Endpoint) {
    }

    override fun removeEndpoint(endpointId: String) {
    }

    class Base : FakeQuark()
}
