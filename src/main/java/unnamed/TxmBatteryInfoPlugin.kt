/*
 * Serves battery readings to a Flutter app. A method channel answers capacity, current,
 * charge-status and combined queries, and two event channels carry power-state and capacity
 * streams. onAttachedToEngine must run first, because it sets the application context that the
 * lazily built BatteryManager and stream handlers read on first use. onMethodCall dispatches by
 * method name to private readers, which query BatteryManager properties or the sticky
 * battery-changed broadcast. Detaching clears only the channel handlers.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import kotlin.LazyThreadSafetyMode
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** TxmBatteryInfoPlugin */
class TxmBatteryInfoPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var powerStateChannel: EventChannel
    private lateinit var batteryCapacityChannel: EventChannel
    private lateinit var appContext: Context
    private val capacityMethodName = "getBatteryCapacity"
    private val changeModelMethodName = "getBatteryChangeModel"
    private val fullInfoMethodName = "getFullBatteryInfo"
    private val currentNowMethodName = "getBatteryCurrentNow"

    /**
     * NONE mode skips locking, so each instance must first be touched from a single thread. Each
     * factory reads appContext, so first use must come after onAttachedToEngine.
     */
    private val batteryManagerLazy = lazy(LazyThreadSafetyMode.NONE) { createBatteryManager() }
    private val powerStateLazy = lazy(LazyThreadSafetyMode.NONE) { createPowerStateReader() }
    private val capacityReaderLazy =
        lazy(LazyThreadSafetyMode.NONE) { createCapacityReader() }

    private fun createCapacityReader(): ListenerStreamHandler {
        return ListenerStreamHandler(appContext)
    }

    private fun createBatteryManager(): BatteryManager {
        return appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /**
     * Battery temperature arrives in tenths of a degree, so 254 becomes "25.4". The value -200 is
     * the fallback used when the extra is missing, and it maps to null.
     */
    private fun formatTemperature(value: Int): String? {
        if (value == -200) {
            return null
        }

        return "%.1f".format(value.toFloat() / 10)
    }

    /**
     * Queried fresh on every call, with no caching.
     */
    private fun getBatteryCapacity(): Int {
        return getBatteryManager().getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun getCapacityReader(): ListenerStreamHandler {
        return capacityReaderLazy.value
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED subscribes nothing and only returns
     * the last sticky broadcast. If there is none, the method returns null.
     */
    private fun getBatteryChangeModel(): Map<String, Any?>? {
        var batteryChangeModel: Map<String, Any?>? = null
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // From Tiramisu on, registerReceiver takes an export flag, and RECEIVER_NOT_EXPORTED is
        // passed. Older releases use the two-argument call.
        val batteryStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext
                .registerReceiver(
                    null,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
        } else appContext.registerReceiver(null, filter)

        batteryStatus?.let { intent ->
            val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
            // The -200 default marks a missing extra, and formatTemperature turns it into null.
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -200)
            // FULL also counts as charging, so a full battery reports true.
            val isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                    batteryStatus == BatteryManager.BATTERY_STATUS_FULL

            // Codes not listed keep their number, so 99 gives "UNKNOWN (99)".
            val batteryHealthStatus = when (batteryHealth) {
                BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
                BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
                BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER VOLTAGE"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "UNSPECIFIED FAILURE"
                BatteryManager.BATTERY_HEALTH_UNKNOWN -> "UNKNOWN HEALTH"
                else -> "UNKNOWN ($batteryHealth)"
            }

            // This is assigned only inside let, so a null sticky intent leaves the result null.
            batteryChangeModel = mapOf(
                "isBatteryCharging" to isCharging,
                "batteryHealthStatus" to batteryHealthStatus,
                "currentTemperature" to formatTemperature(temperature),
            )
        }

        return batteryChangeModel
    }

    /**
     * Read fresh on each call, like the capacity.
     */
    private fun getBatteryCurrentNow(): Int {
        return getBatteryManager().getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
    }

    private fun getBatteryManager(): BatteryManager {
        return batteryManagerLazy.value
    }

    /**
     * Combines the three readings; a null change model stays a null value under its key.
     * Exceptions from any of the three reads reach the fullInfo branch of onMethodCall.
     */
    private fun getFullBatteryInfo(): Map<String, Any?> {
        return mapOf(
            "batteryChangeModel" to getBatteryChangeModel(),
            "batteryCapacity" to getBatteryCapacity(),
            "batteryCurrentNow" to getBatteryCurrentNow()
        )
    }

    private fun getPowerStateReader(): LocationStreamHandler {
        return powerStateLazy.value
    }

    private fun createPowerStateReader(): LocationStreamHandler {
        return LocationStreamHandler(appContext)
    }

    /**
     * appContext must be set before getPowerStateReader and getCapacityReader run, since their
     * lazy factories read it.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        appContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "txm_battery_info/methods")
        channel.setMethodCallHandler(this)

        powerStateChannel =
            EventChannel(flutterPluginBinding.binaryMessenger, "txm_battery_info/power_state")
        // This first access creates the handler, so the same instance serves the channel from then
        // on.
        powerStateChannel.setStreamHandler(getPowerStateReader())

        batteryCapacityChannel =
            EventChannel(flutterPluginBinding.binaryMessenger, "txm_battery_info/battery_capacity")
        batteryCapacityChannel.setStreamHandler(getCapacityReader())
    }

    /**
     * Only the handlers are cleared. The lazy readers stay built, so a later attach reuses the
     * same stream handler objects with the context from their first creation.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        powerStateChannel.setStreamHandler(null)
        batteryCapacityChannel.setStreamHandler(null)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Unknown names get notImplemented. Only the fullInfo branch catches exceptions and
        // reports them with an empty error code; exceptions in the other branches propagate out of
        // the handler.
        when (call.method) {
            capacityMethodName -> {
                result.success(getBatteryCapacity())
            }

            changeModelMethodName -> {
                result.success(getBatteryChangeModel())
            }

            fullInfoMethodName -> {
                try {
                    result.success(getFullBatteryInfo())
                } catch (e: Exception) {
                    result.error("", "Error getting full battery info", e)
                }
            }

            currentNowMethodName -> {
                result.success(getBatteryCurrentNow())
            }

            else -> {
                result.notImplemented()
            }
        }
    }
}
