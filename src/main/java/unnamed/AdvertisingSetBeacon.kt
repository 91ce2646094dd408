/*
 * Runs one non-connectable Bluetooth LE legacy advertisement through the platform AdvertisingSet
 * API. The advertisement carries a single service UUID, with the payload as that UUID's service
 * data. The advertiser is read lazily from the adapter and cached. Starting stops any set tied to
 * an earlier callback, and the started callback stores the AdvertisingSet so updateAdvertising can
 * replace its data in place. Stopping clears the set, the callback and the cached advertiser, and
 * results reach the caller only through the onSuccess and onFailure lambdas.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertisingSet
import android.bluetooth.le.AdvertisingSetCallback
import android.bluetooth.le.AdvertisingSetParameters
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.pm.PackageManager
import android.os.ParcelUuid
import java.util.UUID

class AdvertisingSetBeacon(private val context: Context){
    /**
     * Null when the BluetoothManager service or its adapter is unavailable; hasAdapter,
     * hasLeSupport and getAdvertiser all start from this value.
     */
    private val bluetoothAdapter: BluetoothAdapter? = context.getSystemService(BluetoothManager::class.java)?.adapter
    private var advertiser: BluetoothLeAdvertiser? = null
    /**
     * Set only by onAdvertisingSetStarted with a success status; updateAdvertising does nothing
     * while it is null.
     */
    private var advertisingSet: AdvertisingSet? = null
    /**
     * Callback passed to the most recent successful startAdvertisingSet call; the platform
     * identifies which set to stop by this object.
     */
    private var advertisingSetCallback: AdvertisingSetCallback? = null
    private val tag = "AdvSetBeacon"

    private fun log(msg: String){
        // Logging is a no-op
    }
    private fun logMessage(msg:String){
        this.log(msg)
    }


    /**
     * Returns the cached advertiser, or reads it from the adapter and caches it; stays null
     * without an adapter or when the adapter offers none, as while Bluetooth is off.
     */
    private fun getAdvertiser(): BluetoothLeAdvertiser?{
        if (advertiser !== null){
            return advertiser
        }
        if (bluetoothAdapter !== null) {
            advertiser = bluetoothAdapter.bluetoothLeAdvertiser
        }

        return advertiser
    }

    /**
     * True only when an adapter exists and the device declares the Bluetooth LE system feature.
     */
    fun hasLeSupport(): Boolean{
        if (bluetoothAdapter == null)
            return false

        val supported =  context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_BLUETOOTH_LE
        )
        if (!supported){
            return false
        }
        return true
    }

    fun hasAdapter(): Boolean{

        return bluetoothAdapter!== null;
    }

    fun startAdvertising(payload: ByteArray, serviceUUID: String, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        log("Start serviceUUID=${serviceUUID}, payload=${payload.joinToString()}")
        // UUID.fromString throws on a string not in standard UUID form, and this runs before the
        // try, so that exception reaches the caller instead of onFailure.
        val uuid = ParcelUuid(UUID.fromString(serviceUUID))
        // This local shadows the field; its first read, at the null check, calls getAdvertiser,
        // which also fills the field that stopAdvertising uses.
        val advertiser: BluetoothLeAdvertiser? by lazy { getAdvertiser() }
        if(advertiser === null){
            return onFailure("BluetoothLeAdvertiser is null. Advertising is not available or bluetooth turned off")
        }
        try{
            // The interval is in units of 0.625 ms, so 400 gives 250 ms between advertising
            // events.
            val params: AdvertisingSetParameters = AdvertisingSetParameters.Builder()
                .setLegacyMode(true)
                .setInterval(400)
                .setTxPowerLevel(AdvertisingSetParameters.TX_POWER_MEDIUM)
                .setConnectable(false)
                .build();
            // Device name and TX power are left out so the packet holds only the service UUID and
            // its data.
            val advData: AdvertiseData = AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addServiceData(uuid, payload)
                .addServiceUuid(uuid)
                .build()
            val callback =  object: AdvertisingSetCallback(){
                override fun onAdvertisingSetStarted(
                    advertisingSet: AdvertisingSet?,
                    txPower: Int,
                    status: Int
                ) {
                    logMessage("onAdvertisingSetStarted status: $status")
                    // Runs after startAdvertising has returned; onSuccess fires only on a success
                    // status, and any other status becomes an onFailure message with the numeric
                    // code.
                    if (status == AdvertiseCallback.ADVERTISE_SUCCESS) {
                        setAdvertisingSet(advertisingSet)
                        onSuccess()
                    }else {
                        onFailure("ADVERTISE_FAILED status: $status")
                    }
                }
                override fun onAdvertisingSetStopped(advertisingSet: AdvertisingSet?) {
                    super.onAdvertisingSetStopped(advertisingSet)
                    logMessage("onStopped")
                }
            }
            // A repeated start first stops the set tied to the earlier callback and clears the
            // stored set, so the new set replaces it instead of running alongside it.
            advertisingSetCallback?.let {
                advertisingSet = null
                advertiser!!.stopAdvertisingSet(it)
            }
            // The three nulls mean no scan response, no periodic parameters and no periodic data.
            advertiser!!.startAdvertisingSet(
                params,
                advData,
                null,
                null,
                null,
                callback
            )
            // Stored only after startAdvertisingSet returns without throwing.
            advertisingSetCallback = callback
        }catch(e: Exception){
            onFailure(e.message?: "Unknown error")
        }

    }

    /**
     * stopAdvertisingSet is called only when both a stored callback and a cached advertiser exist;
     * otherwise state is still cleared and onSuccess still runs.
     */
    fun stopAdvertising(onSuccess: () -> Unit, onFailure: (String) -> Unit){
        try{
            advertisingSet = null
            val callback = advertisingSetCallback
            if (callback != null){
                advertiser?.stopAdvertisingSet(callback)
            }
            advertisingSetCallback = null;
            // Dropping the cached advertiser makes the next start read it from the adapter again.
            advertiser = null;
            onSuccess()
        }catch(e: Exception){
            onFailure(e.message?: "Unknown error")
        }

    }

    /**
     * Builds data with the same layout as startAdvertising and applies it to the running set; does
     * nothing before the start callback reports success or after stopAdvertising.
     */
    fun updateAdvertising(payload: ByteArray, serviceUUID: String){
        logMessage("Update serviceUUDID=${serviceUUID}, payload=${payload.joinToString()}")
        val uuid = ParcelUuid(UUID.fromString(serviceUUID))
        advertisingSet?.setAdvertisingData(AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .setIncludeTxPowerLevel(false)
            .addServiceData(uuid, payload)
            .addServiceUuid(uuid)
            .build()
        )
    }

    private fun setAdvertisingSet(value: AdvertisingSet?){
        this.advertisingSet = value
    }
}
