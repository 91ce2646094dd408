/*
 * Handles two Flutter method calls that swap the global location output provider.
 * "setManualLocation" installs a new DelayedLocationProvider built from the real provider, the
 * location parsed from the call, and the factory's time provider and dispatcher, replacing any
 * earlier one. "clearManualLocation" restores the real provider. Both reply success(null); any
 * other method returns false and leaves result unanswered.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class ManualLocationHandler(
    private val realProvider: LocationOutputSource,
    private val factory: LocationComponents
) : PluginLifecycle {

    private fun setManualLocation(fakeLocation: LocationParams) {
        LocationProviders.instance.setOutputProvider(
            DelayedLocationProvider(
                provider = realProvider,
                manualLocation = fakeLocation,
                timeProvider = factory.timeProvider,
                computationScheduler = factory.computationDispatcher
            )
        )
    }

    private fun clearManualLocation() {
        LocationProviders.instance.setOutputProvider(realProvider)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        var handled = true

        when (call.method) {
            "setManualLocation" -> {
                setManualLocation(LocationParams.fromCall(call))
                result.success(null)
            }
            "clearManualLocation" -> {
                clearManualLocation()
                result.success(null)
            }
            else -> {
                handled = false
            }
        }

        return handled
    }
}
