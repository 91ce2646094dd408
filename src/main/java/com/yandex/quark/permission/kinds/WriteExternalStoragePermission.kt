/*
 * External-storage writing kind; fromManifestPermission maps its manifest name back to this
 * object.
 */
package com.yandex.quark.permission.kinds

import android.Manifest
import com.yandex.quark.permissions.Permission

public object WriteExternalStoragePermission : Permission {

    override fun toAndroidManifestPermission(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
