/*
 * Contacts-reading kind; fromManifestPermission maps its manifest name back to this object.
 */
package com.yandex.quark.permission.kinds

import android.Manifest
import com.yandex.quark.permissions.Permission

public object ReadContactsPermission : Permission {

    override fun toAndroidManifestPermission(): String {
        return Manifest.permission.READ_CONTACTS
    }
}
