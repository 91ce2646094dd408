/*
 * Track with no loader and zero length, so load() does nothing. Its equality compares only the
 * name.
 */
package com.yandex.messaging.audio

class StubTrack protected constructor() : BaseAudioTrack(null, 0, 0) {

    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (other !is StubTrack) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object
}
