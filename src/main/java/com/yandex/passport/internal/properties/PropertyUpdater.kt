package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportLocation
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.internal.network.UrlOverride
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The settings the host app may change after start: the hosts it points the SDK at, for every
 * environment, or (with a location) for that location only. A later update of a URL type
 * replaces the earlier one.
 */
class PropertyUpdater {
    private val urlOverrides = LinkedHashMap<PassportUrlType, String>()
    private val locationUrls = LinkedHashMap<PassportLocation, LinkedHashMap<PassportUrlType, String>>()

    private val mutableUrlOverride = MutableStateFlow(UrlOverride(emptyMap()))
    private val mutableLocationUrlOverrides = MutableStateFlow<Map<PassportLocation, UrlOverride>>(emptyMap())

    /** The hosts set for every location, by URL type and environment. */
    val urlOverride: StateFlow<UrlOverride> get() = mutableUrlOverride

    /** The hosts set for one location. */
    val locationUrlOverrides: StateFlow<Map<PassportLocation, UrlOverride>> get() = mutableLocationUrlOverrides

    fun update(properties: UpdateableProperties) = synchronized(urlOverrides) {
        val location = properties.location
        if (location == null) {
            urlOverrides.putAll(properties.urls)
            mutableUrlOverride.value = urlOverrides.toUrlOverride()
        } else {
            locationUrls.getOrPut(location) { LinkedHashMap() }.putAll(properties.urls)
            mutableLocationUrlOverrides.value = locationUrls.mapValues { it.value.toUrlOverride() }
        }
    }

    private fun Map<PassportUrlType, String>.toUrlOverride(): UrlOverride {
        val builder = UrlOverride.Builder()
        forEach { (type, url) -> builder.putUrl(type, url) }
        return UrlOverride.copyFrom(builder)
    }
}
