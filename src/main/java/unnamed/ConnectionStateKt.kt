package unnamed

import com.juul.kable.i

// Maps a Kable connection state to a [ConnectionState].
public val i.toConnectionState: ConnectionState
    get() = when {
        // All three of these states map to Connecting.
        this == i.b.a ||
            this == i.b.b ||
            this == i.b.c -> ConnectionState.Connecting

        this == i.a -> ConnectionState.Connected
        this == i.d -> ConnectionState.Disconnecting
        // Matched by type rather than equality; the result of a() becomes the disconnect text.
        this is i.c -> ConnectionState.Disconnected(this.a().toString())
        else -> throw NoWhenBranchMatchedException()
    }
