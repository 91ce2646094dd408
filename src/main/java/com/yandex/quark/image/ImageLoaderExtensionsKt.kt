/*
 * Adapts image loaders and factories: wrapping them so listener callbacks run through the
 * UI-thread runner, exposing one loader as a factory, and turning the callback-based load into a
 * suspending call. The suspending load resolves to an ok or fail Result and disposes the
 * underlying request if the coroutine is cancelled.
 */
@file:JvmName("ImageLoaderExtensionsKt")

package com.yandex.quark.image

import android.net.Uri
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun <Resource> ImageLoader<Resource>.onMainThread(): ImageLoader<Resource> {
    // Returns an existing MainThreadImageLoader unchanged so repeated calls do not stack wrappers.
    return if (this is MainThreadImageLoader<Resource>) {
        this
    } else {
        MainThreadImageLoader(this)
    }
}

/**
 * Each created loader, authorized or basic, is wrapped separately on every create call.
 */
fun <Resource> ImageLoaderFactory<Resource>.onMainThread(): ImageLoaderFactory<Resource> {
    val factory = this
    return object : ImageLoaderFactory<Resource> {
        override fun createAuthorizedLoader(): ImageLoader<Resource> = factory.createAuthorizedLoader().onMainThread()

        override fun createBasicLoader(): ImageLoader<Resource> = factory.createBasicLoader().onMainThread()
    }
}

/**
 * Both factory methods return the same loader instance, so authorized and basic loads are not
 * distinguished.
 */
fun <Resource> ImageLoader<Resource>.asFactory(): ImageLoaderFactory<Resource> {
    val loader = this
    return object : ImageLoaderFactory<Resource> {
        override fun createAuthorizedLoader(): ImageLoader<Resource> = loader

        override fun createBasicLoader(): ImageLoader<Resource> = loader
    }
}

/**
 * Suspends until the listener fires; a loader that never calls back, such as NullImageLoader,
 * keeps the caller suspended until it is cancelled.
 */
suspend fun <Resource> ImageLoader<Resource>.load(url: Uri): Result<Resource, Throwable> {
    return suspendCancellableCoroutine { continuation ->
        val disposable = load(
            url,
            object : ImageLoader.LoadListener<Resource> {
                override fun onFailed() {
                    // The failure callback carries no cause, so every failure becomes this generic
                    // Exception.
                    continuation.resume(fail(Exception("Unable to load image")))
                }

                override fun onSuccess(resource: Resource) {
                    continuation.resume(ok(resource))
                }
            }
        )
        // The handler is registered after load returns, so cancellation disposes the request that
        // load handed back.
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
