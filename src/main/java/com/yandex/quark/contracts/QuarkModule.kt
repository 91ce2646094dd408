package com.yandex.quark.contracts

import com.yandex.quark.utils.Result
import com.yandex.quark.utils.jni.NativeSharedPtr
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Only start has no default, so every implementation must provide it; the other steps succeed
 * immediately unless overridden.
 */
interface QuarkModule {

    /**
     * Initializes module.
     * By default completes at once with [Result.Success]<Unit>.
     */
    fun init(): Future<Result<Unit, ModuleError>> {
        return CompletableFuture.completedFuture(Result.Success(Unit))
    }

    /**
     * Ignores the native pointer and delegates to the no-argument init, so modules without native
     * setup need not override it.
     */
    fun init(nativeInitContextPtr: NativeSharedPtr): Future<Result<Unit, ModuleError>> {
        return init()
    }

    /**
     * Prepares module to work. [FeatureRegistry] provided to get module's dependencies.
     * By default completes at once with [Result.Success]<Unit>.
     */
    fun prepare(featureRegistry: FeatureRegistry): Future<Result<Unit, ModuleError>> {
        return CompletableFuture.completedFuture(Result.Success(Unit))
    }

    /**
     * Starts module. [FeatureRegistry] provided to get module's dependencies.
     */
    fun start(featureRegistry: FeatureRegistry): Future<Result<Unit, ModuleError>>

    /**
     * Stops module. [FeatureRegistry] provided to get module's dependencies.
     * By default completes at once with [Result.Success]<Unit>.
     */
    fun stop(featureRegistry: FeatureRegistry): Future<Result<Unit, ModuleError>> {
        return CompletableFuture.completedFuture(Result.Success(Unit))
    }
}
