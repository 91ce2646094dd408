/*
 * Declares the client's volume control as the assistant sees it: step, mute, ramp and set commands
 * that each carry a request id, two conversions between the assistant's volume scale and the
 * platform's, a limit on the assistant's maximum, and listener registration.
 */
package com.yandex.quark.volume

/** The client's own volume control, if it has one; the assistant drives it by its volume commands. */
interface VolumeManager {
    val supportPercentLevel: Boolean
    val useCoarseScale: Boolean
    val maxVolume: Int
    val minVolume: Int
    val defaultVolume: Int
    val volumeStep: Int

    fun volumeUp(requestId: String, source: String)
    fun volumeDown(requestId: String, source: String)
    fun mute(requestId: String, source: String)
    fun unmute(requestId: String, source: String)
    fun startChangingVolume(requestId: String, startPercentVolume: Int, endPercentVolume: Int, percentStep: Int, stepMs: Long)
    fun stopChangingVolume(requestId: String, restoreVolumeLevel: Boolean)
    fun setVolume(requestId: String, volume: Int, source: String)
    fun convertAliceToPlatformVolume(aliceVolume: Int): Int
    fun convertPlatformToAliceVolume(platformVolume: Int): Int
    fun setAliceVolumeMaxLimit(aliceLimit: Int)
    fun addListener(listener: VolumeListener)
    fun removeListener(listener: VolumeListener)
}
