package unnamed

import android.bluetooth.BluetoothAdapter

/**
 * The device's Bluetooth adapter, read on every access; a device without one fails.
 */
@Suppress("DEPRECATION")
internal val bluetoothAdapter: BluetoothAdapter
    get() = BluetoothAdapter.getDefaultAdapter() ?: error("Bluetooth not supported")
