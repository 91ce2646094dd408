/*
 * Models audio stream failures as a sealed set of kinds, each carrying a text message.
 */
package com.yandex.quark.audio.errors

import com.yandex.quark.errors.AudioRecordError

public sealed class AudioStreamError(public val message: String) {
    public object FailedToGetPermission : AudioStreamError("Failed to get permission")
    public class FailedToStart(message: String) : AudioStreamError(message) {
        /**
         * Keeps only the message of the AudioRecordError and drops the rest of it.
         */
        public constructor(error: AudioRecordError) : this(error.message)
    }
    public class FailedToStartListening(message: String) : AudioStreamError(message)
    public class FailedToStop(message: String) : AudioStreamError(message) {
        public constructor(error: AudioRecordError) : this(error.message)
    }
    public class NoSupportedAudioConfigurations(message: String) : AudioStreamError(message)
    public class NativeCallError(message: String) : AudioStreamError(message)
    public class StreamInterrupted(message: String) : AudioStreamError(message)
    internal class Undefined(message: String) : AudioStreamError(message)

    /**
     * Equality looks only at the message, not the kind, so FailedToStop("x") equals
     * NativeCallError("x"); any object that is not an AudioStreamError gives null here, so the
     * result is false.
     */
    override fun equals(other: Any?): Boolean {
        val otherError = other as? AudioStreamError
        return message == otherError?.message
    }

    /**
     * Hashes the message alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "AudioStreamError[$message]"
    }
}
