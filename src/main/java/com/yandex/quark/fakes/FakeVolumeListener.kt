/*
 * Ignores every volume change and always returns success. Because the declared return type is
 * Result.Success, this override cannot return a failure.
 */
package com.yandex.quark.fakes

import com.yandex.quark.utils.Result
import com.yandex.quark.volume.VolumeListener
import com.yandex.quark.volume.VolumeSource

internal abstract class FakeVolumeListener : VolumeListener {

    class Base : FakeVolumeListener()

    override fun onVolumeChange(requestId: String, volume: Int, isMuted: Boolean, source: VolumeSource): Result.Success<Unit> {
        return Result.Success(Unit)
    }
}
