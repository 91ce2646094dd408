/*
 * Audio-recording kind; fromManifestPermission maps its manifest name back to this object.
 */
package com.yandex.quark.permission.kinds

import android.Manifest
import com.yandex.quark.permissions.Permission

public object RecordAudioPermission : Permission {

    override fun toAndroidManifestPermission(): String {
        return Manifest.permission.RECORD_AUDIO
    }
}
