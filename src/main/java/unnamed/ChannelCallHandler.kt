/*
 * Declares the operations a Flutter plugin runs for method-channel calls, plus hooks to attach to
 * an activity and to dispose. Calls that take a MethodChannel.Result report their outcome through
 * it, while stop and dispose return nothing to the caller.
 */
package unnamed

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

internal interface ChannelCallHandler {
    
    /**
     * The binding is nullable, so an implementation can be attached with no activity.
     */
    fun attach(binding: ActivityPluginBinding?)
    
    fun dispose()
    
    fun requestState(channelResult: MethodChannel.Result)
    
    fun startScan(channelResult: MethodChannel.Result)
    
    fun stop()
    
    fun connect(arguments: Any?, channelResult: MethodChannel.Result)
    
    fun disconnect(arguments: Any?, channelResult: MethodChannel.Result)
    
    fun getDevices(channelResult: MethodChannel.Result)
    
    fun configure(arguments: Any?, channelResult: MethodChannel.Result)
    
    fun readData(arguments: Any?, channelResult: MethodChannel.Result)
    
    fun sendCommand(arguments: Any?, channelResult: MethodChannel.Result)
    
    fun writeData(arguments: Any?, channelResult: MethodChannel.Result)
}
