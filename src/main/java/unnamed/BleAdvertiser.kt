package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback
import android.bluetooth.le.AdvertisingSetParameters
import android.content.Context
import android.os.ParcelUuid

/**
 * One BLE advertising set carrying [bytes] as service data under a service UUID. Start and stop
 * answer through the callbacks once the platform reports the set's state.
 */
@SuppressLint("MissingPermission")
class BleAdvertiser(private val context: Context) {
    private val adapter
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    private var callback: AdvertisingSetCallback? = null
    private var advertisingSet: AdvertisingSet? = null
    private var onStopped: (() -> Unit)? = null

    fun hasAdapter(): Boolean = adapter != null

    fun hasLeSupport(): Boolean = adapter?.bluetoothLeAdvertiser != null

    private fun data(bytes: ByteArray, serviceUUID: String): AdvertiseData =
        AdvertiseData.Builder()
            .addServiceData(ParcelUuid.fromString(serviceUUID), bytes)
            .build()

    fun startAdvertising(bytes: ByteArray, serviceUUID: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val advertiser = adapter?.bluetoothLeAdvertiser ?: return onError("BLE advertising is not supported")
        val parameters = AdvertisingSetParameters.Builder()
            .setLegacyMode(true)
            .setConnectable(false)
            .setInterval(AdvertisingSetParameters.INTERVAL_LOW)
            .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_MEDIUM)
            .build()
        val callback = object : AdvertisingSetCallback() {
            override fun onAdvertisingSetStarted(set: AdvertisingSet?, txPower: Int, status: Int) {
                if (status == ADVERTISE_SUCCESS) {
                    advertisingSet = set
                    onSuccess()
                } else {
                    onError("Advertising failed with status $status")
                }
            }

            override fun onAdvertisingSetStopped(set: AdvertisingSet?) {
                advertisingSet = null
                onStopped?.invoke()
                onStopped = null
            }
        }
        this.callback = callback
        advertiser.startAdvertisingSet(parameters, data(bytes, serviceUUID), null, null, null, callback)
    }

    fun stopAdvertising(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val advertiser = adapter?.bluetoothLeAdvertiser ?: return onError("BLE advertising is not supported")
        val callback = callback ?: return onSuccess()
        onStopped = onSuccess
        advertiser.stopAdvertisingSet(callback)
        this.callback = null
    }

    fun updateAdvertising(bytes: ByteArray, serviceUUID: String) {
        advertisingSet?.setAdvertisingData(data(bytes, serviceUUID))
    }
}
