/*
 * Builds the plugin's objects on first use and wires them into named Flutter channels. Each lazy
 * field yields one shared instance, so the store and Bluetooth provider given to the method
 * handler are the same objects behind the state and device event streams. Each create call makes a
 * new channel bound to the engine binding.
 */
package com.example.yx_obd.plugin

import android.content.Context
import com.example.yx_obd.bluetooth.BluetoothProviderImpl
import com.example.yx_obd.plugin.state.PluginStateStore
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import unnamed.ActivityBindingHolder
import unnamed.BluetoothDevicesRepository
import unnamed.ObdMethodCallHandler
import unnamed.ChannelFactory
import unnamed.PluginStateMapper
import unnamed.SchedulerProvider
import unnamed.SensorDataSource
import unnamed.SocketConnection
import unnamed.SpeedSource

/**
 * Simple service locator for manual DI.
 * 
 * Provides lazy-initialized dependencies for the plugin.
 */
internal class Di(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val bindingHolder: ActivityBindingHolder
) {
    /**
     * NONE skips synchronization, so these lazy fields assume their first read happens on one
     * thread; concurrent first reads could build two instances.
     */
    private val mode = LazyThreadSafetyMode.NONE

    /**
     * Read from the binding on every access, giving the application context rather than an
     * activity context.
     */
    private val context: Context
        get() = binding.applicationContext

    /**
     * Always the same AppSchedulers object, so every component shares one set of schedulers.
     */
    private val schedulers: SchedulerProvider
        get() = AppSchedulers

    /**
     * One store instance, shared by the state mapper and the method handler.
     */
    private val stateStore: PluginStateStore by lazy(mode) {
        PluginStateStore(schedulers)
    }

    /**
     * Shared by the device repository and the method handler, so both work through one Bluetooth
     * provider.
     */
    private val bluetoothManager: BluetoothProviderImpl by lazy(mode) {
        BluetoothProviderImpl(context, schedulers)
    }

    // Event sources
    private val stateStream: PluginStateMapper by lazy(mode) {
        PluginStateMapper(stateStore, schedulers)
    }

    private val speedStream: SpeedSource by lazy(mode) {
        SpeedSource(schedulers)
    }

    private val imuStream: SensorDataSource by lazy(mode) {
        SensorDataSource(schedulers)
    }
    
    private val deviceStream: BluetoothDevicesRepository by lazy(mode) {
        BluetoothDevicesRepository(bluetoothManager, schedulers)
    }

    // Method handler
    
    fun createMethodHandler(): ObdMethodCallHandler {
        // Each call builds a new handler, but every handler gets the same lazily created store and
        // Bluetooth provider.
        return ObdMethodCallHandler(
            bluetoothProvider = bluetoothManager,
            terminalFactory = SocketConnection.Factory(schedulers),
            stateHolder = stateStore,
            schedulers = schedulers,
            bindingHolder = bindingHolder
        )
    }
    
    fun createMethodChannel(handler: ObdMethodCallHandler): MethodChannel {
        // The name must match the one used on the Dart side, since Flutter pairs channels by name.
        return ChannelFactory.Companion.createMethodChannel(
            binding = binding,
            channelName = "yx_obd/methods",
            handler = handler
        )
    }

    // Event channels
    
    fun createStateEventChannel(): EventChannel {
        // The bound reference evaluates stateStream right here, so creating this channel forces
        // the mapper, and with it the store, to be built.
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/state",
            dataSource = stateStream::observeStateMap
        )
    }
    
    fun createSpeedEventChannel(): EventChannel {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/speed",
            dataSource = speedStream::observeSpeed
        )
    }
    
    fun createImuEventChannel(): EventChannel {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/imu",
            dataSource = imuStream::getSensorData
        )
    }

    /**
     * Passing this bound reference builds the device repository, and through it the Bluetooth
     * provider, when the channel is created.
     */
    fun createBondStateChangesEventChannel(): EventChannel {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/bond_state_changes",
            dataSource = deviceStream::getDevicesChanges
        )
    }

    /**
     * Reuses the repository instance already built for the bond state channel.
     */
    fun createDiscoveredDevicesEventChannel(): EventChannel {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/discovered_devices",
            dataSource = deviceStream::getDevicesFlow
        )
    }

    fun createIsDiscoveringDevicesEventChannel(): EventChannel {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/is_discovering_devices",
            dataSource = deviceStream::getBluetoothEnabledFlow
        )
    }
}
