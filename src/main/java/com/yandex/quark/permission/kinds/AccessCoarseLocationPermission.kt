/*
 * Coarse-location kind, mapped to and from ACCESS_COARSE_LOCATION by toAndroidManifestPermission
 * and fromManifestPermission.
 */
package com.yandex.quark.permission.kinds

import android.Manifest
import com.yandex.quark.permissions.Permission

/**
 * A singleton, so equality is identity.
 */
public object AccessCoarseLocationPermission : Permission {

    override fun toAndroidManifestPermission(): String {
        return Manifest.permission.ACCESS_COARSE_LOCATION
    }
}
