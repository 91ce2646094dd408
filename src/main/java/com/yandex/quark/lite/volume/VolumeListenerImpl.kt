/*
 * Answers every volume change with success and does nothing else: the request id, volume, mute
 * flag and source are neither stored nor passed on.
 */
package com.yandex.quark.lite.volume

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.volume.VolumeListener
import com.yandex.quark.volume.VolumeSource

internal class VolumeListenerImpl : VolumeListener{
    override fun onVolumeChange(
        requestId: String,
        volume: Int,
        isMuted: Boolean,
        source: VolumeSource
    ): Result<Unit, QuarkError> {
        // The message is built but not written anywhere.
        "onVolumeChange called with requestId: $requestId, volume: $volume, isMuted: $isMuted, source: $source"
        // Success comes back whatever the arguments are, so callers never get an error from this
        // listener.
        return Result.Success(Unit)
    }

    private companion object {
        private const val TAG = "VolumeListenerImpl"
    }
}
