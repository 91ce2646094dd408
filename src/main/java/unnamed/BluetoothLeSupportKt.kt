package unnamed

/**
 * True only if the device declares BLE and an adapter exists.
 */
suspend fun hasBluetoothLe(): Boolean {
    return AppContextHolder.get().getPackageManager()
        .hasSystemFeature("android.hardware.bluetooth_le") &&
            BluetoothAdapterProvider.get() != null
}
