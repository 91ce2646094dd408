/*
 * Connects a Flutter engine to beacon ranging and Bluetooth state on Android. On attach it creates
 * one method channel and two event channels on the engine's messenger, gives each a handler, and
 * moves its own lifecycle from INITIALIZED to STARTED. On detach it stops ranging, marks the
 * lifecycle DESTROYED and unhooks every handler. The plugin is its own LifecycleOwner and hands
 * itself to BeaconRangingHandler.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.altbeacon.beacon.BeaconManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel

class KotlinBeaconPlugin: FlutterPlugin, LifecycleOwner {
  private lateinit var channel : MethodChannel
  private lateinit var rangingChannel : EventChannel
  private lateinit var bluetoothStateChannel : EventChannel

  private lateinit var lifecycleRegistry: LifecycleRegistry

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  private lateinit var beaconManager: BeaconManager
  private lateinit var rangingStreamHandler: BeaconRangingHandler
  private lateinit var bluetoothStateStreamHandler: BluetoothStateChannel
  /**
   * Nullable because getDefaultAdapter returns null on devices without Bluetooth; the method
   * handler receives it as it is.
   */
  private var bluetoothAdapter: BluetoothAdapter? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val context = flutterPluginBinding.applicationContext
    lifecycleRegistry = LifecycleRegistry(this)
    lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    beaconManager = BeaconManager.getInstanceForApplication(context)
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yx_beacon")
    rangingChannel = EventChannel(flutterPluginBinding.binaryMessenger, "yx_beacon.rangingChannel")
    rangingStreamHandler = BeaconRangingHandler(context, beaconManager, this)
    bluetoothStateChannel = EventChannel(flutterPluginBinding.binaryMessenger, "yx_beacon.bluetoothStateChannel")
    bluetoothStateStreamHandler = BluetoothStateChannel(context)
    bluetoothStateChannel.setStreamHandler(bluetoothStateStreamHandler)

    channel.setMethodCallHandler(BluetoothMethodHandler(context, bluetoothAdapter))
    rangingChannel.setStreamHandler(rangingStreamHandler)

    // STARTED is set only after every channel has its handler.
    lifecycleRegistry.currentState = Lifecycle.State.STARTED
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    rangingStreamHandler.stopRanging()
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    // Null handlers unregister this instance, so the engine stops routing method calls and stream
    // listens to it.
    channel.setMethodCallHandler(null)
    rangingChannel.setStreamHandler(null)
    bluetoothStateChannel.setStreamHandler(null)
  }
}
