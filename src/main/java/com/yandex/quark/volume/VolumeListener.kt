/*
 * Callback that receives each volume change with its level, mute flag and source, and answers with
 * a Result.
 */
package com.yandex.quark.volume

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

interface VolumeListener {
    fun onVolumeChange(requestId: String, volume: Int, isMuted: Boolean, source: VolumeSource): Result<Unit, QuarkError>
}
