/*
 * Converts a Kable peripheral State into a ConnectionState, folding three Connecting sub-states
 * into one Connecting value and carrying the Disconnected status along as text.
 */
package unnamed

import com.juul.kable.State

// Maps a Kable connection state to a [ConnectionState].
public val State.toConnectionState: ConnectionState
    get() = when {
        this == State.Connecting.Bluetooth ||
            this == State.Connecting.Services ||
            this == State.Connecting.Observes -> ConnectionState.Connecting

        this == State.Connected -> ConnectionState.Connected
        this == State.Disconnecting -> ConnectionState.Disconnecting
        // Disconnected is matched by type rather than equality, so every Disconnected instance
        // lands here; a null status would become the text "null".
        this is State.Disconnected -> ConnectionState.Disconnected(this.status.toString())
        else -> throw NoWhenBranchMatchedException()
    }
