/*
 * Keeps the current connection type, read from the detector at construction, and treats type 0 as
 * offline. Reports of a new type set a change flag only when the tracker is online and the stored
 * type differs and is not 6. fillSystemProfile writes the flag and the mapped stored type into the
 * profile's network info, then reads the type again and clears the flag, so each change is
 * reported once.
 */
package unnamed

import com.yandex.pulse.metrics.NetworkChangeDetector

/**
 * Tracks connection type changes and reports them into the system profile.
 */
internal class NetworkStateTracker(
    private val networkChangeDetector: NetworkChangeDetector
) {
    private var isOnline: Boolean
    private var hasConnectionTypeChanged = false
    private var connectionType: Int

    init {
        connectionType = networkChangeDetector.getCurrentConnectionType()
        isOnline = connectionType != 0
    }

    /**
     * Types 1–5 pass through unchanged, 6 and 7 are swapped, and anything else becomes 0; for
     * example, stored 6 is reported as 7.
     */
    private fun mapConnectionType(): Int {
        val javaConstant = connectionType
        return when (javaConstant) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 7
            7 -> 6
            else -> 0
        }
    }

    fun onConnectionTypeChanged(newConnectionType: Int) {
        // Type 6 marks the tracker online but leaves the stored type and the flag untouched, so
        // the stored type can be 6 only after a detector read.
        if (newConnectionType == 6) {
            isOnline = true
            return
        }
        if (!isOnline) {
            val previousConnectionType = connectionType
        }
        // the new type differs from an already known one
        if (newConnectionType != connectionType
            && connectionType != 6
            && isOnline
        ) {
            // For example, with stored 1, new 2 and online, the flag is set; with stored 6, it is
            // not.
            hasConnectionTypeChanged = true
        }
        isOnline = true
        connectionType = newConnectionType
    }

    fun fillSystemProfile(systemProfile: SystemProfile) {
        if (hasConnectionTypeChanged) {
            val wasOnline = isOnline
        }
        if (systemProfile.network == null) {
            systemProfile.network = SystemProfile.NetworkInfo()
        }
        systemProfile.network.connectionTypeChanged = hasConnectionTypeChanged
        // The mapped type is the stored one, read before the detector is queried again on the next
        // line.
        systemProfile.network.connectionType = mapConnectionType()
        connectionType = networkChangeDetector.getCurrentConnectionType()
        // A fresh reading of 0 leaves isOnline as it was instead of clearing it.
        if (connectionType != 0) {
            isOnline = true
        }
        // Once read, reset.
        hasConnectionTypeChanged = false
    }
}
