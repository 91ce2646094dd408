package com.yandex.quark.errors

/**
 * Not a Throwable, so these are passed as values and never thrown. The message defaults to empty.
 */
sealed class AudioRecordError(val message: String = "") {

    /**
     * Can't access audio input hardware.
     * Possibly, other application uses record API.
     */
    class MicrophoneIsNotAvailable(message: String) : AudioRecordError(message)

    /**
     * Unknown error while getting microphone configuration.
     */
    class Undefined(message: String) : AudioRecordError(message)

    /**
     * There is no support audio configuration.
     */
    class NoSupportedAudioConfigurations(message: String) : AudioRecordError(message)

    /**
     * We don't know how to work with audio encoding for this chipset/hardware.
     */
    class UnknownAudioEncoding(message: String) : AudioRecordError(message)

    /**
     * Has no constructor argument, so its message is always empty.
     */
    class FailedToGetPermission : AudioRecordError()
}
