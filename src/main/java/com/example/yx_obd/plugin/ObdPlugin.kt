/*
 * Connects the OBD plugin to the Flutter engine and tracks the current activity. On engine attach
 * it builds a fresh dependency container and a method handler, then registers one method channel
 * and six event channels in a single registry. On engine detach it closes that registry and then
 * shuts the handler down. Activity callbacks keep the binding current, and the handler reads it
 * back through this class as its ActivityBindingHolder.
 */
package com.example.yx_obd.plugin

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.ActivityBindingHolder
import unnamed.ObdMethodCallHandler
import unnamed.ChannelRegistry

/**
 * Flutter plugin entry point.
 * 
 * Registers the method channel and the event channels when attached to the engine,
 * and keeps track of the current activity binding.
 */
class ObdPlugin : FlutterPlugin, ActivityAware, ActivityBindingHolder {
    companion object

    private var methodHandler: ObdMethodCallHandler? = null
    private var activityBinding: ActivityPluginBinding? = null
    private val eventStreamHandler = ChannelRegistry()

    /**
     * Returns null while no activity is attached, including between a configuration-change detach
     * and the following reattach.
     */
    override fun getActivityBinding() = this.activityBinding

    fun setActivityBinding(activityBinding: ActivityPluginBinding?) {
        this.activityBinding = activityBinding
    }

    override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
        setActivityBinding(activityPluginBinding)
    }

    override fun onDetachedFromActivity() {
        setActivityBinding(null)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        setActivityBinding(null)
    }

    override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
        setActivityBinding(activityPluginBinding)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val di = Di(binding, this)
        
        // Create and register method handler
        val handler = di.createMethodHandler()
        // Kept only so onDetachedFromEngine can shut it down; the container itself is not stored.
        this.methodHandler = handler
        eventStreamHandler.addMethodChannel(di.createMethodChannel(handler))
        
        // Register event channels
        eventStreamHandler.addEventChannel(di.createStateEventChannel())
        eventStreamHandler.addEventChannel(di.createSpeedEventChannel())
        eventStreamHandler.addEventChannel(di.createImuEventChannel())
        
        // Bluetooth device event channels
        eventStreamHandler.addEventChannel(di.createBondStateChangesEventChannel())
        eventStreamHandler.addEventChannel(di.createDiscoveredDevicesEventChannel())
        eventStreamHandler.addEventChannel(di.createIsDiscoveringDevicesEventChannel())
    }

    /**
     * If the engine never attached, methodHandler is null and shutdown is skipped; the channels
     * are closed before the handler stops.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Unregister all channel handlers
        eventStreamHandler.closeAll()
        
        // Shutdown method handler
        methodHandler?.shutdown()
        methodHandler = null
    }
}
