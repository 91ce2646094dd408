/*
 * Translates between WebView permission resource strings and app Permission objects in both
 * directions. Only audio capture maps to RecordAudioPermission; every other value yields null so
 * callers can drop it.
 */
package com.yandex.quark.contracts.web.internal

import android.webkit.PermissionRequest
import com.yandex.quark.permission.kinds.RecordAudioPermission
import com.yandex.quark.permissions.Permission

object WebPermissionMapper {

    fun getPermissionByWebResourceOrNull(webResource: String): Permission? = when (webResource) {
        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> RecordAudioPermission
        else -> null
    }

    fun getWebResourceByPermissionOrNull(permission: Permission): String? = when (permission) {
        RecordAudioPermission -> PermissionRequest.RESOURCE_AUDIO_CAPTURE
        else -> null
    }
}
