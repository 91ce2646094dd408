/*
 * Exposes three Bluetooth streams from the provider and delivers each on the UI scheduler.
 * Discovered devices and bond-state changes are converted into maps by the shared device mapper.
 * The discovery stream passes its Boolean values through unchanged.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import io.reactivex.Observable
import com.example.yx_obd.bluetooth.BluetoothProvider

class BluetoothDevicesRepository(
    private val bluetoothProvider: BluetoothProvider,
    private val schedulers: SchedulerProvider
) {
    fun getDevicesFlow(): Observable<Map<String, Any>> {
        return bluetoothProvider.observeFoundDevices()
            .map { device: BluetoothDevice -> BluetoothDeviceMapper.instance.toMap(device) }
            .observeOn(schedulers.ui)
    }

    fun getDevicesChanges(): Observable<Map<String, Any>> {
        return bluetoothProvider.observeBondChanges()
            .map { device: BluetoothDevice -> BluetoothDeviceMapper.instance.toMap(device) }
            .observeOn(schedulers.ui)
    }

    /**
     * Values come from the provider's discovery stream; only the thread they are delivered on
     * changes.
     */
    fun getBluetoothEnabledFlow(): Observable<Boolean> {
        return bluetoothProvider.observeDiscovery()
            .observeOn(schedulers.ui)
    }
}
