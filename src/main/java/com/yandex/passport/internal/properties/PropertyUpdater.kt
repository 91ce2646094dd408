package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportUrlType

/**
 * The settings the host app may change after start: the hosts it points the SDK at. A later update
 * of a URL type replaces the earlier one.
 */
class PropertyUpdater {
    private val urlOverrides = LinkedHashMap<PassportUrlType, String>()

    fun update(properties: UpdateableProperties) = synchronized(urlOverrides) {
        urlOverrides.putAll(properties.urls)
    }

    /** The host set for [type], or null when the host app set none. */
    fun urlOverride(type: PassportUrlType): String? = synchronized(urlOverrides) { urlOverrides[type] }
}
