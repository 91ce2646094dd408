package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.passport.common.value.WebValue

/**
 * The analytics identifiers and the app's id and version that requests and web pages carry. The
 * properties' app id and version stand in where the caller gives none.
 */
class AnalyticsHelper(
    private val context: Context,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val defaultAppId: String?,
    private val defaultAppVersion: String?,
) {
    val deviceId: String?
        get() = identifiersProvider.identifiers.deviceId

    fun getUuid(): WebValue? = identifiersProvider.identifiers.uuid?.let(::WebValue)

    /** The params by name; an absent value is left out. */
    fun getAnalyticsParams(appId: String?, appVersion: String?): Map<String, String> = buildMap {
        (appId ?: defaultAppId)?.let { put("app_id", it) }
        (appVersion ?: defaultAppVersion)?.let { put("app_version", it) }
        deviceId?.let { put("device_id", it) }
        identifiersProvider.identifiers.uuid?.let { put("uuid", it) }
    }
}
