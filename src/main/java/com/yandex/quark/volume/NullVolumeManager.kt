/*
 * Implements VolumeManager as a no-op: every command returns Unit without acting, both conversions
 * return 0, and every level and step is 0, with percent levels and coarse scale turned off.
 * Listeners passed to addListener are not stored, so none is ever notified of a change.
 */
package com.yandex.quark.volume

class NullVolumeManager : VolumeManager {
    override val supportPercentLevel = false
    override val useCoarseScale = false
    override val maxVolume = 0
    override val minVolume = 0
    override val defaultVolume = 0
    override val volumeStep = 0

    override fun volumeUp(requestId: String, source: String) = Unit
    override fun volumeDown(requestId: String, source: String) = Unit
    override fun mute(requestId: String, source: String) = Unit
    override fun unmute(requestId: String, source: String) = Unit
    override fun startChangingVolume(
        requestId: String,
        startPercentVolume: Int,
        endPercentVolume: Int,
        percentStep: Int,
        stepMs: Long
    ) = Unit

    override fun stopChangingVolume(requestId: String, restoreVolumeLevel: Boolean) = Unit
    override fun setVolume(requestId: String, volume: Int, source: String) = Unit
    /**
     * Gives 0 for any input, so converting a value one way and back always ends at 0.
     */
    override fun convertAliceToPlatformVolume(aliceVolume: Int): Int = 0
    override fun convertPlatformToAliceVolume(platformVolume: Int): Int = 0
    override fun setAliceVolumeMaxLimit(aliceLimit: Int) = Unit
    override fun addListener(listener: VolumeListener) = Unit
    override fun removeListener(listener: VolumeListener) = Unit
}
