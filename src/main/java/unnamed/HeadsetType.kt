package unnamed

/**
 * Names have defaults but can be overridden. Data class equality includes name, so two
 * BluetoothHeadset values with different names are not equal.
 */
sealed class HeadsetType {
    abstract val name: String?

    /**
     * Represents a Bluetooth headset.
     */
    data class BluetoothHeadset(override val name: String = "Bluetooth") : HeadsetType()

    /**
     * Represents a wired headset.
     */
    data class WiredHeadset(override val name: String = "Wired Headset") : HeadsetType()

    /**
     * Represents an earpiece.
     */
    data class Earpiece(override val name: String = "Earpiece") : HeadsetType()

    /**
     * Represents a speakerphone.
     */
    data class Speakerphone(override val name: String = "Speakerphone") : HeadsetType()
}
