package com.example.yx_obd.plugin

import android.content.Context
import com.example.yx_obd.bluetooth.BluetoothProviderImpl
import com.example.yx_obd.plugin.state.PluginStateStore
import unnamed.AY2
import unnamed.ActivityBindingHolder
import unnamed.BluetoothDevicesRepository
import unnamed.BluetoothMethodHandler2
import unnamed.ChannelFactory
import unnamed.PluginStateMapper
import unnamed.SchedulerProvider
import unnamed.SensorDataSource
import unnamed.SocketConnection
import unnamed.SpeedSource
import unnamed.iy1
import unnamed.ti1

/**
 * Simple service locator for manual DI.
 * 
 * Provides lazy-initialized dependencies for the plugin.
 */
internal class Di(
    private val binding: iy1.b,
    private val bindingHolder: ActivityBindingHolder
) {
    /**
     * NONE skips locking, so each lazy value below expects its first read from a single thread.
     */
    private val mode = LazyThreadSafetyMode.NONE

    /**
     * Read from the binding on every access, not cached.
     */
    private val context: Context
        get() = binding.a()

    private val schedulers: SchedulerProvider
        get() = AppSchedulers

    /**
     * One store instance is passed both to the method handler and to the state stream.
     */
    private val stateStore: PluginStateStore by lazy(mode) {
        PluginStateStore(schedulers)
    }

    /**
     * Shared by the method handler and the device repository. It is built on first use by either.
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
    
    fun createMethodHandler(): BluetoothMethodHandler2 {
        // Every call builds a new handler with its own socket connection factory.
        return BluetoothMethodHandler2(
            bluetoothManager = bluetoothManager,
            socketConnectionFactory = SocketConnection.Factory(schedulers),
            stateStore = stateStore,
            schedulers = schedulers,
            bindingHolder = bindingHolder
        )
    }
    
    fun createMethodChannel(handler: BluetoothMethodHandler2): AY2 {
        // The name string identifies the channel, so renaming it changes which channel carries the
        // calls.
        return ChannelFactory.Companion.createMethodChannel(
            binding = binding,
            channelName = "yx_obd/methods",
            handler = handler
        )
    }

    // Event channels
    
    fun createStateEventChannel(): ti1 {
        // A bound reference reads stateStream now, building it, but observe runs only when the
        // channel invokes it.
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/state",
            dataSource = stateStream::observe
        )
    }
    
    fun createSpeedEventChannel(): ti1 {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/speed",
            dataSource = speedStream::observe
        )
    }
    
    fun createImuEventChannel(): ti1 {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/imu",
            dataSource = imuStream::observe
        )
    }

    /**
     * This and the next two channels draw on the same deviceStream instance.
     */
    fun createBondStateChangesEventChannel(): ti1 {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/bond_state_changes",
            dataSource = deviceStream::observeBondStateChanges
        )
    }

    fun createDiscoveredDevicesEventChannel(): ti1 {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/discovered_devices",
            dataSource = deviceStream::observeDiscoveredDevices
        )
    }

    fun createIsDiscoveringDevicesEventChannel(): ti1 {
        return ChannelFactory.Companion.createEventChannel(
            binding = binding,
            channelName = "yx_obd/event/is_discovering_devices",
            dataSource = deviceStream::observeIsDiscovering
        )
    }
}
