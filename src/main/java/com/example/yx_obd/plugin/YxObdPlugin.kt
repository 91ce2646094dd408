package com.example.yx_obd.plugin

import unnamed.ActivityBindingHolder
import unnamed.BluetoothMethodHandler2
import unnamed.ChannelRegistry
import unnamed.b4
import unnamed.iy1
import unnamed.v4

/**
 * Flutter plugin entry point.
 * 
 * Registers the method channel and the event channels when attached to the engine,
 * and keeps track of the current activity binding.
 */
class YxObdPlugin : iy1, b4, ActivityBindingHolder {
    companion object

    private var methodHandler: BluetoothMethodHandler2? = null
    private var activityBinding: v4? = null
    /**
     * Collects every registered channel so engine detach can unregister them in one call.
     */
    private val eventStreamHandler = ChannelRegistry()

    /**
     * Null between detach and reattach, including during configuration changes.
     */
    override fun getActivityBinding() = this.activityBinding

    fun setActivityBinding(activityBinding: v4?) {
        this.activityBinding = activityBinding
    }

    override fun onAttachedToActivity(activityPluginBinding: v4) {
        setActivityBinding(activityPluginBinding)
    }

    override fun onDetachedFromActivity() {
        setActivityBinding(null)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        setActivityBinding(null)
    }

    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: v4) {
        setActivityBinding(activityPluginBinding)
    }

    override fun onAttachedToEngine(binding: iy1.b) {
        // A new Di per engine attach, so every lazy dependency is rebuilt and not reused across
        // attaches.
        val di = Di(binding, this)
        
        // Create and register method handler
        val handler = di.createMethodHandler()
        // Kept so onDetachedFromEngine can shut it down.
        this.methodHandler = handler
        eventStreamHandler.registerMethodChannel(di.createMethodChannel(handler))
        
        // Register event channels
        eventStreamHandler.registerEventChannel(di.createStateEventChannel())
        eventStreamHandler.registerEventChannel(di.createSpeedEventChannel())
        eventStreamHandler.registerEventChannel(di.createImuEventChannel())
        
        // Bluetooth device event channels
        eventStreamHandler.registerEventChannel(di.createBondStateChangesEventChannel())
        eventStreamHandler.registerEventChannel(di.createDiscoveredDevicesEventChannel())
        eventStreamHandler.registerEventChannel(di.createIsDiscoveringDevicesEventChannel())
    }

    /**
     * Channels are unregistered before the handler is shut down.
     */
    override fun onDetachedFromEngine(binding: iy1.b) {
        // Unregister all channel handlers
        eventStreamHandler.unregisterAll()
        
        // Shutdown method handler
        methodHandler?.shutdown()
        // Cleared so a repeated detach skips shutdown.
        methodHandler = null
    }
}
