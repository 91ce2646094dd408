package com.yandex.mob.domain

import unnamed.HeaderMap
import unnamed.MobClientInfoProvider
import unnamed.MobDataSource
import unnamed.StringSupplier

/**
 * The headers of the SDK's own requests: the mob id, the client app, the country and the
 * AppMetrica identifiers when known, the app's extra headers ("Name: value" lines) and those
 * given for the request.
 */
class MobHeadersComposer(
    private val appInfo: MobClientInfoProvider,
    private val idProvider: MobIdProvider,
    private val platformInfo: StringSupplier,
    private val mobDataSource: MobDataSource,
) {
    suspend fun compose(extra: HeaderMap = HeaderMap(emptyMap())): HeaderMap {
        val client = appInfo.provide()
        val headers = buildMap {
            put(MOB_ID, idProvider.getMobId())
            put("X-App-Id", client.packageId)
            put("X-App-Version", client.version)
            put("X-App-Build", client.buildNumber)
            put("X-Platform", client.platformInfo)
            mobDataSource.getCountryIso()?.let { put("X-Country-Code", it) }
            mobDataSource.getMetricaData()?.let {
                put("X-Metrica-Device-Id", it.deviceId)
                put("X-Metrica-UUID", it.uuid)
            }
            platformInfo.fetchString().lines().forEach { line ->
                val name = line.substringBefore(':', "").trim()
                if (name.isNotEmpty()) put(name, line.substringAfter(':').trim())
            }
            putAll(extra.map)
        }
        return HeaderMap(headers)
    }

    internal companion object {
        const val MOB_ID = "X-Mob-Id"
    }
}
