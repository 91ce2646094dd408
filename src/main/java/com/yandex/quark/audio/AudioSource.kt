/*
 * Audio capture source with mute control; listen returns a Disposable or an AudioStreamError.
 */
package com.yandex.quark.audio

import com.yandex.quark.audio.errors.AudioStreamError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

public interface AudioSource : MuteControl {
    public fun listen(audioInput: AudioInput): Result<Disposable, AudioStreamError>
}
