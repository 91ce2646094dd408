/*
 * Models Bluetooth availability as a closed set of states: three singleton objects plus a
 * Bluetooth case whose equality, hash and text form all depend only on its nullable name.
 */
package unnamed

sealed class BluetoothState {

    object Unsupported : BluetoothState()

    object Disabled : BluetoothState()

    object Enabled : BluetoothState()

    class Bluetooth protected constructor() : BluetoothState() {
        private var name: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bluetooth) return false
            return name == other.name
        }

        /**
         * A null name hashes to 0, so two instances with null names stay equal and hash alike.
         */
        override fun hashCode(): Int = name?.hashCode() ?: 0

        override fun toString(): String = "Bluetooth(name=$name)"
    }
}
