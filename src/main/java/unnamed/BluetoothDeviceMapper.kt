package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/** A Bluetooth device as Dart gets it: the name and address it connects with, and the bond state. */
class BluetoothDeviceMapper {
    @SuppressLint("MissingPermission")
    fun toMap(device: BluetoothDevice): Map<String, Any> = buildMap {
        device.name?.let { put("name", it) }
        put("address", device.address)
        put("bondState", device.bondState)
    }

    companion object {
        val instance = BluetoothDeviceMapper()
    }
}

/** The bonded devices as a list of device maps. */
object BondedDeviceMapper {
    fun toMaps(devices: Set<BluetoothDevice>): List<Map<String, Any>> = devices.map { BluetoothDeviceMapper.instance.toMap(it) }
}
