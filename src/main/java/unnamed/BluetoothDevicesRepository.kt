package unnamed

import android.bluetooth.BluetoothDevice
import com.example.yx_obd.bluetooth.BluetoothProvider

class BluetoothDevicesRepository(
    private val bluetoothProvider: BluetoothProvider,
    private val schedulers: SchedulerProvider
) {
    /**
     * Each stream here delivers on the UI scheduler, whatever thread the provider emits on, so
     * subscribers can update views directly.
     */
    fun getDevicesFlow(): Observable<Map<String, Any>> {
        return bluetoothProvider.observeDevices()
            .map { device: BluetoothDevice -> BluetoothDeviceMapper.instance.toMap(device) }
            .observeOn(schedulers.getUi())
    }

    fun getDevicesChanges(): Observable<Map<String, Any>> {
        return bluetoothProvider.observeDeviceChanges()
            .map { device: BluetoothDevice -> BluetoothDeviceMapper.instance.toMap(device) }
            .observeOn(schedulers.getUi())
    }

    fun getBluetoothEnabledFlow(): Observable<Boolean> {
        return bluetoothProvider.observeEnabled()
            .observeOn(schedulers.getUi())
    }
}
