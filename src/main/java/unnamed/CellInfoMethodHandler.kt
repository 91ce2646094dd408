/*
 * Answers the Flutter method channel call "getGsmCells" by mapping each cell from the location
 * store into a reply list, and reports any other method name as unhandled.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class CellInfoMethodHandler(private val factory: LocationComponents) : PluginLifecycle {

    /**
     * Returns false for unknown methods, so the caller knows no result was sent.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        return when (call.method) {
            "getGsmCells" -> {
                replyWithCells(result)
                true
            }
            else -> false
        }
    }

    private fun replyWithCells(result: MethodChannel.Result) {
        val cells = factory.locationStore.currentCells()
        val response = cells.map { CellInfoMapper.map(it, factory.timeProvider) }
        result.success(response)
    }
}
