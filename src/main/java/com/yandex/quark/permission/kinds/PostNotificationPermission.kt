/*
 * Notification-posting kind, round-tripped through fromManifestPermission.
 */
package com.yandex.quark.permission.kinds

import android.Manifest
import android.annotation.SuppressLint
import com.yandex.quark.permissions.Permission

public object PostNotificationPermission : Permission {

    /**
     * The constant is inlined at compile time, so the InlinedApi lint check is suppressed.
     */
    @SuppressLint("InlinedApi")
    override fun toAndroidManifestPermission(): String {
        return Manifest.permission.POST_NOTIFICATIONS
    }
}
