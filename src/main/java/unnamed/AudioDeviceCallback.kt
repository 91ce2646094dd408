/*
 * Contract for receiving audio device events, answering whether a device type is handled, and
 * resetting.
 */
package unnamed

import android.media.AudioDeviceInfo

interface AudioDeviceCallback {

    fun hasDeviceType(deviceType: Int): Boolean

    fun onAudioDeviceEvent(action: String, deviceInfo: AudioDeviceInfo)

    fun reset()
}
