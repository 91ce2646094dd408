/*
 * Turns the listener-based config subscriptions into flows. Each collection subscribes and
 * forwards non-null configs, then disposes the subscription when collection stops. If subscribing
 * fails, the flow completes without emitting anything.
 */
@file:JvmName("ConfigProviderExtensionsKt")

package com.yandex.quark.config

import com.yandex.quark.utils.Result

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import org.json.JSONObject

import androidx.annotation.Keep

@Keep
public fun ConfigProvider.configs(key: String): Flow<JSONObject> = channelFlow {
    // Null configs are skipped, and trySend drops a value rather than suspending when the channel
    // buffer is full.
    val listener = ConfigListener { config ->
        config?.let { trySend(it) }
    }
    when (val result = subscribe(key, listener)) {
        is Result.Failure -> close()
        is Result.Success -> awaitClose { result.obj.dispose() }
    }
}

/**
 * Subscribe to config for [key].
 */
public fun ConfigProvider.rawConfigs(key: String): Flow<String> = channelFlow {
    val listener = RawConfigListener { config ->
        config?.let { trySend(it) }
    }
    when (val result = subscribeToConfig(key, listener)) {
        is Result.Failure -> close()
        is Result.Success -> awaitClose { result.obj.dispose() }
    }
}
