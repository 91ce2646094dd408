/*
 * Scans for a Bluetooth LE device that advertises one service UUID, and passes the first match's
 * address to the connector. startDiscovery checks BLE support, the GPS provider and the adapter
 * state in turn. When a check fails, it reports a numeric state through the listener and a
 * package-scoped broadcast. When all pass, startScan runs a filtered scan with settings from the
 * config and schedules a timeout on the main-thread handler. The scan stops on the first match, on
 * timeout, which reports state 3, or on an explicit stopScan; the scanning flag keeps start and
 * stop from running twice.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import java.util.Vector
import ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt.BtConstant.Info
import unnamed.LockerClient.StateListener

class PostamatScanner(
    private val deviceFoundCallback: AddressConnector,
    private val context: Context,
    private val bbConfig: BoxBotConfig
)  : BluetoothAdapter.LeScanCallback {
    /**
     * Null when the device has no Bluetooth service; startDiscovery then reports state 4.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var scanning: Boolean = false
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var callback: StateListener? = null
    /**
     * Receives results from the scanner started in startScan; only a ScanResult carries the
     * advertised UUIDs.
     */
    private var scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            processScanResult(null, result)
        }

    }

    init {
        bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }


    /**
     * This callback passes no ScanResult, so processScanResult returns at once and its results are
     * ignored.
     */
    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        processScanResult(device, null)
    }

    private fun checkServiceUuids(device: BluetoothDevice, uuids: List<ParcelUuid>?) {

        uuids?.forEach { uuid ->

            LoggerHolder.warning("Check uuid: $uuid")
            // On the first matching UUID the scan stops and the connector is called once; the
            // non-local return leaves checkServiceUuids, so later UUIDs are not checked.
            if (uuid.uuid == Info.SERVICE.toUuid()) {
                LoggerHolder.warning("Postamat found: ${device.name} (${device.address})")
                this.stopScan()
                val address = device.address
                this@PostamatScanner.deviceFoundCallback.connect(address)
                return
            }
        }

    }

    private fun processScanResult(device: BluetoothDevice?, scanResult: ScanResult?) {
        // Returns when there is no scan result, no scan record or no UUID list.
        val uuids = scanResult?.scanRecord?.serviceUuids ?: return
        LoggerHolder.warning("New Device found: ${scanResult.device.name} RSSI: ${scanResult.rssi} TXPower: ${scanResult.txPower}")

        if (uuids.isNotEmpty()) {
            this.checkServiceUuids(scanResult.device, uuids)
        }
    }


    private fun startScan() {
        // Calls made while a scan is running do nothing.
        if (!this.scanning) {
            this.scanning = true
            val filterBuilder = ScanFilter.Builder()
            filterBuilder.setServiceUuid(ParcelUuid(Info.SERVICE.toUuid()))
            val filters = Vector<ScanFilter>().apply {
                add(filterBuilder.build())
            }
            val settingsBuilder = ScanSettings.Builder()
            settingsBuilder.setScanMode(this.bbConfig.scanMode)
            settingsBuilder.setCallbackType(this.bbConfig.callbackType)
            settingsBuilder.setMatchMode(this.bbConfig.matchMode)
            settingsBuilder.setNumOfMatches(this.bbConfig.numOfMatches)
            settingsBuilder.setReportDelay(this.bbConfig.reportDelayMs)
            // If the adapter has no LE scanner, nothing is started, but scanning stays true until
            // the timeout fires.
            this.bluetoothAdapter?.bluetoothLeScanner?.startScan(
                filters,
                settingsBuilder.build(),
                this.scanCallback
            )

            // Stops scanning and reports state 3 when the scan period runs out.
            handler?.postDelayed({
                if (scanning) {
                    stopScan()
                    sendStateBroadcast(3, context, callback)
                }
            }, bbConfig.scanPeriodMs)
        }
    }


    fun startDiscovery(stateListener: StateListener?) {
        callback = stateListener
        // Checks run in order and the first one that fails sends its state and returns: missing
        // adapter or BLE feature, GPS provider off, adapter disabled.
        if (bluetoothAdapter == null || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            sendStateBroadcast(4, context, callback)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            sendStateBroadcast(7, context, callback)
            return
        }
        bluetoothAdapter?.let {
            if (!it.isEnabled) {
                sendStateBroadcast(5, context, callback)
                return
            } else {
                startScan()
            }
        }
    }

    fun stopScan() {
        if (this.scanning) {
            // Clears the pending timeout so it cannot stop a later scan.
            this.handler?.removeCallbacksAndMessages(null);
            this.scanning = false
            this.bluetoothAdapter?.bluetoothLeScanner?.stopScan(this.scanCallback)

        }
    }

    companion object {

        // Notifies the listener and broadcasts the new BLE state to this app's package.
        fun sendStateBroadcast(state: Int, context: Context?, mCallback: StateListener?) {
            LoggerHolder.warning("Send broadcast: $state")
            // With a null context the listener is still notified, but no broadcast is sent.
            mCallback?.onStateChanged(state)
            Intent("BBBLEStateChangedNotification").apply {
                setPackage(context?.packageName)
                context?.let {
                    putExtra("BBBLEState", state)
                    it.sendBroadcast(this)
                }
            }
        }
    }
}
