package com.yandex.quark.sound.logger

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

/**
 * Logger of sound events.
 */
public interface SoundLogger {
    /**
     * Reports a sound event.
     *
     * @param soundLog Parameters of specific sound event.
     */
    public fun logSound(soundLog: SoundLog): Result<Unit, QuarkError>
}
