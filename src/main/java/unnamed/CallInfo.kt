/*
 * Carries the state of one call (its direction, status, start time, mute flag, audio devices and
 * parameters) as an immutable value.
 */
package unnamed

import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.internal.entities.message.calls.CallParams
import java.util.Date

/**
 * Being a data class, it gets equals, hashCode and copy over all eight properties.
 */
data class CallInfo(
    val callGuid: String,
    val direction: Call.Direction,
    val status: Call.Status,
    val startDatetime: Date?,
    val isInputMuted: Boolean,
    val activeAudioDevice: BluetoothState,
    val availableAudioDevices: List<BluetoothState>,
    val params: CallParams,
) {
    /**
     * Overridden to print the name CallInfo; fields keep constructor order.
     */
    override fun toString(): String =
        "CallInfo(callGuid=$callGuid, direction=$direction, status=$status, startDatetime=$startDatetime, " +
            "isInputMuted=$isInputMuted, activeAudioDevice=$activeAudioDevice, " +
            "availableAudioDevices=$availableAudioDevices, params=$params)"
}
