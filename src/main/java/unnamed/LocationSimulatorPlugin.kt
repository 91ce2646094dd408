/*
 * Bridges a Dart method channel to a MapKit location simulator. init creates the simulator,
 * installs it as MapKit's location manager and subscribes this plugin to its events. Every handled
 * method other than init dereferences the simulator with !!, so calling one before init or after
 * dispose throws NullPointerException. Finish events go back to Dart as onSimulationFinished.
 * dispose undoes init: it unsubscribes, drops the simulator and restores the default location
 * manager.
 */
package unnamed

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.location.LocationSimulator
import com.yandex.mapkit.location.LocationSimulatorListener
import com.yandex.mapkit.location.SimulationAccuracy
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

class LocationSimulatorPlugin(binding: FlutterPlugin.FlutterPluginBinding) : FlutterMethodChannelPlugin(binding, "location_simulator"), LocationSimulatorListener {
    private var simulator: LocationSimulator? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> initSimulator(result)
            "setGeometry" -> applyGeometry(call, result)
            "startSimulation" -> startSimulation(result)
            "stopSimulation" -> stopSimulation(result)
            "setSpeed" -> applySpeed(call, result)
            "getSpeed" -> readSpeed(result)
            "dispose" -> disposeSimulator(result)
            else -> result.notImplemented()
        }
    }

    /**
     * Called by the simulator; the event carries no arguments, hence null.
     */
    override fun onSimulationFinished() {
        invokeMethod("onSimulationFinished", null)
    }

    private fun initSimulator(result: MethodChannel.Result) {
        simulator = MapKitFactory.getInstance().createLocationSimulator().apply {
            MapKitFactory.getInstance().setLocationManager(this)
            subscribeForSimulatorEvents(this@LocationSimulatorPlugin)
        }
        result.success(null)
    }

    private fun applyGeometry(call: MethodCall, result: MethodChannel.Result) {
        // Arguments must be a map, which GeometryConverter turns into the simulator's geometry;
        // any other type fails the cast.
        simulator!!.setGeometry(
            GeometryConverter.toGeometry(call.arguments as Map<String, Any>)
        )
        result.success(null)
    }

    private fun applySpeed(call: MethodCall, result: MethodChannel.Result) {
        simulator!!.speed = (call.arguments as Number).toDouble()
        result.success(null)
    }

    private fun startSimulation(result: MethodChannel.Result) {
        simulator!!.startSimulation(SimulationAccuracy.FINE)
        result.success(null)
    }

    private fun stopSimulation(result: MethodChannel.Result) {
        simulator!!.stopSimulation()
        result.success(null)
    }

    private fun readSpeed(result: MethodChannel.Result) {
        val speed = simulator!!.speed
        result.success(speed)
    }

    private fun disposeSimulator(result: MethodChannel.Result) {
        simulator!!.unsubscribeFromSimulatorEvents(this)
        simulator = null
        MapKitFactory.getInstance().resetLocationManagerToDefault()
        result.success(null)
    }
}
