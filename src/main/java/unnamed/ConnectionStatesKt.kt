/*
 * Turns numeric Bluetooth connection states and GATT disconnect status codes into readable strings
 * or Kable disconnection statuses. The string helper for disconnects is built on the status
 * mapping, so both treat each code the same way.
 */
package unnamed

import android.bluetooth.BluetoothProfile
import com.juul.kable.State

/**
 * Any value outside the four profile constants falls back to Unknown with the raw number, so 7
 * gives "Unknown(7)".
 */
internal fun connectionStateString(connectionState: Int): String =
    when (connectionState) {
        BluetoothProfile.STATE_DISCONNECTED -> "Disconnected"
        BluetoothProfile.STATE_CONNECTING -> "Connecting"
        BluetoothProfile.STATE_CONNECTED -> "Connected"
        BluetoothProfile.STATE_DISCONNECTING -> "Disconnecting"
        else -> "Unknown($connectionState)"
    }

// Maps a GATT status code to a disconnection status; success (0) maps to null.
internal fun disconnectedConnectionStatus(status: Int): State.Disconnected.Status? =
    when (status) {
        0 -> null
        1 -> State.Disconnected.Status.L2CapFailure
        8 -> State.Disconnected.Status.Timeout
        19 -> State.Disconnected.Status.PeripheralDisconnected
        22 -> State.Disconnected.Status.CentralDisconnected
        34 -> State.Disconnected.Status.LinkManagerProtocolTimeout
        62 -> State.Disconnected.Status.Failed
        256 -> State.Disconnected.Status.Cancelled
        else -> State.Disconnected.Status.Unknown(status)
    }

/**
 * Code 0 gives "Success". A mapped code such as 8 prints as its raw number "8". An unmapped code
 * is wrapped around the text of its Unknown status object.
 */
internal fun disconnectedConnectionStatusString(status: Int): String =
    when (val disconnectedStatus = disconnectedConnectionStatus(status)) {
        null -> "Success"
        is State.Disconnected.Status.Unknown -> "Unknown($disconnectedStatus)"
        else -> status.toString()
    }
