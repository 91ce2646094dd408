/*
 * Exposes Bluetooth LE scanning to Flutter over the "yx_ble_scanner" method channel. "startScan"
 * checks LE support, fine-location permission and adapter state, then starts a low-latency scan
 * with no filters and answers only once the requested seconds have passed, with every device map
 * that scanCallback appended to results. A delayed task on the main looper stops the scan, sends
 * results and clears the list. scanGeneration ties each delayed reply to its scan, and "stopScan"
 * ends a scan early and discards collected results.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import androidx.core.content.ContextCompat

class BleScannerPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel: MethodChannel
  private lateinit var context: Context
  private lateinit var bluetoothAdapter: BluetoothAdapter
  /**
   * Set when a scan starts and cleared by the delayed task or stopScanning, so a second startScan
   * during a scan is rejected.
   */
  private var isScanning = false
  private var scanResults = mutableListOf<ScanResult>()
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Bumped by each startScan; stopScanning leaves it unchanged, so a stopped scan's pending reply
   * still fires at its deadline.
   */
  private var scanGeneration = 0
  /**
   * Gets one map per scan callback, so a device that advertises repeatedly appears once per
   * advertisement.
   */
  val results: MutableList<Map<String, Any>> = mutableListOf()

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(binding.binaryMessenger, "yx_ble_scanner")
    channel.setMethodCallHandler(this)
    context = binding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // A null result means no reply is sent; the scan is simply stopped.
    stopScanning(null)
    // Drops any pending delayed reply so none fires after the engine detaches.
    handler.removeCallbacksAndMessages(null)
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    try {
      when (call.method) {
        "startScan" -> startScanning(result, +(call.argument<Int>("scanDurationSec") ?: 10))
        "stopScan" -> stopScanning(result)
        "isBluetoothEnabled" -> replyIsBluetoothEnabled(result)
        else -> result.notImplemented()
      }
    } catch (error: Exception) {
      // Any exception thrown while dispatching becomes an error reply carrying the error text and
      // its stack trace.
      result.error(
        "UNEXPECTED_ERROR",
        "An unexpected error occurred.\n$error\n${error.stackTraceToString()}",
        null
      )
    }
  }

  private fun replyIsBluetoothEnabled(result: Result) {
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter = bluetoothManager.adapter
    result.success(bluetoothAdapter.isEnabled)
  }

  private fun startScanning(result: Result, scanDurationSec: Int) {
    // Check if the device supports Bluetooth LE
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      result.error("UNSUPPORTED", "Bluetooth Low Energy is not supported on this device.", null)
      return
    }
    if (!hasLocationPermission(context)) {
      result.error(
        "PERMISSION_DENIED",
        "Location permission is required for Bluetooth scanning.",
        null
      )
      return
    }

    // Initialize Bluetooth adapter
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    bluetoothAdapter = bluetoothManager.adapter
    if (!bluetoothAdapter.isEnabled) {
      result.error("BLUETOOTH_DISABLED", "Request sended to enable bluetooth", null)
      return
    }
    if (isScanning) {
      result.error("ALREADY_SCANNING", "Scan is already in progress.", null)
      return
    }

    // Start scanning
    scanResults.clear()
    val bluetoothLeScanner: BluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
    val settings =
      ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    val scanFilter = emptyList<ScanFilter>()
    bluetoothLeScanner.startScan(scanFilter, settings, scanCallback)
    isScanning = true

    // For example, with scanDurationSec 10 the reply below is posted 10000 ms later; if another
    // startScan runs first, this generation no longer matches.
    val generation = ++scanGeneration
    handler.postDelayed({
      if (generation != scanGeneration) {
        // A superseded reply still completes its Flutter call, but with an empty list.
        result.success(emptyList<Map<String, Any>>())
        return@postDelayed
      }
      isScanning = false
      // The scanner is only told to stop while the adapter is on; if Bluetooth was turned off
      // mid-scan, the results are still returned.
      if (bluetoothAdapter.isEnabled)
        bluetoothLeScanner.stopScan(scanCallback)
      // Sends the list and then clears it, so the next scan starts with no entries.
      result.success(results)
      results.clear()
    }, 1000L * scanDurationSec)
  }

  private fun stopScanning(result: Result?) {
    if (isScanning) {
      // The stop call is skipped when the adapter is off, but the state and results are reset
      // either way.
      if (bluetoothAdapter.isEnabled) {
        val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        bluetoothLeScanner.stopScan(scanCallback)
      }
      isScanning = false
      results.clear()
      result?.success(null)
    } else {
      result?.success(null)
    }
  }

  private val scanCallback = object : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
      val device = result.device
      // Devices with no advertised name are reported with an empty string.
      val name = device.name ?: ""
      val mac = device.address
      val rssi = result.rssi
      val scanRecord = result.scanRecord
      val advertisementBytes = scanRecord?.bytes
      val advertisement = if (advertisementBytes != null) {
        // Raw advertisement bytes become space-separated upper-case hex, for example bytes 2 and 1
        // give "02 01"; with no scan record the field is empty.
        toHexString(advertisementBytes)
      } else {
        ""
      }
      // An empty list stands in when there is no scan record or it lists no service UUIDs.
      val serviceUuids = result.scanRecord?.serviceUuids?.map { it.uuid.toString() } ?: emptyList()

      val resultMap = mapOf(
        "name" to name,
        "mac" to mac,
        "rssi" to rssi,
        "advertisement" to advertisement,
        "serviceUuids" to serviceUuids // Add UUIDs to the map
      )
      results.add(resultMap)
    }
  }

  private fun toHexString(bytes: ByteArray): String =
    bytes.joinToString(" ") { "%02X".format(it) }

  private fun hasLocationPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
      PackageManager.PERMISSION_GRANTED
  }
}
