/*
 * Accepts every sound log and drops it, always returning a successful Unit result, so callers
 * never see a logging error.
 */
package com.yandex.quark.lite.audio

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.sound.logger.SoundLog
import com.yandex.quark.sound.logger.SoundLogger
import com.yandex.quark.utils.Result

class SoundLoggerImpl : SoundLogger {
    override fun logSound(soundLog: SoundLog): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    companion object {
        private const val TAG = "SoundLoggerImpl"
    }
}
